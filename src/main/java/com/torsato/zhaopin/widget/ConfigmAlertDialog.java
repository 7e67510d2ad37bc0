/*
 * Shows a dialog with a title and a single confirm button. The setters store the title and button
 * label, and onCreate copies them into the views once, so they must be set before the dialog is
 * first shown. Pressing the button runs the listener, if set, and dismisses the dialog.
 */
package com.torsato.zhaopin.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torsato.zhaopin.R;

/**
 * <p>Description: 确定框 </p>
 */
public class ConfigmAlertDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String okBtnStr;
    private String cancelText;

    private TextView titleTxv;
    private Button configmBtn;

    private OkListener listener;

    public ConfigmAlertDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_configm);
        titleTxv = findViewById(R.id.alert_dialog_title);
        // A null or empty title or label keeps the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            titleTxv.setText(title);
        }

        configmBtn = findViewById(R.id.configm);
        if (!TextUtils.isEmpty(okBtnStr)) {
            configmBtn.setText(okBtnStr);
        }
        configmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm id is handled. The listener runs before dismissal, and the dialog
        // closes even with no listener.
        switch (v.getId()) {
            case R.id.configm:
                if (listener != null) {
                    listener.onClick();
                }
                dismiss();
                break;
        }

    }

    /**
     * This overloads rather than overrides Dialog.setTitle, so a call with a String only stores
     * the text.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setOkBtnStr(String okBtnStr) {
        this.okBtnStr = okBtnStr;
    }

    public void setListener(OkListener listener) {
        this.listener = listener;
    }

    public interface OkListener {
        void onClick();
    }

    public interface CancelListener {
        void onClick();
    }
}
