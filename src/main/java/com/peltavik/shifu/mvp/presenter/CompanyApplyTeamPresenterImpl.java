/*
 * Manages a user's team membership through the user API model: listing applications, looking up
 * the user's team, joining, leaving and applying by code. Each method passes its ids to the model
 * with an observer tied to this presenter. Results reach the view in three forms: the application
 * list as a JSONArray, the team lookup as a JSONObject, and the join, leave and apply actions as
 * the whole ResultBean. Failures pass only the message to the view and drop the numeric code.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.CompanyApplyTeamContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

/**
 * 车队加入退出
 */
public class CompanyApplyTeamPresenterImpl extends BasePresenterImpl implements CompanyApplyTeamContract.Presenter {

    private CompanyApplyTeamContract.View mView;
    private UserApiModel mUserApiModel;

    public CompanyApplyTeamPresenterImpl(CompanyApplyTeamContract.View view) {
        super(view);
        mView = view;
        mUserApiModel = new UserApiModelImpl();
    }
    //查看申请车队列表
    @Override
    public void applyTeamList(String userId) {
        mUserApiModel.applyTeamList(userId, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                // The cast requires the data field to be a JSONArray; an object payload here
                // throws ClassCastException.
                mView.applyTeamListSucceed((JSONArray) bean.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                // The numeric code is dropped and the view gets only the message, as in the join,
                // leave and apply calls.
                mView.queryFailure(message);
            }
        });
    }
   //查车队
    @Override
    public void queryTeam(String user_id) {
        // Team lookup has its own failure callback, so the view can tell a missing team
        // from other errors.
        mUserApiModel.queryTeam(user_id, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                // Here the data is expected to be a single JSONObject, not an array like the
                // application list.
                mView.queryTeamSucc((JSONObject) bean.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryTeamFailure(message);
            }
        });
    }
//加入车队
    @Override
    public void joinTeam(String user_id , String team_id) {
        mUserApiModel.joinTeam(user_id,team_id, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                mView.joinTeamSucceed(bean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(message);
            }
        });
    }
//退出车队
    @Override
    public void outTeam(String user_id , String team_id) {
        // Parameter order is user first, then team, matching joinTeam.
        mUserApiModel.outTeam(user_id,team_id, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                mView.outTeamSucceed(bean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(message);
            }
        });
    }
//申请车队
    @Override
    public void applyJoinTeam(String code , String user_id) {
        // The argument order here is code first, then user id, which is the reverse of join and
        // leave, where the user id comes first.
        mUserApiModel.applyJoinTeam(code,user_id, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                mView.applyJoinTeamSucceed(bean);
            }

            @Override
            public void onFailure(int code, String message) {
                // Inside this callback the int parameter code shadows the String code argument of
                // applyJoinTeam; only the message is used.
                mView.queryFailure(message);
            }
        });
    }


}
