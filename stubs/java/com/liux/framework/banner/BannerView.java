// Stand-in for the liux framework BannerView: a ViewPager of banner pages with a dot indicator at the
// bottom that turns to the next page every few seconds while shown (more than one page only);
// setScrollerTime sets how long the page-turn animation takes.
package com.liux.framework.banner;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class BannerView extends FrameLayout {
    private static final long INTERVAL = 4000;
    private final ViewPager mPager;
    private BannerAdapter mAdapter;
    private DefaultIndicator mIndicator;
    private boolean mAttached;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getCount() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mAdapter.getCount(), true);
            }
            schedule();
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public void setScrollerTime(final int ms) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(mPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, ms);
                }
            });
        } catch (Exception ignored) {
            // the default page-turn speed stays
        }
    }

    public void setAdapter(BannerAdapter adapter) {
        mAdapter = adapter;
        mPager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                updateIndicator();
                schedule();
            }
        });
        updateIndicator();
        schedule();
    }

    public void setIndicator(DefaultIndicator indicator) {
        if (mIndicator != null) removeView(mIndicator);
        mIndicator = indicator;
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        updateIndicator();
    }

    private void updateIndicator() {
        if (mIndicator != null && mAdapter != null) mIndicator.update(mAdapter.getCount(), mPager.getCurrentItem());
    }

    private void schedule() {
        removeCallbacks(mTurn);
        if (mAttached && mAdapter != null && mAdapter.getCount() > 1) postDelayed(mTurn, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
