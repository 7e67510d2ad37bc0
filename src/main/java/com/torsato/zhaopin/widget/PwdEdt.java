/*
 * Wraps a password EditText and a CheckBox, inflated from one layout, into a single view. The
 * checkbox switches the typed text between shown and masked, and an optional hint can come from
 * XML attributes.
 */
package com.torsato.zhaopin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.torsato.zhaopin.R;

/**
 * @desc 密码输入框
 */
public class PwdEdt extends ConstraintLayout {

	/**
	 * Set by init; both initAttrs and the checkbox listener write to it, so init must run before
	 * either.
	 */
	private EditText pwdEdt;

	/**
	 * With no attributes there is no hint to read, so only the layout is inflated.
	 */
	public PwdEdt(Context context) {
		super(context);
		init();
	}

	public PwdEdt(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		// Runs after init because it sets the hint on the EditText that init looks up.
		initAttrs(attrs);
	}

	public PwdEdt(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
		initAttrs(attrs);
	}

	private void initAttrs(AttributeSet attrs) {
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.pwd);
		// first attribute of the "pwd" styleable is the hint text
		String hint = ta.getString(R.styleable.pwd_hint);
		ta.recycle();
		// An empty or absent hint attribute leaves whatever hint the layout already set.
		if (!TextUtils.isEmpty(hint)) {
			pwdEdt.setHint(hint);
		}
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_pwdedt, this, true);
		pwdEdt = findViewById(R.id.login_pwd);
		CheckBox checkBox = findViewById(R.id.checkBox);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked shows the text as typed, and unchecked masks it again.
				if (isChecked) {
					pwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					pwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
	}

}
