/*
 * Takes a phone number and a six-digit SMS code, then leaves the code check to an SmsCodeEdt
 * widget. When that widget reports success, it opens ReSetPwdActivity with the code and an account
 * built from the spinner's selected type plus the number. Both edit texts share one TextWatcher,
 * which marks the next button only while both fields hold text. A click on next first runs the
 * length checks, then gives the current spinner selection to the widget and only then calls
 * checkSms.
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
import android.widget.Spinner;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.comon.AccountManager;
import com.torsato.zhaopin.utils.WidgetUtil;
import com.torsato.zhaopin.widget.SmsCodeEdt;

public class FindPwdFragment extends Fragment implements View.OnClickListener {
    private Spinner spinner;
    private EditText userNameEdt;
    private EditText smsEdt;
    private Button nextBtn;
    private SmsCodeEdt smsCodeEdt;
    public FindPwdFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_findpwd, container, false);
        initView(view);
        return view;
    }

    private void initView(View view){
        spinner = view.findViewById(R.id.phont_type);
        userNameEdt = view.findViewById(R.id.login_username);
        userNameEdt.addTextChangedListener(myTextChageListener);
        smsEdt = view.findViewById(R.id.login_smscode);
        smsEdt.addTextChangedListener(myTextChageListener);
        nextBtn = view.findViewById(R.id.next);
        nextBtn.setOnClickListener(this);
        smsCodeEdt = view.findViewById(R.id.login_sms_layout);
        // Hands the phone field to the widget, which onClick later asks to check the code.
        smsCodeEdt.setPhoneEdt(userNameEdt);
        smsCodeEdt.setSmsListener(new SmsCodeEdt.SmsListener() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent();
                intent.setClass(getContext(), ReSetPwdActivity.class);
                // The fields are read when the listener fires, not when it is set, so
                // ReSetPwdActivity gets whatever the fields hold at success time.
                intent.putExtra(ReSetPwdActivity.SMS_CODE_KEY,smsEdt.getText().toString());
                intent.putExtra(ReSetPwdActivity.PHONE_KEY,AccountManager.getAccount((String) spinner.getSelectedItem(),userNameEdt.getText().toString()));

                startActivity(intent);
            }
        });
    }

    /**
     * Requires exactly 11 characters in the number and exactly 6 in the code. For example, a
     * 10-character number shows username_input_error on that field and returns false before the
     * code is looked at.
     */
    private boolean checkInput(){
        if(userNameEdt.getText().length()!=11){
            WidgetUtil.showError(userNameEdt,R.string.username_input_error);
            return false;
        }
        if(smsEdt.getText().length()!=6){
            WidgetUtil.showError(smsEdt,R.string.sms_error);
            return false;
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

    /**
     * Selected state only marks the button. It stays clickable either way, and checkInput still
     * guards the click.
     */
    public void textChanged() {
        if (!TextUtils.isEmpty(userNameEdt.getText())
                && !TextUtils.isEmpty(smsEdt.getText())) {
            nextBtn.setSelected(true);
        } else {
            nextBtn.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.next) {
            if(!checkInput()){
                return;
            }
            smsCodeEdt.setPhoneType((String) spinner.getSelectedItem());
            smsCodeEdt.checkSms();
        }
    }
}
