/*
 * Sends team requests through the user API model and maps each reply to its own success callback
 * on the view. Listing casts the payload to a JSONArray, while setRob and removeTeam hand over the
 * raw ResultBean. Every failure path calls queryFailure with only the message, so the numeric
 * error code is dropped and the view cannot branch on it.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONArray;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.TeamFragmentContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

/**
 * Presenter for the team list: lists a user's team, toggles rob for a member and removes a member.
 */
public class TeamFragmentPresenterImpl extends BasePresenterImpl implements TeamFragmentContract.Presenter {
    private TeamFragmentContract.View mView;
    private UserApiModel mUserApiModel;

    public TeamFragmentPresenterImpl(TeamFragmentContract.View view) {
        super(view);
        mView = view;

        mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public void queryTeamList(String userId) {
        mUserApiModel.queryTeamList(userId, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                // The cast expects a JSONArray payload; a JSONObject or other type throws
                // ClassCastException inside onSucceed.
                mView.queryTeamListSucc((JSONArray) bean.getData());
            }

            @Override
            public void onFailure(int errorCode, String error) {
                mView.queryFailure(error);
            }

        });
    }

    @Override
    public void setRob(String id, String flag) {
        // id and flag are forwarded as given; the presenter does not check the flag's value.
        mUserApiModel.setRob(id, flag, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                mView.setRobSucc(bean);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                mView.queryFailure(error);
            }

        });
    }

    @Override
    public void removeTeam(String id) {
        mUserApiModel.removeTeam(id, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                // The view gets the ResultBean but not the removed id, so it has to remember which
                // member it asked to remove.
                mView.removeTeamSucc(bean);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                mView.queryFailure(error);

            }
        });
    }
}
