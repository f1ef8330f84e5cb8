/*
 * Pairs a presenter that locates, searches points of interest by keyword and modifies a location
 * given as a point with a view that has a success and a failure callback per request; a point from
 * location or search has the type modifyLocation takes.
 */
package com.peltavik.shifu.mvp.contract;

import com.liux.framework.lbs.bean.PointBean;
import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

import java.util.List;

public interface LocationContract {
    interface Presenter extends BaseContract.Presenter {
        void location();

        void searchPois(String keyword);

        void modifyLocation(PointBean point);
    }

    interface View extends BaseContract.View {
        void locationSucceed(PointBean point);
        void locationFailure(int code, String info);

        void searchSucceed(List<PointBean> poises);
        void searchFailure(int code, String info);

        void modifyLocationSuccess(ResultBean resultBean);
        void modifyLocationFailure(String info);
    }
}
