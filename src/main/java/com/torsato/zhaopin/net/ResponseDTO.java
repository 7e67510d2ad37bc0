/*
 * Wraps an OkHttp Response as a status code plus either a parsed body or the raw body text.
 * newInstance reads the body once and keeps the HTTP status as code. It parses the text into the
 * requested RspBaseDTO subclass only on status 200, and otherwise stores the text as msg.
 */
package com.torsato.zhaopin.net;

import com.torsato.zhaopin.net.rsp.RspBaseDTO;
import com.torsato.zhaopin.utils.GsonUtil;
import com.torsato.zhaopin.utils.LogUtils;

import java.io.IOException;

import okhttp3.Response;

public class ResponseDTO<T extends RspBaseDTO> {
    private T data;
    private int code;
    private String msg;

    /**
     * Never returns null. A null response, or a body that breaks off, becomes code 400 with no
     * data and no msg.
     */
    public static <T extends RspBaseDTO> ResponseDTO<T> newInstance(Response response, Class<T> cls) {
        ResponseDTO<T> responseDTO = new ResponseDTO<>();
        if (response == null) {//服务器无响应
            responseDTO.setCode(400);
            return responseDTO;
        }
        responseDTO.setCode(response.code());
        String responseStr = null;
        try {
            // string() reads the whole body into memory and closes it, so the Response cannot be
            // read a second time.
            responseStr = response.body().string();
            LogUtils.printLongLog("logistics_http_rsp ", responseStr);
        } catch (IOException e) {
            e.printStackTrace();
            responseDTO.setCode(400);
        }

        // This tests the HTTP status, not the code field, but a failed read leaves responseStr
        // null, so that case still lands in else. For example, status 500 with body "busy" gives
        // code 500, msg "busy" and no data, which ErrorShow.showErrorCode toasts in its default
        // branch.
        if (response.code() == 200 && responseStr != null) {
            responseDTO.setData(GsonUtil.fromJsonSimple(cls, responseStr));
        } else {
            responseDTO.setMsg(responseStr);
        }
        return responseDTO;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
