/*
 * Lets the user set a new password after SMS verification. It checks the two password fields,
 * reads the code and account from the host activity's intent extras, and asks a
 * ReSetPwdPresenterImpl to reset the password. The presenter answers through callBack, which
 * dismisses the load dialog. On success callBack opens LoginActivity, finishes the host and posts
 * LoginStateMsg(false). A shared TextWatcher marks the confirm button selected only while both
 * fields hold text.
 */
package com.torsato.zhaopin.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.mvp.presenter.ReSetPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.ReSetPwdPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.ReSetPwdViewer;
import com.torsato.zhaopin.net.ResponseDTO;
import com.torsato.zhaopin.ui.dto.LoginStateMsg;
import com.torsato.zhaopin.utils.StringUtil;
import com.torsato.zhaopin.utils.WidgetUtil;
import com.torsato.zhaopin.widget.LoadDialog;

import org.greenrobot.eventbus.EventBus;

public class ReSetPwdActivityFragment extends Fragment implements ReSetPwdViewer ,View.OnClickListener{
    private EditText pwdEdt,configmEdt;
    private Button nextBtn;
    private ReSetPresenter presenter;
    private LoadDialog loadDialog;
    public ReSetPwdActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_pwd, container, false);
        initView(view);
        return view;
    }

    /**
     * Creates the dialog on first use and reuses it on later clicks.
     */
    private void showLoadDialog(){
        if(loadDialog==null){
            loadDialog = new LoadDialog(getContext());
        }
        loadDialog.show();
    }
    private void initView(View view){
        presenter = new ReSetPwdPresenterImpl(getContext(),this);
        // Both layouts contain a field with the same id, login_pwd, so each lookup is scoped to
        // its own container to get two separate fields.
        pwdEdt = view.findViewById(R.id.login_pwd_layout).findViewById(R.id.login_pwd);
        configmEdt = view.findViewById(R.id.login_pwd_configm_layout).findViewById(R.id.login_pwd);
        pwdEdt.addTextChangedListener(myTextChageListener);
        configmEdt.addTextChangedListener(myTextChageListener);
        nextBtn = view.findViewById(R.id.configm);
        nextBtn.setOnClickListener(this);
    }

    /**
     * The first field must pass StringUtil.isPassword, and then the second must match it exactly.
     * For example, a valid password with a confirmation that differs in one character shows
     * pwd_configm_error on the confirmation field.
     */
    private boolean  checkInput(){
        if(!StringUtil.isPassword(pwdEdt.getText().toString())){
            WidgetUtil.showError(pwdEdt,R.string.pwd_error);
            return  false;
        }
        if(!configmEdt.getText().toString().equals(pwdEdt.getText().toString())){
            WidgetUtil.showError(configmEdt,R.string.pwd_configm_error);
            return  false;
        }
        return true;
    }
    protected TextWatcher myTextChageListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            textChanged();
        }
    };


    public void textChanged() {
        if (!TextUtils.isEmpty(pwdEdt.getText())
                && !TextUtils.isEmpty(configmEdt.getText())) {
            nextBtn.setSelected(true);
        } else {
            nextBtn.setSelected(false);
        }
    }
    @Override
    public void onClick(View v) {
        // The confirm button is the only view registered with this listener, so the view id is not
        // checked.
        if(!checkInput()){
            return;
        }
        // The extras come from the intent that started the host activity. If they are absent,
        // these values are null and are passed to the presenter unchanged.
        String smsCode = getActivity().getIntent().getStringExtra(ReSetPwdActivity.SMS_CODE_KEY);
        String phone = getActivity().getIntent().getStringExtra(ReSetPwdActivity.PHONE_KEY);
        presenter.reSetPwd(phone,pwdEdt.getText().toString(),smsCode);
        showLoadDialog();
    }

    @Override
    public void callBack(ResponseDTO responseDTO, boolean success) {
        if(loadDialog!=null){
            loadDialog.dismiss();
        }
        // On failure the user stays on this screen and the fields keep their text.
        if(success) {
            Intent intent = new Intent();
            intent.setClass(getContext(),LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
            EventBus.getDefault().post(new LoginStateMsg(false));
        }
    }
}
