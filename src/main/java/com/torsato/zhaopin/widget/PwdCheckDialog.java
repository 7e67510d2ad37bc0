/*
 * Asks for the current password and checks it locally against the stored user record before a
 * protected action goes ahead. The login name kept in shared preferences picks the record through
 * UserInfoModelImpl. The comparison uses StringUtil's lowercase hex MD5, so the stored value must
 * be in that same form.
 */
package com.torsato.zhaopin.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.UserInfo;
import com.torsato.zhaopin.mvp.model.impl.UserInfoModelImpl;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.utils.StringUtil;
import com.torsato.zhaopin.utils.ToastUtil;

/**
 * <p>Description: 验证当前密码 </p>
 * Compares md5 of the input with the password stored for the login name at login or register.
 * A match closes the dialog and runs the OK listener; anything else shows a toast and keeps it
 * open.
 */
public class PwdCheckDialog extends Dialog implements View.OnClickListener {

    private EditText pwdEdt;

    private OkListener listener;

    public PwdCheckDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pwd_check);
        pwdEdt = findViewById(R.id.pwd_check_edt);
        findViewById(R.id.cancle).setOnClickListener(this);
        findViewById(R.id.configm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                dismiss();
                break;
            case R.id.configm:
                String pwd = pwdEdt.getText().toString();
                // Empty input stops here with a prompt, before any user lookup happens.
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showShort(getContext(), "请输入当前密码");
                    return;
                }
                UserInfo userInfo = UserInfoModelImpl.getInstance()
                        .findByUserName(SharedPfUtil.getLoginName(getContext()));
                // A missing user record and a wrong password give the same error toast. equals is
                // called on the computed hash, so a null stored password counts as a mismatch
                // instead of throwing.
                if (userInfo != null && StringUtil.md5(pwd).equals(userInfo.getApp_password())) {
                    // On success the dialog closes first and then the listener runs; with no
                    // listener it only closes.
                    dismiss();
                    if (listener != null) {
                        listener.onClick();
                    }
                } else {
                    ToastUtil.showShort(getContext(), R.string.rsp_code_pwd_error);
                }
                break;
        }
    }

    public void setListener(OkListener listener) {
        this.listener = listener;
    }

    public interface OkListener {
        void onClick();
    }
}
