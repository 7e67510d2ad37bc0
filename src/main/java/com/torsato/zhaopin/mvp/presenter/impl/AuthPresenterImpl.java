/*
 * Loads and uploads the signed-in user's authentication record, running database and network work
 * off the main thread with RxJava and handing results to an AuthViewer on the main thread.
 * getAuthInfo prefers a completed record in the local database; otherwise it fetches from the
 * server and stores an accepted reply locally. The four upload methods share one routine. That
 * routine posts the base info to an endpoint, then uploads each locally held photo under the user
 * id the server returns. Server replies pass through ErrorShow before the viewer is told of the
 * outcome.
 */
package com.torsato.zhaopin.mvp.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.torsato.zhaopin.comon.Constant;
import com.torsato.zhaopin.db.entity.AuthInfo;
import com.torsato.zhaopin.db.entity.AuthPhotos;
import com.torsato.zhaopin.mvp.model.AuthInfoModel;
import com.torsato.zhaopin.mvp.model.impl.AuthInfoModelImpl;
import com.torsato.zhaopin.mvp.model.impl.UserInfoModelImpl;
import com.torsato.zhaopin.mvp.presenter.AuthPresenter;
import com.torsato.zhaopin.mvp.viewer.AuthViewer;
import com.torsato.zhaopin.net.ErrorShow;
import com.torsato.zhaopin.net.NetApi;
import com.torsato.zhaopin.net.ResponseDTO;
import com.torsato.zhaopin.net.rsp.RspBaseDTO;
import com.torsato.zhaopin.net.rsp.RspUploadAuthDTO;
import com.torsato.zhaopin.utils.GsonUtil;
import com.torsato.zhaopin.utils.LogUtils;
import com.torsato.zhaopin.utils.SharedPfUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class AuthPresenterImpl implements AuthPresenter {

    private Context context;
    private AuthViewer viewer;
    private AuthInfoModel model;

    public AuthPresenterImpl(Context context, AuthViewer viewer) {
        this.context = context;
        this.viewer = viewer;
        this.model = AuthInfoModelImpl.getInstance();
    }


    /**
     * Emits one of three values to the subscriber: a cached AuthInfo, the server's ResponseDTO, or
     * the empty input string when no login name is stored. The subscriber branches on the runtime
     * type.
     */
    @Override
    @SuppressLint("CheckResult")
    public void getAuthInfo() {
        // One at a time: two lookups in flight before any record is stored would both insert one.
        Flowable.just("")
                .subscribeOn(Schedulers.single())
                .map(new Function<String, Object>() {
            @Override
            public Object apply(String s) throws Exception {
                // 查看本地数据库
                String userName = SharedPfUtil.getLoginName(context);
                if (!TextUtils.isEmpty(userName)) {
                    UserInfoModelImpl.getInstance().findByUserName(userName);
                    // A local record already in the completed state ends the lookup here, so no
                    // request is made. Any other state, or no record at all, falls through to the
                    // server.
                    AuthInfo authInfo = model.getAdminAuthInfo(userName);
                    // 本地记录认证状态为 9 时直接使用
                    if (authInfo != null && authInfo.getAuthStatus() == AuthInfo.AUTH_STATUS_ED) {
                        return authInfo;
                    }
                    // 请求更新
                    ResponseDTO res = ResponseDTO.newInstance(
                            NetApi.newInstance().req(Constant.URL.API + "user/GetUserAuthInfo"),
                            AuthInfo.class);
                    // Only a transport code of 200 together with a body code of 0 updates the
                    // database; any other reply is passed on unsaved.
                    if (res.getCode() == 200 && res.getData().getCode() == 0) {
                        AuthInfo authInfoRes = (AuthInfo) res.getData();
                        // Carrying over the stored id ties the saved reply to the existing local
                        // row for this user.
                        if (authInfo != null) {
                            authInfoRes.setId(authInfo.getId());
                        }
                        authInfoRes.setUserName(userName);
                        authInfoRes.setIsAdmin(1);
                        model.saveAuthInfo(authInfoRes);
                    }
                    // The ResponseDTO, rather than the parsed AuthInfo, is returned so the
                    // subscriber can report failures as well as successes.
                    return res;
                }
                // No login (e.g. logged out meanwhile): the empty input goes on, which shows nothing;
                // a mapper may not return null.
                return s;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof AuthInfo) {
                    if (viewer != null) {
                        viewer.getAuthInfoCallback((AuthInfo) o);
                    }
                } else if (o instanceof ResponseDTO) {
                    ResponseDTO res = (ResponseDTO) o;
                    // ErrorShow gets the body code even when it is 0, and the viewer is called
                    // only for code 0. A nonzero body code shows its message and leaves the viewer
                    // untouched.
                    if (res.getCode() == 200) {
                        ErrorShow.showErrorCode(res.getData().getCode(), res.getData().getMsg());
                        if (viewer != null && res.getData().getCode() == 0) {
                            AuthInfo authInfo = (AuthInfo) res.getData();
                            viewer.getAuthInfoCallback(authInfo);
                        }
                    } else {
                        // A transport code other than 200 is shown with the outer code and
                        // message, and the viewer is not called.
                        ErrorShow.showErrorCode(res.getCode(), res.getMsg());
                    }
                }
            }
        }, ErrorShow.NO_RESPONSE);
    }

    @Override
    public void uploadAuthInfo(AuthInfo info) {
        // All four upload methods differ only in the endpoint passed to uploadAuth; the request
        // body and photo handling are the same.
        uploadAuth(Constant.URL.API + "user/UploadDDYAuthInfo", info);

    }

    @Override
    public void uploadEmployedAuthInfo(AuthInfo info) {
        uploadAuth(Constant.URL.API + "user/UploadDTAuthInfo", info);
    }

    @Override
    public void uploadHKDriverAuthInfo(AuthInfo info) {
        uploadAuth(Constant.URL.API + "user/UploadHKSJAuthInfo", info);
    }

    @Override
    public void uploadDriverAuthInfo(AuthInfo info) {
        uploadAuth(Constant.URL.API + "user/UploadDLSJAuthInfo", info);
    }

    /**
     * The base info must be non-null, or the call throws on the caller's thread before any work is
     * scheduled. Order matters: the base info must be accepted first, because its reply supplies
     * the user id that names each photo's upload URL.
     */
    @SuppressLint("CheckResult")
    private void uploadAuth(final String url, AuthInfo authInfo) {
        // Runs on the calling thread and writes back into the caller's object, so the serialized
        // base info carries the prefix; for example, 13800000000 becomes 86:13800000000.
        String phone = "86:" + authInfo.getBaseInfo().getPhone();
        authInfo.getBaseInfo().setPhone(phone);
        Flowable.just(authInfo).subscribeOn(Schedulers.io()).map(new Function<AuthInfo, ResponseDTO>() {

            @Override
            public ResponseDTO apply(AuthInfo authInfo) {
                String authStr = GsonUtil.toJsonSimple(authInfo.getBaseInfo());
                LogUtils.e("logistics_auth_req", authStr);
                ResponseDTO res = ResponseDTO.newInstance(
                        NetApi.newInstance().req(url, authStr), RspUploadAuthDTO.class);
                if (res.getCode() == 200
                        && res.getData().getCode() == 0) {
                    String userId = ((RspUploadAuthDTO) res.getData()).getSJUserId();
                    // Photos upload one by one in list order. Those before a failed one stay
                    // uploaded, and the rest are not tried.
                    for (AuthPhotos photo : authInfo.getAuthPhotos()) {
                        // A value that already matches a web URL is taken as uploaded and skipped;
                        // anything else is read as a local file path.
                        if (!Patterns.WEB_URL.matcher(photo.getUrl()).matches()) {
                            ResponseDTO resImg = ResponseDTO.newInstance(
                                    NetApi.newInstance().uploadImg(
                                        Constant.URL.getImgUrl(photo.getType(), photo.getIsFront(), userId),
                                        new File(photo.getUrl())), RspBaseDTO.class);
                            //失败返回
                            if (resImg.getCode() != 200
                                    || resImg.getData().getCode() != 0) {
                                // Returning the image reply makes the subscriber report an error
                                // even though the base info was accepted.
                                return resImg;
                            }
                        }
                    }
                }
                return res;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseDTO>() {

            @Override
            public void accept(ResponseDTO res) throws Exception {
                // ErrorShow sees the code in play on both branches, and the viewer gets exactly
                // one of success or error.
                if (res.getCode() == 200) {
                    ErrorShow.showErrorCode(res.getData().getCode(),
                            res.getData().getMsg());
                    if (res.getData().getCode() == 0) {
                        viewer.uploadAuthSuccess();
                    } else {
                        viewer.uploadAuthError();
                    }
                } else {
                    ErrorShow.showErrorCode(res.getCode(), res.getMsg());
                    viewer.uploadAuthError();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Any exception thrown inside the mapping step ends the stream here and is shown
                // as code 400 before the viewer is told of the error.
                ErrorShow.showErrorCode(400, null);
                viewer.uploadAuthError();
            }
        });

    }
}
