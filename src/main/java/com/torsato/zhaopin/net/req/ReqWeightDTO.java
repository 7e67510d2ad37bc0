/*
 * Request with an order number, an ExeState code and an integer Weight.
 */
package com.torsato.zhaopin.net.req;

public class ReqWeightDTO extends ReqBaseDTO {

    public String OrderNum;

    public int ExeState;

    public int Weight;


}
