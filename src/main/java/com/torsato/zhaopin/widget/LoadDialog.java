package com.torsato.zhaopin.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.torsato.zhaopin.R;

/**
 * <p>Description: 加载框 </p>
 * Shows a spinner while a request runs. The back key closes it, a touch outside does not.
 */
public class LoadDialog extends Dialog {

    public LoadDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_load);
        setCanceledOnTouchOutside(false);
    }
}
