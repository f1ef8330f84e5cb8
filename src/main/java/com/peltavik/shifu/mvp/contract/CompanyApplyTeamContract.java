package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

/**
 * Team membership flows; failures other than queryTeam go through queryFailure with only a
 * message, no code.
 */
public class CompanyApplyTeamContract {
    /**
     * 定义Presenter业务
     */
    public interface Presenter extends BaseContract.Presenter {
        /**
         *查询我的团队详情
         * @param userId
         */
        void queryTeam(String userId);

        /**
         * 查看申请中的团队列表
         * @param userId
         */
        void applyTeamList(String userId);

        /**
         * 加入团队
         * @param userId
         * @param teamId
         */
        void  joinTeam(String userId,String teamId);

        /**
         * 申请团队
         * @param code
         * @param userId
         */
        void applyJoinTeam(String code,String userId);

        /**
         * 退出团队
         * @param userId
         * @param teamId
         */
        void outTeam(String userId,String teamId);

    }

    /**
     * 定义Base.View业务
     */
    public interface View extends BaseContract.View {

        /**
         * 查看团队详情
         * @param message
         */
        void queryFailure(String message);

        /**
         * 显示团队详情
         * @param result
         */
        void queryTeamSucc(JSONObject result);

        /**
         * 查看团队详情 失败
         */
        void queryTeamFailure(String message);

        /**
         * 申请中的团队列表
         * @param jsonArray
         */
        void applyTeamListSucceed(JSONArray jsonArray);


        /**
         * 申请团队
         */
        void applyJoinTeamSucceed(ResultBean resultBean);

        /**
         * 加入团队
         */
        void joinTeamSucceed(ResultBean resultBean);

        /**
         * 退出团队
         */
        void outTeamSucceed(ResultBean resultBean);
    }
}
