/*
 * Shows a form of pass details for one order. onCreateView inflates fragment_send_hk_pass and puts
 * the "order_id" intent extra in the id field. It then asks OrderPresenterImpl for pass info by
 * the order number held by the hosting ExecuteActivity. When getSendInfoSuccess gets the reply, it
 * overwrites every field on the UI thread from the reply's getBgInfo part. Only the liulian and
 * weight fields stay editable. goToQQ opens a chat through a URL scheme if the package it checks
 * for is installed, and shows a toast if not.
 */
package com.torsato.zhaopin.ui.graporder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.mvp.presenter.OrderPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.OrderPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.UpdateInfoViewer;
import com.torsato.zhaopin.net.rsp.RspCOrderListDTO;
import com.torsato.zhaopin.net.rsp.RspPassInfoDTO;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;

public class WaitCnPassFragment extends Fragment implements OnDateSetListener, UpdateInfoViewer {
    private EditText orderIdView;
    private EditText liulianView;
    private EditText weightView;
    private EditText goodsNumberView;
    private EditText singleView;
    private EditText plateView;
    private EditText otherView;
    private EditText wfView;
    private ArrayList<String> mList = new ArrayList<>();

    private String mOrderId;

    private OrderPresenter orderPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /** 1.实例化布局对象 */
        View view = inflater.inflate(R.layout.fragment_send_hk_pass, container, false);
        // The order id from the intent fills the read-only id field until a reply replaces it.
        mOrderId = getActivity().getIntent().getStringExtra("order_id");

        /** 2.实例化控件对象 */
        initView(view);

        // The hosting activity must be an ExecuteActivity, or this cast throws ClassCastException.
        // The request uses the activity's order number, not the intent extra read above.
        String orderNum = ((ExecuteActivity)getActivity()).getOrderNum();
        orderPresenter = new OrderPresenterImpl(this);
        orderPresenter.getPassInfo(orderNum);
        return  view;
    }

    private void initView(View view) {
        orderIdView = view.findViewById(R.id.edt_id);
        orderIdView.setText(mOrderId);
        // The id field is disabled, as are the goods id, number, single, plate and other fields
        // below; liulian and weight are left enabled.
        orderIdView.setEnabled(false);
        liulianView = view.findViewById(R.id.edt_liulian);

        weightView = view.findViewById(R.id.edt_weight);

        wfView = view.findViewById(R.id.edt_goods_id);
        wfView.setEnabled(false);

        goodsNumberView = view.findViewById(R.id.edt_number);
        goodsNumberView.setEnabled(false);

        singleView = view.findViewById(R.id.edt_single);
        singleView.setEnabled(false);
        plateView = view.findViewById(R.id.edt_plate);
        plateView.setEnabled(false);
        otherView = view.findViewById(R.id.edt_other);
        otherView.setEnabled(false);

    }


    class EditClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int i = v.getId();

        }
    }

    public void goToQQ(String qq) {
        if(checkApkExist(getContext(), "com.tencent.mobileqq")){
            // The qq argument goes into the URL unchanged as the chat target, and ACTION_VIEW
            // passes the URL to whatever app handles that scheme.
            String url="mqqwpa://im/chat?chat_type=wpa&uin="+qq+"&version=1";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
        else {
            String qq_check = getResources().getString(R.string.qq_check);
            Toast.makeText(getContext(), qq_check, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

    }

    /**
     * Returns false at once for a null or empty name. Otherwise it returns true only if the
     * package manager finds the package, and NameNotFoundException becomes false. The
     * GET_UNINSTALLED_PACKAGES flag also matches packages that were removed but kept their data.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void success() {
        
    }

    @Override
    public void showError(String msg) {
        
    }

    @Override
    public void getSendInfoSuccess(RspPassInfoDTO dto) {
        // A reply that comes after the user has left the step is dropped.
        if (getActivity() == null) {
            return;
        }
        // The fields are set on the main thread, whatever thread delivers the reply.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every field is read through dto.getBgInfo(), so the reply must carry that part.
                // The id field set from the intent is replaced here by the reply's order number.
                orderIdView.setText(dto.getBgInfo().getOrderNum());
                liulianView.setText(dto.getBgInfo().getLldh());
                weightView.setText(dto.getBgInfo().getBgzl());
                wfView.setText(dto.getBgInfo().getWfNum());
                goodsNumberView.setText(dto.getBgInfo().getBgjs());
                singleView.setText(dto.getBgInfo().getBgds());
                plateView.setText(dto.getBgInfo().getBgbs());
                otherView.setText(dto.getBgInfo().getOthers());
            }
        });
    }

    @Override
    public void getSendInfoFail() {
        
    }

    @Override
    public void getOrderInfoSuccess(RspCOrderListDTO rspCOrderListDTO) {

    }


}
