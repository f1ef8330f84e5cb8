/*
 * Pairs a presenter that queries income for a user id, user type and money type with a view that
 * receives the result bean or a failure code and message.
 */
package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

   public class MineExtractContract {
        /**
         * 实现Base
         */
        public interface Presenter extends BaseContract.Presenter {
        	/**
        	 * 收入查询 列表
        	 * @param userId
        	 * @param userType
        	 * @param moneyType
        	 */
        	void queryIncome(String userId,String userType, String moneyType);
        }
        public interface View extends BaseContract.View {
            void queryFailure(int code,String info);
            void queryIncomeSucceed(ResultBean result);
        }
    }
