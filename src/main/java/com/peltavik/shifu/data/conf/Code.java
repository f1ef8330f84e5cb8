/*
 * Lists fixed result and user-type values, each carrying a numeric code, a group number and a
 * display message; group 100 holds request outcomes and group 101 holds user types, so a code such
 * as 1 repeats across groups.
 */
package com.peltavik.shifu.data.conf;

public enum Code {
    /** 异常接口, 未知, 成功, 失败, 取消 */
    API_NETWORK(-1, 100, "网络连接错误，请重试"),
    API_ERROR(0, 100, "未知错误"),
    API_SUCCEED(1, 100, "请求成功"),
    API_FAILURE(2, 100, "请求失败"),
    API_CANCEL(3, 100, "请求取消"),

    /** 用户类型, 个人, 平台, 品牌商, 团队 */
    USER_TYPE_PERSON(1, 101, "个人师傅"),
    USER_TYPE_PLATFORM(2, 101, "平台运营商"),
    USER_TYPE_BRAND(3, 101, "品牌商"),
    USER_TYPE_TEAM(4, 101, "团队师傅"),

    ;

    public int code;
    public int group;
    public String info;

    Code(int code, int group, String info){
        this.code = code;
        this.group = group;
        this.info = info;
    }

    public int codeOf(){
        return code;
    }

    public int groupOf(){
        return group;
    }

    public String infoOf(){
        return info;
    }
}
