/*
 * greenDAO entity, also Serializable, holding one vehicle's registration and GPS fields as strings
 * plus an int CarType. It has no validation or derived values: numbers such as Tonnage, CNTRKG and
 * VINKG are kept as text exactly as supplied, and every field except CarType can be null.
 */
package com.torsato.zhaopin.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * 车辆信息，按调度登录名（userName）缓存
 */
@Entity
public class VehicleInfo implements Serializable {

    /**
     * Null until inserted; a null id lets SQLite assign the key.
     */
    @Id
    private Long id;
    /**
     * Lookup value for the per-user cache, distinct from the row id.
     */
    private String userName;
    private String Gid;
    /**
     * Primitive, so it is 0 after the no-argument constructor rather than null.
     */
    private int CarType;
    private String HkNO;
    private String DlNO;
    private String CIQID;
    private String ICNO;
    private String JGNO;
    /**
     * Stored as text, so any arithmetic needs parsing; Integer.parseInt throws
     * NumberFormatException on blank or non-numeric values.
     */
    private String Tonnage;
    private String CNTRNO;
    private String CNTRKG;
    private String VINNO;
    private String VINKG;
    private String TravelLicenseUrl;
    private String BrandHead;
    private String FBDLNO;
    private String CarSize;
    /**
     * GpsAccount, GpsPassWord and GpsCarID are ordinary fields, so they are included whenever the
     * object is serialized.
     */
    private String GpsAccount;
    private String GpsPassWord;
    private String GpsCarID;

    /**
     * Twenty-one arguments in field declaration order, the same positional form AuthPhotosDao uses
     * for AuthPhotos. Reordering parameters or fields would shift values into the wrong
     * properties.
     */
    public VehicleInfo(Long id, String userName, String Gid, int CarType, String HkNO, String DlNO,
            String CIQID, String ICNO, String JGNO, String Tonnage, String CNTRNO, String CNTRKG,
            String VINNO, String VINKG, String TravelLicenseUrl, String BrandHead, String FBDLNO,
            String CarSize, String GpsAccount, String GpsPassWord, String GpsCarID) {
        this.id = id;
        this.userName = userName;
        this.Gid = Gid;
        this.CarType = CarType;
        this.HkNO = HkNO;
        this.DlNO = DlNO;
        this.CIQID = CIQID;
        this.ICNO = ICNO;
        this.JGNO = JGNO;
        this.Tonnage = Tonnage;
        this.CNTRNO = CNTRNO;
        this.CNTRKG = CNTRKG;
        this.VINNO = VINNO;
        this.VINKG = VINKG;
        this.TravelLicenseUrl = TravelLicenseUrl;
        this.BrandHead = BrandHead;
        this.FBDLNO = FBDLNO;
        this.CarSize = CarSize;
        this.GpsAccount = GpsAccount;
        this.GpsPassWord = GpsPassWord;
        this.GpsCarID = GpsCarID;
    }

    /**
     * Leaves id and all strings null and CarType 0.
     */
    public VehicleInfo() {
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

    public String getGid() {
        return Gid;
    }

    /**
     * Parameters share the field names, so this. is required; without it the parameter would be
     * assigned to itself.
     */
    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    public int getCarType() {
        return CarType;
    }

    public void setCarType(int CarType) {
        this.CarType = CarType;
    }

    public String getHkNO() {
        return HkNO;
    }

    public void setHkNO(String HkNO) {
        this.HkNO = HkNO;
    }

    public String getDlNO() {
        return DlNO;
    }

    public void setDlNO(String DlNO) {
        this.DlNO = DlNO;
    }

    public String getCIQID() {
        return CIQID;
    }

    public void setCIQID(String CIQID) {
        this.CIQID = CIQID;
    }

    public String getICNO() {
        return ICNO;
    }

    public void setICNO(String ICNO) {
        this.ICNO = ICNO;
    }

    public String getJGNO() {
        return JGNO;
    }

    public void setJGNO(String JGNO) {
        this.JGNO = JGNO;
    }

    public String getTonnage() {
        return Tonnage;
    }

    public void setTonnage(String Tonnage) {
        this.Tonnage = Tonnage;
    }

    public String getCNTRNO() {
        return CNTRNO;
    }

    public void setCNTRNO(String CNTRNO) {
        this.CNTRNO = CNTRNO;
    }

    public String getCNTRKG() {
        return CNTRKG;
    }

    public void setCNTRKG(String CNTRKG) {
        this.CNTRKG = CNTRKG;
    }

    public String getVINNO() {
        return VINNO;
    }

    public void setVINNO(String VINNO) {
        this.VINNO = VINNO;
    }

    public String getVINKG() {
        return VINKG;
    }

    public void setVINKG(String VINKG) {
        this.VINKG = VINKG;
    }

    public String getTravelLicenseUrl() {
        return TravelLicenseUrl;
    }

    public void setTravelLicenseUrl(String TravelLicenseUrl) {
        this.TravelLicenseUrl = TravelLicenseUrl;
    }

    public String getBrandHead() {
        return BrandHead;
    }

    public void setBrandHead(String BrandHead) {
        this.BrandHead = BrandHead;
    }

    public String getFBDLNO() {
        return FBDLNO;
    }

    public void setFBDLNO(String FBDLNO) {
        this.FBDLNO = FBDLNO;
    }

    public String getCarSize() {
        return CarSize;
    }

    public void setCarSize(String CarSize) {
        this.CarSize = CarSize;
    }

    public String getGpsAccount() {
        return GpsAccount;
    }

    public void setGpsAccount(String GpsAccount) {
        this.GpsAccount = GpsAccount;
    }

    public String getGpsPassWord() {
        return GpsPassWord;
    }

    public void setGpsPassWord(String GpsPassWord) {
        this.GpsPassWord = GpsPassWord;
    }

    public String getGpsCarID() {
        return GpsCarID;
    }

    public void setGpsCarID(String GpsCarID) {
        this.GpsCarID = GpsCarID;
    }
}
