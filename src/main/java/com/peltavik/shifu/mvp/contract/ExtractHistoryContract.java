package com.peltavik.shifu.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;

/**
 * Paged withdrawal history; page and size are passed as strings.
 */
public class ExtractHistoryContract {
    /**
     * 定义Presenter业务
     */
    public interface Presenter extends BaseContract.Presenter {
        /**
         * 返回提现记录
         * @param userId
         * @param userType
         * @param page
         * @param size
         */
        void queryExtractHistory(String userId, String userType, String page, String size);

    }

    /**
     * 定义Base.View业务
     */
    public interface View extends BaseContract.View {

        /**
         * 异常
         * @param code
         * @param info
         */
        void queryFailure(int code, String info);

        /**
         * 返回提现记录
         * @param jsonObject
         */
        void querySucceed(JSONObject jsonObject);
    }
}
