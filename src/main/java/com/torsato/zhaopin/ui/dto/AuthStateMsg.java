/*
 * Carries one public flag telling whether an update succeeded.
 */
package com.torsato.zhaopin.ui.dto;

public class AuthStateMsg {

    public AuthStateMsg(boolean isUpdateSuccess) {
        this.isUpdateSuccess = isUpdateSuccess;
    }

    public boolean isUpdateSuccess = false;
}
