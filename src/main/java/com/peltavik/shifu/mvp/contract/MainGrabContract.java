/*
 * Pairs a presenter with two user-scoped requests, one querying what the user can do and one
 * setting whether the user takes orders, with a view that has separate success and failure
 * callbacks for each; is_work is passed as a string.
 */
package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

/**
 * 实现Base接口
 * 定义业务
 */
public class MainGrabContract {
    /**
     * 实现Base.Presenter
     */
    public interface Presenter extends BaseContract.Presenter {

        /**
         * 我能做的
         * @param userId
         */
        void queryMine(String userId);


        /**
         * 设置是否接单
         * @param userId
         * @param is_work
         */
        void setWork(String userId, String is_work);

    }

    /**
     * 实现Base.View
     */
    public interface View extends BaseContract.View {
        void queryFailure(int code, String info);
        void querySucceed(ResultBean resultBean);

        void setFailure(int code, String info);
        void setSucceed(ResultBean resultBean);
    }
}
