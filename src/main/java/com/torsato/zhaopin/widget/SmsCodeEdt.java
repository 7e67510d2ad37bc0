/*
 * Provides a code-input field with a "get code" button that asks a presenter to send an SMS code
 * to the number in a phone EditText owned by the host. The entered code is then verified through
 * the same presenter. The presenter replies through the two SmsCodeViewer callbacks, which close
 * the shared loading dialog, show errors on the fields, and either start a 60-second resend
 * countdown or notify the SmsListener. The host must call setPhoneEdt before the button is clicked
 * or checkSms runs, and setPhoneType before checkSms.
 */
package com.torsato.zhaopin.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.smssdk.OnSendMessageHandler;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.mvp.presenter.SmsCodePresenter;
import com.torsato.zhaopin.mvp.presenter.impl.SmsCodePresenterImpl;
import com.torsato.zhaopin.mvp.viewer.SmsCodeViewer;
import com.torsato.zhaopin.utils.WidgetUtil;

/**
 * 获取短信验证码组件
 */
public class SmsCodeEdt extends ConstraintLayout implements SmsCodeViewer, OnSendMessageHandler {
    private String TAG = SmsCodeEdt.class.getSimpleName();

    private EditText smsEdt;
    private TextView getSmsTxv;
	/**
	 * Not part of this layout: the host supplies it through setPhoneEdt, and both the click
	 * handler and checkSms read it.
	 */
	private EditText phoneEdt;
	private SmsCodePresenter presenter;
	/**
	 * Type code used only by checkSms; the send path reads the spinner's selection instead.
	 */
	private String phoneType;
	private LoadDialog loadDialog;
	private SmsListener smsListener;

    public SmsCodeEdt(Context context) {
        super(context);
        init();
    }

    public SmsCodeEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

	public SmsCodeEdt(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * The presenter's start and stop follow window attachment, so each attach is paired with one
	 * detach.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		presenter.onStart();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		presenter.onStop();
	}

	private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_smscode_edt, this, true);
        smsEdt = findViewById(R.id.login_smscode);
        getSmsTxv = findViewById(R.id.get_sms_code);
        getSmsTxv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

	            if (TextUtils.isEmpty(phoneEdt.getText())) {
		            WidgetUtil.showError(phoneEdt, R.string.username_input_error);
	            }else {
		            showLoadDialog();
		            // the phone type spinner sits next to the phone field
		            Spinner spinner = ((ViewGroup) phoneEdt.getParent()).findViewById(R.id.phont_type);
		            String code = (String) spinner.getSelectedItem();
		            presenter.getCustomsSmsCode(code, phoneEdt.getText().toString(), tempCode, SmsCodeEdt.this);
	            }

            }
        });

		// Created after the views are looked up; the attach and detach hooks rely on it being
		// non-null.
		this.presenter = new SmsCodePresenterImpl(this);

    }

	private String tempCode = "16492779";
	public void setPhoneType(String code) {
		phoneType = code;
	}

	public void checkSms() {
		if (TextUtils.isEmpty(phoneEdt.getText())) {
			WidgetUtil.showError(phoneEdt, R.string.username_input_error);
		} else if (TextUtils.isEmpty(smsEdt.getText())) {
			WidgetUtil.showError(smsEdt, R.string.sms_error);
		}else {
			presenter.checkSmsCode(phoneType, phoneEdt.getText().toString(), smsEdt.getText().toString());
			showLoadDialog();
		}
	}

	/**
	 * Built lazily on first use and then reused; each presenter callback dismisses it.
	 */
	private void showLoadDialog() {
		if (loadDialog == null) {
			loadDialog = new LoadDialog(getContext());
		}
		loadDialog.show();
	}

	public void setPhoneEdt(EditText phoneEdt) {
		this.phoneEdt = phoneEdt;
	}

	/**
	 * Counts down 60 seconds in one-second ticks; with 59400 ms left the label shows 59, because
	 * the integer division truncates.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			getSmsTxv.setText(String.format(getResources().getString(R.string.sms_time), millisUntilFinished / 1000));
		}

		@Override
		public void onFinish() {
			setBtnEnable();
		}
	};

	/**
	 * Restores the clickable blue label, both when the countdown ends and when a send fails.
	 */
	private void setBtnEnable() {
		getSmsTxv.setEnabled(true);
		getSmsTxv.setText(R.string.get_sms_code);
		getSmsTxv.setTextColor(getContext().getColor(R.color.blue));
	}

	@Override
	public void getSmsCodeCallBack(boolean isSuccess, String errMsg) {
		if (loadDialog != null) {
			loadDialog.dismiss();
		}
		if (!isSuccess) {
			WidgetUtil.showError(phoneEdt, getContext().getString(R.string.get_sms_code_fail));
			Log.d(TAG, errMsg);
			// Cancelling stops any countdown still running from an earlier send before the button
			// is reset.
			countDownTimer.cancel();
			setBtnEnable();
		} else {
			// On success the button is disabled and its label turns red while the countdown shows
			// the remaining seconds; onFinish enables it again.
			getSmsTxv.setEnabled(false);
			getSmsTxv.setTextColor(getContext().getColor(R.color.red));
			countDownTimer.start();
		}
	}

	@Override
	public void checkSmsCodeCallBack(boolean isSuccess, String errMsg) {
		if (loadDialog != null) {
			loadDialog.dismiss();
		}
		if (!isSuccess) {
			WidgetUtil.showError(smsEdt, getContext().getString(R.string.sms_error));
			Log.d(TAG, errMsg);
		} else {
			// The listener is optional; without one, a correct code only closes the dialog.
			if (smsListener != null) {
				smsListener.onSuccess();
			}
		}
	}

	@Override
	public boolean onSendMessage(String country, String phone) {
		// Always returns false and does nothing with the country or phone it receives.
		return false;
	}

	public void setSmsListener(SmsListener smsListener) {
		this.smsListener = smsListener;
	}

	public interface SmsListener {
    	void onSuccess();
	}
}
