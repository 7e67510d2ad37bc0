/*
 * Builds a login account by joining area code and phone with a colon; for example, 852 and
 * 91234567 give 852:91234567, and a null part becomes the text null.
 */
package com.torsato.zhaopin.comon;

/**
 * 账号：区号和手机号组成登录账号，格式与认证上传的手机号一致（如 86:13800000000）。
 */
public class AccountManager {

    /**
     * @param phoneType 区号，如 86、852、853
     */
    public static String getAccount(String phoneType, String phone) {
        return phoneType + ":" + phone;
    }
}
