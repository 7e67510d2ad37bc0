/*
 * Loads the driver list and single drivers' auth details for a DriverManagerViewer, caching what
 * the server returns in the local database. Each request runs on the io scheduler and the viewer
 * is called on the main thread. getAllDriver saves a successful list through DrvierItemModelImpl
 * and falls back to the stored list on any failure, including an exception. getDriverInfo merges
 * the fetched record with the stored one and the driver item before saving it through
 * AuthInfoModelImpl, and falls back to the stored record when the request fails.
 */
package com.torsato.zhaopin.mvp.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torsato.zhaopin.comon.Constant;
import com.torsato.zhaopin.db.entity.AuthInfo;
import com.torsato.zhaopin.db.entity.DriverItem;
import com.torsato.zhaopin.mvp.model.impl.AuthInfoModelImpl;
import com.torsato.zhaopin.mvp.model.impl.DrvierItemModelImpl;
import com.torsato.zhaopin.mvp.presenter.DriverManagerPresenter;
import com.torsato.zhaopin.mvp.viewer.DriverManagerViewer;
import com.torsato.zhaopin.net.ErrorShow;
import com.torsato.zhaopin.net.NetApi;
import com.torsato.zhaopin.net.ResponseDTO;
import com.torsato.zhaopin.net.rsp.RspDriverListDTO;
import com.torsato.zhaopin.utils.SharedPfUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class DriverManagerPresenterImpl implements DriverManagerPresenter {

    private Context context;
    private DriverManagerViewer viewer;

    public DriverManagerPresenterImpl(Context context, DriverManagerViewer viewer) {
        this.context = context;
        this.viewer = viewer;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getAllDriver() {
        // The empty string only starts the chain; the map ignores it.
        Flowable.just("").subscribeOn(Schedulers.io())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) {
                        // The list is saved and the answer passed on only when the HTTP code is
                        // 200 and the server code is 0.
                        ResponseDTO dto = ResponseDTO.newInstance(
                                NetApi.newInstance().req(Constant.URL.API + "user/GetAllDDYSjInfo"),
                                RspDriverListDTO.class);
                        if (dto.getCode() == 200) {
                            if (dto.getData().getCode() == 0) {
                                RspDriverListDTO data = ((RspDriverListDTO) dto.getData());
                                DrvierItemModelImpl.getInstance().saveDriverList(data.getSjs());
                                return dto;
                            }

                        }
                        // Every other outcome becomes the stored driver list, so the subscriber's
                        // ResponseDTO branch only gets fully successful answers.
                        return DrvierItemModelImpl.getInstance().getDriverList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Runtime type picks the source: a list comes from the local database, and
                        // a ResponseDTO is a fresh server answer.
                        if (o instanceof ArrayList) {
                            //从本地数据获取数据
                            viewer.showDriver((List<DriverItem>) o);
                        } else if (o instanceof ResponseDTO) {
                            ResponseDTO responseDTO = (ResponseDTO) o;
                            if (responseDTO.getCode() == 200) {
                                ErrorShow.showErrorCode(responseDTO.getData().getCode(),
                                        responseDTO.getData().getMsg());
                                if (responseDTO.getData().getCode() == 0) {
                                    RspDriverListDTO data = ((RspDriverListDTO)
                                            responseDTO.getData());
                                    viewer.showDriver(data.getSjs());
                                } else {
                                    viewer.showError(responseDTO.getMsg());
                                }
                            } else {
                                ErrorShow.showErrorCode(responseDTO.getCode(), responseDTO.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A reply that can't be parsed is taken as no reply: the cached drivers show.
                        viewer.showDriver(DrvierItemModelImpl.getInstance().getDriverList());
                    }
                });

    }

    /**
     * Fetches one driver's auth details, preferring the server's answer and keeping a local copy,
     * so that the viewer still gets the last saved details when the request fails.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getDriverInfo(DriverItem item) {
        Flowable.just(item).subscribeOn(Schedulers.io())
                .map(new Function<DriverItem, Object>() {
                    @Override
                    public Object apply(DriverItem driver) {
                        Response response = NetApi.newInstance().req(Constant.URL
                                .getDriverInfoUrl("" + driver.getUserId()));
                        // The stored record is read before parsing so its id can be reused on
                        // success and it can serve as the fallback on failure.
                        AuthInfo authInfo = AuthInfoModelImpl.getInstance().getAuthInfo(driver.getUserId());

                        ResponseDTO dto = ResponseDTO.newInstance(
                                response,
                                AuthInfo.class);
                        if (dto.getCode() == 200) {

                            if (dto.getData().getCode() == 0) {
                                AuthInfo data = ((AuthInfo) dto.getData());
                                if (authInfo != null) {
                                    // Copying the stored id onto the fresh record makes the saved
                                    // record carry the same id as the one already stored.
                                    data.setId(authInfo.getId());
                                }
                                // Fields the answer does not fill come from elsewhere: user id and
                                // type from the DriverItem, user name from the login name, and
                                // isAdmin fixed at 0.
                                data.setUserId(driver.getUserId());
                                data.setUType(driver.getUType());
                                data.setUserName(SharedPfUtil.getLoginName(context));
                                data.setIsAdmin(0);
                                AuthInfoModelImpl.getInstance().saveAuthInfo(data);
                                return dto;
                            }
                        }

                        // With nothing cached, the failed answer is passed on and told.
                        return authInfo != null ? authInfo : dto;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // An AuthInfo arrives only when the request failed and a stored record
                        // exists; it is shown with no error message.
                        if (o instanceof AuthInfo) {

                            if (viewer != null) {
                                viewer.showDriverInfo((AuthInfo) o);
                            }
                        } else if (o instanceof ResponseDTO) {
                            ResponseDTO responseDTO = (ResponseDTO) o;
                            if (responseDTO.getCode() == 200) {
                                ErrorShow.showErrorCode(responseDTO.getData().getCode(),
                                        responseDTO.getData().getMsg());
                                // A 200 answer reaching this branch is either a full success or a
                                // server refusal with nothing cached; both have their code shown,
                                // but only code 0 updates the viewer.
                                if (viewer != null && responseDTO.getData().getCode() == 0) {

                                    AuthInfo authInfo = ((AuthInfo)
                                            (responseDTO.getData()));
                                    viewer.showDriverInfo(authInfo);
                                }
                            } else {
                                ErrorShow.showErrorCode(responseDTO.getCode(), responseDTO.getMsg());
                            }
                        }
                    }
                }, ErrorShow.NO_RESPONSE);
    }
}
