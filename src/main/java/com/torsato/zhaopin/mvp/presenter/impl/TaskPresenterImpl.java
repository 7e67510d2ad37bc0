/*
 * Loads used-car listings from the server for the task screens and hands them to TaskViewer,
 * keeping a local copy in UsedCarInfoModelImpl. Each network method serializes a request for 20
 * items and sends it on an io thread. On the main thread it delivers the server's list only when
 * the HTTP code is 200 and the body code is 0; otherwise it falls back to the cached list. The two
 * first-page loads call refreshUsedCarInfo before saving, while paged loads only save. Order lists
 * are read synchronously from OrderModelImpl, and upOrCancelMyUsedCarInfo sends a listing state
 * change and echoes its type back to the viewer on success.
 */
package com.torsato.zhaopin.mvp.presenter.impl;

import com.torsato.zhaopin.comon.Constant;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.db.entity.TaskInfo;
import com.torsato.zhaopin.db.entity.UsedCarInfo;
import com.torsato.zhaopin.mvp.model.impl.OrderModelImpl;
import com.torsato.zhaopin.mvp.model.impl.UsedCarInfoModelImpl;
import com.torsato.zhaopin.mvp.presenter.TaskPresenter;
import com.torsato.zhaopin.mvp.viewer.TaskViewer;
import com.torsato.zhaopin.net.ErrorShow;
import com.torsato.zhaopin.net.NetApi;
import com.torsato.zhaopin.net.ResponseDTO;
import com.torsato.zhaopin.net.req.ReqOrderDTO;
import com.torsato.zhaopin.net.rsp.RspBaseDTO;
import com.torsato.zhaopin.net.rsp.RspUsedCarListDTO;
import com.torsato.zhaopin.utils.GsonUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TaskPresenterImpl implements TaskPresenter{
    /**
     * Every result, including the cached fallback, reaches the viewer on the main thread because
     * observeOn precedes each subscribe.
     */
    private TaskViewer viewer;
    /**
     * Used only for order queries; the used-car cache is reached through
     * UsedCarInfoModelImpl.getInstance() on each use.
     */
    private OrderModelImpl model;
    // A list request that throws, e.g. on a reply that is not JSON, shows the cached list as one
    // that got no response does.
    private final Consumer<Throwable> usedCarsFailed = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            // Errors are delivered after observeOn, so this cache read runs on the main thread,
            // unlike the fallback read inside map, which runs on the io thread.
            viewer.initTaskList(UsedCarInfoModelImpl.getInstance().getAllUsedCarInfo());
        }
    };

    public TaskPresenterImpl(TaskViewer viewer) {
        model = OrderModelImpl.getInstance();
        this.viewer = viewer;
    }

    @Override
    public void saveTask(TaskInfo info) {

    }

    @Override
    public void getTaskListByDriver(int driverId,int startIndex) {

    }

    @Override
    public void getUsedCarInfoByUserId(final int userId) {
        // Always asks for the first page, 20 items from index 0; the user id travels in the URL,
        // not in the request body.
        ReqOrderDTO reqDTO = new ReqOrderDTO();
        reqDTO.setStartIndex(0);
        reqDTO.setCount(20);
        Flowable.just(reqDTO)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqOrderDTO, Object>() {
                    @Override
                    public Object apply(ReqOrderDTO resDTO) throws Exception {
                        String jsonStr = GsonUtil.toJsonSimple(resDTO);
                        ResponseDTO responseDTO = ResponseDTO.newInstance(NetApi.newInstance().req(Constant.URL.getMyUsedCarUrl(String.valueOf(userId)), jsonStr), RspUsedCarListDTO.class);
                        // Both levels must succeed: HTTP 200 and body code 0. For example, a 200
                        // reply whose body code is 1007 skips the save and returns the cached
                        // list.
                        if(responseDTO.getCode() == 200){
                            if(responseDTO.getData().getCode() == 0) {
                                ArrayList<UsedCarInfo> usedCarInfoList = ((RspUsedCarListDTO) responseDTO.getData()).getUsedCarInfoList();
                                // A success reply with a null list leaves the cache as it is, but
                                // the response is still returned, so the viewer is handed that
                                // null list.
                                if(usedCarInfoList!=null){
                                    //刷新二手车数据
                                    UsedCarInfoModelImpl.getInstance().refreshUsedCarInfo();
                                    // The cache is refreshed only when a new list actually
                                    // arrived, and refreshUsedCarInfo runs before the new items
                                    // are saved.
                                    UsedCarInfoModelImpl.getInstance().saveList(usedCarInfoList);
                                }
                                return responseDTO;
                            }
                        }
                        // This is reached on any non-200 code or nonzero body code, and the viewer
                        // then shows whatever the cache holds.
                        return UsedCarInfoModelImpl.getInstance().getAllUsedCarInfo();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        // The cache fallback is matched only as an ArrayList; any other result
                        // type falls through to the ResponseDTO check.
                        if(object instanceof ArrayList){
                            viewer.initTaskList((List) object);
                        }else if(object instanceof ResponseDTO) {
                            ResponseDTO responseDTO  = (ResponseDTO) object;
                            if (responseDTO.getCode() == 200) {
                                // Called with the body code even when it is 0; what appears for
                                // code 0 is decided by ErrorShow.
                                ErrorShow.showErrorCode(responseDTO.getData().getCode(), responseDTO.getData().getMsg());
                                if (responseDTO.getData().getCode() == 0) {
                                    RspUsedCarListDTO data = (RspUsedCarListDTO) responseDTO.getData();
                                    viewer.initTaskList(data.getUsedCarInfoList());
                                } else {
                                    // Shows the top-level message of the response, not the body's
                                    // message.
                                    viewer.showError(responseDTO.getMsg());
                                }
                            } else {
                                ErrorShow.showErrorCode(responseDTO.getCode(), responseDTO.getMsg());
                            }
                        }
                    }
                }, usedCarsFailed);
    }

    @Override
    public void initTasks() {
        // Same flow as getUsedCarInfoByUserId, but it reads all listings from GET_USED_CAR_INFO
        // instead of one user's.
        ReqOrderDTO reqDTO = new ReqOrderDTO();
        reqDTO.setStartIndex(0);
        reqDTO.setCount(20);
        Flowable.just(reqDTO)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqOrderDTO, Object>() {
                    @Override
                    public Object apply(ReqOrderDTO resDTO) throws Exception {
                        String jsonStr = GsonUtil.toJsonSimple(resDTO);
                        ResponseDTO responseDTO = ResponseDTO.newInstance(NetApi.newInstance().req(Constant.URL.GET_USED_CAR_INFO, jsonStr), RspUsedCarListDTO.class);
                        if(responseDTO.getCode() == 200){
                            if(responseDTO.getData().getCode() == 0) {
                                ArrayList<UsedCarInfo> usedCarInfoList = ((RspUsedCarListDTO) responseDTO.getData()).getUsedCarInfoList();
                                if(usedCarInfoList!=null){
                                    //刷新二手车数据
                                    UsedCarInfoModelImpl.getInstance().refreshUsedCarInfo();
                                    UsedCarInfoModelImpl.getInstance().saveList(usedCarInfoList);
                                }
                                return responseDTO;
                            }
                        }
                        return UsedCarInfoModelImpl.getInstance().getAllUsedCarInfo();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        if(object instanceof ArrayList){
                            viewer.initTaskList((List) object);
                        }else if(object instanceof ResponseDTO) {
                            ResponseDTO responseDTO  = (ResponseDTO) object;
                            if (responseDTO.getCode() == 200) {
                                ErrorShow.showErrorCode(responseDTO.getData().getCode(), responseDTO.getData().getMsg());
                                if (responseDTO.getData().getCode() == 0) {
                                    RspUsedCarListDTO data = (RspUsedCarListDTO) responseDTO.getData();
                                    viewer.initTaskList(data.getUsedCarInfoList());
                                } else {
                                    viewer.showError(responseDTO.getMsg());
                                }
                            } else {
                                ErrorShow.showErrorCode(responseDTO.getCode(), responseDTO.getMsg());
                            }
                        }
                    }
                }, usedCarsFailed);
    }

    /**
     * 获取二手车信息（分页）
     * @param startIndex 起始位置
     */
    @Override
    public void getUsedCarInfos(int startIndex) {
        // Paged load over all listings; the shared private method does the request.
        getUsedCarInfos(Constant.URL.GET_USED_CAR_INFO, startIndex);
    }

    @Override
    public void getMyUsedCarInfos(int userId, int startIndex) {
        // Paged load over one user's listings; the user id becomes part of the URL.
        getUsedCarInfos(Constant.URL.getMyUsedCarUrl(String.valueOf(userId)), startIndex);
    }

    private void getUsedCarInfos(final String url, int startIndex) {
        ReqOrderDTO reqDTO = new ReqOrderDTO();
        // The caller picks the offset, for example 40 asks for the 20 items from index 40 through
        // 59.
        reqDTO.setStartIndex(startIndex);
        reqDTO.setCount(20);
        Flowable.just(reqDTO)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqOrderDTO, Object>() {
                    @Override
                    public Object apply(ReqOrderDTO resDTO) throws Exception {
                        String jsonStr = GsonUtil.toJsonSimple(resDTO);
                        ResponseDTO responseDTO = ResponseDTO.newInstance(NetApi.newInstance().req(url, jsonStr), RspUsedCarListDTO.class);
                        if(responseDTO.getCode() == 200){
                            if(responseDTO.getData().getCode() == 0) {
                                ArrayList<UsedCarInfo> usedCarInfoList = ((RspUsedCarListDTO) responseDTO.getData()).getUsedCarInfoList();
                                // Unlike the first-page loads, refreshUsedCarInfo is not called
                                // here, so the page is passed to saveList on top of what the cache
                                // already holds.
                                if(usedCarInfoList!=null){
                                    //存入二手车数据
                                    UsedCarInfoModelImpl.getInstance().saveList(usedCarInfoList);
                                }
                                return responseDTO;
                            }
                        }
                        // On failure the whole cache is returned, not just the requested page.
                        return UsedCarInfoModelImpl.getInstance().getAllUsedCarInfo();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        if(object instanceof ArrayList){
                            viewer.initTaskList((List) object);
                        }else if(object instanceof ResponseDTO) {
                            ResponseDTO responseDTO  = (ResponseDTO) object;
                            if (responseDTO.getCode() == 200) {
                                ErrorShow.showErrorCode(responseDTO.getData().getCode(), responseDTO.getData().getMsg());
                                if (responseDTO.getData().getCode() == 0) {
                                    RspUsedCarListDTO data = (RspUsedCarListDTO) responseDTO.getData();
                                    // A successful page goes to getUsedCarSuccess with only that
                                    // page's items, while the failure path still calls
                                    // initTaskList with the full cache.
                                    viewer.getUsedCarSuccess(data.getUsedCarInfoList());
                                } else {
                                    viewer.showError(responseDTO.getMsg());
                                }
                            } else {
                                ErrorShow.showErrorCode(responseDTO.getCode(), responseDTO.getMsg());
                            }
                        }
                    }
                }, usedCarsFailed);
    }

    @Override
    public void getTaskListByPortType(int portType) {
        // Runs synchronously on the calling thread, with no network or scheduler involved.
        List<OrderInfo> taskListByPorttype = model.getTaskListByPorttype(portType);
        viewer.getTaskListByPortType(taskListByPorttype);
    }

    @Override
    public void getDriverAllTaskList() {
        List<OrderInfo> orders = model.getDriverAllOrders();
        // All of the driver's orders are delivered through the same viewer callback that the
        // port-type query uses.
        viewer.getTaskListByPortType(orders);
    }

    @Override
    public void upOrCancelMyUsedCarInfo(final String id, final int type) {
        // Flowable.just rejects null, so a null id throws NullPointerException right here instead
        // of reaching the error consumer.
        Flowable.just(id)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        // No request body is sent; the URL built from id and type carries the
                        // whole request.
                        ResponseDTO responseDTO = ResponseDTO.newInstance(NetApi.newInstance().req(Constant.URL.upOrCancelMyUsedCarUrl(id, type)), RspBaseDTO.class);
                        if(responseDTO.getCode() == 200){
                            if(responseDTO.getData().getCode() == 0) {
                                return responseDTO;
                            }
                        }
                        // Both branches return the same response, so all decisions happen in the
                        // subscriber.
                        return responseDTO;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) {
                        if(object instanceof ResponseDTO) {
                            ResponseDTO responseDTO  = (ResponseDTO) object;
                            if(responseDTO.getCode() == 200) {
                                if(responseDTO.getData().getCode()==0){
                                    // The type is passed back so the viewer knows which of the two
                                    // state changes succeeded.
                                    viewer.updateUsedCarSuccess(type);
                                }else{
                                    ErrorShow.showErrorCode(responseDTO.getData().getCode(),responseDTO.getData().getMsg());
                                }
                            }else{
                                // On a non-200 reply, an error is shown only if a body was parsed;
                                // otherwise nothing appears.
                                if(responseDTO!=null && responseDTO.getData()!=null){
                                    ErrorShow.showErrorCode(responseDTO.getData().getCode(),responseDTO.getData().getMsg());
                                }
                            }
                        }
                    }
                }, ErrorShow.NO_RESPONSE);
    }
}
