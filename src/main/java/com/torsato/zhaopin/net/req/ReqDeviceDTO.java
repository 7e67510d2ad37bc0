/*
 * Device description attached to every base request, filled at construction from SystemUtil
 * lookups on the application-wide MyApplication.mContext. The field initializers run for both
 * constructors before their bodies, so MyApplication.mContext must already be set when any
 * instance is built. The Context argument is used only for the push registration ID, never for the
 * device lookups.
 */
package com.torsato.zhaopin.net.req;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.torsato.zhaopin.MyApplication;
import com.torsato.zhaopin.utils.SystemUtil;

public class ReqDeviceDTO {

    /**
     * Set only by the Context constructor and has no getter or setter; it stays null when the
     * no-argument constructor is used.
     */
    private String RegistrationId;
    /**
     * Each initializer queries the device once per instance; the setters below can overwrite the
     * gathered values afterwards.
     */
    private String MEID = SystemUtil.getMEID(MyApplication.mContext);
    private String SN = SystemUtil.getSN(MyApplication.mContext);
    private String IMEI = SystemUtil.getIMEI(MyApplication.mContext);
    private String IMEI2 = SystemUtil.getIMEI2(MyApplication.mContext);
    private String model = SystemUtil.getModel(MyApplication.mContext);
    private String osVersion = SystemUtil.getOsVersion(MyApplication.mContext);
    private String otaVersion = SystemUtil.getOtaVersion(MyApplication.mContext);
    private String pp = SystemUtil.getPP(MyApplication.mContext);

    public ReqDeviceDTO() {
    }

    public ReqDeviceDTO(Context context) {
        RegistrationId = JPushInterface.getRegistrationID(context);
    }

    public String getMEID() {
        return MEID;
    }

    public void setMEID(String MEID) {
        this.MEID = MEID;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getIMEI2() {
        return IMEI2;
    }

    public void setIMEI2(String IMEI2) {
        this.IMEI2 = IMEI2;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOtaVersion() {
        return otaVersion;
    }

    public void setOtaVersion(String otaVersion) {
        this.otaVersion = otaVersion;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

}
