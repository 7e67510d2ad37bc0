/*
 * Lets the user switch a stored boolean task state with two radio buttons, mirrors the choice into
 * a status TextView passed in by the caller, and closes itself after each pick.
 */
package com.torsato.zhaopin.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.utils.SharedPfUtil;

public class TaskSelectDialog extends Dialog  {

    private RadioGroup radioGroup;
    private TextView statusTxv;

    public TaskSelectDialog(@NonNull Context context, TextView statusTxv) {
        super(context, R.style.loading_dialog);
        this.statusTxv = statusTxv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_select);

        radioGroup = findViewById(R.id.title_txv);
        // The saved state preselects a button before the listener is attached, so this initial
        // check neither writes the preference nor dismisses the dialog.
        if (SharedPfUtil.getTaskState(getContext())) {
            radioGroup.check(R.id.qiangdan);
        } else {
            radioGroup.check(R.id.xiuxi);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.qiangdan:
                        SharedPfUtil.setTaskState(getContext(), true);
                        break;
                    case R.id.xiuxi:
                        SharedPfUtil.setTaskState(getContext(), false);
                        break;
                }

                // The label is set from the preference as read back, so an id matching neither
                // button leaves the stored state alone but still refreshes the label and closes
                // the dialog.
                if (SharedPfUtil.getTaskState(getContext())) {
                    statusTxv.setText(R.string.qiangdan);
                } else {
                    statusTxv.setText(R.string.xiuxi);
                }
                dismiss();
            }
        });
    }
}
