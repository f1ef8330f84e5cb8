/*
 * Drives an order detail screen: robDetail loads one order and grabOrder claims it for a user,
 * both through the home API model. Each call wraps its result in an observer tied to this
 * presenter. A load hands the view the response data as a JSON object, while a grab hands over the
 * whole ResultBean. Both report errors through the view's shared queryFailure callback.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.BillInfoContract;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;

/**
 * 订单详情页
 */
public class BillInfoPresenterImpl extends BasePresenterImpl implements BillInfoContract.Presenter {

    private BillInfoContract.View mView;
    private HomeApiModel mHomeApiModel;

    public BillInfoPresenterImpl(BillInfoContract.View view) {
        super(view);
        mView = view;
        mHomeApiModel = new HomeApiModelImpl();
    }

    @Override
    public void robDetail(String orderId) {
        mHomeApiModel.robDetail(orderId, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                // The cast requires the response data to be a JSONObject; any other payload type
                // throws ClassCastException here, and a null data field reaches the view as null.
                mView.querySucceed((JSONObject) bean.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(code, message);
            }
        });
    }

    @Override
    public void grabOrder(String order_id , String user_id) {
        // The order id goes first and the user id second, the same order as this method's
        // parameters.
        mHomeApiModel.grabOrder(order_id,user_id,new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                mView.grabOrderSucceed(bean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(code, message);
            }
        });
    }
}
