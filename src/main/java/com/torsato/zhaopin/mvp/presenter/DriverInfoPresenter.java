/*
 * Declares fetching one driver's details, with the id passed as a string.
 */
package com.torsato.zhaopin.mvp.presenter;

public interface DriverInfoPresenter {

    void getDriverInfo(String driverId);
}
