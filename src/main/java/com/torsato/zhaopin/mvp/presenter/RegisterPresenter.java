package com.torsato.zhaopin.mvp.presenter;

public interface RegisterPresenter {
    void register(String nickName, String userName, String passWord, int userType, String smsCode);
}
