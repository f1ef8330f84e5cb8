/*
 * There is one request and one pair of callbacks: the View gets the page as a JSONObject on
 * success, or a code and a message on failure.
 */
package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;

/**
 * Loads a single page by its numeric type.
 */
public interface WebPageContract {
    interface View extends BaseContract.View {
        void getSucceed(JSONObject result);

        void getFailure(int code, String msg);
    }

    interface Presenter extends BaseContract.Presenter {
        void getPage(int type);
    }
}
