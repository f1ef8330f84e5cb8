/*
 * Pairs a presenter that sends to a phone number and resets a password from that phone, a code and
 * the new password, with a view told of each step's outcome.
 */
package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;

public class ModifyPasswordContract {
    public interface Presenter extends BaseContract.Presenter {
        void send(String phone);
        void reset(String phone, String code, String password);
    }

    public interface View extends BaseContract.View {
        void sendSucceed();
        void sendFailure(int code, String info);

        void resetSucceed();
        void resetFailure(int code, String info);
    }
}
