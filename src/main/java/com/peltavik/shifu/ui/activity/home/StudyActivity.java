/*
 * Hosts a two-tab study screen: a ViewPager holding an exam fragment and a study-data fragment,
 * with a TabLayout whose labels come from the titles list. Back presses are offered to the exam
 * fragment first and reach the default handling only when it declines them.
 */
package com.peltavik.shifu.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.ui.adapter.FragmentPagerAdapter;
import com.peltavik.shifu.ui.fragment.StudyDataFragment;
import com.peltavik.shifu.ui.fragment.StudyExamFragment;
import com.peltavik.shifu.util.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StudyActivity extends BaseActivity {

    @BindView(R.id.tl_selectbar)
    TabLayout tlSelectbar;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_study);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new StudyExamFragment());
        fragments.add(new StudyDataFragment());
        // Titles are matched to fragments by position, so both lists must keep the same order and
        // length.
        List<String> titles = new ArrayList<>();
        titles.add("接单考试");
        titles.add("学习资料");
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // A limit of 2 is at least the number of other pages, so neither fragment is destroyed
        // when the user switches tabs.
        vpContent.setOffscreenPageLimit(2);
        vpContent.setAdapter(adapter);
        tlSelectbar.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to run
        // after setAdapter.
        tlSelectbar.setupWithViewPager(vpContent);
        UIUtil.setIndicator(tlSelectbar, 50, 50);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {

    }

    @Override
    protected void onSaveData(Map<String, Object> data) {

    }

    @Override
    public void onBackPressed() {
        // Each attached StudyExamFragment is asked in turn. A true return means it consumed the
        // press, so the activity stays open.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof StudyExamFragment) {
                StudyExamFragment examFragment = (StudyExamFragment) fragment;
                if (examFragment.onBackPressed()) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }
}
