/*
 * Shows a list of questions, each row with its content text, a nested list of answer options, and
 * buttons to change or delete it. bindView fills a row from the question at its position and
 * passes that question's options to a new LayDownJobTaskItemAdapter. The change button reports the
 * row to an OnChangeQuestionListener, and the delete button drops the row at once. set later
 * writes a replacement question's content and options into the entry already at that index.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.ui.view.ListViewForScrollView;
import com.talletia.iteacherwork.api.entity.LayDownJobTaskSameExerciseEntity;
import com.talletia.iteacherwork.api.entity.LayeringExercises;

import java.util.ArrayList;
import java.util.List;

public class LayDownJobTaskAdapter extends BaseListAdapter<LayeringExercises.EduQuestionBean> {
    private OnChangeQuestionListener listener;
    private String type = "";

    public LayDownJobTaskAdapter(Context context, List<LayeringExercises.EduQuestionBean> list,String type) {
        super(context, list);
        this.type=type;
    }

    @Override
    public View bindView(final int position, View view, ViewGroup parent) {
        // A recycled row view is reused as it is and only a null one is inflated, so each bind
        // must reset every widget it fills.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_lay_down_job_task, null);
        }
        TextView tv_task_name = get(view, R.id.tv_task_name);
        TextView tv_task_content=get(view, R.id.tv_task_content);
        ImageView iv_task=get(view, R.id.iv_task);
        ListViewForScrollView lv_task_item=get(view, R.id.lv_task_item);
        TextView btn_change=get(view, R.id.btn_change);
        TextView btn_delete=get(view, R.id.btn_delete);
        // A null entry skips this block, so the row keeps the text and option list that a recycled
        // view last showed.
        if (getList().get(position)!=null){
            if (!TextUtils.isEmpty(getList().get(position).getContent())){
                tv_task_content.setText(getList().get(position).getContent());
            } else {
                tv_task_content.setText("");
            }
            if (getList().get(position).getItemList()!=null){
                List<LayeringExercises.EduQuestionBean.ItemListBean> itemAList=new ArrayList<>();
                itemAList=getList().get(position).getItemList();
                // A fresh option adapter is built on every bind and is given the question's own
                // item list.
                LayDownJobTaskItemAdapter mAdapter=new LayDownJobTaskItemAdapter(mContext,itemAList);
                lv_task_item.setAdapter(mAdapter);

            } else {
                // Clearing the adapter keeps a recycled row from showing another question's
                // options.
                lv_task_item.setAdapter(null);
            }
        }

        // Listeners are set anew on each bind so that they capture this bind's position. Type and
        // subject ID are read from the list at click time.
        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.changeQuestion(position,getList().get(position).getType(),getList().get(position).getSubjectId());
                }
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doDelete(position);
            }
        });
        return view;
    }

    /**
     * Removes the row without confirmation and redraws. The redraw rebinds the following rows, so
     * their buttons capture their shifted positions.
     */
    private void doDelete(int pos) {
        getList().remove(pos);
        notifyDataSetChanged();
    }

    /** 题目数据回调接口 */
    public interface OnChangeQuestionListener {
        void changeQuestion(int postion, String type,int subjectId);
    }

    /**
     * 设置监听器，用来传递itemview被点击是的下题数据
     * @param onChangeQuestionListener 监听器
     */
    public void setOnChangeQuestionListener(OnChangeQuestionListener onChangeQuestionListener) {
        this.listener = onChangeQuestionListener;
    }
    /**
     * Copies only the content, and each option's content and index, from the new bean into the
     * question already at index. The question's other fields stay as they were. Example: a bean
     * with two options yields a two-element item list that replaces the old one whole.
     */
    public void set(int index, LayDownJobTaskSameExerciseEntity.DataBean questionListsBean){
        List<LayeringExercises.EduQuestionBean.ItemListBean> itemList=new ArrayList<>();
         LayeringExercises.EduQuestionBean mQuestionList=getList().get(index);
        mQuestionList.setContent(questionListsBean.getContent());
        for (LayDownJobTaskSameExerciseEntity.DataBean.ItemListBean itemListBean:questionListsBean.getItemList()) {
            LayeringExercises.EduQuestionBean.ItemListBean mItemList=new LayeringExercises.EduQuestionBean.ItemListBean();
            mItemList.setItemContent(itemListBean.getItemContent());
            mItemList.setItemIndex(itemListBean.getItemIndex());
            itemList.add(mItemList);
        }

        mQuestionList.setItemList(itemList);
        // Inserting the same object at index pushes it to index + 1, and removing index + 1 takes
        // it out again, so the list size is unchanged. Nothing is redrawn here, so the caller must
        // notify the adapter.
        getList().add(index,mQuestionList);
        getList().remove(index+1);
    }
}
