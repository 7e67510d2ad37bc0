package com.torsato.zhaopin.mvp.presenter;

import com.torsato.zhaopin.db.entity.AuthInfo;

public interface AuthPresenter {
    void getAuthInfo();

    /**
     * 物流认证信息
     * @param info 认证信息
     */
    void uploadAuthInfo(AuthInfo info);

    /**
     * 认证并找工作
     * @param info 认证信息
     */
    void uploadEmployedAuthInfo(AuthInfo info);


    /**
     * 认证香港代驾
     * @param info 认证信息
     */
    void uploadHKDriverAuthInfo(AuthInfo info);

    /**
     * 认证大陆代驾
     * @param info 认证信息
     */
    void uploadDriverAuthInfo(AuthInfo info);
}
