/*
 * Loads withdrawal data and submits withdrawal requests for a user through the user model. Each of
 * the three methods makes one model call with a DisposableObserverDialog tied to this presenter.
 * Each success goes to a view method specific to that call, while failures from all three go to
 * the same getFailure method.
 */
package com.peltavik.shifu.mvp.presenter;

import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.WithdrawalContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

/**
 * des:  提现
 */
public class WithdrawalPresenterImpl extends BasePresenterImpl implements WithdrawalContract.Presenter {
    private WithdrawalContract.View mView;
    private UserApiModel mUserApiModel;

    public WithdrawalPresenterImpl(WithdrawalContract.View view) {
        super(view);
        mView = view;
        mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public void getWithdrawalList(String userId) {
        // The full ResultBean goes to the view; none of its contents are read here.
        mUserApiModel.getWithdrawalList(userId, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                mView.getWithdrawalListSuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.getFailure(code, msg);
            }
        });
    }

    @Override
    public void getWithdrawalRecordList(String userId) {
        // Same flow as the list request, differing only in the model call made and the success
        // callback used.
        mUserApiModel.getWithdrawalRecordList(userId, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                mView.getWithdrawalRecordListSuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.getFailure(code, msg);
            }
        });
    }

    @Override
    public void submitWithdrawalApply(String userId, String orderIds, String account, int payType) {
        // orderIds is passed through as one string and payType as an int; this method checks
        // neither before the request is made.
        mUserApiModel.submitWithdrawalApply(userId, orderIds, account, payType, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                mView.submitWithdrawalApplySuccess(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.getFailure(code, msg);
            }
        });
    }
}
