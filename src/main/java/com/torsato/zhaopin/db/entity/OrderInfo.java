/*
 * Holds one order record: route, cargo counts, driver assignments, state codes, contacts, urgency
 * and price, plus a charge list and two attached info objects that the constructors never set. An
 * instance becomes bound to the database through __setDaoSession. Only after a non-null session
 * has been passed in can refresh, update and delete reach the DAO; until then, each of them throws
 * DaoException. Both constructors leave the instance detached, and the accessors read or replace
 * single fields without any checks.
 */
package com.torsato.zhaopin.db.entity;

import com.torsato.zhaopin.db.greendao.DaoSession;
import com.torsato.zhaopin.db.greendao.OrderInfoDao;
import com.torsato.zhaopin.net.BgInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.greendao.DaoException;

/**
 * Serializable lets an order be passed whole between components. The DAO links are transient,
 * though, so a deserialized copy has no DAO and must be given a session again before refresh,
 * update or delete will work.
 */
public class OrderInfo implements Serializable {

    /**
     * Starts at 0, so an order built by the no-arg constructor begins as not ignored. The full
     * constructor overwrites it with whatever value is passed.
     */
    private int ignored = 0;//用于标记单条厅单是否忽略

    /**
     * Boxed Long, so it can be null, unlike the int fields below, which default to 0.
     */
    private Long id;
    private String OrderNum;//订单编号
    private int OrderType;//0，业务 1，计划 2，运力
    private String CarType;//厢式，高栏等
    private String LoadTime;//yyyy-MM-dd HH:mm:ss
    /**
     * The initializer only matters for the no-arg constructor, which leaves this at 0, the
     * regular-order code. The full constructor always replaces it.
     */
    private int CdType = 0;//0常规订单 1合同订单 2大件订单 3大宗订单 4标签订单
    private String PassPort;//通关地 北仑等代码
    private String CargoType;//货物类型 木材等
    private String LoadProvince;//浙江省
    private String LoadCity;//象山县
    private String LoadAddr;//**仓库
    private String UnloadProvince;
    private String UnloadCity;
    private String UnloadAddr;
    private int CheckState;//审核状态 0，未审核  1，审核中  2，通过  3，不通过
    private int OrderState;//订单状态 0进行中，1已完结
    private int ExeState;//作业状态 0待运，1在途，2报空  ，3结束，4异常，5空提，6重箱
    private int ExeFirstSjId;//第一跟单司机 ID
    private int ExeDlSjId;//每日接单第一司机 ID
    private String ExeDlSjName;//每日接单第一司机 姓名
    private int ExeHkSjId;//抢单司机 ID
    private String ExeHkSjName;//司机姓名
    private String ExeCarNum;//抢单司机 车牌号
    private int JCount;//件数
    private int BCount;//板数
    private int Weight;//总重
    private String Lldh;//流量单号
    private int IsGB;//是否是关区
    private String LoadGPS;//装货 gps
    private String LoadLinkName;
    private String LoadLinkPhone;
    private int IsCheckCargo;//是否需要验货服务
    private String CheckCargoUName;//验货联系人
    private String CheckCargoUPhone;//验货联系电话
    private String UserRemark;//客户备注
    private String UnloadCompanyName;//卸货公司名称
    private String UnloadLinkName;//卸货公司联系人
    private String UnloadLinkPhone;
    private int QbSjId;//抢标司机 ID 紧急订单才有
    private String QbSjName;//司机 姓名 紧急订单才有
    private int UrgentCost;//紧急费用 紧急订单才有
    private int IsUrgentOrder; //0常规订单 1紧急订单
    private int Amount;//价格
    private String cbyTime;//筛选 时间 创建或紧急 更新时间

    /**
     * Has no initializer, so it stays null until setCharges is called. Neither constructor fills
     * it.
     */
    private ArrayList<ChargeInfo> Charges;//费用
    /**
     * Public and without accessors. Callers read and write it directly, and no constructor sets
     * it.
     */
    public Naccsinfo NaccsInfo;// 运输信息
    /**
     * Has no accessor here and no constructor parameter, so it stays null unless assigned by code
     * inside this class.
     */
    private BgInfo BgInfo;//标签信息
    /**
     * Leaves every field at its Java default (null, 0), except ignored and CdType, whose
     * initializers also give 0. The result is not attached to any DAO.
     */
    public OrderInfo() {
    }

    /**
     * Copies each argument into its field in declaration order. Many arguments share the type int
     * or String, so swapping two of them, for example orderType and cdType, still compiles but
     * stores values in the wrong fields. Charges, NaccsInfo and BgInfo are not parameters, and no
     * session is set, so the new instance is detached.
     */
    public OrderInfo(Long id, int ignored, String orderNum, int orderType, String carType, String loadTime, int cdType, String passPort, String cargoType, String loadProvince, String loadCity, String loadAddr, String unloadProvince, String unloadCity, String unloadAddr, int checkState, int orderState, int exeState, int exeFirstSjId, int exeDlSjId, String exeDlSjName, int exeHkSjId, String exeHkSjName, String exeCarNum, int JCount, int BCount, int weight, String lldh, int isGB, String loadGPS, String loadLinkName, String loadLinkPhone, int isCheckCargo, String checkCargoUName, String checkCargoUPhone, String UserRemark, String UnloadCompanyName, String unloadLinkName, String unloadLinkPhone, int qbSjId, String qbSjName, int urgentCost, int isUrgentOrder, int amount, String cbyTime) {
        this.id = id;
        this.ignored = ignored;
        OrderNum = orderNum;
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
        CheckState = checkState;
        OrderState = orderState;
        ExeState = exeState;
        ExeFirstSjId = exeFirstSjId;
        ExeDlSjId = exeDlSjId;
        ExeDlSjName = exeDlSjName;
        ExeHkSjId = exeHkSjId;
        ExeHkSjName = exeHkSjName;
        ExeCarNum = exeCarNum;
        this.JCount = JCount;
        this.BCount = BCount;
        Weight = weight;
        Lldh = lldh;
        IsGB = isGB;
        LoadGPS = loadGPS;
        LoadLinkName = loadLinkName;
        LoadLinkPhone = loadLinkPhone;
        IsCheckCargo = isCheckCargo;
        CheckCargoUName = checkCargoUName;
        CheckCargoUPhone = checkCargoUPhone;
        this.UserRemark = UserRemark;
        this.UnloadCompanyName = UnloadCompanyName;
        UnloadLinkName = unloadLinkName;
        UnloadLinkPhone = unloadLinkPhone;
        QbSjId = qbSjId;
        QbSjName = qbSjName;
        UrgentCost = urgentCost;
        IsUrgentOrder = isUrgentOrder;
        Amount = amount;
        this.cbyTime = cbyTime;
    }

    /** Used for active entity operations. */
    private transient OrderInfoDao myDao;

    /**
     * Reloads this instance's fields through its DAO. It fails with DaoException when no session
     * has been set, or when the last session passed in was null.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Writes the current field values back through the DAO. It has the same detached check as
     * refresh.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Keeps the session itself, and the DAO is derived from it on the next line. Passing null
        // clears both, which detaches the instance again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getOrderInfoDao() : null;
    }

    /**
     * Removes this record through the DAO. The Java object stays usable afterwards, but it no
     * longer matches a stored row.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public String getLldh() {
        return Lldh;
    }

    public void setLldh(String lldh) {
        Lldh = lldh;
    }

    public int getWeight() {
        return Weight;
    }

    public void setWeight(int weight) {
        Weight = weight;
    }

    public int getBCount() {
        return BCount;
    }

    public void setBCount(int BCount) {
        this.BCount = BCount;
    }

    public int getJCount() {
        return JCount;
    }

    public void setJCount(int JCount) {
        this.JCount = JCount;
    }

    public String getExeCarNum() {
        return ExeCarNum;
    }

    public void setExeCarNum(String exeCarNum) {
        ExeCarNum = exeCarNum;
    }

    public String getExeHkSjName() {
        return ExeHkSjName;
    }

    public void setExeHkSjName(String exeHkSjName) {
        ExeHkSjName = exeHkSjName;
    }

    /**
     * The int field is widened to long on return, while setExeHkSjId takes an int. A value read
     * here needs a cast before it can be passed back.
     */
    public long getExeHkSjId() {
        return ExeHkSjId;
    }

    public String getExeDlSjName() {
        return ExeDlSjName;
    }

    public void setExeDlSjName(String exeDlSjName) {
        ExeDlSjName = exeDlSjName;
    }

    /**
     * Returns int, unlike the other two driver-ID getters, which return long.
     */
    public int getExeDlSjId() {
        return ExeDlSjId;
    }

    /**
     * The int field widens to long here. setExeFirstSjId takes int, so a round trip needs a
     * narrowing cast.
     */
    public long getExeFirstSjId() {
        return ExeFirstSjId;
    }

    public int getExeState() {
        return ExeState;
    }

    public void setExeState(int exeState) {
        ExeState = exeState;
    }

    public int getOrderState() {
        return OrderState;
    }

    public void setOrderState(int orderState) {
        OrderState = orderState;
    }

    public int getCheckState() {
        return CheckState;
    }

    public void setCheckState(int checkState) {
        CheckState = checkState;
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

    public String getCarType() {
        return CarType;
    }

    public void setCarType(String carType) {
        CarType = carType;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public int getIgnored() {
        return ignored;
    }

    public void setIgnored(int ignored) {
        this.ignored = ignored;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this order's charges. It
     * returns null if the list was never set.
     */
    public ArrayList<ChargeInfo> getCharges() {
        return Charges;
    }

    /**
     * Stores the caller's list reference, not a copy.
     */
    public void setCharges(ArrayList<ChargeInfo> charges) {
        Charges = charges;
    }

    public String getUnloadLinkPhone() {
        return UnloadLinkPhone;
    }

    public void setUnloadLinkPhone(String unloadLinkPhone) {
        UnloadLinkPhone = unloadLinkPhone;
    }

    public String getUnloadLinkName() {
        return UnloadLinkName;
    }

    public void setUnloadLinkName(String unloadLinkName) {
        UnloadLinkName = unloadLinkName;
    }

    public String getUnloadCompanyName() {
        return UnloadCompanyName;
    }

    public void setUnloadCompanyName(String unloadCompanyName) {
        UnloadCompanyName = unloadCompanyName;
    }

    public String getUserRemark() {
        return UserRemark;
    }

    public void setUserRemark(String userRemark) {
        UserRemark = userRemark;
    }

    public String getCheckCargoUPhone() {
        return CheckCargoUPhone;
    }

    public void setCheckCargoUPhone(String checkCargoUPhone) {
        CheckCargoUPhone = checkCargoUPhone;
    }

    public String getCheckCargoUName() {
        return CheckCargoUName;
    }

    public void setCheckCargoUName(String checkCargoUName) {
        CheckCargoUName = checkCargoUName;
    }

    public int getIsCheckCargo() {
        return IsCheckCargo;
    }

    public void setIsCheckCargo(int isCheckCargo) {
        IsCheckCargo = isCheckCargo;
    }

    public String getLoadLinkPhone() {
        return LoadLinkPhone;
    }

    public void setLoadLinkPhone(String loadLinkPhone) {
        LoadLinkPhone = loadLinkPhone;
    }

    public String getLoadLinkName() {
        return LoadLinkName;
    }

    public void setLoadLinkName(String loadLinkName) {
        LoadLinkName = loadLinkName;
    }

    public String getLoadGPS() {
        return LoadGPS;
    }

    public void setLoadGPS(String loadGPS) {
        LoadGPS = loadGPS;
    }

    public int getIsGB() {
        return IsGB;
    }

    public void setIsGB(int isGB) {
        IsGB = isGB;
    }

    public void setExeHkSjId(int exeHkSjId) {
        ExeHkSjId = exeHkSjId;
    }

    public void setExeDlSjId(int exeDlSjId) {
        ExeDlSjId = exeDlSjId;
    }

    public void setExeFirstSjId(int exeFirstSjId) {
        ExeFirstSjId = exeFirstSjId;
    }

    public int getQbSjId() {
        return QbSjId;
    }

    public void setQbSjId(int qbSjId) {
        QbSjId = qbSjId;
    }

    public String getQbSjName() {
        return QbSjName;
    }

    public void setQbSjName(String qbSjName) {
        QbSjName = qbSjName;
    }

    public int getIsUrgentOrder() {
        return IsUrgentOrder;
    }

    public void setIsUrgentOrder(int isUrgentOrder) {
        IsUrgentOrder = isUrgentOrder;
    }

    public int getUrgentCost() {
        return UrgentCost;
    }

    public void setUrgentCost(int urgentCost) {
        UrgentCost = urgentCost;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public String getCbyTime() {
        return cbyTime;
    }

    public void setCbyTime(String cbyTime) {
        this.cbyTime = cbyTime;
    }

    /**
     * Transient like myDao, so Java serialization skips it. Together with myDao it is only set
     * through __setDaoSession.
     */
    private transient DaoSession daoSession;
}
