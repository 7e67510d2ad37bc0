package com.torsato.zhaopin.db.entity;

import com.torsato.zhaopin.db.greendao.ChargeInfoDao;
import com.torsato.zhaopin.db.greendao.DaoSession;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ChargeInfo implements Serializable {

    @Id
    private Long id;
    private String OrderNum;
    private int HkDj;
    private int HkSd;
    private int HkGl;
    private int HkYy;
    private int HkFk;
    private int HkTc;
    private int HkZc;
    private int HkGh;
    private int HkXh;
    private int HkDh;
    private int HkQt;
    private int DlDj;
    private int DlSd;
    private int DlGl;
    private int DlYy;
    private int DlFk;
    private int DlTc;
    private int DlZc;
    private int DlXh;
    private int DlDh;
    private int DlQt;

    @Generated(hash = 148290532)
    private transient ChargeInfoDao myDao;
    @Generated(hash = 1498918481)
    public ChargeInfo(Long id, String OrderNum, int HkDj, int HkSd, int HkGl,
            int HkYy, int HkFk, int HkTc, int HkZc, int HkGh, int HkXh, int HkDh,
            int HkQt, int DlDj, int DlSd, int DlGl, int DlYy, int DlFk, int DlTc,
            int DlZc, int DlXh, int DlDh, int DlQt) {
        this.id = id;
        this.OrderNum = OrderNum;
        this.HkDj = HkDj;
        this.HkSd = HkSd;
        this.HkGl = HkGl;
        this.HkYy = HkYy;
        this.HkFk = HkFk;
        this.HkTc = HkTc;
        this.HkZc = HkZc;
        this.HkGh = HkGh;
        this.HkXh = HkXh;
        this.HkDh = HkDh;
        this.HkQt = HkQt;
        this.DlDj = DlDj;
        this.DlSd = DlSd;
        this.DlGl = DlGl;
        this.DlYy = DlYy;
        this.DlFk = DlFk;
        this.DlTc = DlTc;
        this.DlZc = DlZc;
        this.DlXh = DlXh;
        this.DlDh = DlDh;
        this.DlQt = DlQt;
    }
    @Generated(hash = 1622993129)
    public ChargeInfo() {
    }

    @Generated(hash = 509292920)
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Used for active entity operations. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Used for active entity operations. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getChargeInfoDao() : null;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getDlQt() {
        return DlQt;
    }

    public void setDlQt(int dlQt) {
        DlQt = dlQt;
    }

    public int getDlDh() {
        return DlDh;
    }

    public void setDlDh(int dlDh) {
        DlDh = dlDh;
    }

    public int getDlXh() {
        return DlXh;
    }

    public void setDlXh(int dlXh) {
        DlXh = dlXh;
    }

    public int getDlZc() {
        return DlZc;
    }

    public void setDlZc(int dlZc) {
        DlZc = dlZc;
    }

    public int getDlTc() {
        return DlTc;
    }

    public void setDlTc(int dlTc) {
        DlTc = dlTc;
    }

    public int getDlFk() {
        return DlFk;
    }

    public void setDlFk(int dlFk) {
        DlFk = dlFk;
    }

    public int getDlYy() {
        return DlYy;
    }

    public void setDlYy(int dlYy) {
        DlYy = dlYy;
    }

    public int getDlGl() {
        return DlGl;
    }

    public void setDlGl(int dlGl) {
        DlGl = dlGl;
    }

    public int getDlSd() {
        return DlSd;
    }

    public void setDlSd(int dlSd) {
        DlSd = dlSd;
    }

    public int getDlDj() {
        return DlDj;
    }

    public void setDlDj(int dlDj) {
        DlDj = dlDj;
    }

    public int getHkQt() {
        return HkQt;
    }

    public void setHkQt(int hkQt) {
        HkQt = hkQt;
    }

    public int getHkDh() {
        return HkDh;
    }

    public void setHkDh(int hkDh) {
        HkDh = hkDh;
    }

    public int getHkXh() {
        return HkXh;
    }

    public void setHkXh(int hkXh) {
        HkXh = hkXh;
    }

    public int getHkGh() {
        return HkGh;
    }

    public void setHkGh(int hkGh) {
        HkGh = hkGh;
    }

    public int getHkZc() {
        return HkZc;
    }

    public void setHkZc(int hkZc) {
        HkZc = hkZc;
    }

    public int getHkTc() {
        return HkTc;
    }

    public void setHkTc(int hkTc) {
        HkTc = hkTc;
    }

    public int getHkFk() {
        return HkFk;
    }

    public void setHkFk(int hkFk) {
        HkFk = hkFk;
    }

    public int getHkYy() {
        return HkYy;
    }

    public void setHkYy(int hkYy) {
        HkYy = hkYy;
    }

    public int getHkGl() {
        return HkGl;
    }

    public void setHkGl(int hkGl) {
        HkGl = hkGl;
    }

    public int getHkSd() {
        return HkSd;
    }

    public void setHkSd(int hkSd) {
        HkSd = hkSd;
    }

    public int getHkDj() {
        return HkDj;
    }

    public void setHkDj(int hkDj) {
        HkDj = hkDj;
    }
}
