/*
 * Handles the Hong Kong crossing step. On creation it shows the order number and announces the
 * step by speech. The camera button takes a photo, and a result with request code 1011 and
 * RESULT_OK is uploaded as type 3; the load dialog stays up until succeedUploadPic or
 * showErrorUploadTip closes it. The photo button opens ShowPhotoDialog. Finishing sends step code
 * 17 through executeStep, and succeedAction then sets the next fragment code from the order type.
 */
package com.torsato.zhaopin.ui.graporder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torsato.zhaopin.MyApplication;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.mvp.presenter.impl.ExecuteTaskPresenter;
import com.torsato.zhaopin.mvp.viewer.ExecuteTaskViewer;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.LoadDialog;

public class PassHkFragment extends BaseExecuteFragment implements ExecuteTaskViewer {

    private Button cameraBtn;
    private ImageButton mImageButton;
    private LoadDialog mDialog;
    private ExecuteTaskPresenter mPresenter;
    /**
     * Upload type passed to uploadFile; SixCheckFragment passes the same value, 3.
     */
    private final int TYPE_LLDZ = 3;
    private OrderInfo mTask;
    private int mStep;//步骤

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pass_hk, container, false);
        cameraBtn = view.findViewById(R.id.execute_navi_port);
        TextView orderView = view.findViewById(R.id.taskNo_execute);
        orderView.setText(mContext.getTaskInfo().getOrderNum());
        mDialog = new LoadDialog(mContext);
        mTask = mContext.getTaskInfo();
        MyApplication.getSpeechSynthesizer()
                .speak("过香港关  如有香港查车请上传查车纸");
        mPresenter = new ExecuteTaskPresenter(this);

        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Despite its id, this button takes a photo. The result is matched on request
                // code 1011 in onActivityResult().
                cameraAPic();
            }
        });
        mImageButton=view.findViewById(R.id.show_photo);
        mImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowPhotoDialog dialog =new ShowPhotoDialog(getContext());
                dialog.show();
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or any other request code uploads nothing. mCurrentPhotoPath comes
        // from the base class.
        if (resultCode == Activity.RESULT_OK && requestCode == 1011) {//拍照结果返回
            mPresenter.uploadFile(mTask.getOrderNum(), mCurrentPhotoPath, TYPE_LLDZ);
            mDialog.show();
        }
    }

    @Override
    public void onNextAction() {
        super.onNextAction();
        Log.d("wdz","PassHkFragment getActionIndex: "+getActionIndex());
        // 17 is the code this step sends; PassDlFragment routes orders that are not type 1 to code
        // 17.
        mPresenter.executeStep(mContext.getTaskInfo().getOrderNum(),17);
    }

    @Override
    public void succeedAction() {
        mDialog.dismiss();
        // Type-1 orders go to code 19, which PassDlFragment sends as its own step code; any other
        // type goes to 21. The driver ids are not consulted here.
        if (mTask.getOrderType() == 1) {
                mStep=19;
        }else{
            mStep=21;
        }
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
        mDialog.dismiss();
        ToastUtil.showLong(getContext(), "上传成功");
    }

    @Override
    public void showErrorUploadTip(String reason) {
        mDialog.dismiss();
        ToastUtil.showLong(getContext(), reason);
    }

}
