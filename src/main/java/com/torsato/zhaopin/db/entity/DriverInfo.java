/*
 * greenDAO entity holding a user name and a Gid string, keyed by a nullable Long id, with plain
 * accessors and no other logic.
 */
package com.torsato.zhaopin.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class DriverInfo {

    /**
     * A null id lets SQLite pick the key on insert.
     */
    @Id
    private Long id;
    private String userName;
    private String Gid;

    public DriverInfo(Long id, String userName, String Gid) {
        this.id = id;
        this.userName = userName;
        this.Gid = Gid;
    }

    public DriverInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }
}
