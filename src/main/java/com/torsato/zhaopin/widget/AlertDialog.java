/*
 * Shows a dialog with a title, a confirm button and a cancel button. Callers set the strings and
 * listeners before the dialog is first shown, because onCreate copies the strings into the views
 * only once. A null or empty string keeps the layout's own text. Either button runs its listener,
 * if one is set, and then dismisses the dialog.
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

public class AlertDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String okBtnStr;
    private String cancelText;

    private TextView titleTxv;
    private Button configmBtn;
    private Button cancleBtn;

    private OkListener listener;
    private CancelListener cancleListener;

    public AlertDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);
        titleTxv = findViewById(R.id.title_txv);
        // Text set after the dialog is created never reaches the view, because only this step
        // reads the field.
        if (!TextUtils.isEmpty(title)) {
            titleTxv.setText(title);
        }

        cancleBtn = findViewById(R.id.cancle);
        if (!TextUtils.isEmpty(cancelText)) {
            cancleBtn.setText(cancelText);
        }
        cancleBtn.setOnClickListener(this);

        configmBtn = findViewById(R.id.configm);
        if (!TextUtils.isEmpty(okBtnStr)) {
            configmBtn.setText(okBtnStr);
        }
        configmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id, and any other id is ignored. In both cases the listener
        // runs first, and the dialog closes even when no listener is set.
        switch (v.getId()) {
            case R.id.cancle:
                if (cancleListener != null) {
                    cancleListener.onClick();
                }
                dismiss();
                break;
            case R.id.configm:
                if (listener != null) {
                    listener.onClick();
                }
                dismiss();
                break;
        }

    }

    /**
     * A String argument resolves to this overload rather than Dialog's setTitle(CharSequence), so
     * it only stores the text for onCreate.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setOkBtnStr(String okBtnStr) {
        this.okBtnStr = okBtnStr;
    }

    public void setCancleBtnStr(String cancelBtnStr) {
        this.cancelText = cancelBtnStr;
    }

    public void setCancleListener(CancelListener cancleListener) {
        this.cancleListener = cancleListener;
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
