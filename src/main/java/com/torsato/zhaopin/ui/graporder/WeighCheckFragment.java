/*
 * Weighing step of the order flow: a photo is taken and uploaded, and a typed weight is sent for
 * checking through ExecuteTaskPresenter. The camera button calls cameraAPic from the base
 * fragment, and onActivityResult uploads mCurrentPhotoPath when request code 1011 returns OK.
 * onNextAction sends the typed weight with checkWeight, and succeedAction moves the flow on.
 * Upload and check failures only dismiss the dialog and show a toast.
 */
package com.torsato.zhaopin.ui.graporder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torsato.zhaopin.MyApplication;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.mvp.presenter.impl.ExecuteTaskPresenter;
import com.torsato.zhaopin.mvp.viewer.ExecuteTaskViewer;
import com.torsato.zhaopin.utils.LogUtils;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.LoadDialog;

/***
 * 过磅
 */
public class WeighCheckFragment extends BaseExecuteFragment implements ExecuteTaskViewer {
    private Button cameraBtn;
    private OrderInfo mTask;
    private LoadDialog mDialog;
    private TextView orderNoView;
    private EditText weightView;
    private ExecuteTaskPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_execute_weigh, container,false);
        initView(contentView);

         MyApplication.getSpeechSynthesizer().speak("请过磅并拍照上传磅纸");
        return contentView;
    }

    private void initView(View contentView) {
        cameraBtn = contentView.findViewById(R.id.execute_weigh_camera);
        mDialog = new LoadDialog(getContext());
        orderNoView = contentView.findViewById(R.id.taskNo_execute);
        weightView = contentView.findViewById(R.id.execute_weigh);

        // The task comes from the host, and its order number is shown and used as the key for both
        // the upload and the weight check.
        mTask = mContext.getTaskInfo();
        orderNoView.setText(mTask.getOrderNum());

        mPresenter = new ExecuteTaskPresenter(this);
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraAPic();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         LogUtils.d("++++++++++","path:"+mCurrentPhotoPath);

        // A cancelled capture or any other request code uploads nothing. The dialog stays open
        // until succeedUploadPic or showErrorUploadTip dismisses it.
        if(resultCode == Activity.RESULT_OK && requestCode == 1011){
            mPresenter.uploadFile(mTask.getOrderNum(),mCurrentPhotoPath,2);
            mDialog.show();
        }
    }

    @Override
    public void onNextAction() {
        super.onNextAction();
        String weight = weightView.getEditableText().toString();
        // Only empty text is rejected here. The rest goes through Integer.parseInt, so it has to
        // be a whole number; for example, "1250" is sent as 1250.
        if(weight==null || weight.equals("")) {
            ToastUtil.showLong(getContext(),"请输入重量!");
            return ;
        }
        mPresenter.checkWeight(mTask.getOrderNum(),Integer.parseInt(weight));
    }

    @Override
    public void succeedAction() {
        mDialog.dismiss();
        // After the weight check succeeds, the flow moves to fragment code 5 and the listener is
        // told to go on.
        mContext.setFragmentIndex(5);
        mListener.onSucceedFeedback(null);
    }

    @Override
    public void showErrorMsg(String msg) {
        mDialog.dismiss();
        ToastUtil.showLong(getContext(),msg);
    }

    @Override
    public void succeedUploadPic() {
        mDialog.dismiss();
        ToastUtil.showLong(getContext(),"上传成功");
    }

    @Override
    public void showErrorUploadTip(String msg) {
        mDialog.dismiss();
        ToastUtil.showLong(getContext(),msg);
    }
}
