/*
 * Submits a vehicle's authentication data on an io thread, choosing the endpoint by car type. When
 * the travel licence is still a local file, it then uploads that image under the car gid from the
 * reply. The final reply, or the failed image reply, is shown through ErrorShow and reported to
 * the AuthViewer on the main thread.
 */
package com.torsato.zhaopin.mvp.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.torsato.zhaopin.comon.Constant;
import com.torsato.zhaopin.db.entity.VehicleInfo;
import com.torsato.zhaopin.mvp.model.AuthInfoModel;
import com.torsato.zhaopin.mvp.model.impl.AuthInfoModelImpl;
import com.torsato.zhaopin.mvp.presenter.CarAuthPresenter;
import com.torsato.zhaopin.mvp.viewer.AuthViewer;
import com.torsato.zhaopin.net.ErrorShow;
import com.torsato.zhaopin.net.NetApi;
import com.torsato.zhaopin.net.ResponseDTO;
import com.torsato.zhaopin.net.rsp.RspBaseDTO;
import com.torsato.zhaopin.net.rsp.RspCarAuthDTO;
import com.torsato.zhaopin.utils.GsonUtil;
import com.torsato.zhaopin.utils.LogUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class CarAuthPresenterImpl implements CarAuthPresenter {

    private Context context;
    private AuthViewer viewer;
    private AuthInfoModel model;

    public CarAuthPresenterImpl(Context context, AuthViewer viewer) {
        this.context = context;
        this.viewer = viewer;
        this.model = AuthInfoModelImpl.getInstance();
    }

    @Override
    @SuppressLint("CheckResult")
    public void uploadAuthInfo(VehicleInfo info) {
        Flowable.just(info).subscribeOn(Schedulers.io()).map(new Function<VehicleInfo, ResponseDTO>() {
            @Override
            public ResponseDTO apply(VehicleInfo vehicleInfo) {
                String authStr = GsonUtil.toJsonSimple(vehicleInfo);
                LogUtils.e("logistics_auth_req", authStr);
                // 认证车辆信息
                String url = (vehicleInfo.getCarType() == 1)
                        ? Constant.URL.API + "user/UploadZBCarAuth"
                        : Constant.URL.API + "user/UploadDWCarAuth";
                // The endpoint chosen just above depends only on carType: 1 selects the ZB upload,
                // and any other value, 0 or 2 alike, selects DW.
                ResponseDTO res = ResponseDTO.newInstance(
                        NetApi.newInstance().req(url, authStr), RspCarAuthDTO.class);
                // The licence image is sent only after the car record is accepted, since its
                // upload URL is built from the gid in that reply.
                if (res.getCode() == 200
                        && res.getData().getCode() == 0) {
                    // 查看行驶证信息
                    if (!TextUtils.isEmpty(vehicleInfo.getTravelLicenseUrl())
                            && !Patterns.WEB_URL.matcher(vehicleInfo.getTravelLicenseUrl()).matches()) {
                        // The reply's car is dereferenced here, so an accepted reply must carry a
                        // car with its gid.
                        String gid = ((RspCarAuthDTO) res.getData()).getCar().getGid();
                        ResponseDTO resImg = ResponseDTO.newInstance(
                                NetApi.newInstance().uploadImg(Constant.URL.getCarImgUrl(gid),
                                        new File(vehicleInfo.getTravelLicenseUrl())), RspBaseDTO.class);
                        if (resImg.getCode() != 200
                                || resImg.getData().getCode() != 0) {
                            // A failed image upload replaces the accepted reply, so the viewer
                            // hears of an error even though the server accepted the car record.
                            return resImg;
                        }
                    }
                }
                return res;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseDTO>() {
            @Override
            public void accept(ResponseDTO res) throws Exception {
                // ErrorShow receives the body code even on success, and the viewer gets exactly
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
                // A reply that can't be parsed fails as one that never came.
                ErrorShow.showErrorCode(400, null);
                viewer.uploadAuthError();
            }
        });
    }
}
