/*
 * Response wrapping one BgInfo object from the net package beside the base status fields.
 */
package com.torsato.zhaopin.net.rsp;

import com.torsato.zhaopin.net.BgInfo;

public class RspPassInfoDTO extends RspBaseDTO{
    private BgInfo BgInfo;

    public BgInfo getBgInfo() {
        return BgInfo;
    }

    public void setBgInfo(BgInfo bgInfo) {
        this.BgInfo = bgInfo;
    }
}
