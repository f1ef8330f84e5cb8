/*
 * Stand-in for the liux framework's base activity: runs the screen hooks in a fixed order
 * (layout and bind, title bar, data, views, restored state, lazy load), saves state through a map,
 * and holds the title bar family (default bar with back, title and "more"; transparent bar).
 */
package com.liux.framework.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {
    private static final String KEY_DATA = "liux.base.data";

    private TitleBar mTitleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, getIntent());
        mTitleBar = onInitTitleBar();
        mTitleBar.initView(mTitleBar.statusBarHeight());
        onInitData(savedInstanceState, getIntent());
        onInitView(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getSerializable(KEY_DATA) != null) {
            onRestoreData((Map<String, Object>) savedInstanceState.getSerializable(KEY_DATA));
        }
        onLazyLoad();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        HashMap<String, Object> data = new HashMap<>();
        onSaveData(data);
        outState.putSerializable(KEY_DATA, data);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mTitleBar != null) mTitleBar.setTitle(title == null ? null : title.toString());
    }

    protected abstract void onCreate(@Nullable Bundle savedInstanceState, Intent intent);

    protected abstract void onInitData(@Nullable Bundle savedInstanceState, Intent intent);

    protected abstract void onInitView(@Nullable Bundle savedInstanceState);

    protected abstract void onLazyLoad();

    protected abstract void onSaveData(Map<String, Object> data);

    protected abstract void onRestoreData(Map<String, Object> data);

    protected TitleBar onInitTitleBar() {
        return new DefaultTitleBar(this);
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    public static abstract class TitleBar {
        private final Activity mActivity;

        public TitleBar(Activity activity) {
            mActivity = activity;
        }

        public Activity getActivity() {
            return mActivity;
        }

        int statusBarHeight() {
            return 0;
        }

        public void initView(int topPadding) {
        }

        public void setTitle(String title) {
        }

        /** Light or dark status bar icons. */
        public void setStatusBarMode(boolean dark) {
            if (Build.VERSION.SDK_INT >= 23) {
                View decor = mActivity.getWindow().getDecorView();
                int flags = decor.getSystemUiVisibility();
                decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /** Content drawn under a transparent status bar; topPadding is the status bar's height. */
    public static class TransparentTitleBar extends TitleBar {
        public TransparentTitleBar(Activity activity) {
            super(activity);
        }

        @Override
        int statusBarHeight() {
            int id = getActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? getActivity().getResources().getDimensionPixelSize(id) : 0;
        }

        @Override
        public void initView(int topPadding) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** A bar above the content: back arrow, title and a "more" area on the right. */
    public static class DefaultTitleBar extends TitleBar {
        public interface OnTitleBarListener {
            boolean onBack();

            boolean onMore();
        }

        private TextView mBack, mTitle, mMoreText;
        private ImageView mMoreIcon;
        private FrameLayout mMore;
        private OnTitleBarListener mListener;

        public DefaultTitleBar(Activity activity) {
            super(activity);
        }

        @Override
        public void initView(int topPadding) {
            Activity activity = getActivity();
            ViewGroup content = activity.findViewById(android.R.id.content);
            View page = content.getChildCount() > 0 ? content.getChildAt(0) : null;
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, activity.getResources().getDisplayMetrics());
            FrameLayout bar = new FrameLayout(activity);
            bar.setBackgroundColor(Color.parseColor("#1E88E5"));
            mBack = new TextView(activity);
            mBack.setText("‹ 返回");
            mBack.setTextColor(Color.WHITE);
            mBack.setGravity(Gravity.CENTER_VERTICAL);
            mBack.setPadding(height / 4, 0, height / 4, 0);
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener == null || !mListener.onBack()) getActivity().onBackPressed();
                }
            });
            bar.addView(mBack, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.START));
            mTitle = new TextView(activity);
            mTitle.setTextColor(Color.WHITE);
            mTitle.setTextSize(18);
            mTitle.setText(activity.getTitle());
            bar.addView(mTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mMore = new FrameLayout(activity);
            mMore.setVisibility(View.GONE);
            mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onMore();
                }
            });
            mMoreText = new TextView(activity);
            mMoreText.setTextColor(Color.WHITE);
            mMoreText.setGravity(Gravity.CENTER_VERTICAL);
            mMore.addView(mMoreText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
            mMoreIcon = new ImageView(activity);
            mMore.addView(mMoreIcon, new FrameLayout.LayoutParams(height, height));
            mMore.setPadding(height / 4, 0, height / 4, 0);
            bar.addView(mMore, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.END));
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            if (page != null) {
                content.removeView(page);
                root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            }
            content.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void setTitle(String title) {
            if (mTitle != null) mTitle.setText(title);
        }

        public DefaultTitleBar hasBack(boolean has) {
            mBack.setVisibility(has ? View.VISIBLE : View.GONE);
            return this;
        }

        public DefaultTitleBar hasMore(boolean has) {
            mMore.setVisibility(has ? View.VISIBLE : View.GONE);
            return this;
        }

        public View getMore() {
            return mMore;
        }

        public TextView getMoreText() {
            return mMoreText;
        }

        public ImageView getMoreIcon() {
            return mMoreIcon;
        }

        public DefaultTitleBar setOnTitleBarListener(OnTitleBarListener listener) {
            mListener = listener;
            return this;
        }
    }
}
