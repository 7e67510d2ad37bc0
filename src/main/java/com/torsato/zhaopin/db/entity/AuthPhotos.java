/*
 * greenDAO entity for one auth photo row; it is also Serializable and is stored as JSON inside
 * AuthInfo through AuthPhotoConvert. AuthPhotosDao fills it through the six-argument constructor,
 * whose parameter order must match the table's column order.
 */
package com.torsato.zhaopin.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * 认证照片，Url 上传前是本地路径，上传后是网络地址
 */
@Entity
public class AuthPhotos implements Serializable {

    /**
     * Null until the row is inserted; AuthPhotosDao.updateKeyAfterInsert then writes the SQLite
     * row id back.
     */
    @Id
    private Long id;
    private String userName;
    private int userId;
    private int Type;//1身份证 2驾驶证 3行驶证 4人车合照 5头像
    /**
     * The default 1 applies only through the no-argument constructor, which Gson also uses, so
     * JSON lacking IsFront reads back as 1; the full constructor overwrites it.
     */
    private int IsFront = 1;//1正面 0反面
    private String Url;

    public AuthPhotos(Long id, String userName, int userId, int Type, int IsFront, String Url) {
        this.id = id;
        this.userName = userName;
        this.userId = userId;
        this.Type = Type;
        this.IsFront = IsFront;
        this.Url = Url;
    }

    public AuthPhotos() {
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getIsFront() {
        return IsFront;
    }

    public void setIsFront(int isFront) {
        IsFront = isFront;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
