package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

import java.io.File;

/**
 * Profile editing and avatar upload.
 */
public class MineInfoContract {
    /**
     * 定义Presenter业务
     */
    public interface Presenter extends BaseContract.Presenter {
        /**
         * 修改用户信息
         * @param jsonObject
         */
        void editUser(JSONObject jsonObject);

        /**
         * 查询用户信息
         * @param userId
         */
        void queryMine(String userId);

        /**
         * 修改头像
         * @param imgFile
         */
        void updatePic(File imgFile);

    }

    /**
     * 定义Base.View业务
     */
    public interface View extends BaseContract.View {
        /**
         * 修改用户信息
         * @param msg
         */
        void editUserSucc(String msg);

        /**
         * 获取用户信息
         * @param msg
         */
        void queryFailure(String msg);

        /**
         * 用户信息联调
         * @param resultBean
         */
        void querySucceed(ResultBean resultBean);

        /**
         * 提交个人头像
         * @param msg
         */
        void updatePicSucc(String msg);
    }
}
