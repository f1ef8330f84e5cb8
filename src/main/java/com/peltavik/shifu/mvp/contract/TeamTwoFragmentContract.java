package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONArray;
import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

/**
 * The masters asking to join the team, and letting one join.
 */
public class TeamTwoFragmentContract {
    public interface View extends BaseContract.View {

        void queryTeamListSucc(JSONArray teams);

        void queryFailure(String msg);

        /**
         * masterUserId is the one the join was sent for.
         */
        void joinTeamSucceed(ResultBean result, String masterUserId);
    }

    public interface Presenter extends BaseContract.Presenter {
        void queryTeamList(String teamId);

        /**
         * The master's user id is sent along with the team id.
         */
        void joinTeam(String masterUserId, String teamId);
    }
}
