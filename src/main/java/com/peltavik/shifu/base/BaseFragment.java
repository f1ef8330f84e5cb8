package com.peltavik.shifu.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.Set;

/**
 * 基础Fragment：视图已建且可见时懒加载一次；跟踪请求，销毁时取消
 */
public abstract class BaseFragment extends Fragment implements BaseContract.View {

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private final Set<Object> mProgress = new HashSet<>();
    private ProgressDialog mProgressDialog;
    private boolean mViewCreated, mLoaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInitData(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onInitView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        if (savedInstanceState != null) onRestoreData(savedInstanceState);
        checkLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkLazyLoad();
    }

    private void checkLazyLoad() {
        if (mViewCreated && !mLoaded && getUserVisibleHint()) {
            mLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onSaveData(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mLoaded = false;
    }

    protected abstract void onInitData(Bundle savedInstanceState);

    protected abstract View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void onLazyLoad();

    protected abstract void onSaveData(Bundle outState);

    protected abstract void onRestoreData(Bundle savedInstanceState);

    public void refreshData() {
    }

    @Override
    public void showProgressBar(DisposableObserverDialog observer) {
        if (getActivity() == null) return;
        mProgress.add(observer == null ? mProgress : observer);
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("加载中...");
        }
        if (!mProgressDialog.isShowing()) mProgressDialog.show();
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
