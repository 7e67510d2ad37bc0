/*
 * Declares saving one or many DriverItem records and listing the stored ones.
 */
package com.torsato.zhaopin.mvp.model;

import com.torsato.zhaopin.db.entity.DriverItem;

import java.util.List;

public interface DrvierItemModel {
    void saveDriver(DriverItem info);
    void saveDriverList(List<DriverItem> list);
    List<DriverItem> getDriverList();
}
