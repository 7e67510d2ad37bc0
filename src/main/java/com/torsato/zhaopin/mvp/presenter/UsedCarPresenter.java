/*
 * Declares uploading a used-car record with a list of photo strings, and fetching user info by id.
 */
package com.torsato.zhaopin.mvp.presenter;

import com.torsato.zhaopin.net.req.ReqUsedCarDTO;

import java.util.ArrayList;

public interface UsedCarPresenter {
    void uploadUsedCarInfo(ReqUsedCarDTO reqUsedCarDTO, ArrayList<String> photoList);

    void GetUserInfo(int userId);
}
