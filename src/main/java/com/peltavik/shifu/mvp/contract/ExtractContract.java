package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

/**
 * Withdrawal requests and income listing share one failure callback.
 */
public class ExtractContract {
    /**
     * 定义Presenter业务
     */
    public interface Presenter extends BaseContract.Presenter {
        /**
         * 申请提现
         * @param userId
         * @param userType
         * @param phone
         * @param totalPrice
         * @param payType
         * @param card
         */
        void applyExtract(String userId, String userType, String phone, String totalPrice, String payType, String card);
        /**
         * 返回收入奖金
         * @param userId
         * @param userType
         * @param moneyType
         */
        void queryIncome(String userId, String userType, String moneyType);
    }

    /**
     * 定义Base.View业务
     */
    public interface View extends BaseContract.View {
        /**
         * Shared failure callback for applyExtract and queryIncome, message only.
         */
        void queryFailure(String message);
        /**
         * 申请提现
         * @param result
         */
        void applyExtractSucc(ResultBean result);
        /**
         * 返回收入奖金
         * @param result
         */
        void queryIncomeSucceed(ResultBean result);
    }
}
