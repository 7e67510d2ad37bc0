package com.torsato.zhaopin.mvp.viewer;

import com.torsato.zhaopin.net.ResponseDTO;

/**
 * Password reset result; both outcomes arrive through callBack.
 */
public interface ReSetPwdViewer {
    /**
     * 找回密码回调
     * @param responseDTO
     * @param success true 成功；false 失败
     */
    void callBack(ResponseDTO responseDTO, boolean success);
}
