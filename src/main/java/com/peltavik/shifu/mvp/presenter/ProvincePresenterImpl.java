/*
 * Loads the province list from the general API model and gets a PointBean from the location
 * model's quickLocation, handing each result to the view through the contract's callbacks. Both
 * requests run through a DisposableObserverCus built with this presenter, whose onSucceed and
 * onFailure forward to the view. The two calls share no state, so they can be made in any order.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.lbs.bean.PointBean;
import com.liux.framework.lbs.model.LBSModel;
import com.liux.framework.lbs.model.impl.AMapLBSModelImpl;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverCus;
import com.peltavik.shifu.mvp.contract.ProvinceContract;
import com.peltavik.shifu.mvp.model.GeneralApiModel;
import com.peltavik.shifu.mvp.model.impl.GeneralApiModelImpl;

import java.util.List;

public class ProvincePresenterImpl extends BasePresenterImpl implements ProvinceContract.Presenter {

    private ProvinceContract.View mView;
    private LBSModel mLBSModel;
    private GeneralApiModel mGeneralApiModel;

    public ProvincePresenterImpl(ProvinceContract.View view) {
        super(view);
        mView = view;

        // The location model comes from a shared getInstance, while the API model below is created
        // fresh for each presenter.
        mLBSModel = AMapLBSModelImpl.getInstance();
        mGeneralApiModel = new GeneralApiModelImpl();
    }

    @Override
    public void queryProvince() {
        mGeneralApiModel.getProvince(new DisposableObserverCus<List<JSONObject>>(this) {
            @Override
            public void onSucceed(List<JSONObject> json) {
                mView.querySucceed(json);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                mView.queryFailure(errorCode, error);
            }

        });
    }

    @Override
    public void location() {
        mLBSModel.quickLocation(new DisposableObserverCus<PointBean>(this) {
            @Override
            public void onSucceed(PointBean json) {
                mView.locationSucceed(json);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                // A location failure is reported through queryFailure, the same callback
                // queryProvince uses, so the view cannot tell the two failures apart by callback
                // alone.
                mView.queryFailure(errorCode, error);
            }

        });

    }
}
