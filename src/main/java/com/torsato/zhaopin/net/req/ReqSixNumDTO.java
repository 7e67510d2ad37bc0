/*
 * Request with an order number, an ExeState code and an Lldh string.
 */
package com.torsato.zhaopin.net.req;

public class ReqSixNumDTO extends ReqBaseDTO {

    public String OrderNum;
    public int ExeState;
    public String Lldh;

}
