/*
 * Runs one query for the main screen. queryPass sends a master id through a home API model created
 * in the constructor, then hands the unwrapped JSONObject data, or the failure code and message,
 * back to the view.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.MainContract;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;

public class MainPresenterImpl extends BasePresenterImpl implements MainContract.Presenter {

    private MainContract.View mView;
    private HomeApiModel mHomeApiModel;

    public MainPresenterImpl(MainContract.View view) {
        super(view);
        this.mView = view;
        mHomeApiModel = new HomeApiModelImpl();
    }

    @Override
    public void queryPass(String master_id) {
        mHomeApiModel.queryPass(master_id, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                // A payload that is not an object throws ClassCastException here, while a null
                // payload reaches querySucceed as null.
                mView.querySucceed((JSONObject) resultBean.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(code, message);
            }
        });
    }
}
