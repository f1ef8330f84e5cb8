/*
 * Two independent requests: a province list delivered as JSONObject items, and a location
 * delivered as a PointBean. Each has its own success callback and its own failure callback with a
 * code and a message.
 */
package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.lbs.bean.PointBean;
import com.peltavik.shifu.base.BaseContract;

import java.util.List;

public class ProvinceContract {
    public interface View extends BaseContract.View {
        void querySucceed(List<JSONObject> provinces);

        void queryFailure(int code, String msg);

        void locationSucceed(PointBean point);

        void locationFailure(int code, String msg);
    }

    public interface Presenter extends BaseContract.Presenter {
        void queryProvince();

        void location();
    }
}
