/*
 * Holds one vehicle's registration and qualification data: car type code, plate and licence
 * numbers, technical grade, tonnage, issuing authority, brand and length. It is a plain holder
 * with no DAO link and, unlike the order entities, is not Serializable. The constructors only copy
 * or default the fields.
 */
package com.torsato.zhaopin.db.entity;

public class TonCarInfo {
    /**
     * Boxed, so the id is null for an object from the no-arg constructor.
     */
    private Long id;

    private int CarType ;// 车辆类型
    private String HkNO;//行驶证/号牌
    private String DlNO;//道路司机人员资格证号码
    private String CIQID;//道路运输从业人员身份证号码
    private String ICNO;//道路运输证证号
    private String JGNO;//车辆技术等级
    /**
     * An int, so only whole tonnage values can be stored.
     */
    private int Tonnage ;//车辆吨位
    private String FBDLNO;//发证机构
    private String BrandHead;//车品牌
    /**
     * Kept as text, so any numeric comparison of lengths has to parse it first.
     */
    private String CarSize;//车长

    public String getCarSize() {
        return CarSize;
    }

    public void setCarSize(String carSize) {
        CarSize = carSize;
    }

    public String getBrandHead() {
        return BrandHead;
    }

    public void setBrandHead(String brandHead) {
        BrandHead = brandHead;
    }

    public String getFBDLNO() {
        return FBDLNO;
    }

    public void setFBDLNO(String FBDLNO) {
        this.FBDLNO = FBDLNO;
    }

    public int getTonnage() {
        return Tonnage;
    }

    public void setTonnage(int tonnage) {
        Tonnage = tonnage;
    }

    public String getJGNO() {
        return JGNO;
    }

    public void setJGNO(String JGNO) {
        this.JGNO = JGNO;
    }

    public String getICNO() {
        return ICNO;
    }

    public void setICNO(String ICNO) {
        this.ICNO = ICNO;
    }

    public String getCIQID() {
        return CIQID;
    }

    public void setCIQID(String CIQID) {
        this.CIQID = CIQID;
    }

    public String getDlNO() {
        return DlNO;
    }

    public void setDlNO(String dlNO) {
        DlNO = dlNO;
    }

    public String getHkNO() {
        return HkNO;
    }

    public void setHkNO(String hkNO) {
        HkNO = hkNO;
    }

    public int getCarType() {
        return CarType;
    }

    public void setCarType(int carType) {
        CarType = carType;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Copies the eleven arguments in order. Among the neighbouring String parameters, for example
     * CIQID, ICNO and JGNO, a swap compiles without error.
     */
    public TonCarInfo(Long id, int carType, String hkNO, String dlNO, String CIQID, String ICNO, String JGNO, int tonnage, String FBDLNO, String brandHead, String carSize) {
        this.id = id;
        CarType = carType;
        HkNO = hkNO;
        DlNO = dlNO;
        this.CIQID = CIQID;
        this.ICNO = ICNO;
        this.JGNO = JGNO;
        Tonnage = tonnage;
        this.FBDLNO = FBDLNO;
        BrandHead = brandHead;
        CarSize = carSize;
    }

    public TonCarInfo() {
    }
}
