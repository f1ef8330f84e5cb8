/*
 * Serves a caller's list of views to a ViewPager, adding each view to the pager when its page is
 * needed and removing it when the page goes out of range.
 */
package com.peltavik.shifu.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the guide: one given view per page.
 */
public class GuideViewAdapter extends PagerAdapter {

    private List<View> mViews;

    public GuideViewAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is added again on a revisit, so destroyItem must have removed it
        // from the container first.
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
