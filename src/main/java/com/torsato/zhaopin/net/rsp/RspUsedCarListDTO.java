/*
 * Response holding a list of UsedCarInfo records; the field starts null, so iterating it before it
 * is set throws NullPointerException.
 */
package com.torsato.zhaopin.net.rsp;

import com.torsato.zhaopin.db.entity.UsedCarInfo;

import java.util.ArrayList;

public class RspUsedCarListDTO extends RspBaseDTO {

    private ArrayList<UsedCarInfo> usedCarInfoList;

    public ArrayList<UsedCarInfo> getUsedCarInfoList() {
        return usedCarInfoList;
    }

    public void setUsedCarInfoList(ArrayList<UsedCarInfo> usedCarInfoList) {
        this.usedCarInfoList = usedCarInfoList;
    }
}
