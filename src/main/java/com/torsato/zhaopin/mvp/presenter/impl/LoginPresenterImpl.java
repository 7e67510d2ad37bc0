/*
 * Sends a phone-and-password login for one user type and, when it succeeds, records the account on
 * the device before telling the view. login builds the request DTO on the calling thread. An
 * RxJava chain then moves it to the io scheduler, where it is turned into JSON and posted through
 * the shared HttpModel. When the outer code is 200 and the business code is 0, the reply is copied
 * into SharedPreferences and a saved UserInfo row. The response then goes to the main thread,
 * which shows its message and calls LoginViewer.loginCallBack with true only for that 200/0 case.
 * An exception anywhere in the chain goes to the error consumer instead.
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
import com.torsato.zhaopin.mvp.presenter.LoginPresenter;
import com.torsato.zhaopin.mvp.viewer.LoginViewer;
import com.torsato.zhaopin.net.ErrorShow;
import com.torsato.zhaopin.net.ResponseDTO;
import com.torsato.zhaopin.net.req.ReqLoginDTO;
import com.torsato.zhaopin.net.rsp.RspLoginDTO;
import com.torsato.zhaopin.utils.GsonUtil;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.utils.StringUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Set;

/**
 * 登陆Presenter实现
 */

public class LoginPresenterImpl implements LoginPresenter {

    /**
     * Only used to build the ReqLoginDTO; the preference writes use MyApplication.mContext
     * instead.
     */
    private Context context;
    /**
     * Receives every login result on the main thread, through loginCallBack.
     */
    private LoginViewer viewer;
    private HttpModel httpModel;
    private UserInfoModel userInfoModel;

    public LoginPresenterImpl(Context context, LoginViewer viewer) {
        this.context = context;
        this.viewer = viewer;

        // Both models are shared singletons fetched once per presenter, so every presenter talks
        // to the same instances.
        httpModel = HttpModelImpl.getInstance();
        userInfoModel = UserInfoModelImpl.getInstance();
    }

    @SuppressLint("CheckResult")
    @Override
    public void login(String phone, String pwd, int uType) {
        final ReqLoginDTO loginEntity = new ReqLoginDTO(context);
        loginEntity.setPhone(phone);
        // The password is hashed with StringUtil.md5 before it goes into the DTO, so the request
        // and the saved UserInfo both hold the hash, never the typed text.
        loginEntity.setPwd(StringUtil.md5(pwd));
        loginEntity.setUType(uType);
        // Emits the single DTO; subscribeOn(io) makes the network call and the disk writes in map
        // run off the main thread.
        Flowable.just(loginEntity)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqLoginDTO, ResponseDTO>() {
                    @Override
                    public ResponseDTO apply(ReqLoginDTO loginEntity) throws Exception {
                        String json = GsonUtil.toJsonSimple(loginEntity);
                        // The reply is parsed with RspLoginDTO as the data type, which is why
                        // getData can be cast to RspLoginDTO further down.
                        ResponseDTO responseDTO = httpModel.req(json, RspLoginDTO.class, Constant.URL.ZHAOPIN_LOGIN_URL);
                        // Both checks must pass before anything is stored: outer code 200 and
                        // business code 0. Any other reply is returned untouched for the
                        // subscriber to report.
                        if (responseDTO.getCode() == 200) {
                            if (responseDTO.getData().getCode() == 0) {
                                UserInfo userInfo = new UserInfo();
                                // Account and phone are both the phone number, and role is the
                                // requested uType, all taken from the request rather than the
                                // reply.
                                userInfo.setApp_account(loginEntity.getPhone());
                                userInfo.setApp_password(loginEntity.getPwd());
                                userInfo.setApp_phone(loginEntity.getPhone());
                                userInfo.setApp_role(loginEntity.getUType());
                                RspLoginDTO rspLoginEntity = (RspLoginDTO) responseDTO.getData();
                                // Token and refresh token are stored under the phone number as a
                                // key, so each phone that logs in keeps its own pair.
                                SharedPfUtil.putLoginName(MyApplication.mContext, loginEntity.getPhone());
                                SharedPfUtil.putLoginId(MyApplication.mContext, String.valueOf(rspLoginEntity.getUserId()));
                                SharedPfUtil.putUserName(MyApplication.mContext, rspLoginEntity.getName());
                                SharedPfUtil.putUserType(MyApplication.mContext, loginEntity.getUType());
                                SharedPfUtil.putToken(MyApplication.mContext, loginEntity.getPhone(), rspLoginEntity.getAccessToken());
                                SharedPfUtil.putReToken(MyApplication.mContext, loginEntity.getPhone(), rspLoginEntity.getRefreshToken());
                                // Only userId and authStatus come from the server reply; they must
                                // be set before save so the stored row includes them.
                                userInfo.setUserId(rspLoginEntity.getUserId());
                                userInfo.setAuthStatus(rspLoginEntity.getAuthStatus());
                                userInfoModel.save(userInfo);

                                // Picks a tag from the requested uType: dispatch and employed both
                                // give "driver", the HongKang driver type gives "hkdriver", the
                                // plain driver type gives "dldriver", and any other type adds
                                // nothing.
                                final Set<String> tagSet = new HashSet<>();
                                tagSet.clear();
                                switch (uType) {
                                    case RspLoginDTO.USER_TYPE_DISPATCH:
                                    case RspLoginDTO.USER_TYPE_EMPLOYED:
                                        tagSet.add("driver");
                                        break;
                                    case RspLoginDTO.USER_TYPE_HONGKANG_DRIVER:
                                        tagSet.add("hkdriver");
                                        break;
                                    case RspLoginDTO.USER_TYPE_DRIVER:
                                        tagSet.add("dldriver");
                                        break;
                                }
                            }
                        }
                        // The same response is returned whether or not the writes above ran.
                        return responseDTO;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseDTO>() {
                    @Override
                    public void accept(ResponseDTO responseDTO) throws Exception {
                        // Runs on the main thread. For a 200 reply the business code and message
                        // are shown even on success (code 0); only code 0 counts as logged in.
                        if (responseDTO.getCode() == 200) {
                            ErrorShow.showErrorCode(responseDTO.getData().getCode(), responseDTO.getData().getMsg());
                            if (responseDTO.getData().getCode() == 0) {
                                viewer.loginCallBack(responseDTO, true);
                            } else {
                                viewer.loginCallBack(responseDTO, false);
                            }
                        } else {
                            // For a non-200 reply the outer code and message are shown instead of
                            // the business ones.
                            ErrorShow.showErrorCode(responseDTO.getCode(), responseDTO.getMsg());
                            viewer.loginCallBack(responseDTO, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A reply that can't be parsed fails as one that never came.
                        ErrorShow.showErrorCode(400, null);
                        // The view is called through the same callback as other failures, with a
                        // ResponseDTO built from a null response.
                        viewer.loginCallBack(ResponseDTO.newInstance(null, RspLoginDTO.class), false);
                    }
                });
    }
}
