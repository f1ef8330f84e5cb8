package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

/**
 * 实现Base接口
 * 定义业务
 */
public class Bill_InfoContract {
    /**
     * Each request has its own failure callback in View, except queryOrderDetail which uses
     * queryFailure.
     */
    public interface Presenter extends BaseContract.Presenter {
        /**
         * 详情修改订单
         * @param orderId
         * @param tailType
         * @param tailStatus
         * @param note
         */
        void editStatusOrder(String orderId, String tailType, String tailStatus, String note, String longitude, String latitude);

        /**
         * 地图导航时间线
         * @param orderId
         */
        void statusTail(String orderId);
        /**
         * Presenter querylist
         * @param orderId
         */
        void queryOrderDetail(String orderId);
    }
    /**
     * 实现Base.View
     */
    public interface View extends BaseContract.View {

        /**
         *  注: 列表出错返回code
         * @param code
         * @param info
         */
        void queryFailure(int code,String info);
        /**
         * Failure of editStatusOrder.
         */
        void editStatusFailure(int code,String info);
        /**
         * Failure of statusTail.
         */
        void statusTailFailure(int code,String info);

        /**
         * Success of editStatusOrder.
         */
        void editStatusSucceed(ResultBean result);
        /**
         * Success of statusTail, the navigation timeline.
         */
        void statusTailSucceed(ResultBean result);
        /**
         * Success of queryOrderDetail.
         */
        void querySucceed(JSONObject object);

    }
}
