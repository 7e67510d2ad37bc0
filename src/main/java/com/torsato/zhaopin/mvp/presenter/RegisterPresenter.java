/*
 * Declares registering an account from phone, password, SMS code, user type and name.
 */
package com.torsato.zhaopin.mvp.presenter;

public interface RegisterPresenter {
    void register(String phone, String pwd, String smsCode, int uType, String name);
}
