/*
 * Pairs a presenter that requests payment details from a map of string parameters with a view that
 * receives either the result bean or a failure message.
 */
package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

import java.util.Map;

public interface DetailContract {
    interface Presenter extends BaseContract.Presenter{
        /**
         * 获取到支付详情
         * @param map
         */
        void queryPayMentDetail(Map<String,String> map);
    }
    interface View extends BaseContract.View{
        /**
         * 查询失败
         * @param msg
         */
        void queryFailure(String msg);

        /**
         * 查看详情成功
         * @param resultBean
         */
        void queryPayMentDetailSuccess(ResultBean resultBean);
    }
}
