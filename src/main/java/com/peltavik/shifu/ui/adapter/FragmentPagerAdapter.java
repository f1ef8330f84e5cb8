/*
 * Serves a fixed fragment list to a ViewPager, with each tab title taken from the same index in a
 * parallel list.
 */
package com.peltavik.shifu.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 页面与标题一一对应的Fragment适配器
 */
public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    /**
     * Both lists are kept as passed, not copied, and titles needs at least as many entries as
     * fragments.
     */
    public FragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments alone.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
