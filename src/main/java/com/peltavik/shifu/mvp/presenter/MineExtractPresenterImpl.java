/*
 * Loads income figures for a user: queryIncome forwards its three arguments to
 * UserApiModel.mineIncome and routes the outcome back to the view.
 */
package com.peltavik.shifu.mvp.presenter;

import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.MineExtractContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

public class MineExtractPresenterImpl extends BasePresenterImpl implements MineExtractContract.Presenter {

    private MineExtractContract.View mView;
    private UserApiModel mUserApiModel;

    public MineExtractPresenterImpl(MineExtractContract.View mView) {
        super(mView);
        this.mView = mView;
        mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public void queryIncome(String userId, String userType, String moneyType) {
        // The same request as MineIncomePresenterImpl's, so both screens share one income
        // endpoint.
        mUserApiModel.mineIncome(userId, userType, moneyType, new DisposableObserverDialog<ResultBean>(this){
            @Override
            public void onSucceed(ResultBean resultBean) {
                // The whole ResultBean goes to the view, which does any reading of its data.
                mView.queryIncomeSucceed(resultBean);
            }

            @Override
            public void onFailure(int code, String message) {
                // Unlike MineIncomePresenterImpl, this failure path passes the numeric code along
                // with the message, so the view can branch on it.
                mView.queryFailure(code, message);
            }
        });
    }


}
