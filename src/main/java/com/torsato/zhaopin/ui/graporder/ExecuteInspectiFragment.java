/*
 * Inspection step of order execution. It shows the order number, offers a button that dials a
 * fixed number through dialContact, and on advance asks ExecuteTaskPresenter to run step 7 for the
 * order. Whether that request succeeds or fails, the loading dialog is dismissed and the listener
 * is told to move on with a null payload.
 */
package com.torsato.zhaopin.ui.graporder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.mvp.presenter.impl.ExecuteTaskPresenter;
import com.torsato.zhaopin.mvp.viewer.ExecuteTaskViewer;
import com.torsato.zhaopin.widget.LoadDialog;

public class ExecuteInspectiFragment extends BaseExecuteFragment implements ExecuteTaskViewer {

    private ExecuteTaskPresenter mPresenter;
    private LoadDialog mDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_execute_inspect, container, false);
        mDialog = new LoadDialog(mContext);
        TextView orderNumView = view.findViewById(R.id.taskNo_execute);
        orderNumView.setText(mContext.getTaskInfo().getOrderNum());
        view.findViewById(R.id.execute_dial_inspection).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialContact("123456789");
            }
        });
        mPresenter = new ExecuteTaskPresenter(this);
        return view;
    }


    @Override
    public void onNextAction() {
        super.onNextAction();
        // The outcome of step 7 comes back through succeedAction, or through showErrorMsg on
        // failure.
        mPresenter.executeStep(mContext.getTaskInfo().getOrderNum(), 7);
    }

    @Override
    public void succeedAction() {
        mDialog.dismiss();
        mListener.onSucceedFeedback(null);
    }

    @Override
    public void showErrorMsg(String msg) {
        // The error text is not shown to the user, and the flow continues exactly as it does on
        // success.
        mDialog.dismiss();
        mListener.onSucceedFeedback(null);
    }

    @Override
    public void succeedUploadPic() {

    }

    @Override
    public void showErrorUploadTip(String msg) {
        mDialog.dismiss();
        mListener.onSucceedFeedback(null);
    }
}
