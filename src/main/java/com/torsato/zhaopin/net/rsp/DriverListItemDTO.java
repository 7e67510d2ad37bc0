/*
 * Holds one driver entry for a list: numeric user id, name, last login time as a long and a
 * numeric login state, each read and written through a plain getter and setter.
 */
package com.torsato.zhaopin.net.rsp;

public class DriverListItemDTO {
    private int UserId;
    private String Name;
    private long LastLoginTime;
    private int LoginState;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        this.UserId = userId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public long getLastLoginTime() {
        return LastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        LastLoginTime = lastLoginTime;
    }

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
    }
}
