package com.peltavik.shifu.mvp.presenter;

import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.RepasswordContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

/**
 * Password reset: sends the SMS code, then checks the code and sets the new password.
 */
public class RepasswordPresenterImpl extends BasePresenterImpl implements RepasswordContract.Presenter {

    private RepasswordContract.View mView;
    private UserApiModel mUserApiModel;

    public RepasswordPresenterImpl(RepasswordContract.View view) {
        super(view);
        mView = view;
        mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public void send(String phone) {
        mUserApiModel.sendSMS(phone, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.sendSucceed();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.sendFailure(code, msg);
            }
        });
    }

    @Override
    public void reset(String phone, String code, String password) {
        // edpass carries no code, so the code is checked first and the password set after it.
        Observable.<ResultBean>create(emitter -> mUserApiModel.verifySMS(phone, code, forward(emitter)))
                .switchMap(bean -> Observable.<ResultBean>create(emitter -> mUserApiModel.repassword(phone, password, forward(emitter))))
                .subscribe(new DisposableObserverDialog<ResultBean>(this) {
                    @Override
                    public void onSucceed(ResultBean resultBean) {
                        mView.resetSucceed();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.resetFailure(code, msg);
                    }
                });
    }

    private static DisposableObserver<ResultBean> forward(io.reactivex.ObservableEmitter<ResultBean> emitter) {
        return new DisposableObserver<ResultBean>() {
            @Override
            public void onNext(@NonNull ResultBean resultBean) {
                emitter.onNext(resultBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                emitter.onError(e);
            }

            @Override
            public void onComplete() {
                emitter.onComplete();
            }
        };
    }
}
