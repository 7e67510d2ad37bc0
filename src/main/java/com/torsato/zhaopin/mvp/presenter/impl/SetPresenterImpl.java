/*
 * Runs the two server calls behind the settings screen, logout and the app version check. Each
 * sends its request on the io scheduler and hands the parsed ResponseDTO to the main thread, which
 * shows the message and calls SetViewer. Logout removes the stored login name only when the outer
 * code is 200 and the business code is 0. The version check gives the version code and change log
 * to the view only for that same 200/0 case.
 */
package com.torsato.zhaopin.mvp.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.torsato.zhaopin.comon.Constant;
import com.torsato.zhaopin.mvp.presenter.SetPresenter;
import com.torsato.zhaopin.mvp.viewer.SetViewer;
import com.torsato.zhaopin.net.Apps;
import com.torsato.zhaopin.net.ErrorShow;
import com.torsato.zhaopin.net.NetApi;
import com.torsato.zhaopin.net.ResponseDTO;
import com.torsato.zhaopin.net.rsp.RspAppVersionDTO;
import com.torsato.zhaopin.net.rsp.RspLoginDTO;
import com.torsato.zhaopin.utils.SharedPfUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SetPresenterImpl implements SetPresenter {

    /**
     * Used in the logout map, on the io thread, to remove the stored login name.
     */
    private Context context;
    private SetViewer viewer;

    public SetPresenterImpl(Context context, SetViewer viewer) {
        this.context = context;
        this.viewer = viewer;
    }

    @SuppressLint("CheckResult")
    @Override
    public void logout() {
        // The emitted item only starts the chain; apply ignores it.
        Flowable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, ResponseDTO>() {
                    @Override
                    public ResponseDTO apply(String s) throws Exception {
                        // The logout request sends no body; the reply is parsed with RspLoginDTO
                        // as the data type.
                        String httpUrl = Constant.URL.API + "user/logout";
                        ResponseDTO responseDTO = ResponseDTO.newInstance(NetApi.newInstance().req(httpUrl), RspLoginDTO.class);
                        if (responseDTO.getCode() == 200) {
                            if (responseDTO.getData().getCode() == 0) {
                                // Local login state is cleared only after the server confirms, so
                                // a failed logout keeps the login name.
                                SharedPfUtil.remove(context, "login_name");
                            }
                        }
                        return responseDTO;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseDTO>() {
                    @Override
                    public void accept(ResponseDTO responseDTO) throws Exception {
                        // A 200 reply with business code 0 calls logoutSuccess; every other
                        // outcome calls logoutError when a viewer is set.
                        if (responseDTO.getCode() == 200) {
                            ErrorShow.showErrorCode(responseDTO.getData().getCode(), responseDTO.getData().getMsg());
                            if (responseDTO.getData().getCode() == 0) {
                                viewer.logoutSuccess();
                            } else if (viewer != null) {
                                viewer.logoutError();
                            }
                        } else {
                            // For a non-200 reply the outer code and message are shown.
                            ErrorShow.showErrorCode(responseDTO.getCode(), responseDTO.getMsg());
                            if (viewer != null) {
                                viewer.logoutError();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A reply that can't be parsed fails as one that never came.
                        ErrorShow.showErrorCode(400, null);
                        // Errors in the chain end in logoutError, like a rejected logout.
                        if (viewer != null) {
                            viewer.logoutError();
                        }
                    }
                });
    }

    /**
     * Returns null at once; the result comes later on the main thread through checktVersionSuccess
     * or checktVersionFail.
     */
    @Override
    public Apps checkAppVersion(String appType) {

        Flowable.just(appType)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, ResponseDTO>() {
                    @Override
                    public ResponseDTO apply(String appType) throws Exception {

                        // The app type is added to the query string as it is given, under the
                        // parameter name appTpye.
                        String httpUrl = Constant.URL.LOGIC + "checkversion?appTpye=" + appType;
                        // The reply is parsed with RspAppVersionDTO as the data type, which the
                        // cast in the subscriber relies on.
                        return ResponseDTO.newInstance(NetApi.newInstance().req(httpUrl), RspAppVersionDTO.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseDTO>() {
                    @Override
                    public void accept(ResponseDTO responseDTO) {
                        //判断服务器是否返回code为200，且业务code为0；回调在主线程
                        if (responseDTO.getCode() == 200 && responseDTO.getData().getCode()==0) {
                            ErrorShow.showErrorCode(responseDTO.getData().getCode(), responseDTO.getData().getMsg());
                            // Only reached when business code is 0, so the data holds the version
                            // fields passed on to the view.
                            RspAppVersionDTO appVersionDTO=(RspAppVersionDTO)responseDTO.getData();
                            Log.d("wdz","VersionCode: "+appVersionDTO.getVersionCode());
                            viewer.checktVersionSuccess(appVersionDTO.getVersionCode(),appVersionDTO.getChangeLog());
                        } else {
                            // Reached for a non-200 reply and for a 200 reply with a non-zero
                            // business code; both show the outer code and message.
                            ErrorShow.showErrorCode(responseDTO.getCode(), responseDTO.getMsg());
                            Log.d("wdz","get 1111version fail");
                            viewer.checktVersionFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An exception in the request or parsing is reported with code 400 and
                        // ends in checktVersionFail.
                        ErrorShow.showErrorCode(400, null);
                        viewer.checktVersionFail();
                    }
                });
        return null;
    }
}
