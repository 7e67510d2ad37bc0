package com.torsato.zhaopin.mvp.model.impl;

import com.torsato.zhaopin.mvp.model.HttpModel;
import com.torsato.zhaopin.net.NetApi;
import com.torsato.zhaopin.net.ResponseDTO;
import com.torsato.zhaopin.utils.LogUtils;

public class HttpModelImpl implements HttpModel {
    public static HttpModel getInstance() {
        return staticClassLazy.single;
    }
    @Override
    public ResponseDTO req(String json, Class clz, String url) {
        LogUtils.e("logistics_http_req_base",json);
        // NetApi takes url first and json second, the reverse of this method's parameter order.
        return ResponseDTO.newInstance(NetApi.newInstance().req(url, json), clz);
    }
    /**
     * 单例类加载
     */
    private static class staticClassLazy {
        private static HttpModel single = new HttpModelImpl();
    }
}
