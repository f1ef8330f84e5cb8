/*
 * Loads everything the home page shows in one step, finds the device position, and sends location
 * updates to the user's record. queryHome takes its request parameters as JSON strings, combines
 * five home API calls into one JSONObject keyed by part, and delivers it to the view on the main
 * thread. location uses the shared location model singleton, and updataLocation passes a
 * caller-built map to the user API model. Apart from the three models created in the constructor,
 * no state is kept between calls.
 */
package com.peltavik.shifu.mvp.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.lbs.bean.PointBean;
import com.liux.framework.lbs.model.LBSModel;
import com.liux.framework.lbs.model.impl.AMapLBSModelImpl;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.MainHomeContract;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function5;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 首页的主Presenter
 */
public class MainHomePresenterImpl extends BasePresenterImpl implements MainHomeContract.Presenter {

    private MainHomeContract.View mView;
    private UserApiModel mUserApiModel;
    private LBSModel mLBSModel;
    private HomeApiModel mHomeApiModel;

    public MainHomePresenterImpl(MainHomeContract.View view) {
        super(view);
        this.mView = view;
        this.mUserApiModel = new UserApiModelImpl();
        this.mLBSModel = AMapLBSModelImpl.getInstance();
        this.mHomeApiModel = new HomeApiModelImpl();
    }

    @Override
    public void queryHome(HashMap<String, String> obj) {
        // The keys banner, news, orderNum and orderNum2 are each expected to hold a JSON object
        // string with the fields read below. banner and news need page and page_size. orderNum
        // needs master_type and master_user_id, and orderNum2 needs order_status as well.
        JSONObject banner = JSONObject.parseObject(obj.get("banner"));
        JSONObject news = JSONObject.parseObject(obj.get("news"));
        JSONObject orderNum = JSONObject.parseObject(obj.get("orderNum"));
        JSONObject orderNum2 = JSONObject.parseObject(obj.get("orderNum2"));

        // 合并五个请求的结果，rate 沿用 orderNum 的参数
        Observable.zip(
                mHomeApiModel.getHomeBanner("1", banner.getString("page"), banner.getString("page_size")),
                mHomeApiModel.getNewsList(news.getString("page"), news.getString("page_size")),
                mHomeApiModel.getOrderNum(orderNum.getString("master_type"), orderNum.getString("master_user_id")),
                mHomeApiModel.getOrderNum(orderNum2.getString("master_type"), orderNum2.getString("master_user_id"), orderNum2.getString("order_status")),
                mHomeApiModel.getRate(orderNum.getString("master_type"), orderNum.getString("master_user_id")),
                new Function5<ResultBean, ResultBean, ResultBean, ResultBean, ResultBean, JSONObject>() {
                    // zip calls this once, after each of the five requests has emitted its result.
                    // If any request errors, apply is not called and the combined stream ends with
                    // that error instead.
                    @Override
                    public JSONObject apply(@NonNull ResultBean banner_result,
                                            @NonNull ResultBean news_result,
                                            @NonNull ResultBean orderNum_result,
                                            @NonNull ResultBean orderNum2_result,
                                            @NonNull ResultBean rate_result) throws Exception {
                        // The keys mirror the input map plus rate. When all five requests succeed,
                        // the view receives banner, news, orderNum, orderNum2 and rate, each
                        // holding that request's raw data.
                        JSONObject jsonObject = new JSONObject();

                        jsonObject.put("banner", banner_result.getData());
                        jsonObject.put("news", news_result.getData());
                        jsonObject.put("orderNum", orderNum_result.getData());
                        jsonObject.put("orderNum2", orderNum2_result.getData());
                        jsonObject.put("rate", rate_result.getData());
                        return jsonObject;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserverDialog<JSONObject>(this) {
                    @Override
                    public void onSucceed(JSONObject resultBean) {
                        // Because of observeOn(AndroidSchedulers.mainThread()) above, this runs on
                        // the main thread, while the requests are subscribed on the io scheduler.
                        mView.querySucceed(resultBean);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        mView.queryFailure(code, message);
                    }
                });
    }

    @Override
    public void location() {
        mLBSModel.quickLocation(new DisposableObserverDialog<PointBean>(this) {
            @Override
            public void onSucceed(PointBean pointBean) {
                mView.locationSucceed(pointBean);
            }

            @Override
            public void onFailure(int code, String message) {
                // The code and message are logged under the tag map before the view is told, so a
                // location failure shows up in logcat even if the view ignores it.
                Log.e("map", "code = " + code + " , msg = " + message);
                mView.locationFailure(code, message);
            }
        });
    }

    @Override
    public void updataLocation(HashMap<String, String> obj) {
        // obj is sent exactly as the caller built it, with no id added here. By contrast,
        // LocationPresenterImpl.modifyLocation puts the user id into its map itself.
        mUserApiModel.editUser(obj, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                // The data is cast to String, so a payload of another type throws
                // ClassCastException inside onSucceed.
                mView.updataSucceed((String) resultBean.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                mView.updataFailure(code, message);
            }
        });
    }
}
