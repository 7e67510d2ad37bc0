/*
 * Declares saving, deleting and bulk saving VehicleInfo records, listing them for a user name and
 * fetching one by gid.
 */
package com.torsato.zhaopin.mvp.model;

import com.torsato.zhaopin.db.entity.VehicleInfo;

import java.util.List;

public interface VehicleModel {
    void saveVehicle(VehicleInfo info);
    List<VehicleInfo> getVehicleList(String userName);
    VehicleInfo getVehicleInfo(String gid);
    void del(VehicleInfo res);
    void saveList(List<VehicleInfo> vehicleList);
}
