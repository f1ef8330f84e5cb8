/*
 * Handles sign-in: it prefills a saved phone and password, validates input, and hands the
 * credentials and remember flag to the presenter. The presenter answers through loginSucceed,
 * which sets push tags for the user and opens the main screen, or through loginFailure, which
 * shows the message. The same click handler also routes to password recovery and registration.
 */
package com.peltavik.shifu.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import can.com.canlibrary.utils.ToastCus;

import cn.jpush.android.api.JPushInterface;

import com.liux.framework.base.BaseActivity.DefaultTitleBar;
import com.liux.framework.util.RegexUtil;
import com.liux.framework.view.ClearEditText;
import com.peltavik.shifu.R;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BaseActivity;
import com.peltavik.shifu.mvp.contract.LoginContract;
import com.peltavik.shifu.mvp.presenter.LoginPresenterImpl;
import com.peltavik.shifu.ui.activity.MainActivity;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LoginActivity extends BaseActivity implements LoginContract.View {

    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.cb_remember)
    CheckBox cbRemember;

    private LoginContract.Presenter mPresenter = new LoginPresenterImpl(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        DefaultTitleBar titleBar = (DefaultTitleBar) getTitleBar();
        // The login screen shows no back button in its title bar.
        titleBar.hasBack(false);
    }

    @Override
    protected void onInitData(@Nullable Bundle savedInstanceState, Intent intent) {
    }

    @Override
    protected void onRestoreData(Map<String, Object> savedMap) {

    }

    @Override
    protected void onSaveData(Map<String, Object> saveMap) {
    }

    @Override
    protected void onLazyLoad() {
        // The presenter returns the phone at index 0 and the password at index 1. Calling
        // setSelection with each length puts the cursor after the filled text.
        String[] account = mPresenter.getAccount();
        etPhone.setText(account[0]);
        etPhone.setSelection(account[0].length());
        etPassword.setText(account[1]);
        etPassword.setSelection(account[1].length());
        // Tick the remember box only when both values were saved, so a partial record leaves it
        // unchecked.
        if (!TextUtils.isEmpty(account[0]) && !TextUtils.isEmpty(account[1])) {
            cbRemember.setChecked(true);
        }
    }

    @OnClick({R.id.tv_find, R.id.btn_submit, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Checks run in this order: phone empty, phone format, password empty, password
                // format. The first failing check shows a toast and stops, so at most one message
                // appears per tap.
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastCus.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!RegexUtil.isPhoneNumber(phone)) {
                    ToastCus.makeText(this, "手机号码不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                String password = etPassword.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastCus.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!RegexUtil.isPassword(password)) {
                    ToastCus.makeText(this, "请输入6-16位字母、数字密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                boolean remember = cbRemember.isChecked();
                mPresenter.login(phone, password, remember);
                break;
            case R.id.tv_find:
                startActivity(new Intent(this, RepasswordActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

    @Override
    public void loginSucceed() {
        // One fixed tag and one suffixed with the current user id are sent together with sequence
        // number 1.
        Set<String> tags = new HashSet<>();
        tags.add("zjsd");
        tags.add("zjsd_" + ApplicationEx.getAppPresenter().getUserId());
        JPushInterface.setTags(this, 1, tags);

        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes the login screen off the back stack, so pressing back from the main
        // screen does not return here.
        finish();
    }

    @Override
    public void loginFailure(int code, String msg) {
        // Only the message is shown; the code is ignored.
        ToastCus.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
