/*
 * Declares deleting one car identified by its gid string.
 */
package com.torsato.zhaopin.mvp.presenter;

public interface CarDelPresenter {
    void delCar(String gid);
}
