/*
 * Response holding a list of DriverItem entries under the field Sjs, plus the inherited time, code
 * and message.
 */
package com.torsato.zhaopin.net.rsp;

import com.torsato.zhaopin.db.entity.DriverItem;

import java.util.ArrayList;

public class RspDriverListDTO extends RspBaseDTO {

    private ArrayList<DriverItem> Sjs;

    public ArrayList<DriverItem> getSjs() {
        return Sjs;
    }

    public void setSjs(ArrayList<DriverItem> Sjs) {
        this.Sjs = Sjs;
    }
}
