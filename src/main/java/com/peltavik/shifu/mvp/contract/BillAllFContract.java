package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

/**
 * 实现Base接口
 * 定义业务
 */
public class BillAllFContract {

    /**
     * Both query methods take the same arguments; status carries one of the numeric codes listed
     * below, passed as a string.
     */
    public interface Presenter extends BaseContract.Presenter {
        /**
         *
         * @param masterType
         * @param userId
         * @param status  0等待商家响应 1进行中 2等待商家下单 3进行中（已下单） 4待评价 9已评价 6 未响应 7待上传维修凭证 5有退单申请
         * @param page
         * @param size
         */
        void queryMasterOrderList(String masterType, String userId, String status, String page, String size);
		/**
		 * Same signature as queryMasterOrderList; the user id is sent as the team id.
		 */
		void queryTeamOrderList(String masterType, String userId, String status, String page, String size);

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
		 * Delivers the order list result on success.
		 */
		void queryOrderListSucceed(ResultBean result);
    }
}
