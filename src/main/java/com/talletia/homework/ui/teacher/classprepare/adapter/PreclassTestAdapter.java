/*
 * Shows a list of questions, each row with a 1-based number, a type label, an HTML body with
 * lettered choices for types "1" and "2", and a selected or unselected icon. setDataList has to
 * run before the list builds rows, because it supplies the Context used to inflate views and the
 * selection map used when binding. Each call starts with every question selected. Tapping a row
 * flips that question's flag, swaps its icon in place and reports the position to the registered
 * ItemClickListener. getCheckList then returns the still-selected questions in list order.
 */
package com.talletia.homework.ui.teacher.classprepare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuestionEntity;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;
import com.talletia.wqbook.ui.view.NoTouchWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreclassTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Data list
     */
    private List<QuestionEntity> dataList;

    private Context mContext;
    /**
     * Keyed by list position, from 0 to size minus 1; true means selected. It is shared by
     * binding, the click handlers and getCheckList.
     */
    private Map<Integer, Boolean> dataCheckMap;


    private String questLibIds = "";

    private ItemClickListener itemClickListener;

    public void setDataList(Context context, List<QuestionEntity> dataList) {
        mContext = context;
        this.dataList = dataList;
        // A new map on each call, so selections from an earlier list are dropped and every
        // position starts as true.
        this.dataCheckMap = new HashMap<>();
        for (int i = 0; i < dataList.size(); i++) {
            dataCheckMap.put(i, true);
        }
        notifyDataSetChanged();
    }

    public List<QuestionEntity> getDataList() {
        return dataList;
    }

    public List<QuestionEntity> getCheckList() {
        // Returns null when no list was set; otherwise a new list, which is empty if nothing is
        // selected. For example, with three questions and position 1 unchecked, the result is
        // items 0 and 2.
        List<QuestionEntity> dataBeanList = dataList == null ? null : new ArrayList<>();
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                // Only positions present in the map are read, which avoids unboxing a missing
                // Boolean.
                if (dataCheckMap.containsKey(i)) {
                    if (dataCheckMap.get(i)) {
                        dataBeanList.add(dataList.get(i));
                    }
                }
            }
        }
        return dataBeanList;
    }

    public static class QuestionListHolder extends RecyclerView.ViewHolder {
        private TextView question_type;
        private TextView question_index;
        private NoTouchWebView question_title;
        private ImageView question_select;
        private LinearLayout llContainer;

        public QuestionListHolder(View itemView) {
            super(itemView);
            question_type = (TextView) itemView.findViewById(R.id.question_type);
            question_index = (TextView) itemView.findViewById(R.id.question_index);

            question_title = (NoTouchWebView) itemView.findViewById(R.id.question_title);
            question_select = (ImageView) itemView.findViewById(R.id.question_select);
            llContainer = (LinearLayout) itemView.findViewById(R.id.ll_test_container);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses mContext from setDataList rather than parent's context, so it needs setDataList to
        // have been called first.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_preview_preclass_test, parent, false);
        final RecyclerView.ViewHolder holder = new QuestionListHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }

        if (dataList == null) {
            return;
        }

        if (holder instanceof QuestionListHolder) {
            final QuestionListHolder the_holder = (QuestionListHolder) holder;
            QuestionEntity question = dataList.get(position);

            if (question != null) {
                // The label is the position plus one, so position 0 shows "1.".
                the_holder.question_index.setText((position + 1) + ".");

                String type = question.getType();
                the_holder.question_type.setText(QuestionUtils.getQuestionType(question.getType()));

                StringBuilder titlebBuild = new StringBuilder();
                titlebBuild.append(question.getContent());

                List<QuestionOptionEntity> options = question.getItemList();

                if (options != null) {
                    // Only types "1" and "2" append their options; every other type shows the
                    // content alone.
                    if ("1".equals(type) || "2".equals(type)) {
                        for (QuestionOptionEntity option : options) {
                            // 1-based option index mapped to a letter label (A, B, ...)
                            char labelPos = (char) ((option.getItemIndex() + 65 - 1));
                            // Each option starts on a new HTML line. For example, itemIndex 2 with
                            // content "x" appends "<br/>B. x".
                            String optionContent = "<br/>" + labelPos + ". " + option.getItemContent();
                            titlebBuild.append(optionContent);
                        }
                    }
                }
                // A new parser is built on each bind and loads the combined content and options
                // into this row's web view.
                WebViewImageHtmlParser questionTitleParser =
                        new WebViewImageHtmlParser(the_holder.question_title, mContext);
                questionTitleParser.loadHtml(titlebBuild.toString());


                // The icon is set from the shared map, so a recycled holder shows the selection of
                // the question it is now bound to.
                if ((dataCheckMap.containsKey(position))) {
                    if (dataCheckMap.get(position) == true) {
                        the_holder.question_select.setImageDrawable(
                                mContext.getResources().getDrawable(R.drawable.img_selected));
                    } else {
                        the_holder.question_select.setImageDrawable(
                                mContext.getResources().getDrawable(R.drawable.img_no_selected));
                    }
                }

                // The handler keeps the position it was bound with and flips that map entry. It
                // updates only this holder's icon and does not notify the adapter.
                the_holder.llContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((dataCheckMap.containsKey(position))) {
                            if (dataCheckMap.get(position) == true) {
                                dataCheckMap.put(position, false);
                                the_holder.question_select.setImageDrawable(
                                        mContext.getResources().getDrawable(R.drawable.img_no_selected));
                            } else {
                                dataCheckMap.put(position, true);
                                the_holder.question_select.setImageDrawable(
                                        mContext.getResources().getDrawable(R.drawable.img_selected));
                            }
                        }

                        // Called after the flag is flipped, so a listener that calls getCheckList
                        // sees the new selection.
                        itemClickListener.onClickQuestionItem(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Item click listener
     */
    public interface ItemClickListener {

        /**
         * Receives the row position the tapped row was bound with.
         */
        void onClickQuestionItem(int position);
    }
}
