package com.peltavik.shifu.mvp.model;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

/**
 * Some methods return an Observable for the caller to subscribe; others take an observer and
 * deliver results themselves.
 */
public interface HomeApiModel extends BaseContract.Model {
    Observable<ResultBean> getOrderNum(String role, String userId);
    
    /**
     * An overload that adds an order argument.
     */
    Observable<ResultBean> getOrderNum(String role, String userId, String order);

    Observable<ResultBean> getBanner(String type, String flag);

    Observable<ResultBean> getHomeBanner(String usrId, String type, String location);

    Observable<ResultBean> getRate(String userNum, String id);

    Observable<ResultBean> getNewsList(String type, String page);

    /**
     * Three getNewsList forms exist; the two-string form returning an Observable and the one
     * taking an observer differ only in how results are delivered.
     */
    Observable<ResultBean> getNewsList(String status, String page, String size);

    void getNewsList(String status, String page, Observer<ResultBean> observer);

    void helperSearch(String keyword, Observer<ResultBean> observer);

    void queryHelperList(String type, String page, Observer<ResultBean> observer);

    /**
     * Page and size are ints here, while the other lists take strings.
     */
    void listFAQ(int page, int size, Observer<List<JSONObject>> observer);

    void queryEvaluate(String id, Observer<ResultBean> observer);

    void queryGrade(String userNum, String role, Observer<ResultBean> observer);

    void queryPass(String userNum, Observer<ResultBean> observer);

    void queryAnalysis(String id, String role, Observer<ResultBean> observer);

    /**
     * The type is an int here.
     */
    void submitTickling(long id, String role, String userId, int type, Observer<ResultBean> observer);

    void queryHelperInfo(long id, Observer<JSONObject> observer);

    void queryStudyInfo(long id, Observer<JSONObject> observer);

    void queryNewsInfo(long id, Observer<JSONObject> observer);

    void queryFAQInfo(long id, Observer<JSONObject> observer);

    void queryTopicNum(String id, Observer<ResultBean> observer);

    void submitTopic(String title, String content, String id, String Type, Observer<ResultBean> observer);

    void queryExamList(String type, String page, String size, Observer<ResultBean> observer);

    void queryStudyDataList(String type, String page, Observer<ResultBean> observer);

    void queryRobLists(String id, String status, String page, String size, Observer<ResultBean> observer);

    void queryGrabMyLists(String id, String status, String page, Observer<ResultBean> observer);

    void grabOrder(String orderId, String grabId, Observer<ResultBean> observer);

    void receiptOrder(String orderId, Observer<ResultBean> observer);

    void teamAssigns(String teamNum, String grabIds, Observer<ResultBean> observer);

    /**
     * The order list of one technician (by master id) or of a team (by team id).
     */
    void queryMasterOrderList(String masterType, String masterId, String orderStatus, String page, String pageSize, Observer<ResultBean> observer);

    void queryTeamOrderList(String masterType, String teamId, String orderStatus, String page, String pageSize, Observer<ResultBean> observer);

    void queryOrderDetail(String id, Observer<ResultBean> observer);

    void robDetail(String id, Observer<ResultBean> observer);

    void statusTail(String id, Observer<ResultBean> observer);

    void submitTail(Map<String, String> map, Observer<ResultBean> observer);

    /**
     * imgs is one string rather than a list.
     */
    void editStatus(String role, String id, String orderId, String type, String remark, String imgs, Observer<ResultBean> observer);
    
    void getAssignedMasterList(Map<String, String> params, Observer<ResultBean> observer);
    
    void setWork(String workState, String userNum, Observer<ResultBean> observer);
    
    /**
     * An overload of receiptOrder that adds the user number.
     */
    void receiptOrder(String orderId, String userNum, Observer<ResultBean> observer);
}
