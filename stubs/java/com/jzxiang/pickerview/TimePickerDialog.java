// Small working replacement of jzxiang's TimePickerDialog (com.jzxiang:pickerview) on Android's own
// DatePickerDialog and TimePickerDialog: it picks a date, then a time, and hands the chosen moment
// to the OnDateSetListener.
package com.jzxiang.pickerview;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private Builder mBuilder;
    private final Calendar mCalendar = Calendar.getInstance();

    public TimePickerDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = getActivity();
        mCalendar.setTimeInMillis(mBuilder.mCurrentMillseconds);
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mCalendar.set(year, month, dayOfMonth);
                showTimePicker(context);
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        setTitleAndButtons(dialog);
        if (mBuilder.mMinMillseconds > 0) {
            dialog.getDatePicker().setMinDate(mBuilder.mMinMillseconds);
        }
        if (mBuilder.mMaxMillseconds > 0) {
            dialog.getDatePicker().setMaxDate(mBuilder.mMaxMillseconds);
        }
        return dialog;
    }

    private void showTimePicker(Context context) {
        android.app.TimePickerDialog dialog = new android.app.TimePickerDialog(context,
                new android.app.TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        mCalendar.set(Calendar.MINUTE, minute);
                        mCalendar.set(Calendar.SECOND, 0);
                        mCalendar.set(Calendar.MILLISECOND, 0);
                        long millseconds = mCalendar.getTimeInMillis();
                        // the wheels of the original stop at the range ends
                        if (mBuilder.mMinMillseconds > 0) {
                            millseconds = Math.max(millseconds, mBuilder.mMinMillseconds);
                        }
                        if (mBuilder.mMaxMillseconds > 0) {
                            millseconds = Math.min(millseconds, mBuilder.mMaxMillseconds);
                        }
                        if (mBuilder.mCallBack != null) {
                            mBuilder.mCallBack.onDateSet(TimePickerDialog.this, millseconds);
                        }
                    }
                }, mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), true);
        setTitleAndButtons(dialog);
        // Unlike the library's single dialog of wheels, the time is picked in a second, plain
        // dialog that this fragment does not manage, and it opens only after a date is set.
        dialog.show();
    }

    /**
     * The title, if there is one, and the two buttons, which answer to the picker dialog itself.
     */
    private <D extends android.app.AlertDialog & DialogInterface.OnClickListener> void setTitleAndButtons(D dialog) {
        if (!TextUtils.isEmpty(mBuilder.mTitle)) {
            dialog.setTitle(mBuilder.mTitle);
        }
        if (!TextUtils.isEmpty(mBuilder.mSureString)) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, mBuilder.mSureString, dialog);
        }
        if (!TextUtils.isEmpty(mBuilder.mCancelString)) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mBuilder.mCancelString, dialog);
        }
    }

    /**
     * Unit texts, colours, text size and cyclic wheels belong to the original's wheel views and are
     * accepted without effect here.
     */
    public static class Builder {
        private OnDateSetListener mCallBack;
        private String mCancelString;
        private String mSureString;
        private String mTitle;
        private long mMinMillseconds;
        private long mMaxMillseconds;
        private long mCurrentMillseconds = System.currentTimeMillis();

        public Builder setCallBack(OnDateSetListener listener) {
            mCallBack = listener;
            return this;
        }

        public Builder setCancelStringId(String cancel) {
            mCancelString = cancel;
            return this;
        }

        public Builder setSureStringId(String sure) {
            mSureString = sure;
            return this;
        }

        public Builder setTitleStringId(String title) {
            mTitle = title;
            return this;
        }

        public Builder setYearText(String year) {
            return this;
        }

        public Builder setMonthText(String month) {
            return this;
        }

        public Builder setDayText(String day) {
            return this;
        }

        public Builder setHourText(String hour) {
            return this;
        }

        public Builder setMinuteText(String minute) {
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mCurrentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            return this;
        }

        /**
         * Only {@link Type#ALL} exists here: a date, then a time.
         */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.mBuilder = this;
            return dialog;
        }
    }
}
