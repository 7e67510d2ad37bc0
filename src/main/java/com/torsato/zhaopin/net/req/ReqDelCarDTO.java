/*
 * Holds only a Gid and, unlike most sibling requests, carries no phone or device data.
 */
package com.torsato.zhaopin.net.req;

public class ReqDelCarDTO {
    private String Gid;

    public String getGid() {
        return Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }
}
