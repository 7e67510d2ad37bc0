/*
 * Goods check step of order execution, where the user photographs the goods and enters piece and
 * pallet counts. A photo returned with request code 1011 is uploaded for the order with type 1
 * while a loading dialog shows. onNextAction sends the counts with code 3 through checkGoods. The
 * next fragment index is chosen from the order's isGB flag and stored in mStep, then applied only
 * when the presenter reports success, after which the listener is notified. Upload and check
 * failures both dismiss the dialog and show the message as a toast.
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
import android.widget.TextView;

import com.torsato.zhaopin.MyApplication;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.mvp.presenter.impl.ExecuteTaskPresenter;
import com.torsato.zhaopin.mvp.viewer.ExecuteTaskViewer;
import com.torsato.zhaopin.utils.LogUtils;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.InputEdt;
import com.torsato.zhaopin.widget.LoadDialog;

public class GoodsCheckFragment extends BaseExecuteFragment implements ExecuteTaskViewer {

    private ExecuteTaskPresenter mPresenter;
    private InputEdt mPalletView;
    private InputEdt mPieceView;
    private OrderInfo mTask;
    private LoadDialog mDialog;
    private TextView orderNumView;
    private Button cameraBtn;
    /**
     * Fragment index to switch to after a successful goods check. It is set in onNextAction before
     * the request is sent.
     */
    private int mStep;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_goods, container, false);
        initView(view);
        MyApplication.getSpeechSynthesizer().speak("请检查货物并拍照");
        return view;
    }

    private void initView(View view) {
        cameraBtn = view.findViewById(R.id.execute_goods_camera);
        mPieceView = view.findViewById(R.id.execute_count_piece);
        mPalletView = view.findViewById(R.id.execute_count_pallet);
        mPresenter = new ExecuteTaskPresenter(this);
        mDialog = new LoadDialog(getContext());
        // The task is read once when the view is built and reused for both the photo upload and
        // the goods check.
        mTask = mContext.getTaskInfo();
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The capture result returns through onActivityResult, which uploads the file at
                // mCurrentPhotoPath.
                cameraAPic();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("++++++++++", "path:" + mCurrentPhotoPath);
        // Cancelled captures and other request codes are ignored, so nothing is uploaded and the
        // dialog stays hidden.
        if (Activity.RESULT_OK == resultCode && requestCode == 1011) {
            mPresenter.uploadFile(mTask.getOrderNum(), mCurrentPhotoPath, 1); // 开始上传照片
            mDialog.show();
        }
    }

    @Override
    public void onNextAction() {
        super.onNextAction();
        String piece = mPieceView.getText().toString();
        String pallet = mPalletView.getText().toString();
        // At least one of the two counts must be filled in, and an empty one is sent as 0. For
        // example, piece "12" with pallet left blank sends 12 and 0.
        if (TextUtils.isEmpty(piece) && TextUtils.isEmpty(pallet)) {
            ToastUtil.showLong(getContext(), "请输入信息");
            return;
        }
        // The next fragment code is chosen now but applied only in succeedAction: 5 when isGB is 0,
        // otherwise 4.
        mStep = mTask.getIsGB() == 0 ? 5 : 4;
        mPresenter.checkGoods(mTask.getOrderNum(),
                TextUtils.isEmpty(piece) ? 0 : Integer.parseInt(piece),
                TextUtils.isEmpty(pallet) ? 0 : Integer.parseInt(pallet), 3);
        mDialog.show();
    }

    @Override
    public void succeedAction() {
        mDialog.dismiss();
        // The index chosen in onNextAction is applied only here, so a failed check leaves the
        // current step unchanged.
        mContext.setFragmentIndex(mStep);
        mListener.onSucceedFeedback(null);
    }

    @Override
    public void showErrorMsg(String msg) {
        mDialog.dismiss();
        ToastUtil.showLong(getContext(), msg);
    }

    @Override
    public void succeedUploadPic() {
        mDialog.dismiss();
        ToastUtil.showLong(getContext(), "上传成功");
    }

    @Override
    public void showErrorUploadTip(String msg) {
        mDialog.dismiss();
        ToastUtil.showLong(getContext(), msg);
    }
}
