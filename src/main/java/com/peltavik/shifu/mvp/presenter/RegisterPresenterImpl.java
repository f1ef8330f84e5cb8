/*
 * Drives phone registration in two steps: send asks the user API model for a code for the number,
 * and verify checks the number together with that code. Each call wraps its outcome in a
 * DisposableObserverDialog built with this presenter and maps success and failure to the matching
 * pair of view callbacks. The success callbacks receive nothing from the returned ResultBean.
 */
package com.peltavik.shifu.mvp.presenter;

import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.RegisterContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

public class RegisterPresenterImpl extends BasePresenterImpl implements RegisterContract.Presenter{

    private RegisterContract.View mView;
    private UserApiModel mUserApiModel;

    public RegisterPresenterImpl(RegisterContract.View view) {
        super(view);
        mView = view;

        mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public void send(String phone) {
        mUserApiModel.sendRegisterSMS(phone, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean json) {
                mView.sendSucceed();
            }

            @Override
            public void onFailure(int errorCode, String error) {
                mView.sendFailure(errorCode, error);
            }
        });
    }

    @Override
    public void verify(String phone, String code) {
        // verify keeps no state from send in this presenter, so pairing the right phone with its
        // code is left to the caller and the model.
        mUserApiModel.verifyRegisterSMS(phone, code, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean json) {
                mView.verifySucceed();
            }

            @Override
            public void onFailure(int errorCode, String error) {
                mView.verifyFailure(errorCode, error);
            }
        });
    }
}
