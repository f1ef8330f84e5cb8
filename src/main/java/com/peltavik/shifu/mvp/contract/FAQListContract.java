/*
 * Pairs a presenter that queries a phone number and an FAQ list with a view that gets a success
 * callback for each and one shared failure callback.
 */
package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;

import java.util.List;

public interface FAQListContract {
    interface Presenter extends BaseContract.Presenter{
        void queryPhone();
        void queryFAQs();
    }
    interface View extends BaseContract.View{
        void queryPhoneSucceed(String phone);
        void queryFAQsSucceed(List<JSONObject> faqs);
        void queryFailure(int code, String info);
    }
}
