package com.peltavik.shifu.mvp.contract;

import com.liux.framework.lbs.bean.PointBean;
import com.peltavik.shifu.base.BaseContract;

import java.util.List;

/**
 * Place search by keyword within a city.
 */
public interface PointContract {
    interface View extends BaseContract.View {
        void querySucceed(List<PointBean> points);

        void queryFailure(int code, String msg);
    }

    interface Presenter extends BaseContract.Presenter {
        /**
         * The city narrows the keyword search.
         */
        void queryPoi(String city, String keyword);
    }
}
