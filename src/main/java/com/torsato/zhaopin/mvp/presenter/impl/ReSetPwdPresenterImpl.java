/*
 * Resets the password for a phone number, checked by an SMS code. reSetPwd builds a ReqRegisterDTO
 * holding the hashed new password. On the io scheduler it posts that DTO as JSON through NetApi to
 * the reset URL and parses the reply as RspLoginDTO. When the outer code is 200 and the business
 * code is 0, the stored login name is removed from preferences. The main thread then shows the
 * message and calls ReSetPwdViewer.callBack, with true only for that 200/0 case.
 */
package com.torsato.zhaopin.mvp.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torsato.zhaopin.comon.Constant;
import com.torsato.zhaopin.mvp.model.HttpModel;
import com.torsato.zhaopin.mvp.model.UserInfoModel;
import com.torsato.zhaopin.mvp.model.impl.HttpModelImpl;
import com.torsato.zhaopin.mvp.model.impl.UserInfoModelImpl;
import com.torsato.zhaopin.mvp.presenter.ReSetPresenter;
import com.torsato.zhaopin.mvp.viewer.ReSetPwdViewer;
import com.torsato.zhaopin.net.ErrorShow;
import com.torsato.zhaopin.net.NetApi;
import com.torsato.zhaopin.net.ResponseDTO;
import com.torsato.zhaopin.net.req.ReqRegisterDTO;
import com.torsato.zhaopin.net.rsp.RspLoginDTO;
import com.torsato.zhaopin.utils.GsonUtil;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.utils.StringUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Response;

/**
 * Presenter实现
 */

public class ReSetPwdPresenterImpl implements ReSetPresenter {

    /**
     * Used inside the io-thread map to read and change this app's preferences.
     */
    private Context context;
    /**
     * Gets the result on the main thread through callBack.
     */
    private ReSetPwdViewer viewer;
    private HttpModel httpModel;
    private UserInfoModel userInfoModel;

    public ReSetPwdPresenterImpl(Context context, ReSetPwdViewer viewer) {
        this.context = context;
        this.viewer = viewer;

        httpModel = HttpModelImpl.getInstance();
        userInfoModel = UserInfoModelImpl.getInstance();
    }

    @SuppressLint("CheckResult")
    @Override
    public void reSetPwd(String phone, String pwd, String smsCode ) {

        final ReqRegisterDTO reqRegisterEntity = new ReqRegisterDTO();
        reqRegisterEntity.setPhone(phone);
        // Pwd and repPwd are set from the same md5 hash, so they always match in the request.
        reqRegisterEntity.setPwd(StringUtil.md5(pwd));
        reqRegisterEntity.setRepPwd(StringUtil.md5(pwd));
        reqRegisterEntity.setSmsCode(smsCode);
        // subscribeOn(io) keeps the blocking NetApi request off the main thread; observeOn moves
        // the result back for the view.
        Flowable.just(reqRegisterEntity)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqRegisterDTO, ResponseDTO>() {
                    @Override
                    public ResponseDTO apply(ReqRegisterDTO registerDTO) throws Exception {

                        ResponseDTO responseEntity = null;
                        String regJson = GsonUtil.toJsonSimple(registerDTO);
                        SharedPfUtil.getLoginName(context);
                        String httpUrl = Constant.URL.RESET_ZHAOPIN_PWD_URL ;
                        // The raw okhttp Response is passed to ResponseDTO.newInstance, which
                        // parses it with RspLoginDTO as the data type.
                        Response s = NetApi.newInstance().req(httpUrl, regJson);
                        responseEntity = ResponseDTO.newInstance(s, RspLoginDTO.class);
                        // The outer code must be 200 and the business code 0 before local state is
                        // changed.
                        if (responseEntity.getCode() == 200) {
                            if (responseEntity.getData().getCode() == 0) {
                                // Only the "login_name" key is removed; tokens and the other
                                // stored values are left as they are.
                                SharedPfUtil.remove(context, "login_name");
                            }
                        }
                        return responseEntity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseDTO>() {
                    @Override
                    public void accept(ResponseDTO responseDTO) throws Exception {
                        // For a 200 reply the business code and message are shown even on success;
                        // only code 0 reports true.
                        if (responseDTO.getCode() == 200) {
                            ErrorShow.showErrorCode(responseDTO.getData().getCode(), responseDTO.getData().getMsg());
                            if (responseDTO.getData().getCode() == 0) {
                                viewer.callBack(responseDTO, true);
                            } else {
                                viewer.callBack(responseDTO, false);
                            }
                        } else {
                            // For a non-200 reply the outer code and message are shown, and the
                            // view is told the reset failed.
                            ErrorShow.showErrorCode(responseDTO.getCode(), responseDTO.getMsg());
                            viewer.callBack(responseDTO, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A reply that can't be parsed fails as one that never came.
                        ErrorShow.showErrorCode(400, null);
                        // Errors reach the view through the same callBack(…, false) path as
                        // server-side failures.
                        viewer.callBack(ResponseDTO.newInstance(null, RspLoginDTO.class), false);
                    }
                });

    }


}
