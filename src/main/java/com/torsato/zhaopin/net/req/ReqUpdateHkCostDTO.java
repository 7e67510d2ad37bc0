/*
 * Request carrying an order number and eleven integer fields prefixed hk, on top of the base phone
 * and device data. It mirrors the dl request but adds hkgh, which has no dl counterpart, and
 * declares hkqt before hkdh. Unset amounts stay 0 and read back the same as an explicit 0.
 */
package com.torsato.zhaopin.net.req;

public class ReqUpdateHkCostDTO extends ReqBaseDTO {

    /**
     * As in the dl request, names start lowercase, so a serializer keyed on field names emits
     * orderNum rather than OrderNum.
     */
    private String orderNum;
    private int hkdj;
    private int hksd;
    private int hkgl;
    private int hkyy;
    private int hkfk;
    private int hktc;
    private int hkzc;
    private int hkgh;
    private int hkxh;
    private int hkqt;
    private int hkdh;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getHkdj() {
        return hkdj;
    }

    public void setHkdj(int hkdj) {
        this.hkdj = hkdj;
    }

    public int getHksd() {
        return hksd;
    }

    public void setHksd(int hksd) {
        this.hksd = hksd;
    }

    public int getHkgl() {
        return hkgl;
    }

    public void setHkgl(int hkgl) {
        this.hkgl = hkgl;
    }

    public int getHkyy() {
        return hkyy;
    }

    public void setHkyy(int hkyy) {
        this.hkyy = hkyy;
    }

    public int getHkfk() {
        return hkfk;
    }

    public void setHkfk(int hkfk) {
        this.hkfk = hkfk;
    }

    public int getHktc() {
        return hktc;
    }

    public void setHktc(int hktc) {
        this.hktc = hktc;
    }

    public int getHkzc() {
        return hkzc;
    }

    public void setHkzc(int hkzc) {
        this.hkzc = hkzc;
    }

    public int getHkgh() {
        return hkgh;
    }

    public void setHkgh(int hkgh) {
        this.hkgh = hkgh;
    }

    public int getHkxh() {
        return hkxh;
    }

    public void setHkxh(int hkxh) {
        this.hkxh = hkxh;
    }

    public int getHkqt() {
        return hkqt;
    }

    public void setHkqt(int hkqt) {
        this.hkqt = hkqt;
    }

    public int getHkdh() {
        return hkdh;
    }

    public void setHkdh(int hkdh) {
        this.hkdh = hkdh;
    }

}
