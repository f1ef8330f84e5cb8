/*
 * Full-screen dialog with a translucent backdrop and no title; it tracks its requests but never
 * shows a progress indicator.
 */
package com.peltavik.shifu.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基础对话框：全屏半透明，无标题
 */
public class BaseDialog extends Dialog implements BaseContract.View {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public BaseDialog(Context context) {
        super(context);
        // The no-title feature is requested in the constructor because Android accepts window
        // features only before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
    }

    @Override
    public void show() {
        super.show();
        // Sizing runs on every show, after super.show(), so each display fills the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void showProgressBar(DisposableObserverDialog observer) {
    }

    @Override
    public void hideProgressBar(Disposable disposable) {
    }

    @Override
    public boolean isShowProgressBar() {
        return false;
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
        // clear() cancels the current requests but leaves the container usable, unlike dispose(),
        // so a dialog shown again can register new ones. This runs only when an owner calls
        // onDestroy, since Dialog has no such callback of its own.
        mDisposables.clear();
    }
}
