/*
 * Shows read-only pass information for the current order and blocks moving on until that
 * information has been fetched. On creation it requests the pass info through OrderPresenterImpl,
 * speaks a waiting prompt and makes two activity-level buttons visible, one of which repeats the
 * request. getSendInfoSuccess fills the fields on the UI thread and sets isGetPassInfo.
 * onNextAction checks that flag, picks the next fragment index from the order type and asks
 * ExecuteTaskPresenter to run step 16. succeedAction then switches to that index and hides the two
 * buttons again.
 */
package com.torsato.zhaopin.ui.graporder;

import android.os.Bundle;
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
import com.torsato.zhaopin.widget.InputEdt;
import com.torsato.zhaopin.widget.LoadDialog;

public class WaitSureFragment extends BaseExecuteFragment implements ExecuteTaskViewer, UpdateInfoViewer {

    private OrderInfo mTask;
    private ExecuteTaskPresenter mPresenter;
    private OrderPresenter orderPresenter ;
    private String mOrderNum;
    private LoadDialog mDialog;

    private InputEdt lldhView;
    private InputEdt weightView;
    private InputEdt otherView;

    private EditText wfView;
    private EditText singleView;
    private EditText plateView;
    private EditText goodsNumberView;

    private LinearLayout layout_wf;
    private LinearLayout layout_info;
    private LinearLayout layout_number;
    private LinearLayout layout_single;
    private LinearLayout layout_plate;

    private TextView mTextView;

    /**
     * Fragment index to go to after step 16 succeeds. onNextAction sets it from the order type,
     * and succeedAction reads it.
     */
    private int mStep;

    /**
     * Gate for onNextAction. It becomes true only after a successful pass-info response and goes
     * back to false when a request fails, so a failed refresh blocks moving on again.
     */
    private boolean isGetPassInfo = false;

    /**
     * Found in the host activity's view, not in this fragment's layout, so it stays visible until
     * succeedAction hides it.
     */
    private Button serviceBtn;

    private Button refreshBtn;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every input in this layout is disabled right after lookup, so the screen only displays
        // what is filled in from the server response.
        View contentView = inflater.inflate(R.layout.fragment_send_hk_pass, container,false);

        ((TextView)contentView.findViewById(R.id.edt_id)).setText(mContext.getTaskInfo().getOrderNum());
        contentView.findViewById(R.id.edt_id).setEnabled(false);

        mDialog = new LoadDialog(mContext);

        weightView = contentView.findViewById(R.id.edt_weight);
        weightView.setEnabled(false);

        lldhView = contentView.findViewById(R.id.edt_liulian);
        lldhView.setEnabled(false);

        layout_wf = contentView.findViewById(R.id.layout_wf);
        layout_info = contentView.findViewById(R.id.layout_info);
        layout_number = contentView.findViewById(R.id.layout_number);
        layout_single = contentView.findViewById(R.id.layout_single);
        layout_plate = contentView.findViewById(R.id.layout_plate);

        wfView = contentView.findViewById(R.id.edt_goods_id);
        wfView.setEnabled(false);

        goodsNumberView = contentView.findViewById(R.id.edt_number);
        goodsNumberView.setEnabled(false);

        singleView = contentView.findViewById(R.id.edt_single);
        singleView.setEnabled(false);

        plateView = contentView.findViewById(R.id.edt_plate);
        plateView.setEnabled(false);

        otherView = contentView.findViewById(R.id.edt_other);
        otherView.setEnabled(false);

        mTextView = contentView.findViewById(R.id.tx_pass);

        mPresenter = new ExecuteTaskPresenter(this);
        orderPresenter = new OrderPresenterImpl(this);
        // The host is cast to ExecuteActivity, so this fragment only works inside that activity.
        // The order number is the key for both the first request and each refresh.
        mOrderNum = ((ExecuteActivity) getActivity()).getOrderNum();

        orderPresenter.getPassInfo(mOrderNum);

        // Kept for its order type, which onNextAction uses to choose the next index.
        mTask = mContext.getTaskInfo();

         MyApplication.getSpeechSynthesizer().speak("请等待过关通知");

        serviceBtn = getActivity().findViewById(R.id.service);
        serviceBtn.setVisibility(View.VISIBLE);

        serviceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToQQ("123456789");
            }
        });

        refreshBtn = getActivity().findViewById(R.id.refresh);
        refreshBtn.setVisibility(View.VISIBLE);

        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the same request. A success calls getSendInfoSuccess again and
                // overwrites the fields, while a failure clears isGetPassInfo.
                orderPresenter.getPassInfo(mOrderNum);
            }
        });

        return contentView;
    }

    @Override
    public void onNextAction() {
        super.onNextAction();
        Log.d("wdz","getActionIndex: "+getActionIndex());
        // Until pass info has arrived, pressing next only shows a waiting tip and nothing is sent.
        if(!isGetPassInfo){
            ToastUtil.showShort(getContext(),R.string.wait_pass_tips);
            return;
        }
        Log.d("wdz", "ActionIndex: " + getActionIndex());
        // mStep must be set before the request, because succeedAction reads it when the presenter
        // reports success. Order type 1 gives 17; any other type gives 19.
        mStep = mTask.getOrderType() == 1 ? 17 : 19;
        mPresenter.executeStep(mContext.getTaskInfo().getOrderNum(), 16);
    }

    @Override
    public void succeedAction() {
        mDialog.dismiss();
        // Goes to the index chosen in onNextAction, then hides the activity's service and refresh
        // buttons that onCreateView made visible.
        mContext.setFragmentIndex(mStep);
        mListener.onSucceedFeedback(null);
        serviceBtn.setVisibility(View.GONE);
        refreshBtn.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMsg(String msg) {
        mDialog.dismiss();
        ToastUtil.showLong(getContext(), msg);
    }

    @Override
    public void succeedUploadPic() {

    }

    @Override
    public void showErrorUploadTip(String msg) {
        mDialog.dismiss();
        ToastUtil.showLong(getContext(), msg);
    }

    @Override
    public void success() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void getOrderInfoSuccess(RspCOrderListDTO cOrderList) {

    }

    @Override
    public void getSendInfoSuccess(final RspPassInfoDTO dto) {
        // Views may only be changed on the UI thread, so all widget updates from this callback are
        // posted there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lldhView.setText(dto.getBgInfo().getLldh());
                lldhView.setEnabled(false);

                weightView.setText(dto.getBgInfo().getBgzl());
                weightView.setEnabled(false);

                otherView.setText(dto.getBgInfo().getOthers());
                otherView.setEnabled(false);

                // For bgType 1 only the three common fields are filled. Any other type also makes
                // the five extra layouts visible and fills their four fields.
                if (dto.getBgInfo().getBgType() == 1){
                    MyApplication.getSpeechSynthesizer().speak("大陆确报已经完成  请香港捆绑后过关");
                } else {
                    MyApplication.getSpeechSynthesizer().speak("大陆确报已经完成  请香港捆绑后过关");
                    layout_wf.setVisibility(View.VISIBLE);
                    layout_info.setVisibility(View.VISIBLE);
                    layout_number.setVisibility(View.VISIBLE);
                    layout_single.setVisibility(View.VISIBLE);
                    layout_plate.setVisibility(View.VISIBLE);

                    wfView.setText(dto.getBgInfo().getWfNum());
                    wfView.setEnabled(false);

                    goodsNumberView.setText(dto.getBgInfo().getBgjs());
                    goodsNumberView.setEnabled(false);

                    singleView.setText(dto.getBgInfo().getBgds());
                    singleView.setEnabled(false);

                    plateView.setText(dto.getBgInfo().getBgbs());
                    plateView.setEnabled(false);
                }
                // Set only after the fields are filled, which unlocks onNextAction. The tip text
                // and its color change to show completion.
                isGetPassInfo = true;

                mTextView.setText(R.string.pass_cn_hk_finish_tips);
                mTextView.setTextColor(getActivity().getColor(R.color.text_color_black));
            }
        });
    }

    @Override
    public void getSendInfoFail() {
        // Locks onNextAction again, even if earlier data is still on screen.
        isGetPassInfo = false;
    }
}
