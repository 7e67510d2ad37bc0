package com.torsato.zhaopin.mvp.presenter;

import cn.smssdk.OnSendMessageHandler;

public interface SmsCodePresenter {

    /**
     * 获取验证码
     * @param phone 手机号
     * @param country 国际区号
     */
    void getSmsCode(String phone, String country);

    /**
     * 校验验证码
     * @param phone 手机号
     * @param country 国际区号
     * @param code 校验码
     */
    void checkSmsCode(String phone, String country, String code);

    /**
     * 生命周期
     */
    void onStart();

    /**
     * 生命周期
     */
    void onStop();

    void getCustomsSmsCode(String phone, String areaCode, String temp, final OnSendMessageHandler handler);
}
