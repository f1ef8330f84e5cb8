/*
 * Loads one page of orders by building the request map from the caller's type, id, status and
 * paging values, then forwards the whole response to the view.
 */
package com.peltavik.shifu.mvp.presenter;

import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.MineOrderDetailsContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

import java.util.HashMap;
import java.util.Map;

public class MineOrderDetailsPresenterImpl extends BasePresenterImpl implements MineOrderDetailsContract.Presenter {

    private MineOrderDetailsContract.View mView;
    private UserApiModel mUserApiModel;

    public MineOrderDetailsPresenterImpl(MineOrderDetailsContract.View mView) {
        super(mView);
        this.mView = mView;
        mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public void queryOrderList(String type,String id, String orderState, String page, String pageSize) {
        // type "1" sends id as master_id, and anything else sends it as team_id; the remaining
        // keys are the same. type must not be null, since equals is called on it.
        Map<String, String> map=new HashMap<>();
        if(type.equals("1")){
            map.put("master_type",type);
            map.put("master_id",id);
            map.put("order_status",orderState);
            map.put("page",page);
            map.put("page_size",pageSize);
        }else{
            map.put("master_type",type);
            map.put("team_id",id);
            map.put("order_status",orderState);
            map.put("page",page);
            map.put("page_size",pageSize);

        }
        // Put after the branch so money_type is "1" whichever id key was chosen. Example: type
        // "1", id "5", page "1" and size "10" give master_type=1, master_id=5, page=1,
        // page_size=10 and money_type=1.
        map.put("money_type","1");
        mUserApiModel.orderList(map, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.queryOrderListSucc(resultBean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(message);
            }
        });
    }


}
