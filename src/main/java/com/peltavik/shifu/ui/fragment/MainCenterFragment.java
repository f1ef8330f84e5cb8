/*
 * Builds the personal-center screen and drives it through MinePresenterImpl. The lazy load asks
 * for the user's profile, and each return to visibility asks for the message list that decides the
 * unread dot. A row tap maps the view id to a screen and starts it, except the version row, which
 * asks the presenter for version data. The presenter answers through the MineContract.View
 * callbacks below, which fill the header, set the dot or show the failure text as a toast.
 */
package com.peltavik.shifu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liux.framework.glide.CircleTransform;
import com.liux.framework.glide.GlideApp;
import com.liux.framework.util.ScreenUtil;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseFragment;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.mvp.contract.MineContract;
import com.peltavik.shifu.mvp.presenter.MinePresenterImpl;
import com.peltavik.shifu.ui.activity.mine.ExtractActivity;
import com.peltavik.shifu.ui.activity.mine.MineExtractActivity;
import com.peltavik.shifu.ui.activity.mine.MineIncomeActivity;
import com.peltavik.shifu.ui.activity.mine.MineInfoActivity;
import com.peltavik.shifu.ui.activity.mine.MineSettingActivity;
import com.peltavik.shifu.ui.activity.mine.MyWithdrawalActivity;
import com.peltavik.shifu.ui.activity.mine.integral.MineIntegralActivity;
import com.peltavik.shifu.ui.activity.mine.news.SystemMessageActivity;
import com.peltavik.shifu.ui.activity.mine.sincerity.MineSincerityGoldActivity;
import com.peltavik.shifu.ui.activity.mine.settle_In.MasterToJoinActivity;
import com.peltavik.shifu.ui.activity.mine.settle_In.MerchantEntryActivity;
import com.peltavik.shifu.ui.activity.mine.team.CompanyApplyTeamActivity;
import com.peltavik.shifu.ui.activity.mine.team.MineTeamActivity;

/**
 * Personal-center tab: a header with the user's photo, name and phone, a message icon with the
 * unread state, one row per personal screen, and the version row.
 */
public class MainCenterFragment extends BaseFragment implements MineContract.View, View.OnClickListener {

    /**
     * Every id here gets this fragment as its click listener in onInitView, and its view is used
     * without a null check, so each must exist in fragment_main_center; an id with no case in
     * onClick is clicked without effect.
     */
    private static final int[] ROWS = {R.id.ll_info, R.id.iv_msg, R.id.ll_income, R.id.ll_extract, R.id.ll_mine_extract,
            R.id.ll_withdrawal, R.id.ll_integral, R.id.ll_sincerity, R.id.ll_team, R.id.ll_join, R.id.ll_merchant,
            R.id.ll_setting, R.id.ll_version};

    /**
     * Built with this fragment as its view, so every presenter result comes back to the callbacks
     * of this class.
     */
    private MineContract.Presenter mPresenter = new MinePresenterImpl(this);

    private ImageView ivPhoto;
    private TextView tvName, tvPhone, tvVersion;
    private View vDot;

    @Override
    protected void onInitData(Bundle savedInstanceState) {
    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_center, container, false);
        // Pads the status-bar area by the status bar's height so the header starts below it.
        rootView.findViewById(R.id.fl_statusbar).setPadding(0, ScreenUtil.getTransparentStatusBarHeight(getContext()), 0, 0);
        ivPhoto = rootView.findViewById(R.id.iv_photo);
        tvName = rootView.findViewById(R.id.tv_name);
        tvPhone = rootView.findViewById(R.id.tv_phone);
        tvVersion = rootView.findViewById(R.id.tv_version);
        vDot = rootView.findViewById(R.id.v_dot);
        for (int id : ROWS) rootView.findViewById(id).setOnClickListener(this);
        return rootView;
    }

    @Override
    protected void onRestoreData(Bundle savedInstanceState) {
    }

    @Override
    protected void onSaveData(Bundle outState) {
    }

    @Override
    protected void onLazyLoad() {
        // The user id comes from the app-wide presenter; the answer arrives in querySucceed or
        // queryFailure.
        mPresenter.queryMine(ApplicationEx.getAppPresenter().getUserId());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a tab switch while the fragment is already resumed; onResume covers coming back
        // from another screen, so the unread state is asked on either path.
        if (isVisibleToUser && isResumed()) queryUnread();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread state is asked each time the tab is shown again, so reading the messages clears the dot.
        if (getUserVisibleHint()) queryUnread();
    }

    private void queryUnread() {
        // The answer arrives in queryMessageSucc or queryMessageFailure.
        mPresenter.queryMessage(ApplicationEx.getAppPresenter().getUserId(), "2");
    }

    @Override
    public void onClick(View view) {
        Class<?> next = null;
        switch (view.getId()) {
            case R.id.ll_info: next = MineInfoActivity.class; break;
            case R.id.iv_msg: next = SystemMessageActivity.class; break;
            case R.id.ll_income: next = MineIncomeActivity.class; break;
            case R.id.ll_extract: next = ExtractActivity.class; break;
            case R.id.ll_mine_extract: next = MineExtractActivity.class; break;
            case R.id.ll_withdrawal: next = MyWithdrawalActivity.class; break;
            case R.id.ll_integral: next = MineIntegralActivity.class; break;
            case R.id.ll_sincerity: next = MineSincerityGoldActivity.class; break;
            case R.id.ll_team:
                // A person joins a team by its code; platforms, brands and teams lead their own.
                next = "1".equals(ApplicationEx.getAppPresenter().getType()) ? CompanyApplyTeamActivity.class : MineTeamActivity.class;
                break;
            case R.id.ll_join: next = MasterToJoinActivity.class; break;
            case R.id.ll_merchant: next = MerchantEntryActivity.class; break;
            case R.id.ll_setting: next = MineSettingActivity.class; break;
            case R.id.ll_version: mPresenter.getVersion(); break;
        }
        // Only rows mapped to a screen start an activity; the version row leaves next null.
        if (next != null) startActivity(new Intent(getActivity(), next));
    }

    @Override
    public void querySucceed(ResultBean result) {
        JSONObject user = (JSONObject) result.getData();
        tvName.setText(user.getString("nickname"));
        tvPhone.setText(user.getString("phone"));
        // The photo is loaded from Url.DOMAIN followed by the returned path and cropped to a
        // circle.
        GlideApp.with(ivPhoto.getContext())
                .asBitmap()
                .load(Url.DOMAIN + user.getString("photo"))
                .transform(new CircleTransform())
                .into(ivPhoto);
    }

    @Override
    public void queryFailure(String info) {
        ToastCus.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void queryMessageSucc(ResultBean result) {
        // The message list sits under data inside the result's data object; a missing list leaves
        // unread false and hides the dot.
        JSONArray list = ((JSONObject) result.getData()).getJSONArray("data");
        boolean unread = false;
        for (int i = 0; list != null && i < list.size(); i++) {
            // Any item whose is_read is not exactly "1", including one without the key, counts as
            // unread; a single such item is enough to show the dot.
            if (!"1".equals(list.getJSONObject(i).getString("is_read"))) unread = true;
        }
        vDot.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    @Override
    public void queryMessageFailure(String info) {
        // On failure the dot is hidden rather than left in its last state.
        vDot.setVisibility(View.GONE);
    }

    @Override
    public void getVersionSuccess(ResultBean resultBean) {
        JSONObject version = (JSONObject) resultBean.getData();
        tvVersion.setText(version.getString("version"));
        ToastCus.makeText(getContext(), version.getString("content"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getVersionFailure(String info) {
        ToastCus.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
    }
}
