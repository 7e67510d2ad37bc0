/*
 * Callbacks for requesting and for checking an SMS code, each with a success flag.
 */
package com.torsato.zhaopin.mvp.viewer;

public interface SmsCodeViewer {
    void getSmsCodeCallBack(boolean success,String smsCode);
    void checkSmsCodeCallBack(boolean success,String smsCode);
}
