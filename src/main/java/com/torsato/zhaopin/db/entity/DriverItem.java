package com.torsato.zhaopin.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

@Entity
public class DriverItem implements Serializable {

    @Id
    private Long id;
    private String userName;
    private int UserId;
    private String Name;
    private int UType;
    public static final int ON_LINE = 1 ;
    public static final int OFF_LINE = -1 ;

    public int getLoginState() {
        return LoginState;
    }

    public void setLoginState(int loginState) {
        LoginState = loginState;
    }

    public String getLastLoginTime() {
        return LastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        LastLoginTime = lastLoginTime;
    }

    private String LastLoginTime;
    private int LoginState;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUType() {
        return UType;
    }

    public void setUType(int UType) {
        this.UType = UType;
    }

    @Generated(hash = 216925435)
    public DriverItem(Long id, String userName, int UserId, String Name, int UType,
            String LastLoginTime, int LoginState) {
        this.id = id;
        this.userName = userName;
        this.UserId = UserId;
        this.Name = Name;
        this.UType = UType;
        this.LastLoginTime = LastLoginTime;
        this.LoginState = LoginState;
    }

    @Generated(hash = 2061077214)
    public DriverItem() {
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof DriverItem){
            DriverItem driverItem = (DriverItem)o ;
            if(UserId == driverItem.getUserId()){
                return  true ;
            }else return false;
        }else return  false;
    }

    @Override
    public int hashCode() {
        return UserId;
    }


}
