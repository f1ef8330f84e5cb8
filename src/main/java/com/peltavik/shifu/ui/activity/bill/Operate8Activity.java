/*
 * Shows the rating and text of an order's evaluation. onLazyLoad passes the id from the
 * OPERATE8_ID extra to the presenter. querySucceed reads "level" and "content" from the result's
 * data object and fills the star bar and the text view. A failed query only shows the message in a
 * toast and leaves the views empty.
 */
package com.peltavik.shifu.ui.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.Operate8Contract;
import com.peltavik.shifu.mvp.presenter.Operate8PresenterImpl;
import com.peltavik.shifu.ui.custom.StarBar;

import java.util.Map;

/**
 * 显示订单评价
 */
public class Operate8Activity extends BaseActivity implements Operate8Contract.View {
    /**
     * Intent extra key for the id that the evaluation is queried by.
     */
    public static final String OPERATE8_ID = "OPERATE8_ID";
    @BindView(R.id.sb_star)
    StarBar sbStar;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    private Operate8Contract.Presenter mPresenter = new Operate8PresenterImpl(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_operate_8);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onSaveData(Map<String, Object> outState) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> savedInstanceState) {

    }

    @Override
    protected void onLazyLoad() {
        // The query starts in lazy load, so the views are already bound when the callbacks arrive.
        mPresenter.queryEvaluate(getIntent().getStringExtra(OPERATE8_ID));
    }

    @Override
    public void querySucceed(ResultBean resultBean) {
        // Expects the result data to be a fastjson object holding level and content.
        JSONObject jsonObject = (JSONObject) resultBean.getData();

        // level arrives as a string and is parsed to a float. For example, "4.5" gives 4.5f. A
        // missing level passes null to parseFloat, which throws.
        sbStar.setStarMark(Float.parseFloat(jsonObject.getString("level")));
        tvEvaluate.setText(jsonObject.getString("content"));
    }

    @Override
    public void queryFailure(int code, String msg) {
        // Failures only show a toast, and the screen stays open.
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
