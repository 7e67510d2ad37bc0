/*
 * Lets the driver enter ten cost items for one order and submit them. The order number comes from
 * the host intent in onAttach, and onCreateView fills the fields from any charge already stored
 * for that order. Tapping next updates mCharge from the fields, shows a load dialog and sends the
 * same ten values through the presenter's updateDlCost. On success a WorkThread posts to handler,
 * which saves mCharge, sets the activity result and shows a confirmation dialog. showError only
 * closes the load dialog, so nothing is saved on failure.
 */
package com.torsato.zhaopin.ui.graporder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.ChargeInfo;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.mvp.model.ChargeModel;
import com.torsato.zhaopin.mvp.model.impl.OrderModelImpl;
import com.torsato.zhaopin.mvp.presenter.OrderPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.OrderPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.UpdateInfoViewer;
import com.torsato.zhaopin.net.req.ReqChargeDTO;
import com.torsato.zhaopin.net.req.ReqUpdateDlCostDTO;
import com.torsato.zhaopin.net.rsp.RspCOrderListDTO;
import com.torsato.zhaopin.net.rsp.RspPassInfoDTO;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.ConfigmAlertDialog;
import com.torsato.zhaopin.widget.LoadDialog;

public class CNCostRegFragment extends Fragment implements UpdateInfoViewer {


   /**
    * Looked up in onAttach; it is null when the number is empty or the order is not stored.
    */
   private OrderInfo mTask;

   private OrderPresenter orderPresenter;

   private LoadDialog loadDialog;


    private String orderNum;
    /**
     * The charge being submitted. It is filled on each tap but saved only once the server reports
     * success.
     */
    private ChargeInfo mCharge;
    private ChargeModel chargeModel;

    private EditText djEt;

    private EditText sdEt;

    private EditText glEt;

    private EditText yyEt;

    private EditText fkEt;

    private EditText tcEt;

    private EditText zcEt;

    private EditText xhEt;

    private EditText dhEt;

    private EditText qtEt;




    /**
     * Reads the order by the "orderNum" extra. On an empty number or an unknown order it only
     * shows a toast and returns; a submit still goes out under orderNum for the server to answer.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        orderNum = getActivity().getIntent().getStringExtra("orderNum");
        if(TextUtils.isEmpty(orderNum)){
            ToastUtil.showLong(context,"Order number error");
            return;
        }

        mTask = OrderModelImpl.getInstance().findOrderByOrderNo(orderNum);
        if(mTask == null){
            ToastUtil.showLong(context,"Order information is null");
            return;
        }
    }

    public CNCostRegFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cn_cost, container,false);
        chargeModel = ChargeModel.getInstance();
        orderPresenter = new OrderPresenterImpl(this);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Stored amounts appear as their decimal text, so a saved 0 shows as "0" rather than an
        // empty field.
        ChargeInfo charge = chargeModel.findOrderByOrderNo(orderNum);
        djEt = view.findViewById(R.id.cost_reg);
        sdEt = view.findViewById(R.id.cost_tunnel);
        glEt = view.findViewById(R.id.cost_road);
        yyEt = view.findViewById(R.id.cost_night);
        fkEt = view.findViewById(R.id.cost_no_show);
        tcEt = view.findViewById(R.id.cost_park);
        zcEt = view.findViewById(R.id.cost_loading);
        xhEt = view.findViewById(R.id.cost_discharge);
        dhEt = view.findViewById(R.id.cost_waiting);
        qtEt = view.findViewById(R.id.cost_others);
        if(charge != null){
            djEt.setText(String.valueOf(charge.getDlDj()));
            sdEt.setText(String.valueOf(charge.getDlSd()));
            glEt.setText(String.valueOf(charge.getDlGl()));
            yyEt.setText(String.valueOf(charge.getDlYy()));
            fkEt.setText(String.valueOf(charge.getDlFk()));
            tcEt.setText(String.valueOf(charge.getDlTc()));
            zcEt.setText(String.valueOf(charge.getDlZc()));
            xhEt.setText(String.valueOf(charge.getDlXh()));
            dhEt.setText(String.valueOf(charge.getDlDh()));
            qtEt.setText(String.valueOf(charge.getDlQt()));
        }

        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReqChargeDTO reqChargeDTO = new ReqChargeDTO();
                reqChargeDTO.OrderNum = orderNum;
                // Read again on every tap so that an already saved charge is updated rather than
                // duplicated. A new one is created with the order number only when none exists.
                mCharge = chargeModel.findOrderByOrderNo(orderNum);
                if(mCharge == null) {
                    mCharge = new ChargeInfo();
                    mCharge.setOrderNum(orderNum);
                    mCharge.setDlDj(getCost(djEt));
                    mCharge.setDlSd(getCost(sdEt));
                    mCharge.setDlGl(getCost(glEt));
                    mCharge.setDlYy(getCost(yyEt));
                    mCharge.setDlDh(getCost(dhEt));
                    mCharge.setDlFk(getCost(fkEt));
                    mCharge.setDlQt(getCost(qtEt));
                    mCharge.setDlTc(getCost(tcEt));
                    mCharge.setDlXh(getCost(xhEt));
                    mCharge.setDlZc(getCost(zcEt));
                }else{
                    mCharge.setDlDj(getCost(djEt));
                    mCharge.setDlSd(getCost(sdEt));
                    mCharge.setDlGl(getCost(glEt));
                    mCharge.setDlYy(getCost(yyEt));
                    mCharge.setDlFk(getCost(fkEt));
                    mCharge.setDlTc(getCost(tcEt));
                    mCharge.setDlZc(getCost(zcEt));
                    mCharge.setDlXh(getCost(xhEt));
                    mCharge.setDlDh(getCost(dhEt));
                    mCharge.setDlQt(getCost(qtEt));
                }
                // One dialog is reused across taps. success and showError both dismiss it.
                if(loadDialog == null){
                    loadDialog = new LoadDialog(getContext());
                }
                loadDialog.show();
                // Reads the fields a second time on the same thread, so the request carries the
                // same values as mCharge.
                ReqUpdateDlCostDTO reqUpdateChargeDTO = new ReqUpdateDlCostDTO();
                reqUpdateChargeDTO.setOrderNum(orderNum);
                reqUpdateChargeDTO.setDldj(getCost(djEt));
                reqUpdateChargeDTO.setDlsd(getCost(sdEt));
                reqUpdateChargeDTO.setDlgl(getCost(glEt));
                reqUpdateChargeDTO.setDlyy(getCost(yyEt));
                reqUpdateChargeDTO.setDlfk(getCost(fkEt));
                reqUpdateChargeDTO.setDltc(getCost(tcEt));
                reqUpdateChargeDTO.setDlzc(getCost(zcEt));
                reqUpdateChargeDTO.setDlxh(getCost(xhEt));
                reqUpdateChargeDTO.setDldh(getCost(dhEt));
                reqUpdateChargeDTO.setDlqt(getCost(qtEt));
                orderPresenter.updateDlCost(reqUpdateChargeDTO);
            }
        });
    }

    /**
     * An empty field counts as 0 and "12" gives 12. Text that is not a whole number, such as
     * "12.5" or a value beyond int range, makes Integer.parseInt throw NumberFormatException.
     */
    private int getCost(EditText et) {
        String content = et.getEditableText().toString();
       if(TextUtils.isEmpty(content)){
           return 0;
       }else{
           return Integer.parseInt(content);
       }
    }

    @Override
    public void success() {
        // loadDialog is non-null here because the tap shows it before the request is sent.
        loadDialog.dismiss();
        // The thread only posts a message back, so saving and the dialog run on the handler's
        // thread after this returns.
        new WorkThread(SUCCESSED).start();

    }

    @Override
    public void showError(String msg) {
        // The message is not shown, and mCharge stays unsaved.
        loadDialog.dismiss();
    }

    /**
     * Required by UpdateInfoViewer. This and the next two callbacks are left empty because this
     * screen only updates costs.
     */
    @Override
    public void getOrderInfoSuccess(RspCOrderListDTO orderInfo) {

    }

    @Override
    public void getSendInfoFail() {

    }

    @Override
    public void getSendInfoSuccess(RspPassInfoDTO passInfo) {

    }


    /**
     * The only message type ever sent to the handler.
     */
    private static final int SUCCESSED = 0;

    /**
     * Created with the fragment, so it is bound to the looper of the thread that builds the
     * fragment. handleMessage ignores msg.what; every message saves mCharge and, while the screen
     * is still open, shows the success dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The save comes before the isAdded check, so the charge is stored even if the user
            // has already left the screen.
            chargeModel.save(mCharge);
            // A screen the user has left by then gets no result and no dialog.
            if (!isAdded()) {
                return;
            }
            // ExecuteCostFragment reads the registered charge from the result.
            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("charge", mCharge));
            final ConfigmAlertDialog dialog = new ConfigmAlertDialog(getActivity());
            dialog.setTitle("提交成功");
            dialog.setOkBtnStr(getString(R.string.confim));
            dialog.setListener(new ConfigmAlertDialog.OkListener() {
                @Override
                public void onClick() {
                    // Closes only the dialog; the activity stays open.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    };

    /**
     * Posts one message of the given type to handler and then ends.
     */
    private class WorkThread extends Thread {
        int messageType;
        WorkThread(int type) {
            this.messageType = type;
        }
        @Override
        public void run() {
            Message message = new Message();
            message.what = this.messageType;
            handler.sendMessage(message);
        }
    }
}
