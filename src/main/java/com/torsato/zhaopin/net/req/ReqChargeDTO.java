/*
 * Charge request pairing an order number with a list of ChargeInfo; Charges stays null until
 * assigned.
 */
package com.torsato.zhaopin.net.req;

import com.torsato.zhaopin.db.entity.ChargeInfo;

import java.util.ArrayList;

public class ReqChargeDTO extends ReqBaseDTO {

    public String OrderNum;
    public ArrayList<ChargeInfo> Charges;
}
