/*
 * Runs one order through its execution steps, showing one step fragment at a time under a
 * StepsView progress bar. onCreate reads the order number from the intent, loads the local
 * OrderInfo and asks OrderPresenterImpl for the order's execution state. getOrderInfoSuccess then
 * maps several inputs to a step table: that state, the user type, the order type, isGB and whether
 * the two driver ids match. The table gives a step index (actionIndex), a fragment code
 * (fragmentIndex), step labels and next-button texts. transFragment shows the fragment chosen by
 * getActionFragment and, on each success callback, moves to the next step until the activity
 * finishes. Fragments work back through setFragmentIndex, setOnNextActionListener, getTaskInfo and
 * refresh, which share actionIndex, fragmentIndex, mCurFragment and nextBtnTexts with this class.
 */
package com.torsato.zhaopin.ui.graporder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.mvp.model.impl.OrderModelImpl;
import com.torsato.zhaopin.mvp.presenter.OrderPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.ExecuteTaskPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.OrderPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.ExecuteTaskViewer;
import com.torsato.zhaopin.mvp.viewer.UpdateInfoViewer;
import com.torsato.zhaopin.net.rsp.RspCOrderListDTO;
import com.torsato.zhaopin.net.rsp.RspLoginDTO;
import com.torsato.zhaopin.net.rsp.RspPassInfoDTO;
import com.torsato.zhaopin.ui.BaseActivity;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.widget.LoadDialog;
import com.torsato.zhaopin.widget.StepsView;

/**
 * Describe: 执行任务Activity
 */

public class ExecuteActivity extends BaseActivity implements ExecuteTaskViewer,UpdateInfoViewer{

    private String TAG = "ExecuteActivity";
    private ExecuteTaskPresenter mPresenter;

    /**
     * Progress bar of step labels; its doing position follows actionIndex in transFragment,
     * getOrderInfoSuccess and refresh.
     */
    private StepsView mStepView;

    /**
     * Its text comes from nextBtnTexts at the current step, and its clicks go to mListener rather
     * than to the activity.
     */
    private Button mNextBtn;
    /**
     * Order being executed, looked up in the local OrderModelImpl by orderNum; reloaded in
     * getOrderInfoSuccess and refresh, and returned by getTaskInfo.
     */
    public OrderInfo mTask;
    /**
     * User type read from SharedPfUtil and compared in initStepLabels with
     * RspLoginDTO.USER_TYPE_DRIVER and USER_TYPE_HONGKANG_DRIVER; any other value takes the last
     * branch there.
     */
    public int mUserType;
    /**
     * Execution state of the first order in the server reply; it is the input initStepLabels maps
     * to actionIndex and fragmentIndex, and refresh reuses it without asking the server again.
     */
    public int orderState;
    /**
     * Order number from the intent extra "task"; key for every local lookup of mTask.
     */
    private String orderNum;
    /**
     * 当前ActionIndex
     */
    private int actionIndex;
    /**
     * 下一换页面fragment
     */
    private int fragmentIndex;
    /**
     * Fragment on screen. getActionFragment reads it before transFragment replaces it, which is
     * how fragment code 99 tells the cost step from the finish step.
     */
    private BaseExecuteFragment mCurFragment;
    /**
     * Registered by the shown fragment through setOnNextActionListener; the next button calls it
     * directly, so it must be set before the first click.
     */
    private OnNextActionListener mListener;

    /**
     * Shown from onCreate until getOrderInfoSuccess or showError dismisses it.
     */
    private LoadDialog mDialog;


    /**
     * Button text resource ids, one per step; every branch of initStepLabels builds it with the
     * same length as labels, so index actionIndex names the button of the current step.
     */
    private int[] nextBtnTexts;

    /**
     * 步骤控件Labels
     */
    private String[] labels;
    /**
     * Holds actionIndex across the initStepLabels call in refresh, which would otherwise reset it
     * from orderState.
     */
    private int refreshActionIndex;
    /**
     * Fetches the order's server state; the reply arrives in getOrderInfoSuccess, or showError on
     * failure.
     */
    private OrderPresenter orderPresenter;

    /**
     * Callback the current step fragment registers to handle the shared next button; a click alone
     * never advances actionIndex here.
     */
    public interface OnNextActionListener {
        void onNextAction();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoginState =true;
        setContentView(R.layout.activity_execute);
        mDialog = new LoadDialog(this);
        // The dialog covers the server round trip started in initData, since no step fragment
        // exists until the reply arrives.
        mDialog.show();
        initToolBar();
        // initView runs before initData so mStepView is set before the server reply uses it.
        initView();
        initData();
    }

    /**
     * Returns the order number from the intent, null when the extra was absent.
     */
    public String getOrderNum() {
        return orderNum;
    }

    private void initView() {
        mStepView = findViewById(R.id.stepsView);
    }

    private void initData() {
        Intent intent = getIntent();
        // The local lookup happens only when the intent and its extra exist; otherwise mTask stays
        // null.
        if(intent != null){
            orderNum = intent.getStringExtra("task");
            if(orderNum!= null){
                mTask = OrderModelImpl.getInstance().findOrderByOrderNo(orderNum);
            }
        }
        // Read once here; refresh reads the preference again instead of using this field.
        mUserType = SharedPfUtil.getUserType(this);
        orderPresenter = new OrderPresenterImpl(this);
        // Needs mTask from the lookup above. The result comes back through getOrderInfoSuccess,
        // which builds the steps and shows the first fragment.
        orderPresenter.getOrderInfoByNumber(mTask.getOrderNum());

        mNextBtn = findViewById(R.id.next);
        // The button has no step logic of its own; each click is forwarded to whatever listener
        // the current fragment set.
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onNextAction();
            }
        });
    }

    // userType: 3 driver, 2 HK driver; orderType: 0 export, 1 import
    private String[] initStepLabels(int userType, int orderType) {
        // Picks a step table from user type, order type, isGB and, for the HK driver, whether
        // getExeDlSjId equals getExeHkSjId. Each table sets actionIndex to the step for orderState
        // and fragmentIndex to that step's fragment code, fills nextBtnTexts and returns the
        // labels. In tables ending in a plain else, any unlisted state maps one past the last
        // step; in tables without one, an unlisted state leaves both fields at their previous
        // values (0 before the first call).
        String[] labels = null;
        if (userType == RspLoginDTO.USER_TYPE_DRIVER && orderType == 0) {
            Log.d(TAG, "USER_TYPE_DRIVER orderState: " + orderState+", IsGB: "+mTask.getIsGB());
            // With isGB 0 there is no weigh step: state 3 goes to fragment 5 (PortNaviFragment)
            // and state 4 has no entry. Example: orderState 3 gives actionIndex 3, fragmentIndex 5
            // and button nextBtnTexts[3], which is next.
            if(mTask.getIsGB() == 0){
                if (orderState == 0){
                    actionIndex = 0;
                    fragmentIndex = 1;
                }else if(orderState == 1){
                    actionIndex = 1;
                    fragmentIndex = 2;
                }else if (orderState == 2){
                    actionIndex = 2;
                    fragmentIndex = 3;
                }else if (orderState == 3){
                    actionIndex = 3;
                    fragmentIndex = 5;
                } else if(orderState == 5){
                    actionIndex = 4;
                    fragmentIndex = 99;
                } else {
                    // Any other state, including 4, gives actionIndex 5, one past the five
                    // entries. transFragment then shows button text 4 and the cost fragment (code
                    // 99); its success shows the finish fragment at the same step, and that
                    // success finishes the activity.
                    actionIndex = 5;
                    fragmentIndex = 99;
                }
                nextBtnTexts = new int[]{ R.string.next_check_confirm, R.string.next,  R.string.next_check_confirm, R.string.next,R.string.finish};
                labels = new String[]{ getString(R.string.check_carno), getString(R.string.go_load_goods), getString(R.string.check_goods), getString(R.string.go_to_port), getString(R.string.finish_task)};
            }else{
                // With isGB non-zero a weigh step (fragment 4, WeighCheckFragment) follows goods
                // check. State 4 then goes to port navigation, so every later step index is one
                // higher than in the isGB 0 table.
                if (orderState == 0){
                    actionIndex = 0;
                    fragmentIndex = 1;
                }else if(orderState == 1){
                    actionIndex = 1;
                    fragmentIndex = 2;
                }else if (orderState == 2){
                    actionIndex = 2;
                    fragmentIndex = 3;
                }else if (orderState == 3){
                    actionIndex = 3;
                    fragmentIndex = 4;
                } else if(orderState == 4){
                    actionIndex = 4;
                    fragmentIndex = 5;
                } else if(orderState == 5){
                    actionIndex = 5;
                    fragmentIndex = 99;
                }else {
                    actionIndex = 6;
                    fragmentIndex = 99;
                }
                nextBtnTexts = new int[]{ R.string.next_check_confirm, R.string.next,  R.string.next_check_confirm, R.string.next, R.string.next, R.string.finish};
                labels = new String[]{ getString(R.string.check_carno), getString(R.string.go_load_goods), getString(R.string.check_goods), getString(R.string.go_weigh), getString(R.string.go_to_port), getString(R.string.finish_task)};
            }

        } else if(userType == RspLoginDTO.USER_TYPE_DRIVER && orderType == 1) {
            // This import flow starts at state 179, not 0. States 179 and 111 both lead to
            // ConfirmTruckFragment, and 111 goes straight on to discharge (21).
            if(orderState == 179){
                actionIndex = 0;
                fragmentIndex = 111;
            }else if(orderState == 111){
                actionIndex = 1;
                fragmentIndex = 21;
            }else if (orderState == 21){
                actionIndex = 2;
                fragmentIndex = 99;
            } else {
                actionIndex = 3;
                fragmentIndex = 99;
            }
            nextBtnTexts = new int[]{ R.string.next, R.string.next_discharge_finish, R.string.finish};
            labels = new String[]{ getString(R.string.check_carno), getString(R.string.go_discharge_goods), getString(R.string.finish_task)};

        } else if (userType == RspLoginDTO.USER_TYPE_HONGKANG_DRIVER && orderType == 1) {
            // Four tables follow, split first on whether the two driver ids differ and then on
            // isGB; the matching-id tables add a discharge step (21) before code 99.
            if(mTask.getExeDlSjId() != mTask.getExeHkSjId()){
                if(mTask.getIsGB()==0){
                    Log.d(TAG, "USER_TYPE_HONGKANG_DRIVER orderState : " + orderState);
                    if (orderState == 0) {
                        actionIndex = 0;
                        fragmentIndex = 1;
                    } else if(orderState == 1){
                        actionIndex = 1;
                        fragmentIndex = 2;
                    }else if (orderState == 2){
                        actionIndex = 2;
                        fragmentIndex = 3;
                    }else if (orderState == 3){
                        actionIndex = 3;
                        fragmentIndex = 5;
                    }else if(orderState == 5){
                        actionIndex = 4;
                        // After port navigation the import order is WaitSureFragment (16),
                        // PassHkFragment (17), then PassDlFragment (19).
                        fragmentIndex = 16;
                    }else if(orderState == 16){
                        actionIndex = 5;
                        fragmentIndex = 17;
                    } else if(orderState == 17) {
                        actionIndex = 6;
                        fragmentIndex = 19;
                    }else if(orderState == 19) {
                        // State 19 is the last listed step here: it and any unlisted state point
                        // at 99, so the cost and then the finish fragment follow.
                        actionIndex = 7;
                        fragmentIndex = 99;
                    }else{
                        actionIndex = 8;
                        fragmentIndex = 99;
                    }

                    nextBtnTexts = new int[]{ R.string.next_check_confirm, R.string.next,  R.string.next_check_confirm, R.string.next_port_confirm,  R.string.next, R.string.next_hk_finish, R.string.next_dl_finish, R.string.finish};
                    labels = new String[]{ getString(R.string.check_carno), getString(R.string.go_load_goods), getString(R.string.check_goods), getString(R.string.go_to_port), getString(R.string.wait_sure), getString(R.string.pass_hk),getString(R.string.pass_dl), getString(R.string.finish_task)};
                }else {
                    Log.d(TAG, "USER_TYPE_HONGKANG_DRIVER orderState : " + orderState +", IsGB() "+mTask.getIsGB());
                    // As in the driver export table, a non-zero isGB inserts the weigh step after
                    // goods check and shifts every later step index by one.
                    if (orderState == 0) {
                        actionIndex = 0;
                        fragmentIndex = 1;
                    } else if(orderState == 1){
                        actionIndex = 1;
                        fragmentIndex = 2;
                    }else if (orderState == 2){
                        actionIndex = 2;
                        fragmentIndex = 3;
                    }else if (orderState == 3){
                        actionIndex = 3;
                        fragmentIndex = 4;
                    }else if(orderState == 4){
                        actionIndex = 4;
                        fragmentIndex = 5;
                    } else if(orderState == 5){
                        actionIndex = 5;
                        fragmentIndex = 16;
                    } else if(orderState == 16){
                        actionIndex = 6;
                        fragmentIndex = 17;
                    } else if(orderState == 17){
                        actionIndex = 7;
                        fragmentIndex = 19;
                    } else if(orderState == 19){
                        actionIndex = 8;
                        fragmentIndex = 99;
                    }else{
                        actionIndex = 9;
                        fragmentIndex = 99;
                    }

                    nextBtnTexts = new int[]{ R.string.next_check_confirm, R.string.next,  R.string.next_check_confirm, R.string.next, R.string.next_port_confirm, R.string.next, R.string.next_hk_finish, R.string.next_dl_finish, R.string.finish};
                    labels = new String[]{ getString(R.string.check_carno), getString(R.string.go_load_goods), getString(R.string.check_goods), getString(R.string.go_weigh), getString(R.string.go_to_port), getString(R.string.wait_sure), getString(R.string.pass_hk),getString(R.string.pass_dl), getString(R.string.finish_task)};
                }

            }else {
                Log.d(TAG, "USER_TYPE_HONGKANG_DRIVER orderState : " + orderState+",mTask.getIsGB(): "+mTask.getIsGB());
                if(mTask.getIsGB()==0){
                    // There is no final else in this table, so a state outside the listed values,
                    // such as 4, keeps whatever actionIndex and fragmentIndex held before.
                    if (orderState == 0) {
                        actionIndex = 0;
                        fragmentIndex = 1;
                    } else if(orderState == 1){
                        actionIndex = 1;
                        fragmentIndex = 2;
                    }else if (orderState == 2){
                        actionIndex = 2;
                        fragmentIndex = 3;
                    }else if (orderState == 3){
                        actionIndex = 3;
                        fragmentIndex = 5;
                    }else if(orderState == 5){
                        actionIndex = 4;
                        fragmentIndex = 16;
                    }else if(orderState == 16){
                        actionIndex = 5;
                        fragmentIndex = 17;
                    } else if(orderState == 17) {
                        actionIndex = 6;
                        fragmentIndex = 19;
                    }else if(orderState == 19) {
                        // Here state 19 leads to discharge (21) instead of 99; states 21 and 99
                        // then lead to the cost step.
                        actionIndex = 7;
                        fragmentIndex = 21;
                    }else if(orderState == 21){
                        actionIndex = 8;
                        fragmentIndex = 99;
                    } else if(orderState == 99){
                        actionIndex = 9;
                        fragmentIndex = 99;
                    }

                    nextBtnTexts = new int[]{ R.string.next_check_confirm, R.string.next,  R.string.next_check_confirm, R.string.next_port_confirm,  R.string.next, R.string.next_hk_finish, R.string.next_dl_finish, R.string.next_discharge_finish, R.string.finish};
                    labels = new String[]{ getString(R.string.check_carno), getString(R.string.go_load_goods), getString(R.string.check_goods), getString(R.string.go_to_port), getString(R.string.wait_sure), getString(R.string.pass_hk), getString(R.string.pass_dl),  getString(R.string.go_discharge_goods), getString(R.string.finish_task)};
                }else{
                    Log.d(TAG, "USER_TYPE_HONGKANG_DRIVER == orderState : "+orderState+",mTask.getIsGB(): "+ mTask.getIsGB());
                    if (orderState == 0){
                        actionIndex = 0;
                        fragmentIndex = 1;
                    }else if(orderState == 1){
                        actionIndex = 1;
                        fragmentIndex = 2;
                    }else if (orderState == 2){
                        actionIndex = 2;
                        fragmentIndex = 3;
                    }else if (orderState == 3){
                        actionIndex = 3;
                        fragmentIndex = 4;
                    }else if(orderState == 4){
                        actionIndex = 4;
                        fragmentIndex = 5;
                    }else if(orderState == 5){
                        actionIndex = 5;
                        fragmentIndex = 16;
                    }else if(orderState == 16){
                        actionIndex = 6;
                        fragmentIndex = 17;
                    }else if(orderState == 17){
                        actionIndex = 7;
                        fragmentIndex = 19;
                    }else if(orderState == 19){
                        actionIndex = 8;
                        fragmentIndex = 21;
                    }else if(orderState == 21){
                        actionIndex = 9;
                        fragmentIndex = 99;
                    }else if(orderState == 99){
                        actionIndex = 10;
                        fragmentIndex = 99;
                    }

                    nextBtnTexts = new int[]{ R.string.next_check_confirm, R.string.next,  R.string.next_check_confirm, R.string.next, R.string.next_port_confirm, R.string.next, R.string.next_hk_finish, R.string.next_dl_finish, R.string.next_discharge_finish, R.string.finish};
                    labels = new String[]{ getString(R.string.check_carno), getString(R.string.go_load_goods), getString(R.string.check_goods), getString(R.string.go_weigh), getString(R.string.go_to_port), getString(R.string.wait_sure), getString(R.string.pass_hk),getString(R.string.pass_dl), getString(R.string.go_discharge_goods), getString(R.string.finish_task)};
                }

            }

        }else if (userType == RspLoginDTO.USER_TYPE_HONGKANG_DRIVER && orderType == 0) {
            Log.d(TAG, "USER_TYPE_HONGKANG_DRIVER PORT_TYPE_EXPORT orderState : " + orderState+",mTask.getIsGB(): "+mTask.getIsGB());
            // When the two driver ids differ, this export flow starts at state 179 with the truck
            // check and skips loading. It runs WaitSureFragment, then PassDlFragment (19) before
            // PassHkFragment (17), the reverse of the import order, then discharge.
            if(mTask.getExeDlSjId() != mTask.getExeHkSjId()) {
                if(orderState == 179) {
                    actionIndex = 0;
                    fragmentIndex = 111;
                }else if(orderState == 111){
                    actionIndex = 1;
                    fragmentIndex = 16;
                }else if(orderState == 16){
                    actionIndex = 2;
                    fragmentIndex = 19;
                }else if(orderState == 19){
                    actionIndex = 3;
                    fragmentIndex = 17;
                }else if(orderState == 17){
                    actionIndex = 4;
                    fragmentIndex = 21;
                }else if(orderState == 21){
                    actionIndex = 5;
                    fragmentIndex = 99;
                }else if(orderState == 99){
                    actionIndex = 6;
                    fragmentIndex = 99;
                }
                nextBtnTexts = new int[]{ R.string.next_check_confirm, R.string.next, R.string.next_dl_finish, R.string.next_hk_finish,R.string.next_discharge_finish, R.string.finish};
                labels = new String[]{ getString(R.string.check_carno), getString(R.string.wait_sure),getString(R.string.pass_dl), getString(R.string.pass_hk), getString(R.string.go_discharge_goods), getString(R.string.finish_task)};

            }else {
                Log.d(TAG, "USER_TYPE_HONGKANG_DRIVER PORT_TYPE_EXPORT load from DL orderState : " + orderState);
                // When the ids match, the same user runs the loading steps first and then the
                // export crossing order (16, 19, 17, 21).
                if (mTask.getIsGB() == 0) {
                    if (orderState == 0) {
                        actionIndex = 0;
                        fragmentIndex = 1;
                    } else if(orderState == 1){
                        actionIndex = 1;
                        fragmentIndex = 2;
                    }else if (orderState == 2){
                        actionIndex = 2;
                        fragmentIndex = 3;
                    }else if (orderState == 3){
                        actionIndex = 3;
                        fragmentIndex = 5;
                    }else if(orderState == 5){
                        actionIndex = 4;
                        fragmentIndex = 16;
                    }else if(orderState == 16){
                        actionIndex = 5;
                        fragmentIndex = 19;
                    } else if(orderState == 19) {
                        actionIndex = 6;
                        fragmentIndex = 17;
                    }else if(orderState == 17) {
                        actionIndex = 7;
                        fragmentIndex = 21;
                    }else if(orderState == 21){
                        actionIndex = 8;
                        fragmentIndex = 99;
                    } else if(orderState == 99){
                        actionIndex = 9;
                        fragmentIndex = 99;
                    }

                    nextBtnTexts = new int[]{ R.string.next_check_confirm, R.string.next,  R.string.next_check_confirm, R.string.next_port_confirm, R.string.next, R.string.next_dl_finish, R.string.next_hk_finish, R.string.next_discharge_finish, R.string.finish};
                    labels = new String[]{ getString(R.string.check_carno), getString(R.string.go_load_goods), getString(R.string.check_goods), getString(R.string.go_to_port), getString(R.string.wait_sure), getString(R.string.pass_dl), getString(R.string.pass_hk),  getString(R.string.go_discharge_goods), getString(R.string.finish_task)};
                } else {
                    Log.d(TAG, "USER_TYPE_HONGKANG_DRIVER PORT_TYPE_EXPORT load from DL orderState : " + orderState+",mTask.getIsGB(): "+mTask.getIsGB());
                    if (orderState == 0) {
                        actionIndex = 0;
                        fragmentIndex = 1;
                    } else if (orderState == 1) {
                        actionIndex = 1;
                        fragmentIndex = 2;
                    } else if (orderState == 2) {
                        actionIndex = 2;
                        fragmentIndex = 3;
                    } else if (orderState == 3) {
                        actionIndex = 3;
                        fragmentIndex = 4;
                    } else if (orderState == 4) {
                        actionIndex = 4;
                        fragmentIndex = 5;
                    } else if (orderState == 5) {
                        actionIndex = 5;
                        fragmentIndex = 16;
                    } else if (orderState == 16) {
                        actionIndex = 6;
                        fragmentIndex = 19;
                    } else if (orderState == 19) {
                        actionIndex = 7;
                        fragmentIndex = 17;
                    } else if (orderState == 17) {
                        actionIndex = 8;
                        fragmentIndex = 21;
                    } else if (orderState == 21) {
                        actionIndex = 9;
                        fragmentIndex = 99;
                    } else if (orderState == 99) {
                        actionIndex = 10;
                        fragmentIndex = 99;
                    }
                    nextBtnTexts = new int[]{R.string.next_check_confirm, R.string.next, R.string.next_check_confirm, R.string.next, R.string.next_port_confirm, R.string.next, R.string.next_dl_finish, R.string.next_hk_finish, R.string.next_discharge_finish, R.string.finish};
                    labels = new String[]{getString(R.string.check_carno), getString(R.string.go_load_goods), getString(R.string.check_goods), getString(R.string.go_weigh), getString(R.string.go_to_port), getString(R.string.wait_sure), getString(R.string.pass_dl), getString(R.string.pass_hk), getString(R.string.go_discharge_goods), getString(R.string.finish_task)};
                }
            }
        } else {
            // Every other user type lands here. So do both driver types when the order type is
            // neither 0 nor 1, which then take the import tables below.
            Log.d(TAG, "USER_TYPE_EMPLOYED other orderState : " + orderState+",mTask.getIsGB(): "+mTask.getIsGB());
            if (orderType == 0) {
                if(mTask.getIsGB()==0) {
                    if (orderState == 0) {
                        actionIndex = 0;
                        fragmentIndex = 1;
                    } else if(orderState == 1){
                        actionIndex = 1;
                        fragmentIndex = 2;
                    }else if (orderState == 2){
                        actionIndex = 2;
                        fragmentIndex = 3;
                    }else if (orderState == 3){
                        actionIndex = 3;
                        fragmentIndex = 5;
                    }else if(orderState == 5){
                        actionIndex = 4;
                        fragmentIndex = 16;
                    }else if(orderState == 16){
                        actionIndex = 5;
                        fragmentIndex = 19;
                    } else if(orderState == 19) {
                        actionIndex = 6;
                        fragmentIndex = 17;
                    }else if(orderState == 17) {
                        actionIndex = 7;
                        fragmentIndex = 21;
                    }else if(orderState == 21){
                        actionIndex = 8;
                        fragmentIndex = 99;
                    } else if(orderState == 99){
                        actionIndex = 9;
                        fragmentIndex = 99;
                    }

                    // In these tables every button reads next except the last two steps.
                    nextBtnTexts = new int[]{ R.string.next, R.string.next,  R.string.next, R.string.next, R.string.next, R.string.next, R.string.next, R.string.next_discharge_finish, R.string.finish};
                    labels = new String[]{ getString(R.string.check_carno), getString(R.string.go_load_goods), getString(R.string.check_goods), getString(R.string.go_to_port), getString(R.string.wait_sure), getString(R.string.pass_dl), getString(R.string.pass_hk), getString(R.string.go_discharge_goods), getString(R.string.finish_task)};
                }else{
                    if (orderState == 0) {
                        actionIndex = 0;
                        fragmentIndex = 1;
                    } else if(orderState == 1){
                        actionIndex = 1;
                        fragmentIndex = 2;
                    }else if (orderState == 2){
                        actionIndex = 2;
                        fragmentIndex = 3;
                    }else if (orderState == 3){
                        actionIndex = 3;
                        fragmentIndex = 4;
                    }else if(orderState == 4){
                        actionIndex = 4;
                        fragmentIndex = 5;
                    }else if(orderState == 5){
                        actionIndex = 5;
                        fragmentIndex = 16;
                    }else if(orderState == 16){
                        actionIndex = 6;
                        fragmentIndex = 19;
                    } else if(orderState == 19) {
                        actionIndex = 7;
                        fragmentIndex = 17;
                    }else if(orderState == 17) {
                        actionIndex = 8;
                        fragmentIndex = 21;
                    }else if(orderState == 21){
                        actionIndex = 9;
                        fragmentIndex = 99;
                    } else if(orderState == 99){
                        actionIndex = 10;
                        fragmentIndex = 99;
                    }

                    nextBtnTexts = new int[]{ R.string.next, R.string.next,  R.string.next, R.string.next,R.string.next, R.string.next, R.string.next, R.string.next, R.string.next_discharge_finish, R.string.finish};
                    labels = new String[]{ getString(R.string.check_carno), getString(R.string.go_load_goods), getString(R.string.check_goods), getString(R.string.go_weigh), getString(R.string.go_to_port), getString(R.string.wait_sure), getString(R.string.pass_dl), getString(R.string.pass_hk), getString(R.string.go_discharge_goods), getString(R.string.finish_task)};

                }
            } else {
                // States are mapped once here for isGB 0. The isGB non-zero branch below maps them
                // again with the weigh step and overwrites these values.
                if (orderState == 0) {
                    actionIndex = 0;
                    fragmentIndex = 1;
                } else if(orderState == 1){
                    actionIndex = 1;
                    fragmentIndex = 2;
                }else if (orderState == 2){
                    actionIndex = 2;
                    fragmentIndex = 3;
                }else if (orderState == 3){
                    actionIndex = 3;
                    fragmentIndex = 5;
                }else if(orderState == 5){
                    actionIndex = 4;
                    fragmentIndex = 16;
                }else if(orderState == 16){
                    actionIndex = 5;
                    fragmentIndex = 17;
                } else if(orderState == 17) {
                    actionIndex = 6;
                    fragmentIndex = 19;
                }else if(orderState == 19) {
                    actionIndex = 7;
                    fragmentIndex = 21;
                }else if(orderState == 21){
                    actionIndex = 8;
                    fragmentIndex = 99;
                } else if(orderState == 99){
                    actionIndex = 9;
                    fragmentIndex = 99;
                }
                if(mTask.getIsGB()==0){
                    nextBtnTexts = new int[]{ R.string.next, R.string.next,  R.string.next,R.string.next, R.string.next, R.string.next,R.string.next, R.string.next_discharge_finish, R.string.finish};
                    labels = new String[]{ getString(R.string.check_carno), getString(R.string.go_load_goods), getString(R.string.check_goods), getString(R.string.go_to_port), getString(R.string.wait_sure), getString(R.string.pass_hk), getString(R.string.pass_dl),  getString(R.string.go_discharge_goods), getString(R.string.finish_task)};
                }else{
                    if (orderState == 0) {
                        actionIndex = 0;
                        fragmentIndex = 1;
                    } else if(orderState == 1){
                        actionIndex = 1;
                        fragmentIndex = 2;
                    }else if (orderState == 2){
                        actionIndex = 2;
                        fragmentIndex = 3;
                    }else if (orderState == 3){
                        actionIndex = 3;
                        fragmentIndex = 4;
                    }else if(orderState == 4){
                        actionIndex = 4;
                        fragmentIndex = 5;
                    }else if(orderState == 5){
                        actionIndex = 5;
                        fragmentIndex = 16;
                    }else if(orderState == 16){
                        actionIndex = 6;
                        fragmentIndex = 17;
                    } else if(orderState == 17) {
                        actionIndex = 7;
                        fragmentIndex = 19;
                    }else if(orderState == 19) {
                        actionIndex = 8;
                        fragmentIndex = 21;
                    }else if(orderState == 21){
                        actionIndex = 9;
                        fragmentIndex = 99;
                    }else if(orderState == 99){
                        actionIndex = 10;
                        fragmentIndex = 99;
                    }
                    nextBtnTexts = new int[]{ R.string.next, R.string.next,  R.string.next, R.string.next,R.string.next, R.string.next, R.string.next, R.string.next, R.string.next_discharge_finish, R.string.finish};
                    labels = new String[]{ getString(R.string.check_carno), getString(R.string.go_load_goods), getString(R.string.check_goods), getString(R.string.go_weigh), getString(R.string.go_to_port), getString(R.string.wait_sure), getString(R.string.pass_hk), getString(R.string.pass_dl), getString(R.string.go_discharge_goods), getString(R.string.finish_task)};

                }
            }
        }

        // Never null, since every branch assigns labels.
        return labels;
    }

    /**
     * Builds another per-step button text table from the same user and order type split. Unlike
     * initStepLabels it sets no fields, and it reads mTask only for the HK import case.
     */
    private int[] initBtnLabels(int userType, int orderType) {
        int[] btnLabels = null;
        if (userType == RspLoginDTO.USER_TYPE_DRIVER && orderType == 0) {
            btnLabels = new int[]{R.string.next,R.string.next,R.string.next_check_confirm,R.string.next,R.string.next_port_confirm,R.string.confirm, R.string.confirm};
        } else if(userType == RspLoginDTO.USER_TYPE_DRIVER && orderType == 1) {
            btnLabels = new int[]{R.string.next_discharge_finish, R.string.confirm, R.string.confirm};
        } else if(userType == RspLoginDTO.USER_TYPE_HONGKANG_DRIVER && orderType == 1) {
            if(mTask.getIsGB()==0){
                btnLabels = new int[]{R.string.next,R.string.next,R.string.next_check_confirm,R.string.next,R.string.next,R.string.next,R.string.next, R.string.ex_finish};
            }else{
                btnLabels = new int[]{R.string.next,R.string.next,R.string.next_check_confirm,R.string.next_port_confirm,R.string.next,R.string.next,R.string.next,R.string.next, R.string.ex_finish};
            }
        } else if (userType == RspLoginDTO.USER_TYPE_HONGKANG_DRIVER && orderType == 0) {
            btnLabels = new int[]{R.string.next_port_confirm,R.string.next,R.string.next_discharge_finish,R.string.confirm, R.string.confirm};
        } else {
            btnLabels = new int[]{R.string.next,R.string.next,R.string.next_check_confirm,R.string.next,R.string.next_port_confirm,R.string.next,R.string.next_discharge_finish,R.string.next_rig_finish, R.string.confirm, R.string.confirm};
        }
        return btnLabels;
    }


    /**
     * Shows the fragment for the current fragmentIndex and wires its success callback, which is
     * the only thing that moves the flow forward. The callback calls this method again, so each
     * step gets a new fragment instance.
     */
    public void transFragment() {
        // Chosen before mCurFragment is replaced, so the 99 case in getActionFragment still sees
        // the fragment that just reported success.
        final BaseExecuteFragment actionFragment = getActionFragment();

        if (actionFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_execute_task, actionFragment);
            // commit schedules the transaction rather than running it at once, so the fragment may
            // not be attached yet when its step index and listener are set below.
            transaction.commit();
            mCurFragment = actionFragment;
            mCurFragment.setActionIndex(actionIndex);
            mStepView.setDoingPosition(actionIndex).drawView();
            Log.d("wdz","actionIndex: "+actionIndex+",nextBtnTexts.length "+nextBtnTexts.length);
            // actionIndex can be one past the last entry when orderState fell to a table's final
            // else. For example, 5 with five texts reuses text 4 instead of reading past the
            // array.
            if (actionIndex <= nextBtnTexts.length-1){
                mNextBtn.setText(nextBtnTexts[actionIndex]);
            } else {
                mNextBtn.setText(nextBtnTexts[actionIndex-1]);
            }
            mCurFragment.setOnSucceedFeedbackListener(new BaseExecuteFragment.OnSucceedListener() {
                @Override
                public void onSucceedFeedback(Object params) {
                    // On success the step advances only while it is below the last button text; at
                    // or past the last entry the activity finishes, except after the cost step,
                    // which is followed by the finish fragment at the same step. The next fragment is still
                    // chosen from fragmentIndex, and only setFragmentIndex changes that after the
                    // initial mapping. So a fragment must call setFragmentIndex with the following
                    // fragment code before it reports success, or the same fragment type is shown
                    // again at the advanced step.
                    if (actionIndex < nextBtnTexts.length-1) {
                        actionIndex++;
                        transFragment();
                    } else if (mCurFragment instanceof ExecuteCostFragment) {
                        // actionIndex stays and fragmentIndex is still 99, so with mCurFragment
                        // now a cost fragment getActionFragment returns the finish fragment.
                        transFragment();
                    } else {// 任务完成
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Sets fragmentIndex, the code that getActionFragment uses to pick the next fragment. It does
     * not touch actionIndex, which the success callback in transFragment advances.
     */
    public void setFragmentIndex(int index) {
        Log.d(TAG, "set next ActionIndex index: " + index);
        fragmentIndex = index;
    }

    public OrderInfo getTaskInfo() {
        return mTask;
    }

    public void setOnNextActionListener(OnNextActionListener l) {
        mListener = l;
    }

    /**
     *获取下一个Fragment
     */
    public BaseExecuteFragment getActionFragment() {
        Log.d(TAG, "get next actionIndex: " + actionIndex+", fragmentIndex: "+fragmentIndex);
        // Codes 1 and 111 share the truck confirmation fragment. Code 99 gives the cost step, and
        // after it the finish fragment; any unknown code gives the finish fragment, so this never
        // returns null.
        if ((fragmentIndex == 1)||(fragmentIndex == 111)) {
            return new ConfirmTruckFragment();
        } else if (fragmentIndex == 2) {
            return new LoadingGoodsFragment();
        } else if (fragmentIndex == 3) {
            return new GoodsCheckFragment();
        } else if (fragmentIndex == 4) {
            return new WeighCheckFragment();
        } else if (fragmentIndex == 5) {
            return new PortNaviFragment();
        }else if(fragmentIndex == 16){
            return new WaitSureFragment();
        }else if(fragmentIndex == 17){
            return new PassHkFragment();
        }else if(fragmentIndex == 19){
            return new PassDlFragment();
        }else if(fragmentIndex == 21)
            return new ExecuteDischargeFragment();
        else if(fragmentIndex == 99){
            // The choice rests on mCurFragment, which transFragment updates only after this method
            // returns.
            return mCurFragment instanceof ExecuteCostFragment ? new ExecuteFinishFragment() : new ExecuteCostFragment();
        }else{
            return new ExecuteFinishFragment();
        }

    }

    /**
     * The viewer callbacks from here down have empty bodies except showError, which closes the
     * load dialog when the order lookup fails; otherwise only getOrderInfoSuccess changes the
     * screen in this activity.
     */
    @Override
    public void succeedAction() {

    }

    @Override
    public void showError(String msg) {
        // No step table or fragment is set up on this path; the screen keeps the layout without a
        // step fragment.
        mDialog.dismiss();
    }

    @Override
    public void getSendInfoSuccess(RspPassInfoDTO data) {
    }

    @Override
    public void getSendInfoFail() {

    }

    @Override
    public void showErrorUploadTip(String msg) {
    }

    @Override
    public void success() {
    }

    @Override
    public void showErrorMsg(String s) {

    }

    @Override
    public void succeedUploadPic() {
    }

    @Override
    public void getOrderInfoSuccess(final RspCOrderListDTO dto) {
        // Only the first order in the response list is read, here and below, so the list must have
        // at least one entry.
        Log.d("wdz","orderNum: "+dto.getOrderList().get(0).getOrderNum()+", state: "+dto.getOrderList().get(0).getExeState());

        // View and fragment work from the presenter callback is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mTask is reread from the local model, not built from the response; only the
                // execution state comes from the server.
                mTask = OrderModelImpl.getInstance().findOrderByOrderNo(orderNum);
                int orderType = mTask.getOrderType();
                orderState=dto.getOrderList().get(0).getExeState();
                Log.d(TAG, "orderNum:  " + orderNum + " get state frome server: actionIndex: " + actionIndex + ", orderState: " + orderState);
                mStepView.setVisibility(View.VISIBLE);
                // Also sets actionIndex, fragmentIndex and nextBtnTexts, which transFragment below
                // depends on.
                labels = initStepLabels(mUserType,orderType);
                mStepView.setLabels(labels);
                mStepView.setTotalStepSize(labels.length);
                Log.d(TAG, "behind actionIndex: " + actionIndex + ", orderState: " + orderState);

                // transFragment sets this position again and draws the view.
                mStepView.setDoingPosition(actionIndex);
                transFragment();
                // The load dialog opened in onCreate is dismissed here, or in showError.
                mDialog.dismiss();
            }
        });

    }


    /**
     * Rebuilds the step view from the reloaded local order and the stored orderState while keeping
     * the current step. It does not call transFragment, so the fragment on screen is left as it
     * is.
     */
    public void refresh() {
        // Saved because initStepLabels overwrites actionIndex from orderState. fragmentIndex and
        // nextBtnTexts are overwritten too and are not restored.
        refreshActionIndex = actionIndex;
        mTask = OrderModelImpl.getInstance().findOrderByOrderNo(orderNum);
        // mTask is reloaded first so a changed order type or isGB selects a different table.
        labels = initStepLabels(SharedPfUtil.getUserType(this),mTask.getOrderType());
        for(int i=0;i<labels.length;i++){
            Log.d("wdz",""+labels[i]);
        }
        // The step view is cleared and its root view added back before the new labels are set,
        // since the label count can differ between tables.
        mStepView.removeAllViews();
        mStepView.addRootView();
        mStepView.setLabels(labels);
        mStepView.setTotalStepSize(labels.length);
        Log.d(TAG, "11111 behind refreshActionIndex: " + refreshActionIndex + ", orderState: " + orderState);
        mStepView.setDoingPosition(refreshActionIndex);
        mStepView.setDoingPosition(refreshActionIndex).drawView();
        // Restores the saved step so a refresh does not move the flow.
        actionIndex = refreshActionIndex;
    }
}
