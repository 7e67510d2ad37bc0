/*
 * Serializable data holder of eight String fields and one int type, with plain getters and setters
 * and no validation. Because it implements java.io.Serializable, an instance can travel whole
 * between Android components, for example as an Intent extra or a Bundle value.
 */
package com.torsato.zhaopin.net;

public class BgInfo implements java.io.Serializable {
    private String OrderNum;
    private String Lldh;
    private String WfNum;
    private String Bgzl;
    private String Bgjs;
    private String Bgds;
    private String Bgbs;
    private String Others;
    /**
     * As a primitive int, BgType reads as 0 until setBgType is called, while the String fields
     * stay null until set.
     */
    private int BgType;

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public void setLldh(String lldh) {
        Lldh = lldh;
    }

    public String getLldh() {
        return Lldh;
    }

    public void setWfNum(String wfNum) {
        WfNum = wfNum;
    }

    public String getWfNum() {
        return WfNum;
    }

    public void setBgzl(String bgzl) {
        Bgzl = bgzl;
    }

    public String getBgzl() {
        return Bgzl;
    }

    public void setBgjs(String bgjs) {
        Bgjs = bgjs;
    }

    public String getBgjs() {
        return Bgjs;
    }

    public void setBgds(String bgds) {
        Bgds = bgds;
    }

    public String getBgds() {
        return Bgds;
    }

    public void setBgbs(String bgbs) {
        Bgbs = bgbs;
    }

    public String getBgbs() {
        return Bgbs;
    }

    public void setOthers(String others) {
        Others = others;
    }

    public String getOthers() {
        return Others;
    }

    public void setBgType(int bgType) {
        BgType = bgType;
    }

    public int getBgType() {
        return BgType;
    }
}
