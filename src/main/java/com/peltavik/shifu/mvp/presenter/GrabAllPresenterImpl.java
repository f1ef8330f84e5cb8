/*
 * Drives the order hall screen. Each public method hands its arguments to a home or user API
 * model, and its callback passes the result or error straight back to the view. The two models are
 * created once in the constructor and shared by every call, and no other request state is kept, so
 * calls may come in any order and several may be in flight at once. Both list queries report
 * through the same querySucceed and queryFailure pair. A failed grab shows a toast instead of
 * reaching the view.
 */
package com.peltavik.shifu.mvp.presenter;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.GrabAllContract;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

/**
 * 领单大厅
 */
public class GrabAllPresenterImpl extends BasePresenterImpl implements GrabAllContract.Presenter {

    /**
     * Receives every result and error from the callbacks below; the same view is also handed to
     * the base class in the constructor.
     */
    private GrabAllContract.View mView;
    private HomeApiModel mHomeApiModel;
    private UserApiModel mUserApiModel;

    public GrabAllPresenterImpl(GrabAllContract.View view) {
        super(view);
        this.mView = view;
        this.mHomeApiModel = new HomeApiModelImpl();
        this.mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public void queryRobLists(String type, String user_id, String page, String size) {
        // As in every method here, the observer is built with this presenter as its argument. The
        // response data is cast to JSONObject, so a payload of another type throws
        // ClassCastException inside onSucceed, while a null payload reaches querySucceed as null.
        mHomeApiModel.queryRobLists(type, user_id, page, size, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.querySucceed((JSONObject) resultBean.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(code, message);
            }
        });
    }

    @Override
    public void grabOrder(String order_id, String user_id) {
        mHomeApiModel.grabOrder(order_id, user_id, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.grabOrderSucceed(resultBean);
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed grab bypasses the view. Only the message is shown, as a short toast on
                // the application context, and the code is dropped.
                Toast.makeText(ApplicationEx.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * order_id is not sent with the request; it is carried through unchanged so the view can tell
     * which order the team list belongs to.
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
    public void queryGrabMyLists(String user_id, String page, String size) {
        // Results land in the same querySucceed and queryFailure as queryRobLists, so the view has
        // to keep track of which of the two lists it last asked for.
        mHomeApiModel.queryGrabMyLists(user_id, page, size, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.querySucceed((JSONObject) resultBean.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(code, message);
            }
        });
    }

    @Override
    public void teamAssigns(String order_id, String master_user_id) {
        mHomeApiModel.teamAssigns(order_id, master_user_id, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                // The whole ResultBean is forwarded, unlike the list queries, which unwrap and
                // cast its data first.
                mView.teamAssignsSucceed(resultBean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.teamAssignsFailure(code, message);
            }
        });
    }
}
