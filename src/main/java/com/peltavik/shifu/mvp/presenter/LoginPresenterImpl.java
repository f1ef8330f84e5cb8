/*
 * Signs a user in and manages the remembered phone and password. login sends the credentials
 * through a user API model. On success it hands the returned JSON to the application presenter,
 * stores the credentials when asked, and then tells the view. getAccount reads back whatever the
 * config model holds.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.app.ApplicationEx;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.mvp.contract.LoginContract;
import com.peltavik.shifu.mvp.model.ConfigModel;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.ConfigModelImpl;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

public class LoginPresenterImpl extends BasePresenterImpl implements LoginContract.Presenter {

    private LoginContract.View mView;
    private ConfigModel mConfigModel;
    private UserApiModel mUserApiModel;

    public LoginPresenterImpl(LoginContract.View view) {
        super(view);
        this.mView = view;
        this.mConfigModel = ConfigModelImpl.getInstance();
        this.mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public String[] getAccount() {
        return mConfigModel.queryAccount();
    }

    @Override
    public void login(final String phone, final String password, final boolean save) {
        if (!save) {
            // This runs before the request is sent, so nulls are stored even if the login then
            // fails.
            mConfigModel.insertAccount(null, null);
        }

        mUserApiModel.login(phone, password, new DisposableObserverDialog<JSONObject>(this) {
            @Override
            public void onSucceed(JSONObject userBean) {
                // The application presenter receives the user JSON first, before the credentials
                // are saved and before loginSucceed is called.
                ApplicationEx.getAppPresenter().login(userBean);
                if (save) {
                    // Credentials are saved only after a successful login. When save is true and
                    // the login fails, the previously stored values are left as they were.
                    mConfigModel.insertAccount(phone, password);
                }
                mView.loginSucceed();
            }

            @Override
            public void onFailure(int code, String message) {
                mView.loginFailure(code, message);
            }
        });
    }
}
