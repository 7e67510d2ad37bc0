package com.torsato.zhaopin.mvp.viewer;

import com.torsato.zhaopin.net.ResponseDTO;

/**
 * One callback reports both login outcomes, told apart by the success flag.
 */
public interface LoginViewer {
    /**
     *
     * @param responseDTO
     * @param success  登录是成功还是失败
     */
    void loginCallBack(ResponseDTO responseDTO, boolean success);
}
