package com.torsato.zhaopin.ui.dto;

/**
 * 登录状态消息：登录成功为 true，退出或登录失效为 false。
 */
public class LoginStateMsg {

    public LoginStateMsg(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin = false;
}
