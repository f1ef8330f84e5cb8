/*
 * Runs three independent requests for the account view through one UserApiModel: the user record,
 * the user's messages and the app version. Each request has its own success and failure view
 * methods, and only the message text is passed on failure.
 */
package com.peltavik.shifu.mvp.presenter;

import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.MineContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

/**
 * 类  名：我的
 * 包  名：com.peltavik.shifu.mvp.presenter
 */
public class MinePresenterImpl extends BasePresenterImpl implements MineContract.Presenter {

    private MineContract.View mView;
    private UserApiModel mUserApiModel;


    public MinePresenterImpl(MineContract.View mView) {
        super(mView);
        this.mView = mView;
        mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public void queryMine(String id) {
        // The full ResultBean is forwarded, and the view decides what to read from it.
        mUserApiModel.mine(id, new DisposableObserverDialog<ResultBean>(this){
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.querySucceed(resultBean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(message);
            }
        });
    }

    @Override
    public void queryMessage(String id, String userType) {
        // userType is passed through unchanged to pick which messages are fetched.
        mUserApiModel.message(id, userType, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.queryMessageSucc(resultBean);
            }

            @Override
            public void onFailure(int code, String message) {
                // Message failures use their own view method, so a failed message load can be
                // handled apart from a failed user load.
                mView.queryMessageFailure(message);
            }
        });
    }

    @Override
    public void getVersion() {
        // Takes no arguments, so the version request is not tied to any user id.
        mUserApiModel.getVersion(new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.getVersionSuccess(resultBean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.getVersionFailure(message);
            }
        });
    }
}
