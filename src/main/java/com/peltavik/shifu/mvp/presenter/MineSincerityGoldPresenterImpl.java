/*
 * Makes two requests keyed by user id through UserApiModel, queryMineSincerityGold and
 * sincerityGoldOrder, and passes each response's data to the view as a JSONObject. Both failure
 * paths share queryFailure and pass only the message.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.MineSincerityGoldContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

public class MineSincerityGoldPresenterImpl extends BasePresenterImpl implements MineSincerityGoldContract.Presenter {


    private MineSincerityGoldContract.View mView;
    private UserApiModel mUserApiModel;

    public MineSincerityGoldPresenterImpl(MineSincerityGoldContract.View mView) {
        super(mView);
        this.mView = mView;
        mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public void queryMineSincerityGold(String userId) {
        mUserApiModel.queryMineSincerityGold(userId, new DisposableObserverDialog<ResultBean>(this){
            @Override
            public void onSucceed(ResultBean resultBean) {
                // The data must be a JSONObject, or this cast throws ClassCastException instead of
                // calling the view.
                mView.querySucceed((JSONObject)resultBean.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(message);
            }
        });
    }

    @Override
    public void getOrder(String userId) {
        mUserApiModel.sincerityGoldOrder(userId, new DisposableObserverDialog<ResultBean>(this){
            @Override
            public void onSucceed(ResultBean resultBean) {
                // The same cast rule applies here. The result goes to getOrderSucc rather than
                // querySucceed, so the view can tell the two replies apart.
                mView.getOrderSucc((JSONObject)resultBean.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(message);
            }
        });
    }
}
