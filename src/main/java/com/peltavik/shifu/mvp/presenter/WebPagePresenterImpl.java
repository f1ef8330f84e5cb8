/*
 * Fetches one page of content by type and hands it to the web page view. getPage passes the type
 * to the general model's getSinglePage and relays to the view either the JSONObject on success or
 * the code and message on failure.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.mvp.contract.WebPageContract;
import com.peltavik.shifu.mvp.model.GeneralApiModel;
import com.peltavik.shifu.mvp.model.impl.GeneralApiModelImpl;

public class WebPagePresenterImpl extends BasePresenterImpl implements WebPageContract.Presenter {
    private WebPageContract.View mView;
    private GeneralApiModel mGeneralApiModel;

    public WebPagePresenterImpl(WebPageContract.View view) {
        super(view);
        mView = view;
        mGeneralApiModel = new GeneralApiModelImpl();
    }

    @Override
    public void getPage(int type) {
        // The observer is tied to this presenter, and the JSONObject goes to the view as received,
        // without being read here.
        mGeneralApiModel.getSinglePage(type, new DisposableObserverDialog<JSONObject>(this) {
            @Override
            public void onSucceed(JSONObject bean) {
                mView.getSucceed(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.getFailure(code, msg);
            }
        });
    }
}
