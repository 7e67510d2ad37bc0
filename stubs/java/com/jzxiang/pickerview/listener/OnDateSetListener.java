// Small working replacement of jzxiang's picker listener (com.jzxiang:pickerview).
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    /**
     * @param timePickerView the dialog that was confirmed
     * @param millseconds the chosen time, in milliseconds since the epoch
     */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
