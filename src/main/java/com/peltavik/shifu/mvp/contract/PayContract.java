/*
 * Starts a payment through one of two channels. Each channel has its own success callback that
 * receives the ResultBean, but both share one failure callback that carries only a message.
 */
package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

public class PayContract {
    public interface View extends BaseContract.View {
        void payAlipaySucceed(ResultBean result);

        void payWechatPaySucceed(ResultBean result);

        void payFailure(String msg);
    }

    public interface Presenter extends BaseContract.Presenter {
        /**
         * The type, order number and pay type are passed as strings.
         */
        void payAlipay(String type, String orderNo, String payType);

        void payWechatPay(String type, String orderNo, String payType);
    }
}
