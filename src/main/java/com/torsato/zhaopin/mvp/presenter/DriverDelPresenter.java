/*
 * Declares deleting one driver identified by an int id.
 */
package com.torsato.zhaopin.mvp.presenter;

public interface DriverDelPresenter {
    void delDriver(int driverId);
}
