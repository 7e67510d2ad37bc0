/*
 * Callbacks that deliver a VehicleInfo list, an error text or one TonCarInfo, plus a separate
 * no-car signal that is not an error.
 */
package com.torsato.zhaopin.mvp.viewer;

import com.torsato.zhaopin.db.entity.TonCarInfo;
import com.torsato.zhaopin.db.entity.VehicleInfo;

import java.util.List;

public interface CarManagerViewer {
    void showData(List<VehicleInfo> list);
    void showError(String error);

    void getCarSuccess(TonCarInfo tonCarInfo);

    void getNoCar();
}
