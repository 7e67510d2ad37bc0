package com.torsato.zhaopin.ui.graporder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.torsato.zhaopin.R;

/**
 * 查车纸示例图，点击关闭
 */
public class ShowPhotoDialog extends Dialog {

    public ShowPhotoDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_photo);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.show_photo_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
