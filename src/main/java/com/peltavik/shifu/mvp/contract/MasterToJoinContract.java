package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;

/**
 * 实现Base接口
 * 定义业务
 */
public class MasterToJoinContract {
    /**
     * 实现Base.Presenter
     */
    public interface Presenter extends BaseContract.Presenter {

        /**
         * 申请师傅
         * @param companyName
         * @param name
         * @param phone
         * @param teamNum
         * @param address
         * @param scope
         * @param install
         */
        void submitForm(String companyName, String name, String phone, String teamNum, String address, String scope, String install);
    }

    /**
     * 实现Base.View
     */
    public interface View extends BaseContract.View {

        /**
         * Failure of submitForm, with no code or message.
         */
        void queryFailure();

        /**
         * Success of submitForm, with no data.
         */
        void querySucceed();
    }

}
