/*
 * Serves the main grab page with two requests. It fetches the user's own data through a user API
 * model and sends a working-state change through a home API model. Both observers are built with
 * this presenter and forward either the whole ResultBean or the failure code and message to the
 * view.
 */
package com.peltavik.shifu.mvp.presenter;

import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.MainGrabContract;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

/**
 * 抢单页主Presenter
 */
public class MainGrabPresenterImpl extends BasePresenterImpl implements MainGrabContract.Presenter {

    private MainGrabContract.View mView;
    private HomeApiModel mHomeApiModel;
    private UserApiModel mUserApiModel;

    public MainGrabPresenterImpl(MainGrabContract.View view) {
        super(view);
        this.mView = view;
        this.mHomeApiModel = new HomeApiModelImpl();
        this.mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public void queryMine(String user_id) {
        mUserApiModel.mine(user_id, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                // The ResultBean is passed on without unwrapping, so the view reads the data out
                // of it.
                mView.querySucceed(resultBean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(code, message);
            }
        });
    }

    @Override
    public void setWork(String user_id, String is_working) {
        // is_working is forwarded as given; this presenter neither checks nor records it. The view
        // learns the outcome only from setSucceed or setFailure.
        mHomeApiModel.setWork(user_id, is_working, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.setSucceed(resultBean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.setFailure(code, message);
            }
        });
    }
}
