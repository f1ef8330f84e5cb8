/*
 * Submits text with optional pictures as one reactive chain. The local file paths are first
 * uploaded through the general API model, the returned URLs are turned into a JSON array string,
 * and that string is then passed to submitTickling with the user id and content. The upload must
 * finish first because the attachment field is built from its output; an upload error ends the
 * chain and reaches submitFailure without any submission. The work starts on an IO thread, and the
 * final result reaches the view on the Android main thread.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.TicklingContract;
import com.peltavik.shifu.mvp.model.GeneralApiModel;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.impl.GeneralApiModelImpl;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TicklingPresenterImpl extends BasePresenterImpl implements TicklingContract.Presenter {

    private TicklingContract.View mView;
    private GeneralApiModel mGeneralApiModel;
    private HomeApiModel mHomeApiModel;

    public TicklingPresenterImpl(TicklingContract.View view) {
        super(view);
        mView = view;

        mGeneralApiModel = new GeneralApiModelImpl();
        mHomeApiModel = new HomeApiModelImpl();
    }

    @Override
    public void submit(long userId, String content, List<String> files) {
        // Observable.just emits the whole list once, so the first switchMap runs its function a
        // single time for each call to submit.
        Observable.just(files).switchMap(new Function<List<String>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(@NonNull List<String> paths) throws Exception {
                return Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(@NonNull final ObservableEmitter<String> emitter) throws Exception {
                        // With no pictures the upload is skipped and the attachment field becomes
                        // the empty JSON array "[]", so the submission still happens.
                        if (paths == null || paths.isEmpty()) {
                            emitter.onNext(new JSONArray().toJSONString());
                            emitter.onComplete();
                        } else {
                            List<File> fileList = new ArrayList<>();
                            for (String path : paths) {
                                fileList.add(new File(path));
                            }
                            // The upload observer relays errors and completion to the emitter, so
                            // an upload failure reaches the final observer's onFailure and the
                            // submission never starts.
                            mGeneralApiModel.updatePics(fileList, new DisposableObserver<List<String>>() {
                                @Override
                                public void onNext(@NonNull List<String> t) {
                                    // Each returned URL becomes an object with a single url key;
                                    // for URLs a and b the emitted string is
                                    // [{"url":"a"},{"url":"b"}].
                                    JSONArray jsonArray = new JSONArray();
                                    for (String item : t) {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("url", item);
                                        jsonArray.add(jsonObject);

                                    }
                                    emitter.onNext(jsonArray.toJSONString());
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    emitter.onError(e);
                                }

                                @Override
                                public void onComplete() {
                                    emitter.onComplete();
                                }
                            });
                        }
                    }
                });
            }
        }).switchMap(new Function<String, ObservableSource<ResultBean>>() {
            @Override
            public ObservableSource<ResultBean> apply(@NonNull final String attachmentJSONArray) throws Exception {
                return Observable.create(new ObservableOnSubscribe<ResultBean>() {
                    @Override
                    public void subscribe(@NonNull final ObservableEmitter<ResultBean> emitter) throws Exception {
                        // This observer bridges the model's callback style into the emitter,
                        // forwarding the ResultBean, error and completion unchanged.
                        DisposableObserver<ResultBean> observer = new DisposableObserver<ResultBean>() {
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

                        // The user type 2 is passed with every submission.
                        mHomeApiModel.submitTickling(userId, content, attachmentJSONArray, 2, observer);
                    }
                });
            }
        }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserverDialog<ResultBean>(this) {
                    // The final observer is bound to this presenter and is the only place the view
                    // learns the outcome, on the main thread because of observeOn.
                    @Override
                    public void onSucceed(ResultBean bean) {
                        mView.submitSucceed();
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        mView.submitFailure(errorCode, error);
                    }
                });
    }
}
