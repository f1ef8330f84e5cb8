/*
 * Groups the MVP interfaces: a Presenter hands out its View, and the View tracks subscription
 * disposables and a progress bar that request observers register, show and release.
 */
package com.peltavik.shifu.base;

import io.reactivex.disposables.Disposable;

/**
 * 作用：model和presenter内部各自的接口约束
 */
public class BaseContract {
    public interface Model {
    }

    public interface Presenter {
        BaseContract.View getView();
    }

    public interface View {
        public void showProgressBar(DisposableObserverDialog observer);

        public void hideProgressBar(Disposable disposable);

        public boolean isShowProgressBar();

        public void registerDisposable(Disposable disposable);

        public void unregisterDisposable(Disposable disposable);

        public void onDestroy();
    }
}
