/*
 * Declares resetting a phone's password, with an SMS code passed along.
 */
package com.torsato.zhaopin.mvp.presenter;

public interface ReSetPresenter {
    void reSetPwd(String phone, String pwd, String smsCode);
}
