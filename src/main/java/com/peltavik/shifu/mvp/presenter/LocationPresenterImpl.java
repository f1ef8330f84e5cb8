/*
 * Gets the device position from the shared location model singleton, saves a chosen point to the
 * current user's record, and searches places by keyword. Positioning and search go through the
 * location model. Saving goes through a user API model and sends longitude, latitude and the user
 * id held by the application presenter. Each outcome is relayed to the view through a matching
 * success or failure method.
 */
package com.peltavik.shifu.mvp.presenter;

import com.liux.framework.lbs.bean.PointBean;
import com.liux.framework.lbs.model.LBSModel;
import com.liux.framework.lbs.model.impl.AMapLBSModelImpl;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverCus;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.LocationContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationPresenterImpl extends BasePresenterImpl implements LocationContract.Presenter {

    private LocationContract.View mView;
    private LBSModel mLBSModel;
    private UserApiModel userApiModel;

    public LocationPresenterImpl(LocationContract.View view) {
        super(view);
        this.mView = view;
        mLBSModel = AMapLBSModelImpl.getInstance();
        userApiModel = new UserApiModelImpl();
    }

    @Override
    public void location() {
        // Uses DisposableObserverCus, unlike the other two requests here, which use
        // DisposableObserverDialog.
        mLBSModel.quickLocation(new DisposableObserverCus<PointBean>(this) {
            @Override
            public void onSucceed(PointBean pointBean) {
                mView.locationSucceed(pointBean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.locationFailure(code, message);
            }
        });
    }

    @Override
    public void modifyLocation(PointBean bean) {
        Map<String, String> map = new HashMap<String, String>();

        // The coordinates are sent as their String.valueOf text. A null bean throws
        // NullPointerException here, before any request is made.
        map.put("longitude", String.valueOf(bean.getLon()));
        map.put("latitude", String.valueOf(bean.getLat()));
        // The id is read from the application presenter at call time, so whatever user id it holds
        // then is the one sent.
        map.put("id", ApplicationEx.getAppPresenter().getUserId());
        userApiModel.editUser(map, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                mView.modifyLocationSuccess(bean);
            }

            @Override
            public void onFailure(int code, String message) {
                // Only the message reaches the view; the failure code is dropped.
                mView.modifyLocationFailure(message);
            }
        });
    }

    @Override
    public void searchPois(String keyword) {
        // Only keyword changes between calls. The other five arguments are fixed, so every search
        // passes the same empty strings and numbers.
        mLBSModel.queryCityPois("", keyword, "",
                0, 30, new DisposableObserverDialog<List<PointBean>>(this) {
                    @Override
                    public void onSucceed(List<PointBean> list) {
                        mView.searchSucceed(list);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        mView.searchFailure(code, message);
                    }
                });
    }
}
