/*
 * Holds one user info JSONObject that can be inserted, updated, read back and deleted, and
 * ConfigModel extends it.
 */
package com.peltavik.shifu.mvp.model;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;

public interface MemoryModel extends BaseContract.Model {
    void insertUserInfo(JSONObject userInfo);

    void updateUserInfo(JSONObject userInfo);

    JSONObject queryUserInfo();

    void deleteUserInfo();
}
