/*
 * Checks a number the driver types for the order and lets the driver upload a photo. The next
 * action sends the typed text to checkSix, or only shows a toast when the field is empty. A camera
 * result with RESULT_OK on request code 1011 uploads the photo as type 3, and the load dialog
 * stays up until an upload callback closes it. The other callbacks close the dialog, show toasts,
 * or notify the listener.
 */
package com.torsato.zhaopin.ui.graporder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.mvp.presenter.impl.ExecuteTaskPresenter;
import com.torsato.zhaopin.mvp.viewer.ExecuteTaskViewer;
import com.torsato.zhaopin.utils.LogUtils;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.LoadDialog;

public class SixCheckFragment extends BaseExecuteFragment implements ExecuteTaskViewer {

    private EditText sixEtView;
    private Button cameraBtn;
    private LoadDialog mDialog;
    private ExecuteTaskPresenter mPresenter;
    private TextView orderNumView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_execute_six, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        orderNumView = view.findViewById(R.id.taskNo_execute);
        sixEtView = view.findViewById(R.id.execute_six_ed);
        // The presenter reports back through this fragment's ExecuteTaskViewer methods.
        mDialog = new LoadDialog(mContext);
        mPresenter = new ExecuteTaskPresenter(this);
        cameraBtn = view.findViewById(R.id.execute_six_upload);
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraAPic();
            }
        });
        // The order number is read from the host when the view is built and is not cached in a
        // field.
        orderNumView.setText(mContext.getTaskInfo().getOrderNum());
    }

    @Override
    public void onNextAction() {
        super.onNextAction();
        // TextUtils.isEmpty rejects only an empty string, so input made of spaces still reaches
        // checkSix.
        String content = sixEtView.getEditableText().toString();
        if (content != null && !TextUtils.isEmpty(content)) {
            mPresenter.checkSix(mContext.getTaskInfo().getOrderNum(), content);
        } else {
            ToastUtil.showLong(mContext,"请输入六联单号");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logged for every result, including cancelled ones and other request codes.
        LogUtils.d("++++++++++","path:"+mCurrentPhotoPath);
        if (resultCode == Activity.RESULT_OK && requestCode == 1011) {//拍照结果返回
            // Same upload type as PassHkFragment; the order number is read from the host again for
            // each upload.
            mPresenter.uploadFile(mContext.getTaskInfo().getOrderNum(), mCurrentPhotoPath, 3);
            mDialog.show();
        }
    }

    @Override
    public void succeedAction() {
        mDialog.dismiss();
        // Unlike the crossing screens, this sets no fragment code before notifying the listener.
        mListener.onSucceedFeedback(null);
    }

    @Override
    public void showErrorMsg(String reason) {
        mDialog.dismiss();
        ToastUtil.showLong(getContext(), reason);
    }

    @Override
    public void succeedUploadPic() {
        // Closes the load dialog shown when the upload started, then confirms by toast.
        mDialog.dismiss();
        ToastUtil.showLong(getContext(), "上传成功");
    }

    @Override
    public void showErrorUploadTip(String reason) {
        // Failed uploads close the dialog and show the presenter's reason text.
        mDialog.dismiss();
        ToastUtil.showLong(getContext(), reason);
    }
}
