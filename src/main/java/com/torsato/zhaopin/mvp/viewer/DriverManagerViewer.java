/*
 * Callbacks that deliver a DriverItem list, an error string, or one driver's details as AuthInfo,
 * the type AuthViewer also receives.
 */
package com.torsato.zhaopin.mvp.viewer;

import com.torsato.zhaopin.db.entity.AuthInfo;
import com.torsato.zhaopin.db.entity.DriverItem;

import java.util.List;

public interface DriverManagerViewer {
    void showDriver(List<DriverItem> items);
    void showError(String error);

    void showDriverInfo(AuthInfo authInfo);
}
