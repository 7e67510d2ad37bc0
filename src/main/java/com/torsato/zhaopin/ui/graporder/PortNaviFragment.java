/*
 * Guides the driver to the order's crossing port and then finishes the navigation step. The button
 * loads the truck record for the order's car number through CarManagerPresenterImpl. getCarSuccess
 * builds truck details from that record, maps the port name to fixed coordinates and opens the map
 * SDK's route page with this fragment as its callback. Finishing sends step code 5 through
 * ExecuteTaskPresenter, and succeedAction picks the next fragment code from the order type and the
 * two driver ids. Of the navigation callbacks, only onExitPage does anything.
 */
package com.torsato.zhaopin.ui.graporder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.torsato.zhaopin.MyApplication;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.db.entity.TonCarInfo;
import com.torsato.zhaopin.db.entity.VehicleInfo;
import com.torsato.zhaopin.mvp.presenter.CarManagerPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.CarManagerPresenterImpl;
import com.torsato.zhaopin.mvp.presenter.impl.ExecuteTaskPresenter;
import com.torsato.zhaopin.mvp.viewer.CarManagerViewer;
import com.torsato.zhaopin.mvp.viewer.ExecuteTaskViewer;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.LoadDialog;

import java.util.List;

public class PortNaviFragment extends BaseExecuteFragment implements ExecuteTaskViewer, CarManagerViewer, INaviInfoCallback {

    private Button naviBtn;
    private LoadDialog mDialog;
    private ExecuteTaskPresenter mPresenter;
    private CarManagerPresenter mCarPresenter;
    private OrderInfo mTask;
    /**
     * Rebuilt on every successful car lookup, together with mAmapNaviParams below.
     */
    private AMapCarInfo mCarInfo;
    private AmapNaviParams mAmapNaviParams;
    private double mLatitude;
    private double mLongitude;
    private TonCarInfo mTonCarInfo;
    /**
     * Fixed points for the four ports. getCarSuccess picks one by matching the order's port name
     * against portName.
     */
    private LatLng mShenZhenWan = new LatLng(22.503014,113.949543);  //深圳湾
    private LatLng mFuTian = new LatLng(22.515592,114.069900);   //福田
    private LatLng mWenJinDu = new LatLng(22.539289,114.131627);   //文锦渡
    private LatLng mHuangGang = new LatLng(22.518648,114.073552);   //皇岗
    /**
     * Order matters: getCarSuccess compares only entries 0 to 2, and any other name falls back to
     * the last port, so entry 3 is never compared.
     */
    private String[] portName = {"深圳湾", "福田","皇岗", "文锦渡"};


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_execute_port_navi, container, false);
        naviBtn = view.findViewById(R.id.execute_navi_port);
        TextView orderView = view.findViewById(R.id.taskNo_execute);
        orderView.setText(mContext.getTaskInfo().getOrderNum());
        mDialog = new LoadDialog(mContext);
        mTask = mContext.getTaskInfo();
        // getPassPort() is spoken and put on the button as it is. It must match a portName entry
        // exactly to pick the right coordinates.
        String s="请去"+mTask.getPassPort()+"口岸等待过关通知";
        MyApplication.getSpeechSynthesizer()
                .speak(s);
        mPresenter = new ExecuteTaskPresenter(this);
        mCarPresenter = new CarManagerPresenterImpl(this);
        naviBtn.setText(String.format(getResources().getString(R.string.execute_navi_port),mTask.getPassPort()));
        naviBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays shown until getNoCar or showError runs, or until getCarSuccess opens the
                // route page.
                mDialog.show();
                mCarPresenter.getTonCarInfoByOrder(mTask.getExeCarNum());
            }
        });
        return view;
    }

    @Override
    public void onNextAction() {
        super.onNextAction();
        // 5 is the code this step sends to the presenter.
        mPresenter.executeStep(mTask.getOrderNum(), 5);
    }

    @Override
    public void succeedAction() {
        mDialog.dismiss();
        int step;
        // Type 1 always gives 16. Other types give 16 only when the mainland and Hong Kong driver
        // ids match. Example: type 2 with ids 5 and 7 gives 99, and type 2 with ids 5 and 5 gives
        // 16.
        if (mTask.getOrderType() == 1||mTask.getExeDlSjId()==mTask.getExeHkSjId()) {
            step = 16;
        } else {
            step = 99;
        }
        mContext.setFragmentIndex(step);
        mListener.onSucceedFeedback(null);
    }

    @Override
    public void showErrorMsg(String reason) {
        mDialog.dismiss();
        ToastUtil.showLong(getContext(), reason);
    }

    @Override
    public void succeedUploadPic() {
    }

    @Override
    public void showErrorUploadTip(String reason) {
        mDialog.dismiss();
        ToastUtil.showLong(getContext(), reason);
    }

    //实现了INaviInfoCallback接口 需要重写
    @Override
    public void onInitNaviFailure() {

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
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {
        Toast.makeText(getContext(), "exit navi", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStrategyChanged(int i) {

    }

    /**
     * Returns null, so no custom view is supplied to the navigation page; the bottom view below
     * does the same.
     */
    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void showData(List<VehicleInfo> data) {

    }

    /**
     * When no car is found, the load dialog closes without any message.
     */
    @Override
    public void getNoCar() {
        mDialog.dismiss();
    }

    @Override
    public void showError(String errorInfo) {
        mDialog.dismiss();
    }

    @Override
    public void getCarSuccess(TonCarInfo carInfo) {
        // A reply that comes after the user has left the step is dropped.
        if (getActivity() == null) {
            return;
        }
        // Kept in a field so the Runnable can read it on the UI thread.
        mTonCarInfo = carInfo;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mCarInfo = new AMapCarInfo();
                mCarInfo.setCarType("1");
                mCarInfo.setCarNumber(mTonCarInfo.getDlNO());//设置车牌
                // Size and axle count are fixed at 3. Load and total weight both take the record's
                // tonnage, so tonnage 20 gives "20" for both.
                mCarInfo.setVehicleSize(String.valueOf(3));//设置车辆类型
                mCarInfo.setVehicleLoad(String.valueOf(mTonCarInfo.getTonnage()));//设置车辆载重
                mCarInfo.setVehicleWeight(String.valueOf(mTonCarInfo.getTonnage()));//设置车辆总重
                setVehicleDimensions(mCarInfo, mTonCarInfo.getCarSize());
                mCarInfo.setVehicleAxis(String.valueOf(3));//设置车辆轴数
                mCarInfo.setRestriction(true);//是否规避限行

                LatLng me = new LatLng(mLatitude, mLongitude);
                LatLng portLatLng = null;
                // equals is called on getPassPort(), so the port name must be non-null. A name
                // that matches none of the first three entries, including a spelling variant,
                // falls through to the last port's coordinates.
                if (mTask.getPassPort().equals(portName[0])) {
                    portLatLng = mShenZhenWan;
                } else if (mTask.getPassPort().equals(portName[1])) {
                    portLatLng = mFuTian;
                } else if (mTask.getPassPort().equals(portName[2])) {
                    portLatLng = mHuangGang;
                } else {
                    portLatLng = mWenJinDu;
                }
                Poi start = new Poi(mTask.getPassPort(), portLatLng, "");
                mAmapNaviParams = new AmapNaviParams(start);


                mAmapNaviParams.setUseInnerVoice(true);  // 如果要使用高德地图语音播报，这个参数需要设置为true
                mAmapNaviParams.setCarInfo(mCarInfo);       //设置车辆信息
                // This fragment is passed as the navigation callback, and the load dialog closes
                // once the page has been requested.
                AmapNaviPage.getInstance().showRouteActivity(getContext(), mAmapNaviParams, PortNaviFragment.this);
                mDialog.dismiss();
            }
        });
    }
}
