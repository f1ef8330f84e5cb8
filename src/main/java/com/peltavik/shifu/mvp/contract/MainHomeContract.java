/*
 * Pairs a presenter that loads home data and uploads location data, both from string parameter
 * maps, and obtains the current location, with a view holding a success and a failure callback for
 * each of the three requests.
 */
package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.lbs.bean.PointBean;
import com.peltavik.shifu.base.BaseContract;

import java.util.HashMap;

/**
 * 实现Base接口
 * 定义业务
 */
public interface MainHomeContract {

    /**
     * 实现Base.Presenter
     */
    interface Presenter extends BaseContract.Presenter {
        void queryHome(HashMap<String, String> params);
        void location();
        void updataLocation(HashMap<String, String> params);
    }

    /**
     * 实现Base.View
     */
    interface View extends BaseContract.View {
        /**
         * <br> 注：
         * <br> 所有queryList数据出错返回码都为此
         *
         * @param code
         * @param info
         */
        void queryFailure(int code, String info);
        void querySucceed(JSONObject jsonObject);

        void locationSucceed(PointBean pointBean);
        void locationFailure(int code, String info);

        void updataFailure(int code, String info);
        /**
         * Success here delivers only a message string, not a data object.
         */
        void updataSucceed(String info);
    }
}
