/*
 * Sends each HomeApi request through the Retrofit service from HttpClient.getInstance() and wraps
 * it in the same RxJava chain. onErrorReturn turns a failed request into a ResultBean built by
 * ErrorHandle, and a filter from BaseModelImpl then decides which beans go on. The FAQ methods
 * also unwrap the payload, and the FAQ list numbers its titles. Methods that take an Observer set
 * the threads and subscribe at once; methods that return an Observable set no threads and leave
 * subscribing to the caller. The class holds no fields, and each call asks HttpClient for the
 * service again.
 */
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

public class HomeApiModelImpl extends BaseModelImpl implements HomeApiModel {

     /**
      * Delivers one page of FAQ entries as a list of JSON objects, with each title prefixed by its
      * place in that page.
      */
     @Override
     public void listFAQ(int pageNo, int pageSize, Observer<List<JSONObject>> observer) {
         // onErrorReturn comes before filter, so a request failure becomes a bean that
         // ObjectDataHandle judges like any reply; filter comes before both maps, so they only see
         // beans it keeps.
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .listFAQ(pageNo, pageSize)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new ObjectDataHandle())
                   .map(new Function<ResultBean, List<JSONObject>>() {
                       @Override
                       public List<JSONObject> apply(@NonNull ResultBean bean) throws Exception {
                           // The payload is itself an object whose "data" field holds the array;
                           // getString gives that field as JSON text, and parseArray turns it into
                           // a list. For a payload {"data":[{"title":"Fee"},{"title":"Tools"}]}
                           // the list holds two objects.
                           return JSON.parseArray(((JSONObject) bean.getData()).getString("data"),
                                                  JSONObject.class);
                       }
                   })
                   .map(new Function<List<JSONObject>, List<JSONObject>>() {
                       @Override
                       public List<JSONObject> apply(@NonNull List<JSONObject> jsonObjects) throws Exception {
                           // Counting restarts at 1 on every call because pageNo is not used here,
                           // so the first entry of page two is also numbered 1.
                           int index = 1;
                           for (JSONObject data : jsonObjects) {
                               // Rewrites each title in place: "Fee" becomes "1.Fee" and "Tools"
                               // becomes "2.Tools". An entry with no title gets "3.null", because
                               // getString returns null and string concatenation prints it as
                               // "null".
                               data.put("title", index + "." + data.getString("title"));
                               index++;
                           }
                           // Returns the same list object with its titles changed; an empty page
                           // passes through as an empty list.
                           return jsonObjects;
                       }
                   })
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
    }

     /**
      * Delivers the payload of one FAQ entry as a JSONObject rather than the whole ResultBean.
      */
     @Override
     public void queryFAQInfo(long id, Observer<JSONObject> observer) {
         // subscribeOn runs the request on an IO thread, and observeOn moves onNext, onError and
         // onComplete to the Android main thread, so the observer may update views directly; the
         // later Observer methods use the same pair.
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryFAQInfo(id)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new ObjectDataHandle())
                   .map(new Function<ResultBean, JSONObject>() {
                       @Override
                       public JSONObject apply(@NonNull ResultBean bean) throws Exception {
                           // The cast assumes the payload was parsed as a JSON object; if it holds
                           // some other type, the cast throws and the observer receives onError
                           // instead of onNext.
                           return (JSONObject) bean.getData();
                       }
                   })
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
    }

     /**
      * Same chain as queryFAQInfo, but it sends HomeApi.queryStudyInfo; the observer gets the
      * payload object.
      */
     @Override
     public void queryStudyInfo(long id, Observer<JSONObject> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryStudyInfo(id)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new ObjectDataHandle())
                   .map(new Function<ResultBean, JSONObject>() {
                       @Override
                       public JSONObject apply(@NonNull ResultBean bean) throws Exception {
                           // Only beans kept by ObjectDataHandle reach this cast.
                           return (JSONObject) bean.getData();
                       }
                   })
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
    }

     /**
      * Same chain as queryFAQInfo for HomeApi.queryHelperInfo, delivering the payload object for
      * this id.
      */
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

     /**
      * Same chain as queryFAQInfo for HomeApi.queryNewsInfo, delivering the payload object for
      * this id.
      */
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
      * Uses DataHandle instead of ObjectDataHandle and has no map, so the observer gets the whole
      * ResultBean rather than its payload.
      */
     @Override
     public void submitTickling(long userId, String content, String picture, int userType, Observer<ResultBean> observer) {
         // userId, content, picture and userType go to the request as given; none of them is
         // checked here, so a null content or picture reaches the request unchanged.
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .submitTickling(userId, content, picture, userType)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
    }

     /**
      * No subscribeOn, observeOn or subscribe is applied here. The caller must choose the threads
      * and subscribe, and it may combine this Observable with others first.
      */
     @Override
     public Observable<ResultBean> getBanner(String page, String pageSize) {
         // The error bean from ErrorHandle still passes through DataHandle, so a caller that
         // merges several of these Observables gets request failures as filtered items, not as
         // stream errors.
         return HttpClient.getInstance().getRetrofitService(HomeApi.class)
                          .getBanner(page, pageSize)
                          .onErrorReturn(new ErrorHandle<>())
                          .filter(new DataHandle());
     }

     /**
      * Same shape as getBanner, adding the top value ahead of the paging strings; all three are
      * passed through unchanged.
      */
     @Override
     public Observable<ResultBean> getHomeBanner(String top, String page, String pageSize) {
         return HttpClient.getInstance().getRetrofitService(HomeApi.class)
                          .getHomeBanner(top, page, pageSize)
                          .onErrorReturn(new ErrorHandle<>())
                          .filter(new DataHandle());
     }

     /**
      * The type and the paging values are strings and go to the three-argument getNewsList request
      * as given.
      */
     @Override
     public Observable<ResultBean> getNewsList(String type, String page, String pageSize) {
         return HttpClient.getInstance().getRetrofitService(HomeApi.class)
                          .getNewsList(type, page, pageSize)
                          .onErrorReturn(new ErrorHandle<>())
                          .filter(new DataHandle());
     }

     /**
      * Overload with the same name but a different request: it sends the paging values and no
      * type.
      */
     @Override
     public Observable<ResultBean> getNewsList(String page, String pageSize) {
         // Like the three-argument form, it sets no threads, so the caller subscribes and picks
         // the schedulers.
         return HttpClient.getInstance().getRetrofitService(HomeApi.class)
                          .getNewsList(page, pageSize)
                          .onErrorReturn(new ErrorHandle<>())
                          .filter(new DataHandle());
     }

     /**
      * Sends the same two-argument request as the Observable overload above, but it sets the IO
      * and main-thread schedulers and subscribes the observer itself.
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
     public Observable<ResultBean> getOrderNum(String role, String userId, String orderStatus) {
         // Passes role, userId and orderStatus as strings; the caller sets the threads and
         // subscribes.
         return HttpClient.getInstance().getRetrofitService(HomeApi.class)
                          .getOrderNum(role, userId, orderStatus)
                          .onErrorReturn(new ErrorHandle<>())
                          .filter(new DataHandle());
     }

     /**
      * Overload that leaves out the order status and calls the two-argument server request.
      */
     @Override
     public Observable<ResultBean> getOrderNum(String role, String userId) {
         // Filtered by DataHandle like the three-argument form, so both overloads hand back beans
         // of the same shape.
         return HttpClient.getInstance().getRetrofitService(HomeApi.class)
                          .getOrderNum(role, userId)
                          .onErrorReturn(new ErrorHandle<>())
                          .filter(new DataHandle());
     }

     @Override
     public Observable<ResultBean> getRate(String role, String userId) {
         // Same shape as getOrderNum with role and userId; nothing is sent through a scheduler
         // here.
         return HttpClient.getInstance().getRetrofitService(HomeApi.class)
                          .getRate(role, userId)
                          .onErrorReturn(new ErrorHandle<>())
                          .filter(new DataHandle());
     }

     /**
      * The user id and paging values go to the request as strings; the observer receives each
      * ResultBean that DataHandle keeps, on the main thread.
      */
     @Override
     public void queryExamList(String userId, String page, String pageSize, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryExamList(userId, page, pageSize)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * The id is passed unchanged as a string; the observer gets the whole ResultBean.
      */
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

     /**
      * Sends the paging values as given and delivers the kept ResultBean on the main thread.
      */
     @Override
     public void queryStudyDataList(String page, String pageSize, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryStudyDataList(page, pageSize)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * userId, examId, whenTime and tests go to the request as four strings, so the caller builds
      * the content of tests before calling.
      */
     @Override
     public void submitTopic(String userId, String examId, String whenTime, String tests, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .submitTopic(userId, examId, whenTime, tests)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     @Override
     public void queryHelperList(String page, String pageSize, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryStudyDataList(page, pageSize)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * The keyword reaches the request unchanged; an empty or null keyword is not checked here.
      */
     @Override
     public void helperSearch(String keyword, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .helperSearch(keyword)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * type, masterId and the paging values go to the request in this order, all as strings.
      */
     @Override
     public void queryRobLists(String type, String masterId, String page, String pageSize, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryRobLists(type, masterId, page, pageSize)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * Each call sends one grab request; nothing here stops a second call for the same order id.
      */
     @Override
     public void grabOrder(String orderId, String masterId, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .grabOrder(orderId, masterId)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * Looks up by order id only and delivers the kept ResultBean on the main thread.
      */
     @Override
     public void robDetail(String orderId, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .robDetail(orderId)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * isWork is passed as a string, so the caller picks the text the request expects.
      */
     @Override
     public void setWork(String userId, String isWork, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .setWork(userId, isWork)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * masterId and the paging values are passed unchanged; the observer gets the kept ResultBean.
      */
     @Override
     public void queryGrabMyLists(String masterId, String page, String pageSize, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryGrabMyLists(masterId, page, pageSize)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * The one-argument form sends HomeApi.receiptOrder with the order id only.
      */
     @Override
     public void receiptOrder(String orderId, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .receiptOrder(orderId)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * The two-argument form calls the auto-receipt request and passes the user along with the
      * order id.
      */
     @Override
     public void receiptOrder(String orderId, String userNum, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .receiptAutoOrder(orderId, userNum)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * Sends the order id and the chosen master id together in one request.
      */
     @Override
     public void teamAssigns(String orderId, String masterId, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .teamAssigns(orderId, masterId)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * masterType, masterId, orderStatus and the paging values go to the request in this order,
      * all as strings.
      */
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

     /**
      * Takes the same parameters as queryMasterOrderList, except that the team id takes the place
      * of the master id.
      */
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
      * Sends HomeApi.orderCancel with the tail type and status, the note and the coordinates;
      * longitude and latitude are strings and are not checked here.
      */
     @Override
     public void editStatus(String orderId, String tailType, String tailStatus, String note, String longitude, String latitude, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .orderCancel(orderId, tailType, tailStatus, note, longitude, latitude)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * Looks up one order by its id; the observer gets the whole ResultBean, with no payload
      * unwrapping.
      */
     @Override
     public void queryOrderDetail(String orderId, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryOrderDetail(orderId)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * Looks up by order id and delivers the kept ResultBean on the main thread.
      */
     @Override
     public void statusTail(String orderId, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .statusTail(orderId)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * The map goes to the request as given, and this method does not copy it, so the caller
      * chooses every key and value.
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

     /**
      * Looks up by order id and delivers the kept ResultBean on the main thread.
      */
     @Override
     public void queryEvaluate(String orderId, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryEvaluate(orderId)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * Sends both userId and examId; the observer gets the kept ResultBean.
      */
     @Override
     public void queryGrade(String userId, String examId, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryGrade(userId, examId)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * Same parameters as queryGrade, sent to HomeApi.queryAnalysis.
      */
     @Override
     public void queryAnalysis(String userId, String examId, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryAnalysis(userId, examId)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * Only the user id is sent; the result arrives on the main thread.
      */
     @Override
     public void queryPass(String userId, Observer<ResultBean> observer) {
         HttpClient.getInstance().getRetrofitService(HomeApi.class)
                   .queryPass(userId)
                   .onErrorReturn(new ErrorHandle<>())
                   .filter(new DataHandle())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(observer);
     }

     /**
      * Like submitTail, the caller's map is passed straight to the request, and the kept
      * ResultBean goes to the observer on the main thread.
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
