/*
 * Holds the current user's info as one JSONObject in memory, behind a singleton that initialize
 * must create before getInstance is called.
 */
package com.peltavik.shifu.mvp.model.impl;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseModelImpl;
import com.peltavik.shifu.mvp.model.MemoryModel;

public class MemoryModelImpl extends BaseModelImpl implements MemoryModel {

    private static volatile MemoryModel mInstance = null;

    /**
     * Throws NullPointerException until initialize has run.
     */
    public static MemoryModel getInstance() {
        if (mInstance == null) {
            throw new NullPointerException("MemoryModelImpl has not been initialized");
        }
        return mInstance;
    }

    /**
     * Double-checked locking on the volatile field creates one instance; later calls return at
     * once.
     */
    public static void initialize() {
        if (mInstance != null) {
            return;
        }
        synchronized (MemoryModelImpl.class) {
            if (mInstance != null) {
                return;
            }
            mInstance = new MemoryModelImpl();
        }
    }

    private JSONObject mUserInfo;

    private MemoryModelImpl() { }

    @Override
    public void insertUserInfo(JSONObject data) {
        // Stores the caller's object itself, so later changes to it show through queryUserInfo.
        mUserInfo = data;
    }

    @Override
    public void deleteUserInfo() {
        mUserInfo = null;
    }

    @Override
    public void updateUserInfo(JSONObject data) {
        mUserInfo = data;
    }

    @Override
    public JSONObject queryUserInfo() {
        return mUserInfo;
    }

}
