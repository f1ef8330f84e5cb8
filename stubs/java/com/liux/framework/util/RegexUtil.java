// Stand-in for the liux framework's RegexUtil: the input checks the app calls, as plain regexes
// (mainland mobile number, 6-16 letters or digits, 4-8 digit code, Chinese name, 18-digit ID).
package com.liux.framework.util;

public class RegexUtil {

    public static boolean isPhoneNumber(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    public static boolean isPassword(String s) {
        return s != null && s.matches("[A-Za-z0-9]{6,16}");
    }

    public static boolean isAuthCode(String s) {
        return s != null && s.matches("\\d{4,8}");
    }

    public static boolean isName(String s) {
        return s != null && s.matches("[\\u4e00-\\u9fa5·]{2,15}");
    }

    public static boolean isIdentityNumber(String s) {
        return s != null && s.matches("\\d{17}[\\dXx]");
    }
}
