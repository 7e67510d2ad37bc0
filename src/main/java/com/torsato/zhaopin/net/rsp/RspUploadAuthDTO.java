/*
 * Response carrying a single string id, SJUserId, beside the inherited status fields.
 */
package com.torsato.zhaopin.net.rsp;

public class RspUploadAuthDTO extends RspBaseDTO{
    private String SJUserId;

    public String getSJUserId() {
        return SJUserId;
    }

    public void setSJUserId(String sJUserId) {
        this.SJUserId = sJUserId;
    }

}
