/*
 * Pairs a presenter that applies to join a team with a code and team id with a view that gets the
 * result bean on success or a message on failure.
 */
package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

public class MineTeamContract {

    /**
     * 定义Presenter业务
     */
    public interface Presenter extends BaseContract.Presenter {

        /**
         * 申请加入team
         * @param code
         * @param team_id
         */
        void applyJoinTeam(String code, String team_id);
    }

    /**
     * 定义Base.View业务
     */
    public interface View extends BaseContract.View {
        /**
         * 异常
         */
        void queryFailure(String msg);

        /**
         * 申请加入成功
         * @param resultBean
         */
        void applyJoinTeamSucceed(ResultBean resultBean);
    }
}
