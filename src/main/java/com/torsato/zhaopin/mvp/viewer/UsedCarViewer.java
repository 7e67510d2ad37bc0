/*
 * Callbacks that keep plain failure apart from failure for lack of login, plus success and
 * RspLoginDTO data.
 */
package com.torsato.zhaopin.mvp.viewer;

import com.torsato.zhaopin.net.rsp.RspLoginDTO;

public interface UsedCarViewer {
    void fail();
   void success();
    void failNoLogin();

    void getUsedInfoSuccess(RspLoginDTO rspLoginDTO);
}
