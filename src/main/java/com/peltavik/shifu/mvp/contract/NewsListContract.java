package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;

import java.util.HashMap;

/**
 * News with banner in one call, or news alone.
 */
public interface NewsListContract {
    interface Presenter extends BaseContract.Presenter{
        /**
         * Loads news together with the banner, parameters as a map.
         */
        void queryNewsAndBanner(HashMap<String, String> params);
        /**
         * Loads a page of news, size items to a page; current is not sent.
         */
        void queryNews(String current, String page, String size);
    }
    interface View extends BaseContract.View{
        /**
         * Each request has its own success and failure callbacks.
         */
        void queryNewsAndBannerSucceed(JSONObject data);
        void queryNewsAndBannerFailure(int code, String info);

        void queryNewsSucceed(JSONObject data);
        void queryNewsFailure(int code, String info);
    }
}
