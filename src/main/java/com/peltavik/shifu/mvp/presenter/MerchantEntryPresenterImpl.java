/*
 * Submits a merchant entry form: merchantAdd hands its six text fields unchanged to a UserApiModel
 * created in the constructor, and the outcome reaches the view as one of two calls that carry no
 * data.
 */
package com.peltavik.shifu.mvp.presenter;

import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.MerchantContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

/**
 * 类  名：商户入驻Presenter实现
 * 包  名：com.peltavik.shifu.mvp.presenter
 */
public class MerchantEntryPresenterImpl extends BasePresenterImpl implements MerchantContract.Presenter {

    private MerchantContract.View mView;
    private UserApiModel mUserApiModel;

    public MerchantEntryPresenterImpl(MerchantContract.View mView) {
        super(mView);
        this.mView = mView;
        mUserApiModel = new UserApiModelImpl();
    }
    @Override
    public void merchantAdd(String shopName, String name, String phone, String brand, String scope, String address) {
        // Neither callback passes on the ResultBean, the error code or the message, so the view
        // learns only whether the request succeeded or failed.
        mUserApiModel.merchantAdd(shopName, name, phone, brand, scope, address, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.merchantAddSuccess();
            }

            @Override
            public void onFailure(int code, String message) {
                mView.merchantFailed();
            }
        });
    }
}
