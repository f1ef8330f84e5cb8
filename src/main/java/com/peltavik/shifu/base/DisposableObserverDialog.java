/*
 * Follows the same subscriber flow as DisposableObserverCus and also drives the View's progress
 * bar. On start it registers itself and, when the View allows it, asks the View to show the bar
 * for this observer. On error or completion it unregisters and then hides the bar. Server failures
 * go through onGlobalFailure, which sends a logged-in user to login on status 10010, then to
 * onFailure.
 */
package com.peltavik.shifu.base;

import android.text.TextUtils;

import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.data.conf.Code;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public abstract class DisposableObserverDialog<T> extends DisposableObserver<T> {
    private BaseContract.Presenter mPresenter;

    public DisposableObserverDialog(BaseContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    protected void onStart() {
        mPresenter.getView().registerDisposable(this);
        // The View's isShowProgressBar decides whether the bar appears, not this observer's
        // isShowProgress.
        if (mPresenter.getView().isShowProgressBar()) {
            isBindDisposable();
            mPresenter.getView().showProgressBar(this);
        }
    }

    @Override
    public void onNext(@NonNull T t) {
        onSucceed(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Errors map as in DisposableObserverCus: a ResultException keeps the server status and
        // message, and anything else becomes API_ERROR.
        if (e instanceof ResultBean.ResultException) {
            ResultBean resultBean = ((ResultBean.ResultException) e).getResultBean();
            onGlobalFailure(resultBean.getStatus(), resultBean.getMsg());
        } else onGlobalFailure(Code.API_ERROR.codeOf(), e.getMessage());
        // The failure has already been reported at this point, so onFailure runs while the bar is
        // still shown.
        mPresenter.getView().unregisterDisposable(this);
        mPresenter.getView().hideProgressBar(this);
    }

    @Override
    public void onComplete() {
        mPresenter.getView().unregisterDisposable(this);
        mPresenter.getView().hideProgressBar(this);
    }

    public void onGlobalFailure(int status, String msg) {
        // 10010：登录失效，已登录用户需重新登录
        if (status == 10010) {
            // The redirect needs a user whose printed form is non-empty. The status reaches
            // onFailure either way.
            if (ApplicationEx.getAppPresenter().getUser() != null && !TextUtils.isEmpty(ApplicationEx.getAppPresenter().getUser().toString())) {
                ApplicationEx.getAppView().toLogin();
            }
        }
        onFailure(status, msg);
    }

    public abstract void onSucceed(T t);

    public abstract void onFailure(int status, String msg);

    public boolean isBindDisposable() {
        return true;
    }

    public boolean isShowProgress() {
        return true;
    }
}
