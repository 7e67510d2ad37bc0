/*
 * One callback with a success flag and the SMS code string.
 */
package com.torsato.zhaopin.mvp.viewer;

public interface SmsCheckViewer {
    void checkSmsCodeCallBack(boolean success,String smsCode);
}
