/*
 * Dialog with a date spinner and a 24-hour time picker that both edit one Calendar, seeded from
 * setDt. Pressing the sure button checks the chosen moment against a reference date, reports
 * setNewDate or showError to the listener, and closes. The Boolean flag picks the check: when
 * false the time must lie between now and referDt, and when true it must not be before referDt.
 */
package com.talletia.assignwork.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.talletia.assignwork.ui.baseui.BaseDialog;
import com.talletia.homework.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期设置对话框
 */
public class PickerDateTimeDialog extends BaseDialog implements View.OnClickListener {

    private Calendar mCalendar = Calendar.getInstance();
    private Date mReferDt;
    private OnPickerDateListener mLitener;
    /**
     * In onClick, false treats referDt as an upper bound with now as the lower bound, and true
     * treats referDt as the lower bound.
     */
    private Boolean mbStartReferDate; //表示传过来的referDt，是比mCalendar小还是大

    public PickerDateTimeDialog(Context context, Date setDt, Date referDt, Boolean bStartReferDate, OnPickerDateListener callBackLitener) {
        super(context, R.style.alert);
        mCalendar.setTime(setDt);
        mReferDt = referDt;
        mLitener = callBackLitener;
        mbStartReferDate = bStartReferDate;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlurEffect();
        initTab();
    }

    //设置对话框布局
    private void initTab() {
        setContentView(R.layout.dialog_picker_date_time);
        DatePicker dater = (DatePicker) findViewById(R.id.datePicker);
        dater.setCalendarViewShown(false);
        dater.setSpinnersShown(true);
        // DatePicker months count from 0, like Calendar.MONTH, so values pass through unchanged.
        dater.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Setting year, month and day keeps the hour and minute already in
                        // mCalendar, so date and time edits combine.
                        mCalendar.set(year, monthOfYear, dayOfMonth);
                    }
                });
        TimePicker timer = (TimePicker) findViewById(R.id.timePicker);
        timer.setIs24HourView(true);
        timer.setCurrentHour(mCalendar.get(Calendar.HOUR_OF_DAY));
        timer.setCurrentMinute(mCalendar.get(Calendar.MINUTE));
        timer.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Re-sets the current date with the new hour and minute; seconds and milliseconds
                // from setDt stay as they were.
                mCalendar.set(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH), hourOfDay, minute);
            }
        });
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    protected void setBlurEffect() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full opacity, 40% dimming of what is behind, full width and content height.
        lp.alpha = 1f;
        lp.dimAmount = 0.4f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            if (!mbStartReferDate) {
                // Example with the flag false: a time before now gives showError(true), a time
                // after referDt gives showError(false), and anything else gives setNewDate; a time
                // equal to referDt passes because after is strict.
                if (mCalendar.getTime().before(new Date()))
                    mLitener.showError(true);
                else if (mCalendar.getTime().after(mReferDt))
                    mLitener.showError(false);
                else
                    mLitener.setNewDate(mCalendar.getTime());
            } else {
                if (mCalendar.getTime().before(mReferDt))
                    mLitener.showError(true);
                else
                    mLitener.setNewDate(mCalendar.getTime());
            }
            // The dialog closes after every press of the sure button, whether the time was
            // accepted or rejected.
            cancel();
        }
    }

    /**
     * showError gets true for a time that is too early (before now or before referDt) and false
     * for one after referDt.
     */
    public interface OnPickerDateListener {
        // 得到新设定的时间
        void setNewDate(Date newDate);

        // 时间选择有误，提示
        void showError(Boolean bStartlate);
    }
}
