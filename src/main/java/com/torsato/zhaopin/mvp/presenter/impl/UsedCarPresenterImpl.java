/*
 * Submits a used-car listing with its photos and looks up a user's profile. Both requests go
 * through NetApi on an io thread, and their results are handled on the main thread and passed to
 * UsedCarViewer. The listing is posted first, and only when the server accepts it with HTTP 200
 * and body code 0 are the photos uploaded, one by one, to the image URL of the car id it returned.
 * The first failed photo upload stops the rest, and its response replaces the listing's, so the
 * viewer sees that failure. Code 1007 at either level goes to failNoLogin.
 */
package com.torsato.zhaopin.mvp.presenter.impl;

import com.torsato.zhaopin.comon.Constant;
import com.torsato.zhaopin.mvp.model.impl.UsedCarInfoModelImpl;
import com.torsato.zhaopin.mvp.presenter.UsedCarPresenter;
import com.torsato.zhaopin.mvp.viewer.UsedCarViewer;
import com.torsato.zhaopin.net.ErrorShow;
import com.torsato.zhaopin.net.NetApi;
import com.torsato.zhaopin.net.ResponseDTO;
import com.torsato.zhaopin.net.req.ReqUsedCarDTO;
import com.torsato.zhaopin.net.rsp.RspBaseDTO;
import com.torsato.zhaopin.net.rsp.RspLoginDTO;
import com.torsato.zhaopin.net.rsp.RspUsedCarDTO;
import com.torsato.zhaopin.utils.GsonUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

/**
 * description：二手车实现类
 */
public class UsedCarPresenterImpl implements UsedCarPresenter{
    UsedCarInfoModelImpl model;
    UsedCarViewer viewer;
    public UsedCarPresenterImpl(UsedCarInfoModelImpl model, UsedCarViewer viewer) {
        this.model = model;
        this.viewer = viewer;
    }

    /**
     * 上传二手车信息
     * @param resDTO
     */
    @Override
    public void uploadUsedCarInfo(ReqUsedCarDTO resDTO, ArrayList<String> carPhotos) {
        // carPhotos holds local file paths; they are read only after the listing itself has been
        // accepted.
        Flowable.just(resDTO)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqUsedCarDTO, ResponseDTO>() {
                    @Override
                    public ResponseDTO apply(ReqUsedCarDTO resDTO) {
                        String jsonStr = GsonUtil.toJsonSimple(resDTO);
                        // The reply is parsed as RspUsedCarDTO because the id of the stored car is
                        // needed to build each photo URL.
                        ResponseDTO responseDTO = ResponseDTO.newInstance(NetApi.newInstance().req(Constant.URL.SUB_USED_CAR_INFO, jsonStr), RspUsedCarDTO.class);
                        if(responseDTO.getCode() == 200){
                            if(responseDTO.getData().getCode() == 0) {
                              RspUsedCarDTO rspUsedCarDTO = (RspUsedCarDTO) responseDTO.getData();
                                // Photos go up in list order, each after the previous one
                                // finishes. An empty list means only the listing is sent. A null
                                // list throws here and ends in the error consumer.
                                for(String carPhoto : carPhotos){
                                    ResponseDTO imgResDTO = ResponseDTO.newInstance(NetApi.newInstance().uploadImg(Constant.URL.getUsedCarImgUrl(rspUsedCarDTO.getUsedCarInfo().getId()), new File(carPhoto)), RspBaseDTO.class);
                                    // For example, with three photos where the second gets HTTP
                                    // 500, the first is already stored, the third is never sent,
                                    // and the subscriber shows code 500 and calls fail.
                                    if(imgResDTO.getCode() != 200 || imgResDTO.getData().getCode() != 0 ){
                                        return imgResDTO;
                                    }
                                }
                            }
                        }
                        // Returned when the listing was refused, or after every photo upload
                        // succeeded.
                        return responseDTO;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseDTO>() {
                    @Override
                    public void accept(ResponseDTO responseDTO) throws Exception {
                        if(responseDTO.getCode() == 200) {
                            // Called before branching, so every 200 reply shows its body code and
                            // message, including on success.
                            ErrorShow.showErrorCode(responseDTO.getData().getCode(),responseDTO.getData().getMsg());
                            if(responseDTO.getData().getCode()==0){
                                viewer.success();
                            }else if(responseDTO.getData().getCode()==1007){
                                viewer.failNoLogin();
                            } else {
                                viewer.fail();
                            }
                        }else if(responseDTO.getCode() == 1007){
                            viewer.failNoLogin();
                        }else{
                            ErrorShow.showErrorCode(responseDTO.getCode(),responseDTO.getMsg());
                            viewer.fail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A reply that can't be parsed fails as one that never came.
                        ErrorShow.showErrorCode(400, null);
                        viewer.fail();
                    }
                });
    }

    /**
     * 查询用户信息
     * @param userId 用户id
     */
    @Override
    public void GetUserInfo(final int userId) {
        // The id is turned into a string because it is only used to build the request URL.
        Flowable.just(String.valueOf(userId))
                .subscribeOn(Schedulers.io())
                .map(new Function<String, ResponseDTO>() {
                    @Override
                    public ResponseDTO apply(String id) {
                        // No body is sent; the reply is parsed as RspLoginDTO, the same type used
                        // for login replies.
                        ResponseDTO responseDTO = ResponseDTO.newInstance(NetApi.newInstance().req(Constant.URL.getUsedUserInfoUrl(id)), RspLoginDTO.class);
                        if(responseDTO.getCode() == 200){
                            if(responseDTO.getData().getCode() == 0) {
                                return responseDTO;
                            }
                        }
                        // Both branches return the same response, so the subscriber does all the
                        // checking.
                        return responseDTO;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseDTO>() {
                    @Override
                    public void accept(ResponseDTO responseDTO) {
                        if(responseDTO.getCode() == 200) {
                            // A 200 reply with a nonzero body code shows nothing and does not call
                            // the viewer.
                            if (responseDTO.getData().getCode() == 0) {
                                RspLoginDTO rspLoginDTO = (RspLoginDTO) responseDTO.getData();
                                viewer.getUsedInfoSuccess(rspLoginDTO);
                            }
                        }else{
                            // A non-200 reply shows an error, but the viewer is not told.
                            ErrorShow.showErrorCode(responseDTO.getCode(),responseDTO.getMsg());
                        }
                    }
                }, ErrorShow.NO_RESPONSE);
    }
}
