/*
 * Shows one row per class for publishing a weekly test. Each row has a checkbox labelled with the
 * class name and a time block that is visible only while the box is checked. The initial checked
 * state comes from each ClassDateEntity's isSelected(). When the user changes the box, the row
 * shows or hides the time block and reports the class to the AdapterCallBackLitener through
 * updateClassItem, as an add or a remove. Every row shows the same fixed start and end texts,
 * while the entity sent to the callback carries the class's own start and end dates.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 周考发布班级选择列表
 */
public class WeeklyTestPublishClassAdapter2 extends BaseListAdapter<ClassDateEntity> {

    private Context mContext;

    private List<ClassDateEntity> list;

    private AdapterCallBackLitener mCallBackLitener;

    /**
     * The list is kept in this field as well as passed to the base class; bindView and the
     * checkbox listener read this field.
     */
    public WeeklyTestPublishClassAdapter2(Context context, List<ClassDateEntity> list, AdapterCallBackLitener CallBackLitener) {
        super(context, list);
        this.mCallBackLitener = CallBackLitener;
        mContext = context;
        this.list = list;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_assign_publish_class2, null);
        }

        final LinearLayout item_publish_time_layout = (LinearLayout) get(convertView, R.id.item_publish_time_layout);
        final TextView TxtStartTime = (TextView) get(convertView, R.id.txt_assign_publish_starttime);//开始时间
        final TextView TxtEndTime = (TextView) get(convertView, R.id.txt_assign_publish_endtime);//结束时间
        TxtStartTime.setEnabled(false);
        TxtEndTime.setEnabled(false);
        final CheckBox ChkboxPublishClass = (CheckBox) get(convertView, R.id.chkbox_publish_class);//选择班级
        // The listener is cleared before setChecked so that setting a recycled row's state does
        // not fire the previous binding's listener and report a class change the user did not
        // make.
        ChkboxPublishClass.setOnCheckedChangeListener(null);
        try {
            // A position outside the list leaves the row's texts and check state as they were, but
            // the listener below is still attached.
            if (list != null && list.size() >= 0 && position < list.size()) {
                ClassDateEntity mClass = list.get(position);
                if (mClass != null) {
                    TxtStartTime.setText(" :\t\t"+mContext.getString(R.string.start_soon));//从即刻开始
                    TxtEndTime.setText(" :\t\t"+mContext.getString(R.string.week_test_aweek_end));//一周后结束
                    ChkboxPublishClass.setText(mClass.getClassName());
                    if (mClass.isSelected()) {
                        item_publish_time_layout.setVisibility(View.VISIBLE);
                        ChkboxPublishClass.setChecked(true);
                    } else {
                        ChkboxPublishClass.setChecked(false);
                        item_publish_time_layout.setVisibility(View.GONE);
                    }
                }
            }
            // The listener captures this bind's position, so it refers to the class the row
            // currently shows.
            ChkboxPublishClass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        item_publish_time_layout.setVisibility(View.VISIBLE);
                        //更新当前班级选择结果
                        updateClassItem(list.get(position), true);

                    } else {
                        item_publish_time_layout.setVisibility(View.GONE);
                        updateClassItem(list.get(position), false);

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    /**
     * Builds a new send entity on every call, with the class id as a string and both dates
     * formatted as "yyyy-MM-dd HH:mm:ss". A remove therefore passes a freshly built object, not
     * the one that was sent on add.
     */
    private void updateClassItem(ClassDateEntity mClass, Boolean bAddIn) {
        AddHomeworkClassSendEntity entity = new AddHomeworkClassSendEntity();
        entity.setClassId(String.valueOf(mClass.getClassId()));
        entity.setStartTimeStr(TimeUtils.dateToString(mClass.getStartDate(), "yyyy-MM-dd HH:mm:ss"));
        entity.setEndTimeStr(TimeUtils.dateToString(mClass.getEndDate(), "yyyy-MM-dd HH:mm:ss"));
        if (bAddIn) {
            mCallBackLitener.addClassItem(entity);
        }else{
            mCallBackLitener.removeClassItem(entity);
        }
    }

    public interface AdapterCallBackLitener {
        void addClassItem(AddHomeworkClassSendEntity entity);
        void removeClassItem(AddHomeworkClassSendEntity entity);
    }
}
