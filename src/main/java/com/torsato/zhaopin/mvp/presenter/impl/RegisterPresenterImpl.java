/*
 * Registers a new account from a phone number, password, SMS code, user type and name, then logs
 * it in on the device. register fills a ReqRegisterDTO on the calling thread. On the io scheduler
 * it posts the DTO as JSON through NetApi and parses the reply as RspLoginDTO. When the outer code
 * is 200 and the business code is 0, it saves a UserInfo row and writes the login name, user type
 * and tokens to preferences. The main thread then shows the message and calls
 * RegisterViewer.registerCallBack, with true only for that 200/0 case.
 */
package com.torsato.zhaopin.mvp.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torsato.zhaopin.MyApplication;
import com.torsato.zhaopin.comon.Constant;
import com.torsato.zhaopin.db.entity.UserInfo;
import com.torsato.zhaopin.mvp.model.HttpModel;
import com.torsato.zhaopin.mvp.model.UserInfoModel;
import com.torsato.zhaopin.mvp.model.impl.HttpModelImpl;
import com.torsato.zhaopin.mvp.model.impl.UserInfoModelImpl;
import com.torsato.zhaopin.mvp.presenter.RegisterPresenter;
import com.torsato.zhaopin.mvp.viewer.RegisterViewer;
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

public class RegisterPresenterImpl implements RegisterPresenter {

    /**
     * Stored but not read; the preference writes use MyApplication.mContext.
     */
    private Context context;
    /**
     * Gets the registration result on the main thread through registerCallBack.
     */
    private RegisterViewer viewer;
    private HttpModel httpModel;
    private UserInfoModel userInfoModel;

    public RegisterPresenterImpl(Context context, RegisterViewer viewer) {
        this.context = context;
        this.viewer = viewer;

        httpModel = HttpModelImpl.getInstance();
        userInfoModel = UserInfoModelImpl.getInstance();
    }

    @SuppressLint("CheckResult")
    @Override
    public void register(String phone, String pwd, String smsCode, int uType, String name) {

        final ReqRegisterDTO reqRegisterEntity = new ReqRegisterDTO();
        reqRegisterEntity.setPhone(phone);
        // Password and repeat password come from the same md5 hash, so they always match in the
        // request.
        reqRegisterEntity.setPwd(StringUtil.md5(pwd));
        reqRegisterEntity.setRepPwd(StringUtil.md5(pwd));
        reqRegisterEntity.setSmsCode(smsCode);
        // Unlike the reset request, registration also sends the user type and the display name.
        reqRegisterEntity.setUType(uType);
        reqRegisterEntity.setName(name);

        // The one DTO is emitted on the io scheduler, so the request and the database and
        // preference writes run off the main thread.
        Flowable.just(reqRegisterEntity)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqRegisterDTO, ResponseDTO>() {
                    @Override
                    public ResponseDTO apply(ReqRegisterDTO registerDTO) throws Exception {
                        ResponseDTO responseEntity = null;
                        String regJson = GsonUtil.toJsonSimple(registerDTO);
                        String httpUrl = Constant.URL.ZHAOPIN_REGISTER_URL ;
                        // Goes straight through NetApi, not httpModel; newInstance parses the
                        // okhttp Response with RspLoginDTO as the data type.
                        Response s = NetApi.newInstance().req(httpUrl, regJson);
                        responseEntity = ResponseDTO.newInstance(s, RspLoginDTO.class);

                        // Both the outer code 200 and the business code 0 are needed before
                        // anything is saved locally.
                        if (responseEntity.getCode() == 200) {
                            if (responseEntity.getData().getCode() == 0) {
                                // Every UserInfo field here comes from the request: account and
                                // phone are both the phone number, the password is the md5 hash,
                                // and the role is the requested uType. No user id is set.
                                UserInfo userInfo = new UserInfo();
                                userInfo.setApp_account(registerDTO.getPhone());
                                userInfo.setApp_password(registerDTO.getPwd());
                                userInfo.setApp_phone(registerDTO.getPhone());
                                userInfo.setApp_role(registerDTO.getUType());
                                userInfoModel.save(userInfo);
                                RspLoginDTO rspLoginEntity = (RspLoginDTO) responseEntity.getData();
                                SharedPfUtil.putLoginName(MyApplication.mContext, registerDTO.getPhone());
                                // The user type saved in preferences comes from the server reply,
                                // while the UserInfo role above comes from the request.
                                SharedPfUtil.putUserType(MyApplication.mContext, rspLoginEntity.getUType());
                                // Tokens are stored under the phone number as a key, the same as
                                // at login.
                                SharedPfUtil.putToken(MyApplication.mContext, registerDTO.getPhone(), rspLoginEntity.getAccessToken());
                                SharedPfUtil.putReToken(MyApplication.mContext, registerDTO.getPhone(), rspLoginEntity.getRefreshToken());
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
                        // only business code 0 counts as registered.
                        if (responseDTO.getCode() == 200) {
                            ErrorShow.showErrorCode(responseDTO.getData().getCode(), responseDTO.getData().getMsg());
                            if (responseDTO.getData().getCode() == 0) {
                                viewer.registerCallBack(responseDTO, true);
                            } else {
                                viewer.registerCallBack(responseDTO, false);
                            }
                        } else {
                            // For a non-200 reply the outer code and message are shown, and
                            // registration is reported as failed.
                            ErrorShow.showErrorCode(responseDTO.getCode(), responseDTO.getMsg());
                            viewer.registerCallBack(responseDTO, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A reply that can't be parsed fails as one that never came.
                        ErrorShow.showErrorCode(400, null);
                        // The view gets a ResponseDTO built from a null response, through the same
                        // callback as the other failures.
                        viewer.registerCallBack(ResponseDTO.newInstance(null, RspLoginDTO.class), false);
                    }
                });

    }


}
