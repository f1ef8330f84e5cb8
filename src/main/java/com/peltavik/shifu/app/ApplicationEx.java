/*
 * Application subclass that exposes itself and an AppPresenter through static getters and tracks
 * live activities through lifecycle callbacks. The presenter keeps the logged-in user in both the
 * memory model and the config model, and reads memory first. toLogin uses all three: it clears the
 * user, finishes every tracked activity and opens the login screen.
 */
package com.peltavik.shifu.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.mvp.model.ConfigModel;
import com.peltavik.shifu.mvp.model.MemoryModel;
import com.peltavik.shifu.mvp.model.impl.ConfigModelImpl;
import com.peltavik.shifu.mvp.model.impl.MemoryModelImpl;
import com.peltavik.shifu.ui.activity.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：初始化配置与内存模型，保存登录用户，记录打开的Activity
 */
public class ApplicationEx extends Application {

    /**
     * Assigned in onCreate, so the static getters return null if called before it runs.
     */
    private static ApplicationEx mApplication;
    private static AppPresenter mAppPresenter;

    /**
     * Holds activities in creation order; onActivityDestroyed removes the same instance that
     * onActivityCreated added.
     */
    private final List<Activity> mActivitys = new ArrayList<>();

    public static Context getContext() {
        return mApplication;
    }

    public static AppPresenter getAppPresenter() {
        return mAppPresenter;
    }

    public static ApplicationEx getAppView() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        // Both initialize calls come before new AppPresenter() because the presenter's field
        // initializers call ConfigModelImpl.getInstance() and MemoryModelImpl.getInstance().
        ConfigModelImpl.initialize(this);
        MemoryModelImpl.initialize();
        mAppPresenter = new AppPresenter();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivitys.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivitys.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) { }

            @Override
            public void onActivityResumed(Activity activity) { }

            @Override
            public void onActivityPaused(Activity activity) { }

            @Override
            public void onActivityStopped(Activity activity) { }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        });
    }

    /**
     * 当前打开的Activity
     */
    public List<Activity> getActivitys() {
        // Returns a copy, so callers such as toLogin can finish activities while
        // onActivityDestroyed removes them from the live list without affecting the loop.
        return new ArrayList<>(mActivitys);
    }

    /**
     * 登录失效：清除用户，关闭所有页面，打开登录页
     */
    public void toLogin() {
        mAppPresenter.logout();
        for (Activity activity : getActivitys()) {
            activity.finish();
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because the login screen is started from the
        // Application context, not from an Activity.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 登录用户：{token, info:{id, type, phone, nickname, photo, is_test, is_work, code}}
     */
    public static class AppPresenter {
        private final MemoryModel mMemoryModel = MemoryModelImpl.getInstance();
        private final ConfigModel mConfigModel = ConfigModelImpl.getInstance();

        public void login(JSONObject user) {
            mMemoryModel.insertUserInfo(user);
            mConfigModel.insertUserInfo(user);
        }

        /**
         * Both stores are cleared; clearing only memory would let getUser reload the user from
         * config on the next call.
         */
        public void logout() {
            mMemoryModel.deleteUserInfo();
            mConfigModel.deleteUserInfo();
        }

        public boolean checkLogin() {
            return getUser() != null;
        }

        public void saveGuide() {
            mConfigModel.updateGuide();
        }

        /**
         * On a memory miss the config copy is loaded and written back to memory, so later calls
         * hit memory. When neither store has a user it returns null, which makes checkLogin false
         * and getToken, getUserId, getType and getPhone null.
         */
        public JSONObject getUser() {
            JSONObject user = mMemoryModel.queryUserInfo();
            if (user == null) {
                user = mConfigModel.queryUserInfo();
                if (user != null) mMemoryModel.insertUserInfo(user);
            }
            return user;
        }

        public String getToken() {
            JSONObject user = getUser();
            return user == null ? null : user.getString("token");
        }

        public String getUserId() {
            return info("id");
        }

        public String getType() {
            return info("type");
        }

        public String getPhone() {
            return info("phone");
        }

        /**
         * Returns null when there is no user or the user has no info object.
         */
        private String info(String key) {
            JSONObject user = getUser();
            return user == null || user.getJSONObject("info") == null ? null : user.getJSONObject("info").getString(key);
        }
    }
}
