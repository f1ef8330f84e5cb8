/*
 * Pairs one request, which submits a map of string parameters, with its two outcome callbacks:
 * success carries the ResultBean, and failure carries a code and a message.
 */
package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

import java.util.Map;

public class OperateContract {
    public interface View extends BaseContract.View {
        void submitTailSucceed(ResultBean result);

        void submitTailFailure(int code, String msg);
    }

    public interface Presenter extends BaseContract.Presenter {
        void submitTail(Map<String, String> params);
    }
}
