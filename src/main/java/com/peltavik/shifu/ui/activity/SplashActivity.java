package com.peltavik.shifu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.mvp.model.impl.ConfigModelImpl;
import com.peltavik.shifu.ui.activity.login.LoginActivity;

/**
 * Launcher: a first start goes to the guide, else to the main screen when a user is logged in,
 * else to login.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next;
        // The guide check comes first, so a first start shows the guide even when a user is
        // already logged in.
        if (ConfigModelImpl.getInstance().queryGuide()) {
            next = GuideActivity.class;
        } else if (ApplicationEx.getAppPresenter().checkLogin()) {
            next = MainActivity.class;
        } else {
            next = LoginActivity.class;
        }
        startActivity(new Intent(this, next));
        // Finishing keeps the splash off the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
