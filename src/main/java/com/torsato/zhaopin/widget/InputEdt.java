package com.torsato.zhaopin.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * @desc 输入框
 * A plain EditText used by the execute steps; the layouts set its hint and input type.
 */
public class InputEdt extends AppCompatEditText {

    public InputEdt(Context context) {
        super(context);
    }

    public InputEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputEdt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
