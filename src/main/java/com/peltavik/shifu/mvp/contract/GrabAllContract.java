package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

/**
 * Order grabbing, paging and team assignment for the grab list.
 */
public class GrabAllContract {

    /**
     * grabOrder takes a user id, not a token, unlike the list queries.
     */
    public interface Presenter extends BaseContract.Presenter {
        /**
         * 抢单下单
         * @param userId
         * @param orderId
         */
        void grabOrder(String userId, String orderId);
        /**
         * 师傅抢单所有分页
         *
         * @param token
         * @param page
         * @param size
         */
        void queryGrabMyLists(String token, String page, String size);

        /**
         *团队列表
         * @param token
         * @param status
         */
        void queryRobLists(String token,String status,String page, String size);


        /**
         * 师傅抢单总指派
         * @param token
         * @param status
         */
        void queryTeamList(String token,String status);

        /**
         * 指派下单
         * @param user_id
         * @param assigns
         */
        void teamAssigns(String user_id, String assigns);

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
         * @param teamId
         */
        void queryTeamListSucceed(ResultBean result,String teamId);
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
