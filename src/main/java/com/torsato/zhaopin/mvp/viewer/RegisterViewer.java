/*
 * One callback for registration, with the ResponseDTO and a success flag.
 */
package com.torsato.zhaopin.mvp.viewer;

import com.torsato.zhaopin.net.ResponseDTO;

public interface RegisterViewer {
    //注册
    void registerCallBack(ResponseDTO responseDTO, boolean success);

}
