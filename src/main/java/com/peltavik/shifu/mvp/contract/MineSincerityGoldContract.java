/*
 * Pairs a presenter that queries a user's sincerity gold and converts it to order currency with a
 * view that gets the JSON reply for each of the two requests or a failure message.
 */
package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;

public class MineSincerityGoldContract {
    /**
     * 定义Presenter业务
     */
    public interface Presenter extends BaseContract.Presenter {
        /**
         * 我的诚心
         * @param userId
         */
        void queryMineSincerityGold(String userId);
        /**
         * 我的诚心
         * @param userId
         */
        void getOrder(String userId);
    }

    /**
     * 定义Base.View业务
     */
    public interface View extends BaseContract.View{
        /**
         * Shared by both requests.
         */
        void queryFailure(String info);
        /**
         * 查询我的诚心
         * @param jsonObject
         */
        void querySucceed(JSONObject jsonObject);

        /**
         * 诚心转订单币
         * @param object
         */
        void getOrderSucc(JSONObject object);
    }
}
