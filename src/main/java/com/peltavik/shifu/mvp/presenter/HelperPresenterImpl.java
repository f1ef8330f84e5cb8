/*
 * Loads help entries for a screen, either as a paged list or by keyword search, through one home
 * API model created in the constructor. Each call's observer passes the unwrapped data, or the
 * failure code and message, to the view.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.HelperContract;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;

public class HelperPresenterImpl extends BasePresenterImpl implements HelperContract.Presenter {

    private HelperContract.View mView;
    private HomeApiModel mHomeApiModel;

    public HelperPresenterImpl(HelperContract.View view) {
        super(view);
        this.mView = view;
        this.mHomeApiModel = new HomeApiModelImpl();
    }

    @Override
    public void queryHelperList(String page, String size) {
        mHomeApiModel.queryHelperList(page, size, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                // The paged list arrives as a JSONObject, while the search result below is cast to
                // JSONArray, so the two requests return differently shaped data.
                mView.querySucceed((JSONObject) resultBean.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(code, message);
            }
        });
    }

    @Override
    public void helperSearch(String keyword) {
        mHomeApiModel.helperSearch(keyword, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                // A search payload that is not a JSONArray throws ClassCastException inside
                // onSucceed instead of reaching helperSearchFailure.
                mView.helperSearchSucced((JSONArray) resultBean.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                mView.helperSearchFailure(code, message);
            }
        });
    }
}
