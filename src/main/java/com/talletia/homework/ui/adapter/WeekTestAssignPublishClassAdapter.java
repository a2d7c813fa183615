/*
 * Lists classes as checkable rows for publishing a weekly test, each backed by a ClassDateEntity.
 * Whether a row is checked is stored in the entity's selected flag, and binding redraws the
 * checkbox and time panel from that flag. A user toggle updates the flag, shows or hides the time
 * panel, and reports the class to AdapterCallBackLitener as an AddHomeworkClassSendEntity. During
 * binding the checkbox listener is detached before the check state is restored and attached again
 * afterwards, so restoring state never fires add or remove callbacks.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.assignwork.entity.ClassDateEntity;
import com.talletia.assignwork.util.TimeUtils;
import com.talletia.homework.R;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;

import java.util.List;

/**
 * 发布作业提交作业到班级适配器
 */

public class WeekTestAssignPublishClassAdapter extends com.talletia.assignwork.adapter.BaseListAdapter<ClassDateEntity> {
    /**
     * Set once in the constructor; every checkbox toggle ends in a call to addClassItem or
     * removeClassItem on it.
     */
    private AdapterCallBackLitener mCallBackLitener;
    public static final int ASSIGN_ATTACH_WORK = 1;
    public static final int ASSIGN_BANK_WORK = 2;

    public static final int CHANGE_DATE = 11;
    public static final int CHANGE_TIME = 12;
    public static final int REFER_CURRENT = 21;
    public static final int REFER_START = 22;

    public WeekTestAssignPublishClassAdapter(Context context,
                                             List<ClassDateEntity> list, AdapterCallBackLitener listener) {
        super(context, list);
        mCallBackLitener = listener;
    }

    /**
     * Counts bindView calls over the adapter's lifetime purely for the log line; it is never
     * reset.
     */
    private int count = 0;

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        Log.e("count", "count==>" + ++count);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_assign_publish_class2, null);
        }
        // The start and end labels and both time fields are disabled on every bind, so they only
        // display text.
        CheckBox ChkboxPublishClass = (CheckBox) get(convertView,
                R.id.chkbox_publish_class);
        get(convertView, R.id.txt_start).setEnabled(false);
        get(convertView, R.id.txt_end).setEnabled(false);

        TextView TxtStartTime = (TextView) get(convertView,
                R.id.txt_assign_publish_starttime);
        // 开始时间编辑框,实际是一个TextView

        TxtStartTime.setEnabled(false);

        final TextView TxtEndTime = (TextView) get(convertView,
                R.id.txt_assign_publish_endtime);
        // 结束时间编辑框,实际是一个TextView
        TxtEndTime.setEnabled(false);

        final Button startTimeButton = (Button) get(convertView,
                R.id.btn_assign_publish_starttime);// 开始时间选择按钮
        final Button endTimeButton = (Button) get(convertView, R.id.btn_assign_publish_endtime);// 结束着时间选择按钮

        final LinearLayout startLayout = (LinearLayout) get(convertView, R.id.lLay_start);
        final LinearLayout endLayout = (LinearLayout) get(convertView, R.id.lLay_end);
        final LinearLayout item_publish_time_layout = (LinearLayout) get(convertView, R.id.item_publish_time_layout);
        // Entity data is bound only when the position is below the list size and the entity is not
        // null; otherwise the row keeps its disabled fields and whatever the reused view showed.
        int size = getList().size();
        if (getList() == null || getList().size() < 0 || (!(position < size))) {

        } else {
            ClassDateEntity mClass = getList().get(position);

            if (mClass == null) {

            } else {
                // The times shown are fixed strings, not the entity's dates; those dates are only
                // sent through updateClassItem.
                TxtStartTime.setText(" :\t\t" + mContext.getString(R.string.start_soon));
                TxtEndTime.setText(" :\t\t" + mContext.getString(R.string.week_test_aweek_end));

                ChkboxPublishClass.setText(mClass.getClassName());
                // Clearing the listener first matters on reused views: otherwise setChecked would
                // fire the previous row's listener and change that row's flag and the callback's
                // list.
                ChkboxPublishClass.setOnCheckedChangeListener(null);

                if (mClass.isSelected()) {
                    item_publish_time_layout.setVisibility(View.VISIBLE);
                    ChkboxPublishClass.setChecked(true);

                } else {
                    ChkboxPublishClass.setChecked(false);
                    item_publish_time_layout.setVisibility(View.GONE);
                }

            }
        }

        // The listener is tied to this bind's position, and it writes the flag to the entity
        // before touching the view.
        ChkboxPublishClass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                          @Override
                                                          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                              // The entity keeps the check, so a rebound row shows it.
                                                              getList().get(position).setSelected(isChecked);
                                                              if (isChecked) {
                                                                  item_publish_time_layout.setVisibility(View.VISIBLE);
                                                                  updateClassItem(getList().get
                                                                                  (position),
                                                                          true);
                                                              } else {
                                                                  item_publish_time_layout.setVisibility(View.GONE);
                                                                  updateClassItem(getList().get
                                                                                  (position),
                                                                          false);
                                                              }
                                                          }

                                                      }
        );

        return convertView;
    }

    /**
     * Builds the payload from the class id as a string and the entity's start and end dates
     * formatted as "yyyy-MM-dd HH:mm:ss". A fresh object is built on each call, so removeClassItem
     * never gets the instance that addClassItem got. The listener must match entries by value,
     * such as class id, not by reference.
     */
    private void updateClassItem(ClassDateEntity aClass, Boolean bAddIn) {
        //班级信息
        AddHomeworkClassSendEntity classSendEntity = new AddHomeworkClassSendEntity();
        classSendEntity.setClassId(String.valueOf(aClass.getClassId()));
        classSendEntity.setStartTimeStr(TimeUtils.dateToString(aClass.getStartDate(), "yyyy-MM-dd HH:mm:ss"));
        classSendEntity.setEndTimeStr(TimeUtils.dateToString(aClass.getEndDate(), "yyyy-MM-dd HH:mm:ss"));

        if (bAddIn) {
            mCallBackLitener.addClassItem(classSendEntity);
        } else {
            mCallBackLitener.removeClassItem(classSendEntity);
        }
    }

    /**
     * Implemented by the screen that collects the chosen classes; it gets one call per user
     * toggle.
     */
    public interface AdapterCallBackLitener {
        public void addClassItem(AddHomeworkClassSendEntity classDate);

        public void removeClassItem(AddHomeworkClassSendEntity classDate);
    }


}
