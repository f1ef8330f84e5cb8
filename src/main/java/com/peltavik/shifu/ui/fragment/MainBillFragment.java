/*
 * Hosts a ViewPager of order-list pages, one per status filter, with a sliding tab strip and a
 * message button. The titles and filter codes are parallel arrays, so a tab's index picks both its
 * label and the code passed to OrderListFragment. Reselecting a tab posts a RefreshTabClickEvent
 * carrying that tab's code.
 */
package com.peltavik.shifu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import can.com.canlibrary.event.RefreshTabClickEvent;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.liux.framework.util.ScreenUtil;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseFragment;
import com.peltavik.shifu.ui.activity.mine.news.SystemMessageActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainBillFragment extends BaseFragment {

    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tl_selectbar)
    SlidingTabLayout tlSelectbar;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    Unbinder unbinder;
    /**
     * Set to true once the view is built, and nothing here sets it back.
     */
    protected boolean isVisible = false;


    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Parallel to tabList: index i here labels the page built from tabList[i].
     */
    private String[] titleList = {"全部", "待服务", "服务中", "已完成", "已取消"};
    /**
     * Filter codes for OrderListFragment. The empty code is used for the first tab, which shows
     * all orders.
     */
    private String[] tabList = {"", "2", "3", "4", "5"};


    @Override
    protected void onInitData(Bundle savedInstanceState) {

    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_bill, container, false);
        // Top padding equal to the status bar height keeps the header below a transparent status
        // bar.
        rootView.findViewById(R.id.fl_statusbar).setPadding(0, ScreenUtil.getTransparentStatusBarHeight(getContext()), 0, 0);
        unbinder = ButterKnife.bind(this, rootView);

        // A fresh fragment is added each time the view is created; the list is cleared first so
        // it keeps one page per title when the view is recreated.
        fragmentList.clear();
        for (String s : tabList) {
            fragmentList.add(OrderListFragment.getInstance(s));
        }


        vpContent.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragmentList, titleList));

        tlSelectbar.setViewPager(vpContent);

        // Keeps one page on each side of the current one alive.
        vpContent.setOffscreenPageLimit(1);
        tlSelectbar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting a tab posts the event with that tab's code, for example "3" for the
                // third-index tab.
                vpContent.setCurrentItem(position);
                EventBus.getDefault().post(new RefreshTabClickEvent("OrderListFragment", tabList[position]));
            }
        });
        isVisible = true;
        return rootView;
    }

    @Override
    protected void onSaveData(Bundle outState) {

    }

    @Override
    protected void onRestoreData(Bundle savedInstanceState) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    protected void onLazyLoad() {

    }


    /**
     * Serves the fixed fragment list and titles. It is built with child fragment manager so the
     * pages belong to this fragment.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> mFragments;
        private String[] mTitles;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            // The constructor expects the list passed in to be an ArrayList, as the one from this
            // fragment is.
            mFragments = (ArrayList<Fragment>) fragments;
            mTitles = titles;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are looked up by the same index as the fragments, so both arrays must keep
            // the same order and length.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.iv_msg)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), SystemMessageActivity.class));
    }
}
