/*
 * Pairs a presenter offering a location lookup and a city query by parent id with a view that gets
 * a success or failure callback for each of those two requests.
 */
package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.lbs.bean.PointBean;
import com.peltavik.shifu.base.BaseContract;

import java.util.List;

public class CityContract {
    public interface Presenter extends BaseContract.Presenter {
        void location();
        void queryCity(int parentId);
    }

    public interface View extends BaseContract.View {
        void querySucceed(List<JSONObject> cities);
        void queryFailure(int code, String info);

        void locationSucceed(PointBean point);
        void locationFailure(int code, String info);
    }
}
