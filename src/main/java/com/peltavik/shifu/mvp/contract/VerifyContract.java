/*
 * Registers with one JSONObject of fields. The result arrives through a success callback with no
 * data, or a failure callback with a code and a message.
 */
package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;

public interface VerifyContract {
    interface View extends BaseContract.View {
        void registerSucceed();

        void registerFailure(int code, String msg);
    }

    interface Presenter extends BaseContract.Presenter {
        void register(JSONObject map);
    }
}
