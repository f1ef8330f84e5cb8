/*
 * Pairs a presenter that queries integral records for a user id and type, one page of size items
 * at a time, with a view that gets the JSON data or a failure message.
 */
package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;

public class MineIntegralContract {
    /**
     * 实现Base接口
     */
    public interface Presenter extends BaseContract.Presenter {

        void queryIntegral(String userId, String userType, String page, String size);

    }

    /**
     * 实现Base.View
     */
    public interface View extends BaseContract.View {
        void queryFailure(String info);
        void querySucceed(JSONObject data);

    }

}
