package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

/**
 * Own grabbed orders, receipt, and assignment to team members.
 */
public class GrabMyContract {
    /**
     * 定义Presenter业务
     */
    public interface Presenter extends BaseContract.Presenter {
        /**
         *
         * @param userId
         * @param page
         * @param size
         */
        void queryGrabMyLists(String userId, String page, String size);

        /**
         *接单
         * @param orderId
         */
        void receiptOrder(String orderId);

        /**
         *指派列表
         * @param teamId
         * @param orderId
         */
        void queryTeamList(String teamId,String orderId);

        /**
         *指派苏助
         * @param orderId
         * @param masterUserId
         */
        void teamAssigns(String orderId,String masterUserId);

    }

    /**
     * 定义Base.View业务
     */
    public interface View extends BaseContract.View {

        /**
         * 第一次进入我的抢单
         * @param data
         */
        void querySucceed(JSONObject data);


        /**
         *异常
         * @param code
         * @param info
         */
        void queryFailure(int code, String info);

        /**
         *接单
         */
        void receiptOrderSucceed(ResultBean receiptOrderBean);

        /**
         * 查询 列表指派里的 总指派
         * @param orderId
         */
        void queryTeamListSucceed(ResultBean resultBean,String orderId);
        /**
         * Failure of queryTeamList.
         */
        void queryTeamListyFailure(int code, String info);


        /**
         * 指派
         * @param resultBean
         */
        void teamAssignsSucceed(ResultBean resultBean);
        /**
         * Failure of teamAssigns; receiptOrder failures go through queryFailure.
         */
        void teamAssignsFailure(int code, String info);

    }
}
