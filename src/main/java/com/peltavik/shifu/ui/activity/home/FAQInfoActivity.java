/*
 * Shows one FAQ entry, with its title as text and its content in a web view, and offers a button
 * to call a support number. Two presenters work together here. onLazyLoad has the page-info
 * presenter fetch the entry for mID, and the result comes back in querySucceed. The button has the
 * FAQ-list presenter fetch a phone number, which arrives in queryPhoneSucceed and opens a call
 * dialog. mID is read from the intent and carried across recreation through onSaveData and
 * onRestoreData under the key "mID".
 */
package com.peltavik.shifu.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.utils.ToastCus;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.util.IntentUtil;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.conf.Url;
import com.peltavik.shifu.mvp.contract.FAQListContract;
import com.peltavik.shifu.mvp.contract.PageInfoContract;
import com.peltavik.shifu.mvp.presenter.FAQListPresenterImpl;
import com.peltavik.shifu.mvp.presenter.PageInfoPresenterImpl;
import com.peltavik.shifu.ui.custom.WebViewCus;
import com.peltavik.shifu.ui.dialog.CallDialog;

import java.util.List;
import java.util.Map;

public class FAQInfoActivity extends BaseActivity implements PageInfoContract.View, FAQListContract.View {

    public static final String PARAM_ID = "FAQInfoActivity_id";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_webview)
    WebViewCus wvWebview;

    private long mID;

    private PageInfoContract.Presenter mPresenter = new PageInfoPresenterImpl(this);
    private FAQListContract.Presenter mPresenter_phone = new FAQListPresenterImpl(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_faqinfo);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
        // Falls back to 0 when the extra is missing, in which case the query runs with id 0.
        mID = intent.getLongExtra(PARAM_ID, 0L);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {
        // The saved value comes back as an Object, which this cast unboxes; the key must match the
        // one written in onSaveData.
        mID = (long) data.get("mID");
    }

    @Override
    protected void onLazyLoad() {
        mPresenter.queryFAQInfo(mID);
    }

    @Override
    protected void onSaveData(Map<String, Object> data) {
        data.put("mID", mID);
    }

    @OnClick(R.id.btn_ask)
    public void onViewClicked() {
        // Uses the second presenter; its answer comes back in queryPhoneSucceed rather than
        // querySucceed.
        mPresenter_phone.queryPhone();
    }

    @Override
    public void querySucceed(JSONObject data) {
        tvTitle.setText(data.getString("title"));
        wvWebview.loadBodyData(Url.DOMAIN, data.getString("content"));
    }

    /**
     * FAQ list results are not used on this screen; the list presenter serves only the phone
     * lookup.
     */
    @Override
    public void queryFAQsSucceed(List<JSONObject> dataList) {

    }

    @Override
    public void queryPhoneSucceed(String phone) {
        // The dialog dials only when the user confirms, through onCall, using the number the
        // dialog hands back.
        new CallDialog(this).number(phone).listener(new CallDialog.OnCallListener() {
            @Override
            public void onCall(String phone) {
                IntentUtil.callPhone(FAQInfoActivity.this, phone);
            }
        }).show();
    }

    @Override
    public void queryFailure(int error, String msg) {
        ToastCus.makeText(this, msg,0).show();
    }
}
