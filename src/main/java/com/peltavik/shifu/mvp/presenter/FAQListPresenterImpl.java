/*
 * Fills a help screen with the FAQ list from the home API model and a service phone number from
 * the general API model. The two queries do not depend on each other, so they can be called in
 * either order. Each uses an observer tied to this presenter and reports failure through the same
 * queryFailure callback. On success they use separate callbacks, one for the list and one for the
 * phone string.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.mvp.contract.FAQListContract;
import com.peltavik.shifu.mvp.model.GeneralApiModel;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.impl.GeneralApiModelImpl;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;

import java.util.List;

public class FAQListPresenterImpl extends BasePresenterImpl implements FAQListContract.Presenter {

    private FAQListContract.View mView;
    private GeneralApiModel mGeneralApiModel;
    private HomeApiModel mHomeApiModel;

    public FAQListPresenterImpl(FAQListContract.View view) {
        super(view);
        mView = view;
        mGeneralApiModel = new GeneralApiModelImpl();
        mHomeApiModel = new HomeApiModelImpl();
    }

    @Override
    public void queryFAQs() {
        // The arguments are fixed at 1 and Integer.MAX_VALUE, so the view receives one list from a
        // single call and this presenter does no paging.
        mHomeApiModel.listFAQ(1, Integer.MAX_VALUE, new DisposableObserverDialog<List<JSONObject>>(this) {
            @Override
            public void onSucceed(List<JSONObject> list) {
                mView.queryFAQsSucceed(list);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(code, message);
            }
        });

    }

    @Override
    public void queryPhone() {
        // The phone number arrives as a plain String and is passed to the view without formatting.
        mGeneralApiModel.queryServerPhone(new DisposableObserverDialog<String>(this) {
            @Override
            public void onSucceed(String phone) {
                mView.queryPhoneSucceed(phone);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(code, message);
            }
        });

    }
}
