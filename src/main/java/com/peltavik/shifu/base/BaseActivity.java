package com.peltavik.shifu.base;

import android.app.ProgressDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.Set;

/**
 * 基础Activity：跟踪请求，页面销毁时取消；请求期间显示进度框
 */
public abstract class BaseActivity extends com.liux.framework.base.BaseActivity implements BaseContract.View {

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private final Set<Object> mProgress = new HashSet<>();
    private ProgressDialog mProgressDialog;

    @Override
    public void showProgressBar(DisposableObserverDialog observer) {
        mProgress.add(observer == null ? mProgress : observer);
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中...");
        }
        if (!isFinishing() && !mProgressDialog.isShowing()) mProgressDialog.show();
    }

    @Override
    public void hideProgressBar(Disposable disposable) {
        mProgress.remove(disposable == null ? mProgress : disposable);
        if (mProgress.isEmpty() && mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    @Override
    public boolean isShowProgressBar() {
        return true;
    }

    @Override
    public void registerDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    public void unregisterDisposable(Disposable disposable) {
        mDisposables.delete(disposable);
    }

    @Override
    public void onDestroy() {
        mDisposables.dispose();
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
        super.onDestroy();
    }
}
