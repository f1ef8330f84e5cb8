/*
 * Shows the user's own code, an invite-code form for joining another worker, and a two-tab pager
 * holding TeamFragment and TeamTwoFragment. Views are bound through ButterKnife in onCreate, and
 * the pager and tabs are set up in onInitView. The submit click goes through onViewClicked to the
 * presenter, which reports back through applyJoinTeamSucceed or queryFailure. TeamTwoFragment
 * reaches the first tab through this activity's notifyData, which forwards to the TeamFragment
 * instance kept in a field.
 */
package com.peltavik.shifu.ui.activity.mine.team;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.utils.ToastCus;

import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.MineTeamContract;
import com.peltavik.shifu.mvp.presenter.MineTeamPresenterImpl;
import com.peltavik.shifu.ui.activity.WebPageActivity;
import com.peltavik.shifu.ui.adapter.FragmentPagerAdapter;
import com.peltavik.shifu.ui.fragment.mineteam.TeamFragment;
import com.peltavik.shifu.ui.fragment.mineteam.TeamTwoFragment;
import com.peltavik.shifu.util.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineTeamActivity extends BaseActivity implements MineTeamContract.View,TeamTwoFragment.notifyData {


    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.ll_state_1)
    LinearLayout llState1;
    @BindView(R.id.tl_selectbar)
    TabLayout tlSelectbar;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private List<Fragment> fragmentList;
    /**
     * Keeps the first tab's fragment so notifyData can forward to that exact instance.
     */
    private TeamFragment fragment;
    private MineTeamContract.Presenter mPresenter = new MineTeamPresenterImpl(this);
    private String code = "";
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_mine_team);
        ButterKnife.bind(this);
        // Reads the code from the stored user's "info" object; onInitView puts it in tvCode.
        code = ApplicationEx.getAppPresenter().getUser().getJSONObject("info").getString("code");
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        DefaultTitleBar titleBar = (DefaultTitleBar) getTitleBar();
        titleBar.setOnTitleBarListener(new DefaultTitleBar.OnTitleBarListener() {
            @Override
            public boolean onBack() {
                return false;
            }

            @Override
            public boolean onMore() {
                Intent intent = new Intent(MineTeamActivity.this, WebPageActivity.class);
                intent.putExtra("WebPageActivity_title", "规则说明");
                // Same rules-page launch as the company screen, but with type 14.
                intent.putExtra("WebPageActivity_type", 14);
                startActivity(intent);
                return false;
            }
        });
        View.inflate(this, R.layout.title_mine_applyteam, (ViewGroup) titleBar.hasMore(true).getMore());
        // Order matters: index 0 is TeamFragment and index 1 is TeamTwoFragment, and titleList
        // gives their tab titles by the same index.
        fragmentList = new ArrayList<>();
        fragment = new TeamFragment();
        fragmentList.add(fragment);
        fragmentList.add(new TeamTwoFragment());

        List<String> titleList = new ArrayList<>();
        titleList.add("团队师傅");
        titleList.add("待审核师傅");

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        vpContent.setOffscreenPageLimit(2);
        vpContent.setAdapter(adapter);
        tlSelectbar.setTabMode(TabLayout.MODE_FIXED);
        // The tab layout takes its tabs and titles from the pager adapter, so the adapter must be
        // set first.
        tlSelectbar.setupWithViewPager(vpContent);
        UIUtil.setIndicator(tlSelectbar,50,50);
        tvCode.setText(code);
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onSaveData(Map<String, Object> outState) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> savedInstanceState) {

    }

    /**
     * Wired to tv_submit by the binding class; the switch handles only that id.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                String inviteCode = editNumber.getText().toString();
                // Empty input only shows a toast; any other text is sent as the invite code.
                if(TextUtils.isEmpty(inviteCode)){
                    ToastCus.makeText(this,"请输入个人师傅的邀请码！",Toast.LENGTH_SHORT).show();
                }else {
                    mPresenter.applyJoinTeam(inviteCode,ApplicationEx.getAppPresenter().getUserId());
                }
                break;
        }
    }

    @Override
    public void applyJoinTeamSucceed(ResultBean resultBean) {
        // Only confirms the request, since it still waits for the other worker to agree; no list
        // is refreshed here.
        ToastCus.makeText(this, "提交成功，待师傅同意",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void queryFailure(String desc) {
        // Every failure text is shown; unlike the company screen, no message is filtered out.
        ToastCus.makeText(this,desc,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void notifyData() {
        fragment.notifyData();
    }
}
