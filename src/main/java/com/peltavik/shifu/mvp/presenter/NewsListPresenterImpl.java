/*
 * Loads news alone or together with banners. queryNews pages through the news list using a
 * callback. queryNewsAndBanner starts the banner and news requests as Observables, zips their
 * results into one JSONObject and delivers it on the Android main thread. Both methods report
 * failures with code and message.
 */
package com.peltavik.shifu.mvp.presenter;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.NewsListContract;
import com.peltavik.shifu.mvp.model.HomeApiModel;
import com.peltavik.shifu.mvp.model.impl.HomeApiModelImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class NewsListPresenterImpl extends BasePresenterImpl implements NewsListContract.Presenter{

    private NewsListContract.View mView;
    private HomeApiModel mHomeApiModel;

    public NewsListPresenterImpl(NewsListContract.View mView) {
        super(mView);
        this.mView = mView;
        mHomeApiModel = new HomeApiModelImpl();
    }

    @Override
    public void queryNews(String current, String page, String size) {
        // current is not sent; only page and size reach getNewsList.
        mHomeApiModel.getNewsList(page, size, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean resultBean) {
                mView.queryNewsSucceed((JSONObject) resultBean.getData());
            }
            @Override
            public void onFailure(int code, String message) {
                mView.queryNewsFailure(code,message);
            }
        });
    }

    @Override
    public void queryNewsAndBanner(HashMap<String, String> map) {

        // The map must hold "banner" and "news" entries, each a JSON string with page and
        // page_size, such as {"page":"1","page_size":"5"}, and each must parse to an object for
        // the calls below.
        JSONObject banjson = JSONObject.parseObject(map.get("banner"));
        JSONObject newjson = JSONObject.parseObject(map.get("news"));

        // These overloads return Observables instead of taking an observer, which lets zip combine
        // them.
        Observable<ResultBean> observableBanner = mHomeApiModel.getBanner(banjson.getString("page"), banjson.getString("page_size"));
        Observable<ResultBean> observableNews = mHomeApiModel.getNewsList(newjson.getString("page"), newjson.getString("page_size"));

        //zip操作符可以使多个Observable产生的数据通过指定的条件进行合并，又事件发射的顺序与不同Observable的发射
        // 速度有关，当其中一个点的数据全部都发射出来才会合并事件之间的数据，按顺序合并，合并后数据的数目是事件中
        // 数据最少的那个
        //第三个参数将多个Observable接收到的数据合并在一起，完成组合
        Observable.zip(observableBanner, observableNews, new BiFunction<ResultBean, ResultBean, JSONObject>() {
            @Override
            public JSONObject apply(@NonNull ResultBean resultBean, @NonNull ResultBean resultBean2) throws Exception {
                // The result has two keys, banner and news, each holding its response's data as
                // received. Neither ResultBean's status is checked here.
                JSONObject json = new JSONObject();
                json.put("banner", resultBean.getData());
                json.put("news", resultBean2.getData());
                return json;
            }
        }).subscribeOn( Schedulers.io() ).observeOn( AndroidSchedulers.mainThread() ).subscribe( new DisposableObserverDialog<JSONObject>(this) {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                mView.queryNewsAndBannerSucceed(jsonObject);

            }

            @Override
            public void onFailure(int code, String message) {
                mView.queryNewsAndBannerFailure(code,message);

            }
        } );
    }
}
