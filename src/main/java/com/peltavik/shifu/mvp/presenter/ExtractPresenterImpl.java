/*
 * Supports an extract screen with two user API calls: queryIncome reads the user's income for a
 * money type, and applyExtract submits an extract request. applyExtract builds a six-field map
 * from its arguments, while queryIncome passes its three values directly. Each method reports
 * success with the whole ResultBean through its own view callback. Both share queryFailure, which
 * receives only the message.
 */
package com.peltavik.shifu.mvp.presenter;

import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.ExtractContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

import java.util.HashMap;
import java.util.Map;

public class ExtractPresenterImpl extends BasePresenterImpl implements ExtractContract.Presenter {


    private ExtractContract.View mView;
    private UserApiModel mUserApiModel;

    public ExtractPresenterImpl(ExtractContract.View view) {
        super(view);
        mView = view;
        mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public void queryIncome(String user_id, String user_type , String money_type) {
        // user_id, user_type and money_type are passed by position, in that order.
        mUserApiModel.mineIncome(user_id, user_type,money_type,new DisposableObserverDialog<ResultBean>(this) {

            @Override
            public void onSucceed(ResultBean bean) {
                mView.queryIncomeSucceed(bean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(message);
            }
        });
    }

    @Override
    public void applyExtract(String user_id, String user_type , String phone , String total_price , String pay_type , String card) {
        // A new map is built for each call, so one request's fields never carry over to the next.
        // All six values are stored as given, with no check on the amount or card strings.
        Map<String,String> map = new HashMap<>();
        map.put("user_id" , user_id);
        map.put("user_type" , user_type);
        map.put("phone" , phone);
        map.put("total_price" , total_price);
        map.put("pay_type" , pay_type);
        map.put("card" , card);

        mUserApiModel.applyExtract(map, new DisposableObserverDialog<ResultBean>(this) {

            @Override
            public void onSucceed(ResultBean bean) {
                mView.applyExtractSucc(bean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure( message);
            }
        });
    }
}
