/*
 * Handles an accepted order's detail screen through one home API model created in the constructor:
 * it changes the order's status, loads its detail and calls statusTail. Each call sends its
 * arguments to the model with an observer tied to this presenter. The status change and statusTail
 * report failure through their own view callbacks, so the view can tell a failed update apart from
 * a failed detail load.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.Bill_InfoContract;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;

/**
 * 已接订单详情页
 */
public class Bill_InfoPresenterImpl extends BasePresenterImpl implements Bill_InfoContract.Presenter {

    private Bill_InfoContract.View mView;
    private HomeApiModel mHomeApiModel;

    public Bill_InfoPresenterImpl(Bill_InfoContract.View view) {
        super(view);
        mView = view;
        mHomeApiModel = new HomeApiModelImpl();
    }

    /**
     * Longitude and latitude are passed as strings after the note, without parsing. On success the
     * view receives the whole ResultBean.
     */
    @Override
    public void editStatusOrder(String orderId,String tailType,String tailStatus,String note,String longitude , String latitude) {
        // Arguments are forwarded in this exact order; tailType and tailStatus must not be swapped
        // because both are plain strings.
        mHomeApiModel.editStatus(orderId,tailType,tailStatus,note,longitude,latitude,new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                mView.editStatusSucceed(bean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.editStatusFailure(code, message);
            }
        });
    }

    @Override
    public void queryOrderDetail(String orderId) {
        mHomeApiModel.queryOrderDetail(orderId, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                // Casts the response data to JSONObject; a payload of another type throws
                // ClassCastException before the view is called.
                mView.querySucceed((JSONObject) bean.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(code, message);
            }
        });
    }

    @Override
    public void statusTail(String orderId) {
        // Only the order id is sent, and on success the full ResultBean goes to the view, so the
        // view reads whatever fields it needs.
        mHomeApiModel.statusTail(orderId, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                mView.statusTailSucceed(bean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.statusTailFailure(code, message);
            }
        });
    }

}
