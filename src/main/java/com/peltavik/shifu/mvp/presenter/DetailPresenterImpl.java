/*
 * Loads payment detail for the view. queryPayMentDetail passes the caller's map of request fields
 * straight to the user API model's paymentDetail call, using an observer tied to this presenter.
 * On success the whole ResultBean goes to the view; on failure only the message does, and the
 * numeric code is dropped.
 */
package com.peltavik.shifu.mvp.presenter;

import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.DetailContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

import java.util.Map;

/**
 * 提取详情
 */
public class DetailPresenterImpl extends BasePresenterImpl implements DetailContract.Presenter {


    private DetailContract.View mView;
    private UserApiModel mUserApiModel;

    public DetailPresenterImpl(DetailContract.View view) {
        super(view);
        mView = view;
        mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public void queryPayMentDetail(Map<String, String> map) {
        // The map is passed on exactly as given, so the caller must supply every key and value the
        // request needs.
        mUserApiModel.paymentDetail(map, new DisposableObserverDialog<ResultBean>(this) {

            @Override
            public void onSucceed(ResultBean bean) {
                mView.queryPayMentDetailSuccess(bean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(message);
            }
        });
    }
}
