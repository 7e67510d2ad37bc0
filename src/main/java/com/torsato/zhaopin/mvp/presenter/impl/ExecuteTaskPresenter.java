/*
 * Sends order execution steps and order image uploads to the server, then reports each outcome to
 * an ExecuteTaskViewer. Every step method fills a request object. An RxJava chain then serializes
 * it with GsonUtil on the io scheduler, posts it to the order/ExeOrder endpoint and wraps the
 * reply in a ResponseDTO. When the outer code is 200 and the inner code is 0, the returned order
 * list is saved through the OrderModelImpl singleton before the result reaches the main thread.
 * There the viewer gets a success or error callback, and any exception thrown in a chain goes to
 * the shared failed handler.
 */
package com.torsato.zhaopin.mvp.presenter.impl;

import android.util.Log;

import com.torsato.zhaopin.comon.Constant;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.mvp.model.impl.OrderModelImpl;
import com.torsato.zhaopin.mvp.viewer.ExecuteTaskViewer;
import com.torsato.zhaopin.net.ErrorShow;
import com.torsato.zhaopin.net.NetApi;
import com.torsato.zhaopin.net.ResponseDTO;
import com.torsato.zhaopin.net.req.ReqChargeDTO;
import com.torsato.zhaopin.net.req.ReqCheckGoodsDTO;
import com.torsato.zhaopin.net.req.ReqDoOrderDTO;
import com.torsato.zhaopin.net.req.ReqSixNumDTO;
import com.torsato.zhaopin.net.req.ReqWeightDTO;
import com.torsato.zhaopin.net.rsp.RspBaseDTO;
import com.torsato.zhaopin.net.rsp.RspCOrderListDTO;
import com.torsato.zhaopin.utils.GsonUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Response;

import java.io.File;
import java.util.ArrayList;

public class ExecuteTaskPresenter {
    /**
     * Target of every success and error callback below; each call happens after
     * observeOn(mainThread), so implementations may touch views directly.
     */
    private ExecuteTaskViewer viewer;
    private OrderModelImpl model;
    /**
     * A step or upload whose request throws, e.g. on a reply that is not JSON, fails as one that
     * got no response.
     */
    private final Consumer<Throwable> failed = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            // ErrorShow gets the fixed code 400 with no message, because an exception carries no
            // server code or text of its own.
            ErrorShow.showErrorCode(400, null);
            viewer.showErrorMsg(null);
        }
    };

    /**
     * Stores the viewer and fetches the order model singleton; no request starts until one of the
     * methods below is called.
     */
    public ExecuteTaskPresenter(ExecuteTaskViewer viewer) {
        this.viewer = viewer;
        model = OrderModelImpl.getInstance();
    }

    /**
     * Asks the server to move order orderNum to execution state exeState. Reply handling here is
     * shared by every ExeOrder method. Outer code 200 with inner code 0 saves any returned order
     * list and calls succeedAction. Outer 200 with another inner code shows the inner message. Any
     * other outer code shows the outer message.
     */
    public void executeStep(String orderNum, int exeState) {
        ReqDoOrderDTO dto = new ReqDoOrderDTO();
        Log.d("ExecuteActivity", "orderNum: " + orderNum + " ,executeStep: " + exeState);
        dto.setOrderNum(orderNum);
        dto.setExeState(exeState);
        // just emits the single DTO, so each call makes exactly one request; subscribeOn moves the
        // whole map step, network call and local save included, off the caller's thread.
        Flowable.just(dto)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqDoOrderDTO, Object>() {
                    @Override
                    public Object apply(ReqDoOrderDTO reqDoOrderDTO) throws Exception {
                        // Serializing inside map keeps the JSON work on the io thread as well.
                        String reqJson = GsonUtil.toJsonSimple(reqDoOrderDTO);
                        String reqUrl = Constant.URL.API + "order/ExeOrder";
                        Response result = NetApi.newInstance().req(reqUrl, reqJson);
                        // getCode and getMsg give the outer status of the reply, and getData gives
                        // the parsed RspCOrderListDTO payload.
                        ResponseDTO<RspCOrderListDTO> responseDTO =
                                ResponseDTO.newInstance(result, RspCOrderListDTO.class);
                        // The && order matters: getData is read only after the outer code is 200.
                        // Example: outer 200 with inner code 3 skips the save, but the reply is
                        // still returned so its message can be shown.
                        if ((responseDTO.getCode() == 200) && (responseDTO.getData().getCode() == 0)) {
                            ArrayList<OrderInfo> list = responseDTO.getData().getOrderList();
                            // A successful reply without an order list skips the save and still
                            // counts as success below.
                            if (list != null) {
                                // Runs on the io thread before observeOn, so the stored order list
                                // is already updated when the viewer hears of success.
                                OrderModelImpl.getInstance().saveList(list);
                            }
                        }
                        // Returned whatever the codes are, so failed replies also reach the
                        // subscriber, which chooses the message to show.
                        return responseDTO;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The map step yields a ResponseDTO, which passes this test; any other
                        // value would be dropped without a callback.
                        if (!(o instanceof ArrayList) && o instanceof ResponseDTO) {
                            ResponseDTO<RspCOrderListDTO> dto = (ResponseDTO<RspCOrderListDTO>) o;
                            if (dto.getCode() == 200) {
                                // ErrorShow receives the inner code on both branches, including 0
                                // on success, before the viewer is told.
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                if (dto.getData().getCode() == 0) {
                                    viewer.succeedAction();
                                } else {
                                    viewer.showErrorMsg(dto.getData().getMsg());
                                    Log.d("wdz", "getMsg: " + dto.getData().getMsg());
                                }
                            } else {
                                // Outer failure: the inner payload is not read here, only the
                                // outer code and message.
                                ErrorShow.showErrorCode(dto.getCode(),dto.getMsg());
                                viewer.showErrorMsg(dto.getMsg());
                            }
                        }
                    }
                }, failed);
    }

    /**
     * Uploads the file at filePath for order orderNum to the URL that Constant.OrderCons.getImgUrl
     * builds from type and orderNum. Unlike the step methods it saves nothing locally. Server-side
     * rejections go to showErrorUploadTip rather than showErrorMsg, while a non-200 outer code
     * still goes to showErrorMsg.
     */
    public void uploadFile(String orderNum, String filePath, int type) {
        // The empty string is only a trigger that runs the map step once on the io thread; its
        // value is ignored.
        Flowable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, ResponseDTO>() {
                    @Override
                    public ResponseDTO apply(String str) throws Exception {
                        Response result = NetApi.newInstance().uploadImg(Constant.OrderCons.getImgUrl(type, orderNum), new File(filePath));

                        // Parsed as RspBaseDTO rather than an order-list payload, so there is no
                        // list to save on success.
                        return ResponseDTO.newInstance(result, RspBaseDTO.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseDTO>() {
                    @Override
                    public void accept(ResponseDTO responseDTO) {
                        if (responseDTO.getCode() == 200) {
                            ErrorShow.showErrorCode(responseDTO.getData().getCode(), responseDTO.getData().getMsg());
                            // Inner code 0 means success here too, matching the ExeOrder replies.
                            if (responseDTO.getData().getCode() == 0) {
                                viewer.succeedUploadPic();
                            } else {
                                viewer.showErrorUploadTip(responseDTO.getData().getMsg());
                            }
                        } else {
                            ErrorShow.showErrorCode(responseDTO.getCode(),responseDTO.getMsg());
                            viewer.showErrorMsg(responseDTO.getMsg());
                        }
                    }
                }, failed);
    }

    /**
     * Sends a goods check for the order as an ExeOrder call, carrying jCount and bCount together
     * with the caller's exeState. Replies are handled as in executeStep, including the list save.
     */
    public void checkGoods(String orderNum, int jCount, int bCount, int exeState) {
        ReqCheckGoodsDTO dto = new ReqCheckGoodsDTO();
        // exeState comes from the caller here, unlike checkWeight and checkSix, which fix their
        // own state.
        dto.ExeState = exeState;
        dto.OrderNum = orderNum;
        dto.JCount = jCount;
        dto.BCount = bCount;
        Flowable.just(dto)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqCheckGoodsDTO, Object>() {
                    @Override
                    public Object apply(ReqCheckGoodsDTO reqCheckGoodsDTO) throws Exception {
                        String reqJson = GsonUtil.toJsonSimple(reqCheckGoodsDTO);
                        String reqUrl = Constant.URL.API + "order/ExeOrder";
                        Response result = NetApi.newInstance().req(reqUrl, reqJson);
                        ResponseDTO<RspCOrderListDTO> responseDTO =
                                ResponseDTO.newInstance(result, RspCOrderListDTO.class);
                        // Same gate as executeStep: a save needs both the 200 outer code and inner
                        // code 0.
                        if ((responseDTO.getCode() == 200) && (responseDTO.getData().getCode() == 0)) {
                            ArrayList<OrderInfo> list = responseDTO.getData().getOrderList();
                            if (list != null) {
                                OrderModelImpl.getInstance().saveList(list);
                            }
                        }
                        return responseDTO;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (!(o instanceof ArrayList) && o instanceof ResponseDTO) {
                            ResponseDTO<RspCOrderListDTO> dto = (ResponseDTO<RspCOrderListDTO>) o;
                            if (dto.getCode() == 200) {
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                if (dto.getData().getCode() == 0) {
                                    // Only a signal is sent; the saved list is not passed to the
                                    // viewer, so it lives only in what saveList stored.
                                    viewer.succeedAction();
                                } else {
                                    viewer.showErrorMsg(dto.getData().getMsg());
                                }
                            } else {
                                ErrorShow.showErrorCode(dto.getCode(),dto.getMsg());
                                viewer.showErrorMsg(dto.getMsg());
                            }
                        }
                    }
                }, failed);
    }

    /**
     * Reports a weight for the order through ExeOrder with the execute state fixed at 4, so
     * callers cannot choose another state. weight is sent as the int given.
     */
    public void checkWeight(String orderNum, int weight) {
        ReqWeightDTO dto = new ReqWeightDTO();
        dto.ExeState = 4;
        dto.OrderNum = orderNum;
        dto.Weight = weight;
        Flowable.just(dto)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqWeightDTO, Object>() {
                    @Override
                    public Object apply(ReqWeightDTO reqWeightDTO) throws Exception {
                        String reqJson = GsonUtil.toJsonSimple(reqWeightDTO);
                        String reqUrl = Constant.URL.API + "order/ExeOrder";
                        Response result = NetApi.newInstance().req(reqUrl, reqJson);
                        ResponseDTO<RspCOrderListDTO> responseDTO =
                                ResponseDTO.newInstance(result, RspCOrderListDTO.class);
                        if ((responseDTO.getCode() == 200) && (responseDTO.getData().getCode() == 0)) {
                            ArrayList<OrderInfo> list = responseDTO.getData().getOrderList();
                            if (list != null) {
                                OrderModelImpl.getInstance().saveList(list);
                            }
                        }
                        return responseDTO;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (!(o instanceof ArrayList) && o instanceof ResponseDTO) {
                            ResponseDTO<RspCOrderListDTO> dto = (ResponseDTO<RspCOrderListDTO>) o;
                            if (dto.getCode() == 200) {
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                if (dto.getData().getCode() == 0) {
                                    viewer.succeedAction();
                                } else {
                                    viewer.showErrorMsg(dto.getData().getMsg());
                                }
                            } else {
                                ErrorShow.showErrorCode(dto.getCode(),dto.getMsg());
                                viewer.showErrorMsg(dto.getMsg());
                            }
                        }
                    }
                }, failed);
    }

    /**
     * Sends the lldh string for the order through ExeOrder with the execute state fixed at 6.
     * Reply handling and the list save match executeStep.
     */
    public void checkSix(String orderNum, String lldh) {
        ReqSixNumDTO dto = new ReqSixNumDTO();
        dto.ExeState = 6;
        dto.OrderNum = orderNum;
        dto.Lldh = lldh;
        Flowable.just(dto)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqSixNumDTO, Object>() {
                    @Override
                    public Object apply(ReqSixNumDTO reqSixNumDTO) throws Exception {
                        String reqJson = GsonUtil.toJsonSimple(reqSixNumDTO);
                        String reqUrl = Constant.URL.API + "order/ExeOrder";
                        Response result = NetApi.newInstance().req(reqUrl, reqJson);
                        ResponseDTO<RspCOrderListDTO> responseDTO =
                                ResponseDTO.newInstance(result, RspCOrderListDTO.class);
                        if ((responseDTO.getCode() == 200) && (responseDTO.getData().getCode() == 0)) {
                            ArrayList<OrderInfo> list = responseDTO.getData().getOrderList();
                            if (list != null) {
                                OrderModelImpl.getInstance().saveList(list);
                            }
                        }
                        return responseDTO;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (!(o instanceof ArrayList) && o instanceof ResponseDTO) {
                            ResponseDTO<RspCOrderListDTO> dto = (ResponseDTO<RspCOrderListDTO>) o;
                            if (dto.getCode() == 200) {
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                if (dto.getData().getCode() == 0) {
                                    viewer.succeedAction();
                                } else {
                                    viewer.showErrorMsg(dto.getData().getMsg());
                                }
                            } else {
                                ErrorShow.showErrorCode(dto.getCode(),dto.getMsg());
                                viewer.showErrorMsg(dto.getMsg());
                            }
                        }
                    }
                }, failed);
    }

    /**
     * Sends a ReqChargeDTO that the caller has already filled, unchanged, so the caller is
     * responsible for the order number and state. Apart from the shared list save and callbacks,
     * no request fields are set in this method.
     */
    public void checkCharge(ReqChargeDTO dto) {
        Flowable.just(dto)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqChargeDTO, Object>() {
                    @Override
                    public Object apply(ReqChargeDTO reqChargeDTO) throws Exception {
                        String reqJson = GsonUtil.toJsonSimple(reqChargeDTO);
                        String reqUrl = Constant.URL.API + "order/ExeOrder";
                        Response result = NetApi.newInstance().req(reqUrl, reqJson);
                        ResponseDTO<RspCOrderListDTO> responseDTO =
                                ResponseDTO.newInstance(result, RspCOrderListDTO.class);
                        if ((responseDTO.getCode() == 200) && (responseDTO.getData().getCode() == 0)) {
                            ArrayList<OrderInfo> list = responseDTO.getData().getOrderList();
                            if (list != null) {
                                OrderModelImpl.getInstance().saveList(list);
                            }
                        }
                        return responseDTO;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (!(o instanceof ArrayList) && o instanceof ResponseDTO) {
                            ResponseDTO<RspCOrderListDTO> dto = (ResponseDTO<RspCOrderListDTO>) o;
                            if (dto.getCode() == 200) {
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                if (dto.getData().getCode() == 0) {
                                    viewer.succeedAction();
                                } else {
                                    viewer.showErrorMsg(dto.getData().getMsg());
                                }
                            } else {
                                ErrorShow.showErrorCode(dto.getCode(),dto.getMsg());
                                viewer.showErrorMsg(dto.getMsg());
                            }
                        }
                    }
                }, failed);
    }

    /**
     * Posts only the order number to ExeOrder. No exeState is set, so the request carries whatever
     * ReqDoOrderDTO holds by default. Success and errors reach the same viewer callbacks as
     * executeStep, so the viewer cannot tell the two requests apart by callback.
     */
    public void requestChangeDriver(String orderNum) {
        ReqDoOrderDTO dto = new ReqDoOrderDTO();
        Log.d("requestChangeDriver", "orderNum: " + orderNum);
        dto.setOrderNum(orderNum);

        Flowable.just(dto)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqDoOrderDTO, Object>() {
                    @Override
                    public Object apply(ReqDoOrderDTO reqDoOrderDTO) throws Exception {
                        String reqJson = GsonUtil.toJsonSimple(reqDoOrderDTO);
                        String reqUrl = Constant.URL.API + "order/ExeOrder";
                        Response result = NetApi.newInstance().req(reqUrl, reqJson);

                        ResponseDTO<RspCOrderListDTO> responseDTO =
                                ResponseDTO.newInstance(result, RspCOrderListDTO.class);
                        if ((responseDTO.getCode() == 200) && (responseDTO.getData().getCode() == 0)) {
                            ArrayList<OrderInfo> list = responseDTO.getData().getOrderList();
                            if (list != null) {
                                // As with the step methods, the order list is stored before
                                // succeedAction runs on the main thread.
                                OrderModelImpl.getInstance().saveList(list);
                            }
                        }
                        return responseDTO;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (!(o instanceof ArrayList) && o instanceof ResponseDTO) {
                            ResponseDTO<RspCOrderListDTO> dto = (ResponseDTO<RspCOrderListDTO>) o;
                            if (dto.getCode() == 200) {
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                if (dto.getData().getCode() == 0) {
                                    viewer.succeedAction();
                                } else {
                                    viewer.showErrorMsg(dto.getData().getMsg());
                                    Log.d("wdz", "getMsg: " + dto.getData().getMsg());
                                }
                            } else {
                                ErrorShow.showErrorCode(dto.getCode(),dto.getMsg());
                                viewer.showErrorMsg(dto.getMsg());
                            }
                        }
                    }
                }, failed);

    }
}
