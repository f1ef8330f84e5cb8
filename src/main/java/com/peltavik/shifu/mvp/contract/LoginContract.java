/*
 * Pairs a presenter that logs in, with a flag for saving the user, and returns stored account
 * strings, with a view told of success or failure.
 */
package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;

public class LoginContract {
    public interface Presenter extends BaseContract.Presenter {

        void login(String userName, String userPasswd,boolean isSaveUser);

        String[] getAccount();

    }

    public interface View extends BaseContract.View {
        void loginSucceed();
        void loginFailure(int code, String msg);
    }
}
