/*
 * Plain data holder for an app's identity and release details: GID, package name, version code and
 * name, change log and display name. Each is a String with a matching getter and setter, and none
 * is checked.
 */
package com.torsato.zhaopin.net;

public class Apps {

    private String AppGid;
    private String PackageName;
    /**
     * VersionCode is a String, not an int, so it must be parsed before any numeric comparison with
     * an installed version code. It stays null until set.
     */
    private String VersionCode;
    private String VersionName;
    private String ChangeLog;
    private String AppName;

    public String getAppGid() {
        return AppGid;
    }

    public void setAppGid(String AppGid) {
        this.AppGid = AppGid;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String PackageName) {
        this.PackageName = PackageName;
    }

    public String getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(String VersionCode) {
        this.VersionCode = VersionCode;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String VersionName) {
        this.VersionName = VersionName;
    }

    public String getChangeLog() {
        return ChangeLog;
    }

    public void setChangeLog(String ChangeLog) {
        this.ChangeLog = ChangeLog;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String AppName) {
        this.AppName = AppName;
    }
}
