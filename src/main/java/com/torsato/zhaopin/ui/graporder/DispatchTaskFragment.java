/*
 * Lets the user assign a truck and three drivers (hk, dl and qb) to one order and submit the
 * assignment. The order number comes from the host activity's "task" extra and is looked up
 * locally to fill the rows. Each row opens a picker activity under its own request code.
 * onActivityResult stores the pick, shows its name, and records in mFlag whether the latest hk or
 * dl pick passed the order-type check. checkResult submits only when that check passed and the
 * truck, hk and dl rows all have text. It builds the request from the picks, falling back to the
 * order's stored values, posts it on an IO thread and handles the reply on the main thread.
 */
package com.torsato.zhaopin.ui.graporder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsato.zhaopin.comon.Constant;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.DriverItem;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.db.entity.VehicleInfo;
import com.torsato.zhaopin.mvp.model.impl.OrderModelImpl;
import com.torsato.zhaopin.net.ErrorShow;
import com.torsato.zhaopin.net.NetApi;
import com.torsato.zhaopin.net.ResponseDTO;
import com.torsato.zhaopin.net.req.ReqPickerSJDTO;
import com.torsato.zhaopin.net.rsp.RspCOrderListDTO;
import com.torsato.zhaopin.net.rsp.RspLoginDTO;
import com.torsato.zhaopin.ui.mine.DriverManageActivity;
import com.torsato.zhaopin.ui.mine.VehicleManageActivity;
import com.torsato.zhaopin.utils.GsonUtil;
import com.torsato.zhaopin.utils.LogUtils;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.LoadDialog;
import com.torsato.zhaopin.widget.TaskItemView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Response;

import java.util.ArrayList;

public class DispatchTaskFragment extends Fragment {

    private TextView pieceView,allowView,weightView,sixView,seamlessView;
    private TaskItemView taskView;
    private TextView truckView;
    private TextView driverView;
    private TextView hkDriverView;
    private TextView qbDriverView;
    private LinearLayout truckContainer;
    private LinearLayout driverContainer;
    private LinearLayout hkDriverContainer;
    private OrderInfo mTask;
    /**
     * Picks returned from the picker screens; each stays null until a pick is accepted, and null
     * makes checkResult use the order's stored value instead.
     */
    VehicleInfo truck;
    DriverItem driver;
    DriverItem hkDriver;
    DriverItem qbDriver;
    private LoadDialog mDialog;
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell which
     * picker answered.
     */
    private final int  TYPE_HK_DRIVER = 1;
    private final int  TYPE_DRIVER  = 2;
    private final int  TYPE_TRUCK = 3;
    private final int  TYPE_QB_DRIVER = 4;
    /**
     * Holds the outcome of the most recent hk or dl driver pick only; qb driver and truck picks
     * never change it.
     */
    private boolean mFlag = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dispatch_task, container, false);

        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        taskView =  view.findViewById(R.id.dispatch_task_item);
        truckView =  view.findViewById(R.id.dispatch_truck);
        hkDriverView =  view.findViewById(R.id.dispatch_hk_driver);
        driverView =  view.findViewById(R.id.dispatch_driver);
        qbDriverView = view.findViewById(R.id.dispatch_quebao_driver);
        mDialog = new LoadDialog(getContext());
        view.findViewById(R.id.dispatch_done).setOnClickListener(new DispatchClickListener());
        view.findViewById(R.id.dispatch_truck_contaner).setOnClickListener(new DispatchClickListener());
        view.findViewById(R.id.dispatch_hk_driver_contaner).setOnClickListener(new DispatchClickListener());
        view.findViewById(R.id.dispatch_driver_contaner).setOnClickListener(new DispatchClickListener());
        view.findViewById(R.id.dispatch_quebao_driver_contaner).setOnClickListener(new DispatchClickListener());
    }

    private void initData() {
        Intent intent = getActivity().getIntent();
        // Without a "task" extra the host activity is finished and no row is filled.
        if(intent != null && intent.getStringExtra("task") != null) {
            String orderNo = intent.getStringExtra("task");
            mTask = new OrderModelImpl().findOrderByOrderNo(orderNo);
            taskView.setTaskInfo(mTask);
            // A missing stored value leaves its row empty, which checkResult treats as incomplete
            // until a pick fills it.
            truckView.setText(TextUtils.isEmpty(mTask.getExeCarNum())?"":mTask.getExeCarNum());
            hkDriverView.setText(TextUtils.isEmpty(mTask.getExeHkSjName())?"":mTask.getExeHkSjName());
            driverView.setText(TextUtils.isEmpty(mTask.getExeDlSjName())?"":mTask.getExeDlSjName());
            qbDriverView.setText(TextUtils.isEmpty(mTask.getQbSjName())?"":mTask.getQbSjName());
        }else {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TYPE_HK_DRIVER:
                // Cancelled or failed picks leave the earlier pick and row text as they were.
                if (resultCode == Activity.RESULT_OK) {
                    hkDriver = (DriverItem) data.getSerializableExtra("Drivers");
                    // For order type 1, an hk pick whose user type equals USER_TYPE_DRIVER is
                    // rejected. The toast is shown, mFlag is cleared, and hkDriver is reset to
                    // null. The row keeps its earlier text, so submission would fall back to the
                    // order's stored hk driver.
                    if(mTask.getOrderType() == 1) {
                        if(hkDriver.getUType()==RspLoginDTO.USER_TYPE_DRIVER){
                            String content = getResources().getString(R.string.dispatch_dl_driver_error);
                            Toast.makeText(getActivity(), content, Toast.LENGTH_LONG).show();
                            mFlag = false;
                            hkDriver = null;
                        }else {
                            hkDriverView.setText(hkDriver.getName());
                            mFlag = true;
                        }
                    }else {
                        hkDriverView.setText(hkDriver.getName());
                        mFlag = true;
                    }
                }
                break;
            case TYPE_DRIVER:
                if (resultCode == Activity.RESULT_OK) {
                    driver = (DriverItem) data.getSerializableExtra("Drivers");
                    // Mirrors the hk check with the roles swapped: for order type 0, a dl pick of
                    // user type USER_TYPE_DRIVER is rejected and driver reset to null.
                    if(mTask.getOrderType() == 0) {
                        if(driver.getUType()==RspLoginDTO.USER_TYPE_DRIVER){
                            String content = getResources().getString(R.string.dispatch_export_dl_driver_error);
                            Toast.makeText(getActivity(), content, Toast.LENGTH_LONG).show();
                            mFlag = false;
                            driver = null;
                        }else {
                            driverView.setText(driver.getName());
                            mFlag = true;
                        }
                    }else {
                        driverView.setText(driver.getName());
                        mFlag = true;
                    }

                }
                break;
            case TYPE_TRUCK:
                if(resultCode == Activity.RESULT_OK) {
                    truck = (VehicleInfo) data.getSerializableExtra("Truck");
                    LogUtils.d("driver",truck.getHkNO()+"hkDriver.getName()=" + truck.getDlNO());
                    // The row shows the truck's getDlNO, while checkResult submits its getHkNO as
                    // the car number.
                    truckView.setText(truck.getDlNO());
                }
                break;
            case TYPE_QB_DRIVER:
                if(resultCode == Activity.RESULT_OK) {
                    // The qb pick is taken without any user-type check and does not touch mFlag.
                    qbDriver = (DriverItem) data.getSerializableExtra("Drivers");
                    qbDriverView.setText(qbDriver.getName());
                    Log.d("wdz", "qbDriver name : " + qbDriver.getName());
                }
                break;
        }
    }

    private class DispatchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.dispatch_done:
                    checkResult();
                    break;
                case R.id.dispatch_truck_contaner:
                    // Once the order's exeState is above 0, the truck, hk and qb pickers are
                    // refused with a toast. The dl driver picker below stays open in every state.
                    if (mTask.getExeState()>0){
                        String content =  getResources().getString(R.string.dispatch_car_error);
                        Toast.makeText(getActivity(), content, Toast.LENGTH_LONG).show();
                    }else {
                        Intent intent = new Intent(getActivity(), VehicleManageActivity.class);
                        // The vehicle picker is told it is picking through the "picker" extra; the
                        // driver pickers use the boolean "ispick" instead.
                        intent.putExtra("picker",TYPE_TRUCK);
                        startActivityForResult(intent, TYPE_TRUCK);
                    }
                    break;
                case R.id.dispatch_hk_driver_contaner:
                    Log.d("wdz", "1111111");
                    if (mTask.getExeState()>0){
                        String content =  getResources().getString(R.string.dispatch_driver_error);
                        Toast.makeText(getActivity(), content, Toast.LENGTH_LONG).show();
                    }else {
                        Intent intent = new Intent(getActivity(), DriverManageActivity.class);
                        intent.putExtra("ispick", true);
                        startActivityForResult(intent, TYPE_HK_DRIVER);
                    }
                    break;
                case R.id.dispatch_driver_contaner:
                    Log.d("wdz", "2222222");
                    // This variable is declared in the switch's shared scope, so the qb case below
                    // assigns and reuses it.
                    Intent intent = new Intent(getActivity(), DriverManageActivity.class);
                    intent.putExtra("ispick", true);
                    startActivityForResult(intent, TYPE_DRIVER);
                    break;
                case R.id.dispatch_quebao_driver_contaner:
                    Log.d("wdz", "333333");
                    if (mTask.getExeState()>0){
                        String content =  getResources().getString(R.string.dispatch_car_error);
                        Toast.makeText(getActivity(), content, Toast.LENGTH_LONG).show();
                    }else {
                        intent = new Intent(getActivity(), DriverManageActivity.class);
                        intent.putExtra("ispick", true);
                        startActivityForResult(intent, TYPE_QB_DRIVER);
                    }
                    break;
            }
        }

        private void checkResult() {
            // Only the truck, hk and dl rows are required; an empty qb row does not block
            // submission.
            if(TextUtils.isEmpty(truckView.getText().toString())
                    ||TextUtils.isEmpty(hkDriverView.getText())
                    ||TextUtils.isEmpty(driverView.getText())){
                ToastUtil.showShort(getContext(), "請檢查信息完整性");
            }else {
                if(!mFlag){
                    ToastUtil.showShort(getContext(), "請檢查司机分配是否正确");
                }else{
                    mDialog.show();
                    // Each id starts from the matching pick. When that pick is null, it uses the
                    // order's stored id, so untouched roles keep their current assignment.
                    int dlSjId = 0,hkSjId = 0,qbSjId =0;
                    String dlName = "";
                    String hkName = "";
                    String qbName = "";
                    String exeCarNum = "";
                    if(driver==null){
                        dlSjId = mTask.getExeDlSjId();
                    }else {
                        dlSjId = driver.getUserId();
                    }
                    if(hkDriver == null){
                        // The stored hk id is narrowed to int to match the request field.
                        hkSjId = (int) mTask.getExeHkSjId();
                    }else {
                        hkSjId = hkDriver.getUserId();
                    }
                    if(qbDriver == null){
                        qbSjId = mTask.getQbSjId();
                    }else {
                        qbSjId = qbDriver.getUserId();
                    }
                    dlName = (driver == null)?mTask.getExeDlSjName():driver.getName();
                    hkName = (hkDriver == null)? mTask.getExeHkSjName():hkDriver.getName();
                    qbName = (qbDriver == null)? mTask.getQbSjName():qbDriver.getName();
                    // The car number comes from the picked truck's getHkNO, not the getDlNO shown
                    // in the row, or else from the order's stored car number.
                    exeCarNum = (truck == null)?mTask.getExeCarNum():truck.getHkNO();

                    final ReqPickerSJDTO sjdto = new ReqPickerSJDTO();
                    // The first driver depends on order type. For example, with an hk id of 7 and
                    // a dl id of 9, type 1 sends 7 and every other type sends 9.
                    sjdto.setExeFirstSjId(mTask.getOrderType() == 1 ? hkSjId : dlSjId);
                    sjdto.setExeDlSjName(dlName);
                    sjdto.setExeDlSjId(dlSjId);
                    sjdto.setExeHkSjId(hkSjId);
                    sjdto.setExeHkSjName(hkName);
                    sjdto.setOrderNum(mTask.getOrderNum());
                    sjdto.setExeCarNum(exeCarNum);
                    sjdto.setQbSjId(qbSjId);
                    sjdto.setQbSjName(qbName);
                    Log.d("wdz", "qbId : " + qbSjId + ",qbName: " + qbName);
                    // The map step runs on the IO scheduler. It serializes the request to JSON,
                    // posts it to order/AllotSj and wraps the reply as a ResponseDTO. Any
                    // exception it throws is routed to the throwable consumer.
                    Flowable.just(sjdto)
                            .subscribeOn(Schedulers.io())
                            .map(new Function <ReqPickerSJDTO, Object>() {
                                @Override
                                public Object apply(ReqPickerSJDTO dto) throws Exception {
                                    String param = GsonUtil.toJsonSimple(dto);
                                    Response response = NetApi.newInstance().req(
                                            Constant.URL.API + "order/AllotSj"
                                            , param);
                                    ResponseDTO <RspCOrderListDTO> responseDTO = ResponseDTO.newInstance(response, RspCOrderListDTO.class);
                                    // When the outer code is 200, the data part is read here. A
                                    // reply without data therefore fails inside map rather than in
                                    // the main-thread handler.
                                    if (responseDTO.getCode() == 200) {
                                        responseDTO.getData().getCode();
                                    }
                                    return responseDTO;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer <Object>() {
                                @Override
                                public void accept(Object o) {
                                    // The dialog is dismissed before the activity check, so it
                                    // closes even when the result is dropped.
                                    mDialog.dismiss();
                                    // An answer that comes after the user has left the screen is dropped.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    if (o instanceof ArrayList) {
                                    } else if (o instanceof ResponseDTO) {
                                        ResponseDTO responseDTO = (ResponseDTO) o;
                                        // An outer code of 200 means the request itself went
                                        // through; the data code then decides the outcome. Every
                                        // data code is first passed to ErrorShow. Code 0 closes
                                        // the screen, and 1108 and 1109 only log. Any other code
                                        // also toasts the outer message.
                                        if (responseDTO.getCode() == 200) {
                                            ErrorShow.showErrorCode(responseDTO.getData().getCode(),responseDTO.getData().getMsg());
                                            if (responseDTO.getData().getCode() == 0) {
                                                getActivity().finish();
                                            }else if(responseDTO.getData().getCode() == 1108){
                                                Log.d("wdz","wwwwwww");
                                            }else if(responseDTO.getData().getCode() == 1109){
                                                Log.d("wdz","wwwwwww");
                                            }else {
                                                ToastUtil.showLong(getContext(), responseDTO.getMsg());
                                            }
                                        }else {
                                            // A non-200 outer code is reported with the outer
                                            // message, and the screen stays open.
                                            ErrorShow.showErrorCode(responseDTO.getCode(), responseDTO.getMsg());
                                        }
                                    }
                                }
                            }, new Consumer <Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // A reply that can't be read (no body, or not the expected JSON) ends here.
                                    mDialog.dismiss();
                                    // Unreadable replies are reported with code -1 and no message,
                                    // and the screen stays open for another try.
                                    ErrorShow.showErrorCode(-1, null);
                                }
                            });
                }
            }


        }
    }
}
