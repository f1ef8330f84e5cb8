/*
 * Account, messaging, income, payment, team and withdrawal requests. Each is void and delivers its
 * result to a passed RxJava Observer. Every result arrives as a ResultBean except login's, which
 * is a JSONObject. Several requests take a string map whose keys the caller sets; the rest spell
 * out each field as a String, except for the int payType in the withdrawal application.
 */
package com.peltavik.shifu.mvp.model;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.base.BaseContract;
import com.peltavik.shifu.data.bean.ResultBean;

import io.reactivex.Observer;

import java.util.Map;

public interface UserApiModel extends BaseContract.Model {
    void merchantAdd(String shopName, String name, String phone, String brand, String scope, String address, Observer<ResultBean> observer);

    void paymentDetail(Map<String, String> map, Observer<ResultBean> observer);

    void extractHistory(Map<String, String> map, Observer<ResultBean> observer);

    /**
     * The three verify methods share the same (telephone, sms) shape and differ only by name, so
     * the caller selects the flow by the method it calls.
     */
    void verifySMS(String telephone, String sms, Observer<ResultBean> observer);

    void verifyRegisterSMS(String telephone, String sms, Observer<ResultBean> observer);

    void verifyFixedSMS(String telephone, String sms, Observer<ResultBean> observer);

    void sendSMS(String telephone, Observer<ResultBean> observer);

    /**
     * Has the same single telephone argument as sendSMS; the two differ only by name.
     */
    void sendRegisterSMS(String telephone, Observer<ResultBean> observer);

    void queryIntegral(Map<String, String> map, Observer<ResultBean> observer);

    void orderList(Map<String, String> map, Observer<ResultBean> observer);

    void editUser(Map<String, String> map, Observer<ResultBean> observer);

    void applyExtract(Map<String, String> map, Observer<ResultBean> observer);

    void login(String telephone, String password, Observer<JSONObject> observer);

    /**
     * Takes a string map, whereas VerifyContract's register takes a JSONObject, so the presenter
     * between them has to supply the map.
     */
    void register(Map<String, String> map, Observer<ResultBean> observer);

    void repassword(String telephone, String password, Observer<ResultBean> observer);

    void sincerityGoldOrder(String userNum, Observer<ResultBean> observer);

    /**
     * Unpaged, with user id and user type only. queryMessage below takes the same two strings plus
     * page and pageSize.
     */
    void message(String userId, String userType, Observer<ResultBean> observer);

    void readMessage(String userId, Observer<ResultBean> observer);
    
    void deleteMessage(String id, Observer<ResultBean> observer);

    void mine(String userNum, Observer<ResultBean> observer);

    /**
     * The money type is passed as a string after the user id and user type.
     */
    void mineIncome(String userId, String userType, String moneyType, Observer<ResultBean> observer);

    void getVersion(Observer<ResultBean> observer);

    void queryMessage(String userId, String userType, String page, String pageSize, Observer<ResultBean> observer);

    void masterToJoin(String companyName, String name, String phone, String teamNum, String address, String scope, String install, Observer<ResultBean> observer);

    /**
     * The pay type is a string.
     */
    void payAlipay(String type, String orderNo, String payType, Observer<ResultBean> observer);

    /**
     * Uses the same argument order as payAlipay: type, order number, then pay type, all as
     * strings.
     */
    void weixinPay(String type, String orderNo, String payType, Observer<ResultBean> observer);

    void queryMineSincerityGold(String userNum, Observer<ResultBean> observer);

    /**
     * joinTeam and outTeam both take (userId, teamId) as strings, so the compiler cannot catch
     * swapped arguments.
     */
    void joinTeam(String userId, String teamId, Observer<ResultBean> observer);

    void outTeam(String userId, String teamId, Observer<ResultBean> observer);

    void setRob(String id, String isRob, Observer<ResultBean> observer);

    /**
     * Takes a code with a team id, while applyJoinTeam takes a code with a user number.
     */
    void teamInvite(String code, String teamId, Observer<ResultBean> observer);

    /**
     * The team list, the application list and the team itself are each requested by a user number
     * string.
     */
    void queryTeamList(String userNum, Observer<ResultBean> observer);

    void applyTeamList(String userNum, Observer<ResultBean> observer);

    void queryTeam(String userNum, Observer<ResultBean> observer);

    void removeTeam(String id, Observer<ResultBean> observer);

    void applyJoinTeam(String code, String userNum, Observer<ResultBean> observer);

    void getWithdrawalList(String userNum, Observer<ResultBean> observer);

    void masterList(String teamId, Observer<ResultBean> observer);

    void getWithdrawalRecordList(String userNum, Observer<ResultBean> observer);

    /**
     * The pay type here is an int, unlike the string pay type of the two payment methods above.
     */
    void submitWithdrawalApply(String userId, String orderIds, String account, int payType, Observer<ResultBean> observer);
}
