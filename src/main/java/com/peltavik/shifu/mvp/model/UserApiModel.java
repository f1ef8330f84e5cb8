package com.peltavik.shifu.mvp.model;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

import io.reactivex.Observer;

import java.util.Map;

/**
 * User and account calls; each result is delivered to the observer passed in.
 */
public interface UserApiModel extends BaseContract.Model {
    void merchantAdd(String name, String number, String phone, String address, String email, String referencePhone, Observer<ResultBean> observer);

    void paymentDetail(Map<String, String> map, Observer<ResultBean> observer);

    void extractHistory(Map<String, String> map, Observer<ResultBean> observer);

    /**
     * Three verification variants take the same arguments, so the caller picks the flow by which
     * method it calls.
     */
    void verifySMS(String telephone, String sms, Observer<ResultBean> observer);

    void verifyRegisterSMS(String telephone, String sms, Observer<ResultBean> observer);

    void verifyFixedSMS(String telephone, String sms, Observer<ResultBean> observer);

    /**
     * Register codes go through sendRegisterSMS instead.
     */
    void sendSMS(String telephone, Observer<ResultBean> observer);

    void sendRegisterSMS(String telephone, Observer<ResultBean> observer);

    void queryIntegral(Map<String, String> map, Observer<ResultBean> observer);

    void orderList(Map<String, String> map, Observer<ResultBean> observer);

    void editUser(Map<String, String> map, Observer<ResultBean> observer);

    void applyExtract(Map<String, String> map, Observer<ResultBean> observer);

    /**
     * Unlike most calls here, login delivers a JSONObject instead of a ResultBean.
     */
    void login(String telephone, String password, Observer<JSONObject> observer);

    void register(Map<String, String> map, Observer<ResultBean> observer);

    void repassword(String telephone, String password, Observer<ResultBean> observer);

    void sincerityGoldOrder(String userNum, Observer<ResultBean> observer);

    void message(String type, String id, Observer<ResultBean> observer);

    void readMessage(String id, Observer<ResultBean> observer);
    
    void deleteMessage(String id, Observer<ResultBean> observer);

    void mine(String userNum, Observer<ResultBean> observer);

    void mineIncome(String status, String userNum, String id, Observer<ResultBean> observer);

    void getVersion(Observer<ResultBean> observer);

    void queryMessage(String type, String page, String size, String time, Observer<ResultBean> observer);

    void masterToJoin(String idCard, String teamId, String address, String speciality, String reason, String name, String phone, Observer<ResultBean> observer);

    /**
     * Money is a string.
     */
    void payAlipay(String orderId, String userId, String money, Observer<ResultBean> observer);

    void weixinPay(String orderId, String userId, String money, Observer<ResultBean> observer);

    void queryMineSincerityGold(String userNum, Observer<ResultBean> observer);

    void joinTeam(String userId, String teamId, Observer<ResultBean> observer);

    void outTeam(String userId, String teamId, Observer<ResultBean> observer);

    void setRob(String teamNum, String grab, Observer<ResultBean> observer);

    void teamInvite(String teamNum, String userId, Observer<ResultBean> observer);

    void queryTeamList(String userNum, Observer<ResultBean> observer);

    void applyTeamList(String userNum, Observer<ResultBean> observer);

    void queryTeam(String userNum, Observer<ResultBean> observer);

    void removeTeam(String userId, Observer<ResultBean> observer);

    void applyJoinTeam(String teamId, String userNum, Observer<ResultBean> observer);

    void getWithdrawalList(String userNum, Observer<ResultBean> observer);

    void masterList(String name, Observer<ResultBean> observer);

    void getWithdrawalRecordList(String userNum, Observer<ResultBean> observer);

    /**
     * Type is an int.
     */
    void submitWithdrawalApply(String name, String account, String money, int type, Observer<ResultBean> observer);
}
