/*
 * Declares submitting a VehicleInfo for authentication; the call returns nothing to its caller.
 */
package com.torsato.zhaopin.mvp.presenter;

import com.torsato.zhaopin.db.entity.VehicleInfo;

public interface CarAuthPresenter {
    void uploadAuthInfo(VehicleInfo info);
}
