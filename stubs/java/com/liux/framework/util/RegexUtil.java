// Stand-in for the liux framework RegexUtil: input checks for mainland mobile numbers, passwords
// (6-16 letters or digits), SMS codes (4-8 digits), personal names and 18-digit ID card numbers.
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
        return s != null && s.matches("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*|[A-Za-z]+( [A-Za-z]+)*") && s.length() >= 2;
    }

    public static boolean isIdentityNumber(String s) {
        if (s == null || !s.matches("\\d{17}[\\dXx]")) return false;
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (s.charAt(i) - '0') * weight[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(s.charAt(17));
    }
}
