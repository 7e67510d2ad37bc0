/*
 * Request header values computed once at construction: a fixed authid, a Unix timestamp in
 * seconds, an MD5 signature, a stored token and a device identifier. Nothing is recomputed later,
 * so a reused object keeps its original timestamp and signature.
 */
package com.torsato.zhaopin.net.req;

import com.torsato.zhaopin.MyApplication;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.utils.StringUtil;
import com.torsato.zhaopin.utils.SystemUtil;

public class ReqHeaderDTO {
    private String authid;
    private long timestamp;
    private String signaturekey;
    private String meid;
    private String token;

    public ReqHeaderDTO() {
        authid = "1";
        // Seconds come from integer division, e.g. 12345678 ms gives 12345, so the string that is
        // hashed is "1112345".
        signaturekey = StringUtil.md5("11" + (System.currentTimeMillis() / 1000));
        timestamp = System.currentTimeMillis() / 1000;
        // The token is looked up by the stored login name through SharedPfUtil, and meid is filled
        // from SystemUtil.getIMEI.
        token = SharedPfUtil.getToken(MyApplication.mContext, SharedPfUtil.getLoginName(MyApplication.mContext));
        meid = SystemUtil.getIMEI(MyApplication.mContext);
    }

    public String getAuthid() {
        return authid;
    }

    public void setAuthid(String appkey) {
        this.authid = appkey;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSignaturekey() {
        return signaturekey;
    }

    public void setSignaturekey(String signaturekey) {
        this.signaturekey = signaturekey;
    }

    public String getMeid() {
        return meid;
    }

    public void setMeid(String meid) {
        this.meid = meid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
