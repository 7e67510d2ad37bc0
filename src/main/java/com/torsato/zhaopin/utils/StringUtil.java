/*
 * Produces a lowercase hex MD5 string of UTF-8 text and tests whether a password is 6 to 16
 * letters or digits.
 */
package com.torsato.zhaopin.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * md5，32位小写十六进制
     */
    public static String md5(String str) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a signed byte into 0 to 255, so a byte of -1 prints as
                // ff. The 16 digest bytes give 32 characters, and a failure gives an empty string
                // rather than null.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 密码：6-16位字母或数字
     */
    public static boolean isPassword(String pwd) {
        return pwd != null && pwd.matches("[A-Za-z0-9]{6,16}");
    }
}
