/*
 * Shows the order number and plate of the task held by the host, speaks them aloud, and on the
 * next action asks the presenter to run one execution step for this order. The presenter reports
 * back through this fragment's viewer callbacks. On success, the fragment index to show next and
 * the listener feedback follow. Both the step code sent and the next index depend on the host's
 * orderState, and for state 179 also on the order type. Failures close the loading dialog and show
 * the presenter's message.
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

import com.torsato.zhaopin.MyApplication;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.mvp.presenter.impl.ExecuteTaskPresenter;
import com.torsato.zhaopin.mvp.viewer.ExecuteTaskViewer;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.LoadDialog;

/**
 * 确认车牌
 * **/
public class ConfirmTruckFragment extends BaseExecuteFragment implements ExecuteTaskViewer {

    private int mStep;
    private OrderInfo mTask;
    private TextView mOrderNumView,mTruckNoView;
    private LoadDialog mDialog;
    private Button truckChkBtn;
    private ExecuteTaskPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_truck,  container, false);
        // The presenter gets this fragment as its viewer, so succeedAction and showErrorMsg are
        // called back here.
        mPresenter = new ExecuteTaskPresenter(this);
        mDialog = new LoadDialog(getContext());
        // mTask must be set before initView, which reads the order number and plate from it.
        mTask = mContext.getTaskInfo();
        initView(view);
        // The spoken text is built from the same two values that initView puts on screen.
        String txt ="订单"+ mTask.getOrderNum()+"开始执行" +
                "  本订单车牌是"+ mTask.getExeCarNum()+"  请检查车牌";
        MyApplication.getSpeechSynthesizer().speak(txt); //播报文本


        return view;
    }

    private void initView(View view) {
        truckChkBtn = view.findViewById(R.id.execute_truck_error);
        mTruckNoView = view.findViewById(R.id.carNo_execute);
        mOrderNumView = view.findViewById(R.id.taskNo_execute);
        mOrderNumView.setText(mTask.getOrderNum());
        mTruckNoView.setText(mTask.getExeCarNum());
        truckChkBtn.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialContact("123456789");
            }
        });
    }

    @Override
    public void onNextAction() {
        super.onNextAction();
        // The dialog stays up until succeedAction or showErrorMsg dismisses it.
        mDialog.show();
        // When orderState is 179 the presenter is asked for step 111; any other state sends step
        // 1.
        if(mContext.orderState == 179) mPresenter.executeStep(mTask.getOrderNum(), 111);
        else mPresenter.executeStep(mTask.getOrderNum(), 1);
    }

    @Override
    public void succeedAction() {
        mDialog.dismiss();
        // For orderState 179, order type 0 moves to index 16 and any other type to 21. Every other
        // state moves to index 2. The listener is told only after the index is set.
        if(mContext.orderState == 179) {
            if(mTask.getOrderType() == 0) mContext.setFragmentIndex(16);
            else mContext.setFragmentIndex(21);
        }
        else mContext.setFragmentIndex(2);
        mListener.onSucceedFeedback(null);
    }

    @Override
    public void succeedUploadPic() {

    }

    @Override
    public void showErrorUploadTip(String msg) {

    }

    @Override
    public void showErrorMsg(String msg) {
        mDialog.dismiss();
        ToastUtil.showLong(getContext(), msg);
    }
}
