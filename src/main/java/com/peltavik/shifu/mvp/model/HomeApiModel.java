/*
 * Home, content, exam and order requests. Seven methods return an RxJava Observable of ResultBean,
 * which the caller subscribes to or combines; every other method is void and delivers its result
 * to a passed Observer. Content detail queries take a long id and deliver a JSONObject, the FAQ
 * list is paged by ints, and the other paged queries take page and size as strings.
 */
package com.peltavik.shifu.mvp.model;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

public interface HomeApiModel extends BaseContract.Model {
    Observable<ResultBean> getOrderNum(String role, String userId);
    
    /**
     * An overload that adds the order status.
     */
    Observable<ResultBean> getOrderNum(String role, String userId, String orderStatus);

    Observable<ResultBean> getBanner(String page, String pageSize);

    /**
     * Takes the same page and size strings as getBanner, preceded by a top string.
     */
    Observable<ResultBean> getHomeBanner(String top, String page, String pageSize);

    Observable<ResultBean> getRate(String role, String userId);

    Observable<ResultBean> getNewsList(String page, String pageSize);

    /**
     * Since every argument is a String, Java chooses the overload by arity alone. For example,
     * getNewsList("1", "10") reaches the two-argument form, while getNewsList("2", "1", "10")
     * treats "2" as the type, so swapping argument order fails silently.
     */
    Observable<ResultBean> getNewsList(String type, String page, String pageSize);

    /**
     * Shares its name and strings with the two-argument Observable form. It differs only by the
     * trailing Observer, which receives the result instead of a return value.
     */
    void getNewsList(String page, String pageSize, Observer<ResultBean> observer);

    void helperSearch(String keyword, Observer<ResultBean> observer);

    void queryHelperList(String page, String pageSize, Observer<ResultBean> observer);

    /**
     * Unlike the string-paged queries, this takes int page and size and delivers the list of
     * JSONObject items directly, not a ResultBean.
     */
    void listFAQ(int page, int size, Observer<List<JSONObject>> observer);

    void queryEvaluate(String id, Observer<ResultBean> observer);

    void queryGrade(String userId, String examId, Observer<ResultBean> observer);

    void queryPass(String userNum, Observer<ResultBean> observer);

    void queryAnalysis(String userId, String examId, Observer<ResultBean> observer);

    /**
     * Takes the picture as one String and adds a numeric userType. TicklingContract's submit holds
     * a list of paths and no type, so its implementation has to supply both values.
     */
    void submitTickling(long userId, String content, String picture, int userType, Observer<ResultBean> observer);

    /**
     * These four detail queries match, by name and long id, the queries in PageInfoContract's
     * Presenter, and each delivers a JSONObject.
     */
    void queryHelperInfo(long id, Observer<JSONObject> observer);

    void queryStudyInfo(long id, Observer<JSONObject> observer);

    void queryNewsInfo(long id, Observer<JSONObject> observer);

    void queryFAQInfo(long id, Observer<JSONObject> observer);

    void queryTopicNum(String id, Observer<ResultBean> observer);

    /**
     * The time and the tests are both passed as strings, after the user and exam ids.
     */
    void submitTopic(String userId, String examId, String whenTime, String tests, Observer<ResultBean> observer);

    void queryExamList(String userId, String page, String pageSize, Observer<ResultBean> observer);

    void queryStudyDataList(String page, String pageSize, Observer<ResultBean> observer);

    /**
     * A paged list filtered by a type string and a master id, with page and size as strings.
     */
    void queryRobLists(String type, String masterId, String page, String pageSize, Observer<ResultBean> observer);

    void queryGrabMyLists(String masterId, String page, String pageSize, Observer<ResultBean> observer);

    void grabOrder(String orderId, String masterId, Observer<ResultBean> observer);

    void receiptOrder(String orderId, Observer<ResultBean> observer);

    void teamAssigns(String orderId, String masterId, Observer<ResultBean> observer);

    /**
     * The order list of one technician (by master id) or of a team (by team id).
     */
    void queryMasterOrderList(String masterType, String masterId, String orderStatus, String page, String pageSize, Observer<ResultBean> observer);

    /**
     * Has the same shape as queryMasterOrderList, with a team id in the second position.
     */
    void queryTeamOrderList(String masterType, String teamId, String orderStatus, String page, String pageSize, Observer<ResultBean> observer);

    void queryOrderDetail(String id, Observer<ResultBean> observer);

    void robDetail(String id, Observer<ResultBean> observer);

    void statusTail(String id, Observer<ResultBean> observer);

    /**
     * The map's keys are chosen by the caller; nothing here fixes them.
     */
    void submitTail(Map<String, String> map, Observer<ResultBean> observer);

    /**
     * Adds a step to the order's timeline, through the cancel request.
     */
    void editStatus(String orderId, String tailType, String tailStatus, String note, String longitude, String latitude, Observer<ResultBean> observer);
    
    /**
     * Parameters go in as a caller-built string map, as with submitTail.
     */
    void getAssignedMasterList(Map<String, String> params, Observer<ResultBean> observer);
    
    void setWork(String userId, String isWork, Observer<ResultBean> observer);
    
    /**
     * This overload adds a user number to the single-id receiptOrder. Both take String ids, so the
     * number of strings passed before the Observer selects the form.
     */
    void receiptOrder(String orderId, String userNum, Observer<ResultBean> observer);
}
