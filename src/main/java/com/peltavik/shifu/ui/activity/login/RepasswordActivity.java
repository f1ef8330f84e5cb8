/*
 * Runs a password reset screen: the user requests an SMS code for a phone number, then submits
 * that code with a new password typed twice. onViewClicked checks the fields and calls the
 * presenter, which reports back through the send and reset callbacks. A countdown timer built in
 * onLazyLoad keeps the get-code button locked for 60 seconds after a successful send. A successful
 * reset closes the screen.
 */
package com.peltavik.shifu.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.utils.ToastCus;

import com.liux.framework.other.CountDownTimer;
import com.liux.framework.util.RegexUtil;
import com.liux.framework.view.ClearEditText;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.mvp.contract.RepasswordContract;
import com.peltavik.shifu.mvp.presenter.RepasswordPresenterImpl;

import java.util.Map;

/**
 * 重设密码视图
 */
public class RepasswordActivity extends BaseActivity implements RepasswordContract.View {

    @BindView(R.id.et_phone)
    ClearEditText etPhone;

    @BindView(R.id.et_verify)
    ClearEditText etVerify;

    @BindView(R.id.btn_getcode)
    Button btnGetcode;

    @BindView(R.id.et_password)
    ClearEditText etPassword;

    @BindView(R.id.et_repassword)
    ClearEditText etRepassword;

    /**
     * Created with this view, so presenter results come back through the callbacks below.
     */
    private RepasswordContract.Presenter mPresenter = new RepasswordPresenterImpl(this);

    /**
     * Built in onLazyLoad and used by sendSucceed, sendFailure and onDestroy, which rely on it
     * existing.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {

    }

    @Override
    protected void onSaveData(Map<String, Object> data) {

    }

    @Override
    protected void onRestoreData(Map<String, Object> data) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_repassword);
        // Binding follows setContentView so the fields resolve against the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onLazyLoad() {
        // 60000 ms in all, in 1000 ms steps; started only from sendSucceed.
        mCountDownTimer = new CountDownTimer.Builder()
                .gross(60 * 1000)
                .interval(1000)
                .listener(new CountDownTimer.OnTimerListener() {
                    @Override
                    public void onTick(int what, long tick) {
                        // Shows whole seconds, e.g. a tick of 30000 reads "30s后重新获取".
                        btnGetcode.setText(String.format("%ds后重新获取", tick / 1000));
                    }

                    @Override
                    public void onFinish(int what) {
                        btnGetcode.setText("重新发送");
                        // One of two places that enable the button again after it was disabled on
                        // request.
                        btnGetcode.setEnabled(true);
                    }

                    @Override
                    public void onReset(int what) {
                        // Restores the button to its first state, ready for a fresh request.
                        btnGetcode.setEnabled(true);
                        btnGetcode.setText("获取验证码");
                    }
                })
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCountDownTimer.stop();
    }

    @OnClick({R.id.btn_getcode, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                String phone = etPhone.getText().toString();
                // Empty and malformed numbers are rejected here with a toast, so no request is
                // made for them.
                if (TextUtils.isEmpty(phone)) {
                    ToastCus.makeText(RepasswordActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!RegexUtil.isPhoneNumber(phone)){
                    ToastCus.makeText(RepasswordActivity.this, "手机号码不正确", Toast.LENGTH_SHORT).show();
                    return;
                }

                //发送验证码
                btnGetcode.setEnabled(false);
                mPresenter.send(phone);
                break;

            // Checks run phone, code, password, repeat and stop at the first failure. The phone is
            // checked again because it may have been edited since the code was sent.
            case R.id.btn_submit:
                //确认修改数据校验
                String phone1 = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone1)){
                    ToastCus.makeText(RepasswordActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }else if (!RegexUtil.isPhoneNumber(phone1)){
                    ToastCus.makeText(RepasswordActivity.this, "手机号码不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                String verify = etVerify.getText().toString();
                if (TextUtils.isEmpty(verify)){
                    ToastCus.makeText(RepasswordActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }else if (!RegexUtil.isAuthCode(verify)){
                    // The toast states a 4-8 digit code; RegexUtil.isAuthCode holds the actual
                    // rule.
                    ToastCus.makeText(RepasswordActivity.this, "请输入4-8位数字验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String password = etPassword.getText().toString();
                if (TextUtils.isEmpty(password)){
                    ToastCus.makeText(RepasswordActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }else if (!RegexUtil.isPassword(password)){
                    ToastCus.makeText(RepasswordActivity.this, "请输入6-16位数字、字母密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String repassword = etRepassword.getText().toString();
                if (TextUtils.isEmpty(repassword)){
                    ToastCus.makeText(RepasswordActivity.this, "请重复输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }else if (!password.equals(repassword)){
                    ToastCus.makeText(RepasswordActivity.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Phone, code and new password go to the server in one call; unlike registration,
                // there is no separate verify step.
                mPresenter.reset(phone1, verify, password);
                break;
        }
    }

    @Override
    public void sendSucceed() {
        // Sets the total back to 60 s so each successful send restarts the full countdown.
        mCountDownTimer.setGrossTime(60 * 1000);
        mCountDownTimer.start();
        ToastCus.makeText(RepasswordActivity.this, "验证码获取成功，请查收短信", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendFailure(int code, String msg) {
        // After a failed send no countdown runs; the timer is reset and the server's message is
        // shown as given.
        mCountDownTimer.reset();
        ToastCus.makeText(RepasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void resetSucceed() {
        ToastCus.makeText(RepasswordActivity.this, "重置成功", Toast.LENGTH_SHORT).show();
        // Success closes the screen and returns to the one that opened it.
        finish();
    }

    @Override
    public void resetFailure(int code, String msg) {
        // Failure keeps the screen and its fields so the user can correct them and try again.
        ToastCus.makeText(RepasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
}
