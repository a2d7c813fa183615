/*
 * Dialog that lets the user pick a date, an hour and a minute in five-minute steps, all kept in
 * one Calendar seeded from the Date given to the constructor. onCreate dims the window and builds
 * the layout: the DatePicker's spinners are restyled through their view tree and by reflection,
 * one of them is hidden, and two NumberPickers are filled with zero-padded hour and minute labels.
 * Each picker's listener writes its field into mCalendar at once. The confirm button reports
 * either an error (chosen time before now) or the new Date to the listener, then closes the
 * dialog.
 */
package com.talletia.live.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.talletia.assignwork.ui.baseui.BaseDialog;
import com.talletia.live.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickerDateTimeDialog3 extends BaseDialog implements View.OnClickListener
{
    private DatePicker dater;
    
    private NumberPicker timer;
    
    private NumberPicker numMinutePicker;
    
    /**
     * The single holder of the chosen value. Its seconds and milliseconds come from setDt and are
     * never changed, since the pickers set only year through minute.
     */
    private Calendar mCalendar;
    
    /**
     * Receives the outcome of the confirm button; it is called without a null check.
     */
    private OnPickerDateListener3 mLitener;
    
    private Context mContext;
    
    public PickerDateTimeDialog3(Context context, Date setDt, OnPickerDateListener3 callBacklistener)
    {
        super(context, R.style.alert_lv);
        mContext = context;
        mCalendar = Calendar.getInstance();
        // setDt must not be null, because Calendar.setTime reads it at once.
        mCalendar.setTime(setDt);
        mLitener = callBacklistener;
        setCanceledOnTouchOutside(false);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setBlurEffect();
        initTab();
    }
    
    /**
     * 初始化布局
     */
    private void initTab()
    {
        setContentView(R.layout.dialog_picker_date_time3);
        dater = (DatePicker) findViewById(R.id.datePicker);
        
        // Walks the DatePicker's own view tree: child 0 is cast to a group whose first child holds
        // the spinner row. This depends on the platform spinner layout, and a different shape
        // throws ClassCastException or NullPointerException. The first spinner in that row is then
        // removed from layout with GONE.
        ViewGroup mDatePickerGroup = (ViewGroup) dater.getChildAt(0);
        ViewGroup mLinearLayoutSpinners = (ViewGroup) mDatePickerGroup.getChildAt(0);
        mLinearLayoutSpinners.getChildAt(0).setVisibility(View.GONE);
        
        setDatePickerDividerColor(dater);
        
        resizePikcer(dater);
        setNumberPickerText(dater);
        
        dater.setCalendarViewShown(false); // 日历控件是否显示，false标识隐藏
        dater.setSpinnersShown(true); // 选项是否显示，true标识显示选项
        // The initial date comes from mCalendar. On each change the listener re-applies the
        // EditText styling, then stores the new day while keeping hour and minute.
        dater.init(mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener()
                {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                    {
                        setNumberPickerText(dater);
                        mCalendar.set(year, monthOfYear, dayOfMonth);
                    }
                });
        
        timer = (NumberPicker) findViewById(R.id.timePicker);
        initHour(timer);
        
        timer.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
        {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal)
            {
                // The labels are "00" to "23" at indices 0 to 23, so parsing a label gives the
                // same number as its index; for example, index 9 shows "09" and sets hour 9.
                String str = timer.getDisplayedValues()[timer.getValue()];
                findEditText(timer);
                mCalendar.set(mCalendar.get(Calendar.YEAR),
                        mCalendar.get(Calendar.MONTH),
                        mCalendar.get(Calendar.DAY_OF_MONTH),
                        Integer.parseInt(str),
                        mCalendar.get(Calendar.MINUTE));
            }
        });
        
        numMinutePicker = (NumberPicker) findViewById(R.id.num_minute_picker);
        initMinute(numMinutePicker);
        numMinutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
        {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal)
            {
                // The hour is read back from the hour picker rather than from mCalendar, so both
                // fields are written together; for example, hour index 14 and minute index 3 set
                // 14:15.
                findEditText(timer);
                String str = numMinutePicker.getDisplayedValues()[numMinutePicker.getValue()];
                mCalendar.set(mCalendar.get(Calendar.YEAR),
                        mCalendar.get(Calendar.MONTH),
                        mCalendar.get(Calendar.DAY_OF_MONTH),
                        Integer.parseInt(timer.getDisplayedValues()[timer.getValue()]),
                        Integer.parseInt(str));
            }
        });
        
        findViewById(R.id.btn_sure).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }
    
    private void initMinute(NumberPicker npMinute1)
    {
        // Styles the field numMinutePicker, not the argument, so that field must already be
        // assigned, as initTab does before calling this.
        setNumPicker(numMinutePicker);
        findEditText(numMinutePicker);
        // Thirteen labels from i * 5 for i from 0 to 12 ("00", "05", "10" and so on), padded to
        // two digits.
        final String val1[] = new String[13];
        for (int i = 0; i < 13; i++)
        {
            val1[i] = "" + i * 5;
            if (val1[i].length() < 2)
            {
                val1[i] = "0" + val1[i];
            }
        }
        npMinute1.setDisplayedValues(val1);
        npMinute1.setMinValue(0);
        npMinute1.setMaxValue(val1.length - 1);
        // Maps the current minute to a slot by integer division; for example, 37 / 5 = 7 shows
        // "35", while mCalendar keeps 37 until this picker is moved.
        npMinute1.setValue(mCalendar.get(Calendar.MINUTE) / 5);
    }
    
    private void initHour(NumberPicker numberPicker)
    {
        // Like initMinute, this styles the field timer, not the argument. The start value is the
        // hour of day from mCalendar.
        setNumPicker(timer);
        findEditText(timer);
        final String val1[] = new String[24];
        for (int i = 0; i < 24; i++)
        {
            val1[i] = "" + i;
            if (val1[i].length() < 2)
            {
                val1[i] = "0" + val1[i];
            }
        }
        numberPicker.setDisplayedValues(val1);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(val1.length - 1);
        numberPicker.setValue(mCalendar.get(Calendar.HOUR_OF_DAY));
    }
    
    /**
     * 基础配置
     */
    protected void setBlurEffect()
    {
        Window window = getWindow();
        
        WindowManager.LayoutParams lp = window.getAttributes();
        
        lp.alpha = 1.0f;
        // On a 0 to 1 scale, where 1 is fully dark; it takes effect only with FLAG_DIM_BEHIND,
        // added below.
        lp.dimAmount = 0.4f; // 黑暗度
        
        window.setAttributes(lp);
        
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full window width, height of the content.
        window.setLayout(-1, -2);
    }
    
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.btn_sure)
        {
            // Compares against the clock at the moment of the click; a time equal to now is not
            // before it and is accepted.
            if (mCalendar.getTime().before(new Date()))
            {
                mLitener.showError3(true);
            }
            else
            {
                mLitener.setNewDate3(mCalendar.getTime());
            }
            // The dialog is closed whether or not the time was accepted.
            cancel();
        }
        else if (id == R.id.btn_cancel)
        {
            cancel();
        }
    }
    
    /**
     * Callback for the confirm button. setNewDate3 gets mCalendar.getTime(), a new Date on each
     * call; showError3 is only called with true here.
     */
    public interface OnPickerDateListener3
    {
        public void setNewDate3(Date newDate);
        public void showError3(Boolean status);
    }
    
    private void setDatePickerDividerColor(DatePicker datePicker)
    {
        // Uses the same view-tree shape as initTab, and every child in the spinner row is cast to
        // NumberPicker.
        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);
        
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        for (int j = 0; j < mSpinners.getChildCount(); j++)
        {
            NumberPicker picker = (NumberPicker) mSpinners.getChildAt(j);
            setNumPicker(picker);
        }
    }
    
    private void setNumPicker(NumberPicker picker)
    {
        // NumberPicker keeps its divider drawable in a private field, which is found by name
        // through reflection and replaced with a flat colour. If no field has that name nothing
        // changes; failures are printed and ignored.
        Field pf[] = NumberPicker.class.getDeclaredFields();
        for (Field pf2 : pf)
        {
            if ("mSelectionDivider".equals(pf2.getName()))
            {
                pf2.setAccessible(true);
                try
                {
                    pf2.set(picker, new ColorDrawable(mContext.getResources().getColor(R.color.rd1d1d1_lv)));
                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
                catch (Resources.NotFoundException e)
                {
                    e.printStackTrace();
                }
                catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
    
    private void resizePikcer(FrameLayout tp)
    {
        // Only the pickers that findNumberPicker returns are resized, hidden spinner included.
        List<NumberPicker> npList = findNumberPicker(tp);
        for (NumberPicker np : npList)
        {
            resizeNumberPicker(np);
        }
    }
    
    /**
     * 得到viewGroup里面的numberpicker组件
     * 
     * @param viewGroup
     * @return
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup)
    {
        // Searches depth first and returns early: it returns the NumberPickers directly under the
        // first LinearLayout branch that contains any, and later siblings are not examined. Other
        // kinds of ViewGroup are not descended. For a DatePicker this yields the spinner row, and
        // a null group gives an empty list.
        List<NumberPicker> npList = new ArrayList<NumberPicker>();
        View child = null;
        if (null != viewGroup)
        {
            for (int i = 0; i < viewGroup.getChildCount(); i++)
            {
                child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker)
                {
                    npList.add((NumberPicker) child);
                }
                else if (child instanceof LinearLayout)
                {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0)
                    {
                        return result;
                    }
                }
            }
        }
        return npList;
    }
    
    private void resizeNumberPicker(NumberPicker np)
    {
        // Each picker gets 150 dp of width, converted to pixels. LinearLayout.LayoutParams matches
        // a picker whose parent is a LinearLayout, as the spinner row is.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getDpValue(150), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        np.setLayoutParams(params);
    }
    
    /**
     * 修改NumberPicker里面EditText的属性
     * 
     * @param viewGroup
     */
    private void setNumberPickerText(ViewGroup viewGroup)
    {
        List<NumberPicker> npList = findNumberPicker(viewGroup);
        if (null != npList)
        {
            for (NumberPicker np : npList)
            {
                findEditText(np);
            }
        }
    }
    
    /**
     * Public so the listeners can re-apply it. It centres and recolours every EditText child of
     * the picker; a null picker is ignored.
     */
    public void findEditText(NumberPicker np)
    {
        if (null != np)
        {
            for (int j = 0; j < np.getChildCount(); j++)
            {
                View child = np.getChildAt(j);
                if (child instanceof EditText)
                {
                    ((EditText) child).setGravity(Gravity.CENTER);
                    ((EditText) child).setTextColor(Color.parseColor("#26B471"));
                }
            }
        }
    }
    
    /**
     * dp<----->px转换
     */
    private int getDpValue(int w)
    {
        // applyDimension scales by the display density and the cast truncates; for example, 150 dp
        // gives 300 px at density 2.0 and 225 px at density 1.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, mContext.getResources().getDisplayMetrics());
    }
    
}
