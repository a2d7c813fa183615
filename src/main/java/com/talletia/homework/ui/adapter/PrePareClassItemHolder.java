/*
 * Holds the views of one class-preparation list item, found by id once, when the holder is
 * created, so binding code can set them directly through the public fields.
 */
package com.talletia.homework.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.homework.R;

public class PrePareClassItemHolder extends RecyclerView.ViewHolder{

    public RelativeLayout rlDesc;
    public TextView tvSubjectName,tvTeacherName,tvChapterName;
    public ImageView imgSubject,imgStatus;

    public PrePareClassItemHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Resolves the subject, teacher and chapter texts, the subject and status icons and the
     * description container from itemView.
     */
    private void initView(){
        tvSubjectName = (TextView) itemView.findViewById(R.id.tv_subject_name);
        rlDesc = (RelativeLayout) itemView.findViewById(R.id.rl_prepare_class);
        imgSubject = (ImageView) itemView.findViewById(R.id.img_subject);
        tvTeacherName = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        tvChapterName = (TextView) itemView.findViewById(R.id.tv_chapter_name);
        imgStatus = (ImageView) itemView.findViewById(R.id.img_stattus);
    }
}
