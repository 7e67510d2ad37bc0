/*
 * Response holding TonCarInfo records in Cars, typed as List rather than ArrayList, with the
 * inherited status fields.
 */
package com.torsato.zhaopin.net.rsp;

import com.torsato.zhaopin.db.entity.TonCarInfo;

import java.util.List;

public class RspTonCarDTO extends RspBaseDTO {

    private List<TonCarInfo> Cars;

    public List<TonCarInfo> getCars() {
        return Cars;
    }

    public void setCars(List<TonCarInfo> cars) {
        Cars = cars;
    }

}
