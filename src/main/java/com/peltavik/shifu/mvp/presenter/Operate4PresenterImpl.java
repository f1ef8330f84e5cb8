/*
 * Presenter for an operation screen that sends a form map, picture files and SMS requests to three
 * API models and reports each outcome back to the view. Each public method makes one model call
 * whose observer is built with this presenter and turns the result into a success or failure call
 * on the view. submitTailWithCode chains SMS code verification in front of the form submission, so
 * the form is sent only after verification emits a result.
 */
package com.peltavik.shifu.mvp.presenter;

import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.OperatePicContract;
import com.peltavik.shifu.mvp.model.GeneralApiModel;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.GeneralApiModelImpl;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.List;
import java.util.Map;

public class Operate4PresenterImpl extends BasePresenterImpl implements OperatePicContract.Presenter {
    private OperatePicContract.View mView;
    private HomeApiModel mHomeApiModel;
    private GeneralApiModel mGeneralApiModel;
    private UserApiModel mUserApiModel;

    /**
     * The view is handed to the base class and also kept here for the callbacks; each presenter
     * creates its own model instances.
     */
    public Operate4PresenterImpl(OperatePicContract.View view) {
        super(view);
        this.mView = view;
        this.mHomeApiModel = new HomeApiModelImpl();
        this.mGeneralApiModel = new GeneralApiModelImpl();
        this.mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public void submitTail(Map<String, String> map) {
        if (map.size() < 0) return;
        // The map goes to the home model unchanged; a failure passes both status and message to
        // the view.
        mHomeApiModel.submitTail(map, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.submitTailSucceed(resultBean);
            }

            @Override
            public void onFailure(int status, String msg) {
                mView.submitTailFailure(status, msg);
            }
        });
    }

    @Override
    public void updatePic(File file) {
        // On success the view gets the single URL the model returns for the file; on failure only
        // the message reaches the view and the status code is dropped.
        mGeneralApiModel.updatePic(file, new DisposableObserverDialog<String>(this) {
            @Override
            public void onSucceed(String url) {
                mView.updatePicSucc(url);
            }

            @Override
            public void onFailure(int status, String msg) {
                mView.updatePicFailure(msg);
            }
        });
    }

    @Override
    public void updatePics(List<File> list) {
        // The whole list is uploaded in one model call, so the view receives one list of URLs or
        // one failure message for the batch.
        mGeneralApiModel.updatePics(list, new DisposableObserverDialog<List<String>>(this) {
            @Override
            public void onSucceed(List<String> urls) {
                mView.updatePicsSucc(urls);
            }

            @Override
            public void onFailure(int status, String msg) {
                mView.updatePicsFailure(msg);
            }
        });
    }

    @Override
    public void send(String mobile) {
        // The returned ResultBean is not given to the view, since sendSucceed takes no arguments;
        // failures keep status and message.
        mUserApiModel.sendSMS(mobile, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.sendSucceed();
            }

            @Override
            public void onFailure(int status, String msg) {
                mView.sendFailure(status, msg);
            }
        });
    }

    @Override
    public void submitTailWithCode(Map<String, String> stringMap, String mobile, String code) {
        // Observable.just emits one placeholder value only to start the chain on subscribe, and
        // that value is ignored. Example: verification emits a ResultBean, the second switchMap
        // then calls submitTail with stringMap, and its result reaches submitTailSucceed; if
        // verification signals an error, the second step never runs and the error goes straight to
        // the final observer.
        Observable.just("")
                .switchMap(str -> Observable.create(emitter -> mUserApiModel.verifyFixedSMS(mobile, code, new DisposableObserver<ResultBean>() {

                    // These adapter methods forward every callback of the model's observer to the
                    // emitter, turning the callback-style model call into an Observable that
                    // switchMap can chain.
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
                })))
                .switchMap(resultBean -> Observable.<ResultBean>create(emitter -> mHomeApiModel.submitTail(stringMap, new DisposableObserver<ResultBean>() {
                    // The verification result is not inspected: any item it emits starts the
                    // submission with the stringMap captured from the method arguments.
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
                })))
                .subscribe(new DisposableObserverDialog<ResultBean>(this) {
                    // This observer receives whatever the whole chain ends with, so an error from
                    // either the verification or the submission step arrives here.
                    @Override
                    public void onSucceed(ResultBean resultBean) {
                        mView.submitTailSucceed(resultBean);
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        mView.submitTailFailure(status, msg);
                    }
                });
    }
}
