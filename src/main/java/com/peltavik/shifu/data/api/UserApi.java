package com.peltavik.shifu.data.api;

import com.peltavik.shifu.data.bean.ResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for accounts, messages, withdrawals, teams and payments. Java parameter names
 * do not always match the wire keys: mine sends master_id as "id" and repassword sends mobile as
 * "phone". Always follow the Field annotation, not the parameter name. The register overloads and
 * the recordlist calls each share one path. Only the named field set or a free-form map tells them
 * apart, and a map overload sends only the keys the caller puts in. paymentDetail is a GET, so its
 * map becomes URL query parameters rather than a form body. Any null Field value is left out of the
 * request. The double latitude and longitude in the first register overload are written with
 * Java's default number format, for example 30.5, with no fixed precision.
 */
public interface UserApi {

    /**
     * 获取信息
     *
     * @param master_id : 获取修理师ID
     */
    @FormUrlEncoded
    @POST("/api/master_user/getone")
    Observable<ResultBean> mine(@Field("id") String master_id);


    /**
     * Sincerity gold订单
     *
     * @param master_user_id : 商户ID
     */
    @FormUrlEncoded
    @POST("/api/trust/add")
    Observable<ResultBean> sincerityGoldOrder(@Field("master_user_id") String master_user_id);

    /**
     * Sincerity gold订单
     *
     * @param master_user_id : 商户ID
     */
    @FormUrlEncoded
    @POST("/api/trust_config/money")
    Observable<ResultBean> queryMineSincerityGold(@Field("master_user_id") String master_user_id);

    /**
     * 设置 team  抢单权限
     *
     * @param id     : 用户Id
     * @param is_rob : 2->可抢单
     */
    @FormUrlEncoded
    @POST("/api/team/rob")
    Observable<ResultBean> setRob(@Field("id") String id, @Field("is_rob") String is_rob);

    //编辑信息
    @FormUrlEncoded
    @POST("/api/master_user/edit")
    Observable<ResultBean> editUser(@FieldMap Map<String, String> params);

    /**
     * 修改密码
     *
     * @param mobile:   1
     * @param password: 1
     */
    @FormUrlEncoded
    @POST("/api/master_user/edpass")
    Observable<ResultBean> repassword(@Field("phone") String mobile, @Field("password") String password);

    /**
     * 注册请求短信验证
     *
     * @param phone: 手机号
     */
    @FormUrlEncoded
    @POST("/api/Check_Code/getcodes")
    Observable<ResultBean> sendRegisterSMS(@Field("phone") String phone, @Field("type") int type);

    /**
     * 注销请求短信验证
     *
     * @param phone: 手机号
     */
    @FormUrlEncoded
    @POST("/api/Check_Code/getcode")
    Observable<ResultBean> sendSMS(@Field("phone") String phone);

    /**
     * 注册验证手机号与验证码是否都正确
     *
     * @param phone: 手机号
     * @param code:  验证码
     */
    @FormUrlEncoded
    @POST("/api/Check_Code/check_phone")
    Observable<ResultBean> verifyRegisterSMS(@Field("phone") String phone, @Field("code") String code);

    /**
     * 注销验证手机号与验证码是否都正确
     *
     * @param phone: 手机号
     * @param code:  验证码
     */
    @FormUrlEncoded
    @POST("/api/Check_Code/check_codes")
    Observable<ResultBean> verifyFinishSMS(@Field("phone") String phone, @Field("code") String code);

    /**
     * 验证手机号与验证码是否都正确
     *
     * @param phone: 手机号
     * @param code:  验证码
     */
    @FormUrlEncoded
    @POST("/api/Check_Code/check_code")
    Observable<ResultBean> verifySMS(@Field("phone") String phone, @Field("code") String code);

    /**
     * 账号登录
     *
     * @param phone:    手机号
     * @param password: 密码
     */
    @FormUrlEncoded
    @POST("/api/master_user/login")
    Observable<ResultBean> login(@Field("phone") String phone, @Field("password") String password,
                                 @Field("login_type") int login_type);

    /**
     * 查询更新版本
     *
     * @param type :骑手
     */
    @FormUrlEncoded
    @POST("/api/login/checkversion")
    Observable<ResultBean> getVersion(@Field("type") String type);

    /**
     * 待提现记录
     *
     * @param user_id :骑手ID
     */
    @FormUrlEncoded
    @POST("/api/present/masterporder")
    Observable<ResultBean> getWithdrawalList(@Field("user_id") String user_id);

    /**
     * 历史提现记录列表
     *
     * @param user_id :骑手ID
     */
    @FormUrlEncoded
    @POST("/api/present/recordlist")
    Observable<ResultBean> getWithdrawalRecordList(@Field("user_id") String user_id);

    /**
     * 提交提现申请
     *
     * @param user_id   :骑手ID
     * @param orderIds  :订单Ids
     * @param card      : 微信id
     * @param pay_type  :是否使用微信提现 0微信 1支付宝
     */
    @FormUrlEncoded
    @POST("/api/present/masterpresentadd")
    Observable<ResultBean> submitWithdrawalApply(@Field("user_id") String user_id, @Field("orderids") String orderIds,
                                                 @Field("card") String card, @Field("pay_type") int pay_type);

    /**
     * 获取消息列表
     *
     * @param user_id:   用户ID
     * @param user_type: 用户身份
     */
    @FormUrlEncoded
    @POST("/api/app_message/index")
    Observable<ResultBean> getMessage(@Field("user_id") String user_id, @Field("user_type") String user_type);

    /**
     * 获取消息列表
     *
     * @param user_id:   用户ID
     * @param user_type: 用户身份
     */
    @FormUrlEncoded
    @POST("/api/app_message/index")
    Observable<ResultBean> queryMessage(@Field("user_id") String user_id, @Field("user_type") String user_type,
                                        @Field("page") String page, @Field("page_size") String page_size);

    /**
     * 标记已读消息列表
     *
     * @param master_id : id
     */
    @FormUrlEncoded
    @POST("/api/app_message/read")
    Observable<ResultBean> readMessage(@Field("master_id") String master_id);

    /**
     * 删除消息列表
     *
     * @param master_id : id
     */
    @FormUrlEncoded
    @POST("/api/app_message/del")
    Observable<ResultBean> deleteMessage(@Field("id") String master_id);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/api/master_user/register")
    Observable<ResultBean> register(@Field("type") int type, @Field("phone") String phone, @Field("photo") String photo,
                                    @Field("password") String password, @Field("city") String city, @Field("area") String area,
                                    @Field("address") String address, @Field("latitude") double latitude, @Field("longitude") double longitude,
                                    @Field("car_id") String car_id, @Field("ability_id") String ability_id, @Field("standby_id") String standby_id,
                                    @Field("team") String team, @Field("platform") String platform, @Field("linkman") String linkman,
                                    @Field("tel_phone") String tel_phone, @Field("certification_name") String certification_name,
                                    @Field("certification_card") String certification_card, @Field("card_photo") String card_photo,
                                    @Field("correlation_photo") String correlation_photo);

    /**
     * 注册
     *
     * @param params:
     */
    @FormUrlEncoded
    @POST("/api/master_user/register")
    Observable<ResultBean> register(@FieldMap Map<String, String> params);

    /**
     * 申请提现
     *
     * @param params:
     */
    @FormUrlEncoded
    @POST("/api/present/add")
    Observable<ResultBean> applyExtract(@FieldMap Map<String, String> params);

    /**
     * 申请提现查询
     *
     * @param params:
     */
    @FormUrlEncoded
    @POST("/api/present/recordlist")
    Observable<ResultBean> extractHistory(@FieldMap Map<String, String> params);


    /**
     * 提现查询
     *
     * @param params:
     */
    @GET("/api/user_payment/detail")
    Observable<ResultBean> paymentDetail(@QueryMap Map<String, String> params);

    /**
     * 查询积分
     *
     * @param params: :
     */
    @FormUrlEncoded
    @POST("/api/Integral/index")
    Observable<ResultBean> queryIntegral(@FieldMap Map<String, String> params);

    /**
     * 技工退出团队
     *
     * @param master_id : 用户ID
     * @param team_id   : 团队ID
     */
    @FormUrlEncoded
    @POST("/api/team/out_team")
    Observable<ResultBean> outTeam(@Field("master_user_id") String master_id, @Field("team_id") String team_id);

    /**
     * 查询团队成员
     *
     * @param master_user_id : 用户ID
     */
    @FormUrlEncoded
    @POST("/api/team/user_team")
    Observable<ResultBean> applyTeamList(@Field("master_user_id") String master_user_id);


    /**
     * 技工加入团队
     *
     * @param master_user_id : 用户ID
     * @param team_id        : 申请的团队ID
     */
    @FormUrlEncoded
    @POST("/api/team/join_team")
    Observable<ResultBean> joinTeam(@Field("master_user_id") String master_user_id, @Field("team_id") String team_id);

    /**
     * 加入团队申请
     *
     * @param code           :审核码
     * @param master_user_id : 用户ID
     */
    @FormUrlEncoded
    @POST("/api/team/add")
    Observable<ResultBean> applyJoinTeam(@Field("code") String code, @Field("master_user_id") String master_user_id);

    /**
     * 团队列表
     *
     * @param team_id : 商户ID
     */
    @FormUrlEncoded
    @POST("/api/team/lists")
    Observable<ResultBean> queryTeamList(@Field("team_id") String team_id);

    /**
     * 查询团队(技工查询自己加入团队信息)
     *
     * @param master_user_id : 商户or技工ID
     */
    @FormUrlEncoded
    @POST("/api/team/info")
    Observable<ResultBean> queryTeam(@Field("master_user_id") String master_user_id);

    /**
     * 审核码
     *
     * @param team_id : 商户ID
     */
    @FormUrlEncoded
    @POST("/api/team/audit")
    Observable<ResultBean> masterList(@Field("team_id") String team_id);

    /**
     * 邀请码加入
     *
     * @param code    :  6位数邀请码
     * @param team_id : 商户ID
     */
    @FormUrlEncoded
    @POST("/api/team/teamadd")
    Observable<ResultBean> teamInvite(@Field("code") String code, @Field("team_id") String team_id);

    /**
     * 移除团队成员
     *
     * @param id : 成员ID
     */
    @FormUrlEncoded
    @POST("/api/team/del")
    Observable<ResultBean> removeTeam(@Field("id") String id);

    /**
     * 申请加入团队
     */
    @FormUrlEncoded
    @POST("/api/master_apply/add")
    Observable<ResultBean> masterToJoin(@Field("company_name") String company_name, @Field("name") String name, @Field("phone") String phone,
                                        @Field("team_num") String team_num, @Field("address") String address, @Field("scope") String scope,
                                        @Field("install") String install);

    /**
     * 商家申请
     */
    @FormUrlEncoded
    @POST("/api/merchant/add")
    Observable<ResultBean> merchantAdd(@Field("shop_name") String shop_name, @Field("name") String name, @Field("phone") String phone,
                                       @Field("shop_brand") String shop_brand, @Field("shop_scope") String shop_scope,
                                       @Field("shop_address") String shop_address);


    /**
     * 我的收入列表
     */
    @FormUrlEncoded
    @POST("/api/user_payment/index")
    Observable<ResultBean> mineIncome(@Field("user_id") String user_id, @Field("user_type") String user_type
            , @Field("money_type") String money_type);

    /**
     * 订单列表
     *
     * @param params : 参数集合
     */
    @FormUrlEncoded
    @POST("/api/order/index1")
    Observable<ResultBean> orderList(@FieldMap Map<String, String> params);

    /**
     * 调用支付宝支付
     *
     * @param order_no: 订单号
     * @param type    : 配置 获取类型 1=>'充值',    2=>'用户支付',    3=>'充值取消订单返佣',    4=>'订单返佣',    5=>'公司支付给个人',    6=>'个人扣款',    7=>'订单取消扣指定佣金',    8=>'订单取消回填优惠券金额',    9=>'余额支付',    /10=>'微信支付',   11=>'支付宝支付'
     * @param pay_type: ":1微信  2支付宝
     */
    @FormUrlEncoded
    @POST("/api/Alipays/pay")
    Observable<ResultBean> payAlipay(@Field("type") String type, @Field("order_no") String order_no,
                                     @Field("pay_type") String pay_type);

    /**
     * 调用微信支付
     *
     * @param order_no: 订单号
     * @param type    : 配置 获取类型 1=>'充值',2=>'用户支付',    3=>'充值取消订单返佣',    4=>'订单返佣',    5=>'公司支付给个人',    6=>'个人扣款',    7=>'订单取消扣指定佣金',    8=>'订单取消回填优惠券金额',    9=>'余额支付',    /10=>'微信支付',   11=>'支付宝支付'
     * @param pay_type: ":1微信  2支付宝
     */
    @FormUrlEncoded
    @POST("/api/Weixin_Pay/pays")
    Observable<ResultBean> weixinPay(@Field("type") String type, @Field("order_no") String order_no,
                                     @Field("pay_type") String pay_type);

}
