/*
 * Handles system messages for a user through the user API model: listing a page of them, marking
 * them read and deleting one. Listing and deletion report back to the view, and deletion failures
 * share queryFailure with listing failures. The callbacks of readMessage leave the view untouched.
 * Each call creates its own DisposableObserverDialog bound to this presenter.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.SystemMessageContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

public class SystemMessagePresenterImpl extends BasePresenterImpl implements SystemMessageContract.Presenter {
    private SystemMessageContract.View mView;
    private UserApiModel mUserApiModel;

    public SystemMessagePresenterImpl(SystemMessageContract.View view) {
        super(view);
        mView = view;

        mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public void queryMessage(String userId, String userType,
                             String page, String size) {
        // The four values are passed through as strings unchanged.
        mUserApiModel.queryMessage(userId, userType, page, size, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                // The payload is cast to JSONObject; any other type throws ClassCastException
                // here.
                mView.querySucceed((JSONObject) bean.getData());
            }

            @Override
            public void onFailure(int errorCode, String error) {
                mView.queryFailure(errorCode, error);
            }
        });
    }

    @Override
    public void readMessage(String userId) {
        // Only the user id is sent; no message id is involved.
        mUserApiModel.readMessage(userId, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean json) {

            }

            @Override
            public void onFailure(int errorCode, String error) {

            }
        });
    }

    @Override
    public void deleteMessage(String messageId) {
        mUserApiModel.deleteMessage(messageId, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                // messageId is captured from the enclosing call and returned with the result, so
                // the view knows which message a reply belongs to even when several deletes
                // overlap.
                mView.deleteMessageSucc(bean, messageId);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                mView.queryFailure(errorCode, error);
            }
        });
    }
}
