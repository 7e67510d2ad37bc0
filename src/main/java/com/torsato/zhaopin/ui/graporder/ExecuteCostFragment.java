/*
 * Runs the cost-registration step of a task. Two buttons open the Hong Kong and mainland cost
 * registration screens with the task's order number, and `onActivityResult` stores each returned
 * charge by request code. On the next action, each charge still missing gets a dialog: the user
 * either goes to register it or confirms there is none, Hong Kong first, then mainland. Once both
 * are settled, `uploadData` sends whichever charges exist to the presenter's `checkCharge`. The
 * viewer callbacks `succeedAction` and `showErrorMsg` then finish the step or show the error.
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
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.ChargeInfo;
import com.torsato.zhaopin.mvp.presenter.impl.ExecuteTaskPresenter;
import com.torsato.zhaopin.mvp.viewer.ExecuteTaskViewer;
import com.torsato.zhaopin.net.req.ReqChargeDTO;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.AlertDialog;
import com.torsato.zhaopin.widget.LoadDialog;

import java.util.ArrayList;

public class ExecuteCostFragment extends BaseExecuteFragment implements ExecuteTaskViewer {

    /**
     * Built with this fragment as its viewer, so its replies arrive through `succeedAction` and
     * `showErrorMsg`.
     */
    private ExecuteTaskPresenter mPresenter;
    private Button hkCostBtn;// 香港费用登记
    private Button cnCostBtn;// 大陆费用登记
    private LoadDialog mDialog;
    /**
     * Each stays null until its registration screen returns RESULT_OK; null means that kind of
     * cost has not been registered yet.
     */
    private ChargeInfo hkCharge,cnCharge;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_execute_cost, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        hkCostBtn = view.findViewById(R.id.execute_cost_hk);
        cnCostBtn = view.findViewById(R.id.execute_cost_cn);
        TextView tv = view.findViewById(R.id.taskNo_execute);
        // This order number is also the one passed to both registration screens and placed in the
        // upload request.
        tv.setText(mContext.getTaskInfo().getOrderNum());
        mDialog = new LoadDialog(mContext);
        mPresenter = new ExecuteTaskPresenter(this);
        hkCostBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),HKCostRegActivity.class);
                intent.putExtra("orderNum",mContext.getTaskInfo().getOrderNum());
                // Request code 2 marks a Hong Kong result in `onActivityResult`, so this value and
                // that check must stay in step.
                startActivityForResult(intent,2);
            }
        });
        cnCostBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),CNCostRegActivity.class);
                intent.putExtra("orderNum",mContext.getTaskInfo().getOrderNum());
                // Request code 1 marks a mainland result in `onActivityResult`.
                startActivityForResult(intent,1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen leaves any earlier charge in place, while a second successful
        // registration of the same kind replaces the earlier one.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode==1){
                cnCharge = (ChargeInfo)data.getSerializableExtra("charge");
            }else if (requestCode == 2){
                hkCharge = (ChargeInfo)data.getSerializableExtra("charge");
            }
        }
    }

    @Override
    public void onNextAction() {
        super.onNextAction();
        // With no Hong Kong charge, the dialog takes over and this method returns; the mainland
        // check and the upload then continue from the dialog's buttons.
        if (hkCharge==null){
            AlertDialog alertDialog = new AlertDialog(mContext);
            alertDialog.setTitle("请确认没有香港费用需要登记!");
            alertDialog.setCancleBtnStr("去登记");
            alertDialog.setOkBtnStr("确认没有");
            alertDialog.setCancleListener(new AlertDialog.CancelListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(getActivity(),HKCostRegActivity.class);
                    intent.putExtra("orderNum",mContext.getTaskInfo().getOrderNum());
                    startActivityForResult(intent,2);
                }
            });
            alertDialog.setListener(new AlertDialog.OkListener() {
                @Override
                public void onClick() {
                    // After the user confirms there is no Hong Kong cost, a missing mainland
                    // charge opens the second dialog. Its boolean result is ignored here because
                    // that dialog's OK button does the upload itself.
                    if (cnCharge==null)
                        checkCnCost();
                    else
                        uploadData();
                }
            });
            alertDialog.show();
            return;
        }
        // False means the mainland dialog is now showing; the upload is left to its OK button, so
        // it is not sent twice.
        if (!checkCnCost())
            return;
        uploadData();
    }

    private void uploadData() {
        ReqChargeDTO reqChargeDTO = new ReqChargeDTO();
        reqChargeDTO.OrderNum = mContext.getTaskInfo().getOrderNum();
        ArrayList<ChargeInfo> chargeInfos = new ArrayList<>();
        // The list holds zero, one or two charges. For example, confirming "none" in both dialogs
        // sends an empty Charges list for the order.
        if (hkCharge !=null)
            chargeInfos.add(hkCharge);
        if (cnCharge!=null)
            chargeInfos.add(cnCharge);
        reqChargeDTO.Charges =chargeInfos;
        mPresenter.checkCharge(reqChargeDTO);
    }

    private boolean checkCnCost() {
        if (cnCharge==null){
            AlertDialog alertDialog = new AlertDialog(mContext);
            alertDialog.setTitle("请确认没有大陆费用需要登记!");
            alertDialog.setCancleBtnStr("去登记");
            alertDialog.setOkBtnStr("确认没有");
            alertDialog.setCancleListener(new AlertDialog.CancelListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(getActivity(),CNCostRegActivity.class);
                    intent.putExtra("orderNum",mContext.getTaskInfo().getOrderNum());
                    startActivityForResult(intent,1);
                }
            });
            alertDialog.setListener(new AlertDialog.OkListener() {
                @Override
                public void onClick() {
                    uploadData();
                }
            });
            alertDialog.show();
        }
        // True only when a mainland charge was already registered; false always means the dialog
        // above has just been shown.
        return cnCharge!=null;
    }

    @Override
    public void succeedAction() {
        mDialog.dismiss();
        mListener.onSucceedFeedback(null);
    }

    @Override
    public void showErrorMsg(String msg) {
        mDialog.dismiss();
        ToastUtil.showLong(mContext, msg);
    }

    @Override
    public void showErrorUploadTip(String tip) {

    }

    @Override
    public void succeedUploadPic() {

    }
}
