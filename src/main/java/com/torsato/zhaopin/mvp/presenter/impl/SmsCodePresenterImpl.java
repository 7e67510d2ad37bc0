/*
 * Wraps SMSSDK to send and check SMS verification codes, and passes the results to a
 * SmsCodeViewer. onStart registers the EventHandler eh; its afterEvent wraps each SDK result in a
 * Message and posts it to handler, which decides between success and failure and calls the viewer.
 * onStart must be called before getSmsCode or checkSmsCode for their results to reach the viewer,
 * and onStop unregisters eh.
 */
package com.torsato.zhaopin.mvp.presenter.impl;

import android.os.Handler;
import android.os.Message;

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.torsato.zhaopin.mvp.presenter.SmsCodePresenter;
import com.torsato.zhaopin.mvp.viewer.SmsCodeViewer;
import com.torsato.zhaopin.net.rsp.RspSmsDTO;

/**
 * 验证码Presenter实现
 */

public class SmsCodePresenterImpl implements SmsCodePresenter {

    /**
     * Every callback checks this for null, except the phone-number-format case.
     */
    private SmsCodeViewer viewer;

    public SmsCodePresenterImpl(SmsCodeViewer viewer) {
        this.viewer = viewer;
    }

    /**
     * The result goes into what, the event into both arg1 and arg2, and the SDK data into obj;
     * posting it through handler moves the work onto the handler's thread.
     */
    EventHandler eh = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Message msg = handler.obtainMessage(result, event, event, data);
            handler.sendMessage(msg);
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the presenter, so
     * viewer callbacks run there (the main thread when built from UI code).
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // On success the SDK data is passed on as text: arg1 tells a submitted-code check
            // apart from a code request.
            if (msg.what == SMSSDK.RESULT_COMPLETE) {
                if (msg.arg1 == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    //验证码验证成功
                    if (viewer != null) {
                        viewer.checkSmsCodeCallBack(true, msg.obj.toString());
                    }
                } else if (msg.arg1 == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    //获取验证码成功
                    if (viewer != null) {
                        viewer.getSmsCodeCallBack(true, msg.obj.toString());
                    }
                }
            } else {
                // On failure the SDK delivers a Throwable in obj.
                Throwable throwable = (Throwable) msg.obj;
                throwable.printStackTrace();
                //错误详情在第一个冒号之后，为JSON格式
                String[] detail = msg.obj.toString().split("\\:", 2);
                if (detail.length > 1) {
                    RspSmsDTO rspResponseEntity = new Gson().fromJson(detail[1], RspSmsDTO.class);
                    // A 457 status skips the event-based branches below and always reports through
                    // getSmsCodeCallBack.
                    if (rspResponseEntity.getStatus() == 457) {
                        //手机号码格式错误
                        viewer.getSmsCodeCallBack(false, "电话号码格式错误");
                        return;
                    }
                }

                // Other failures go to the callback for their event, with the throwable's text as
                // the message.
                if (msg.arg1 == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    //验证码验证失败
                    if (viewer != null) {
                        viewer.checkSmsCodeCallBack(false, msg.obj.toString());
                    }
                } else if (msg.arg1 == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    //获取验证码失败
                    if (viewer != null) {
                        viewer.getSmsCodeCallBack(false, msg.obj.toString());
                    }
                }
            }
        }
    };

    @Override
    public void onStart() {
        // Must run before any request, or the results have no handler to reach.
        SMSSDK.registerEventHandler(eh); //注册短信回调
    }


    @Override
    public void getSmsCode(String countryCode, String phone) {
        // Returns at once; the outcome arrives later through eh as EVENT_GET_VERIFICATION_CODE.
        SMSSDK.getVerificationCode(countryCode, phone);
    }


    @Override
    public void checkSmsCode(String countryCode, String phone, String smsCode) {
        // The outcome arrives through eh as EVENT_SUBMIT_VERIFICATION_CODE, ending in
        // checkSmsCodeCallBack.
        SMSSDK.submitVerificationCode(countryCode, phone, smsCode);
    }

    @Override
    public void onStop() {
        // Pair with onStart so eh is not left registered with SMSSDK after the view stops.
        SMSSDK.unregisterEventHandler(eh);  //注销短信回调
    }

    @Override
    public void getCustomsSmsCode(String country, String phone, String tempCode, OnSendMessageHandler handler) {
        // Passes a template code and the caller's own OnSendMessageHandler straight to SMSSDK.
        SMSSDK.getVerificationCode(country, phone, tempCode, handler);
    }
}
