/*
 * Asks whether a picture should come from the camera or the album, and reports the choice through
 * a SelectListener. Every button, cancel included, dismisses the dialog first. Only camera and
 * album then call the listener, and only when one is set.
 */
package com.torsato.zhaopin.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.torsato.zhaopin.R;

/**
 * <p>Description: 选择图片来源 </p>
 * Camera or album. The dialog closes before the chosen callback runs.
 */
public class PhotoSelectDialog extends Dialog implements View.OnClickListener {

    private SelectListener listener;

    public PhotoSelectDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_select);
        findViewById(R.id.photo_camera).setOnClickListener(this);
        findViewById(R.id.photo_album).setOnClickListener(this);
        findViewById(R.id.cancle).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch means cancel needs no case of its own.
        dismiss();
        switch (v.getId()) {
            case R.id.photo_camera:
                if (listener != null) {
                    listener.onCameraClick();
                }
                break;
            case R.id.photo_album:
                if (listener != null) {
                    listener.onPhotoClick();
                }
                break;
        }
    }

    /**
     * The listener is read at click time, so it may be set before or after the dialog is shown.
     */
    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void onCameraClick();

        void onPhotoClick();
    }
}
