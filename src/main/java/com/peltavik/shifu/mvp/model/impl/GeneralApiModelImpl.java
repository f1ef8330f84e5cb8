/*
 * Wraps the GeneralApi requests in RxJava chains that deliver results to a caller-supplied
 * Observer instead of returning them. Each chain sends a request, turns a failure into a
 * ResultBean through ErrorHandle, passes on only beans accepted by ObjectDataHandle or
 * ArrayDataHandle, and maps the bean's data to strings or JSON objects. Upstream work runs on the
 * io scheduler and events arrive on the Android main thread. The two upload methods first compress
 * images, then bridge the inner upload into the outer stream with Observable.create. No state is
 * kept between calls.
 */
package com.peltavik.shifu.mvp.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liux.framework.http.HttpClient;
import com.liux.framework.http.HttpUtil;
import com.peltavik.shifu.base.BaseModelImpl;
import com.peltavik.shifu.data.api.GeneralApi;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.model.GeneralApiModel;
import com.peltavik.shifu.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;

public class GeneralApiModelImpl extends BaseModelImpl implements GeneralApiModel {
    @Override
    public void updatePic(File file, Observer<String> observer) {
        // Observable.just emits this single file, so the map and switchMap below run once, on the
        // io thread chosen by subscribeOn further down.
        Observable.just(file)
                .map(new Function<File, File>() {
                    @Override
                    public File apply(@NonNull File file) throws Exception {
                        // Compression happens before any network call; an exception thrown here
                        // skips the upload and reaches the observer's onError.
                        return FileUtils.compressImage(file);
                    }
                })
                .switchMap(new Function<File, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull final File file) throws Exception {
                        // Observable.create bridges the inner Retrofit chain into the outer
                        // stream, forwarding its four events unchanged through the emitter.
                        return Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(@NonNull final ObservableEmitter<String> emitter) throws Exception {
                                // The file is sent as one multipart part under the form field name
                                // file.
                                MultipartBody.Part filePart = HttpUtil.parsePart("file", file);
                                // onErrorReturn swaps a request failure for the ResultBean built
                                // by ErrorHandle, so the chain goes on to the filter; if
                                // ObjectDataHandle rejects that bean nothing reaches map, and the
                                // observer gets onComplete without any onNext.
                                HttpClient.getInstance()
                                        .getRetrofit()
                                        .create(GeneralApi.class)
                                        .uploadFile(filePart)
                                        .onErrorReturn(new ErrorHandle<ResultBean>())
                                        .filter(new ObjectDataHandle())
                                        .map(new Function<ResultBean, String>() {
                                            @Override
                                            public String apply(@NonNull ResultBean bean) throws Exception {
                                                // The cast assumes the accepted data is a
                                                // JSONObject, otherwise a ClassCastException goes to
                                                // onError; a missing path gives null, which RxJava 2
                                                // turns into a NullPointerException error.
                                                return ((JSONObject) bean.getData()).getString("path");
                                            }
                                        })
                                        .subscribe(new Observer<String>() {
                                            @Override
                                            public void onSubscribe(@NonNull Disposable d) {
                                                // Handing the inner Disposable to the emitter means
                                                // disposing the outer subscription also cancels the
                                                // upload.
                                                emitter.setDisposable(d);
                                            }

                                            @Override
                                            public void onNext(@NonNull String string) {
                                                // Each path the inner chain emits goes straight to
                                                // the outer stream, whose observeOn then moves it to
                                                // the main thread.
                                                emitter.onNext(string);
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
                .subscribe(observer);
    }

    @Override
    public void updatePics(List<File> files, Observer<List<String>> observer) {
        // The whole list is emitted as one item, so the compression map and the switchMap each run
        // once for the batch.
        Observable.just(files)
                .map(new Function<List<File>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<File> files) throws Exception {
                        // Each file is replaced in place by its compressed version, so the
                        // caller's list itself ends up holding the compressed files; an empty list
                        // skips the loop.
                        for (int i = 0; i < files.size(); i++) {
                            files.set(i, FileUtils.compressImage(files.get(i)));
                        }
                        return files;
                    }
                })
                .switchMap(new Function<List<File>, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(@NonNull final List<File> files) throws Exception {
                        // Builds all parts first, then sends them in a single uploadFiles request.
                        return Observable.create(new ObservableOnSubscribe<List<String>>() {
                            @Override
                            public void subscribe(@NonNull final ObservableEmitter<List<String>> emitter) throws Exception {
                                List<MultipartBody.Part> fileParts = new ArrayList<>();
                                for (File file : files) {
                                    // Every part shares the field name file[], so all files travel
                                    // under one field in list order.
                                    fileParts.add(HttpUtil.parsePart("file[]", file));
                                }
                                // As in updatePic, a failure becomes an ErrorHandle bean and only
                                // beans accepted by ArrayDataHandle reach the map; a rejected bean
                                // ends the stream with onComplete alone.
                                HttpClient.getInstance()
                                        .getRetrofit()
                                        .create(GeneralApi.class)
                                        .uploadFiles(fileParts)
                                        .onErrorReturn(new ErrorHandle<ResultBean>())
                                        .filter(new ArrayDataHandle())
                                        .map(new Function<ResultBean, List<String>>() {
                                            @Override
                                            public List<String> apply(@NonNull ResultBean bean) throws Exception {
                                                List<String> result = new ArrayList<>();
                                                // Reads one path per array element in server order:
                                                // data [{"path":"a"},{"path":"b"}] yields ["a","b"];
                                                // a non-array data value raises a ClassCastException
                                                // delivered to onError.
                                                JSONArray array = (JSONArray) bean.getData();
                                                for (int i = 0; i < array.size(); i++) {
                                                    result.add(array.getJSONObject(i).getString("path"));
                                                }
                                                return result;
                                            }
                                        })
                                        .subscribe(new Observer<List<String>>() {
                                            @Override
                                            public void onSubscribe(@NonNull Disposable d) {
                                                // Lets disposal of the outer subscription reach the
                                                // inner upload, as in updatePic.
                                                emitter.setDisposable(d);
                                            }

                                            @Override
                                            public void onNext(@NonNull List<String> strings) {
                                                emitter.onNext(strings);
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
                .subscribe(observer);
    }

    @Override
    public void listCity(int pid, Observer<List<JSONObject>> observer) {
        // pid is passed unchanged to the request; the observer receives one list, or only
        // onComplete when ArrayDataHandle rejects the bean.
        HttpClient.getInstance()
                .getRetrofit()
                .create(GeneralApi.class)
                .listCity(pid)
                .onErrorReturn(new ErrorHandle<ResultBean>())
                .filter(new ArrayDataHandle())
                .map(new Function<ResultBean, List<JSONObject>>() {
                    @Override
                    public List<JSONObject> apply(@NonNull ResultBean bean) throws Exception {
                        // Serialising the JSONArray and parsing it again with JSONObject.class
                        // yields a List<JSONObject> matching the observer's type, one entry per
                        // array element.
                        return JSON.parseArray(((JSONArray) bean.getData()).toString(), JSONObject.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void listArea(int pid, Observer<List<JSONObject>> observer) {
        // Same chain as listCity, differing only in the request, which also carries pid.
        HttpClient.getInstance()
                .getRetrofit()
                .create(GeneralApi.class)
                .listArea(pid)
                .onErrorReturn(new ErrorHandle<ResultBean>())
                .filter(new ArrayDataHandle())
                .map(new Function<ResultBean, List<JSONObject>>() {
                    @Override
                    public List<JSONObject> apply(@NonNull ResultBean bean) throws Exception {
                        return JSON.parseArray(((JSONArray) bean.getData()).toString(), JSONObject.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Takes no arguments; otherwise the chain matches listCity, including the JSONArray round trip
     * into a List<JSONObject>.
     */
    @Override
    public void listMainSkill(Observer<List<JSONObject>> observer) {
        HttpClient.getInstance()
                .getRetrofit()
                .create(GeneralApi.class)
                .listMainSkill()
                .onErrorReturn(new ErrorHandle<ResultBean>())
                .filter(new ArrayDataHandle())
                .map(new Function<ResultBean, List<JSONObject>>() {
                    @Override
                    public List<JSONObject> apply(@NonNull ResultBean bean) throws Exception {
                        return JSON.parseArray(((JSONArray) bean.getData()).toString(), JSONObject.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void listReserveSkill(Observer<List<JSONObject>> observer) {
        // Same shape as listMainSkill, against the listReserveSkill request.
        HttpClient.getInstance()
                .getRetrofit()
                .create(GeneralApi.class)
                .listReserveSkill()
                .onErrorReturn(new ErrorHandle<ResultBean>())
                .filter(new ArrayDataHandle())
                .map(new Function<ResultBean, List<JSONObject>>() {
                    @Override
                    public List<JSONObject> apply(@NonNull ResultBean bean) throws Exception {
                        return JSON.parseArray(((JSONArray) bean.getData()).toString(), JSONObject.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void listCar(Observer<List<JSONObject>> observer) {
        // Same shape as listMainSkill, against the listCar request.
        HttpClient.getInstance()
                .getRetrofit()
                .create(GeneralApi.class)
                .listCar()
                .onErrorReturn(new ErrorHandle<ResultBean>())
                .filter(new ArrayDataHandle())
                .map(new Function<ResultBean, List<JSONObject>>() {
                    @Override
                    public List<JSONObject> apply(@NonNull ResultBean bean) throws Exception {
                        return JSON.parseArray(((JSONArray) bean.getData()).toString(), JSONObject.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getSinglePage(int type, Observer<JSONObject> observer) {
        // Gets the service through getRetrofitService instead of creating it from getRetrofit;
        // type is forwarded as given.
        HttpClient.getInstance()
                .getRetrofitService(GeneralApi.class)
                .getSinglePage(type)
                .onErrorReturn(new ErrorHandle<ResultBean>())
                .filter(new ObjectDataHandle())
                .map(new Function<ResultBean, JSONObject>() {
                    @Override
                    public JSONObject apply(@NonNull ResultBean bean) throws Exception {
                        // The data object is emitted as is; a value that is not a JSONObject
                        // causes a ClassCastException delivered to onError.
                        return (JSONObject) bean.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void queryServerPhone(Observer<String> observer) {
        // Reuses the single-page request with type 19 and extracts a phone-like run of text from
        // its content.
        HttpClient.getInstance()
                .getRetrofitService(GeneralApi.class)
                .getSinglePage(19)
                .onErrorReturn(new ErrorHandle<ResultBean>())
                .filter(new ObjectDataHandle())
                .map(new Function<ResultBean, String>() {
                    @Override
                    public String apply(@NonNull ResultBean bean) throws Exception {
                        JSONObject data = (JSONObject) bean.getData();
                        // A missing content field gives null, and Pattern.matcher then throws a
                        // NullPointerException that reaches onError.
                        String text = data.getString("content");
                        // Inside the brackets the | is literal, so the class accepts digits, '|'
                        // and '-' in runs of 8 to 15 characters.
                        Pattern pattern = Pattern.compile("[\\d|-]{8,15}");
                        Matcher matcher = pattern.matcher(text);
                        // find takes the first run and the quantifier is greedy: "Call
                        // 400-123-4567 now" gives "400-123-4567", and a run of 20 digits gives
                        // only its first 15; with no match, the thrown exception reaches onError.
                        if (matcher.find())
                            return matcher.group();
                        else
                            throw new NullPointerException("未配置热线电话");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getProvince(Observer<List<JSONObject>> observer) {
        // Provinces need no parameter; the chain mirrors listCity and yields a List<JSONObject>.
        HttpClient.getInstance()
                .getRetrofit()
                .create(GeneralApi.class)
                .getProvince()
                .onErrorReturn(new ErrorHandle<ResultBean>())
                .filter(new ArrayDataHandle())
                .map(new Function<ResultBean, List<JSONObject>>() {
                    @Override
                    public List<JSONObject> apply(@NonNull ResultBean bean) throws Exception {
                        return JSON.parseArray(((JSONArray) bean.getData()).toString(), JSONObject.class);
                    }
                })
                .map(new Function<List<JSONObject>, List<JSONObject>>() {
                    @Override
                    public List<JSONObject> apply(List<JSONObject> jsonObjectList){
                        return jsonObjectList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
