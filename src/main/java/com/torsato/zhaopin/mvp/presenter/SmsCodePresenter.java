package com.torsato.zhaopin.mvp.presenter;

import cn.smssdk.OnSendMessageHandler;

public interface SmsCodePresenter {

    /**
     * 获取验证码
     * @param phone 手机号
     * @param country 国际区号
     */
    void getSmsCode(String country, String phone);

    /**
     * 校验验证码
     * @param phone 手机号
     * @param country 国际区号
     * @param code 校验码
     */
    void checkSmsCode(String country, String phone, String code);

    /**
     * 生命周期
     */
    void onStart();

    /**
     * 生命周期
     */
    void onStop();

    void getCustomsSmsCode(String country, String phone, String tempCode, final OnSendMessageHandler handler);
}
