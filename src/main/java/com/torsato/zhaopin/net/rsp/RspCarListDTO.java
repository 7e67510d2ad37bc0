/*
 * Response carrying a list of VehicleInfo car records in its Cars field, plus the inherited time,
 * code and message.
 */
package com.torsato.zhaopin.net.rsp;

import com.torsato.zhaopin.db.entity.VehicleInfo;

import java.util.ArrayList;

public class RspCarListDTO extends RspBaseDTO {

    private ArrayList<VehicleInfo> Cars;

    public ArrayList<VehicleInfo> getCars() {
        return Cars;
    }

    public void setCars(ArrayList<VehicleInfo> cars){
        this.Cars = cars;
    }

}
