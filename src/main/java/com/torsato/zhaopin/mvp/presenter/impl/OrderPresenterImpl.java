/*
 * Connects the order and recruitment screens to the server and to local caches. Most methods build
 * a one-item Flowable on the io scheduler. It sends a request through NetApi, with a JSON body
 * from GsonUtil or parameters in the URL, and parses the reply into a ResponseDTO. Some methods
 * then write the returned orders or recruits into the OrderModelImpl or RecruitModelImpl
 * singleton. The result crosses to the Android main thread, where ErrorShow usually reports the
 * reply's code and message and one viewer callback runs. Success needs both the outer code 200 and
 * the data's code 0, and which viewer exists depends on the constructor used.
 */
package com.torsato.zhaopin.mvp.presenter.impl;

import com.torsato.zhaopin.comon.Constant;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.db.entity.RecruitInfo;
import com.torsato.zhaopin.mvp.model.OrderModel;
import com.torsato.zhaopin.mvp.model.impl.OrderModelImpl;
import com.torsato.zhaopin.mvp.model.impl.RecruitModelImpl;
import com.torsato.zhaopin.mvp.presenter.OrderPresenter;
import com.torsato.zhaopin.mvp.viewer.BookCarViewer;
import com.torsato.zhaopin.mvp.viewer.OrderViewer;
import com.torsato.zhaopin.mvp.viewer.TaskViewer;
import com.torsato.zhaopin.mvp.viewer.UpdateInfoViewer;
import com.torsato.zhaopin.net.ErrorShow;
import com.torsato.zhaopin.net.NetApi;
import com.torsato.zhaopin.net.ResponseDTO;
import com.torsato.zhaopin.net.req.ReqBookCarOrderDTO;
import com.torsato.zhaopin.net.req.ReqOrderDTO;
import com.torsato.zhaopin.net.req.ReqRecruitInfoDto;
import com.torsato.zhaopin.net.req.ReqUpdateDlCostDTO;
import com.torsato.zhaopin.net.req.ReqUpdateHkCostDTO;
import com.torsato.zhaopin.net.rsp.RspBaseDTO;
import com.torsato.zhaopin.net.rsp.RspCOrderListDTO;
import com.torsato.zhaopin.net.rsp.RspPassInfoDTO;
import com.torsato.zhaopin.net.rsp.RspRecruitListDTO;
import com.torsato.zhaopin.utils.GsonUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the viewers and the model between calls, so each request runs on its own, and
 * callbacks from overlapping requests arrive in whatever order their replies complete.
 */
public class OrderPresenterImpl implements OrderPresenter {

    /**
     * Each constructor fills exactly one of the four viewer fields and leaves the others null. An
     * instance can therefore serve only the methods that report to its viewer: viewer for the list
     * and recruit methods, bookCarViewer for bookCarOrder, getOrderInfoByNo and subRecruitInfo,
     * and mUpdateInfoViewer for the pass-info, order-info, cost and check-car methods.
     */
    private OrderViewer viewer;
    /**
     * Read only by the synchronous local calls (getIgnoreOrder, ignoreOrder,
     * getOrderListByPortType, getOrderInfoByNo); the network paths write to the OrderModelImpl and
     * RecruitModelImpl singletons instead.
     */
    private OrderModel model;
    private BookCarViewer bookCarViewer;
    private TaskViewer taskViewer;
    private UpdateInfoViewer mUpdateInfoViewer;

    // A request that throws, e.g. on a reply that is not JSON, ends as one that got no response:
    // the lists show what is cached, the other requests report the failure (ErrorShow.NO_RESPONSE
    // when that is all they do).
    private final Consumer<Throwable> recruitsFailed = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            // The page loads route their errors here too, so a failed next page calls
            // updateAllRecruitData, the same call a first page uses, rather than
            // updateRecruitData.
            viewer.updateAllRecruitData(RecruitModelImpl.getInstance().getAllRecruits());
        }
    };
    private final Consumer<Throwable> ordersFailed = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            // Used only by getAllPlaceOrders; the cached orders replace the whole list, just as a
            // successful reply does.
            viewer.updateAllListData(OrderModelImpl.getInstance().getAllOrders());
        }
    };
    private final Consumer<Throwable> passInfoFailed = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            ErrorShow.showErrorCode(400, null);
            // Used only by getPassInfo. The throwable itself is not shown; a fixed code with no
            // message goes to ErrorShow, and then the viewer gets the same failure callback a
            // rejected reply produces.
            mUpdateInfoViewer.getSendInfoFail();
        }
    };
    private final Consumer<Throwable> updateFailed = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            ErrorShow.showErrorCode(400, null);
            // showError receives null here because the throwable is dropped, so viewer
            // implementations must accept a null message.
            mUpdateInfoViewer.showError(null);
        }
    };

    /**
     * The only constructor that sets both viewer and model, so it is required by getIgnoreOrder,
     * ignoreOrder and getOrderListByPortType.
     */
    public OrderPresenterImpl(OrderViewer viewer, OrderModel model) {
        this.viewer = viewer;
        this.model = model;
    }

    /**
     * Sets model as well, which getOrderInfoByNo needs for its local lookup.
     */
    public OrderPresenterImpl(OrderModel model, BookCarViewer bookCarViewer) {
        this.bookCarViewer = bookCarViewer;
        this.model = model;
    }

    /**
     * Sets model and taskViewer; viewer, bookCarViewer and mUpdateInfoViewer stay null.
     */
    public OrderPresenterImpl(OrderModel model, TaskViewer taskViewer) {
        this.taskViewer = taskViewer;
        this.model = model;
    }

    /**
     * Leaves model null as well, so only getPassInfo, getOrderInfoByNumber, updateHkCost,
     * updateDlCost and ReportDlCheckCar may be called on this instance.
     */
    public OrderPresenterImpl(UpdateInfoViewer viewer) {
        this.mUpdateInfoViewer = viewer;
    }

    /**
     * Posts the booking as JSON to order/OrderCar and expects the created orders back in an
     * RspCOrderListDTO. Only a reply with outer code 200, data code 0 and a non-null list is
     * cached. Every reply is passed on unchanged, so the main-thread side can report it.
     */
    @Override
    public void bookCarOrder(ReqBookCarOrderDTO dto) {
        // subscribeOn moves the network call, parsing and cache write off the main thread.
        // observeOn brings the result back before any viewer is touched, so viewer calls must stay
        // after it.
        Flowable.just(dto)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqBookCarOrderDTO, Object>() {
                    @Override
                    public Object apply(ReqBookCarOrderDTO dto) throws Exception {
                        String content = GsonUtil.toJsonSimple(dto);
                        Response result = NetApi.newInstance().req(Constant.URL.API + "order/OrderCar", content);
                        ResponseDTO dto1 = ResponseDTO.newInstance(result, RspCOrderListDTO.class);
                        if (dto1.getCode() == 200 && dto1.getData().getCode() == 0) {
                            ArrayList<OrderInfo> orderList = ((RspCOrderListDTO) dto1.getData()).getOrderList();
                            if (orderList != null) {
                                // The write happens on the io thread before the main thread sees
                                // the reply, so the order is already in OrderModelImpl when
                                // bookSucceed runs.
                                OrderModelImpl.getInstance().saveList(orderList);
                            }
                        }
                        return dto1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (o instanceof ResponseDTO) {
                            ResponseDTO dto = (ResponseDTO) o;
                            if (dto.getCode() == 200) {
                                // ErrorShow gets the data's code and message whether that code is
                                // 0 or not, so success messages pass through it too.
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                if (dto.getData().getCode() == 0) {
                                    List<OrderInfo> orderList = ((RspCOrderListDTO) dto.getData()).getOrderList();
                                    if (orderList != null) {
                                        // Only the first order is handed on; the booking reply is
                                        // treated as carrying the new order at index 0.
                                        bookCarViewer.bookSucceed(orderList.get(0));
                                    } else {
                                        // A success with no order list counts as a failure for the
                                        // viewer, which receives the outer message rather than the
                                        // data's.
                                        bookCarViewer.showError(dto.getMsg());
                                    }
                                } else {
                                    bookCarViewer.showError(dto.getMsg());
                                }
                            } else {
                                // An outer failure is reported only through ErrorShow;
                                // bookCarViewer gets no callback in this case.
                                ErrorShow.showErrorCode(dto.getCode(), dto.getMsg());
                            }
                        }
                    }
                }, ErrorShow.NO_RESPONSE);
    }

    /**
     * Loads the first page of recruit posts, startIndex 0 and count 20, from GET_ZHAO_PIN_INFO. On
     * success the cache is refreshed and filled with this page, and the reply goes on. On any
     * rejected reply the map returns the cached recruits instead, so the screen still shows a
     * list. The subscriber tells the two apart by runtime type.
     */
    @Override
    public void initGrapOrders() {
        ReqOrderDTO dto = new ReqOrderDTO();
        dto.setStartIndex(0);
        dto.setCount(20);
        Flowable.just(dto)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqOrderDTO, Object>() {
                    @Override
                    public Object apply(ReqOrderDTO dto) throws Exception {
                        String content = GsonUtil.toJsonSimple(dto);
                        Response result = NetApi.newInstance().req(Constant.URL.GET_ZHAO_PIN_INFO, content);
                        ResponseDTO dto1 = ResponseDTO.newInstance(result, RspRecruitListDTO.class);
                        if (dto1.getCode() == 200 && dto1.getData().getCode() == 0) {
                            ArrayList<RecruitInfo> recruitInfos = ((RspRecruitListDTO) dto1.getData()).getRecruitList();
                            if (recruitInfos != null) {
                                // refreshRecruits runs before saveList only here and in
                                // getMyWorkInfo, the first-page loads; the next-page loads call
                                // saveList alone.
                                RecruitModelImpl.getInstance().refreshRecruits();
                                RecruitModelImpl.getInstance().saveList(recruitInfos);
                            }
                            // Returned even when the recruit list is null; in that case the viewer
                            // receives null from getRecruitList.
                            return dto1;
                        } else {
                            // Fallback for an outer code other than 200 or a data code other than
                            // 0: the cached list is shown with no message.
                            return RecruitModelImpl.getInstance().getAllRecruits();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // A cached list arrives as an ArrayList and a live reply as a ResponseDTO;
                        // any other type is ignored.
                        if (o instanceof ArrayList) {
                            viewer.updateAllRecruitData((List<RecruitInfo>) o);
                        } else if (o instanceof ResponseDTO) {
                            ResponseDTO dto = (ResponseDTO) o;
                            if (dto.getCode() == 200) {
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                if (dto.getData().getCode() == 0) {
                                    RspRecruitListDTO data = (RspRecruitListDTO) dto.getData();
                                    // updateAllRecruitData replaces the shown list, as a first
                                    // page should.
                                    viewer.updateAllRecruitData(data.getRecruitList());
                                } else {
                                    viewer.showError(dto.getMsg());
                                }
                            } else {
                                ErrorShow.showErrorCode(dto.getCode(), dto.getMsg());
                            }
                        }
                    }
                }, recruitsFailed);
    }

    /**
     * Loads a later page starting at the caller's startIndex, with the count fixed at 20 per
     * request, and passes a good page to updateRecruitData rather than updateAllRecruitData.
     */
    @Override
    public void getGrapOrders(int startIndex) {
        ReqOrderDTO dto = new ReqOrderDTO();
        dto.setStartIndex(startIndex);
        dto.setCount(20);
        Flowable.just(dto)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqOrderDTO, Object>() {
                    @Override
                    public Object apply(ReqOrderDTO dto) throws Exception {
                        String content = GsonUtil.toJsonSimple(dto);
                        Response result = NetApi.newInstance().req(Constant.URL.GET_ZHAO_PIN_INFO, content);
                        ResponseDTO dto1 = ResponseDTO.newInstance(result, RspRecruitListDTO.class);
                        if (dto1.getCode() == 200 && dto1.getData().getCode() == 0) {
                            ArrayList<RecruitInfo> recruitInfos = ((RspRecruitListDTO) dto1.getData()).getRecruitList();
                            if (recruitInfos != null) {
                                // No refreshRecruits call comes first here, so recruits saved by
                                // earlier pages are not cleared before this page is saved.
                                RecruitModelImpl.getInstance().saveList(recruitInfos);
                            }
                            return dto1;
                        } else {
                            // A failed page falls back to the whole cache through
                            // updateAllRecruitData, which replaces the list the user had scrolled
                            // rather than extending it.
                            return RecruitModelImpl.getInstance().getAllRecruits();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (o instanceof ArrayList) {
                            viewer.updateAllRecruitData((List<RecruitInfo>) o);
                        } else if (o instanceof ResponseDTO) {
                            ResponseDTO dto = (ResponseDTO) o;
                            if (dto.getCode() == 200) {
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                if (dto.getData().getCode() == 0) {
                                    RspRecruitListDTO data = (RspRecruitListDTO) dto.getData();
                                    // updateRecruitData receives only this page's recruits.
                                    viewer.updateRecruitData(data.getRecruitList());
                                } else {
                                    viewer.showError(dto.getMsg());
                                }
                            } else {
                                ErrorShow.showErrorCode(dto.getCode(), dto.getMsg());
                            }
                        }
                    }
                }, recruitsFailed);
    }

    /**
     * Fetches every order from order/AllCbyCarOrder with no request body and caches a non-null
     * list, with no clearing call before saveList. A rejected reply yields the cached orders, and
     * a thrown error goes to ordersFailed, which shows the same cache.
     */
    @Override
    public void getAllPlaceOrders() {
        // The emitted item is never read; it only starts the request on the io thread.
        Flowable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        Response result = NetApi.newInstance().req(Constant.URL.API + "order/AllCbyCarOrder");
                        ResponseDTO dto = ResponseDTO.newInstance(result, RspCOrderListDTO.class);
                        if (dto.getCode() == 200 && dto.getData().getCode() == 0) {

                            ArrayList<OrderInfo> orderList = ((RspCOrderListDTO) dto.getData()).getOrderList();
                            if (orderList != null) {
                                OrderModelImpl.getInstance().saveList(orderList);
                            }
                        } else {
                            // This early return is taken only on failure; the success path falls
                            // through to return the reply below.
                            return OrderModelImpl.getInstance().getAllOrders();
                        }
                        return dto;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (o instanceof ArrayList) {
                            viewer.updateAllListData((List<OrderInfo>) o);
                        } else if (o instanceof ResponseDTO) {
                            ResponseDTO dto = (ResponseDTO) o;
                            if (dto.getCode() == 200) {
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                if (dto.getData().getCode() == 0) {
                                    RspCOrderListDTO data = (RspCOrderListDTO) dto.getData();
                                    // This may pass null when the reply carries no list, since
                                    // only the cache write checks for null.
                                    viewer.updateAllListData(data.getOrderList());
                                } else {
                                    viewer.showError(dto.getMsg());
                                }
                            } else {
                                ErrorShow.showErrorCode(dto.getCode(), dto.getMsg());
                            }
                        }
                    }
                }, ordersFailed);
    }

    /**
     * Reads ignored orders from the injected model on the calling thread and hands them straight
     * to the viewer. No request is made.
     */
    @Override
    public void getIgnoreOrder() {
        List<OrderInfo> ignoredOrders = model.getIgnoredOrders();
        viewer.showIgnoredOrders(ignoredOrders);
    }

    /**
     * Marks the order in the model first, then tells the viewer. position is passed through
     * untouched, so it must be the index the viewer uses for that order.
     */
    @Override
    public void ignoreOrder(OrderInfo info, int position) {
        model.setOrderIgnored(info);
        viewer.ignoreOrder(info, position);
    }

    /**
     * Synchronous model query whose result goes to the viewer as is; portType is passed through
     * unchanged.
     */
    @Override
    public void getOrderListByPortType(int portType) {
        List<OrderInfo> taskListByPorttype = model.getTaskListByPorttype(portType);
        viewer.showOrderListByPortType(taskListByPorttype);
    }

    /**
     * Claims an order through order/GrabOrder, with orderNum in the query string and no body. On
     * success the caller's own OrderInfo, not anything from the reply, is saved to OrderModelImpl,
     * and the viewer gets the same order and position back. order and position are captured by the
     * anonymous classes, so they must stay effectively final.
     */
    @Override
    public void grapOrder(OrderInfo order, int position) {
        Flowable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        String url = Constant.URL.API + "order/GrabOrder?orderNum=" + order.getOrderNum();
                        Response result = NetApi.newInstance().req(url);
                        ResponseDTO dto = ResponseDTO.newInstance(result, RspBaseDTO.class);
                        if (dto.getCode() == 200 && dto.getData().getCode() == 0) {
                            OrderModelImpl.getInstance().save(order);
                        }
                        return dto;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (o instanceof ArrayList) {
                            viewer.updateAllListData((List<OrderInfo>) o);
                        } else if (o instanceof ResponseDTO) {
                            ResponseDTO dto = (ResponseDTO) o;
                            if (dto.getCode() == 200) {
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                if (dto.getData().getCode() == 0) {
                                    viewer.grapOrder(order, position);
                                } else {
                                    // A business failure here passes the data's message to the
                                    // viewer, where several other methods pass the outer message.
                                    viewer.showError(dto.getData().getMsg());
                                }
                            } else {
                                ErrorShow.showErrorCode(dto.getCode(), dto.getMsg());
                            }
                        }
                    }
                }, ErrorShow.NO_RESPONSE);

    }

    /**
     * Looks up one order in the injected model on the calling thread and hands the result,
     * whatever it is, to bookCarViewer. Requires the BookCarViewer constructor, which also sets
     * model.
     */
    @Override
    public void getOrderInfoByNo(String orderNo) {
        OrderInfo info = model.findOrderByOrderNo(orderNo);
        bookCarViewer.initOrderInfo(info);
    }

    /**
     * Fetches the info for orderNum from order/GetBgInfo and caches nothing. Each outcome ends in
     * one viewer call: getSendInfoSuccess when both codes succeed, and getSendInfoFail for a
     * non-zero data code, an outer failure, or a thrown error through passInfoFailed.
     */
    @Override
    public void getPassInfo(String orderNum) {//派单信息查询
        Flowable.just(orderNum)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        String url = Constant.URL.API + "order/GetBgInfo?orderNum=" + orderNum;
                        Response result = NetApi.newInstance().req(url);
                        return ResponseDTO.newInstance(result, RspPassInfoDTO.class);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (o instanceof ResponseDTO) {
                            ResponseDTO dto = (ResponseDTO) o;
                            if (dto.getCode() == 200) {
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                if (dto.getData().getCode() != 0) {
                                    mUpdateInfoViewer.getSendInfoFail();
                                } else {
                                    // The cast holds because the reply was parsed with
                                    // RspPassInfoDTO.class.
                                    mUpdateInfoViewer.getSendInfoSuccess((RspPassInfoDTO) dto.getData());
                                }
                            } else {
                                ErrorShow.showErrorCode(dto.getCode(), dto.getMsg());
                                mUpdateInfoViewer.getSendInfoFail();
                            }
                        }
                    }
                }, passInfoFailed);
    }

    /**
     * Fetches one order's details from order/GetOrderInfo and caches the returned list in
     * OrderModelImpl on success. It then reports to mUpdateInfoViewer: getOrderInfoSuccess with
     * the whole RspCOrderListDTO, or showError.
     */
    @Override
    public void getOrderInfoByNumber(String orderNumber) {
        Flowable.just(orderNumber)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        String url = Constant.URL.API + "order/GetOrderInfo?orderNum=" + orderNumber;
                        Response result = NetApi.newInstance().req(url);
                        ResponseDTO dto = ResponseDTO.newInstance(result, RspCOrderListDTO.class);
                        if (dto.getCode() == 200 && dto.getData().getCode() == 0) {
                            RspCOrderListDTO data = (RspCOrderListDTO) dto.getData();
                            List<OrderInfo> orderList = data.getOrderList();
                            OrderModelImpl.getInstance().saveList(orderList);
                        }
                        return dto;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (o instanceof ResponseDTO) {
                            ResponseDTO dto = (ResponseDTO) o;
                            if (dto.getCode() == 200) {
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                if (dto.getData().getCode() != 0) {
                                    // A business failure shows the data's message, while an outer
                                    // failure below shows the outer one.
                                    mUpdateInfoViewer.showError(dto.getData().getMsg());
                                } else {
                                    mUpdateInfoViewer.getOrderInfoSuccess((RspCOrderListDTO) dto.getData());
                                }
                            } else {
                                ErrorShow.showErrorCode(dto.getCode(), dto.getMsg());
                                mUpdateInfoViewer.showError(dto.getMsg());
                            }
                        }
                    }
                }, updateFailed);
    }

    /**
     * Posts the cost change as JSON to order/UpdateHkCost; the reply is parsed as an
     * RspCOrderListDTO, but nothing is cached. The viewer gets success() when the codes are 200
     * and 0, and otherwise showError with the outer message; updateFailed handles a thrown error.
     */
    @Override
    public void updateHkCost(ReqUpdateHkCostDTO dto) {
        Flowable.just(dto)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqUpdateHkCostDTO, Object>() {
                    @Override
                    public Object apply(ReqUpdateHkCostDTO dto) throws Exception {
                        String content = GsonUtil.toJsonSimple(dto);
                        Response result = NetApi.newInstance().req(Constant.URL.API + "order/UpdateHkCost", content);
                        ResponseDTO dto1 = ResponseDTO.newInstance(result, RspCOrderListDTO.class);
                        if (dto1.getCode() == 200) {
                            dto1.getData().getCode();
                        }
                        return dto1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (o instanceof ArrayList) {
                            viewer.updateAllListData((List<OrderInfo>) o);
                        } else if (o instanceof ResponseDTO) {
                            ResponseDTO dto = (ResponseDTO) o;
                            if (dto.getCode() == 200) {
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                if (dto.getData().getCode() == 0) {
                                    mUpdateInfoViewer.success();
                                } else {
                                    // The outer message is passed even though the data code is
                                    // what failed.
                                    mUpdateInfoViewer.showError(dto.getMsg());
                                }
                            } else {
                                ErrorShow.showErrorCode(dto.getCode(), dto.getMsg());
                                mUpdateInfoViewer.showError(dto.getMsg());
                            }
                        }
                    }
                }, updateFailed);
    }

    /**
     * Same flow as updateHkCost but against order/UpdateDlCost, with the same callbacks on
     * mUpdateInfoViewer. Keep the two in step when changing how replies are handled.
     */
    @Override
    public void updateDlCost(ReqUpdateDlCostDTO dto) {
        Flowable.just(dto)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqUpdateDlCostDTO, Object>() {
                    @Override
                    public Object apply(ReqUpdateDlCostDTO dto) throws Exception {
                        String content = GsonUtil.toJsonSimple(dto);
                        Response result = NetApi.newInstance().req(Constant.URL.API + "order/UpdateDlCost", content);
                        ResponseDTO dto1 = ResponseDTO.newInstance(result, RspCOrderListDTO.class);
                        if (dto1.getCode() == 200) {
                            dto1.getData().getCode();
                        }
                        return dto1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (o instanceof ArrayList) {
                            viewer.updateAllListData((List<OrderInfo>) o);
                        } else if (o instanceof ResponseDTO) {
                            ResponseDTO dto = (ResponseDTO) o;
                            if (dto.getCode() == 200) {
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                if (dto.getData().getCode() == 0) {
                                    mUpdateInfoViewer.success();
                                } else {
                                    mUpdateInfoViewer.showError(dto.getMsg());
                                }
                            } else {
                                ErrorShow.showErrorCode(dto.getCode(), dto.getMsg());
                                mUpdateInfoViewer.showError(dto.getMsg());
                            }
                        }
                    }
                }, updateFailed);
    }

    /**
     * Sends orderNumber to order/ReportDlCheckCar with no body and caches nothing. The viewer gets
     * success() when the codes are 200 and 0, and otherwise showError with the data's message.
     */
    @Override
    public void ReportDlCheckCar(String orderNumber) {//Dl验车
        Flowable.just(orderNumber)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        String url = Constant.URL.API + "order/ReportDlCheckCar?orderNum=" + orderNumber;
                        Response result = NetApi.newInstance().req(url);
                        ResponseDTO dto = ResponseDTO.newInstance(result, RspCOrderListDTO.class);
                        if (dto.getCode() == 200) {
                            dto.getData().getCode();
                        }
                        return dto;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (o instanceof ResponseDTO) {
                            ResponseDTO dto = (ResponseDTO) o;
                            if (dto.getCode() == 200) {
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                if (dto.getData().getCode() == 0) {
                                    mUpdateInfoViewer.success();
                                } else {
                                    mUpdateInfoViewer.showError(dto.getData().getMsg());
                                }
                            } else if (dto != null && dto.getData() != null) {
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                mUpdateInfoViewer.showError(dto.getData().getMsg());
                            }
                        }
                    }
                }, updateFailed);
    }

    /**
     * Submits a recruit post as JSON to SUB_ZHAO_PIN_INFO and reports only to bookCarViewer, so it
     * needs the BookCarViewer constructor. Nothing is cached.
     */
    @Override
    public void subRecruitInfo(ReqRecruitInfoDto dto) {
        Flowable.just(dto)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqRecruitInfoDto, Object>() {
                    @Override
                    public Object apply(ReqRecruitInfoDto dto) throws Exception {
                        String content = GsonUtil.toJsonSimple(dto);
                        Response result = NetApi.newInstance().req(Constant.URL.SUB_ZHAO_PIN_INFO, content);
                        ResponseDTO dto1 = ResponseDTO.newInstance(result, RspCOrderListDTO.class);
                        if (dto1.getCode() == 200) {
                            dto1.getData().getCode();
                        }
                        return dto1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (o instanceof ResponseDTO) {
                            ResponseDTO dto = (ResponseDTO) o;
                            if (dto.getCode() == 200) {
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                if (dto.getData().getCode() == 0) {
                                    // bookSucceed gets null here, so implementations must not
                                    // assume an order is present. A non-zero data code produces
                                    // only the ErrorShow message and no viewer call.
                                    bookCarViewer.bookSucceed(null);
                                }
                            } else {
                                ErrorShow.showErrorCode(dto.getCode(), dto.getMsg());
                            }
                        }
                    }
                }, ErrorShow.NO_RESPONSE);
    }

    /**
     * Loads the first page, 20 items from index 0, of the posts under userId via getMyWorkUrl, and
     * handles it like initGrapOrders: refresh then save into the RecruitModelImpl.getInstance()
     * store, fall back to the cache on failure, and display with updateAllRecruitData. The public
     * recruit list uses the same store, so a failed load can show cached recruits saved by either.
     */
    @Override
    public void getMyWorkInfo(int userId) {
        ReqOrderDTO dto = new ReqOrderDTO();
        dto.setStartIndex(0);
        dto.setCount(20);
        Flowable.just(dto)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqOrderDTO, Object>() {
                    @Override
                    public Object apply(ReqOrderDTO dto) throws Exception {
                        String content = GsonUtil.toJsonSimple(dto);
                        // userId becomes text for the URL here, while getMyWorkInfoNext already
                        // takes it as a String.
                        Response result = NetApi.newInstance().req(Constant.URL.getMyWorkUrl(String.valueOf(userId)), content);
                        ResponseDTO dto1 = ResponseDTO.newInstance(result, RspRecruitListDTO.class);
                        if (dto1.getCode() == 200 && dto1.getData().getCode() == 0) {
                            ArrayList<RecruitInfo> recruitInfos = ((RspRecruitListDTO) dto1.getData()).getRecruitList();
                            if (recruitInfos != null) {
                                RecruitModelImpl.getInstance().refreshRecruits();
                                RecruitModelImpl.getInstance().saveList(recruitInfos);
                            }
                            return dto1;
                        } else {
                            return RecruitModelImpl.getInstance().getAllRecruits();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (o instanceof ArrayList) {
                            viewer.updateAllRecruitData((List<RecruitInfo>) o);
                        } else if (o instanceof ResponseDTO) {
                            ResponseDTO dto = (ResponseDTO) o;
                            if (dto.getCode() == 200) {
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                if (dto.getData().getCode() == 0) {
                                    RspRecruitListDTO data = (RspRecruitListDTO) dto.getData();
                                    viewer.updateAllRecruitData(data.getRecruitList());
                                } else {
                                    viewer.showError(dto.getMsg());
                                }
                            } else {
                                ErrorShow.showErrorCode(dto.getCode(), dto.getMsg());
                            }
                        }
                    }
                }, recruitsFailed);
    }

    /**
     * Sends id and type to the URL built by upOrCancelMyWorkUrl, with no body and no caching. On
     * success no message is shown, and type is handed back through updateRecruitSuccess so the
     * viewer knows which action finished. Only failures reach ErrorShow, with the data's code and
     * message.
     */
    @Override
    public void upOrCancelMyWorkInfo(String id, int type) {
        Flowable.just(id)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        Response result = NetApi.newInstance().req(Constant.URL.upOrCancelMyWorkUrl(id, type));
                        ResponseDTO dto1 = ResponseDTO.newInstance(result, RspBaseDTO.class);
                        if (dto1.getCode() == 200) {
                            dto1.getData().getCode();
                        }
                        return dto1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (o instanceof ResponseDTO) {
                            ResponseDTO dto = (ResponseDTO) o;
                            if (dto.getCode() == 200) {
                                if (dto.getData().getCode() == 0) {
                                    viewer.updateRecruitSuccess(type);
                                } else {
                                    ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                }
                            } else if (dto != null && dto.getData() != null) {
                                // An outer failure without a data object produces no message and
                                // no viewer call.
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                            }
                        }
                    }
                }, ErrorShow.NO_RESPONSE);
    }

    /**
     * Next-page counterpart of getMyWorkInfo. It uses the same URL, the caller's startIndex, count
     * 20, saveList without clearing, and updateRecruitData for a good page. A failure replaces the
     * list with the whole recruit cache, as getGrapOrders does.
     */
    @Override
    public void getMyWorkInfoNext(String userId, int startIndex) {
        ReqOrderDTO dto = new ReqOrderDTO();
        dto.setStartIndex(startIndex);
        dto.setCount(20);
        Flowable.just(dto)
                .subscribeOn(Schedulers.io())
                .map(new Function<ReqOrderDTO, Object>() {
                    @Override
                    public Object apply(ReqOrderDTO dto) throws Exception {
                        String content = GsonUtil.toJsonSimple(dto);
                        Response result = NetApi.newInstance().req(Constant.URL.getMyWorkUrl(userId), content);
                        ResponseDTO dto1 = ResponseDTO.newInstance(result, RspRecruitListDTO.class);
                        if (dto1.getCode() == 200 && dto1.getData().getCode() == 0) {
                            ArrayList<RecruitInfo> recruitInfos = ((RspRecruitListDTO) dto1.getData()).getRecruitList();
                            if (recruitInfos != null) {
                                RecruitModelImpl.getInstance().saveList(recruitInfos);
                            }
                            return dto1;
                        } else {
                            return RecruitModelImpl.getInstance().getAllRecruits();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (o instanceof ArrayList) {
                            viewer.updateAllRecruitData((List<RecruitInfo>) o);
                        } else if (o instanceof ResponseDTO) {
                            ResponseDTO dto = (ResponseDTO) o;
                            if (dto.getCode() == 200) {
                                ErrorShow.showErrorCode(dto.getData().getCode(), dto.getData().getMsg());
                                if (dto.getData().getCode() == 0) {
                                    RspRecruitListDTO data = (RspRecruitListDTO) dto.getData();
                                    viewer.updateRecruitData(data.getRecruitList());
                                } else {
                                    viewer.showError(dto.getMsg());
                                }
                            } else {
                                ErrorShow.showErrorCode(dto.getCode(), dto.getMsg());
                            }
                        }
                    }
                }, recruitsFailed);
    }
}
