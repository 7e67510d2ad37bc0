/*
 * Builds the profile tab: entries that open screens, dialogs or a chat app, the stored
 * order-taking state, and the logged-in user's name and auth status. When a login name is stored,
 * initView asks the auth presenter for auth info. getAuthInfoCallback stores the status in
 * authStatus, and showStateAlertDialog turns it into status text and, for unfinished states, an
 * alert. The not-authenticated and failed alerts share one listener that opens
 * DispatchWelcomeActivity.
 */
package com.torsato.zhaopin.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.AuthInfo;
import com.torsato.zhaopin.mvp.presenter.AuthPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.AuthPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.AuthViewer;
import com.torsato.zhaopin.ui.MyPlacard.MyPlacardActivity;
import com.torsato.zhaopin.ui.auth.DispatchWelcomeActivity;
import com.torsato.zhaopin.ui.dispatchactive.DispatchActiveActivity;
import com.torsato.zhaopin.ui.login.LoginActivity;
import com.torsato.zhaopin.ui.placeorder.PlaceOrderActivity;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.widget.AlertDialog;
import com.torsato.zhaopin.widget.LangSelectDialog;
import com.torsato.zhaopin.widget.TaskSelectDialog;

public class MineFragment extends Fragment implements View.OnClickListener
        ,AuthViewer{

    /**
     * Last auth status received. It starts at 0 and only getAuthInfoCallback changes it.
     */
    private int authStatus=0;
    private TextView my_usernameView;
    private TextView authStatusView,statusView;//认证状体
    private AuthInfo authInfo;
    private AuthPresenter authPresenter;
    private TextView taskStateView;
    /**
     * Shared by the not-authenticated and failed alerts. Their OK button opens
     * DispatchWelcomeActivity.
     */
    private AlertDialog.OkListener alertDialogListener=new AlertDialog.OkListener() {
        @Override
        public void onClick() {
            gotoActivity(DispatchWelcomeActivity.class);
        }
    };
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_mine,container,false);
        initView(view);
        return view;
    }

    private void initView(View view){
        view.findViewById(R.id.mine_login).setOnClickListener(this);//登录
        view.findViewById(R.id.mine_placard).setOnClickListener(this);//我的牌照
        view.findViewById(R.id.mine_info).setOnClickListener(this);//我的信息
        view.findViewById(R.id.mine_set).setOnClickListener(this);//设置
        view.findViewById(R.id.mine_orders).setOnClickListener(this);//我的订单
        view.findViewById(R.id.mine_dispatch).setOnClickListener(this);//调度中心
        taskStateView = view.findViewById(R.id.mine_task_state);//接单状态
        // A stored true shows the qiangdan text and false shows the xiuxi text.
        taskStateView.setText(SharedPfUtil.getTaskState(getContext()) ? R.string.qiangdan : R.string.xiuxi);
        taskStateView.setOnClickListener(this);
        view.findViewById(R.id.mine_about).setOnClickListener(this);//关于
        view.findViewById(R.id.mine_lan).setOnClickListener(this);//语言
        view.findViewById(R.id.mine_server).setOnClickListener(this);//在线客服

        // statusView keeps the textView3 view, which also shows the auth status; my_usernameView is
        // rebound to my_username on the next line.
        statusView=my_usernameView=view.findViewById(R.id.textView3);
        authStatusView=statusView;
        my_usernameView = view.findViewById(R.id.my_username);
        //设置用户基本信息
        String loginName=SharedPfUtil.getLoginName(getContext());
        // An empty stored name counts as logged out: the name and status views keep their layout
        // text, no auth request is made, and authPresenter stays null.
        if(!loginName.equals("")){
            my_usernameView.setText(loginName);
            statusView.setText(getText(R.string.logined));
            authPresenter=new AuthPresenterImpl(getContext(),this);
            authPresenter.getAuthInfo();
        }
    }

    /**
     * Checks the status in a fixed order. Not authenticated and failed each show an alert with an
     * act-now button; under review shows an alert without a listener. Each of these three returns
     * false. Passed sets the pass text and returns true. Any value matching none of the constants
     * also returns true and leaves the logged-in text in place.
     */
    private boolean showStateAlertDialog(){
        AlertDialog alertDialog = new AlertDialog(getContext());
        if(authStatus == AuthInfo.AUTH_STATUS_NOT ){
            alertDialog.setTitle(getString(R.string.not_auth_alert));
            alertDialog.setOkBtnStr(getString(R.string.auth_now));
            alertDialog.setListener(alertDialogListener);
            alertDialog.show();
            authStatusView.setText(getString(R.string.not_auth_alert));
            return false;
        }
        if(authStatus == AuthInfo.AUTH_STATUS_ERROR){
            alertDialog.setTitle(getString(R.string.auth_error_alert));
            alertDialog.setOkBtnStr(getString(R.string.auth_now));
            alertDialog.setListener(alertDialogListener);
            alertDialog.show();
            authStatusView.setText(getString(R.string.auth_error_alert));
            return false;
        }
        if(authStatus == AuthInfo.AUTH_STATUS_ING){
            alertDialog.setTitle(getString(R.string.authing_alert));
            alertDialog.show();
            authStatusView.setText(getString(R.string.authing_alert));
            return false;
        }
        if(authStatus == AuthInfo.AUTH_STATUS_ED){
            authStatusView.setText(getString(R.string.auth_pass));
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mine_login:
                startActivity(new Intent(getContext(),LoginActivity.class));
                break;
            case R.id.mine_placard:
                startActivity(new Intent(getContext(),MyPlacardActivity.class));
                break;
            case R.id.mine_info:
                startActivity(new Intent(getContext(),MyInfoActivity.class));
                break;
            case R.id.mine_set:
                startActivity(new Intent(getContext(),SetActivity.class));
                break;
            case R.id.mine_orders:
                startActivity(new Intent(getContext(),PlaceOrderActivity.class));
                break;
            case R.id.mine_dispatch:
                startActivity(new Intent(getContext(),DispatchActiveActivity.class));
                break;
            case R.id.mine_task_state:
                // The dialog is given the state view itself, not just the current value.
                new TaskSelectDialog(getContext(),taskStateView).show();
                break;
            case R.id.mine_about:
                startActivity(new Intent(getContext(),AboutActivity.class));
                break;
            case R.id.mine_lan:
                new LangSelectDialog(getContext()).show();
                break;
            case R.id.mine_server:
                goToQQ("123456789");
                break;
        }
    }

    /**
     * If the package checked below is installed, this opens a chat with the given account through
     * a view intent on a chat URI built from it. Otherwise it shows a toast from
     * R.string.qq_check.
     */
    public void goToQQ(String qq) {

        if (checkApkExist(getContext(), "com.tencent.mobileqq")) {
            String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
        } else {
            String qqCheck = getResources().getString(R.string.qq_check);
            Toast.makeText(getContext(), qqCheck, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns false for a null or empty name without asking the package manager.
     * GET_UNINSTALLED_PACKAGES also matches apps that were removed but kept their data. A
     * NameNotFoundException means the package is absent.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the given activity class with a plain intent. The shared alert listener uses it.
     */
    private void gotoActivity(Class activity){
        Intent intent = new Intent(getContext(),activity);
        startActivity(intent);
    }

    @Override
    public void uploadAuthSuccess() {

    }

    @Override
    public void uploadAuthError() {

    }

    @Override
    public void getAuthInfoCallback(AuthInfo authInfo) {
        // An answer reaching a fragment no longer shown (tab left, screen recreated) is dropped.
        if (!isAdded())
            return;
        // The status is kept in authStatus, which drives the text and any alert shown next.
        this.authInfo = authInfo;
        authStatus = authInfo.getAuthStatus();
        showStateAlertDialog();
    }


}
