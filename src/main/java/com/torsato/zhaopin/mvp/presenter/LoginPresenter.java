/*
 * Declares logging in with a phone, a password and an int login type.
 */
package com.torsato.zhaopin.mvp.presenter;

public interface LoginPresenter {
    void login(String phone, String pwd, int loginType);
}
