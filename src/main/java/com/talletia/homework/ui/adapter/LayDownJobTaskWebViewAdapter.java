/*
 * Shows each question as a rendered HTML card, with a header naming its kind and buttons to change
 * or delete it. bindView picks the rendering from the question's type ID. Types "1" and "2" build
 * choice HTML through TestStringUtil and load it, with styling, into a non-touch web view. Type
 * "3" loads the raw content and builds native radio buttons for the options. Change clicks go to
 * an OnChangeQuestionListener, and a delete click asks for confirmation before the row is removed.
 * set merges a replacement question into the entry at an index, and the caller must redraw
 * afterwards.
 */
package com.talletia.homework.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talletia.assignwork.ui.AssignMessageTipDialog;
import com.talletia.homework.R;
import com.talletia.homework.utils.ImgTagHandler;
import com.talletia.homework.utils.TestStringUtil;
import com.talletia.homework.utils.UrlImageParser;
import com.talletia.homework.utils.WebViewImageHtmlParser;
import com.talletia.iteacherwork.api.entity.LayDownJobTaskSameExerciseEntity;
import com.talletia.iteacherwork.api.entity.LayeringExercises;
import com.talletia.wqbook.ui.view.NoTouchWebView;

import java.util.ArrayList;
import java.util.List;

public class LayDownJobTaskWebViewAdapter extends BaseListAdapter<LayeringExercises.EduQuestionBean> {
    private OnChangeQuestionListener listener;
    private String type = "";

    public LayDownJobTaskWebViewAdapter(Context context, List<LayeringExercises.EduQuestionBean> list, String type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public View bindView(final int position, View view, ViewGroup parent) {
        // A recycled view is reused, so anything an earlier question left showing, such as the
        // true/false buttons, must be reset in this method.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_lay_down_job_web_view_task, null);
        }
        TextView tv_task_name = get(view, R.id.tv_task_name);
        TextView btn_change = get(view, R.id.btn_change);
        TextView btn_delete = get(view, R.id.btn_delete);
        // Any exception while rendering is printed and swallowed. The row then keeps whatever was
        // bound before the failure, and the buttons below still get their listeners.
        try {
            LayeringExercises.EduQuestionBean mData = getList().get(position);
            String qId = mData.getType(); // 获得题目的类型ID
            NoTouchWebView mWebView = get(view, R.id.tv_task_content);
            WebViewImageHtmlParser mViewImageHtmlParser = new WebViewImageHtmlParser(mWebView, mContext);
            View judge_rg = get(view, R.id.rg12);
            // The group is hidden first on every bind, so a recycled row that showed true/false
            // buttons does not keep them for another type. Only the "3" branch shows the group
            // again.
            judge_rg.setVisibility(View.GONE);

            if ("1".equals(qId)) {
                tv_task_name.setText(mContext.getString(R.string.single_choices));
                String s = TestStringUtil.getSingleChoiceHtmlString(mData);
                // For type "1", the style block hides the native radio inputs with zero opacity.
                // It draws an asset image on the label that follows each input and switches to the
                // selected image when the input is checked.
                mViewImageHtmlParser.loadHtml(s, "<style>ol, ul {list-style: none;margin:0;padding:0;}   input[type='radio'].radio {opacity:0; display:inline-block; height:40px; }label.radio {background:url(file:///android_asset/btn_single_choice_unselected.png) no-repeat; height:40px; padding-left:25px;}input[type='radio'].radio:checked + .radio {background:url(file:///android_asset/btn_single_choice_selected.png) no-repeat;} </style>");
            } else if ("2".equals(qId)) {
                tv_task_name.setText(mContext.getString(R.string.multiple_choices));
                String s = TestStringUtil.getSingleChoiceHtmlString(mData);
                // Type "2" builds its HTML with the same helper as type "1", but it also passes
                // MUTABLECHOICE_JS and styles checkboxes instead of radios in the same way.
                mViewImageHtmlParser.loadHtml(s, TestStringUtil.MUTABLECHOICE_JS, "<style>ol, ul {list-style: none;margin:0;padding:0;}   input[type='checkbox'].checkbox {opacity:0; display:inline-block; height:40px; }label.checkbox {background:url(file:///android_asset/btn_multiple_choice_unselected.png) no-repeat; height:40px; padding-left:25px;}input[type='checkbox'].checkbox:checked + .checkbox {background:url(file:///android_asset/btn_multiple_choice_selected.png) no-repeat;} </style>");
            } else if ("3".equals(qId)) {
                tv_task_name.setText(mContext.getString(R.string.true_false));
                // True/false loads only the raw question content. Its options are drawn as native
                // radio buttons in the group below rather than in the HTML.
                mViewImageHtmlParser.loadHtml(mData.getContent());
                final RadioGroup judge_group = get(view, R.id.rg12);
                judge_group.setVisibility(View.VISIBLE);
                // Clearing the group first keeps buttons from an earlier bind of a recycled row
                // from piling up. A null item list throws in the loop header and is caught below,
                // which leaves the group shown but empty.
                judge_group.removeAllViews();
                for(int i=0;i<mData.getItemList().size();i++){
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.work_judge_item, null);
                RadioButton judge_btn = (RadioButton) view1.findViewById(R.id.judge_btn);

                UrlImageParser imageGetter = new UrlImageParser(judge_btn, mContext);
                // Html.fromHtml passes only <img> tags to an ImageGetter, so "<image" is rewritten
                // first. For example, "<image src=a.png>" becomes "<img src=a.png>".
                String choiceText = mData.getItemList().get(i).getItemContent().replace("<image", "<img");
                // UrlImageParser, built around this button, serves as the ImageGetter for <img>
                // tags, and ImgTagHandler serves as the TagHandler for tags that Html.fromHtml
                // does not know.
                Spanned spanned = Html.fromHtml(choiceText, imageGetter, new ImgTagHandler(mContext));
                judge_btn.setText(spanned);
                judge_group.addView(view1);
            }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A click with no listener set does nothing. Type and subject ID are read from the list
        // when the button is clicked, so a set call made after binding is reflected.
        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.changeQuestion(position, getList().get(position).getType(), getList().get(position).getSubjectId());
                }
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion needs confirmation: only sure() removes the row, and cancel() leaves
                // the list untouched.
                final AssignMessageTipDialog msgDlg = new AssignMessageTipDialog(mContext, mContext.getResources().getString(R.string.sure_delet), new AssignMessageTipDialog.DialogMsgCallBackLitener() {

                    @Override
                    public void sure() {
                        doDelete(position);
                    }

                    @Override
                    public void cancel() {
                    }
                });
                msgDlg.show();
                msgDlg.setButtonHint(mContext.getString(R.string.sure_submit), mContext.getString(R.string.cancel_submit));
            }
        });
        return view;
    }

    /**
     * Removing a question shifts every later question down by one. notifyDataSetChanged rebinds
     * the rows, so their click listeners capture the new positions instead of stale ones.
     */
    private void doDelete(int pos) {
        getList().remove(pos);
        notifyDataSetChanged();
    }

    /** 题目数据回调接口 */
    public interface OnChangeQuestionListener {
        void changeQuestion(int postion, String type, int subjectId);
    }

    /**
     * 设置监听器，用来传递itemview被点击是的下题数据
     *
     * @param onChangeQuestionListener 监听器
     */
    public void setOnChangeQuestionListener(OnChangeQuestionListener onChangeQuestionListener) {
        this.listener = onChangeQuestionListener;
    }

    /**
     * Merges the replacement question into the object already at index, field by field. A string
     * field is copied only when TextUtils.isEmpty is false, so a null or empty value keeps the old
     * one. The other fields, such as min and max count, stage ID and subject ID, are always
     * copied. Example: a replacement with type "2" and empty content turns a type "1" question
     * into one rendered as type "2" that keeps its old text.
     */
    public void set(int index, LayDownJobTaskSameExerciseEntity.DataBean questionListsBean) {
        // A null replacement leaves the list as it is.
        if (questionListsBean != null) {
            try {
                // The option list is rebuilt from scratch and replaces the old one whole, so new
                // options are never merged with the previous ones.
                List<LayeringExercises.EduQuestionBean.ItemListBean> itemList = new ArrayList<>();
                LayeringExercises.EduQuestionBean mQuestionList = getList().get(index);
                if (!TextUtils.isEmpty(questionListsBean.getContent()))
                    mQuestionList.setContent(questionListsBean.getContent());

                if (!TextUtils.isEmpty(questionListsBean.getCreateTime()))
                    mQuestionList.setCreateTime(questionListsBean.getCreateTime());

                mQuestionList.setMinCount(questionListsBean.getMinCount());

                if (!TextUtils.isEmpty(questionListsBean.getAnswer1()))
                    mQuestionList.setAnswer1(questionListsBean.getAnswer1());

                if (!TextUtils.isEmpty(questionListsBean.getKnowledgeIds()))
                    mQuestionList.setKnowledgeIds(questionListsBean.getKnowledgeIds());

                mQuestionList.setPartId(questionListsBean.getPartId());

                if (!TextUtils.isEmpty(questionListsBean.getIsCollect()))
                    mQuestionList.setIsCollect(questionListsBean.getIsCollect());

                // The type decides which rendering branch bindView takes on the next redraw.
                if (!TextUtils.isEmpty(questionListsBean.getType()))
                    mQuestionList.setType(questionListsBean.getType());

                if (!TextUtils.isEmpty(questionListsBean.getAnswer2()))
                    mQuestionList.setAnswer2(questionListsBean.getAnswer2());

                mQuestionList.setStageId(questionListsBean.getStageId());

                if (!TextUtils.isEmpty(questionListsBean.getKnowledge_full_name()))
                    mQuestionList.setKnowledge_full_name(questionListsBean.getKnowledge_full_name());

                if (!TextUtils.isEmpty(questionListsBean.getDeleteFlag()))
                    mQuestionList.setDeleteFlag(questionListsBean.getDeleteFlag());
                mQuestionList.setMaxCount(questionListsBean.getMaxCount());

                if (!TextUtils.isEmpty(questionListsBean.getDeleteFlag()))
                    mQuestionList.setDeleteFlag(questionListsBean.getDeleteFlag());

                if (!TextUtils.isEmpty(questionListsBean.getUpdateTime()))
                    mQuestionList.setUpdateTime(questionListsBean.getUpdateTime());

                mQuestionList.setAnswerTime(questionListsBean.getAnswerTime());

                mQuestionList.setQuestlibId(questionListsBean.getQuestlibId());

                if (!TextUtils.isEmpty(questionListsBean.getComeFrom()))
                    mQuestionList.setComeFrom(questionListsBean.getComeFrom());

                if (!TextUtils.isEmpty(questionListsBean.getIsChoice()))
                    mQuestionList.setIsChoice(questionListsBean.getIsChoice());

                if (!TextUtils.isEmpty(questionListsBean.getQuestionNum()))
                    mQuestionList.setQuestionNum(questionListsBean.getQuestionNum());

                mQuestionList.setCreateUser(questionListsBean.getCreateUser());

                mQuestionList.setSubjectId(questionListsBean.getSubjectId());

                if (!TextUtils.isEmpty(questionListsBean.getQuestlibAnswer()))
                    mQuestionList.setQuestlibAnswer(questionListsBean.getQuestlibAnswer());

                mQuestionList.setUseTimes(questionListsBean.getUseTimes());

                mQuestionList.setDifficuleLevel(questionListsBean.getDifficuleLevel());

                mQuestionList.setUpdateUser(questionListsBean.getUpdateUser());

                if (!TextUtils.isEmpty(questionListsBean.getKnowledgecode()))
                    mQuestionList.setKnowledgecode(questionListsBean.getKnowledgecode());

                // A null item list throws here, after the fields above are already written. The
                // exception is caught below, so the question keeps its new fields but its old
                // options.
                for (LayDownJobTaskSameExerciseEntity.DataBean.ItemListBean itemListBean : questionListsBean.getItemList()) {
                    LayeringExercises.EduQuestionBean.ItemListBean mItemList = new LayeringExercises.EduQuestionBean.ItemListBean();

                    if (!TextUtils.isEmpty(itemListBean.getItemContent()))
                        mItemList.setItemContent(itemListBean.getItemContent());

                    mItemList.setItemIndex(itemListBean.getItemIndex());

                    if (!TextUtils.isEmpty(itemListBean.getUpdateTime()))
                        mItemList.setUpdateTime(itemListBean.getUpdateTime());

                    if (!TextUtils.isEmpty(itemListBean.getCreateTime()))
                        mItemList.setCreateTime(itemListBean.getCreateTime());

                    if (!TextUtils.isEmpty(itemListBean.getAnswer()))
                        mItemList.setAnswer(itemListBean.getAnswer());

                    mItemList.setPartId(itemListBean.getPartId());
                    mItemList.setQuestlibId(itemListBean.getQuestlibId());
                    mItemList.setQuestionitemId(itemListBean.getQuestionitemId());

                    mItemList.setCreateUser(itemListBean.getCreateUser());

                    if (!TextUtils.isEmpty(itemListBean.getDeleteFlag()))
                        mItemList.setDeleteFlag(itemListBean.getDeleteFlag());

                    mItemList.setUpdateUser(itemListBean.getUpdateUser());
                    itemList.add(mItemList);
                }
                mQuestionList.setItemList(itemList);
                // Adding the same object at index and removing index + 1 leaves the list size and
                // order as before. The update itself happened through the setters, and no redraw
                // is triggered here.
                getList().add(index, mQuestionList);
                getList().remove(index + 1);
            }catch (Exception e){
                e.printStackTrace();;
            }
        }
    }
}
