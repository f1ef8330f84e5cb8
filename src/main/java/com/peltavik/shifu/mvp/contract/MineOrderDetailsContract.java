/*
 * Pairs a presenter that queries one page of orders for a master type, user id and status, all
 * passed as strings, with a view receiving the result bean or a failure message.
 */
package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

public class MineOrderDetailsContract {
    /**
     * 实现Base接口
     */
    public interface Presenter extends BaseContract.Presenter {

        void queryOrderList(String masterType, String userId, String status, String page, String size);

    }

    /**
     * 实现Base.View
     */
    public interface View extends BaseContract.View {
        void queryFailure(String info);
        void queryOrderListSucc(ResultBean result);

    }
}
