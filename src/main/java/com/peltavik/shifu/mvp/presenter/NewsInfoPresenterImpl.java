/*
 * Pairs the view with a HomeApiModel instance created in the constructor and keeps both in fields
 * for the presenter's methods.
 */
package com.peltavik.shifu.mvp.presenter;

import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.mvp.contract.NewsInfoContract;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;

public class NewsInfoPresenterImpl extends BasePresenterImpl implements NewsInfoContract.Presenter{

    private NewsInfoContract.View mView;
    private HomeApiModel mHomeApiModel;

    public NewsInfoPresenterImpl(NewsInfoContract.View mView) {
        super(mView);
        this.mView = mView;
        // Each presenter builds its own HomeApiModelImpl instance.
        mHomeApiModel = new HomeApiModelImpl();
    }

    @Override
    public void queryNews(String id) {

    }
}
