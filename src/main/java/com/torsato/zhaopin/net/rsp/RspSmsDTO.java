package com.torsato.zhaopin.net.rsp;

/**
 * 短信验证码服务返回的错误详情，如 {"status":457,"detail":"..."}
 */
public class RspSmsDTO {
    private int status;

    public int getStatus() {
        return status;
    }
}
