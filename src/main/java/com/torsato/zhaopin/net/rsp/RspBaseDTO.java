/*
 * Common header for server responses, extended by the Rsp response classes: server time kept as a
 * string, a numeric result code and a message, read and written through plain accessors.
 */
package com.torsato.zhaopin.net.rsp;

public class RspBaseDTO {
    private String CurTime;
    private int Code;
    private String Msg;

    public String getCurTime() {
        return CurTime;
    }

    public void setCurTime(String curTime) {
        this.CurTime = curTime;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        this.Code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        this.Msg = msg;
    }
}
