package com.peltavik.shifu.mvp.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.liux.framework.http.HttpClient;
import com.peltavik.shifu.base.BaseModelImpl;
import com.peltavik.shifu.data.api.HomeApi;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.model.HomeApiModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Each method builds a fresh service from the shared HttpClient, and all of them share one error
 * and filter pipeline.
 */
public class HomeApiModelImpl extends BaseModelImpl implements HomeApiModel {

     /**
      * Loads one page of FAQ entries and prefixes each title with its one-based position in the
      * page.
      */
     @Override
     public void listFAQ(int pageNo, int pageSize, Observer<List<JSONObject>> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .listFAQ(pageNo, pageSize)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new ObjectDataHandle())
                   .map(new Function<ResultBean, List<JSONObject>>() {
                       @Override
                       public List<JSONObject> apply(@NonNull ResultBean bean) throws Exception {
                           // The response data is itself an object whose "data" field holds the
                           // list as a JSON string, so it is parsed a second time here; a null or
                           // non-object data field fails with a cast or parse error delivered to
                           // the observer.
                           return JSON.parseArray(((JSONObject) bean.getData()).getString("data"),
                                                  JSONObject.class);
                       }
                   })
                   .map(new Function<List<JSONObject>, List<JSONObject>>() {
                       @Override
                       public List<JSONObject> apply(@NonNull List<JSONObject> jsonObjects) throws Exception {
                           // Numbering starts at 1 on every page, so page two shows "1.", "2."
                           // again rather than continuing from the previous page.
                           int index = 1;
                           // An empty list passes through unchanged and reaches the observer as an
                           // empty list.
                           for (JSONObject data : jsonObjects) {
                               // The title is rewritten in place; a missing title becomes the text
                               // "null" after the prefix, for example "3.null".
                               data.put("title", index + "." + data.getString("title"));
                               index++;
                           }
                           return jsonObjects;
                       }
                   })
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
    }

     /**
      * Emits the FAQ detail object on the main thread, or nothing if the filter rejects the
      * response.
      */
     @Override
     public void queryFAQInfo(long id, Observer<JSONObject> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryFAQInfo(id)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new ObjectDataHandle())
                   .map(new Function<ResultBean, JSONObject>() {
                       @Override
                       public JSONObject apply(@NonNull ResultBean bean) throws Exception {
                           // Returns the data object itself without copying; a non-object data
                           // value fails here with a ClassCastException.
                           return (JSONObject) bean.getData();
                       }
                   })
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
    }

     @Override
     public void queryStudyInfo(long id, Observer<JSONObject> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryStudyInfo(id)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new ObjectDataHandle())
                   .map(new Function<ResultBean, JSONObject>() {
                       @Override
                       public JSONObject apply(@NonNull ResultBean bean) throws Exception {
                           return (JSONObject) bean.getData();
                       }
                   })
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
    }

     @Override
     public void queryHelperInfo(long id, Observer<JSONObject> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryHelperInfo(id)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new ObjectDataHandle())
                   .map(new Function<ResultBean, JSONObject>() {
                       @Override
                       public JSONObject apply(@NonNull ResultBean bean) throws Exception {
                           return (JSONObject) bean.getData();
                       }
                   })
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
    }

     @Override
     public void queryNewsInfo(long id, Observer<JSONObject> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryNewsInfo(id)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new ObjectDataHandle())
                   .map(new Function<ResultBean, JSONObject>() {
                       @Override
                       public JSONObject apply(@NonNull ResultBean bean) throws Exception {
                           return (JSONObject) bean.getData();
                       }
                   })
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
    }

     /**
      * Delivers the whole result bean, not only its data, once the data filter accepts it.
      */
     @Override
     public void submitTickling(long id, String username, String content, int status, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .submitTickling(id, username, content, status)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
    }

     /**
      * Returns a cold observable with no schedulers set, so the caller picks the threads and
      * subscribing is what sends the request.
      */
     @Override
     public Observable<ResultBean> getBanner(String helperUuid, String momentType) {
         return HttpClient.getInstance().getRetrofitService(HomeApi.class)
                          .getBanner(helperUuid, momentType)
                          .onErrorReturn(new ErrorHandle<>())
                          .filter(new DataHandle());
     }

     /**
      * Paging and flag values go to the server as strings exactly as given, with no validation
      * here.
      */
     @Override
     public Observable<ResultBean> getHomeBanner(String isActive, String momentType, String pageSize) {
         return HttpClient.getInstance().getRetrofitService(HomeApi.class)
                          .getHomeBanner(isActive, momentType, pageSize)
                          .onErrorReturn(new ErrorHandle<>())
                          .filter(new DataHandle());
     }

     /**
      * Same error handling and filtering as the other observable-returning calls, and no thread
      * switching.
      */
     @Override
     public Observable<ResultBean> getNewsList(String pageNum, String pageSize, String helperUuid) {
         return HttpClient.getInstance().getRetrofitService(HomeApi.class)
                          .getNewsList(pageNum, pageSize, helperUuid)
                          .onErrorReturn(new ErrorHandle<>())
                          .filter(new DataHandle());
     }

     /**
      * Overload with the same name but a different request: it sends the helper and moment type
      * and no paging values.
      */
     @Override
     public Observable<ResultBean> getNewsList(String helperUuid, String momentType) {
         return HttpClient.getInstance().getRetrofitService(HomeApi.class)
                          .getNewsList(helperUuid, momentType)
                          .onErrorReturn(new ErrorHandle<>())
                          .filter(new DataHandle());
     }

     /**
      * This overload subscribes itself on IO and the main thread, unlike the two above that return
      * an observable.
      */
     @Override
     public void getNewsList(String pageNum, String pageSize, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .getNewsList(pageNum, pageSize)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public Observable<ResultBean> getOrderNum(String appId, String helperId, String beginDate) {
         return HttpClient.getInstance().getRetrofitService(HomeApi.class)
                          .getOrderNum(appId, helperId, beginDate)
                          .onErrorReturn(new ErrorHandle<>())
                          .filter(new DataHandle());
     }

     /**
      * Overload that leaves out the app id and calls the two-argument server request.
      */
     @Override
     public Observable<ResultBean> getOrderNum(String helperId, String beginDate) {
         return HttpClient.getInstance().getRetrofitService(HomeApi.class)
                          .getOrderNum(helperId, beginDate)
                          .onErrorReturn(new ErrorHandle<>())
                          .filter(new DataHandle());
     }

     @Override
     public Observable<ResultBean> getRate(String pid, String appId) {
         return HttpClient.getInstance().getRetrofitService(HomeApi.class)
                          .getRate(pid, appId)
                          .onErrorReturn(new ErrorHandle<>())
                          .filter(new DataHandle());
     }

     @Override
     public void queryExamList(String id, String courseAttributeId, String examId, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryExamList(id, courseAttributeId, examId)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public void queryTopicNum(String id, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryTopicNum(id)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public void queryStudyDataList(String id, String courseAttributeId, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryStudyDataList(id, courseAttributeId)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public void submitTopic(String id, String viewId, String answerId, String examId, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .submitTopic(id, viewId, answerId, examId)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * Sends the same request as queryStudyDataList with the same arguments, so both callers
      * receive identical results.
      */
     @Override
     public void queryHelperList(String id, String courseAttributeId, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryStudyDataList(id, courseAttributeId)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public void helperSearch(String helperUuid, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .helperSearch(helperUuid)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public void queryRobLists(String helperUuid, String pageNum, String pageSize, String momentType, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryRobLists(helperUuid, pageNum, pageSize, momentType)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public void grabOrder(String momentBillNo, String helperUuid, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .grabOrder(momentBillNo, helperUuid)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public void robDetail(String pid, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .robDetail(pid)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public void setWork(String appId, String userType, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .setWork(appId, userType)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public void queryGrabMyLists(String helperId, String pageNum, String pageSize, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryGrabMyLists(helperId, pageNum, pageSize)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public void receiptOrder(String momentResultId, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .receiptOrder(momentResultId)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * The two-argument form calls the auto-receipt request and passes the remark along with the
      * result id.
      */
     @Override
     public void receiptOrder(String momentResultId, String queryRemark, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .receiptAutoOrder(momentResultId, queryRemark)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public void teamAssigns(String helperUuid, String momentResultId, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .teamAssigns(helperUuid, momentResultId)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public void queryMasterOrderList(String masterType, String masterId, String orderStatus, String page, String pageSize, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryMasterOrderList(masterType, masterId, orderStatus, page, pageSize)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public void queryTeamOrderList(String masterType, String teamId, String orderStatus, String page, String pageSize, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryTeamOrderList(masterType, teamId, orderStatus, page, pageSize)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * Sends the orderCancel request, passing every argument through in order.
      */
     @Override
     public void editStatus(String appId, String helperId, String orderId, String type, String content, String orderType, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .orderCancel(appId, helperId, orderId, type, content, orderType)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public void queryOrderDetail(String pid, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryOrderDetail(pid)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public void statusTail(String momentResultId, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .statusTail(momentResultId)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * The map is handed to the request as given; its keys must match what the server expects.
      */
     @Override
     public void submitTail(Map<String, String> map, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .submitTail(map)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public void queryEvaluate(String momentResultId, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryEvaluate(momentResultId)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public void queryGrade(String appId, String helperUuid, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryGrade(appId, helperUuid)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public void queryAnalysis(String momentResultId, String beginDate, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryAnalysis(momentResultId, beginDate)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public void queryPass(String momentResultId, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryPass(momentResultId)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * Takes its request parameters from a caller-built map, the same way submitTail does.
      */
     @Override
     public void getAssignedMasterList(Map<String, String> map, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .getAssignedMasterList(map)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
    }
}
