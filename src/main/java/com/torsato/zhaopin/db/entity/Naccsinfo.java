package com.torsato.zhaopin.db.entity;

import com.torsato.zhaopin.db.greendao.DaoSession;
import com.torsato.zhaopin.db.greendao.NaccsinfoDao;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Naccsinfo implements Serializable {

    @Id
    private Long id;
    private String OrderNum;
    private int IsSJ;
    private String SjUserName;
    private String SjUserPhone;
    private String BgyName;
    private String BgyPhone;

    public String getBgyPhone() {
        return BgyPhone;
    }

    public void setBgyPhone(String bgyPhone) {
        BgyPhone = bgyPhone;
    }

    public String getBgyName() {
        return BgyName;
    }

    public void setBgyName(String bgyName) {
        BgyName = bgyName;
    }

    public String getSjUserPhone() {
        return SjUserPhone;
    }

    public void setSjUserPhone(String sjUserPhone) {
        SjUserPhone = sjUserPhone;
    }

    public String getSjUserName() {
        return SjUserName;
    }

    public void setSjUserName(String sjUserName) {
        SjUserName = sjUserName;
    }

    public int getIsSJ() {
        return IsSJ;
    }

    public void setIsSJ(int isSJ) {
        IsSJ = isSJ;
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

    @Generated(hash = 1164401193)
    private transient NaccsinfoDao myDao;
    @Generated(hash = 1704175446)
    public Naccsinfo(Long id, String OrderNum, int IsSJ, String SjUserName,
            String SjUserPhone, String BgyName, String BgyPhone) {
        this.id = id;
        this.OrderNum = OrderNum;
        this.IsSJ = IsSJ;
        this.SjUserName = SjUserName;
        this.SjUserPhone = SjUserPhone;
        this.BgyName = BgyName;
        this.BgyPhone = BgyPhone;
    }

    @Generated(hash = 2129870269)
    public Naccsinfo() {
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
        myDao = daoSession != null ? daoSession.getNaccsinfoDao() : null;
    }

}
