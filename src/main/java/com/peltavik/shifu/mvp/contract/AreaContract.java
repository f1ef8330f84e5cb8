/*
 * Pairs a presenter that queries areas under a parent id with a view that gets either the
 * resulting list or a failure code and message.
 */
package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;

import java.util.List;

public interface AreaContract {
    interface Presenter extends BaseContract.Presenter{
        void queryArea(int parid);
    }
    interface View extends BaseContract.View{
        void querySucceed(List<JSONObject> cities);
        void queryFailure(int code, String info);
    }
}
