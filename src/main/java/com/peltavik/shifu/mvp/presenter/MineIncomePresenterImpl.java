/*
 * Backs an income view with two requests through one UserApiModel built in the constructor:
 * queryIncome fetches income totals, and queryOrderList builds a paged order query. Both send
 * failures to the same view method with only the message and drop the numeric code.
 */
package com.peltavik.shifu.mvp.presenter;

import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.MineIncomeContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

import java.util.HashMap;
import java.util.Map;

public class MineIncomePresenterImpl extends BasePresenterImpl implements MineIncomeContract.Presenter {

    private MineIncomeContract.View mView;
    private UserApiModel mUserApiModel;

    public MineIncomePresenterImpl(MineIncomeContract.View mView) {
        super(mView);
        this.mView = mView;
        mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public void queryIncome(String userId, String userType, String moneyType) {
        mUserApiModel.mineIncome(userId, userType, moneyType, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.queryIncomeSucceed(resultBean);
            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(message);
            }
        });
    }

    @Override
    public void queryOrderList(String type, String id, String orderState, String page, String pageSize) {
        // type decides which key carries id: "1" sends it as master_id, and any other value sends
        // it as team_id. The other five entries are the same in both branches, with money_type
        // fixed at "1". type must not be null, because equals is called on it. Example: type "2"
        // and id "9" give master_type=2 and team_id=9.
        Map<String, String> map=new HashMap<>();
        if(type.equals("1")){
            map.put("master_type",type);
            map.put("master_id",id);
            map.put("order_status",orderState);
            map.put("page",page);
            map.put("page_size",pageSize);
            map.put("money_type","1");
        }else{
            map.put("master_type",type);
            map.put("team_id",id);
            map.put("order_status",orderState);
            map.put("page",page);
            map.put("page_size",pageSize);
            map.put("money_type","1");
        }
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
