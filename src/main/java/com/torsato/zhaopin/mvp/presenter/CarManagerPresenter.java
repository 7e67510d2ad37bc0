/*
 * Declares loading every car, plus a direct TonCarInfo lookup by car number.
 */
package com.torsato.zhaopin.mvp.presenter;

import com.torsato.zhaopin.db.entity.TonCarInfo;

public interface CarManagerPresenter {
    void getAllCars();

    TonCarInfo getTonCarInfoByOrder(String carNum);
}
