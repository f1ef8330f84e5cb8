/*
 * Loads a list from the user API model's masterList for a user and sends join requests, each
 * through a DisposableObserverDialog bound to this presenter. Both failures reach the view through
 * queryFailure with the message alone, without the error code.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONArray;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.TeamTwoFragmentContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

public class TeamTwoFragmentPresenterImpl extends BasePresenterImpl implements TeamTwoFragmentContract.Presenter {

    private TeamTwoFragmentContract.View mView;
    private UserApiModel mUserApiModel;

    public TeamTwoFragmentPresenterImpl(TeamTwoFragmentContract.View view) {
        super(view);
        mView = view;

        mUserApiModel = new UserApiModelImpl();

    }

    @Override
    public void queryTeamList(String userId) {
        // Although the method is named queryTeamList, it calls masterList on the model. The
        // payload must be a JSONArray for the cast below.
        mUserApiModel.masterList(userId, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                mView.queryTeamListSucc((JSONArray) bean.getData());
            }

            @Override
            public void onFailure(int errorCode, String error) {
                mView.queryFailure(error);

            }
        });

    }

    @Override
    public void joinTeam(String masterUserId, String userId) {
        mUserApiModel.joinTeam(masterUserId, userId, new DisposableObserverDialog<ResultBean>(this){
            @Override
            public void onSucceed(ResultBean bean) {
                // masterUserId is captured from the call, so the view learns which team the reply
                // refers to even if it sent several join requests.
                mView.joinTeamSucceed(bean, masterUserId);

            }

            @Override
            public void onFailure(int errorCode, String error) {
                mView.queryFailure(error);

            }
        });

    }
}
