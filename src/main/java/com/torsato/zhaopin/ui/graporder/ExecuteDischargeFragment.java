/*
 * Runs the unload step of a task and prepares truck navigation to the unload address. On creation
 * it reads the task, requests the order details to fill the unload contact phones and the address
 * label, speaks the unload address aloud, and geocodes that address. A geocode match stores the
 * coordinates and asks for the executing car's truck data. `getCarSuccess` then builds the
 * navigation parameters and opens the route page if navigation was already requested. The
 * navigation button either uses parameters that are ready or starts this chain behind a loading
 * dialog. The next action reports the step to the presenter, and success hides the host's refresh
 * button.
 */
package com.torsato.zhaopin.ui.graporder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import java.util.ArrayList;
import java.util.List;

public class ExecuteDischargeFragment extends BaseExecuteFragment implements ExecuteTaskViewer, UpdateInfoViewer, CarManagerViewer, INaviInfoCallback {
    /**
     * Null until `getCarSuccess` builds it; the navigation button treats non-null as "route data
     * ready".
     */
    private AmapNaviParams mAmapNaviParams;
    private AMapCarInfo mCarInfo;
    private CarManagerPresenter mCarPresenter;
    /**
     * Both phones are filled by `getOrderInfoSuccess`. While null or empty, the matching dial
     * button shows a toast instead of dialling.
     */
    private String mUnLoadPhone = null;
    private String mUnLoadPhoneTwo = null;
    private String mUnLoadAddress = null;
    private List<String> sites = new ArrayList<>();
    private RadioGroup siteGroup;
    private RadioButton mAddress;
    private String selectedSite;

    private ExecuteTaskPresenter mPresenter;
    private Button execute_dial_inspection;
    private LoadDialog mDialog;
    /**
     * Zero until a geocode match sets them; `getCarSuccess` reads them as the navigation end
     * point.
     */
    private double mLatitude;
    private double mLongitude;
    private Button navigationButton;
    private TonCarInfo mTonCarInfo;
    private OrderInfo mTask;
    private OrderPresenter orderPresenter;
    private Button refreshBtn;
    /**
     * Set when navigation is tapped before the parameters exist, so that `getCarSuccess` opens the
     * route page as soon as it has built them.
     */
    private boolean mIsNavi = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_execute_discharge, container, false);
        siteGroup = view.findViewById(R.id.rg_dischage);
        mAddress = view.findViewById(R.id.address);
        mTask = mContext.getTaskInfo();
        orderPresenter = new OrderPresenterImpl(this);
        // The reply arrives in `getOrderInfoSuccess`, which fills the phone fields and the address
        // label.
        orderPresenter.getOrderInfoByNumber(mTask.getOrderNum());
        mUnLoadAddress = mTask.getUnloadAddr();
        String voiceText = "请尽快卸货，卸货地址" + mUnLoadAddress;
        MyApplication.getSpeechSynthesizer().speak(voiceText);
        mDialog = new LoadDialog(mContext);
        mPresenter = new ExecuteTaskPresenter(this);
        mCarPresenter = new CarManagerPresenterImpl(this);
        // Geocoding starts early only for a non-empty address, so a later navigation tap can open
        // the route page without waiting. No loading dialog is shown on this path.
        if (mUnLoadAddress != null&&!mUnLoadAddress.equals("")) {
            getLatlon(mUnLoadAddress);
        }
        execute_dial_inspection = view.findViewById(R.id.execute_dial_inspection);
        execute_dial_inspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUnLoadPhone != null&&!mUnLoadPhone.equals("")) {
                    dialContact(mUnLoadPhone);
                } else {
                    String messages = getResources().getString(R.string.goods_phone);
                    Toast.makeText(getActivity(), messages, Toast.LENGTH_LONG).show();
                }
            }
        });
        // The field is reused for the second dial button; the first button keeps the listener
        // already attached to it.
        execute_dial_inspection = view.findViewById(R.id.execute_dial_inspection_two);
        execute_dial_inspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUnLoadPhoneTwo != null&&!mUnLoadPhoneTwo.equals("")) {
                    dialContact(mUnLoadPhoneTwo);
                } else {
                    String messages = getResources().getString(R.string.goods_phone);
                    Toast.makeText(getActivity(), messages, Toast.LENGTH_LONG).show();
                }
            }
        });
        // The refresh button belongs to the host activity's layout, not this fragment's. It is
        // shown here and hidden again in `succeedAction` once the step is done.
        refreshBtn = getActivity().findViewById(R.id.refresh);
        refreshBtn.setVisibility(View.VISIBLE);
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderPresenter.getOrderInfoByNumber(mTask.getOrderNum());
            }
        });
        navigationButton = view.findViewById(R.id.execute_unload_navigation);
        navigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ready parameters open navigation at once. Otherwise the geocode, car lookup and
                // parameter build run again behind the loading dialog, and the flag makes the
                // route page open at the end.
                if (mAmapNaviParams!=null){
                    startNavi();
                }else {
                    mDialog.show();
                    mIsNavi = true;
                    getLatlon(mUnLoadAddress);
                }
            }
        });
        return view;
    }
    /**
     * Adds one radio button per entry, each labelled with the unload-address prefix, to whatever
     * buttons the group already holds.
     */
    private void initSites(List<String> list) {
        for(int i=0;i<list.size();i++){
            String item = list.get(i);
            RadioButton button = new RadioButton(getActivity());
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10,10,10,10);//单位是px
            button.setLayoutParams(params);
            button.setText("卸货地址: " + item);
            button.setTextSize(14);
            button.setGravity(Gravity.CENTER);
            button.setPadding(10,10,10,10);//左、上、右、下
            button.setTextColor(getActivity().getColor(R.color.text_color_black));
            siteGroup.addView(button);
        }
    }

    @Override
    public void onNextAction() {
        super.onNextAction();
        // The outcome comes back through `succeedAction` or `showErrorMsg`.
        mPresenter.executeStep(mContext.getTaskInfo().getOrderNum(), 21);
    }

    @Override
    public void succeedAction() {
        mDialog.dismiss();
        mContext.setFragmentIndex(99);
        mListener.onSucceedFeedback(null);
        refreshBtn.setVisibility(View.GONE);
    }


    private void getLatlon(final String name) {
        // Each call creates its own search object, so repeated navigation taps start independent
        // lookups.
        GeocodeSearch geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // A reply that comes after the user has left the step is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Only result code 1000 is handled. Any other code leaves the coordinates
                // unchanged and shows no message; it and a success without a match close the
                // dialog a navigation tap showed. When several matches come back, the first one is
                // used.
                if (rCode == 1000) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        mLatitude = address.getLatLonPoint().getLatitude();
                        mLongitude = address.getLatLonPoint().getLongitude();
                        String adcode = address.getAdcode();//区域编码
                        // 获取车辆信息
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mCarPresenter.getTonCarInfoByOrder(mTask.getExeCarNum());
                            }
                        });

                    } else {
                        mDialog.dismiss();
                        Toast.makeText(getContext(), "地名出错", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mDialog.dismiss();
                }
            }
        });

        // An order without an unload address is looked up as an empty name, which has no match.
        GeocodeQuery query = new GeocodeQuery(name == null ? "" : name.trim(), "29");
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void showErrorMsg(String msg) {
        mDialog.dismiss();

        ToastUtil.showLong(getContext(), msg);
    }

    @Override
    public void getOrderInfoSuccess(final RspCOrderListDTO rspCOrderListDTO) {
        // A reply that comes after the user has left the step is dropped.
        if (getActivity() == null) {
            return;
        }
        // 获取联系方式
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first order in the reply is used. The phone field may hold two numbers
                // separated by "、": for "A、B", the first button dials A and the second dials B. A
                // single number leaves the second null, and numbers after the second are ignored.
                // A null or empty field keeps the previous values.
                String contact = rspCOrderListDTO.getOrderList().get(0).getUnloadLinkPhone();
                if (contact != null && !TextUtils.isEmpty(contact)) {
                    String[] strings = contact.split("、");
                    mUnLoadPhone = strings[0];
                    mUnLoadPhoneTwo = strings.length > 1 ? strings[1] : null;

                }
                // The label is rewritten on every reply, so the refresh button also updates the
                // shown address.
                String st = "卸货地址: " + rspCOrderListDTO.getOrderList().get(0).getUnloadAddr();
                mAddress.setText(st);
            }
        });
    }

    @Override
    public void showError(String errorStr) {
        // Closes the loading dialog without a message, unlike `showErrorMsg`, which also shows a
        // toast.
        mDialog.dismiss();
    }

    @Override
    public void getCarSuccess(TonCarInfo tonCarInfo) {
        // A reply that comes after the user has left the step is dropped.
        if (getActivity() == null) {
            return;
        }
        // Stored before the post so the runnable can read it on the UI thread.
        mTonCarInfo = tonCarInfo;
        // 初始化导航配置参数
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCarInfo = new AMapCarInfo();
                mCarInfo.setCarType("1");//设置车辆类型(0：小车；1：货车)
                mCarInfo.setCarNumber(mTonCarInfo.getDlNO());//设置车牌
                mCarInfo.setVehicleSize(String.valueOf(3));//设置车辆大小
                // The same tonnage value is used for both the load and the weight.
                mCarInfo.setVehicleLoad(String.valueOf(mTonCarInfo.getTonnage()));//设置车辆载重
                mCarInfo.setVehicleWeight(String.valueOf(mTonCarInfo.getTonnage()));//设置车辆重量
                setVehicleDimensions(mCarInfo, mTonCarInfo.getCarSize());
                mCarInfo.setVehicleAxis(String.valueOf(3));
                mCarInfo.setRestriction(true);

                // The destination uses the coordinates from the last geocode match, paired with
                // the raw address text as its name.
                LatLng p2 = new LatLng(mLatitude, mLongitude);//终点经纬度
                Poi end = new Poi(mUnLoadAddress, p2, "");

                // 配置导航相关数据
                mAmapNaviParams = new AmapNaviParams(end);
                mAmapNaviParams.setUseInnerVoice(true);
                mAmapNaviParams.setCarInfo(mCarInfo);
                // On the early-geocode path the parameters are only stored, and a later tap uses
                // them through `startNavi`.
                if (mIsNavi){
                    AmapNaviPage.getInstance().showRouteActivity(getContext(), mAmapNaviParams, ExecuteDischargeFragment.this);
                }
                // Closes the dialog on both paths; it is harmless when no dialog was shown.
                mDialog.dismiss();
            }
        });
    }

    @Override
    public void getNoCar() {
        // With no car data the parameters stay null, so the next navigation tap retries the whole
        // chain.
        mDialog.dismiss();
    }

    @Override
    public void getSendInfoFail() {

    }

    @Override
    public void getSendInfoSuccess(RspPassInfoDTO rspPassInfoDTO) {

    }

    private void startNavi() {
        if (mAmapNaviParams!=null){
            AmapNaviPage.getInstance().showRouteActivity(getContext(), mAmapNaviParams, this);
        }
    }

    @Override
    public void showErrorUploadTip(String tip) {

    }

    @Override
    public void succeedUploadPic() {

    }

    @Override
    public void success() {

    }

    @Override
    public void showData(List<VehicleInfo> vehicleInfos) {
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {
        // Runs when the navigation page is closed.
        Toast.makeText(getContext(),"exit navi",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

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
    public void onStopSpeaking() {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onMapTypeChanged(int i) {

    }

}
