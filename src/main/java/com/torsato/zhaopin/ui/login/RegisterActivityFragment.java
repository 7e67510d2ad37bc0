/*
 * First registration step, built on UserTypeFragment with two user-type pages. It takes a phone
 * number and an SMS code and lets an SmsCodeEdt verify the code. On success it opens
 * SetPwdActivity with the code and an account built from the spinner type plus the number.
 * viewOnClick handles the next button: it checks that both fields are non-empty, gives the spinner
 * selection to the widget, then calls checkSms. Switching pages only changes the description text.
 */
package com.torsato.zhaopin.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.comon.AccountManager;
import com.torsato.zhaopin.mvp.viewer.SmsCheckViewer;
import com.torsato.zhaopin.ui.UserTypeFragment;
import com.torsato.zhaopin.utils.WidgetUtil;
import com.torsato.zhaopin.widget.SmsCodeEdt;

public class RegisterActivityFragment extends UserTypeFragment implements SmsCheckViewer{
    private Spinner spinner;
    private EditText userNameEdt;
    private EditText smsEdt;
    private int type=0;//0派遣1自由人
    private Button nextBtn;
    private SmsCodeEdt smsCodeEdt;
    public RegisterActivityFragment() {
        // Two image ids, matching the two positions that onSubPageSelected handles.
        userImgIds = new int[]{R.mipmap.dispatch,R.mipmap.employed};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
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
        nextBtn.setOnClickListener(onClickListener);
        smsCodeEdt = view.findViewById(R.id.login_sms_layout);
        smsCodeEdt.setPhoneEdt(userNameEdt);
        smsCodeEdt.setSmsListener(new SmsCodeEdt.SmsListener() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent();
                intent.setClass(getContext(), SetPwdActivity.class);
                intent.putExtra(SetPwdActivity.SMS_CODE_KEY,smsEdt.getText().toString());
                // The fields are read when verification succeeds, so their latest contents are
                // what SetPwdActivity receives.
                intent.putExtra(SetPwdActivity.PHONE_KEY,AccountManager.getAccount((String) spinner.getSelectedItem(),userNameEdt.getText().toString()));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onSubPageSelected(int position) {
        // Any position other than 0 or 1 leaves the description unchanged.
        switch (position){
            case 0:
                typeDesTxv.setText(R.string.user_type_dispatch_register);
                break;
            case 1:
                typeDesTxv.setText(R.string.user_type_self_employed_register);
                break;
        }
    }

    /**
     * Only checks that the fields are not empty, unlike the fixed 11 and 6 lengths in
     * FindPwdFragment. For example, a 5-character number passes here.
     */
    private boolean checkInput(){
        if(TextUtils.isEmpty(userNameEdt.getText())){
            WidgetUtil.showError(userNameEdt,R.string.username_input_error);
            return false;
        }
        if(TextUtils.isEmpty(smsEdt.getText())){
            WidgetUtil.showError(smsEdt,R.string.sms_error);
            return false;
        }
        return true;
    }


    @Override
    protected void viewOnClick(View v) {
        super.viewOnClick(v);
        switch (v.getId()){
            case R.id.next:
                if(!checkInput()){
                    return;
                }
                smsCodeEdt.setPhoneType((String) spinner.getSelectedItem());
                smsCodeEdt.checkSms();

                break;
        }
    }

    /**
     * Does nothing. The next screen is opened by the SmsListener set in initView instead.
     */
    @Override
    public void checkSmsCodeCallBack(boolean isCorrect, String phone) {

    }
    @Override
    public void textChanged() {
        // Selection only marks the button. Clicks are still handled, and checkInput still checks
        // them.
        if (!TextUtils.isEmpty(userNameEdt.getText())
                && !TextUtils.isEmpty(smsEdt.getText())) {
            nextBtn.setSelected(true);
        } else {
            nextBtn.setSelected(false);
        }
    }

}
