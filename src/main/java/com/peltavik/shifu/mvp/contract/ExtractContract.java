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
         * @param token
         * @param amount
         * @param bank_name
         * @param bank_card
         * @param bank_user
         * @param bank_mobile
         */
        void applyExtract(String token, String amount, String bank_name, String bank_card, String bank_user, String bank_mobile);
        /**
         * 返回收入奖金
         * @param token
         * @param page
         * @param size
         */
        void queryIncome(String token, String page, String size);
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
