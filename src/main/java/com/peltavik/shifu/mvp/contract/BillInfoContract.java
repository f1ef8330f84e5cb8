package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

/**
 * 实现Base接口
 * 定义业务
 */
public class BillInfoContract {

    /**
     * grabOrder also needs the user id while robDetail looks up by order id only.
     */
    public interface Presenter extends BaseContract.Presenter {


        /**
         * 详情抢单
         * @param orderId
         * @param userId
         */
        void grabOrder(String orderId, String userId);
        /**
         * 抢单详情
         * @param orderId
         */
        void robDetail(String orderId);

    }

    /**
     * 实现Base.View
     */
    public interface View extends BaseContract.View {

        /**
         * Shared failure callback for both the detail query and grabbing.
         */
        void queryFailure(int code,String info);
        /**
         * Called when grabbing from the detail screen succeeds.
         */
        void grabOrderSucceed(ResultBean result);
        void querySucceed(JSONObject object);//查询
        

    }

}
