/*
 * Shows one row per class with a checkbox and start and end time controls, and keeps the caller
 * informed of the chosen classes through the callback. Checking a row, or picking a new start or
 * end for a checked row, writes the value into that row's ClassDateEntity and sends a fresh
 * AddHomeworkClassSendEntity to addClassItem; unchecking sends one to removeClassItem. The end
 * time goes through a recommendation dialog first: it either returns a time and index directly or,
 * when closed, opens the free date-time picker. Every listener captures the bound position and
 * that row's views, so it acts on whatever entity is at that index when it fires.
 */
package com.talletia.assignwork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.assignwork.entity.ClassDateEntity;
import com.talletia.assignwork.ui.AssignPublishRecommenderTimeDialog;
import com.talletia.assignwork.ui.PickerDateTimeDialog2;
import com.talletia.assignwork.util.TimeUtils;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.R;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;

import java.util.Date;
import java.util.List;

public class AssignPublishClassAdapter extends BaseListAdapter<ClassDateEntity> {
    public static final int ASSIGN_ATTACH_WORK = 1; //附加作业
    public static final int ASSIGN_BANK_WORK = 2;
    public static final int CHANGE_DATE = 11;
    public static final int CHANGE_TIME = 12;
    public static final int REFER_CURRENT = 21;
    public static final int REFER_START = 22;
    /**
     * Receives every add and remove; updateClassItem calls it without a null check, so the
     * constructor must be given a non-null listener.
     */
    private AdapterCallBackLitener mCallBackLitener;

    public interface AdapterCallBackLitener {
        void addClassItem(AddHomeworkClassSendEntity addItem);

        void removeClassItem(AddHomeworkClassSendEntity addItem);
    }

    public AssignPublishClassAdapter(Context context, List<ClassDateEntity> list,
            AdapterCallBackLitener callBackLitener) {
        super(context, list);
        mCallBackLitener = callBackLitener;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        // Views are recycled, so everything below must overwrite state left by the row this view
        // showed before.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_assign_publish_class, null);
        }
        CheckBox ChkboxPublishClass = (CheckBox) get(convertView, R.id.chkbox_publish_class);
        final TextView TxtStart = (TextView) get(convertView, R.id.txt_start);
        // The labels are reset to disabled on every bind. A selected class, or the checkbox
        // listener below, enables them again.
        TxtStart.setEnabled(false);
        final TextView TxtEnd = (TextView) get(convertView, R.id.txt_end);
        TxtEnd.setEnabled(false);
        final TextView TxtStartTime = (TextView) get(convertView, R.id.txt_assign_publish_starttime);
        TxtStartTime.setEnabled(false);
        final TextView TxtEndTime = (TextView) get(convertView, R.id.txt_assign_publish_endtime);
        TxtEndTime.setEnabled(false);
        final Button BtnStartTime = (Button) get(convertView, R.id.btn_assign_publish_starttime);
        final Button btnEndTime = (Button) get(convertView, R.id.btn_assign_publish_endtime);
        LinearLayout lLayStart = (LinearLayout) get(convertView, R.id.lLay_start);
        LinearLayout lLayEnd = (LinearLayout) get(convertView, R.id.lLay_end);
        final int size = getList().size();
        // The old listener is detached before the checkbox is set from the entity; otherwise
        // restoring the checked state of a recycled view would fire the previous row's listener,
        // flip that row's selection and send a spurious add or remove.
        ChkboxPublishClass.setOnCheckedChangeListener(null);
        // Text and enabled state come from the entity only when the position is in range and the
        // entity is non-null; otherwise the labels stay disabled from the resets above.
        if (getList() != null && getList().size() >= 0 && position < size) {
            ClassDateEntity mClass = getList().get(position);
            if (mClass != null) {
                // The start column shows the "start soon" text until a start is picked; the start
                // dialog takes no time before now, so a start still to come is the picked one.
                TxtStartTime.setText(mClass.getStartDate().after(new Date())
                        ? TimeUtils.dateToString(mClass.getStartDate(), "yyyy-MM-dd HH:mm")
                        : mContext.getString(R.string.start_soon));
                TxtEndTime
                        .setText(TimeUtils.dateToString(mClass.getEndDate(), "yyyy-MM-dd HH:mm"));
                ChkboxPublishClass.setText(mClass.getClassName() + "：");
                if (mClass.isSelected()) {
                    ChkboxPublishClass.setChecked(true);
                } else {
                    ChkboxPublishClass.setChecked(false);
                }
                // All six controls follow the entity's selection, so a recycled view from a
                // checked row does not stay active for an unchecked one.
                TxtStart.setEnabled(mClass.isSelected());
                TxtStartTime.setEnabled(mClass.isSelected());
                TxtEnd.setEnabled(mClass.isSelected());
                TxtEndTime.setEnabled(mClass.isSelected());
                BtnStartTime.setEnabled(mClass.isSelected());
                btnEndTime.setEnabled(mClass.isSelected());
            }
        }
        ChkboxPublishClass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Selection is written into the entity before anything else, because the start and
                // end click handlers only open their dialogs when isSelected is true.
                getList().get(position).setSelected(isChecked);
                if (isChecked) {
                    TxtStart.setEnabled(true);
                    TxtStartTime.setEnabled(true);
                    TxtEnd.setEnabled(true);
                    TxtEndTime.setEnabled(true);
                    BtnStartTime.setEnabled(true);
                    btnEndTime.setEnabled(true);
                    // The add carries the entity's current start and end, so the caller gets the
                    // times shown in the row.
                    updateClassItem(getList().get(position), true);
                } else {
                    TxtStart.setEnabled(false);
                    BtnStartTime.setEnabled(false);
                    btnEndTime.setEnabled(false);
                    TxtStartTime.setEnabled(false);
                    TxtEnd.setEnabled(false);
                    TxtEndTime.setEnabled(false);
                    // Unchecking keeps the entity's times; the remove is built from them as well.
                    updateClassItem(getList().get(position), false);
                }
            }
        });

        lLayStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ClassDateEntity mClass = getList().get(position);
                // Clicks on an unchecked row do nothing.
                if (mClass.isSelected()) {
                    // The current start is the initial value and the end is passed as the other
                    // bound; the false flag marks this as the start picker, whose errors are
                    // either "before now" or "not before end".
                    new PickerDateTimeDialog2(mContext, mClass.getStartDate(),
                            mClass.getEndDate(), false,
                            new PickerDateTimeDialog2.OnPickerDateListener2() {
                                @Override
                                public void setNewDate(Date newDt) {
                                    getList().get(position).setStartDate(newDt);
                                    TxtStartTime.setText(TimeUtils
                                            .dateToString(newDt, "yyyy-MM-dd HH:mm"));
                                    // Sending add again after each change lets the caller replace
                                    // the class's stored times with the new ones.
                                    updateClassItem(getList().get(position), true);
                                }

                                @Override
                                public void showError(Boolean bBeforeMinDate) {
                                    if (bBeforeMinDate) {
                                        ToastImageUtils.show(mContext,
                                                mContext.getString(
                                                        R.string.start_must_after_current));
                                    } else {
                                        ToastImageUtils.show(mContext,
                                                mContext.getString(R.string.start_must_before_end));
                                    }
                                }
                            }).show();
                }
            }
        });
        lLayEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ClassDateEntity mClass = getList().get(position);
                if (mClass.isSelected()) {
                    // The recommendation dialog gets the whole entity and answers through one of
                    // two callbacks below.
                    new AssignPublishRecommenderTimeDialog(mContext, mClass,
                            new AssignPublishRecommenderTimeDialog.CallBackLitener() {
                                @Override
                                public void pubishRecommenderTimeColse(final int pos) {
                                    final ClassDateEntity mClass = getList().get(position);
                                    new PickerDateTimeDialog2(mContext, mClass.getEndDate(),
                                            mClass.getStartDate(), true,
                                            new PickerDateTimeDialog2.OnPickerDateListener2() {
                                                @Override
                                                public void setNewDate(Date newDt) {
                                                    getList().get(position).setEndDate(newDt);
                                                    // The index from the recommendation dialog is stored
                                                    // even when the end is picked by hand.
                                                    getList().get(position).setPosition(pos);
                                                    TxtEndTime.setText(TimeUtils
                                                            .dateToString(newDt,
                                                                    "yyyy-MM-dd HH:mm"));
                                                    updateClassItem(getList().get(position), true);
                                                }

                                                @Override
                                                public void showError(Boolean bBeforeMinDate) {
                                                    ToastImageUtils.show(mContext,
                                                            mContext.getString(R.string.start_must_before_end));
                                                }
                                            }).show();
                                }

                                @Override
                                public void publishRecommenderTime(Date newDt, int pos) {
                                    // A recommended time is applied the same way as a picked one:
                                    // store end and index, update the label, re-send add.
                                    getList().get(position).setEndDate(newDt);
                                    getList().get(position).setPosition(pos);
                                    TxtEndTime.setText(TimeUtils
                                            .dateToString(newDt, "yyyy-MM-dd HH:mm"));
                                    updateClassItem(getList().get(position), true);
                                }
                            }).show();
                }
            }
        });

        return convertView;
    }

    /**
     * Builds a new send entity on every call from the class id as a string (id 42 becomes "42")
     * and both times formatted to the second, then routes it to add or remove by the flag.
     */
    private void updateClassItem(ClassDateEntity mClass, Boolean bAddIn) {
        AddHomeworkClassSendEntity entity = new AddHomeworkClassSendEntity();
        entity.setClassId(String.valueOf(mClass.getClassId()));
        entity.setStartTimeStr(
                TimeUtils.dateToString(mClass.getStartDate(),
                        "yyyy-MM-dd HH:mm:ss"));
        entity.setEndTimeStr(
                TimeUtils.dateToString(mClass.getEndDate(),
                        "yyyy-MM-dd HH:mm:ss"));
        if (bAddIn) {
            mCallBackLitener.addClassItem(entity);
        } else {
            mCallBackLitener.removeClassItem(entity);
        }
    }
}
