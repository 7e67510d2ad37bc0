/*
 * Response wrapping a single UsedCarInfo record beside the inherited time, code and message
 * fields.
 */
package com.torsato.zhaopin.net.rsp;

import com.torsato.zhaopin.db.entity.UsedCarInfo;

public class RspUsedCarDTO extends RspBaseDTO {

    private UsedCarInfo usedCarInfo;

    public UsedCarInfo getUsedCarInfo() {
        return usedCarInfo;
    }

    public void setUsedCarInfo(UsedCarInfo usedCarInfo) {
        this.usedCarInfo = usedCarInfo;
    }
}
