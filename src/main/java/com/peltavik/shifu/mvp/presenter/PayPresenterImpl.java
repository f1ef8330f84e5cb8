/*
 * Presenter that requests Alipay and WeChat payment data for an order through the user model and
 * hands the ResultBean to the view. Both methods take the same three strings and pass them in the
 * same order; each success has its own view callback, while failures share payFailure.
 */
package com.peltavik.shifu.mvp.presenter;

import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.PayContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

/**
 * <pre>
 *     desc   : 支付相关
 * </pre>
 */
public class PayPresenterImpl extends BasePresenterImpl implements PayContract.Presenter {
    private PayContract.View mView;
    private UserApiModel mUserApiModel;

    public PayPresenterImpl(PayContract.View view) {
        super(view);
        this.mView = view;
        this.mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public void payAlipay(String type, String orderNo, String payType) {
        // type, orderNo and payType are forwarded unchanged; on failure only the message reaches
        // the view and the status code is dropped.
        mUserApiModel.payAlipay(type, orderNo, payType, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.payAlipaySucceed(resultBean);
            }

            @Override
            public void onFailure(int status, String msg) {
                mView.payFailure(msg);
            }
        });
    }

    @Override
    public void payWechatPay(String type, String orderNo, String payType) {
        // The WeChat request uses the model's weixinPay method; failures go to the same payFailure
        // callback as Alipay, so the view cannot tell which payment failed from the callback
        // alone.
        mUserApiModel.weixinPay(type, orderNo, payType, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.payWechatPaySucceed(resultBean);
            }

            @Override
            public void onFailure(int status, String msg) {
                mView.payFailure(msg);
            }
        });
    }
}
