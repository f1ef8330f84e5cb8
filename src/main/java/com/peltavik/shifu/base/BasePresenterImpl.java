/*
 * Base presenter that keeps the View given at construction and returns it from getView.
 */
package com.peltavik.shifu.base;

public class BasePresenterImpl implements BaseContract.Presenter {
    private BaseContract.View mView;
    public BasePresenterImpl(BaseContract.View view) {
        mView = view;
    }
    @Override
    public BaseContract.View getView() {
        return mView;
    }
}
