/*
 * Collects a withdrawal account and a pay channel for one order, submits them through the
 * withdrawal presenter, and closes on success. The order number arrives as an intent extra in
 * onInitData and waits in mOrderNumber until the button click sends it with the user id from the
 * application presenter. The presenter answers through the WithdrawalContract.View callbacks; only
 * the failure and submit-success callbacks act.
 */
package com.peltavik.shifu.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.utils.ToastCus;

import com.liux.framework.view.ClearEditText;
import com.liux.framework.view.SpanRadioGroup;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.WithdrawalContract;
import com.peltavik.shifu.mvp.presenter.WithdrawalPresenterImpl;

import java.util.Map;

public class ApplyWithdrawalActivity extends BaseActivity implements WithdrawalContract.View {

    /**
     * Intent extra key for the order number; if the extra is absent, mOrderNumber stays null and
     * is sent as is.
     */
    public static final String ORDER_NUMBER = "order_number";

    @BindView(R.id.srg)
    SpanRadioGroup mRadioGroup;

    @BindView(R.id.et_number)
    ClearEditText mEtNumber;

    private WithdrawalContract.Presenter mWithdrawalPresenter = new WithdrawalPresenterImpl(this);
    private String mOrderNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_apply_withdrawal);
        // Binding comes after setContentView because the bound views are looked up in that layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
        mOrderNumber = intent.getStringExtra(ORDER_NUMBER);
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onSaveData(Map<String, Object> status) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> status) {

    }

    @OnClick(R.id.btn_withdrawal)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_withdrawal:
                String account = mEtNumber.getText().toString();
                // An empty account stops here with a prompt and nothing is sent; the text is not
                // trimmed, so spaces alone pass.
                if (account.isEmpty()) {
                    ToastCus.makeText(this, "请输入提现的账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                int payType = mRadioGroup.getCheckedRadioButtonId();
                // Maps the checked radio id to the pay type sent: rb_ali gives 1 and any other id
                // gives 2.
                payType = payType == R.id.rb_ali ? 1 : 2;

                mWithdrawalPresenter.submitWithdrawalApply(ApplicationEx.getAppPresenter().getUserId(), mOrderNumber, account, payType);
                break;
            default:
                break;
        }
    }

    @Override
    public void getFailure(int code, String msg) {
        // Shows the presenter's message and leaves the screen open, so the user can submit again.
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getWithdrawalListSuccess(ResultBean res) {

    }

    @Override
    public void getWithdrawalRecordListSuccess(ResultBean res) {

    }

    @Override
    public void submitWithdrawalApplySuccess(ResultBean res) {
        ToastCus.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
        finish();
    }
}
