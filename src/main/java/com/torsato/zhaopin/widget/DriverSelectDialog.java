/*
 * Lets the user choose between two drivers with a pair of radio buttons. The constructor keeps the
 * given list, and onCreate labels the buttons with the names of its first two items. Confirming
 * hands the same list back through the listener, while cancel only dismisses.
 */
package com.torsato.zhaopin.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.DriverItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * <p>Description: 司机选择 </p>
 */
public class DriverSelectDialog extends Dialog implements View.OnClickListener {

    private Button cancleBtn;
    private Button configmBtn;
    private RadioGroup radioGroup;
    private RadioButton oneRdb;
    private RadioButton towRdb;

    private OkListener listener;
    private ArrayList<DriverItem> picks;

    /**
     * The list must hold at least two items, or onCreate fails on get(1). It is kept, not copied,
     * so later reordering is visible to the caller.
     */
    public DriverSelectDialog(@NonNull Context context, ArrayList<DriverItem> picks) {
        super(context, R.style.loading_dialog);
        this.picks = picks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_driver_select);

        cancleBtn = findViewById(R.id.cancle);
        cancleBtn.setOnClickListener(this);
        configmBtn = findViewById(R.id.configm);
        configmBtn.setOnClickListener(this);
        radioGroup = findViewById(R.id.radiogroup);
        oneRdb = findViewById(R.id.one);
        oneRdb.setText(picks.get(0).getName());
        towRdb = findViewById(R.id.two);
        towRdb.setText(picks.get(1).getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                dismiss();
                break;
            case R.id.configm:
                // The listener gets the constructor's list with the checked driver first.
                if (towRdb.isChecked()) {
                    // For [A, B] with the second button checked, the list becomes [B, A]. If the
                    // first button or neither button is checked, it stays [A, B].
                    Collections.swap(picks, 0, 1);
                }
                if (listener != null) {
                    listener.onClick(picks);
                }
                dismiss();
                break;
        }

    }

    public void setListener(OkListener listener) {
        this.listener = listener;
    }

    public interface OkListener {
        void onClick(ArrayList<DriverItem> picks);
    }
}
