/*
 * greenDAO entity for the local user record. The all-argument constructor lists fields in column
 * order, in the form a generated DAO calls positionally when reading a row. The no-argument
 * constructor leaves the strings null and the int fields at 0, and no setter checks its value.
 */
package com.torsato.zhaopin.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 本地用户记录，登录和注册成功后写入
 */
@Entity
public class UserInfo {

    /**
     * Local row key, separate from userId; null until inserted.
     */
    @Id
    private Long id;
    private String app_account;
    private String app_password;//md5
    private String app_phone;
    /**
     * app_role, userId and authStatus are unchecked ints; 0 can mean either unset or a real state,
     * since the no-argument constructor also yields 0.
     */
    private int app_role;
    private int userId;
    private int authStatus;

    public UserInfo(Long id, String app_account, String app_password, String app_phone,
            int app_role, int userId, int authStatus) {
        this.id = id;
        this.app_account = app_account;
        this.app_password = app_password;
        this.app_phone = app_phone;
        this.app_role = app_role;
        this.userId = userId;
        this.authStatus = authStatus;
    }

    public UserInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getApp_account() {
        return app_account;
    }

    public void setApp_account(String app_account) {
        this.app_account = app_account;
    }

    public String getApp_password() {
        return app_password;
    }

    public void setApp_password(String app_password) {
        this.app_password = app_password;
    }

    public String getApp_phone() {
        return app_phone;
    }

    public void setApp_phone(String app_phone) {
        this.app_phone = app_phone;
    }

    public int getApp_role() {
        return app_role;
    }

    public void setApp_role(int app_role) {
        this.app_role = app_role;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }
}
