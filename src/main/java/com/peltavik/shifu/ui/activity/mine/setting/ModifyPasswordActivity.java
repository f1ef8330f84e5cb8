/*
 * Lets a user set a new password by entering a phone number, requesting a verification code, then
 * submitting the code and the new password twice. The get-code button checks the phone and calls
 * the presenter's send. sendSucceed marks the code as sent and starts a 60-second countdown that
 * disables the button. The next button runs every field check in a fixed order and calls reset,
 * and resetSucceed closes the screen. The timer is built in onLazyLoad and stopped in onDestroy,
 * so sendSucceed relies on onLazyLoad having run first.
 */
package com.peltavik.shifu.ui.activity.mine.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.peltavik.shifu.mvp.contract.ModifyPasswordContract;
import com.peltavik.shifu.mvp.presenter.ModifyPresenterImpl;

import java.util.Map;

public class ModifyPasswordActivity extends BaseActivity implements ModifyPasswordContract.View {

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
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_page_1)
    LinearLayout llPage1;
    private CountDownTimer mCountDownTimer;
    private ModifyPasswordContract.Presenter mPresenter;
    /**
     * Stays true until a send succeeds, and nothing in this class sets it back to true afterwards.
     */
    boolean codeNotSent = true;

    public ModifyPasswordActivity() {
        super();
        mPresenter = new ModifyPresenterImpl(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_setting_modifypassword);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
    }

    @Override
    protected void onLazyLoad() {
        // Counts down 60000 ms in 1000 ms steps, so about 60 ticks update the button label.
        mCountDownTimer = new CountDownTimer.Builder()
                .gross(60000L)
                .interval(1000L)
                .listener(new CountDownTimer.OnTimerListener() {
                    @Override
                    public void onReset(int index) {
                        btnGetcode.setEnabled(true);
                        btnGetcode.setText("获取验证码");
                    }

                    @Override
                    public void onTick(int index, long millisUntilFinished) {
                        // Integer division truncates the remainder, so 59400 ms left shows 59
                        // seconds.
                        btnGetcode.setText(String.format("%ds后重新获取", millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish(int index) {
                        // Re-enables the button and restores the white text, undoing the grey and
                        // disabled state set in sendSucceed.
                        btnGetcode.setText("重新发送");
                        btnGetcode.setTextColor(Color.parseColor("#ffffff"));
                        btnGetcode.setEnabled(true);
                    }
                }).build();
    }

    @OnClick({R.id.btn_next, R.id.btn_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The checks stop at the first failure, each with its own toast, in this order: phone
            // empty, phone format, code requested, code empty, code format, password empty,
            // password format, repeat empty, passwords equal.
            case R.id.btn_next:
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastCus.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (RegexUtil.isPhoneNumber(phone) == false) {
                    ToastCus.makeText(this, "手机号码不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This check runs before the code field is read, so a typed code is rejected until
                // a send has succeeded.
                if (codeNotSent) {
                    ToastCus.makeText(this, "请获取验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String verifyCode = etVerify.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastCus.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (RegexUtil.isAuthCode(verifyCode) == false) {
                    ToastCus.makeText(this, "请输入4-8位数字验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String password = etPassword.getText().toString();
                // 检测--------------begin
                if (TextUtils.isEmpty(password)) {
                    ToastCus.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (RegexUtil.isPassword(password) == false) {
                    ToastCus.makeText(this, "请输入6-16位数字、字母新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 检测--------------end
                String repassword = etRepassword.getText().toString();
                // 检测--------------begin
                if (TextUtils.isEmpty(repassword)) {
                    ToastCus.makeText(this, "请重复输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The comparison is exact and case-sensitive.
                if (password.equals(repassword) == false) {
                    ToastCus.makeText(this, "两次输入新密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 检测--------------end
                mPresenter.reset(phone, verifyCode, password);
                break;
            case R.id.btn_getcode:
                // Reuses the phone variable declared in the other case, since both cases share the
                // switch's scope.
                phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastCus.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (RegexUtil.isPhoneNumber(phone) == false) {
                    ToastCus.makeText(this, "手机号码不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.send(phone);
                break;
        }
    }

    @Override
    public void sendSucceed() {
        codeNotSent = false;
        btnGetcode.setTextColor(Color.parseColor("#999999"));
        btnGetcode.setEnabled(false);
        // Sets the total back to 60 seconds before each start, so a resend after the countdown
        // ends starts again from 60.
        mCountDownTimer.setGrossTime(60000L);
        mCountDownTimer.start();
        ToastCus.makeText(this, "验证码获取成功，请查收短信", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendFailure(int code, String message) {
        ToastCus.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void resetSucceed() {
        ToastCus.makeText(this, "修改成功！", Toast.LENGTH_SHORT).show();
        // Closes the screen only after a successful reset; on failure the user stays here with the
        // entered values.
        finish();
    }

    @Override
    public void resetFailure(int code, String message) {
        ToastCus.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onRestoreData(Map<String, Object> savedInstanceState) {
    }

    @Override
    protected void onSaveData(Map<String, Object> outState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its listener no longer updates btnGetcode after the activity is
        // destroyed.
        mCountDownTimer.stop();
    }
}
