/*
 * Presenter that asks the home model for the evaluation of one order and hands the view either the
 * ResultBean or the failure status and message.
 */
package com.peltavik.shifu.mvp.presenter;

import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.Operate8Contract;
import com.peltavik.shifu.mvp.model.GeneralApiModel;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.impl.GeneralApiModelImpl;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;

public class Operate8PresenterImpl extends BasePresenterImpl implements Operate8Contract.Presenter {
    private Operate8Contract.View mView;
    private HomeApiModel mHomeApiModel;
    private GeneralApiModel mGeneralApiModel;

    public Operate8PresenterImpl(Operate8Contract.View view) {
        super(view);
        this.mView = view;
        this.mHomeApiModel = new HomeApiModelImpl();
        this.mGeneralApiModel = new GeneralApiModelImpl();
    }

    @Override
    public void queryEvaluate(String orderId) {
        // The order id reaches the model unchanged; no null or empty check is made here, and the
        // observer is built with this presenter.
        mHomeApiModel.queryEvaluate(orderId, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.querySucceed(resultBean);
            }

            @Override
            public void onFailure(int status, String msg) {
                mView.queryFailure(status, msg);
            }
        });
    }
}
