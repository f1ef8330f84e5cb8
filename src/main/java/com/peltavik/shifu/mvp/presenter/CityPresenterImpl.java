/*
 * Gives a city picker two sources: a city list from the general API model and a quick device
 * location from the location model. queryCity sends the parent id to listCity and forwards the
 * JSON object list, while location asks for a quick fix and forwards the PointBean. Both requests
 * use observers tied to this presenter and send failures to the same queryFailure callback. As a
 * result, the view cannot tell a failed list from a failed location by the callback alone.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.lbs.bean.PointBean;
import com.liux.framework.lbs.model.LBSModel;
import com.liux.framework.lbs.model.impl.AMapLBSModelImpl;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.mvp.contract.CityContract;
import com.peltavik.shifu.mvp.model.GeneralApiModel;
import com.peltavik.shifu.mvp.model.impl.GeneralApiModelImpl;

import java.util.List;

public class CityPresenterImpl extends BasePresenterImpl implements CityContract.Presenter {

    private CityContract.View mView;
    private LBSModel mLBSModel;
    private GeneralApiModel mGeneralApiModel;

    public CityPresenterImpl(CityContract.View view) {
        super(view);
        mView = view;
        // The location model is obtained through getInstance rather than constructed here like the
        // API model.
        mLBSModel = AMapLBSModelImpl.getInstance();
        mGeneralApiModel = new GeneralApiModelImpl();
    }

    @Override
    public void queryCity(int parentId) {
        mGeneralApiModel.listCity(parentId, new DisposableObserverDialog<List<JSONObject>>(this) {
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

    @Override
    public void location() {
        mLBSModel.quickLocation(new DisposableObserverDialog<PointBean>(this) {
            @Override
            public void onSucceed(PointBean pointBean) {
                mView.locationSucceed(pointBean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(code, message);
            }
        });

    }
}
