/*
 * Runs a two-step sign-up screen: page one takes a phone number, SMS code and password, and page
 * two picks an account type before opening a profile screen. Clicks reach onViewClicked, which
 * validates input locally and hands the phone or code to the presenter. The presenter answers
 * through the send and verify callbacks. A countdown timer built in onLazyLoad keeps the get-code
 * button locked for 60 seconds after a successful send. The back key steps from page two to page
 * one before it leaves the screen.
 */
package com.peltavik.shifu.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.utils.ToastCus;

import com.liux.framework.other.CountDownTimer;
import com.liux.framework.util.RegexUtil;
import com.liux.framework.view.ClearEditText;
import com.liux.framework.view.SpanRadioGroup;
import com.peltavik.shifu.R;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.data.conf.Code;
import com.peltavik.shifu.mvp.contract.RegisterContract;
import com.peltavik.shifu.mvp.presenter.RegisterPresenterImpl;
import com.peltavik.shifu.ui.activity.WebPageActivity;

import java.util.Map;

/**
 * 注册视图
 */
public class RegisterActivity extends BaseActivity implements RegisterContract.View {
    /**
     * Extra keys that the submit branch uses when it starts the profile screen, carrying the
     * account type code, phone and password.
     */
    public static final String REGISTER_TYPE = "RegisterActivity_type";
    public static final String REGISTER_PHONE = "RegisterActivity_phone";
    public static final String REGISTER_PASSWORD = "RegisterActivity_password";
    @BindView(R.id.ll_page_1)
    LinearLayout llPage1;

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

    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;

    @BindView(R.id.ll_page_2)
    LinearLayout llPage2;

    @BindView(R.id.rg_selector)
    SpanRadioGroup rgSelector;

    /**
     * Created with this view when the activity is constructed, so presenter results come back
     * through the RegisterContract.View callbacks below.
     */
    private RegisterContract.Presenter mPresenter = new RegisterPresenterImpl(this);

    /**
     * Built in onLazyLoad; sendSucceed, sendFailure and onDestroy all use it, so they rely on
     * onLazyLoad having run first.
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
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView so the annotated fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onLazyLoad() {
        // Counts down 60000 ms in 1000 ms steps; in this class it is started only from
        // sendSucceed.
        mCountDownTimer = new CountDownTimer.Builder()
                .gross(60 * 1000)
                .interval(1000)
                .listener(new CountDownTimer.OnTimerListener() {
                    @Override
                    public void onTick(int what, long tick) {
                        // Shows whole seconds from the tick value, e.g. a tick of 45000 reads
                        // "45s后重新获取".
                        btnGetcode.setText(String.format("%ds后重新获取", tick / 1000));
                    }

                    @Override
                    public void onFinish(int what) {
                        btnGetcode.setText("重新发送");
                        // The button was disabled when the code was requested; the end of the
                        // countdown is one of the two places that make it usable again.
                        btnGetcode.setEnabled(true);
                    }

                    @Override
                    public void onReset(int what) {
                        // Restores the button to its first state, enabled and with its first
                        // label, ready for a fresh request.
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

    @Override
    public void onBackPressed() {
        // In this class only verifySucceed shows page two. Back on page two returns to page one,
        // where the hidden fields still hold what the user typed, instead of closing the screen.
        if (llPage2.getVisibility() == View.VISIBLE){
            llPage1.setVisibility(View.VISIBLE);
            llPage2.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.btn_getcode, R.id.tv_clause, R.id.btn_next, R.id.tv_login, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Each branch reads the fields itself; a failed check shows a toast and returns before
        // anything is sent.
        switch (view.getId()) {
            case R.id.btn_getcode:
                //发送验证码
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)){
                    ToastCus.makeText(RegisterActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }else if (!RegexUtil.isPhoneNumber(phone)){
                    ToastCus.makeText(RegisterActivity.this, "手机号码不正确", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Disabled before the request so repeat taps cannot send twice; only the timer
                // callbacks above enable it again.
                btnGetcode.setEnabled(false);
                mPresenter.send(phone);
                break;
            case R.id.tv_clause:
                //跳转到服务条款
                Intent clause=new Intent(RegisterActivity.this,WebPageActivity.class);
                clause.putExtra("WebPageActivity_title","服务条款");
                clause.putExtra("WebPageActivity_type",WebPageActivity.TYPE_SERVER_CLAUSE);
                RegisterActivity.this.startActivity(clause);
                break;
            // Checks run in a fixed order (phone, code, password, repeat, agreement) and stop at
            // the first failure, so each tap shows one toast. For example, an empty code with the
            // box unticked reports only the missing code.
            case R.id.btn_next:
                //下一步校验数据
                String phone1 = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone1)){
                    ToastCus.makeText(RegisterActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }else if (!RegexUtil.isPhoneNumber(phone1)){
                    ToastCus.makeText(RegisterActivity.this, "手机号码不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                String verify = etVerify.getText().toString();
                if (TextUtils.isEmpty(verify)){
                    ToastCus.makeText(RegisterActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }else if (!RegexUtil.isAuthCode(verify)){
                    // The toast describes a 4-8 digit code, but RegexUtil.isAuthCode decides what
                    // is accepted.
                    ToastCus.makeText(RegisterActivity.this, "请输入4-8位数字验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String password = etPassword.getText().toString();
                if (TextUtils.isEmpty(password)){
                    ToastCus.makeText(RegisterActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }else if (!RegexUtil.isPassword(password)){
                    // The toast states the password rule, but RegexUtil.isPassword does the check.
                    ToastCus.makeText(RegisterActivity.this, "请输入6-16位数字、字母密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                String repassword = etRepassword.getText().toString();
                if (TextUtils.isEmpty(repassword)){
                    ToastCus.makeText(RegisterActivity.this, "请重复输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }else if (!password.equals(repassword)){
                    ToastCus.makeText(RegisterActivity.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!cbAgreement.isChecked()){
                    ToastCus.makeText(RegisterActivity.this, "未勾选服务条款", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the phone and code go to the server here; the password stays in its field
                // until the submit branch reads it again.
                mPresenter.verify(phone1, verify);
                break;

            case R.id.tv_login:
                //跳转到登录界面
                finish();
                break;

            // Phone and password are read again from the page-one fields, which are hidden but
            // still hold the values that passed the next-step checks.
            case R.id.btn_submit:
                //按所选类型跳转到资料填写页面
                String phone2 = etPhone.getText().toString();
                String password2 = etPassword.getText().toString();
                int typeCode;
                Class<?> clz;
                // rb_type_1 opens the personal profile screen; the other three types share
                // OtherInfoActivity and differ only in the type code passed. Any id outside the
                // four options shows a toast and stays on page two.
                switch (rgSelector.getCheckedRadioButtonId()){
                    case R.id.rb_type_1: typeCode = Code.USER_TYPE_PERSON.codeOf(); clz = PersonInfoActivity.class; break;
                    case R.id.rb_type_2: typeCode = Code.USER_TYPE_PLATFORM.codeOf(); clz = OtherInfoActivity.class; break;
                    case R.id.rb_type_3: typeCode = Code.USER_TYPE_BRAND.codeOf(); clz = OtherInfoActivity.class; break;
                    case R.id.rb_type_4: typeCode = Code.USER_TYPE_TEAM.codeOf(); clz = OtherInfoActivity.class; break;
                    default:
                        ToastCus.makeText(RegisterActivity.this, "类型不正确", Toast.LENGTH_SHORT).show();
                        return;
                }
                Intent intent = new Intent(RegisterActivity.this, clz);
                intent.putExtra(REGISTER_TYPE, typeCode);
                intent.putExtra(REGISTER_PHONE, phone2);
                intent.putExtra(REGISTER_PASSWORD, password2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void sendSucceed() {
        // Sets the total back to 60 s before starting, so every successful send runs the full
        // countdown.
        mCountDownTimer.setGrossTime(60 * 1000);
        mCountDownTimer.start();
        ToastCus.makeText(RegisterActivity.this, "验证码获取成功，请查收短信", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendFailure(int code, String msg) {
        // Unlike sendSucceed, no countdown starts; the timer is reset and the server's message is
        // shown as given.
        mCountDownTimer.reset();
        ToastCus.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void verifySucceed() {
        // Swaps page one for page two, the only place in this class where page two becomes
        // visible.
        llPage1.setVisibility(View.GONE);
        llPage2.setVisibility(View.VISIBLE);
    }

    @Override
    public void verifyFailure(int code, String msg) {
        // On failure the user stays on page one with every field intact, free to correct it and
        // try again.
        ToastCus.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
}
