/*
 * Declares one request call that takes a JSON body, a response class and a URL, and returns a
 * ResponseDTO.
 */
package com.torsato.zhaopin.mvp.model;

import com.torsato.zhaopin.net.ResponseDTO;

public interface HttpModel {
    ResponseDTO req(String json, Class clz, String url);
}
