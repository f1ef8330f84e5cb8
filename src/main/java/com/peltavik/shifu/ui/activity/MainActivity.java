/*
 * Hosts the four main tabs in a pager that changes page only through taps on the bottom bar, and
 * keeps the bar's icons and labels selected to match. Opening the grab tab depends on the stored
 * user info. When is_test is "0" the tab opens at once; otherwise the presenter is asked whether
 * the user has passed, and querySucceed either opens the tab or offers the study screen. goToPage
 * carries the wanted tab across that query. Pressing back sends the task to the background instead
 * of closing the activity.
 */
package com.peltavik.shifu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.mvp.contract.MainContract;
import com.peltavik.shifu.mvp.presenter.MainPresenterImpl;
import com.peltavik.shifu.ui.activity.home.StudyActivity;
import com.peltavik.shifu.ui.dialog.PromptDialog;
import com.peltavik.shifu.ui.fragment.MainBillFragment;
import com.peltavik.shifu.ui.fragment.MainCenterFragment;
import com.peltavik.shifu.ui.fragment.MainGrabFragment;
import com.peltavik.shifu.ui.fragment.MainHomeFragment;
import com.peltavik.shifu.ui.view.NoScrollViewPager;

import java.util.Map;

public class MainActivity extends BaseActivity implements MainContract.View{

    /**
     * Tab indices. They must match the order of mFragments and the cases in checkedButton.
     */
    private static final int INDEX_HOME = 0;
    private static final int INDEX_GRAB = 1;
    private static final int INDEX_BILL = 2;
    private static final int INDEX_CENTER = 3;

    @BindView(R.id.vp_content)
    NoScrollViewPager vpContent;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.iv_grab)
    ImageView ivGrab;
    @BindView(R.id.tv_grab)
    TextView tvGrab;
    @BindView(R.id.iv_bill)
    ImageView ivBill;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.tv_center)
    TextView tvCenter;

    /**
     * Created during field initialisation with this activity as its view, so it already exists
     * before onCreate.
     */
    private MainContract.Presenter mPresenter = new MainPresenterImpl(this);

    /**
     * Each fragment is created once with the activity, and the adapter returns it as is for its
     * tab index.
     */
    private Fragment[] mFragments = new Fragment[]{
            new MainHomeFragment(),
            new MainGrabFragment(),
            new MainBillFragment(),
            new MainCenterFragment()
    };
    /**
     * Tab to open once a pass check succeeds; -1 means no tab is pending. Only the grab path sets
     * it, and it keeps that value after the check.
     */
    private int goToPage = -1;

    @Override
    protected TitleBar onInitTitleBar() {
        return new TransparentTitleBar(this);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Moving the task to the back leaves this activity and its fragments alive instead of
        // finishing it.
        moveTaskToBack(false);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // The limit equals the tab count, so all four fragments stay attached on either side of
        // the current page.
        vpContent.setOffscreenPageLimit(mFragments.length);
        vpContent.setNoScroll(true);
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bar in step with every page change, including those made by
                // setCurrentItem.
                checkedButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Marks the home tab, which matches the pager's starting page 0.
        checkedButton(0);
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onSaveData(Map<String, Object> data) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {

    }


    @OnClick({R.id.ll_home, R.id.ll_grab, R.id.ll_bill, R.id.ll_center})
    public void onViewClicked(View view) {

        // -1 means there is no tab to open right now; this also covers an id outside the four
        // containers.
        int goPosi = -1;

        switch (view.getId()) {
            case R.id.ll_home:
                goPosi = INDEX_HOME;
                break;
            case R.id.ll_grab:
                // Reads is_test from the info object of the stored user. Only "0" opens the grab
                // tab without a pass check.
                if(ApplicationEx.getAppPresenter().getUser().getJSONObject("info").getString("is_test").equals("0")){
                    goPosi = INDEX_GRAB;
                } else {
                    // Remembers the wanted tab and returns early. querySucceed opens it later if
                    // the check reports pass "1".
                    goToPage = INDEX_GRAB;
                    mPresenter.queryPass(ApplicationEx.getAppPresenter().getUserId());
                    return;
                }

                break;
            case R.id.ll_bill:
                goPosi = INDEX_BILL;
                break;
            case R.id.ll_center:
                goPosi = INDEX_CENTER;
                break;
        }

        if (goPosi != -1) {
            checkedButton(goPosi);
            vpContent.setCurrentItem(goPosi);
        }
    }

    /**
     * Clears the selected state on all eight bar views, then sets it on the icon and label pair
     * for index. An index outside 0 to 3 leaves every item unselected.
     */
    private void checkedButton(int index) {

        //先隐藏所有选择
        ivHome.setSelected(false);
        tvHome.setSelected(false);
        ivGrab.setSelected(false);
        tvGrab.setSelected(false);
        ivBill.setSelected(false);
        tvBill.setSelected(false);
        ivCenter.setSelected(false);
        tvCenter.setSelected(false);

        //显示选择
        switch (index) {
            case INDEX_HOME:
                ivHome.setSelected(true);
                tvHome.setSelected(true);
                break;

            case INDEX_GRAB:
                ivGrab.setSelected(true);
                tvGrab.setSelected(true);
                break;

            case INDEX_BILL:
                ivBill.setSelected(true);
                tvBill.setSelected(true);
                break;

            case INDEX_CENTER:
                ivCenter.setSelected(true);
                tvCenter.setSelected(true);
                break;
        }
    }

    @Override
    public void queryFailure(int code, String msg) {
        // Only shows the returned message; goToPage keeps its value.
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void querySucceed(JSONObject object) {
        // Opens the pending tab only when pass is "1" and a tab is pending. Any other case shows a
        // prompt asking whether to go and take the exam, and the study screen opens only if the
        // user confirms.
        if (object.getString("pass").equals("1") && goToPage != -1){
            checkedButton(goToPage);
            vpContent.setCurrentItem(goToPage);
        } else {
            new PromptDialog(MainActivity.this).content("您还未通过考试，是否前往考试").listener(confirmed -> {
                if (confirmed) {
                    startActivity(new Intent(MainActivity.this, StudyActivity.class));
                }
            }).show();
        }
    }
}
