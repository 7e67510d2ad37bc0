/*
 * Describes an app release sent by the server: its GID, name, package name, version code, version
 * name and change log, on top of the time, code and message fields inherited from RspBaseDTO.
 */
package com.torsato.zhaopin.net.rsp;

public class RspAppVersionDTO extends RspBaseDTO {

    // 应用GID
    private String appGid;
    // app名称
    private String appName;
    // 包名
    private String packageName;
    // 版本号
    private String versionCode;
    // 版本名
    private String versionName;
    // 更新内容
    private String changeLog;

    public String getAppGid() {
        return appGid;
    }

    public void setAppGid(String appGid) {

    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {

    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {

    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {

    }

    public String getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(String changeLog) {

    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {

    }

}
