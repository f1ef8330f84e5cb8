/*
 * Loads a page of orders for the view from one of two home API endpoints. queryMasterOrderList and
 * queryTeamOrderList take the same five string arguments and pass them unchanged to the matching
 * model call. Both report through the same pair of view callbacks, so the view handles the two
 * lists with one code path.
 */
package com.peltavik.shifu.mvp.presenter;

import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.BillAllFContract;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;

/**
 * 已接订单
 */
public class BillAllFPresenterImpl extends BasePresenterImpl implements BillAllFContract.Presenter {

    /**
     * The view receives both list variants through the same queryOrderListSucceed callback.
     */
    private BillAllFContract.View mView;
    /**
     * Created once in the constructor and used by both list queries; the presenter never replaces
     * it.
     */
    private HomeApiModel mHomeApiModel;

    public BillAllFPresenterImpl(BillAllFContract.View view) {
        super(view);
        mView = view;
        mHomeApiModel = new HomeApiModelImpl();
    }

    @Override
    public void queryMasterOrderList(String masterType, String userId, String status,
                                     String page, String size) {
        // The paging values arrive as strings and are passed on without parsing or range checks,
        // so this presenter does not check page or size. The whole ResultBean reaches the view,
        // not just its data field.
        mHomeApiModel.queryMasterOrderList(masterType, userId, status, page, size, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                mView.queryOrderListSucceed(bean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(code, message);
            }
        });
    }
    /**
     * Same as queryMasterOrderList but on the second endpoint, so the view cannot tell which call
     * produced a result.
     */
    @Override
    public void queryTeamOrderList(String masterType, String userId, String status,
                                   String page, String size) {
        mHomeApiModel.queryTeamOrderList(masterType, userId, status, page, size, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean bean) {
                mView.queryOrderListSucceed(bean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(code, message);
            }
        });
    }
}
