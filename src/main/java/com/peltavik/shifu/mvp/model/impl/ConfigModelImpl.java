/*
 * Stores app settings in one private SharedPreferences file: a first-run guide flag, the saved
 * phone and password, and a user-info JSON object kept as text. initialize creates the single
 * instance and getInstance hands it out, so initialize must run first; every method then reads or
 * edits the same preferences object.
 */
package com.peltavik.shifu.mvp.model.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseModelImpl;
import com.peltavik.shifu.mvp.model.ConfigModel;

public class ConfigModelImpl extends BaseModelImpl implements ConfigModel {

    private static final String CONFIG_FILE = "config";
    private static final String KEY_GUIDE = "guide";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_USERINFO = "userinfo";

    /**
     * Volatile so a thread that sees a non-null value in the unlocked check also sees the fully
     * constructed instance.
     */
    private static volatile ConfigModel mInstance;

    public static ConfigModel getInstance() {
        // Throws rather than creating lazily, because creation needs a Context that only
        // initialize receives.
        if (mInstance == null)
            throw new NullPointerException("MemoryModelImpl has not been initialized");
        return mInstance;
    }

    public static void initialize(Context context) {
        if (mInstance != null)
            return;
        synchronized (MemoryModelImpl.class) {
            // Checked again under the lock so a thread that waited on it does not replace an
            // instance made meanwhile.
            if (mInstance != null)
                return;
            mInstance = new ConfigModelImpl(context);
        }
    }

    private Context mContext;

    private SharedPreferences mSharedPreferences;

    private ConfigModelImpl() {
    }

    private ConfigModelImpl(Context context) {
        // Keeps the application context so the singleton does not hold on to the caller's Activity
        // or Service.
        this.mContext = context.getApplicationContext();
        this.mSharedPreferences = mContext.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
    }

    @Override
    public boolean queryGuide() {
        // Defaults to true, so the guide counts as pending until updateGuide stores false.
        return mSharedPreferences.getBoolean(KEY_GUIDE, true);
    }

    @Override
    public void updateGuide() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_GUIDE, false);
        // commit writes synchronously on the calling thread, unlike the apply used by the other
        // writers.
        editor.commit();
    }

    @Override
    public String[] queryAccount() {
        String[] account = new String[]{"", ""};
        // Index 0 holds the phone and index 1 the password, each an empty string when nothing was
        // saved.
        account[0] = mSharedPreferences.getString(KEY_PHONE, "");
        account[1] = mSharedPreferences.getString(KEY_PASSWORD, "");
        return account;
    }

    @Override
    public void insertAccount(String username, String password) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_PHONE, username);
        editor.putString(KEY_PASSWORD, password);
        editor.apply();
    }

    @Override
    public void insertUserInfo(JSONObject data) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // data must be non-null; its JSON text replaces any earlier value, just as updateUserInfo
        // does.
        editor.putString(KEY_USERINFO, data.toJSONString());
        editor.apply();
    }

    @Override
    public void deleteUserInfo() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(KEY_USERINFO);
        editor.apply();
    }

    @Override
    public void updateUserInfo(JSONObject userInfo) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_USERINFO, userInfo.toJSONString());
        editor.apply();
    }

    @Override
    public JSONObject queryUserInfo() {
        // Null means nothing was stored or deleteUserInfo ran; otherwise the saved text is parsed
        // back into a JSONObject.
        String data = mSharedPreferences.getString(KEY_USERINFO, null);
        if (data == null)
            return null;
        return JSONObject.parseObject(data);
    }
}
