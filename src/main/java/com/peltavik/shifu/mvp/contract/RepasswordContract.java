/*
 * Sends a code to a phone, then resets the password using the phone, code and new password. Each
 * step has a success callback with no data and a failure callback with a code.
 */
package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;

public class RepasswordContract {
    public interface View extends BaseContract.View {
        void sendSucceed();

        void sendFailure(int code, String msg);

        void resetSucceed();

        void resetFailure(int code, String msg);
    }

    public interface Presenter extends BaseContract.Presenter {
        void send(String phone);

        void reset(String phone, String code, String password);
    }
}
