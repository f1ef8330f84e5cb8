/*
 * Presenter for detail pages: each of four query methods asks the home model for one record by
 * numeric id and gets it back as a fastjson JSONObject. All four report to the same querySucceed
 * and queryFailure view callbacks, so the view cannot tell from the callback which query answered;
 * running two kinds of query at once on one presenter would mix their results.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.mvp.contract.PageInfoContract;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;

/**
 * <pre>
 *     desc   : 文章相关
 * </pre>
 */
public class PageInfoPresenterImpl extends BasePresenterImpl implements PageInfoContract.Presenter {
    private PageInfoContract.View mView;
    private HomeApiModel mHomeApiModel;

    public PageInfoPresenterImpl(PageInfoContract.View view) {
        super(view);
        this.mView = view;
        this.mHomeApiModel = new HomeApiModelImpl();
    }

    @Override
    public void queryFAQInfo(long id) {
        // The JSONObject is passed through without parsing, leaving field access to the view.
        mHomeApiModel.queryFAQInfo(id, new DisposableObserverDialog<JSONObject>(this) {
            @Override
            public void onSucceed(JSONObject resultBean) {
                mView.querySucceed(resultBean);
            }

            @Override
            public void onFailure(int status, String msg) {
                mView.queryFailure(status, msg);
            }
        });
    }

    @Override
    public void queryStudyInfo(long id) {
        // Differs from the FAQ query only in the model method called; the callbacks are identical.
        mHomeApiModel.queryStudyInfo(id, new DisposableObserverDialog<JSONObject>(this) {
            @Override
            public void onSucceed(JSONObject resultBean) {
                mView.querySucceed(resultBean);
            }

            @Override
            public void onFailure(int status, String msg) {
                mView.queryFailure(status, msg);
            }
        });
    }

    @Override
    public void queryHelperInfo(long id) {
        // Same callback pair again, so the view reads the helper record exactly as it reads the
        // other kinds.
        mHomeApiModel.queryHelperInfo(id, new DisposableObserverDialog<JSONObject>(this) {
            @Override
            public void onSucceed(JSONObject resultBean) {
                mView.querySucceed(resultBean);
            }

            @Override
            public void onFailure(int status, String msg) {
                mView.queryFailure(status, msg);
            }
        });
    }

    @Override
    public void queryNewsInfo(long id) {
        // Id values are passed unchecked; zero or negative ids reach the model as they are.
        mHomeApiModel.queryNewsInfo(id, new DisposableObserverDialog<JSONObject>(this) {
            @Override
            public void onSucceed(JSONObject resultBean) {
                mView.querySucceed(resultBean);
            }

            @Override
            public void onFailure(int status, String msg) {
                mView.queryFailure(status, msg);
            }
        });
    }
}
