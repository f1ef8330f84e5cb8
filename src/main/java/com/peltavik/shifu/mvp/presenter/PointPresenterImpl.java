/*
 * Presenter that searches points of interest in a city through the shared AMap location model and
 * gives the resulting list, or the failure status and message, to the view.
 */
package com.peltavik.shifu.mvp.presenter;

import com.liux.framework.lbs.bean.PointBean;
import com.liux.framework.lbs.model.LBSModel;
import com.liux.framework.lbs.model.impl.AMapLBSModelImpl;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.mvp.contract.PointContract;

import java.util.List;

/**
 * <pre>
 *     desc   : 定位相关
 * </pre>
 */
public class PointPresenterImpl extends BasePresenterImpl implements PointContract.Presenter {
    private PointContract.View mView;
    private LBSModel mLBSModel;

    public PointPresenterImpl(PointContract.View view) {
        super(view);
        this.mView = view;
        // getInstance returns a shared model rather than one per presenter.
        this.mLBSModel = AMapLBSModelImpl.getInstance();
    }

    @Override
    public void queryPoi(String city, String keyword) {
        // A null keyword becomes an empty keyword plus the fixed text 风景名胜 (scenic spots) in the
        // third argument; a keyword such as "cafe" is sent as is with an empty third argument. The
        // literals 0 and 30 are the same for every call.
        mLBSModel.queryCityPois(city, keyword == null ? "" : keyword, keyword == null ? "风景名胜" : "", 0, 30, new DisposableObserverDialog<List<PointBean>>(this) {
            @Override
            public void onSucceed(List<PointBean> list) {
                mView.querySucceed(list);
            }

            @Override
            public void onFailure(int status, String msg) {
                mView.queryFailure(status, msg);
            }
        });
    }
}
