/*
 * Fetches the areas of a city and passes them to the view. The constructor stores the view and
 * creates its own general API model. queryArea sends the city id to listArea with an observer tied
 * to this presenter. That observer's success callback forwards the JSON object list, and its
 * failure callback forwards the code and message.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.mvp.contract.AreaContract;
import com.peltavik.shifu.mvp.model.GeneralApiModel;
import com.peltavik.shifu.mvp.model.impl.GeneralApiModelImpl;

import java.util.List;

public class AreaPresenterImpl extends BasePresenterImpl implements AreaContract.Presenter {

    private AreaContract.View mView;
    private GeneralApiModel mGeneralApiModel;

    public AreaPresenterImpl(AreaContract.View view) {
        super(view);
        mView = view;
        mGeneralApiModel = new GeneralApiModelImpl();
    }

    @Override
    public void queryArea(int cityId) {
        mGeneralApiModel.listArea(cityId, new DisposableObserverDialog<List<JSONObject>>(this) {
            @Override
            public void onSucceed(List<JSONObject> list) {
                mView.querySucceed(list);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(code, message);
            }
        });
    }
}
