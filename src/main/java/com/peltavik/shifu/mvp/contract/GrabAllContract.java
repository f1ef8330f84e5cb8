package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

/**
 * Order grabbing, paging and team assignment for the grab list.
 */
public class GrabAllContract {

    /**
     * grabOrder takes the order id first, then the user id.
     */
    public interface Presenter extends BaseContract.Presenter {
        /**
         * 抢单下单
         * @param orderId
         * @param userId
         */
        void grabOrder(String orderId, String userId);
        /**
         * 师傅抢单所有分页
         *
         * @param userId
         * @param page
         * @param size
         */
        void queryGrabMyLists(String userId, String page, String size);

        /**
         *团队列表
         * @param type
         * @param userId
         */
        void queryRobLists(String type,String userId,String page, String size);


        /**
         * 师傅抢单总指派
         * @param teamId
         * @param orderId
         */
        void queryTeamList(String teamId,String orderId);

        /**
         * 指派下单
         * @param orderId
         * @param masterUserId
         */
        void teamAssigns(String orderId, String masterUserId);

    }

    /**
     * Team list and assignment have their own failure callbacks; the rest use queryFailure.
     */
    public interface View extends BaseContract.View {

        /**
         *  注: 列表出错返回code
         * @param code
         * @param info
         */
        void queryFailure(int code,String info);


        /**
         * 查询 列表指派里的 总指派
         * @param orderId
         */
        void queryTeamListSucceed(ResultBean result,String orderId);
        /**
         * Failure of queryTeamList.
         */
        void queryTeamListyFailure(int code, String info);

        /**
         * 所有抢单
         * @param data
         */
        void querySucceed(JSONObject data);
        /**
         * Success of grabOrder.
         */
        void grabOrderSucceed(ResultBean result);


        /**
         * 指派下单
         * @param resultBean
         */
        void teamAssignsSucceed(ResultBean resultBean);
        /**
         * Failure of teamAssigns.
         */
        void teamAssignsFailure(int code,String info);

    }

}
