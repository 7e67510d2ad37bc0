/*
 * Requests one driver's auth information by user id on the io scheduler. On the main thread it
 * passes the server's code and message to ErrorShow, or the HTTP code and message when the status
 * is not 200. Any exception thrown in the chain goes to ErrorShow.NO_RESPONSE.
 */
package com.torsato.zhaopin.mvp.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torsato.zhaopin.comon.Constant;
import com.torsato.zhaopin.db.entity.AuthInfo;
import com.torsato.zhaopin.mvp.presenter.DriverInfoPresenter;
import com.torsato.zhaopin.mvp.viewer.DriverInfoViewer;
import com.torsato.zhaopin.net.ErrorShow;
import com.torsato.zhaopin.net.NetApi;
import com.torsato.zhaopin.net.ResponseDTO;
import com.torsato.zhaopin.net.rsp.RspAuthInfoDTO;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class DriverInfoPresenterImpl implements DriverInfoPresenter {

    private Context context;
    /**
     * The subscriber checks this for null before using it.
     */
    private DriverInfoViewer viewer;

    @SuppressLint("CheckResult")
    @Override
    public void getDriverInfo(String userId) {
        // The map always returns the parsed ResponseDTO; nothing is read from or written to the
        // local database here.
        Flowable.just(userId).subscribeOn(Schedulers.io())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) {
                        ResponseDTO dto = ResponseDTO.newInstance(
                                NetApi.newInstance().req(Constant.URL.getDriverInfoUrl(s)),
                                RspAuthInfoDTO.class);
                        if (dto.getCode() == 200) {
                            dto.getData().getCode();
                        }
                        return dto;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (o instanceof AuthInfo) {
                            // a locally stored record needs no handling here
                        } else if (o instanceof ResponseDTO) {
                            ResponseDTO responseDTO = (ResponseDTO) o;
                            // For a 200 answer the server's own code and message go to ErrorShow,
                            // whatever that code is; otherwise the HTTP code and the envelope
                            // message do.
                            if (responseDTO.getCode() == 200) {
                                ErrorShow.showErrorCode(responseDTO.getData().getCode(),
                                        responseDTO.getData().getMsg());
                                if (viewer != null) {
                                    RspAuthInfoDTO rspAuthInfoDTO = (RspAuthInfoDTO) responseDTO.getData();
                                }
                            } else {
                                ErrorShow.showErrorCode(responseDTO.getCode(), responseDTO.getMsg());
                            }
                        }
                    }
                }, ErrorShow.NO_RESPONSE);
    }
}
