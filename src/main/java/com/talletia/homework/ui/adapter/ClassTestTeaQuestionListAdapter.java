/*
 * Lists questions, each with a toggle that decides whether it goes into the selection returned by
 * getQuestionSelectList. setDataList replaces the list and rebuilds dataCheckMap, keyed by row
 * position, with every entry true, so a new list starts fully selected. Binding builds one HTML
 * string of the question content plus lettered options for types "1" and "2", and loads it into
 * the row's NoTouchWebView through WebViewImageHtmlParser. A tap flips the map entry and the row
 * icon in place, then reports the position to the listener. Because selection is keyed by
 * position, the map is only valid for the list it was built with.
 */
package com.talletia.homework.ui.adapter;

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

public class ClassTestTeaQuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<QuestionEntity> dataList;
    /**
     * Maps row position to checked state, with keys 0 to size-1. It is null until setDataList
     * runs, and binding and getQuestionSelectList both read it.
     */
    private Map<Integer, Boolean> dataCheckMap;
    private ItemClickListener itemClickListener;
    private String questLibIds = "";

    public void setDataList(Context context, List<QuestionEntity> data) {
        this.mContext = context;
        this.dataList = data;

        // A fresh map drops every earlier toggle. The loop reads data.size(), so data must not be
        // null here.
        dataCheckMap = new HashMap<>();
        for (int i = 0; i < dataList.size(); i++) {
            dataCheckMap.put(i, true);
        }

        notifyDataSetChanged();
    }

    public List<QuestionEntity> getDataList() {
        return dataList;
    }

    public List<QuestionEntity> getQuestionSelectList() {
        // Returns null before any list is set and an empty list when every question is unchecked.
        if (null == dataList) {
            return null;
        } else {
            List<QuestionEntity> selectList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                // The result keeps list order: with three questions and the second toggled off, it
                // holds questions 0 and 2.
                if (dataCheckMap.containsKey(i) && dataCheckMap.get(i)) {
                    selectList.add(dataList.get(i));
                }
            }
            return selectList;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.class_test_tea_item_question, parent, false);
        RecyclerView.ViewHolder holder = new QuestionListHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (null == holder || null == dataList || !(holder instanceof QuestionListHolder)) {
            return;
        }
        final QuestionListHolder the_holder = (QuestionListHolder) holder;
        final QuestionEntity question = dataList.get(position);
        if (null == question) {
            return;
        }

        // Numbering is 1-based, so position 0 shows "1.".
        the_holder.question_index.setText((position + 1) + ".");
        String type = question.getType();
        the_holder.question_type.setText(QuestionUtils.getQuestionType(question.getType()));
        StringBuilder titlebBuild = new StringBuilder();
        titlebBuild.append(question.getContent());

        List<QuestionOptionEntity> options = question.getItemList();
        // Options are appended only for types "1" and "2"; any other type shows its content alone.
        if (null != options && ("1".equals(type) || "2".equals(type))) {
            for (QuestionOptionEntity option : options) {
                // 65 is 'A', so itemIndex 1 gives 'A' and itemIndex 3 gives 'C'. This relies on
                // option indexes starting at 1.
                char chartemp = (char) (65 + (option.getItemIndex() - 1));
                // Each option goes on its own line after the content, for example "<br/>B. "
                // followed by the option's text.
                String optionString = "<br/>" + chartemp + ". "
                        + option.getItemContent();
                titlebBuild.append(optionString);
            }
        }

        // A new parser is made on every bind for this row's web view, so a recycled row reloads
        // the current question's HTML.
        WebViewImageHtmlParser questionTitleParser = new WebViewImageHtmlParser(the_holder.question_title, mContext);
        questionTitleParser.loadHtml(titlebBuild.toString());

        // The icon is set on every bind so a recycled row never shows another position's checked
        // state.
        if (dataCheckMap.containsKey(position)) {
            boolean isSlecet = dataCheckMap.get(position);
            if (isSlecet) {
                the_holder.question_select.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_selected));
            } else {
                the_holder.question_select.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_no_selected));
            }
        }

        //试题点击监听
        the_holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle updates the map and the icon directly without notifying the adapter.
                // Later binds read the same map, so the row stays consistent when redrawn.
                if (dataCheckMap.containsKey(position)) {
                    boolean isSelect = dataCheckMap.get(position);
                    if (isSelect) {
                        dataCheckMap.put(position, false);
                        the_holder.question_select.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_no_selected));
                    } else {
                        dataCheckMap.put(position, true);
                        the_holder.question_select.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_selected));
                    }
                }

                // Invoked on every tap after the toggle, so the listener can call
                // getQuestionSelectList and get the new state. There is no null check, so
                // setItemClickListener must be called before rows can be tapped.
                itemClickListener.onClickQuestionItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return null != dataList ? dataList.size() : 0;
    }

    public static class QuestionListHolder extends RecyclerView.ViewHolder {
        private TextView question_index;
        private TextView question_type;
        private NoTouchWebView question_title;
        private ImageView question_select;
        private LinearLayout llContainer;

        public QuestionListHolder(View itemView) {
            super(itemView);
            question_type = itemView.findViewById(R.id.question_type);
            question_index = itemView.findViewById(R.id.question_index);
            question_title = itemView.findViewById(R.id.question_title);
            question_select = itemView.findViewById(R.id.question_select);
            llContainer = itemView.findViewById(R.id.ll_test_container);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClickQuestionItem(int position);
    }
}
