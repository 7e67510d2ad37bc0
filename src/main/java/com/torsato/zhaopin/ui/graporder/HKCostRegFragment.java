/*
 * Lets the user enter eleven integer cost amounts for one order and submit them, prefilling the
 * fields from a charge already stored in ChargeModel. A tap on the next button copies the field
 * values into a ChargeInfo kept in mCharge and into a request DTO, then sends the request through
 * OrderPresenter. The presenter calls back success or showError on this fragment. On success a
 * WorkThread posts a message to the handler, which saves mCharge, returns it to the activity and
 * shows a confirmation dialog. orderNum must be set in onAttach before onCreateView looks up the
 * stored charge.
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
import com.torsato.zhaopin.net.req.ReqUpdateHkCostDTO;
import com.torsato.zhaopin.net.rsp.RspCOrderListDTO;
import com.torsato.zhaopin.net.rsp.RspPassInfoDTO;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.ConfigmAlertDialog;
import com.torsato.zhaopin.widget.LoadDialog;

public class HKCostRegFragment extends Fragment implements UpdateInfoViewer{

    /**
     * handleMessage does not branch on msg.what, so this value only labels the message and any
     * message type would trigger the save.
     */
    private static final int SUCCESSED = 0;
    /**
     * One field per cost; each is read through getCost both into mCharge and into the request.
     */
    private EditText djEt, sdEt, glEt, yyEt, fkEt, tcEt, zcEt, ghEt, xhEt, dhEt, qtEt;

    /**
     * Taken from the hosting activity's intent; used as the key for both the ChargeModel lookups
     * and the update request.
     */
    private String orderNum;

    private OrderInfo mTask;
    /**
     * Written by the click listener and read later by the handler after the server reports
     * success, so it carries the submitted values across the asynchronous round trip.
     */
    private ChargeInfo mCharge;

    private OrderPresenter orderPresenter;
    private ChargeModel chargeModel;
    /**
     * Created lazily on the first submit; success and showError dismiss it, so those callbacks
     * expect a submit to have created it first.
     */
    private LoadDialog loadDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        orderNum = getActivity().getIntent().getStringExtra("orderNum");
        // mTask stays null when either check fails; the fragment still attaches, and a submit goes
        // out under orderNum for the server to answer.
        if(TextUtils.isEmpty(orderNum)){
            ToastUtil.showLong(context, "Order number error");
            return;
        }

        mTask = OrderModelImpl.getInstance().findOrderByOrderNo(orderNum);
        if(mTask == null){
            ToastUtil.showLong(context, "Order information is null");
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hk_cost, container, false);

        // Passing this as the viewer is how success, showError and the other callbacks reach this
        // fragment.
        orderPresenter = new OrderPresenterImpl(this);
        chargeModel = ChargeModel.getInstance();

        initView(view);
        return view;
    }

    private void initView(View view) {
        // If a charge is stored, every field shows its int through String.valueOf, so a stored
        // zero appears as "0"; otherwise the fields keep the layout's initial text.
        ChargeInfo info = chargeModel.findOrderByOrderNo(orderNum);

        djEt = view.findViewById(R.id.cost_reg);
        sdEt = view.findViewById(R.id.cost_tunnel);
        glEt = view.findViewById(R.id.cost_road);
        yyEt = view.findViewById(R.id.cost_night);
        fkEt = view.findViewById(R.id.cost_no_show);
        tcEt = view.findViewById(R.id.cost_park);
        zcEt = view.findViewById(R.id.cost_loading);
        ghEt = view.findViewById(R.id.cost_oversea);
        xhEt = view.findViewById(R.id.cost_discharge);
        dhEt = view.findViewById(R.id.cost_waiting);
        qtEt = view.findViewById(R.id.cost_others);
        if(info != null){
            djEt.setText(String.valueOf(info.getHkDj()));
            sdEt.setText(String.valueOf(info.getHkSd()));
            glEt.setText(String.valueOf(info.getHkGl()));
            yyEt.setText(String.valueOf(info.getHkYy()));
            fkEt.setText(String.valueOf(info.getHkFk()));
            tcEt.setText(String.valueOf(info.getHkTc()));
            zcEt.setText(String.valueOf(info.getHkZc()));
            ghEt.setText(String.valueOf(info.getHkGh()));
            xhEt.setText(String.valueOf(info.getHkXh()));
            dhEt.setText(String.valueOf(info.getHkDh()));
            qtEt.setText(String.valueOf(info.getHkQt()));
        }

        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model is queried again on each tap, not the prefill result, so a charge
                // saved by an earlier successful submit is updated in place; only a newly built
                // one needs orderNum set.
                mCharge = chargeModel.findOrderByOrderNo(orderNum);
                if(mCharge == null){
                    mCharge = new ChargeInfo();
                    mCharge.setOrderNum(orderNum);
                    mCharge.setHkDj(getCost(djEt));
                    mCharge.setHkSd(getCost(sdEt));
                    mCharge.setHkGl(getCost(glEt));
                    mCharge.setHkYy(getCost(yyEt));
                    mCharge.setHkFk(getCost(fkEt));
                    mCharge.setHkTc(getCost(tcEt));
                    mCharge.setHkZc(getCost(zcEt));
                    mCharge.setHkGh(getCost(ghEt));
                    mCharge.setHkXh(getCost(xhEt));
                    mCharge.setHkDh(getCost(dhEt));
                    mCharge.setHkQt(getCost(qtEt));
                }else{

                    mCharge.setHkDj(getCost(djEt));
                    mCharge.setHkSd(getCost(sdEt));
                    mCharge.setHkGl(getCost(glEt));
                    mCharge.setHkYy(getCost(yyEt));
                    mCharge.setHkFk(getCost(fkEt));
                    mCharge.setHkTc(getCost(tcEt));
                    mCharge.setHkZc(getCost(zcEt));
                    mCharge.setHkGh(getCost(ghEt));
                    mCharge.setHkXh(getCost(xhEt));
                    mCharge.setHkDh(getCost(dhEt));
                    mCharge.setHkQt(getCost(qtEt));
                }

                if(loadDialog == null){
                    // Kept in the field and reused for later submits.
                    loadDialog = new LoadDialog(getContext());
                }
                loadDialog.show();
                // The request carries the same eleven values, parsed again from the same fields,
                // so it matches mCharge, plus the order number.
                ReqUpdateHkCostDTO reqUpdateHkCostDTO = new ReqUpdateHkCostDTO();
                reqUpdateHkCostDTO.setHkdj(getCost(djEt));
                reqUpdateHkCostDTO.setHksd(getCost(sdEt));
                reqUpdateHkCostDTO.setHkgl(getCost(glEt));
                reqUpdateHkCostDTO.setHkyy(getCost(yyEt));
                reqUpdateHkCostDTO.setHkfk(getCost(fkEt));
                reqUpdateHkCostDTO.setHktc(getCost(tcEt));
                reqUpdateHkCostDTO.setHkzc(getCost(zcEt));
                reqUpdateHkCostDTO.setHkgh(getCost(ghEt));
                reqUpdateHkCostDTO.setHkxh(getCost(xhEt));
                reqUpdateHkCostDTO.setHkdh(getCost(dhEt));
                reqUpdateHkCostDTO.setHkqt(getCost(qtEt));
                reqUpdateHkCostDTO.setOrderNum(orderNum);
                orderPresenter.updateHkCost(reqUpdateHkCostDTO);
            }
        });
    }

    /**
     * Parses one field as a whole number: empty text gives 0 and "120" gives 120. Text with
     * spaces, signs other than a leading minus, decimals or digits beyond int range makes
     * Integer.parseInt throw NumberFormatException, which is not caught here or in the click
     * listener.
     */
    private int getCost(EditText editText) {
        String s = editText.getEditableText().toString();
        if(TextUtils.isEmpty(s)){
            return 0;
        }
        return Integer.parseInt(s);
    }


    @Override
    public void success() {
        // The save and dialog are handed to WorkThread, which routes them to the handler instead
        // of doing them inside this callback.
        loadDialog.dismiss();
        new WorkThread(SUCCESSED).start();
    }

    /**
     * This screen only sends an update, so the order and send-info callbacks of UpdateInfoViewer
     * do nothing here.
     */
    @Override
    public void getOrderInfoSuccess(RspCOrderListDTO rspCOrderListDTO) {

    }

    @Override
    public void getSendInfoSuccess(RspPassInfoDTO rspPassInfoDTO) {

    }

    @Override
    public void getSendInfoFail() {

    }

    @Override
    public void showError(String error) {
        // The error text is ignored; the user sees only the progress dialog closing, and mCharge
        // is not saved.
        loadDialog.dismiss();
    }


    /**
     * Posts a single message of the given type to the handler, which does the save and, while the
     * screen is still open, shows the dialog.
     */
    private class WorkThread extends Thread{

        int messageType = 0;
        WorkThread(int messageType){
            this.messageType = messageType;
        }

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = this.messageType;
            //Message to the handler
            handler.sendMessage(msg);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there rather than on WorkThread.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            // The local copy is saved only here, after the server reports success; if showError
            // runs instead, the edited values stay in mCharge but are not written to the model.
            // A screen the user has left by then gets no result and no dialog.
            chargeModel.save(mCharge);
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
                    // Only the dialog closes; the activity stays open with RESULT_OK already set.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    };

}
