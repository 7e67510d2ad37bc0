/*
 * Upload request with an order number, a type code and a file extension.
 */
package com.torsato.zhaopin.net.req;

public class ReqDoTaskUploadDTO extends ReqBaseDTO {
    public String OrderNum;
    public int type;
    public String fileExtension;
}
