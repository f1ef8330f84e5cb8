/*
 * Presenter that submits a form map through the home model and reports the ResultBean, or the
 * failure status and message, to the view.
 */
package com.peltavik.shifu.mvp.presenter;

import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.OperateContract;
import com.peltavik.shifu.mvp.model.GeneralApiModel;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.impl.GeneralApiModelImpl;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;

import java.util.Map;

public class OperatePresenterImpl extends BasePresenterImpl implements OperateContract.Presenter {
    private OperateContract.View mView;
    private HomeApiModel mHomeApiModel;
    private GeneralApiModel mGeneralApiModel;

    /**
     * The view is passed to the base class and kept for callbacks; the general model is created
     * here but no method in this class calls it.
     */
    public OperatePresenterImpl(OperateContract.View view) {
        super(view);
        this.mView = view;
        this.mHomeApiModel = new HomeApiModelImpl();
        this.mGeneralApiModel = new GeneralApiModelImpl();
    }

    @Override
    public void submitTail(Map<String, String> map) {
        if (map.size() < 0) return;
        // The map reaches the model unchanged; the observer is built with this presenter and maps
        // the outcome onto submitTailSucceed or submitTailFailure.
        mHomeApiModel.submitTail(map, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.submitTailSucceed(resultBean);
            }

            @Override
            public void onFailure(int status, String msg) {
                mView.submitTailFailure(status, msg);
            }
        });
    }
}
