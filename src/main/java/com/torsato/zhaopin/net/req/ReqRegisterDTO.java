/*
 * Registration request extending the login request with a repeated password, an SMS code and a
 * name. It declares no constructor, so only the no-argument chain runs and the device DTO carries
 * no push registration ID.
 */
package com.torsato.zhaopin.net.req;

public class ReqRegisterDTO extends ReqLoginDTO {

    private String RepPwd;
    private String SmsCode;
    private String Name;

    public String getRepPwd() {
        return RepPwd;
    }

    public void setRepPwd(String RepPwd) {
        this.RepPwd = RepPwd;
    }

    public String getSmsCode() {
        return SmsCode;
    }

    public void setSmsCode(String SmsCode) {
        this.SmsCode = SmsCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

}
