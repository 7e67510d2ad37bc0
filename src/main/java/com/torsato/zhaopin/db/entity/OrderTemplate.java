/*
 * Holds a reusable order template: order and car type codes, a load date, the customs and cargo
 * codes, the load and unload addresses, a title, a remark and a top flag. Like the order entity,
 * it works with the DAO only after __setDaoSession gives it a non-null session. Until then,
 * refresh, update and delete throw DaoException. The constructors only copy or default fields, and
 * the accessors do no validation.
 */
package com.torsato.zhaopin.db.entity;

import com.torsato.zhaopin.db.greendao.DaoSession;
import com.torsato.zhaopin.db.greendao.OrderTemplateDao;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

public class OrderTemplate implements Serializable {
    /**
     * A primitive long, so it can never be null. A template from the no-arg constructor has id 0.
     */
    private long id;

    private int OrderType;//0，业务 1，计划 2，运力
    /**
     * Stored as an int code here, whereas the order entity keeps car type as a String. Converting
     * between the two needs an explicit mapping.
     */
    private int CarType;
    private String LoadTime;//yyyy-MM-dd
    /**
     * Has no initializer, so the no-arg constructor leaves it at 0, the regular-order code, not
     * the -1 that stands for all types.
     */
    private int CdType ;// -1全部，0常规订单 1合同订单 2大件订单 3大宗订单 4标签订单
    private String PassPort;//通关地 北仑等代码
    private String CargoType;//货物类型 木材等
    private String LoadProvince;//浙江省
    private String LoadCity;//象山县
    private String LoadAddr;//**仓库
    private String UnloadProvince;
    private String UnloadCity;
    private String UnloadAddr;
    private String title;
    private String remark;
    /**
     * An int flag that defaults to 0. Only the full constructor or setIsTop changes it.
     */
    private int isTop;

    private transient OrderTemplateDao myDao;

    /**
     * Reloads this template through its DAO, and throws while no session is set.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Writes the fields back through the DAO, with the same detached check.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session clears both references, so later refresh, update or delete calls throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getOrderTemplateDao() : null;
    }

    /**
     * Removes this template through its DAO, and throws if the template is detached.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnloadAddr() {
        return UnloadAddr;
    }

    public void setUnloadAddr(String unloadAddr) {
        UnloadAddr = unloadAddr;
    }

    public String getUnloadCity() {
        return UnloadCity;
    }

    public void setUnloadCity(String unloadCity) {
        UnloadCity = unloadCity;
    }

    public String getUnloadProvince() {
        return UnloadProvince;
    }

    public void setUnloadProvince(String unloadProvince) {
        UnloadProvince = unloadProvince;
    }

    public String getLoadAddr() {
        return LoadAddr;
    }

    public void setLoadAddr(String loadAddr) {
        LoadAddr = loadAddr;
    }

    public String getLoadCity() {
        return LoadCity;
    }

    public void setLoadCity(String loadCity) {
        LoadCity = loadCity;
    }

    public String getLoadProvince() {
        return LoadProvince;
    }

    public void setLoadProvince(String loadProvince) {
        LoadProvince = loadProvince;
    }

    public String getCargoType() {
        return CargoType;
    }

    public void setCargoType(String cargoType) {
        CargoType = cargoType;
    }

    public String getPassPort() {
        return PassPort;
    }

    public void setPassPort(String passPort) {
        PassPort = passPort;
    }

    public int getCdType() {
        return CdType;
    }

    public void setCdType(int cdType) {
        CdType = cdType;
    }

    public String getLoadTime() {
        return LoadTime;
    }

    public void setLoadTime(String loadTime) {
        LoadTime = loadTime;
    }

    public int getCarType() {
        return CarType;
    }

    public void setCarType(int carType) {
        CarType = carType;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Copies the sixteen arguments in order, starting with the id. The adjacent int parameters,
     * such as orderType, carType and cdType, can be swapped without a compile error. No session is
     * set.
     */
    public OrderTemplate(long id, int orderType, int carType, String loadTime, int cdType, String passPort, String cargoType, String loadProvince, String loadCity, String loadAddr, String unloadProvince, String unloadCity, String unloadAddr, String title, String remark, int isTop) {
        this.id = id;
        OrderType = orderType;
        CarType = carType;
        LoadTime = loadTime;
        CdType = cdType;
        PassPort = passPort;
        CargoType = cargoType;
        LoadProvince = loadProvince;
        LoadCity = loadCity;
        LoadAddr = loadAddr;
        UnloadProvince = unloadProvince;
        UnloadCity = unloadCity;
        UnloadAddr = unloadAddr;
        this.title = title;
        this.remark = remark;
        this.isTop = isTop;
    }

    public OrderTemplate() {
    }
    /**
     * Transient, so a serialized template loses its session and its DAO.
     */
    private transient DaoSession daoSession;
}
