/*
 * Declares loading all drivers and fetching details for one DriverItem.
 */
package com.torsato.zhaopin.mvp.presenter;

import com.torsato.zhaopin.db.entity.DriverItem;

public interface DriverManagerPresenter {
    void getAllDriver();

    void getDriverInfo(DriverItem driver);
}
