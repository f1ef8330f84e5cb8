/*
 * Base subscriber for presenter requests that shows no progress bar. It registers itself with the
 * presenter's View on start and unregisters on error or completion, so the View can track live
 * subscriptions. Each value goes to onSucceed. Errors are reduced to a status and a message and
 * pass through onGlobalFailure before onFailure.
 */
package com.peltavik.shifu.base;

import android.text.TextUtils;

import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.data.conf.Code;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

/**
 * 用于订阅数据
 */
public abstract class DisposableObserverCus<T> extends DisposableObserver<T> {
    private BaseContract.Presenter mPresenter;

    public DisposableObserverCus(BaseContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    protected void onStart() {
        mPresenter.getView().registerDisposable(this);
    }

    @Override
    public void onNext(@NonNull T t) {
        onSucceed(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // A ResultException keeps the server's status and message. Any other error is reported
        // under the API_ERROR code with its own message.
        if (e instanceof ResultBean.ResultException) {
            ResultBean resultBean = ((ResultBean.ResultException) e).getResultBean();
            onGlobalFailure(resultBean.getStatus(), resultBean.getMsg());
        } else onGlobalFailure(Code.API_ERROR.codeOf(), e.getMessage());
        mPresenter.getView().unregisterDisposable(this);
    }

    @Override
    public void onComplete() {
        mPresenter.getView().unregisterDisposable(this);
    }

    public void onGlobalFailure(int status, String msg) {
        // 10010：登录失效，已登录用户需重新登录
        if (status == 10010) {
            // Only a user that is present and prints as a non-empty string is sent to login.
            // onFailure still runs in every case.
            if (ApplicationEx.getAppPresenter().getUser() != null && !TextUtils.isEmpty(ApplicationEx.getAppPresenter().getUser().toString())) {
                ApplicationEx.getAppView().toLogin();
            }
        }
        onFailure(status, msg);
    }

    public abstract void onSucceed(T t);

    public abstract void onFailure(int status, String msg);

    /**
     * Both flags return true unless a subclass overrides them.
     */
    public boolean isBindDisposable() {
        return true;
    }

    public boolean isShowProgress() {
        return true;
    }
}
