// Stand-in for the liux framework BannerAdapter: a PagerAdapter over the caller's live list (items may
// be null); each page inflates the layout and is filled by onBindData. notifyDataSetChanged rebuilds
// all pages.
package com.liux.framework.banner;

import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BannerAdapter<T> extends PagerAdapter {
    private final List<T> mData;
    private final int mLayout;

    public BannerAdapter(List<T> data, @LayoutRes int layout) {
        mData = data;
        mLayout = layout;
    }

    public abstract void onBindData(BannerHolder holder, T item, int position);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(mLayout, container, false);
        container.addView(view);
        onBindData(new BannerHolder(view), mData.get(position), position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
