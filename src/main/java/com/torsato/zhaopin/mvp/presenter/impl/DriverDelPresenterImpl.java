/*
 * Deletes a driver on the server and, only once the server confirms, removes that driver's stored
 * auth record and driver item from the local database. The request and the database work run on
 * the io scheduler. The viewer, which may be null, is told of success or failure on the main
 * thread.
 */
package com.torsato.zhaopin.mvp.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torsato.zhaopin.comon.Constant;
import com.torsato.zhaopin.db.entity.AuthInfo;
import com.torsato.zhaopin.mvp.model.impl.AuthInfoModelImpl;
import com.torsato.zhaopin.mvp.model.impl.DrvierItemModelImpl;
import com.torsato.zhaopin.mvp.presenter.DriverDelPresenter;
import com.torsato.zhaopin.mvp.viewer.DriverDelViewer;
import com.torsato.zhaopin.net.ErrorShow;
import com.torsato.zhaopin.net.NetApi;
import com.torsato.zhaopin.net.ResponseDTO;
import com.torsato.zhaopin.net.rsp.RspBaseDTO;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Response;

public class DriverDelPresenterImpl implements DriverDelPresenter {

    private Context context;
    private DriverDelViewer viewer;

    public DriverDelPresenterImpl(Context context, DriverDelViewer viewer) {
        this.context = context;
        this.viewer = viewer;
    }

    @SuppressLint("CheckResult")
    @Override
    public void delDriver(int userId) {
        // The id travels as a string because the URL helper takes one; the map parses it back to
        // an int for the auth lookup.
        Flowable.just(String.valueOf(userId)).subscribeOn(Schedulers.io())
                .map(new Function<String, ResponseDTO>() {
                    @Override
                    public ResponseDTO apply(String s) {
                        Response response = NetApi.newInstance().req(Constant.URL.delDriverInfoUrl(s));
                        // The stored auth record is looked up before the answer is checked, so it
                        // is at hand for deletion once the server agrees.
                        AuthInfo authInfo = AuthInfoModelImpl.getInstance().getAuthInfo(Integer.parseInt(s));
                        ResponseDTO dto = ResponseDTO.newInstance(
                                response,
                                RspBaseDTO.class);
                        if (dto.getCode() == 200) {

                            // Local rows are removed only when the HTTP code is 200 and the server
                            // code is 0; on any other outcome the local data stays and the answer
                            // is still passed on.
                            if (dto.getData().getCode() == 0) {
                                AuthInfoModelImpl.getInstance().delAuthInfo(authInfo);
                                // This uses the method's userId directly, the same value that s
                                // carries as a string.
                                DrvierItemModelImpl.getInstance().delByUserid(userId);
                            }
                        }
                        return dto;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseDTO>() {
                    @Override
                    public void accept(ResponseDTO responseDTO) {

                        // There are three outcomes: full success calls viewer.success, while a
                        // server refusal and a non-200 status both show the HTTP code and envelope
                        // message and call showError.
                        if (responseDTO.getCode() == 200) {

                            if (responseDTO.getData().getCode() == 0) {
                                ErrorShow.showErrorCode(responseDTO.getData().getCode(),
                                        responseDTO.getData().getMsg());
                                if (viewer != null) {
                                    viewer.success();
                                }
                            } else {
                                ErrorShow.showErrorCode(responseDTO.getCode(), responseDTO.getMsg());
                                if (viewer != null) viewer.showError(responseDTO.getMsg());
                            }
                        } else {
                            ErrorShow.showErrorCode(responseDTO.getCode(), responseDTO.getMsg());
                            if (viewer != null) viewer.showError(responseDTO.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A reply that can't be parsed fails as one that never came.
                        ErrorShow.showErrorCode(400, null);
                        // The viewer gets null as the error message, because no answer exists to
                        // take one from.
                        if (viewer != null) viewer.showError(null);
                    }
                });
    }
}
