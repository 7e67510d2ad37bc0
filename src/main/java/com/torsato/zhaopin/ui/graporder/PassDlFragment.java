/*
 * Drives the mainland crossing step of an order. On creation it shows and announces the order,
 * then asks OrderPresenterImpl for the order record. The reply decides whether the inspection
 * contact row and dial buttons are shown, and it fills the two phone numbers they dial. The report
 * button asks for confirmation before it reports a check, and success() goes through a worker
 * thread and a Handler to show a confirmation dialog. Finishing the step calls executeStep, and
 * succeedAction then picks the next fragment code.
 */
package com.torsato.zhaopin.ui.graporder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsato.zhaopin.MyApplication;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.mvp.presenter.OrderPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.ExecuteTaskPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.OrderPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.ExecuteTaskViewer;
import com.torsato.zhaopin.mvp.viewer.UpdateInfoViewer;
import com.torsato.zhaopin.net.rsp.RspCOrderListDTO;
import com.torsato.zhaopin.net.rsp.RspPassInfoDTO;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.AlertDialog;
import com.torsato.zhaopin.widget.ConfigmAlertDialog;
import com.torsato.zhaopin.widget.LoadDialog;

/**
 * Step screen for the mainland crossing. It reports a vehicle check, shows the inspection contacts
 * when the order needs them, and picks the next fragment code from the order type and the two
 * driver ids.
 */
public class PassDlFragment extends BaseExecuteFragment implements ExecuteTaskViewer, UpdateInfoViewer {

    /**
     * Only dismissed in this class, in succeedAction and the two error callbacks.
     */
    private LoadDialog mDialog;
    private ExecuteTaskPresenter mPresenter;

    private LinearLayout layout_sjInfo, layout_contact;
    private Button report, contact, execute_dial;
    private OrderInfo mTask;
    /**
     * Next fragment code, set only in succeedAction just before it is handed to the host.
     */
    private int mStep;
    private EditText edt_contact;
    /**
     * Inspection contact phone, with the declarer phone below it. Both stay null until
     * getOrderInfoSuccess finds an order with isSJ equal to 1, and each dial button does nothing
     * while its number is null or empty.
     */
    private String mSjPhone = null;
    private String mCustomsNum = null;
    /**
     * Passed as Message.what by WorkThread; handleMessage never reads it.
     */
    private static final int SUCCESSED = 0;//成功

    private OrderPresenter orderPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pass_dl, container,false);

        layout_sjInfo = view.findViewById(R.id.layout_sjInfo);
        report = view.findViewById(R.id.execute_report);
        contact = view.findViewById(R.id.contact_declarer);
        execute_dial = view.findViewById(R.id.execute_dial);
        // Read from the same host getTaskInfo() that later fills mTask, so the lookup and the
        // display use one order number.
        String num = mContext.getTaskInfo().getOrderNum();
        Log.d("wdz","num: "+num);
        TextView orderView = view.findViewById(R.id.taskNo_execute);
        orderView.setText(mContext.getTaskInfo().getOrderNum());
        mDialog = new LoadDialog(mContext);
        mTask = mContext.getTaskInfo();
        MyApplication.getSpeechSynthesizer()
                .speak("请过大陆关，如大陆查车请上报查车");
        mPresenter = new ExecuteTaskPresenter(this);
        // orderPresenter reports back through this fragment's UpdateInfoViewer methods: success() after a
        // report, getOrderInfoSuccess() after the lookup.
        orderPresenter= new OrderPresenterImpl(this);
        // The lookup starts at once, so the contact views can change visibility after this method
        // has returned the view.
        orderPresenter.getOrderInfoByNumber(num);
        edt_contact = view.findViewById(R.id.edt_contact);
        layout_contact = view.findViewById(R.id.layout_contact);
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog dialog = new AlertDialog(getActivity());
                dialog.setOkBtnStr(getString(R.string.sure));
                dialog.setCancleBtnStr(getString(R.string.cancel));
                dialog.setTitle(getString(R.string.report_sure));
                // Only the dialog's OK button sends the report; cancelling sends nothing.
                dialog.setListener(new AlertDialog.OkListener() {
                    @Override
                    public void onClick() {
                        orderPresenter.ReportDlCheckCar(mTask.getOrderNum());
                    }
                });
                dialog.show();
            }
        });
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Still null until the lookup returns an order with isSJ equal to 1, so an early
                // tap, or a tap on an order that needs no inspection, does nothing.
                if(mCustomsNum==null||mCustomsNum.isEmpty())
                    return;
                dialContact(mCustomsNum);
            }
        });
        execute_dial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSjPhone!=null&& !mSjPhone.isEmpty())
                    dialContact(mSjPhone);
            }
        });

        return view;
    }

    @Override
    public void onNextAction() {
        super.onNextAction();
        // 19 is the code this step sends; PassHkFragment routes type-1 orders to code 19 when its
        // own step succeeds.
        mPresenter.executeStep(mContext.getTaskInfo().getOrderNum(),19);
    }

    @Override
    public void succeedAction() {
        mDialog.dismiss();
        // Worked case: order type 1 with mainland driver id 5 and Hong Kong driver id 7 gives 99,
        // and the same id for both gives 21. Any other type gives 17, which is the code
        // PassHkFragment sends for its step.
        if (mTask.getOrderType() == 1) {
            if(mTask.getExeDlSjId()!=mTask.getExeHkSjId())
                mStep=99;
            else
                mStep=21;
        }else{
            mStep=17;
        }
        // The code is stored on the host first, so it is already in place when the listener runs.
        mContext.setFragmentIndex(mStep);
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


    @Override
    public void success() {
        // The dialog is built in the Handler, which runs on the looper it was created with, and
        // not on whatever thread calls success().
        new WorkThread(SUCCESSED).start();
    }

    @Override
    public void showError(String errorInfo) {

    }

    @Override
    public void getSendInfoSuccess(final RspPassInfoDTO dto) {

    }

    @Override
    public void getOrderInfoSuccess(final RspCOrderListDTO dto) {
        // The presenter calls back on the main thread, where runOnUiThread runs the view updates
        // below at once.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first order in the list is read, so the list must hold at least one. If
                // it has no NaccsInfo, nothing changes: the views keep their layout state and both
                // phone fields stay null.
                if(dto.getOrderList().get(0).NaccsInfo==null){
                    return;
                }
                int isSj=dto.getOrderList().get(0).NaccsInfo.getIsSJ();
                Log.d("wdz","isSj: "+isSj);
                // Example: isSJ 1 speaks the prompt, shows the contact rows and fills the name and
                // both phones. Any other value hides the rows and leaves the phone fields as they
                // were.
                if(isSj==1){
                    MyApplication.getSpeechSynthesizer()
                            .speak("本订单需要商检，请联系商检");
                    layout_sjInfo.setVisibility(View.VISIBLE);
                    layout_contact.setVisibility(View.VISIBLE);
                    execute_dial.setVisibility(View.VISIBLE);
                    edt_contact.setText(dto.getOrderList().get(0).NaccsInfo.getSjUserName());
                    mSjPhone=dto.getOrderList().get(0).NaccsInfo.getSjUserPhone();
                    mCustomsNum=dto.getOrderList().get(0).NaccsInfo.getBgyPhone();
                }else{
                    layout_sjInfo.setVisibility(View.GONE);
                    layout_contact.setVisibility(View.GONE);
                    execute_dial.setVisibility(View.GONE);
                }



            }

        });
    }

    @Override
    public void getSendInfoFail() {

    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment. Every message, whatever its what value, shows the same
     * report-success dialog, and its OK button only closes it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final ConfigmAlertDialog dialog = new ConfigmAlertDialog(getActivity());
            dialog.setOkBtnStr(getString(R.string.sure));
            dialog.setTitle(getString(R.string.report_success));

            dialog.setListener(new ConfigmAlertDialog.OkListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();


        }
    };
    /**
     * success() starts a new short-lived thread each time it runs, and that thread's only work is
     * to send one message to the handler.
     */
    private class WorkThread extends Thread { //创建继承于Thread的子类
        int messageType;
        WorkThread(int type) {
            messageType=type;
        }
        public void run() {
            Message msg=new Message();
            msg.what=messageType;
            handler.sendMessage(msg);

        }
    }

}
