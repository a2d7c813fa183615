/*
 * Shows a dialog for one class where the teacher picks a start and end time for a homework, then
 * publishes or cancels it. onCreate dims the window and builds the views. It seeds the start with
 * now and the end with now plus one day. Tapping either time button or label opens
 * PickerDateTimeDialog2, whose setNewDate callback rewrites mStartDt or mEndDt and the matching
 * label. The sure button packs the class id and both times into an AddHomeworkClassSendEntity for
 * publishClassWork, and the cancel button reports canceled.
 */
package com.talletia.assignwork.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talletia.assignwork.ui.baseui.BaseDialog;
import com.talletia.assignwork.util.TimeUtils;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.R;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;

import java.util.Date;

public class AssignPublishClassDialog extends BaseDialog implements View.OnClickListener {

	/**
	 * Selector values passed to showTimePicker: REFER_CURRENT opens the picker for the start time,
	 * REFER_START the picker for the end time.
	 */
	public static final int REFER_CURRENT = 21;
	public static final int REFER_START = 22;

	private TextView mTxtClassStarttime;
	private TextView mTxtClassEndtime;
	/**
	 * Chosen start and end times; initTab seeds them, the picker callbacks overwrite them, and the
	 * sure button formats them into the entity.
	 */
	private Date mStartDt;
	private Date mEndDt;

	private Context mContext;
	private String mClassId;
	private CallBackLitener mLitener;

	public AssignPublishClassDialog(Context context, String classId,
			CallBackLitener callBackLitener) {
		super(context, R.style.alert);
		mContext = context;
		mClassId = classId;
		mLitener = callBackLitener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBlurEffect();
		initTab();
	}

	@Override
	protected void onStart() {
		super.onStart();
		initResource();
	}

	private void initTab() {
		setContentView(R.layout.dialog_assign_class_publish);
		findViewById(R.id.btn_assign_publish_cancel).setOnClickListener(this);
		findViewById(R.id.btn_assign_publish_sure).setOnClickListener(this);
		findViewById(R.id.btn_assign_publish_starttime).setOnClickListener(
				this);
		findViewById(R.id.btn_assign_publish_endtime).setOnClickListener(this);
		mTxtClassStarttime = (TextView) findViewById(R.id.txt_assign_publish_starttime);
		mTxtClassEndtime = (TextView) findViewById(R.id.txt_assign_publish_endtime);

		// 设置可选时间
		mStartDt = new Date(System.currentTimeMillis());
		// mStartDt already holds the current time, but the label shows the start-soon string until
		// a start is picked.
		mTxtClassStarttime.setText(mContext.getString(R.string.start_soon));
		// 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; the long suffix makes the last multiply
		// run in long arithmetic.
		mEndDt = new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000L);// 增加一天

		mTxtClassEndtime.setText(TimeUtils.dateToString(mEndDt,
				"yyyy-MM-dd HH:mm"));

		mTxtClassStarttime.setOnClickListener(this);
		mTxtClassEndtime.setOnClickListener(this);
	}

	/**
	 * Keeps the dialog fully opaque, dims what is behind it by 0.4, and stretches it to full width
	 * with its height fitted to its content.
	 */
	protected void setBlurEffect() {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 1.0f;
		lp.dimAmount = 0.4f;
		window.setAttributes(lp);
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 背景变暗
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
	}

	private void initResource() {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_assign_publish_cancel) {
			// The callback runs before the dialog closes; the sure branch keeps the same order
			// with publishClassWork.
			mLitener.canceled();
			cancel();
		} else if (id == R.id.btn_assign_publish_sure) {
			AddHomeworkClassSendEntity entity = new AddHomeworkClassSendEntity();
			entity.setClassId(mClassId);
			// The entity gets the pattern with seconds, while the labels show only hours and
			// minutes.
			entity.setStartTimeStr(TimeUtils.dateToString(mStartDt,
					"yyyy-MM-dd HH:mm:ss"));
			entity.setEndTimeStr(TimeUtils.dateToString(mEndDt,
					"yyyy-MM-dd HH:mm:ss"));
			mLitener.publishClassWork(entity);
			cancel();
		} else if (id == R.id.btn_assign_publish_starttime) {
			showTimePicker(REFER_CURRENT);
		} else if (id == R.id.btn_assign_publish_endtime) {
			showTimePicker(REFER_START);
		} else if (id == R.id.txt_assign_publish_starttime) {
			showTimePicker(REFER_CURRENT);
		} else if (id == R.id.txt_assign_publish_endtime) {
			showTimePicker(REFER_START);
		}
	}

	private void showTimePicker(int TimeType) {
		if (TimeType == REFER_CURRENT) {
            // The start picker gets mStartDt first, mEndDt second and a false flag.
            PickerDateTimeDialog2 dateTimeDialog2 = new PickerDateTimeDialog2(mContext, mStartDt,
                    mEndDt, false, new PickerDateTimeDialog2.OnPickerDateListener2() {
                @Override
                public void setNewDate(Date newDt) {
                    mStartDt = newDt; // 开始时间跟着变
                    mTxtClassStarttime.setText(TimeUtils.dateToString(newDt,
                            "yyyy-MM-dd HH:mm"));
                }

                @Override
                public void showError(Boolean bBeforeMinDate) {
                    // A true flag means the picked start fell before the allowed minimum and is
                    // shown as must-be-after-current; any other error is shown as
                    // must-be-before-end.
                    if (bBeforeMinDate) {
                        ToastImageUtils.show(mContext, mContext.getString(R.string.start_must_after_current));
                    } else {
                        ToastImageUtils.show(mContext, mContext.getString(R.string.start_must_before_end));
                    }
                }
            });
            dateTimeDialog2.show();

		} else if (TimeType == REFER_START) {
            // The end picker gets mEndDt first and mStartDt second, the reverse of the start
            // picker, and its flag is true. Either error shows start_must_before_end.
            PickerDateTimeDialog2 dateTimeDialog2 = new PickerDateTimeDialog2(mContext, mEndDt,
                    mStartDt, true, new PickerDateTimeDialog2.OnPickerDateListener2() {
                @Override
                public void setNewDate(Date newDt) {
                    mEndDt = newDt;
                    mTxtClassEndtime.setText(TimeUtils.dateToString(newDt,
                            "yyyy-MM-dd HH:mm"));
                }

                @Override
                public void showError(Boolean bBeforeMinDate) {
                    ToastImageUtils.show(mContext, mContext.getString(R.string.start_must_before_end));
                }
            });
            dateTimeDialog2.show();
		}
	}

	/**
	 * Implemented by the opener; the cancel button calls canceled and the sure button calls
	 * publishClassWork, each just before the dialog closes.
	 */
	public interface CallBackLitener {
		void publishClassWork(AddHomeworkClassSendEntity entity);

		void canceled();
	}

}
