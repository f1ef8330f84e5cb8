/*
 * Drives the password-reset screen. A code is requested by phone, then a reset checks that code
 * and only on success submits the new password for that phone. Both steps use one user API model
 * held by the presenter, and every outcome goes to the view through the contract's send or reset
 * callbacks.
 */
package com.peltavik.shifu.mvp.presenter;

import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.RepasswordContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

/**
 * 重置密码：发送验证码；校验验证码后再提交新密码
 */
public class RepasswordPresenterImpl extends BasePresenterImpl implements RepasswordContract.Presenter {

    private RepasswordContract.View mView;
    /**
     * Built once in the constructor; both requests go through this instance.
     */
    private UserApiModel mUserApiModel;

    public RepasswordPresenterImpl(RepasswordContract.View view) {
        super(view);
        mView = view;

        mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public void send(String phone) {
        mUserApiModel.sendSMS(phone, new DisposableObserverDialog<ResultBean>(this) {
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
    public void reset(final String phone, String code, final String password) {
        // The password is not sent yet. verifySMS must succeed first, and phone and password stay
        // final so the nested callback can read them later.
        mUserApiModel.verifySMS(phone, code, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean json) {
                // The outer presenter is passed with a qualified this, because inside this
                // anonymous observer plain this refers to the observer.
                mUserApiModel.repassword(phone, password, new DisposableObserverDialog<ResultBean>(RepasswordPresenterImpl.this) {
                    @Override
                    public void onSucceed(ResultBean json) {
                        mView.resetSucceed();
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        mView.resetFailure(errorCode, error);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String error) {
                // This failure path shares resetFailure with the inner submit, so either step
                // failing looks the same to the view apart from code and message.
                mView.resetFailure(errorCode, error);
            }
        });
    }
}
