/*
 * Loads the fleet's cars and looks up one car by plate number for a CarManagerViewer. Each request
 * runs on the RxJava io scheduler, and its outcome reaches the viewer on the Android main thread.
 * getAllCars saves a successful list through VehicleModelImpl and otherwise falls back to the cars
 * stored for the logged-in name, so the viewer gets a list even when the request fails.
 * getTonCarInfoByOrder reports through the viewer's getCarSuccess, getNoCar or showError callbacks
 * and keeps the found car in mCar.
 */
package com.torsato.zhaopin.mvp.presenter.impl;

import android.annotation.SuppressLint;

import com.torsato.zhaopin.comon.Constant;
import com.torsato.zhaopin.MyApplication;
import com.torsato.zhaopin.db.entity.TonCarInfo;
import com.torsato.zhaopin.db.entity.VehicleInfo;
import com.torsato.zhaopin.mvp.model.impl.VehicleModelImpl;
import com.torsato.zhaopin.mvp.presenter.CarManagerPresenter;
import com.torsato.zhaopin.mvp.viewer.CarManagerViewer;
import com.torsato.zhaopin.net.ErrorShow;
import com.torsato.zhaopin.net.NetApi;
import com.torsato.zhaopin.net.ResponseDTO;
import com.torsato.zhaopin.net.rsp.RspCarListDTO;
import com.torsato.zhaopin.net.rsp.RspTonCarDTO;
import com.torsato.zhaopin.utils.SharedPfUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆管理
 */
public class CarManagerPresenterImpl implements CarManagerPresenter {
    /**
     * Receives every result; it is set once in the constructor, called only from main-thread
     * subscribers, and not checked for null in this class.
     */
    private CarManagerViewer viewer;

    public CarManagerPresenterImpl(CarManagerViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    @SuppressLint("CheckResult")
    public void getAllCars() {
        // Flowable.just("") only starts the chain: the map ignores the empty string and makes the
        // blocking request on an io thread.
        Flowable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {

                        // Two codes must pass: getCode() == 200 is the HTTP-level status, and
                        // getData().getCode() == 0 is the server's own success code.
                        ResponseDTO dto = ResponseDTO.newInstance(
                                NetApi.newInstance().req(Constant.URL.API + "user/GetAllCarMgrInfo"),
                                RspCarListDTO.class);
                        if (dto.getCode() == 200) {
                            if (dto.getData().getCode() ==0 ){
                                RspCarListDTO data = ((RspCarListDTO) dto.getData());
                                // Saving before returning keeps the stored list in step with the
                                // server, so the next fallback shows these same cars.
                                VehicleModelImpl.getInstance().saveList(data.getCars());
                                return dto;
                            }
                        }
                        // Any other outcome, a non-200 status or a nonzero server code, is
                        // replaced by the stored list for the login name, so the subscriber's
                        // ResponseDTO branch only gets answers where both codes passed.
                        return VehicleModelImpl.getInstance().getVehicleList(SharedPfUtil.getLoginName(MyApplication.mContext));
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The map returns Object, so the subscriber tells the two kinds apart by
                        // runtime type: a list means cached data, and a ResponseDTO means a fresh
                        // answer.
                        if (o instanceof ArrayList) {
                            //从本地db获取到的数据
                            viewer.showData((List<VehicleInfo>) o);
                        } else if (o instanceof ResponseDTO) {
                            //从网路获取的数据
                            ResponseDTO responseDTO = (ResponseDTO) o;
                            if (responseDTO.getCode() == 200){
                                //网络请求成功
                                //代码来自后台
                                ErrorShow.showErrorCode(responseDTO.getData().getCode(), responseDTO.getData().getMsg());
                                // ErrorShow has already been given the server's code and message
                                // for every 200 answer, including code 0; only code 0 leads to the
                                // cars being shown.
                                if (responseDTO.getData().getCode()==0) {
                                    RspCarListDTO data = (RspCarListDTO) responseDTO.getData();
                                    viewer.showData(data.getCars());
                                } else {
                                    viewer.showError(responseDTO.getMsg());

                                }
                            }else {
                                ErrorShow.showErrorCode(responseDTO.getCode(), responseDTO.getMsg());

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A reply that can't be parsed is taken as no reply: the cached cars show.
                        viewer.showData(VehicleModelImpl.getInstance().getVehicleList(SharedPfUtil.getLoginName(MyApplication.mContext)));
                    }
                });

    }

    /**
     * Holds the car found by the last getTonCarInfoByOrder call; it is cleared at the start of
     * each call and set on the main thread when an answer with at least one car arrives.
     */
    private TonCarInfo mCar;

    @Override
    public TonCarInfo getTonCarInfoByOrder(String carNum) {
        // 根据车牌号查询车辆信息
         mCar = null;

        // Unlike getAllCars, no local cache is used: the parsed ResponseDTO always goes on, and
        // any exception thrown in the chain goes to ErrorShow.NO_RESPONSE.
        Flowable.just(carNum).subscribeOn(Schedulers.io())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        // The plate is URL-encoded as UTF-8 so that non-ASCII characters in a
                        // plate number survive the query string.
                        String url = Constant.URL.API + "user/GetCarInfo?carNum="+URLEncoder.encode(s, "UTF-8");
                        return ResponseDTO.newInstance(
                                NetApi.newInstance().req(url), RspTonCarDTO.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (o instanceof ResponseDTO) {
                            //从网路获取的数据
                            ResponseDTO responseDTO = (ResponseDTO) o;
                            if (responseDTO.getCode() == 200){
                                //网络请求成功
                                //代码来自后台
                                ErrorShow.showErrorCode(responseDTO.getData().getCode(), responseDTO.getData().getMsg());
                                // A nonzero server code is reported twice: first with the server's
                                // code and message, then with the HTTP code and the envelope
                                // message, which also goes to showError.
                                if (responseDTO.getData().getCode() !=0) {

                                    ErrorShow.showErrorCode(responseDTO.getCode(), responseDTO.getMsg());
                                    viewer.showError(responseDTO.getMsg());
                                } else {
                                    RspTonCarDTO data = (RspTonCarDTO) responseDTO.getData();
                                    List<TonCarInfo> cars = data.getCars();
                                    // Only the first car of the answer is used; a null or empty
                                    // list is reported through getNoCar instead.
                                    if (cars == null || cars.isEmpty()) {
                                        viewer.getNoCar();
                                    }else {
                                        mCar = cars.get(0);
                                        viewer.getCarSuccess(mCar);
                                    }
                                }
                            }else {
                                ErrorShow.showErrorCode(responseDTO.getCode(), responseDTO.getMsg());

                            }
                        }
                    }
                }, ErrorShow.NO_RESPONSE);

        // The request finishes later on another thread, so this returns whatever mCar holds at
        // this moment; the found car is delivered through viewer.getCarSuccess.
        return mCar;
    }
}
