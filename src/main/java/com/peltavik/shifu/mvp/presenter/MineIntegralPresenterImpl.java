/*
 * Fetches a user's points: queryIntegral packs its four arguments into a string map for
 * UserApiModel.queryIntegral and hands the response data to the view as a JSONObject.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.MineIntegralContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 类  名：我的积分
 * 包  名：com.peltavik.shifu.mvp.presenter
 */
public class MineIntegralPresenterImpl extends BasePresenterImpl implements MineIntegralContract.Presenter {

    private MineIntegralContract.View mView;
    private UserApiModel mUserApiModel;

    public MineIntegralPresenterImpl(MineIntegralContract.View mView) {
        super(mView);
        this.mView = mView;
        mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public void queryIntegral(String userId, String userType, String page, String pageSize) {
        // All four values are sent as given, including null. The page goes out as phone and the
        // page size as total_price.
        Map<String,String> map = new HashMap<>();
        map.put("user_id",userId);
        map.put("user_type",userType);
        map.put("phone",page);
        map.put("total_price",pageSize);

        mUserApiModel.queryIntegral(map, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                // The cast requires the response data to be a JSONObject; any other type throws
                // ClassCastException here instead of reaching the view.
                mView.querySucceed((JSONObject)resultBean.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                // Failures reach the view as the message only, and the code is dropped.
                mView.queryFailure(message);
            }
        });
    }
}
