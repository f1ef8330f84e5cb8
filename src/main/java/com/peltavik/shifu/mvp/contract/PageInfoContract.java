/*
 * Four Presenter queries each take a long id. The View has one JSONObject success callback and one
 * coded failure callback shared by all four of them.
 */
package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;

public interface PageInfoContract {
    interface View extends BaseContract.View {
        void querySucceed(JSONObject result);

        void queryFailure(int code, String msg);
    }

    interface Presenter extends BaseContract.Presenter {
        void queryNewsInfo(long id);

        void queryStudyInfo(long id);

        void queryFAQInfo(long id);

        void queryHelperInfo(long id);
    }
}
