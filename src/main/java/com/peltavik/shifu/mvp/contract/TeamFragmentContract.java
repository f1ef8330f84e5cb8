/*
 * Lists a team by team id as a JSONArray, removes an entry by id, and sets an isRob string for an
 * id. Remove and set-rob have success callbacks with the ResultBean, and the single failure
 * callback carries only a message.
 */
package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONArray;
import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

public class TeamFragmentContract {
    public interface View extends BaseContract.View {

        void queryTeamListSucc(JSONArray teams);

        void queryFailure(String msg);

        void removeTeamSucc(ResultBean resultBean);

        void setRobSucc(ResultBean resultBean);

    }

    public interface Presenter extends BaseContract.Presenter {
        void queryTeamList(String teamId);

        void removeTeam(String id);

        void setRob(String id, String isRob);
    }
}
