/*
 * Builds and submits a registration from the form JSON given to register. One mutable map travels
 * down an RxJava chain: three upload steps run in turn, each wrapping a callback-based model call
 * in Observable.create and adding the returned photo URLs to the map; a map step then copies the
 * form values; the last step sends the map through the user model. The chain runs on the IO
 * scheduler and is observed on the Android main thread, so view callbacks run on the UI thread. An
 * error from any upload or from the register call ends the chain, skipping later steps.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.data.conf.Code;
import com.peltavik.shifu.mvp.contract.VerifyContract;
import com.peltavik.shifu.mvp.model.GeneralApiModel;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.GeneralApiModelImpl;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerifyPresenterImpl extends BasePresenterImpl implements VerifyContract.Presenter {
    /**
     * View that receives the register outcome; it is the same object handed to the base presenter.
     */
    private VerifyContract.View mView;
    /**
     * Used only for the final register request.
     */
    private UserApiModel mUserApiModel;
    /**
     * Used for all three photo upload steps.
     */
    private GeneralApiModel mGeneralApiModel;

    public VerifyPresenterImpl(VerifyContract.View view) {
        super(view);
        mView = view;
        mUserApiModel = new UserApiModelImpl();
        mGeneralApiModel = new GeneralApiModelImpl();
    }

    @Override
    public void register(JSONObject data) {
        // This empty map is the one instance every later step mutates and re-emits, so fields
        // added by earlier steps are still present at the register call. data is read inside each
        // step as that step runs on the IO thread, so the caller should not change it after
        // calling register.
        Observable.just(new HashMap<String, String>())
                .switchMap(new Function<Map<String, String>, ObservableSource<Map<String, String>>>() {//上传证件照
                    @Override
                    public ObservableSource<Map<String, String>> apply(@NonNull Map<String, String> fields) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
                            @Override
                            public void subscribe(@NonNull final ObservableEmitter<Map<String, String>> observableEmitter) throws Exception {
                                // The list order is hold, front, then later, and the URLs are
                                // serialized in the order updatePics returns them.
                                List<File> files = new ArrayList<>();
                                files.add(new File(data.getString("hold")));
                                files.add(new File(data.getString("front")));
                                files.add(new File(data.getString("later")));
                                // updatePics reports through an observer rather than returning a
                                // stream; each callback is relayed to this step's emitter, so the
                                // chain waits for the upload before the next step starts.
                                mGeneralApiModel.updatePics(files, new DisposableObserver<List<String>>() {
                                    @Override
                                    public void onNext(@NonNull List<String> strings) {
                                        // Each URL becomes an object with a single url key; for
                                        // URLs a and b the stored value is the JSON text
                                        // [{"url":"a"},{"url":"b"}].
                                        JSONArray array = new JSONArray();
                                        for(String s : strings){
                                            JSONObject temp = new JSONObject();
                                            temp.put("url",s);
                                            array.add(temp);
                                        }
                                        // Stored as JSON text rather than as an array because the
                                        // map only holds strings.
                                        fields.put("card_photo",array.toJSONString());
                                        observableEmitter.onNext(fields);
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        observableEmitter.onError(e);
                                    }

                                    @Override
                                    public void onComplete() {
                                        observableEmitter.onComplete();
                                    }
                                });
                            }
                        });
                    }
                })
                .switchMap(new Function<Map<String, String>, ObservableSource<Map<String, String>>>() {//上传相关照片
                    @Override
                    public ObservableSource<Map<String, String>> apply(@NonNull Map<String, String> fields) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
                            @Override
                            public void subscribe(@NonNull final ObservableEmitter<Map<String, String>> observableEmitter) throws Exception {
                                int type = data.getIntValue("type");
                                // Team accounts skip this upload and pass the map on unchanged, so
                                // correlation_photo is never set for them.
                                if (Code.USER_TYPE_TEAM.codeOf() == type) {
                                    observableEmitter.onNext(fields);
                                } else {
                                    JSONArray array = data.getJSONArray("licenses");
                                    // A missing or empty licenses array also skips the upload;
                                    // only a non-empty array starts one.
                                    if (array == null || array.isEmpty()) {
                                        observableEmitter.onNext(fields);
                                    } else {
                                        List<File> files = new ArrayList<>();
                                        for (int i = 0; i < array.size(); i++) {
                                            // Each licenses entry is read as a file path string.
                                            files.add(new File(array.getString(i)));
                                        }
                                        mGeneralApiModel.updatePics(files, new DisposableObserver<List<String>>() {
                                            @Override
                                            public void onNext(@NonNull List<String> strings) {
                                                JSONArray array = new JSONArray();
                                                for(String s : strings){
                                                    JSONObject temp = new JSONObject();
                                                    temp.put("url",s);
                                                    array.add(temp);
                                                }
                                                // Same url-object array shape as card_photo, under
                                                // its own key.
                                                fields.put("correlation_photo",array.toJSONString());
                                                observableEmitter.onNext(fields);
                                            }

                                            @Override
                                            public void onError(@NonNull Throwable e) {
                                                observableEmitter.onError(e);
                                            }

                                            @Override
                                            public void onComplete() {
                                                observableEmitter.onComplete();
                                            }
                                        });
                                    }
                                }
                            }
                        });

                    }
                })
                .switchMap(new Function<Map<String, String>, ObservableSource<Map<String, String>>>() {//上传头像
                    @Override
                    public ObservableSource<Map<String, String>> apply(@NonNull Map<String, String> fields) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
                            @Override
                            public void subscribe(@NonNull final ObservableEmitter<Map<String, String>> observableEmitter) throws Exception {
                                // Only one file is uploaded here, so the single URL string
                                // returned goes into photo as is, without the url-object wrapping.
                                mGeneralApiModel.updatePic(new File(data.getString("header")), new DisposableObserver<String>() {
                                    @Override
                                    public void onNext(@NonNull String string) {
                                        fields.put("photo",string);
                                        observableEmitter.onNext(fields);
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        observableEmitter.onError(e);
                                    }

                                    @Override
                                    public void onComplete() {
                                        observableEmitter.onComplete();
                                    }
                                });
                            }
                        });
                    }
                })
                .map(new Function<Map<String, String>, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(@NonNull Map<String, String> fields) throws Exception {
                        // type is read twice: as an int for the branch checks below and as its
                        // original string for the request field.
                        int type = data.getIntValue("type");
                        fields.put("type", data.getString("type"));
                        fields.put("phone", data.getString("phone"));
                        fields.put("password", data.getString("password"));
                        // province and city must be present as objects; if either is missing,
                        // getJSONObject yields null, the getString call throws, and the chain ends
                        // with an error.
                        fields.put("province", data.getJSONObject("province").getString("name"));
                        fields.put("city", data.getJSONObject("city").getString("name"));
                        JSONArray areaArray = data.getJSONArray("area");
                        String area = "";
                        // Each name is followed by a comma that the next step strips; for names A
                        // and B the loop builds A,B, and the stored area is A,B.
                        for (int i = 0; i < areaArray.size(); i++) {
                            area += areaArray.getJSONObject(i).getString("name") + ",";
                        }
                        // Needs at least one area entry: with none, area stays empty and
                        // substring(0, -1) throws, ending the chain with an error.
                        fields.put("area", area.substring(0, area.length() - 1));
                        JSONObject addr = data.getJSONObject("addr");
                        fields.put("address", addr.getString("address"));
                        fields.put("latitude", addr.getString("latitude"));
                        fields.put("longitude", addr.getString("longitude"));
                        // Only the USER_TYPE_PERSON type sends a car id and two id lists;
                        // ability_id comes from skill1 and standby_id from skill2, each joined
                        // like area and each needing a non-empty array for the same reason.
                        if (Code.USER_TYPE_PERSON.codeOf() == type) {
                            fields.put("car_id", data.getJSONObject("car").getString("id"));
                            JSONArray skill1Array = data.getJSONArray("skill1");
                            String ability_id = "";
                            for (int i = 0; i < skill1Array.size(); i++) {
                                ability_id += skill1Array.getJSONObject(i).getString("id") + ",";
                            }
                            fields.put("ability_id", ability_id.substring(0, ability_id.length() - 1));
                            JSONArray skill2Array = data.getJSONArray("skill2");
                            String standby_id = "";
                            for (int i = 0; i < skill2Array.size(); i++) {
                                standby_id += skill2Array.getJSONObject(i).getString("id") + ",";
                            }
                            fields.put("standby_id", standby_id.substring(0, standby_id.length() - 1));
                        }
                        // The type codes are compared as literals here. Codes 2 and 3 send the
                        // platform input as platform, code 4 sends the same input as team, and all
                        // three fill both linkman and tel_phone from link; code 1 sends only
                        // tel_phone, taken from linknum. Any other code adds none of these fields.
                        switch (type) {
                            case 2:
                            case 3:
                                fields.put("platform", data.getString("platform"));
                                fields.put("linkman", data.getString("link"));
                                fields.put("tel_phone", data.getString("link"));
                                break;
                            case 4:
                                fields.put("team", data.getString("platform"));
                                fields.put("linkman", data.getString("link"));
                                fields.put("tel_phone", data.getString("link"));
                                break;
                            case 1:
                                fields.put("tel_phone", data.getString("linknum"));
                                break;
                        }
                        // These two fields are added for every type.
                        fields.put("certification_name", data.getString("verifyname"));
                        fields.put("certification_card", data.getString("verifynumber"));
                        return fields;
                    }
                })
                .switchMap(new Function<Map<String, String>, ObservableSource<ResultBean>>() {//注册
                    @Override
                    public ObservableSource<ResultBean> apply(@NonNull Map<String, String> fields) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<ResultBean>() {
                            @Override
                            public void subscribe(@NonNull final ObservableEmitter<ResultBean> emitter) throws Exception {
                                // The ResultBean is relayed unchanged to the subscriber below,
                                // which decides between registerSucceed and registerFailure.
                                mUserApiModel.register(fields, new DisposableObserver<ResultBean>() {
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
                                });
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserverDialog<ResultBean>(this) {
                    @Override
                    public void onSucceed(ResultBean bean) {
                        mView.registerSucceed();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.registerFailure(code, msg);
                    }
                });
    }
}
