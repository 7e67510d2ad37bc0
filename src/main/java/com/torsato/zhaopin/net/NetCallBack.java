/*
 * Single callback through which an implementer receives a ResponseDTO.
 */
package com.torsato.zhaopin.net;

public interface NetCallBack {
    void onResponse(ResponseDTO responseDTO);
}
