package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

/**
 * Income and order lists share one failure callback.
 */
public class MineIncomeContract {
        /**
         * 定义Presenter业务
         */
        public interface Presenter extends BaseContract.Presenter {
        	/**
        	 * 收入查询 列表
        	 * @param userId
        	 * @param userType
        	 * @param moneyType
        	 */
        	void queryIncome(String userId,String userType, String moneyType);
        	/**
        	 * 订单查询 列表
        	 * @param status
        	 * @param page
        	 * @param size
        	 */
        	void queryOrderList(String masterType,String userId,String status, String page, String size);
        }

        /**
         * 定义Base.View业务
         */
        public interface View extends BaseContract.View {
        	/**
        	 * 异常抛出
        	 * @param info
        	 */
            void queryFailure(String info);
            /**
             * Success of queryIncome.
             */
            void queryIncomeSucceed(ResultBean result);
            /**
             * Success of queryOrderList.
             */
            void queryOrderListSucc(ResultBean result);
        }
    }
