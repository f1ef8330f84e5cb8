/*
 * Submits a joining form. The seven form strings go to the user API model's masterToJoin in the
 * same order they arrive, and the view is told only whether the request succeeded.
 */
package com.peltavik.shifu.mvp.presenter;

import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.MasterToJoinContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

public class MasterToJoinImpl extends BasePresenterImpl implements MasterToJoinContract.Presenter {
    private MasterToJoinContract.View mView;
    private UserApiModel userApiModel;

    public MasterToJoinImpl(MasterToJoinContract.View view) {
        super(view);
        this.mView = view;
        this.userApiModel = new UserApiModelImpl();
    }

    @Override
    public void submitForm(String companyName, String name, String phone, String teamNum, String address, String scope, String install) {
        userApiModel.masterToJoin(companyName, name, phone, teamNum, address, scope, install, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                // Neither callback passes anything on. The ResultBean, the failure code and the
                // message are all dropped, so the view cannot show why a submission failed.
                mView.querySucceed();
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure();
            }
        });
    }
}
