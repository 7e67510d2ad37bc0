package com.torsato.zhaopin.db.entity;

import com.torsato.zhaopin.net.rsp.RspBaseDTO;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;
import java.util.ArrayList;

@Entity
public class AuthInfo extends RspBaseDTO implements Serializable {
    @Id
    private Long id;
    private int userId;
    private String userName;
    private int UType;
    public static final int AUTH_STATUS_NOT = 0 ;//未认证
    public static final int AUTH_STATUS_ING = 1 ;//审核中
    public static final int AUTH_STATUS_ERROR = 2;//审核失败
    public static final int AUTH_STATUS_ED = 9 ;//已认证
    private int AuthStatus ;//0 未认证，1 审核中 9已认证
    private int isAdmin = 0 ;

    @Convert(converter = BaseAuthInfoConvert.class, columnType = String.class)
    private BaseAuthInfo BaseInfo;

    @Convert(converter = AuthPhotoConvert.class, columnType = String.class)
    private ArrayList<AuthPhotos> AuthPhotos;

    public ArrayList<com.torsato.zhaopin.db.entity.AuthPhotos> getAuthPhotos() {
        return AuthPhotos;
    }

    public void setAuthPhotos(ArrayList<com.torsato.zhaopin.db.entity.AuthPhotos> authPhotos) {
        AuthPhotos = authPhotos;
    }

    public BaseAuthInfo getBaseInfo() {
        return BaseInfo;
    }

    public void setBaseInfo(BaseAuthInfo baseInfo) {
        BaseInfo = baseInfo;
    }

    public int getUType() {
        return UType;
    }

    public void setUType(int UType) {
        this.UType = UType;
    }

    @Generated(hash = 1277394670)
    public AuthInfo(Long id, int userId, String userName, int AuthStatus,
            int isAdmin, int UType) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.AuthStatus = AuthStatus;
        this.isAdmin = isAdmin;
        this.UType = UType;
    }
    @Generated(hash = 1556353091)
    public AuthInfo() {
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getAuthStatus() {
        return AuthStatus;
    }

    public void setAuthStatus(int authStatus) {
        AuthStatus = authStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
