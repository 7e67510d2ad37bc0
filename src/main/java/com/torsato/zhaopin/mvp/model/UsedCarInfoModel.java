/*
 * Declares saving UsedCarInfo records one at a time or in bulk, listing all of them and finding
 * one by uid.
 */
package com.torsato.zhaopin.mvp.model;

import com.torsato.zhaopin.db.entity.UsedCarInfo;

import java.util.List;

public interface UsedCarInfoModel {
    void save(UsedCarInfo info);
    void saveList(List<UsedCarInfo> list);
    List<UsedCarInfo> getAllUsedCarInfo();
    UsedCarInfo findUsedCarInfo(String uid);
}
