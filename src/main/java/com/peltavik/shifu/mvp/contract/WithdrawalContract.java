/*
 * Fetches withdrawal entries and withdrawal records for a user number, and submits an application.
 * The two fetches have separate ResultBean success callbacks but share one failure callback with a
 * code and a message. The application has a success callback and no failure callback of its own.
 */
package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

public class WithdrawalContract {
    public interface View extends BaseContract.View {
        void getWithdrawalListSuccess(ResultBean result);

        void getWithdrawalRecordListSuccess(ResultBean result);

        void getFailure(int code, String msg);

        void submitWithdrawalApplySuccess(ResultBean resultBean);
    }

    public interface Presenter extends BaseContract.Presenter {
        void getWithdrawalList(String userNum);

        void getWithdrawalRecordList(String userNum);

        /**
         * The pay type is an int.
         */
        void submitWithdrawalApply(String userId, String orderIds, String account, int payType);
    }
}
