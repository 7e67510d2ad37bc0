/*
 * Request carrying an order number, an ExeState code, and the counts BCount and JCount.
 */
package com.torsato.zhaopin.net.req;

public class ReqCheckGoodsDTO extends ReqBaseDTO {

    public String OrderNum;
    public int ExeState;
    public int BCount;
    public int JCount;

}
