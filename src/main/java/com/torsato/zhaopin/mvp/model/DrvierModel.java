/*
 * Declares saving DriverInfo records, listing them for a user name and fetching one by gid.
 */
package com.torsato.zhaopin.mvp.model;

import com.torsato.zhaopin.db.entity.DriverInfo;

import java.util.List;

public interface DrvierModel {
    void saveDriver(DriverInfo info);
    List<DriverInfo> getDriverList(String userName);
    DriverInfo getDriverInfo(String gid);
}
