/*
 * Final step of an order's execution. On creation it shows the order number, speaks a completion
 * message, and asks OrderPresenter for the order's current record, whose execution state is cached
 * in mOrderState. When the user moves on, onNextAction either closes the host activity at once or
 * asks ExecuteTaskPresenter to change driver or to run step 99, depending on that state, the user
 * type, the order type and whether the two execution driver IDs differ. A successful step closes
 * the activity through succeedAction, and most other viewer callbacks do nothing.
 */
package com.torsato.zhaopin.ui.graporder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsato.zhaopin.MyApplication;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.mvp.presenter.OrderPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.ExecuteTaskPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.OrderPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.ExecuteTaskViewer;
import com.torsato.zhaopin.mvp.viewer.UpdateInfoViewer;
import com.torsato.zhaopin.net.rsp.RspCOrderListDTO;
import com.torsato.zhaopin.net.rsp.RspLoginDTO;
import com.torsato.zhaopin.net.rsp.RspPassInfoDTO;

public class ExecuteFinishFragment extends BaseExecuteFragment implements ExecuteTaskViewer, UpdateInfoViewer {

    private ExecuteTaskPresenter mPresenter;
    private int mOrderState;
    private OrderPresenter mOrderPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_execute_finish, container, false);
        mOrderPresenter = new OrderPresenterImpl(this);
        // The lookup reports back later through getOrderInfoSuccess, so until then mOrderState
        // keeps its default of 0 and onNextAction falls through to the presenter branches.
        mOrderPresenter.getOrderInfoByNumber(mContext.mTask.getOrderNum());
        orderNumView = view.findViewById(R.id.taskNo_execute);
        orderNumView.setText(mContext.mTask.getOrderNum());
        mPresenter = new ExecuteTaskPresenter(this);
        MyApplication.getSpeechSynthesizer().speak("本订单已经执行完毕，非常感谢您的辛苦劳动，谢谢！");
        return view;
    }

    private TextView orderNumView;

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onNextAction() {
        super.onNextAction();
        // An order already at state 99 or 179 needs no further request, so the activity is closed
        // without calling the presenter.
        if (mOrderState==99||(mOrderState==179))
        {
            mContext.finish();
            return;
        }
        // A driver on an order of type 0, or a HONGKANG driver on an order of type 1, whose two
        // execution driver IDs differ gets a driver change request instead of step 99. Every other
        // combination goes straight to step 99.
        if (mContext.mUserType == RspLoginDTO.USER_TYPE_DRIVER && mContext.mTask.getOrderType() == 0) {
            if (mContext.mTask.getExeDlSjId() != mContext.mTask.getExeHkSjId())
                mPresenter.requestChangeDriver(mContext.getTaskInfo().getOrderNum());
            else
                mPresenter.executeStep(mContext.getTaskInfo().getOrderNum(), 99);
        } else if (mContext.mUserType == RspLoginDTO.USER_TYPE_HONGKANG_DRIVER && mContext.mTask.getOrderType() == 1) {
            if (mContext.mTask.getExeDlSjId() != mContext.mTask.getExeHkSjId())
                mPresenter.requestChangeDriver(mContext.getTaskInfo().getOrderNum());
            else
                mPresenter.executeStep(mContext.getTaskInfo().getOrderNum(), 99);
        } else
            mPresenter.executeStep(mContext.getTaskInfo().getOrderNum(), 99);
    }

    @Override
    public void succeedAction() {
        mContext.finish();
    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void succeedUploadPic() {

    }

    @Override
    public void showErrorUploadTip(String msg) {

    }

    @Override
    public void getSendInfoSuccess(RspPassInfoDTO rspPassInfoDTO) {

    }

    @Override
    public void getSendInfoFail() {

    }

    @Override
    public void success() {

    }

    @Override
    public void getOrderInfoSuccess(RspCOrderListDTO rspCOrderListDTO) {
        // The state is read from the first order in the returned list, and get(0) throws if the
        // list is empty.
        mOrderState = rspCOrderListDTO.getOrderList().get(0).getExeState();
        Log.d("ExecuteActivity", "mOrderState: " + mOrderState);
    }
}
