/*
 * Pairs a presenter that checks whether a user has a settlement password with a view that gets the
 * JSON reply or a failure code and message.
 */
package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;

/**
 * 实现Base接口
 * 定义业务
 */
public class MainContract {
    /**
     * 实现Base.Presenter
     */
    public interface Presenter extends BaseContract.Presenter {

        /**
         * 验证是否有结算密码
         * @param userId
         */
        void queryPass(String userId);

    }

    /**
     * 实现Base.View
     */
    public interface View extends BaseContract.View {
        void queryFailure(int code, String info);
        void querySucceed(JSONObject jsonObject);
    }

}
