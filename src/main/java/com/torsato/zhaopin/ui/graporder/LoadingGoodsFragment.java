/*
 * Drives the loading step of an order being carried out: it shows the task the host holds, reads
 * the loading time and address aloud, and lets the driver call the loading contact, navigate
 * there, refresh the order or report arrival. Navigation parameters are built by a chain of
 * asynchronous steps. The loading address is geocoded and the coordinates are kept in fields, then
 * the truck's data is fetched by its car number, and only then are the parameters assembled and,
 * if the driver asked, the route page opened. One LoadDialog is shown when a request starts and is
 * dismissed by the success or failure callback that ends it.
 */
package com.torsato.zhaopin.ui.graporder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.torsato.zhaopin.MyApplication;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.db.entity.TonCarInfo;
import com.torsato.zhaopin.db.entity.VehicleInfo;
import com.torsato.zhaopin.mvp.model.impl.OrderModelImpl;
import com.torsato.zhaopin.mvp.presenter.CarManagerPresenter;
import com.torsato.zhaopin.mvp.presenter.OrderPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.CarManagerPresenterImpl;
import com.torsato.zhaopin.mvp.presenter.impl.ExecuteTaskPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.OrderPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.CarManagerViewer;
import com.torsato.zhaopin.mvp.viewer.ExecuteTaskViewer;
import com.torsato.zhaopin.mvp.viewer.UpdateInfoViewer;
import com.torsato.zhaopin.net.rsp.RspCOrderListDTO;
import com.torsato.zhaopin.net.rsp.RspPassInfoDTO;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.LoadDialog;

import java.util.List;

public class LoadingGoodsFragment extends BaseExecuteFragment implements ExecuteTaskViewer,
    UpdateInfoViewer,CarManagerViewer, INaviInfoCallback{
    private String TAG = "LoadingGoodsFragment";
    private TextView mOrderNumView;
    private TextView mLoadTimeView;
    private TextView mLoadingSiteView;
    private TextView mContactView;
    private TextView mRequirementView;

    private Button dialBtn;
    private Button naviBtn;
    private Button serviceBtn;
    private Button refreshBtn;
    private String mLoadPhone=null;        //装货地点手机号
    private String mLoadAddress=null;        //装货地点
    /**
     * Written by a successful geocode and read in getCarSuccess when the navigation point is
     * built; both stay 0.0 until a geocode succeeds.
     */
    private double mLongitude;
    private double mLatitude;
    private ExecuteTaskPresenter mPresenter;
    private LoadDialog mDialog;
    private OrderInfo mTask;
    /**
     * Null until getCarSuccess builds it, and set back to null by a refresh; the navi button uses
     * it at once when present and starts a new lookup otherwise.
     */
    private AmapNaviParams mAmapNaviParams;   //启动高德地图导航
    private AMapCarInfo mCarInfo;
    private TonCarInfo mTonCarInfo;
    private OrderPresenter orderPresenter;

    private CarManagerPresenter mCarPresenter;
    private String mOrderNumber;
    /**
     * Set to true only by a navi click that found no parameters, so that getCarSuccess opens the
     * route page; the geocode started during view creation leaves it false and only prepares the
     * parameters.
     */
    private boolean mIsNavi = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loading_goods, container, false);
        // initView has to run first, because it is what loads mTask from the host, and the spoken
        // message reads mTask.
        initView(view);
        String speechMsg = "装货时间 "+mTask.getLoadTime()+",  "+ "装货地址"+mTask.getLoadGPS()+
            "  到达装货地点后请先打电话报到  并等待装货通知";
        MyApplication.getSpeechSynthesizer().speak(speechMsg);
        return view;
    }

    private void initView(View contentView) {
        dialBtn = contentView.findViewById(R.id.execute_dial_contact);
        naviBtn = contentView.findViewById(R.id.execute_navi);
        mOrderNumView = contentView.findViewById(R.id.taskNo_execute);
        mLoadTimeView = contentView.findViewById(R.id.execute_loading_time);
        mLoadingSiteView = contentView.findViewById(R.id.execute_loading_site);
        mContactView = contentView.findViewById(R.id.execute_contact);
        mRequirementView = contentView.findViewById(R.id.execute_pull_req);
        // The host supplies the task; every text view below and the phone and address fields are
        // filled from it.
        mTask = mContext.getTaskInfo();
        mPresenter = new ExecuteTaskPresenter(this);
        orderPresenter = new OrderPresenterImpl(this);
        mDialog = new LoadDialog(getContext());
        mOrderNumber = mTask.getOrderNum();
        mOrderNumView.setText(mTask.getOrderNum());
        mLoadTimeView.setText(mTask.getLoadTime());
        mLoadingSiteView.setText(mTask.getLoadGPS());
        mContactView.setText(mTask.getLoadLinkName());
        mRequirementView.setText(mTask.getUserRemark());
        mLoadPhone = mTask.getLoadLinkPhone();
        mLoadAddress = mTask.getLoadGPS();
        mCarPresenter = new CarManagerPresenterImpl(this);
        //去请求经纬度
        if (mLoadAddress != null && !mLoadAddress.equals("")) {
            Log.d(TAG, "to  getLatlon");
            // The dialog stays up until the geocode or the truck lookup that follows it ends in
            // success or failure.
            mDialog.show();
            getLatlon(mLoadAddress);
        }

        // The service and refresh buttons belong to the host activity's layout, not this
        // fragment's, so they are made visible here and hidden again when the step succeeds.
        serviceBtn = getActivity().findViewById(R.id.service);
        serviceBtn.setVisibility(View.VISIBLE);
        serviceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToQQ("100000001");
            }
        });
        refreshBtn = getActivity().findViewById(R.id.refresh);
        refreshBtn.setVisibility(View.VISIBLE);
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The reply comes back through getOrderInfoSuccess or showError.
              orderPresenter.getOrderInfoByNumber(mTask.getOrderNum());
            }
        });
        dialBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty phone shows the goods_phone message instead of dialing.
                if ((mLoadPhone != null) && !mLoadPhone.equals("")) {
                    dialContact(mLoadPhone);
                } else {
                    String msg = getResources().getString(R.string.goods_phone);
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                }
            }
        });

        naviBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ((mLoadAddress != null) && !mLoadAddress.equals("")) {
                    // Parameters left by an earlier lookup open the route at once; otherwise the
                    // geocode and truck chain runs again with mIsNavi set, so the route opens when
                    // the chain finishes.
                    if (mAmapNaviParams != null) {
                        startNavi();
                    } else {
                        mDialog.show();
                        mIsNavi = true;
                        getLatlon(mLoadAddress);
                    }
                } else {
                    String msg = getResources().getString(R.string.goods_address);
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    @Override
    public void onNextAction() {
        super.onNextAction();
        /**
         * 装货到点地点相关数据发送到服务器
         */
        Log.d("wdz",  "mLoadAddress: "  +  mLoadAddress  );
        // Arrival is reported only when both the address and the phone are non-empty; the address
        // is checked first, so with both missing only the address message is shown.
        if ((mLoadAddress != null) && !mLoadAddress.equals("")) {
            if ((mLoadPhone != null) && !mLoadPhone.equals("")) {
                mDialog.show();
                // Step code 2 is sent for this order; the dialog shown above is dismissed by
                // succeedAction or by an error callback.
                mPresenter.executeStep(mTask.getOrderNum(), 2);
            } else {
                String msg = getResources().getString(R.string.goods_phone);
                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            }
        } else {
            String msg = getResources().getString(R.string.goods_address);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 更新订单状态成功
     */
    @Override
    public void succeedAction() {
        // After the step is accepted, the host moves to fragment code 3 and the listener is told.
        // The activity-level service and refresh buttons are then hidden.
        mDialog.dismiss();
        mContext.setFragmentIndex(3);
        mListener.onSucceedFeedback(null);
        serviceBtn.setVisibility(View.GONE);
        refreshBtn.setVisibility(View.GONE);
    }

    /**
     * 显示错误
     */
    @Override
    public void showErrorMsg(String msg) {
        // Clears the dialog left by the step report before showing the presenter's message as a
        // long toast.
        mDialog.dismiss();
        ToastUtil.showLong( getContext() , msg  );
    }

    /**
     * Both upload callbacks are left empty; nothing in this step reacts to them.
     */
    @Override
    public void succeedUploadPic() {

    }

    @Override
    public void showErrorUploadTip(String tip) {

    }

    /**刷新页面**/
    @Override
    public void getOrderInfoSuccess(final RspCOrderListDTO rspOrderInfoDTO) {
        // A reply that comes after the user has left the step is dropped.
        if (getActivity() == null) {
            return;
        }
        // The presenter calls back on the main thread, where runOnUiThread runs this at once.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first order of the reply is used, so the reply must carry at least one
                // for get(0) to succeed; the fetched order is given mTask's id before it is passed
                // to updateTask.
                OrderInfo orderInfo = rspOrderInfoDTO.getOrderList().get(0);
                orderInfo.setId(mTask.getId());
                OrderModelImpl.getInstance().updateTask(orderInfo);

                // Site, contact and remark are refreshed on screen, while the order number and
                // load time keep the values set in initView.
                mLoadingSiteView.setText(rspOrderInfoDTO.getOrderList().get(0).getLoadGPS());
                mContactView.setText(rspOrderInfoDTO.getOrderList().get(0).getLoadLinkName());
                mRequirementView.setText(rspOrderInfoDTO.getOrderList().get(0).getUserRemark());
                // Phone and address are replaced, so later dial and next-step checks use the
                // refreshed values. mAmapNaviParams is dropped, so a later navi click geocodes the
                // refreshed address instead of reusing the point found before the refresh.
                mLoadPhone = rspOrderInfoDTO.getOrderList().get(0).getLoadLinkPhone();
                mLoadAddress = rspOrderInfoDTO.getOrderList().get(0).getLoadGPS();
                mAmapNaviParams = null;

                ToastUtil.showShort(MyApplication.mContext,R.string.update_success);
                // Called last, after the local store, the views and the phone and address fields
                // have been updated.
                mContext.refresh();
            }
        });
    }


    /**
     * 显示错误
     */
    @Override
    public void showError(String msg) {
        Log.d("wdz", "showError msg: " + msg);
        // Only dismisses the dialog; unlike showErrorMsg, no message is shown.
        mDialog.dismiss();
    }

    /**
     * 通过服务器获取卡车信息
     */
    @Override
    public void getCarSuccess(TonCarInfo tonCarInfo) {
        // A reply that comes after the user has left the step is dropped.
        if (getActivity() == null) {
            return;
        }
        // Reached after a successful geocode, so mLatitude and mLongitude already hold the
        // loading point.
        mTonCarInfo = tonCarInfo;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "getCarSuccess success");
                // The car data for the navigation page takes the plate number and tonnage from the
                // fetched truck and uses fixed type, size and axis values; tonnage fills both the
                // load and the weight, and restriction is switched on.
                mCarInfo = new AMapCarInfo();
                mCarInfo.setCarType("1");
                mCarInfo.setCarNumber(mTonCarInfo.getDlNO());
                mCarInfo.setVehicleSize(String.valueOf(3));
                mCarInfo.setVehicleLoad(String.valueOf(mTonCarInfo.getTonnage()));
                mCarInfo.setVehicleWeight(String.valueOf(mTonCarInfo.getTonnage()));
                setVehicleDimensions(mCarInfo, mTonCarInfo.getCarSize());
                mCarInfo.setVehicleAxis(String.valueOf(3));
                mCarInfo.setRestriction(true);

                // LatLng takes latitude first; the Poi pairs the loading address text with that
                // point and an empty id.
                LatLng latLng = new LatLng(mLatitude,mLongitude);
                Poi poi = new Poi(mLoadAddress, latLng, "");
                mAmapNaviParams = new AmapNaviParams(poi);
                mAmapNaviParams.setUseInnerVoice(true);
                mAmapNaviParams.setCarInfo(mCarInfo);
                // Without a pending navi click the parameters are only stored, and the next click
                // uses them directly.
                if (mIsNavi) {
                    Log.d("wdz", "mIsNavi: "+ mIsNavi);
                    AmapNaviPage.getInstance().showRouteActivity(getContext(), mAmapNaviParams, LoadingGoodsFragment.this);
                }
                mDialog.dismiss();
            }
        });
    }

    @Override
    public void getNoCar() {
        // No truck means no parameters are built, so the next navi click starts the whole lookup
        // again.
        mDialog.dismiss();
    }

    /**
     * The vehicle-list and send-info callbacks of the viewer interfaces are left empty in this
     * step.
     */
    @Override
    public void showData(List<VehicleInfo> vehicleInfo) {

    }

    @Override
    public void success() {

    }

    @Override
    public void getSendInfoSuccess(RspPassInfoDTO rspPassInfo) {
    }
    @Override
    public void getSendInfoFail() {

    }


    /**
     * 启动高德导航组件
     */
    private void startNavi() {

        // Does nothing while the parameters are still null.
        if (mAmapNaviParams != null) {
            AmapNaviPage.getInstance().showRouteActivity(getContext(), mAmapNaviParams, this);
        }
    }

    /**
     * This fragment is passed as the navigation page's callback; it supplies no custom views and
     * reacts to none of the page's events except leaving the page.
     */
    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onExitPage(int i) {
        // Shows a short toast when the driver leaves the navigation page.
        Toast.makeText(getContext(), "exit navi" ,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onStrategyChanged(int i) {

    }


    /**
     * Starts an asynchronous geocode of the address with a new GeocodeSearch on each call; the
     * listener stores the first match's coordinates and hands on to the truck lookup, or dismisses
     * the dialog with a toast on failure.
     */
    private void getLatlon(final String address) {
        Log.d(TAG, "getLatlon  start");
        GeocodeSearch geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // A reply that comes after the user has left the step is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Only result code 1000 is handled as success; any other code dismisses the dialog
                // and shows the failure toast.
                if (rCode == 1000) {
                    // A success code with an empty or missing address list is treated as a bad
                    // place name.
                    if (result != null && result.getGeocodeAddressList() != null
                        && result.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        mLatitude = address.getLatLonPoint().getLatitude();
                        mLongitude = address.getLatLonPoint().getLongitude();
                        address.getAdcode();
                        Log.i(TAG, "getLatlon get success");
                            getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The truck is looked up by the task's executing car number; the
                                // reply arrives in getCarSuccess or getNoCar, and either one
                                // closes the dialog.
                                mCarPresenter.getTonCarInfoByOrder(mTask.getExeCarNum());
                            }
                        });
                    } else {
                        mDialog.dismiss();
                        Toast.makeText(getContext(), "地名出错",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    Toast.makeText(getContext(), "获取经纬度失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

            }
        });
        // The address is trimmed before querying, and the second argument is passed as the city
        // the search is limited to.
        GeocodeQuery query = new GeocodeQuery(address.trim(), "29");
        geocoderSearch.getFromLocationNameAsyn(query);
    }

}
