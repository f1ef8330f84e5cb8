/*
 * Pairs a presenter that queries one news item by id with a view that gets its JSON data or a
 * failure code and message.
 */
package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;

public class NewsInfoContract {
    public interface Presenter extends BaseContract.Presenter {
        void queryNews(String newsid);
    }
    public interface View extends BaseContract.View {
        void queryFailure(int code, String info);
        void querySucceed(JSONObject data);
    }
}
