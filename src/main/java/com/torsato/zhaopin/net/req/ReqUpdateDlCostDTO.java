/*
 * Request carrying an order number and ten integer fields prefixed dl, on top of the base phone
 * and device data. Being ints, these fields hold whole numbers only and default to 0, so a getter
 * returns 0 for any field that was never set, with nothing to tell it apart from an explicit 0.
 */
package com.torsato.zhaopin.net.req;

public class ReqUpdateDlCostDTO extends ReqBaseDTO {

    /**
     * Field names here start lowercase, unlike the capitalised OrderNum of sibling requests, so a
     * serializer that keys on field names emits different keys for this request.
     */
    private String orderNum;
    private int dldj;
    private int dlsd;
    private int dlgl;
    private int dlyy;
    private int dlfk;
    private int dltc;
    private int dlzc;
    private int dlxh;
    private int dldh;
    private int dlqt;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getDldj() {
        return dldj;
    }

    public void setDldj(int dldj) {
        this.dldj = dldj;
    }

    public int getDlsd() {
        return dlsd;
    }

    public void setDlsd(int dlsd) {
        this.dlsd = dlsd;
    }

    public int getDlgl() {
        return dlgl;
    }

    public void setDlgl(int dlgl) {
        this.dlgl = dlgl;
    }

    public int getDlyy() {
        return dlyy;
    }

    public void setDlyy(int dlyy) {
        this.dlyy = dlyy;
    }

    public int getDlfk() {
        return dlfk;
    }

    public void setDlfk(int dlfk) {
        this.dlfk = dlfk;
    }

    public int getDltc() {
        return dltc;
    }

    public void setDltc(int dltc) {
        this.dltc = dltc;
    }

    public int getDlzc() {
        return dlzc;
    }

    public void setDlzc(int dlzc) {
        this.dlzc = dlzc;
    }

    public int getDlxh() {
        return dlxh;
    }

    public void setDlxh(int dlxh) {
        this.dlxh = dlxh;
    }

    public int getDldh() {
        return dldh;
    }

    public void setDldh(int dldh) {
        this.dldh = dldh;
    }

    public int getDlqt() {
        return dlqt;
    }

    public void setDlqt(int dlqt) {
        this.dlqt = dlqt;
    }
}
