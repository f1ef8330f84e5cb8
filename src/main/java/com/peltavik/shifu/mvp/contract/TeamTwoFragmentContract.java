package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONArray;
import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

/**
 * Team list by address and joining a team.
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
        void queryTeamList(String address);

        /**
         * The address is sent along with the team id.
         */
        void joinTeam(String teamId, String address);
    }
}
