/*
 * Lists the questions of a picture-test preview. Each row shows its 1-based number and a type
 * name. Depending on the type code, it also shows true/false icons, a fixed-width grid of option
 * labels, or nothing more. Choice-style rows build a PreviewPicTopicOptionAdater for their
 * options, and the grid width comes from the option count. setDataList swaps the backing list and
 * redraws it. The list must not be null, because getCount reads its size.
 */
package com.talletia.assignwork.ui.pictopic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.assignwork.util.DisplayUtil;
import com.talletia.homework.R;
import com.talletia.homework.api.entity.PicTopicPreviewEntity;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.wqbook.ui.view.GridViewForScrollView;

import java.util.List;

public class PicTopicPreviewAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private List<PicTopicPreviewEntity.EduQuestionLibsBean> dataList;
    private Context mContext;

    public void setDataList(List<PicTopicPreviewEntity.EduQuestionLibsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public PicTopicPreviewAdapter(Context context, List<PicTopicPreviewEntity.EduQuestionLibsBean> list) {
        this.dataList = list;
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    /**
     * 获取试题类型名称
     *
     * @return
     */
    private String getTypeName(String typeString) {
        // Maps type codes "1" to "5", "7" and "8" to localized names. Any other code, such as "6",
        // gives an empty string. The code must be non-null.
        return typeString.equalsIgnoreCase("1") ? mContext.getResources().getString(R.string.single_choices)//单选
                :
                typeString.equalsIgnoreCase("2") ? mContext.getResources().getString(R.string.multiple_choices)//多选
                        :
                        typeString.equalsIgnoreCase("3") ? mContext.getResources().getString(R.string.true_false)
                                :
                                typeString.equalsIgnoreCase("4") ? mContext.getResources().getString(R.string.completion)
                                        :
                                        typeString.equalsIgnoreCase("5") ? mContext.getResources().getString(R.string.question)
                                                :
                                                typeString.equalsIgnoreCase("7") ? mContext.getResources().getString(R.string.cloze)
                                                        :
                                                        typeString.equalsIgnoreCase("8") ? mContext.getResources().getString(R.string.reading_comprehension)
                                                                :
                                                                "";
    }

    @Override
    public int getCount() {
        // Logs the size on each call before returning it.
        LogUtils.LOGE("SIZE", "" + dataList.size());
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicTopicPreviewEntity.EduQuestionLibsBean entity = dataList.get(position);
        String questionType = entity.getType();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pic_topic_preview, null);
        }
        LinearLayout rlTofContainer = (LinearLayout) convertView.findViewById(R.id.rl_true_or_false_container);
        TextView tvQuestionIndex = (TextView) convertView.findViewById(R.id.tv_question_index);
        TextView tvQuestionType = (TextView) convertView.findViewById(R.id.tv_question_type);
        ImageView ivTrue = (ImageView) convertView.findViewById(R.id.iv_true);
        ImageView ivFalse = (ImageView) convertView.findViewById(R.id.iv_false);
        GridViewForScrollView gvOpitonList = (GridViewForScrollView) convertView.findViewById(R.id.gv_choice);
        //设置“超过宽度，可滑动屏幕”效果
        if (questionType.equals("3")) {//判断
            // True/false rows hide the option grid and show the two icons instead.
            gvOpitonList.setVisibility(View.GONE);
            rlTofContainer.setVisibility(View.VISIBLE);
            // Answer "2" selects the false icon. Any other answer, empty included, selects the
            // true icon. Both icons are set on every bind, so a recycled row keeps no earlier
            // selection.
            if (!TextUtils.isEmpty(entity.getQuestlibAnswer()) && entity.getQuestlibAnswer().equals("2")) {
                ivFalse.setSelected(true);
                ivFalse.setImageResource(R.drawable.selector_btn_option_false);
                ivTrue.setSelected(false);
                ivTrue.setImageResource(R.drawable.selector_btn_option_true);
            } else {
                ivFalse.setSelected(false);
                ivFalse.setImageResource(R.drawable.selector_btn_option_false);
                ivTrue.setSelected(true);
                ivTrue.setImageResource(R.drawable.selector_btn_option_true);
            }


        } else if (questionType.equals("5")) {//附加题
            // Code "5" rows show only the number and type, with no options and no icons.
            gvOpitonList.setVisibility(View.GONE);
            rlTofContainer.setVisibility(View.GONE);
        } else {
            gvOpitonList.setVisibility(View.VISIBLE);
            rlTofContainer.setVisibility(View.GONE);
            // One column per option keeps all options on a single line. For example, four options
            // give four columns and a width of getGridViewWidth(4).
            gvOpitonList.setNumColumns(entity.getItemList().size());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getGridViewWidth(entity.getItemList().size()), LinearLayout.LayoutParams.MATCH_PARENT);
            gvOpitonList.setLayoutParams(layoutParams);
            // A new option adapter on each bind ties the grid to this row's options and type.
            PreviewPicTopicOptionAdater optionAdapter = new PreviewPicTopicOptionAdater(mContext, entity.getItemList(), questionType);
            gvOpitonList.setAdapter(optionAdapter);
        }
        tvQuestionIndex.setText(mContext.getString(R.string.test_number, "" + (position + 1)));
        tvQuestionType.setText(getTypeName(questionType));
        return convertView;
    }

    //设置“超过宽度，可滑动屏幕”效果。
    private int getGridViewWidth(int num) {
        // Both sizes come from integer resources in dp and are converted to pixels. For num
        // options, the width is num item widths plus num-1 gaps. With a 40 px item and a 10 px
        // gap, 4 options give 4*40+3*10 = 190 px.
        int itemWidth = DisplayUtil.dip2px(mContext, mContext.getResources().getInteger(R.integer.option_width));
        int itemSpace = DisplayUtil.dip2px(mContext, mContext.getResources().getInteger(R.integer.option_space));
        int totalWidth = itemWidth * num + (num - 1) * itemSpace;//根据item数量num计算总宽度
        return totalWidth;
    }

}
