package com.peltavik.shifu.data.api;

import com.peltavik.shifu.data.bean.ResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeApi {

    /**
     * 推荐 定时器
     *
     * @return 数据
     */
    @FormUrlEncoded
    @POST("/api/order/roblists")
    Observable<ResultBean> queryRobLists(@Field("type") String type, @Field("master_id") String master_id,
                                         @Field("page") String page, @Field("page_size") String page_size);

    /**
     * 取消订单
     *
     * @param order_id    : 订单id
     * @param tail_type   : 轨迹类型
     * @param tail_status : 轨迹状态
     * @return 数据
     */
    @FormUrlEncoded
    @POST("/api/order/tailadd")
    Observable<ResultBean> orderCancel(@Field("order_id") String order_id, @Field("tail_type") String tail_type, @Field("tail_status") String tail_status,
                                       @Field("note") String note, @Field("longitude") String longitude, @Field("latitude") String latitude);

    /**
     * 接单
     *
     * @param master_id : 用户ID
     * @param order_id  : 订单Id
     * @return 数据
     */
    @FormUrlEncoded
    @POST("/api/order/grab")
    Observable<ResultBean> grabOrder(@Field("order_id") String order_id, @Field("master_id") String master_id);

    /**
     * 查询订单详情
     *
     * @param order_id : 订单Id
     * @return 订单数据 order:订单详情 client:客户信息 user_money:金额、积分 is_assign 1.显示指派、改派订单小按钮 2.不显示 has_assign 1.显示指派订单大按钮 2.不显示
     */
    @FormUrlEncoded
    @POST("/api/order/master_detail")
    Observable<ResultBean> queryOrderDetail(@Field("order_id") String order_id);

    /**
     * 接单
     *
     * @param order_id : 订单Id
     * @return 数据
     */
    @FormUrlEncoded
    @POST("/api/order/receipt")
    Observable<ResultBean> receiptOrder(@Field("order_id") String order_id);

    /**
     * 接单
     *
     * @param order_id        : 订单Id
     * @param master_user_id: 用户id
     * @return 数据
     */
    @FormUrlEncoded
    @POST("/api/order/receipt")
    Observable<ResultBean> receiptAutoOrder(@Field("order_id") String order_id, @Field("master_user_id") String master_user_id);

    /**
     * 订单状态
     *
     * @param master_type  : master_type= 1为用户ID  master_type= 2为商户ID
     * @param master_id    :
     * @param order_status : master_type= 1为用户ID  master_type= 2为商户ID
     * @return 订单数量等 1 待服务 2服务中 3已完成 4已拒单
     */
    @FormUrlEncoded
    @POST("/api/master_user/total")
    Observable<ResultBean> getOrderNum(@Field("master_type") String master_type, @Field("master_user_id") String master_id,
                                       @Field("order_status") String order_status);

    /**
     * 订单状态
     *
     * @param master_type : master_type= 1为用户ID  master_type= 2为商户ID
     * @param master_id   :
     * @return 订单数量等 1 待服务 2服务中 3已完成 4已拒单
     */
    @FormUrlEncoded
    @POST("/api/master_user/total")
    Observable<ResultBean> getOrderNum(@Field("master_type") String master_type, @Field("master_user_id") String master_id);

    /**
     * 城市评级
     *
     * @param master_type :master_type= 1为用户ID  master_type= 2为商户ID
     * @param master_id   :
     * @return 参考值 1.未评级 2.未评级L1-L6.城市名称 信用 职业资质认证
     */
    @FormUrlEncoded
    @POST("/api/master_user/rate")
    Observable<ResultBean> getRate(@Field("master_type") String master_type, @Field("master_user_id") String master_id);

    /**
     * 培训考试 —— 考试列表
     *
     * @param page:    1
     * @param page_size: 10
     */
    @FormUrlEncoded
    @POST("/api/Exam/lists")
    Observable<ResultBean> queryExamList(@Field("master_user_id") String id,
                                         @Field("page") String page, @Field("page_size") String page_size);

    /**
     * 培训考试 —— 考试列表
     */
    @FormUrlEncoded
    @POST("/api/Exam/testlist")
    Observable<ResultBean> queryTopicNum(@Field("exam_id") String exam_id);

    /**
     * 培训考试 —— 考试列表
     */
    @FormUrlEncoded
    @POST("/api/Exam/test_pass")
    Observable<ResultBean> queryPass(@Field("master_id") String master_id);

    /**
     * 培训考试 —— 考试列表
     *
     * @param exam_id   :考试类型
     * @param when_time :
     * @param tests     :
     *                  <p>
     *                  string(json object)
     *                  * @param1 考试id
     *                  * @param2 分值列表(json)["20","10","20"...]
     */
    @FormUrlEncoded
    @POST("/api/exam/useranswer")
    Observable<ResultBean> submitTopic(@Field("master_user_id") String master_user_id, @Field("exam_id") String exam_id, @Field("when_time") String when_time,
                                       @Field("tests") String tests);

    /**
     * 查询成绩
     *
     * @param master_user_id : 用户ID
     * @param exam_id        :考试id
     */
    @FormUrlEncoded
    @POST("/api/Exam/see_grade")
    Observable<ResultBean> queryGrade(@Field("master_user_id") String master_user_id, @Field("exam_id") String exam_id);

    /**
     * 查询分析
     *
     * @param master_user_id : 用户ID
     * @param exam_id        :考试id
     */
    @FormUrlEncoded
    @POST("/api/Exam/see_answer")
    Observable<ResultBean> queryAnalysis(@Field("master_user_id") String master_user_id, @Field("exam_id") String exam_id);

    /**
     * 订单列表 (技工)
     */
    @FormUrlEncoded
    @POST("/api/order/index")
    Observable<ResultBean> queryMasterOrderList(@Field("master_type") String master_type,
                                                @Field("master_id") String master_id, @Field("order_status") String order_status,
                                                @Field("page") String page, @Field("page_size") String page_size);

    /**
     * 订单列表 (商家/维修站)
     */
    @FormUrlEncoded
    @POST("/api/order/index")
    Observable<ResultBean> queryTeamOrderList(@Field("master_type") String master_type,
                                              @Field("team_id") String team_id, @Field("order_status") String order_status,
                                              @Field("page") String page, @Field("page_size") String page_size);

    /**
     * 查询订单评价
     *
     * @param order_id : 订单Id
     */
    @FormUrlEncoded
    @POST("/api/order_comment/detail")
    Observable<ResultBean> queryEvaluate(@Field("order_id") String order_id);

    /**
     * ------------------------------------------------教育数据------------------------------------------
     **/
    @FormUrlEncoded
    @POST("/api/Study/index")
    Observable<ResultBean> queryStudyDataList(@Field("page") String page,
                                              @Field("page_size") String page_size);

    /**
     * 教育推荐搜索
     *
     * @param title :搜索内容
     */
    @FormUrlEncoded
    @POST("/api/Study/kywords")
    Observable<ResultBean> helperSearch(@Field("title") String title);


    /**
     * 教育数据详情
     *
     * @param id :数据ID
     */
    @FormUrlEncoded
    @POST("/api/Study/detail")
    Observable<ResultBean> queryStudyInfo(@Field("id") long id);

    /**
     * ------------------------------------------------帮助数据------------------------------------------
     **/
    /**
     * 帮助列表
     *
     * @param page:    1
     * @param pagesize: 10
     */
    @FormUrlEncoded
    @POST("/api/faq/index")
    Observable<ResultBean> listFAQ(@Field("page") int page,
                                   @Field("pagesize") int page_size);


    /**
     * FAQ信息
     *
     * @param id :数据ID
     */
    @FormUrlEncoded
    @POST("/api/faq/detail")
    Observable<ResultBean> queryFAQInfo(@Field("id") long id);

    /**
     * 教育数据详情
     *
     * @param id :数据ID
     */
    @FormUrlEncoded
    @POST("/api/Study/detail")
    Observable<ResultBean> queryHelperInfo(@Field("id") long id);

    /**
     * ------------------------------------------------轮播图------------------------------------------
     **/
    @FormUrlEncoded
    @POST("/api/Consult/banner")
    Observable<ResultBean> getBanner(@Field("page") String page,
                                     @Field("page_size") String page_size);

    /**
     * ------------------------------------------------咨询------------------------------------------
     **/
    @FormUrlEncoded
    @POST("/api/Consult/lists")
    Observable<ResultBean> getNewsList(@Field("page") String page,
                                       @Field("page_size") String page_size);

    /**
     * ------------------------------------------------咨询------------------------------------------
     **/
    @FormUrlEncoded
    @POST("/api/Consult/lists")
    Observable<ResultBean> getNewsList(@Field("type") String type, @Field("page") String page,
                                       @Field("page_size") String page_size);


    /**
     * 新闻详情
     *
     * @param id :数据ID
     */
    @FormUrlEncoded
    @POST("/api/Consult/detail")
    Observable<ResultBean> queryNewsInfo(@Field("id") long id);

    /**
     * 接单的列表
     *
     * @param master_id : 用户ID
     */
    @FormUrlEncoded
    @POST("/api/order/orme")
    Observable<ResultBean> queryGrabMyLists(@Field("master_id") String master_id,
                                            @Field("page") String page, @Field("page_size") String page_size);


    /**
     * 查询轨迹
     *
     * @param order_id : 订单id
     */
    @FormUrlEncoded
    @POST("/api/order/taillists")
    Observable<ResultBean> statusTail(@Field("order_id") String order_id);


    /**
     * 上传轨迹
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("/api/order/tailadd")
    Observable<ResultBean> submitTail(@FieldMap Map<String, String> params);

    /**
     * 改变订单状态
     *
     * @param order_id     : 订单id
     * @param master_id    : 修改人ID
     * @param master_type  : 修改人类型 1骑手 2商家
     * @param order_status : 订单状态 1.待服务 2.正在服务 3.完成  4.拒绝
     */
    @FormUrlEncoded
    @POST("/api/order/edit_status")
    Observable<ResultBean> editStatus(@Field("order_id") String order_id, @Field("master_id") String master_id,
                                      @Field("master_type") String master_type, @Field("order_status") String order_status);

    //订单抢单设置
    @FormUrlEncoded
    @POST("/api/order/robtetail")
    Observable<ResultBean> robDetail(@Field("order_id") String order_id);

    /**
     * 修改状态
     *
     * @param id      : 用户Id
     * @param is_work : 2->工作
     */
    @FormUrlEncoded
    @POST("/api/master_user/work")
    Observable<ResultBean> setWork(@Field("id") String id, @Field("is_work") String is_work);

    /**
     * 提交投诉
     *
     * @param user_id:
     * @param content:
     * @param picture
     * @param user_type: 1 = 用户，2 = 技工
     */
    @FormUrlEncoded
    @POST("/api/Suggest/add")
    Observable<ResultBean> submitTickling(@Field("user_id") long user_id, @Field("content") String content, @Field("picture") String picture, @Field("user_type") int user_type);

    /**
     * 查询指派的用户
     *
     * @param team_id:      团队Id
     * @param user_lat:     lat
     * @param user_lng:     lng
     * @param orderno_jobs: 1.有待服务 2.没有待服务
     */
    @FormUrlEncoded
    @POST("/api/team/lists ")
    Observable<ResultBean> getAssignedMasterList(@FieldMap Map<String, String> params);


    /**
     * 更新或修改指派
     *
     * @param order_id  : 订单id
     * @param master_id : fenpei
     */
    @FormUrlEncoded
    @POST("/api/team/assigns")
    Observable<ResultBean> teamAssigns(@Field("order_id") String order_id, @Field("master_id") String master_id);

    /**
     * 首页轮播图
     *
     * @param top: 位置类型
     */
    @FormUrlEncoded
    @POST("/api/tab_picture/index")
    Observable<ResultBean> getHomeBanner(@Field("top") String top,
                                         @Field("page") String page, @Field("page_size") String page_size);

}
