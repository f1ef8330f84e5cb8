package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;

/**
 * 实现Base接口
 * 定义业务
 */
public class HelperContract {
    /**
     * 实现Base.Presenter
     */
    public interface Presenter extends BaseContract.Presenter {
        /**
         * 展示技师助手列表
         * @param page
         * @param size
         */
        void queryHelperList(String page,String size);

        /**
         * 探寻
         * @param search
         */
        void helperSearch(String search);
    }

    /**
     * 实现Base.View
     */
    public interface View extends BaseContract.View {
        /**
         *  注: 列表出错返回code
         * @param code
         * @param info
         */
        void queryFailure(int code,String info);
        /**
         * Success of queryHelperList with the page data.
         */
        void querySucceed(JSONObject data);

        /**
         *  注: 列表出错返回code
         * @param code
         * @param info
         */
        void helperSearchFailure(int code,String info);
        /**
         * Success of helperSearch; results arrive as an array rather than an object.
         */
        void helperSearchSucced(JSONArray jsonArray);
    }
}
