/*
 * Network layer in which each method fetches the Retrofit UserApi service from HttpClient, passes
 * its arguments through, and builds the same RxJava chain before subscribing the caller's
 * observer. ErrorHandle turns errors into a value, DataHandle then screens results, and only those
 * it accepts reach onNext. The request runs off the main thread and callbacks arrive on the
 * Android main thread. Nothing is returned, so the Disposable the observer gets in onSubscribe is
 * the only way to cancel. Login differs: it screens with ObjectDataHandle and delivers the data
 * object itself.
 */
package com.peltavik.shifu.mvp.model.impl;

import com.alibaba.fastjson.JSONObject;
import com.liux.framework.http.HttpClient;
import com.peltavik.shifu.base.BaseModelImpl;
import com.peltavik.shifu.data.api.UserApi;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.model.UserApiModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Each method maps its arguments by position onto the UserApi method of the same name.
 */
public class UserApiModelImpl extends BaseModelImpl implements UserApiModel {

    // 登录方式：账号密码
    private static final int TYPE_LOGIN = 1;
    // 验证码用途：注册
    private static final int TYPE_REGISTER_SMS = 1;
    // 版本检查的客户端类型：Android
    private static final String TYPE_VERSION = "1";

    /**
     * Six Strings are passed by position, so swapping two of them still compiles; the order must
     * match the UserApi declaration.
     */
    @Override
    public void merchantAdd(String shopName, String name, String phone, String brand, String scope, String address, Observer<ResultBean> observer) {
        // Because onErrorReturn sits before filter, a converted error also goes through
        // DataHandle. For a single-response call, when DataHandle rejects the item the observer
        // gets onComplete with no onNext. Anything DataHandle throws reaches onError, since filter
        // is downstream of onErrorReturn.
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .merchantAdd(shopName, name, phone, brand, scope, address)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * The caller builds the whole map and nothing is added here, so supplying the required keys is
     * the caller's job.
     */
    @Override
    public void paymentDetail(Map<String, String> map, Observer<ResultBean> observer) {
        // filter comes before observeOn, so DataHandle runs off the main thread; only the
        // observer's callbacks are moved to the main thread.
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .paymentDetail(map)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * The Retrofit Observable is cold, so each call sends one request, at the subscribe that ends
     * the chain.
     */
    @Override
    public void extractHistory(Map<String, String> map, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .extractHistory(map)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Phone number first, then the received code.
     */
    @Override
    public void verifySMS(String telephone, String sms, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .verifySMS(telephone, sms)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Same arguments as verifySMS but a separate UserApi method; no purpose type is appended,
     * unlike sendRegisterSMS.
     */
    @Override
    public void verifyRegisterSMS(String telephone, String sms, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .verifyRegisterSMS(telephone, sms)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Delegates to UserApi.verifyFinishSMS, so the UserApi method has a different name from this
     * one.
     */
    @Override
    public void verifyFixedSMS(String telephone, String sms, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .verifyFinishSMS(telephone, sms)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Only the phone number is sent; no purpose constant is added here.
     */
    @Override
    public void sendSMS(String telephone, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .sendSMS(telephone)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Appends TYPE_REGISTER_SMS as the second argument: sendRegisterSMS(phone, observer) calls
     * UserApi.sendRegisterSMS(phone, 1).
     */
    @Override
    public void sendRegisterSMS(String telephone, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .sendRegisterSMS(telephone, TYPE_REGISTER_SMS)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * The map is passed through whole, as in paymentDetail.
     */
    @Override
    public void queryIntegral(Map<String, String> map, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .queryIntegral(map)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Any paging or filter keys come from the caller's map; the observer gets the envelope and
     * reads getData itself.
     */
    @Override
    public void orderList(Map<String, String> map, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .orderList(map)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * The fields to change come in as a map and are handed to UserApi unchanged.
     */
    @Override
    public void editUser(Map<String, String> map, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .editUser(map)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Same map pass-through as editUser; the result still arrives as the whole ResultBean.
     */
    @Override
    public void applyExtract(Map<String, String> map, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .applyExtract(map)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * The only method that filters with ObjectDataHandle and maps the result. It appends
     * TYPE_LOGIN (1) as the third argument, so login(phone, pwd, obs) calls UserApi.login(phone,
     * pwd, 1), and the observer receives a JSONObject instead of a ResultBean.
     */
    @Override
    public void login(String telephone, String password, Observer<JSONObject> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .login(telephone, password, TYPE_LOGIN)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new ObjectDataHandle())
                  .map(new Function<ResultBean, JSONObject>() {
                      @Override
                      public JSONObject apply(@NonNull ResultBean bean) throws Exception {
                          // The cast expects data already parsed as a fastjson JSONObject; a
                          // ClassCastException here goes to onError because map is downstream of
                          // onErrorReturn.
                          return (JSONObject) bean.getData();
                      }
                  })
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Registration fields come from the caller's map.
     */
    @Override
    public void register(Map<String, String> map, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .register(map)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Phone number, then the new password, both passed as given.
     */
    @Override
    public void repassword(String telephone, String password, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .repassword(telephone, password)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Only the user number is sent.
     */
    @Override
    public void sincerityGoldOrder(String userNum, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .sincerityGoldOrder(userNum)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Delegates to UserApi.getMessage, with userId before userType.
     */
    @Override
    public void message(String userId, String userType, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .getMessage(userId, userType)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Carries only the user id and no message id.
     */
    @Override
    public void readMessage(String userId, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .readMessage(userId)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Carries a single id, passed unchanged.
     */
    @Override
    public void deleteMessage(String id, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .deleteMessage(id)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Keyed by user number, like sincerityGoldOrder and the team queries.
     */
    @Override
    public void mine(String userNum, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .mine(userNum)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Three Strings in the order userId, userType, moneyType; moneyType is sent as text, not a
     * number.
     */
    @Override
    public void mineIncome(String userId, String userType, String moneyType, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .mineIncome(userId, userType, moneyType)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Sends TYPE_VERSION, the String "1", rather than an int like the other two constants.
     */
    @Override
    public void getVersion(Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .getVersion(TYPE_VERSION)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * page and pageSize are Strings, so callers convert them: page 2 with 20 per page is passed as
     * "2" and "20".
     */
    @Override
    public void queryMessage(String userId, String userType, String page, String pageSize, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .queryMessage(userId, userType, page, pageSize)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Seven Strings passed by position; as with merchantAdd, swapping two of them still compiles.
     */
    @Override
    public void masterToJoin(String companyName, String name, String phone, String teamNum, String address, String scope, String install, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .masterToJoin(companyName, name, phone, teamNum, address, scope, install)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * type, orderNo and payType go out unchanged; weixinPay takes the same three but calls a
     * different UserApi method.
     */
    @Override
    public void payAlipay(String type, String orderNo, String payType, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .payAlipay(type, orderNo, payType)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Same arguments as payAlipay, routed to UserApi.weixinPay.
     */
    @Override
    public void weixinPay(String type, String orderNo, String payType, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .weixinPay(type, orderNo, payType)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Keyed by user number only.
     */
    @Override
    public void queryMineSincerityGold(String userNum, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .queryMineSincerityGold(userNum)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * userId, then teamId; outTeam has the same signature, so mixing up the two calls gives no
     * compile error.
     */
    @Override
    public void joinTeam(String userId, String teamId, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .joinTeam(userId, teamId)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Same argument order as joinTeam.
     */
    @Override
    public void outTeam(String userId, String teamId, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .outTeam(userId, teamId)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * isRob is sent as a String, not a boolean, so the caller decides its text form.
     */
    @Override
    public void setRob(String id, String isRob, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .setRob(id, isRob)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * code first, then teamId.
     */
    @Override
    public void teamInvite(String code, String teamId, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .teamInvite(code, teamId)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Keyed by user number, like applyTeamList and queryTeam.
     */
    @Override
    public void queryTeamList(String userNum, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .queryTeamList(userNum)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Same single user number as queryTeamList, but a separate UserApi call.
     */
    @Override
    public void applyTeamList(String userNum, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .applyTeamList(userNum)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Takes a single user number.
     */
    @Override
    public void queryTeam(String userNum, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .queryTeam(userNum)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Removes by a single id, passed unchanged.
     */
    @Override
    public void removeTeam(String id, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .removeTeam(id)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * code, then userNum, whereas teamInvite takes code, then teamId.
     */
    @Override
    public void applyJoinTeam(String code, String userNum, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .applyJoinTeam(code, userNum)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Keyed by user number; the whole envelope reaches the observer, so turning data into a model
     * happens in the caller.
     */
    @Override
    public void getWithdrawalList(String userNum, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .getWithdrawalList(userNum)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Keyed by team id rather than by user.
     */
    @Override
    public void masterList(String teamId, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .masterList(teamId)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * Same shape as getWithdrawalList, but a separate UserApi call.
     */
    @Override
    public void getWithdrawalRecordList(String userNum, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .getWithdrawalRecordList(userNum)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /**
     * payType is the only int a caller passes to this class. orderIds travels as one String, so
     * any joining of several ids happens in the caller.
     */
    @Override
    public void submitWithdrawalApply(String userId, String orderIds, String account, int payType, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .submitWithdrawalApply(userId, orderIds, account, payType)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }
}
