package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

/**
 * 实现Base接口
 * 定义业务
 */
public class Operate8Contract {
    /**
     * 实现Base.Presenter
     */
    public interface Presenter extends BaseContract.Presenter {

        /**
         * Presenter querylist
         * @param orderId
         */
        void queryEvaluate(String orderId);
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
         * Success of queryEvaluate; failures go through queryFailure with a code.
         */
        void querySucceed(ResultBean resultBean);


    }
}
