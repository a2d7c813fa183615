/*
 * Shows a read-only preview of bank questions for a weekly test. It reuses the parent adapter's
 * row, hides the delete, up and down buttons, and restyles the title. When a question's detail is
 * opened, the bean at that position is copied into a QuestionDetailEntity. That entity goes in an
 * Intent that starts a detail screen for a result. For types "7" and "8" the entity is also stored
 * as JSON in Remember before the composite-question screen starts.
 */
package com.talletia.homework.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talletia.assignwork.adapter.AssignBankChooseAdapter;
import com.talletia.assignwork.entity.QuestionDetailEntity;
import com.talletia.assignwork.ui.AssignBankWorkQuestionDetailClozeOrReadActivity;
import com.talletia.assignwork.ui.AssignWorkQuestionDetailActivity;
import com.talletia.homework.R;
import com.talletia.iteacherwork.api.entity.GetQuestionListEntity.ItemListBean;
import com.talletia.iwork.framework.utils.JsonUtil;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;
import java.util.List;

public class WeekTestAssignPreviewAdapter extends AssignBankChooseAdapter {

    public WeekTestAssignPreviewAdapter(Context context,
                                        List<ItemListBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // The parent inflates and fills the row first, so this override only changes visibility
        // and styling and leaves all content binding to AssignBankChooseAdapter.
        View view = super.bindView(position, convertView, parent);
        TextView title = (TextView) get(view, R.id.txt_bank_work_index_type);
        Button delButton = (Button) get(view, R.id.btn_bank_work_delete);
        Button btn_up = (Button) get(view, R.id.btn_bank_work_up);
        Button btn_down = (Button) get(view, R.id.btn_bank_work_down);


        // With delete, up and down hidden, a row in this preview cannot be removed or moved.
        delButton.setVisibility(View.GONE);
        btn_up.setVisibility(View.GONE);
        btn_down.setVisibility(View.GONE);

        get(view, R.id.title_layout).setBackgroundColor(Color.WHITE);
        get(view, R.id.title_space_line).setVisibility(View.GONE);
        title.setTextColor(mContext.getResources().getColor(R.color.color909090));
        title.setGravity(Gravity.CENTER_VERTICAL);

        return view;
    }

    @Override
    protected void goToQuestionDetailActivity(int ipositon) {
        String type = getList().get(ipositon).getType();
        Intent intent = new Intent();
        QuestionDetailEntity questionDetail = new QuestionDetailEntity();
        ItemListBean itemsBean = getList().get(ipositon);
        questionDetail.setEduQuestionLibsList(itemsBean.getEduQuestionLibs());
        questionDetail.setAnswer(itemsBean.getAnswer2());
        questionDetail.setAnswerTotal(itemsBean.getExtendMap().getAnswerTotal());

        // The detail's id is the question-library id turned into a string, not the list position.
        String strId = String.valueOf(itemsBean.getQuestlibId());

        questionDetail.setbSelect(true);
        questionDetail.setChoice(itemsBean.getExtendMap().getChoice());
        questionDetail.setContent(itemsBean.getContent());
        questionDetail.setDetailAnalysis(itemsBean.getDetailAnalysis());
        questionDetail.setDifficuleLevel(itemsBean.getDifficuleLevel());
        questionDetail.setId(strId);
        questionDetail.setRightRate(itemsBean.getExtendMap().getRightRate());
        questionDetail.setType(itemsBean.getType());
        questionDetail.setbCollect(itemsBean.getIsCollect());
        questionDetail.setCollectIdString(itemsBean.getCollectIds());
        // Child item texts are flattened into plain strings in list order; a null child list gives
        // an empty list rather than null.
        ArrayList<String> strList = new ArrayList<>();
        if (itemsBean.getItemList() != null) {
            List<ItemListBean.ItemListChildBean> childItems = itemsBean.getItemList();

            for (ItemListBean.ItemListChildBean childItem : childItems) {
                strList.add(childItem.getItemContent());
            }
        }
        questionDetail.setItems(strList);
        questionDetail.setKnowledge_full_name(itemsBean.getKnowledge_full_name());
        questionDetail.setQuestionNum(itemsBean.getQuestionNum());

        intent.putExtra("VALUE_QUESTION_DETAIL", questionDetail);
        // 不显示删除按钮
        intent.putExtra("isShowDeleteBtn", false);

        // Only types "7" and "8" take this branch, where the entity is written as JSON to Remember
        // under the same key as the Intent extra, so the composite screen has both.
        if ("7".equals(type) || "8".equals(type)) {
            //题目是复合题型
            String strInfo = JsonUtil.object2Json(questionDetail);
            Remember.putString("VALUE_QUESTION_DETAIL", strInfo);
            intent.setClass(mContext, AssignBankWorkQuestionDetailClozeOrReadActivity.class);
        } else {
            //题目不是复合题型
            intent.setClass(mContext, AssignWorkQuestionDetailActivity.class);
        }
        ((Activity) mContext).startActivityForResult(intent, 201);
    }
}
