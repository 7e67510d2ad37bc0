/*
 * Standalone vehicle record with a car type code, many identifier and weight strings, a travel
 * license URL, a brand head and a size. It does not extend ReqBaseDTO, so it carries no phone or
 * device data. It implements Serializable, and every field is a String or an int, so all of its
 * fields can be serialized.
 */
package com.torsato.zhaopin.net.req;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ReqVehicleDTO implements Serializable {

    private String xszPaht;

    public String getXszPaht() {
        return xszPaht;
    }

    public void setXszPaht(String xszPaht) {
        this.xszPaht = xszPaht;
    }

    @Expose
    private String gid;
    /**
     * CarType is the only int and defaults to 0. Tonnage, CNTRKG and VINKG are Strings like the
     * identifiers, so no numeric format is enforced here.
     */
    @Expose
    private int CarType;
    @Expose
    private String HkNO;
    @Expose
    private String DlNO;
    @Expose
    private String CIQID;
    @Expose
    private String ICNO;
    @Expose
    private String JGNO;
    @Expose
    private String Tonnage;
    @Expose
    private String CNTRNO;
    @Expose
    private String CNTRKG;
    @Expose
    private String VINNO;
    @Expose
    private String VINKG;
    /**
     * TravelLicenseUrl is separate from xszPaht; setting one leaves the other unchanged.
     */
    @Expose
    private String TravelLicenseUrl;
    @Expose
    private String FBDLNO;
    @Expose
    private String BrandHead;
    @Expose
    private String CarSize;


    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public int getCarType() {
        return CarType;
    }

    public void setCarType(int carType) {
        CarType = carType;
    }

    public String getHkNO() {
        return HkNO;
    }

    public void setHkNO(String hkNO) {
        HkNO = hkNO;
    }

    public String getDlNO() {
        return DlNO;
    }

    public void setDlNO(String dlNO) {
        DlNO = dlNO;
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

    public void setTonnage(String tonnage) {
        Tonnage = tonnage;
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

    public String getFBDLNO() {
        return FBDLNO;
    }

    public void setFBDLNO(String FBDLNO) {
        this.FBDLNO = FBDLNO;
    }

    public String getBrandHead() {
        return BrandHead;
    }

    public void setBrandHead(String brandHead) {
        BrandHead = brandHead;
    }

    public String getCarSize() {
        return CarSize;
    }

    public void setCarSize(String carSize) {
        CarSize = carSize;
    }
}
