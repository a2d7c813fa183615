/*
 * Draws one circular progress bar per answer entry, colored by whether that answer is right.
 * bindView reads the current list from BaseListAdapter on each call and sets the color, label and
 * progress for the row's position.
 */
package com.talletia.homework.ui.teacher.classprepare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.AnswerInfoEntity;
import com.talletia.homework.api.entity.StudentEntity;
import com.talletia.homework.ui.adapter.BaseListAdapter;
import com.talletia.iwork.framework.ui.view.CircleProgressWithTextBar;

import java.util.List;

public class PreTestRateProgressAdapter extends BaseListAdapter<AnswerInfoEntity> {
    private LayoutInflater inflater;
    private List<AnswerInfoEntity> dataList;
    private Context mContext;

    public PreTestRateProgressAdapter(Context context, List<AnswerInfoEntity> list){
        super(context,list);
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_rate_progress,null);
        }
        CircleProgressWithTextBar textBar = (CircleProgressWithTextBar)convertView.findViewById(R.id.txtBar_rate);
        // Fetched again on each bind so the row uses the list the base adapter currently holds.
        dataList = getList();
        if(dataList != null && !dataList.isEmpty()){
            AnswerInfoEntity entity = dataList.get(position);
            // Right answers use iwork_color and all others rfc484f.
            if(entity.isRightAnswer()){
                textBar.setProgressColor(mContext.getResources().getColor(R.color.iwork_color));
            }else {
                textBar.setProgressColor(mContext.getResources().getColor(R.color.rfc484f));
            }
            List<StudentEntity> studentEntityList = entity.getItemLists();
            if(studentEntityList == null || studentEntityList.isEmpty()){

            }
            // Label, shown text and progress depend only on the position: position 2 gives "A2",
            // shows "3" and sets progress 30.
            textBar.setText("A"+position);
            textBar.setShowText(""+ (position + 1));
            textBar.setProgress( (position + 1) * 10);
        }
        return convertView;
    }
}
