/*
 * Response wrapping a single VehicleInfo car record beside the inherited status fields.
 */
package com.torsato.zhaopin.net.rsp;

import com.torsato.zhaopin.db.entity.VehicleInfo;

public class RspCarAuthDTO extends RspBaseDTO {

    private VehicleInfo Car;

    public VehicleInfo getCar() {
        return Car;
    }

    public void setCar(VehicleInfo car){
        this.Car = car;
    }

}
