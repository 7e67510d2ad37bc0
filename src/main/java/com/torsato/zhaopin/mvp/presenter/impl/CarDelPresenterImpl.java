/*
 * Deletes a car on the server and removes the matching local VehicleInfo row only when the server
 * accepts. The work runs on an io thread, and the outcome reaches the CarDelViewer on the main
 * thread, with the viewer checked for null before each call.
 */
package com.torsato.zhaopin.mvp.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torsato.zhaopin.comon.Constant;
import com.torsato.zhaopin.db.entity.VehicleInfo;
import com.torsato.zhaopin.mvp.model.impl.VehicleModelImpl;
import com.torsato.zhaopin.mvp.presenter.CarDelPresenter;
import com.torsato.zhaopin.mvp.viewer.CarDelViewer;
import com.torsato.zhaopin.net.ErrorShow;
import com.torsato.zhaopin.net.NetApi;
import com.torsato.zhaopin.net.ResponseDTO;
import com.torsato.zhaopin.net.req.ReqDelCarDTO;
import com.torsato.zhaopin.net.rsp.RspBaseDTO;
import com.torsato.zhaopin.utils.GsonUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Response;

public class CarDelPresenterImpl implements CarDelPresenter {

    private Context context;
    private CarDelViewer viewer;

    public CarDelPresenterImpl(Context context, CarDelViewer viewer) {
        this.context = context;
        this.viewer = viewer;
    }

    @SuppressLint("CheckResult")
    @Override
    public void delCar(String gid) {
        Flowable.just(String.valueOf(gid)).subscribeOn(Schedulers.io()).map(new Function<String, ResponseDTO>() {
            @Override
            public ResponseDTO apply(String gid) {
                // 请求服务器
                ReqDelCarDTO reqDelCarDTO = new ReqDelCarDTO();
                reqDelCarDTO.setGid(gid);
                String json = GsonUtil.toJsonSimple(reqDelCarDTO);

                // The server call comes first. The local row is looked up only afterwards and
                // removed only if the reply has code 200 and body code 0, so a failed delete
                // leaves the local car in place.
                Response ret = NetApi.newInstance().req(Constant.URL.API + "user/DelDDYCar", json);
                VehicleInfo vehicleInfo = VehicleModelImpl.getInstance().findByGid(gid);
                ResponseDTO res = ResponseDTO.newInstance(ret, RspBaseDTO.class);
                if (res.getCode() == 200
                        && res.getData().getCode() == 0) {
                    VehicleModelImpl.getInstance().del(vehicleInfo);
                }
                return res;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseDTO>() {
            @Override
            public void accept(ResponseDTO res) {
                // 刷新界面
                if (res.getCode() == 200
                        && res.getData().getCode() == 0) {
                    ErrorShow.showErrorCode(res.getData().getCode(),
                            res.getData().getMsg());
                    if (viewer != null) {
                        viewer.success();
                    }
                } else {
                    // Reached both for a non-200 reply and for a 200 reply whose body code is
                    // nonzero. In both cases the outer code and message are shown and passed to
                    // the viewer.
                    ErrorShow.showErrorCode(res.getCode(), res.getMsg());
                    if (viewer != null) viewer.showError(res.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A reply that can't be parsed fails as one that never came.
                ErrorShow.showErrorCode(400, null);
                // The viewer receives null here because no reply message exists.
                if (viewer != null) viewer.showError(null);
            }
        });
    }
}
