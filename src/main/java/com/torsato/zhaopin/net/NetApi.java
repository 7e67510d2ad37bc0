/*
 * Sends HTTP requests through one shared OkHttpClient with fixed connect, write and read timeouts.
 * Each of the three request methods sets the same five headers, read from a new ReqHeaderDTO on
 * every call. Each then runs the call synchronously and returns the raw Response, or null when
 * OkHttp throws an IOException. ResponseDTO.newInstance accepts that result and maps null to code
 * 400.
 */
package com.torsato.zhaopin.net;

import com.torsato.zhaopin.net.req.ReqHeaderDTO;
import com.torsato.zhaopin.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetApi {
    private OkHttpClient client;
    /**
     * Returns the single instance held by SingletonHolder.
     */
    public static NetApi newInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private, so instances come only from SingletonHolder. The limits are 15 seconds to connect
     * and 20 to write or read. When one runs out, execute throws an IOException subclass and the
     * request methods return null.
     */
    private NetApi(){
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /**
     * POSTs json as the body. Because the media type names gbk, OkHttp encodes the string in GBK
     * rather than UTF-8. execute blocks until the reply arrives, so this must run off Android's
     * main thread. A non-2xx status is not an exception here; it comes back as a normal Response.
     */
    public Response req(String url, String json) {
        LogUtils.e("logistics_http_req", json);
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=gbk");
        ReqHeaderDTO reqHeaderDTO = new ReqHeaderDTO();
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("authid", reqHeaderDTO.getAuthid())
                .addHeader("timestamp", String.valueOf(reqHeaderDTO.getTimestamp()))
                .addHeader("signaturekey", reqHeaderDTO.getSignaturekey())
                .addHeader("meid", reqHeaderDTO.getMeid())
                .addHeader("token", reqHeaderDTO.getToken())
                .post(requestBody)
                .build();
        // A returned Response holds an open body that the caller must read or close;
        // ResponseDTO.newInstance does this by reading it with string(). A null result means no
        // response at all, and the caller must check for it before touching the body.
        try {
            return client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sets the same headers as the POST variant but has no body, so the builder's default method,
     * GET, is used. Any query must already be part of url.
     */
    public Response req(String url){
        ReqHeaderDTO reqHeaderDTO = new ReqHeaderDTO();
        LogUtils.e("logistics_http_req",url);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("authid",reqHeaderDTO.getAuthid())
                .addHeader( "timestamp",String.valueOf(reqHeaderDTO.getTimestamp()))
                .addHeader( "signaturekey",reqHeaderDTO.getSignaturekey())
                .addHeader("meid",reqHeaderDTO.getMeid())
                .addHeader("token",reqHeaderDTO.getToken())
                .build();
        LogUtils.e("logistics_http_req_timestamp",String.valueOf(reqHeaderDTO.getTimestamp()));
        try {
            return client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * POSTs the file's raw bytes as the whole body with type image/jpg, not as a multipart form,
     * so the server gets no file or field name. OkHttp reads the file while sending, so a missing
     * or unreadable file fails as an IOException and yields null.
     */
    public Response uploadImg(String url,File file) {
        LogUtils.e("logistics_http_req_img_URL",url);
        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JPG, file);
        ReqHeaderDTO reqHeaderDTO = new ReqHeaderDTO();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("authid", reqHeaderDTO.getAuthid())
                .addHeader("timestamp", String.valueOf(reqHeaderDTO.getTimestamp()))
                .addHeader("signaturekey", reqHeaderDTO.getSignaturekey())
                .addHeader("meid", reqHeaderDTO.getMeid())
                .addHeader("token", reqHeaderDTO.getToken())
                .post(requestBody)
                .build();
        try {
            return client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Holder idiom: instance is set during class initialization. The JVM runs that once, on first
     * access, and under a lock, so concurrent first calls to newInstance still share one NetApi
     * and one client.
     */
    private static class SingletonHolder{
        public static NetApi instance = new NetApi();
    }

}
