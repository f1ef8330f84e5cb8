/*
 * Backs the screen of orders already taken by the current user. It pages through that list,
 * confirms receipt of an order, fetches a team list and sends a teamAssigns request for an order
 * and a master user id. Each method hands its arguments to a home or user API model and relays the
 * outcome to the view from an observer built with this presenter. The models are created in the
 * constructor, and no request state is kept between calls.
 */
package com.peltavik.shifu.mvp.presenter;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.GrabMyContract;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

public class GrabMyPresenterImpl extends BasePresenterImpl implements GrabMyContract.Presenter {

    private GrabMyContract.View mView;
    private UserApiModel mUserApiModel;
    private HomeApiModel mHomeApiModel;

    public GrabMyPresenterImpl(GrabMyContract.View view) {
        super(view);
        this.mView = view;
        this.mUserApiModel = new UserApiModelImpl();
        this.mHomeApiModel = new HomeApiModelImpl();
    }

    @Override
    public void queryGrabMyLists(String user_id, String page, String size) {
        mHomeApiModel.queryGrabMyLists(user_id, page, size, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                // The data is cast to JSONObject before it reaches the view, so a payload that is
                // not an object throws ClassCastException here.
                mView.querySucceed((JSONObject) resultBean.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(code, message);
            }
        });
    }

    @Override
    public void receiptOrder(String order_id) {
        mHomeApiModel.receiptOrder(order_id, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.receiptOrderSucceed(resultBean);
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed receipt never reaches the view. Only the message is shown as a short
                // toast, and the code is discarded.
                Toast.makeText(ApplicationEx.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * order_id is not sent with the request; it is only forwarded to queryTeamListSucceed so the
     * result can be matched to its order.
     */
    @Override
    public void queryTeamList(String team_id, final String order_id) {
        mUserApiModel.queryTeamList(team_id, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.queryTeamListSucceed(resultBean, order_id);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryTeamListyFailure(code, message);
            }
        });
    }

    @Override
    public void teamAssigns(String order_id, String master_user_id) {
        mHomeApiModel.teamAssigns(order_id, master_user_id, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                // Both outcomes go to the view, so, unlike receiptOrder, the screen can react to a
                // failed teamAssigns itself.
                mView.teamAssignsSucceed(resultBean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.teamAssignsFailure(code, message);
            }
        });
    }
}
