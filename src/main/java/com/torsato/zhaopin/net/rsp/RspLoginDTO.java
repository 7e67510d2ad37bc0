/*
 * Holds what the server returns on login: user id, user type, audit status, phone, name and an
 * access/refresh token pair. The USER_TYPE constants name the numeric UType values so code can
 * branch on role without raw numbers.
 */
package com.torsato.zhaopin.net.rsp;

public class RspLoginDTO extends RspBaseDTO {

    public static final int USER_TYPE_DISPATCH = 1;// 调度员
    public static final int USER_TYPE_HONGKANG_DRIVER = 2;// 香港司机
    public static final int USER_TYPE_DRIVER = 3;// 内地司机
    public static final int USER_TYPE_EMPLOYED = 4;// 雇佣装卸工
    /**
     * No constant exists for 5, so the named codes are 1, 2, 3, 4 and 6; a UType of 5 or any other
     * value matches none of them.
     */
    public static final int USER_TYPE_ZHAOPIN = 6;// 招聘人员

    private int UserId;
    private int UType;// 用户类型,1-调度员  2-香港司机 3-内地司机 4-雇佣装卸工 6-招聘
    private int AuthStatus;
    private String Phone;
    /**
     * The two tokens arrive together in one response; this class only stores them and holds no
     * refresh logic of its own.
     */
    private String AccessToken;
    private String RefreshToken;
    private String Name;

    public int getUType() {
        return UType;
    }

    public void setUType(int UType) {
        this.UType = UType;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        this.Phone = phone;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        this.AccessToken = accessToken;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.RefreshToken = refreshToken;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        this.UserId = userId;
    }

    public int getAuthStatus() {
        return AuthStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.AuthStatus = authStatus;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }
}
