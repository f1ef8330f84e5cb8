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

    @Override
    public void merchantAdd(String name, String number, String phone, String address, String email, String referencePhone, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .merchantAdd(name, number, phone, address, email, referencePhone)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    @Override
    public void paymentDetail(Map<String, String> map, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .paymentDetail(map)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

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

    @Override
    public void login(String telephone, String password, Observer<JSONObject> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .login(telephone, password, TYPE_LOGIN)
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
    public void register(Map<String, String> map, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .register(map)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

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

    @Override
    public void message(String type, String id, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .getMessage(type, id)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    @Override
    public void readMessage(String id, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .readMessage(id)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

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

    @Override
    public void mineIncome(String status, String userNum, String id, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .mineIncome(status, userNum, id)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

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

    @Override
    public void queryMessage(String type, String page, String size, String time, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .queryMessage(type, page, size, time)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    @Override
    public void masterToJoin(String idCard, String teamId, String address, String speciality, String reason, String name, String phone, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .masterToJoin(idCard, teamId, address, speciality, reason, name, phone)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    @Override
    public void payAlipay(String orderId, String userId, String money, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .payAlipay(orderId, userId, money)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    @Override
    public void weixinPay(String orderId, String userId, String money, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .weixinPay(orderId, userId, money)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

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

    @Override
    public void setRob(String teamNum, String grab, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .setRob(teamNum, grab)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    @Override
    public void teamInvite(String teamNum, String userId, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .teamInvite(teamNum, userId)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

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

    @Override
    public void removeTeam(String userId, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .removeTeam(userId)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    @Override
    public void applyJoinTeam(String teamId, String userNum, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .applyJoinTeam(teamId, userNum)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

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

    @Override
    public void masterList(String name, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .masterList(name)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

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

    @Override
    public void submitWithdrawalApply(String name, String account, String money, int type, Observer<ResultBean> observer) {
        HttpClient.getInstance().getRetrofitService(UserApi.class)
                  .submitWithdrawalApply(name, account, money, type)
                  .onErrorReturn(new ErrorHandle<>())
                  .filter(new DataHandle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }
}
