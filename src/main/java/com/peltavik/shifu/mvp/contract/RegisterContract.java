/*
 * Two steps: send a code to a phone, then verify the phone together with that code. Each step
 * reports success with no data, or failure with a code and a message.
 */
package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;

public class RegisterContract {
    public interface View extends BaseContract.View {
        void sendSucceed();

        void sendFailure(int code, String msg);

        void verifySucceed();

        void verifyFailure(int code, String msg);
    }

    public interface Presenter extends BaseContract.Presenter {
        void send(String phone);

        void verify(String phone, String code);
    }
}
