/*
 * Login form built on UserTypeFragment. It checks an 11-character number and a password, shows a
 * LoadDialog, and asks a LoginPresenterImpl to log in; the presenter reports back through
 * loginCallBack. The login button starts disabled and only the agreement checkbox enables it. The
 * xieyi and yinsi links open dialogs whose text is read from asset files as UTF-8. The overridden
 * viewOnClick handles, by id, the views registered with the inherited onClickListener. The
 * textChanged override marks the button while both fields hold text. On a successful callback it
 * stores a user type, opens MainActivity, posts a LoginStateMsg and finishes the host activity.
 */
package com.torsato.zhaopin.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.comon.AccountManager;
import com.torsato.zhaopin.mvp.presenter.LoginPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.LoginPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.LoginViewer;
import com.torsato.zhaopin.net.ResponseDTO;
import com.torsato.zhaopin.net.rsp.RspLoginDTO;
import com.torsato.zhaopin.ui.MainActivity;
import com.torsato.zhaopin.ui.UserTypeFragment;
import com.torsato.zhaopin.ui.dto.LoginStateMsg;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.utils.WidgetUtil;
import com.torsato.zhaopin.widget.ConfigmAlertDialog;
import com.torsato.zhaopin.widget.LoadDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;

public class LoginActivityFragment extends UserTypeFragment implements LoginViewer {
    /**
     * Built in onCreateView with this fragment as its LoginViewer, so results return through
     * loginCallBack.
     */
    private LoginPresenter presenter;
    private EditText userNameEdt;
    private EditText pwdEdt;
    private Button loginBtn;
    private TextView registerTxv;
    private CheckBox checkBox;
    private TextView fogetTxv;
    private Spinner spinner;
    /**
     * Created on the first login click and reused after that; loginCallBack dismisses it only if
     * it exists.
     */
    private LoadDialog loadDialog;
    /**
     * Set to USER_TYPE_ZHAOPIN on each login click and saved to the lock preferences under type.
     */
    private int loginType;
    private TextView xieyiView,yinsiView;
    String dialogTitle;

    public LoginActivityFragment() {
        // Four image ids, matching the four positions that onSubPageSelected handles.
        userImgIds = new int[]{R.mipmap.dispatch,R.mipmap.employed,R.mipmap.hongkang_driver,R.mipmap.driver};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // The presenter is built before initView, so it exists before any click can reach login.
        presenter = new LoginPresenterImpl(getContext(),this);
        initView(view);
        return view;
    }


    private void initView(View view) {
        spinner = view.findViewById(R.id.phont_type);
        fogetTxv = view.findViewById(R.id.login_forget_pwd);
        fogetTxv.setOnClickListener(onClickListener);
        registerTxv = view.findViewById(R.id.login_registered);
        registerTxv.setOnClickListener(onClickListener);
        userNameEdt = view.findViewById(R.id.login_username);
        userNameEdt.addTextChangedListener(myTextChageListener);
        pwdEdt = view.findViewById(R.id.login_pwd);
        pwdEdt.addTextChangedListener(myTextChageListener);
        loginBtn = view.findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(onClickListener);
        // The checkbox listener is the only place that enables this button. setSelected in
        // textChanged only marks it.
        loginBtn.setEnabled(false);

        checkBox = view.findViewById(R.id.checkBox1);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking the box disables login again, whatever the fields hold.
                loginBtn.setEnabled(isChecked);
            }
        });

        view.findViewById(R.id.tv_xieyi).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_yinsi).setOnClickListener(onClickListener);
    }

    @Override
    protected void onSubPageSelected(int position) {
        // Positions 0 and 1 show the register link and positions 2 and 3 hide it. Any other
        // position leaves it as it was.
        switch (position){
            case 0:
                registerTxv.setVisibility(View.VISIBLE);
                break;
            case 1:
                registerTxv.setVisibility(View.VISIBLE);
                break;
            case 2:
                registerTxv.setVisibility(View.GONE);
                break;
            case 3:
                registerTxv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A number other than 11 characters fails at once. Otherwise the result of WidgetUtil.checkPwd
     * is returned as is.
     */
    private boolean  checkInput(){

        if(userNameEdt.getText().length()!=11){
            WidgetUtil.showError(userNameEdt,R.string.username_input_error);
            return  false;
        }
        return WidgetUtil.checkPwd(pwdEdt,pwdEdt.getText().toString());
    }

    @Override
    protected void viewOnClick(View v) {
        super.viewOnClick(v);
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.login_btn:
                if(!checkInput()){
                    return;
                }
                if(loadDialog==null){
                    loadDialog = new LoadDialog(getContext());
                }
                // The dialog is shown before the request goes out, so loginCallBack has something
                // to dismiss.
                loadDialog.show();
                String loginphonetype = (String) spinner.getSelectedItem();
                // The type is fixed here; it is not taken from the selected page.
                loginType = RspLoginDTO.USER_TYPE_ZHAOPIN;
                // AccountManager combines the spinner's selected type with the typed number to
                // form the name given to the presenter.
                String name = AccountManager.getAccount(loginphonetype,userNameEdt.getText().toString());
                presenter.login(name,pwdEdt.getText().toString(), loginType);
                // The type is saved straight after login is requested and before any result, so it
                // is written even if login later fails. commit writes it synchronously.
                SharedPreferences sp = getActivity().getSharedPreferences("lock", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("type",loginType);
                editor.commit();

                break;
            case R.id.login_forget_pwd:
                intent.setClass(getContext(),FindPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.login_registered:
                intent.setClass(getContext(),RegisterActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_xieyi:
                // If the asset cannot be opened, initAssets returns null and the dialog body shows
                // no text.
                String content1 = initAssets("yhsyxy.txt");
                View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_xieyi_yinsi_style , null);
                TextView title = dialogView.findViewById(R.id.tv_title);
                TextView content = dialogView.findViewById(R.id.tv_content);
                title.setText(getContext().getText(R.string.xieyi));
                content.setText(content1);
                Dialog dialog = new AlertDialog.Builder(getActivity()).setView(dialogView).show();
                final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // The size is applied to the window after show() and fixed at 800 by 1200 pixels,
                // and the window background is made transparent.
                params.width= 800;
                params.height= 1200;
                dialog.getWindow().setAttributes(params);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                break;
            case R.id.tv_yinsi:
                // The same dialog as the case above, using yszc.txt and the privacy title.
                String content2 = initAssets("yszc.txt");
                View dialogView2 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_xieyi_yinsi_style , null);
                TextView title2 = dialogView2.findViewById(R.id.tv_title);
                TextView content3 = dialogView2.findViewById(R.id.tv_content);
                title2.setText(getContext().getText(R.string.privacy));
                content3.setText(content2);
                Dialog dialog2 = new AlertDialog.Builder(getActivity()).setView(dialogView2).show();
                final WindowManager.LayoutParams params2 = dialog2.getWindow().getAttributes();
                params2.width= 800;
                params2.height= 1200;
                dialog2.getWindow().setAttributes(params2);
                dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                break;
        }
    }

    /**
     * Returns the whole asset as text, or null if the asset cannot be opened; in that case the
     * error is only printed.
     */
    public String initAssets(String filename) {
        String fileString = null;
        try {
            fileString = getString(getContext().getAssets().open(filename));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return  fileString;
    }

    /**
     * Reads line by line and adds a newline after each line. For example, "a\r\nb" becomes
     * "a\nb\n", and an empty stream gives an empty string.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Sends handler a message whose what field is the given type. handler then shows its dialog on
     * the thread it was created on, not on this one.
     */
    private class WorkThread extends Thread {   //新建子线程
        int messageType;
        WorkThread(int type) {
            messageType = type;
        }

        @Override
        public void run() {
            Message message = new Message();
            message.what = messageType; //消息标志
            handler.sendMessage(message);
        }
    }

    /**
     * The message content is ignored. Any message clears the stored login name and shows a
     * one-button dialog titled dialogTitle that just closes itself.
     */
    private Handler handler = new Handler() {  //主线程(UI线程)，创建时自动与其所在线程的Looper对象与消息队列绑定
        public void handleMessage(Message msg) {
            SharedPfUtil.putLoginName(getContext(),"");
            final ConfigmAlertDialog dialog = new ConfigmAlertDialog(getActivity());
            dialog.setTitle(dialogTitle);
            dialog.setOkBtnStr(getString(R.string.confim));
            dialog.setListener(new ConfigmAlertDialog.OkListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    };

    @Override
    public void textChanged() {
        // Only marks the button; whether it can be clicked still depends on the checkbox.
        if (!TextUtils.isEmpty(userNameEdt.getText())
                && !TextUtils.isEmpty(pwdEdt.getText())) {
            loginBtn.setSelected(true);
        } else {
            loginBtn.setSelected(false);
        }
    }

    @Override
    public void loginCallBack(ResponseDTO responseDTO, boolean success) {
        if(loadDialog!=null){
            loadDialog.dismiss();
        }
        // Assumes getData() is an RspLoginDTO; a user type of 0 returns silently even when success
        // is true. A failure without data (not a 200) returns here too.
        RspLoginDTO rspLoginDTO = (RspLoginDTO) responseDTO.getData();

        if(rspLoginDTO == null || rspLoginDTO.getUType()==0){
            return;
        }
        if(success) {
            Intent intent = new Intent();
            intent.setClass(getContext(),MainActivity.class);
            // Stores USER_TYPE_DISPATCH as the user type, not the loginType that was sent with the
            // request.
            SharedPfUtil.putUserType(getContext(), RspLoginDTO.USER_TYPE_DISPATCH);
            startActivity(intent);
            EventBus.getDefault().post(new LoginStateMsg(true));
            getActivity().finish();
        }
    }
}
