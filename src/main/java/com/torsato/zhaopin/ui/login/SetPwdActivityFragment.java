/*
 * Collects a password, its confirmation and a name, checks them, and sends a registration request
 * through the presenter, using the phone number and SMS code carried in the host activity's
 * intent. The inherited myTextChageListener is attached to both password fields, and textChanged
 * marks the submit button selected only while both fields are non-empty. A click on the button
 * passes through viewOnClick and checkInput before presenter.register runs and the loading dialog
 * appears. registerCallBack closes that dialog and, on success, offers a way to LoginActivity.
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

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.mvp.presenter.RegisterPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.RegisterPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.RegisterViewer;
import com.torsato.zhaopin.net.ResponseDTO;
import com.torsato.zhaopin.net.rsp.RspLoginDTO;
import com.torsato.zhaopin.ui.UserTypeFragment;
import com.torsato.zhaopin.utils.StringUtil;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.utils.WidgetUtil;
import com.torsato.zhaopin.widget.ConfigmAlertDialog;
import com.torsato.zhaopin.widget.LoadDialog;

public class SetPwdActivityFragment extends UserTypeFragment implements RegisterViewer {

    private EditText pwdEdt;
    private EditText configmEdt;
    private Button nextBtn;
    private RegisterPresenter presenter;
    private LoadDialog loadDialog;
    private EditText nameView;

    public SetPwdActivityFragment() {
        // Two images for the inherited user-type pager; onSubPageSelected maps position 0 to the
        // dispatch description and position 1 to the self-employed one, in the same order.
        userImgIds = new int[]{
                R.mipmap.dispatch,
                R.mipmap.employed,
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_pwd, container, false);
        initView(view);
        return view;
    }

    private void showLoadDialog() {
        if (loadDialog == null)
            loadDialog = new LoadDialog(getContext());
        loadDialog.show();
    }

    private void initView(View view) {
        presenter = new RegisterPresenterImpl(getContext(), this);
        // Both fields have the id login_pwd inside different included layouts, so each lookup
        // first finds its own container; a direct view.findViewById(R.id.login_pwd) would return
        // the same field twice.
        pwdEdt = view.findViewById(R.id.login_pwd_layout).findViewById(R.id.login_pwd);
        configmEdt = view.findViewById(R.id.login_pwd_configm_layout).findViewById(R.id.login_pwd);
        pwdEdt.addTextChangedListener(myTextChageListener);
        configmEdt.addTextChangedListener(myTextChageListener);

        nextBtn = view.findViewById(R.id.configm);

        nextBtn.setOnClickListener(onClickListener);
        nameView = view.findViewById(R.id.input_name);
    }

    @Override
    protected void onSubPageSelected(int position) {
        // Any position other than 0 or 1 leaves the description text unchanged.
        switch (position) {
            case 0:
                typeDesTxv.setText(R.string.user_type_dispatch_register);
                break;
            case 1:
                typeDesTxv.setText(R.string.user_type_self_employed_register);
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error shows at a
     * time: password format, then an exact match of the confirmation, then a non-empty name. The
     * name error is a toast rather than a field error.
     */
    private boolean checkInput() {
        if (!StringUtil.isPassword(pwdEdt.getText().toString())) {
            WidgetUtil.showError(pwdEdt, R.string.pwd_error);
            return false;
        }
        // The comparison is an exact String.equals, so "abc1" and "abc1 " with a trailing space do
        // not match.
        if (!configmEdt.getText().toString().equals(pwdEdt.getText().toString())) {
            WidgetUtil.showError(configmEdt, R.string.pwd_configm_error);
            return false;
        }
        if (TextUtils.isEmpty(nameView.getText().toString())) {
            ToastUtil.showLong(getActivity(), "请输入完整信息");
            return false;
        }
        return true;
    }

    @Override
    protected void viewOnClick(View view) {
        super.viewOnClick(view);
        switch (view.getId()) {
            case R.id.configm:
                if (checkInput()) {
                    // The SMS code and phone number come from the host activity's intent extras;
                    // if an extra is missing, null is passed on to register.
                    String code = getActivity().getIntent().getStringExtra(SetPwdActivity.SMS_CODE_KEY);
                    String phone = getActivity().getIntent().getStringExtra(SetPwdActivity.PHONE_KEY);
                    String name = nameView.getText().toString();
                    presenter.register(phone, pwdEdt.getText().toString(), code, RspLoginDTO.USER_TYPE_ZHAOPIN, name);
                    // The dialog opens after the request starts; registerCallBack dismisses it if
                    // it exists.
                    showLoadDialog();
                }
                break;
        }
    }

    @Override
    public void textChanged() {
        // This only changes the button's selected state; the click handler still enforces
        // checkInput on its own.
        if (TextUtils.isEmpty(pwdEdt.getText()) || TextUtils.isEmpty(configmEdt.getText())) {
            nextBtn.setSelected(false);
        } else {
            nextBtn.setSelected(true);
        }
    }

    @Override
    public void registerCallBack(ResponseDTO response, boolean success) {
        // A failed registration only closes the dialog; nothing else is shown from here.
        if (loadDialog != null)
            loadDialog.dismiss();
        if (success) {
            ConfigmAlertDialog dialog = new ConfigmAlertDialog(getActivity());
            dialog.setOkBtnStr(getString(R.string.sure));
            dialog.setTitle(getString(R.string.register_success));
            dialog.setListener(new ConfigmAlertDialog.OkListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent();
                    // LoginActivity is started on top; this activity is not finished.
                    intent.setClass(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            dialog.show();
        }
    }
}
