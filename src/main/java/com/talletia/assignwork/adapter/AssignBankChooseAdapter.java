/*
 * Renders each question of a bank-choice list as a row showing its number, type label, rich-text
 * body with lettered options for single and multiple choice, delete and move buttons, and an
 * optional score-weight seekbar. Row actions feed back into the hosting
 * AssignWorkBankChooseActivity, which the adapter casts its context to: deletions go to the server
 * and then ask the activity to reload, moves swap rows locally and notify it, and taps open a
 * detail screen. Weight state lives in map, keyed by question library id, and a snapped seekbar
 * value is stored there and turned into the row's ratio string.
 */
package com.talletia.assignwork.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.assignwork.entity.QuestionDetailEntity;
import com.talletia.assignwork.ui.AssignBankWorkQuestionDetailClozeOrReadActivity;
import com.talletia.assignwork.ui.AssignMessageTipDialog;
import com.talletia.assignwork.ui.AssignWorkBankChooseActivity;
import com.talletia.assignwork.ui.AssignWorkQuestionDetailActivity;
import com.talletia.assignwork.ui.view.ValueWeightSeekbar;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iteacherwork.api.entity.DeletePaperIdQuestsIdEntity;
import com.talletia.iteacherwork.api.entity.GetQuestMoveByQuestIdEntity;
import com.talletia.iteacherwork.api.entity.GetQuestionListEntity;
import com.talletia.iwork.framework.utils.JsonUtil;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.RichTextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssignBankChooseAdapter extends BaseListAdapter<GetQuestionListEntity.ItemListBean> {

    /**
     * Used to build the detail Intent and, cast to Activity, to start it for a result, so it must
     * be an Activity.
     */
    private Context context;
    protected String[] option_tag;// 普通选择题的选项a-f
    // 默认不显示seekbar
    protected boolean isSetScoreWeight = false;

    /**
     * Seekbar position per question library id, one of 0, 25, 50, 75 or 100 after a drag; getMap
     * exposes it so the caller can read the chosen weights.
     */
    protected Map<Integer, Integer> map = new HashMap<Integer, Integer>();

    public Map<Integer, Integer> getMap() {
        return map;
    }

    /**
     * Static, so one listener is shared by every adapter instance and the most recently bound one
     * is notified after a delete.
     */
    protected static ItemUpdatedListener mlistener;

    public AssignBankChooseAdapter(Context context, List<GetQuestionListEntity.ItemListBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled through convertView, so every view below is set again on each
            // bind, not only when inflated.
            convertView = mInflater.inflate(R.layout.item_assign_bank_choose, null);
        }
        TextView TVbwiType = get(convertView, R.id.txt_bank_work_index_type);// 题目类型和序号
        final String typeString = getList().get(position).getType();
        // Numbering is 1-based: a single-choice question at position 0 reads "1. " followed by the
        // single-choice label.
        final String titleString = position + 1 + ". " + getTypeName(typeString);
        TVbwiType.setText(titleString);
        getList().get(position).setRatio("1");

        Button delete = get(convertView, R.id.btn_bank_work_delete);// 删除题按钮
        Button mvup = get(convertView, R.id.btn_bank_work_up);// 上移按钮
        Button mvdown = get(convertView, R.id.btn_bank_work_down);// 下移按钮
        ValueWeightSeekbar weightSeekbar = get(convertView, R.id.valueWeightSeekbar);// 分值权重seekBar
        RelativeLayout rlWeight = get(convertView, R.id.rl_scoreweight_container);// 分值权重的容器

        if (!isSetScoreWeight) {
            rlWeight.setVisibility(View.GONE);
        } else {
            rlWeight.setVisibility(View.VISIBLE);

        }

        final int questionLibId = getList().get(position).getQuestlibId();
        // Unboxing needs an entry for this id in map; updateRatio seeds every current row with 0.
        weightSeekbar.setProgress(map.get(questionLibId));

        final String questionIdString = String.valueOf(getList().get(position).getQuestlibId());

        // -1 / -2 表示已在顶部 / 底部
        final int upPos = position == 0 ? -1 : position -1;
        // For a three-row list, row 0 gets upPos -1 and downPos 1, while row 2 gets upPos 1 and
        // downPos -2.
        final int downPos = position == getList().size() - 1 ? -2 : position + 1;

        // Option letters come from a resource array indexed by option order, so it needs at least
        // as many entries as the longest option list.
        option_tag = mContext.getResources().getStringArray(R.array.option_tag);

        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deletion only runs from the dialog's sure callback; cancel does nothing.
                AssignMessageTipDialog msgDlg = new AssignMessageTipDialog(mContext, mContext.getResources().getString(R.string.be_question_delete), new AssignMessageTipDialog.DialogMsgCallBackLitener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void sure() {
                        doDelete(questionIdString);
                    }
                });
                msgDlg.show();
                msgDlg.setButtonHint(mContext.getString(R.string.assign_sure), mContext.getString(R.string.assign_cancel));
            }

        });

        mvup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doMove(position, upPos);
            }
        });

        mvdown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doMove(position, downPos);
            }
        });

        final TextView contentRichText = get(convertView, R.id.txt_bank_work_detail);
        weightSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // 吸附到 0 25 50 75 100
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps the released position to the nearest quarter: 40 falls in [35, 60) and
                // becomes 50, while 9 becomes 0.
                int progress = seekBar.getProgress();
                if (progress < 10) {
                    seekBar.setProgress(0);
                } else if (progress >= 10 && progress < 35) {
                    seekBar.setProgress(25);
                } else if (progress >= 35 && progress < 60) {
                    seekBar.setProgress(50);
                } else if (progress >= 60 && progress < 85) {
                    seekBar.setProgress(75);
                } else if (progress >= 85) {
                    seekBar.setProgress(100);
                }
                // Storing the snapped value lets the seekbar show it again when the row is
                // rebound.
                map.put(questionLibId, seekBar.getProgress());

                // Ratio is the quarter index plus one: 0 gives "1", 50 gives "3", 100 gives "5".
                String ratioString = String.valueOf(seekBar.getProgress() / 25 + 1);
                getList().get(position).setRatio(ratioString);
                notifyDataSetChanged();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });

        String html = getList().get(position).getContent();
        final int ipositon = position;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToQuestionDetailActivity(ipositon);
            }
        };

        // Separates a quick tap from a long press or drag on the rich-text view: only a press
        // released within 150 ms of going down opens the detail screen.
        View.OnTouchListener touchListener = new View.OnTouchListener() {

            // Time of the last ACTION_DOWN, kept by this row's listener between events.
            long startTime = 0;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction())
                // 捕获手指触摸按下动作
                {
                    case MotionEvent.ACTION_DOWN: // 触屏开始
                        startTime = Calendar.getInstance().getTimeInMillis();
                        break;

                    case MotionEvent.ACTION_UP: // 触屏结束
                        view.performClick();
                        long endTime = Calendar.getInstance().getTimeInMillis();
                        if (endTime - startTime < 150 && listener != null) {
                            listener.onClick(null);
                        }
                        break;
                }
                // Returning true consumes every event, so the text view's own touch handling does
                // not run and taps are detected here instead.
                return true;
            }
        };
        List<GetQuestionListEntity.ItemListBean.ItemListChildBean> childItemListBeans = getList().get(position).getItemList();
        // Only single and multiple choice questions append their options; other types show the
        // stored content alone.
        if (typeString.equalsIgnoreCase("1") || typeString.equalsIgnoreCase("2")) {// 单选/多选，逐个加上选项内容
            int optionIndex = 0;
            for (GetQuestionListEntity.ItemListBean.ItemListChildBean item : childItemListBeans) {
                // Blank content and the literal text "null" both count as missing, and such an
                // option is drawn with the no-tag format while still getting its letter.
                if (!TextUtils.isEmpty(item.getItemContent()) && !item.getItemContent().equalsIgnoreCase(("null"))) {
                    html += "<br/>" + String.format(mContext.getString(R.string.question_option_tag), option_tag[optionIndex]) + item.getItemContent();
                }else {
                    html += "<br/>" + String.format(mContext.getString(R.string.question_option_no_tag), option_tag[optionIndex]) ;
                }
                // The index also advances for empty options, so letters stay aligned with option
                // positions.
                optionIndex++;

            }
        }
        RichTextUtils.loadRichText(html, contentRichText);
        contentRichText.setOnTouchListener(touchListener);
        return convertView;
    }

    /**
     * 通过id删除某道题目
     */
    protected void doDelete(final String id) {
        // -1 means no temporary paper id is stored, and the request then gets an empty paperId.
        int tmpPaperid = Remember.getInt("VALUE_TEMP_PAGE_ID", -1);
        String paperId = "";
        if (tmpPaperid != -1) {
            paperId = String.valueOf(tmpPaperid);
        }
        // On success the activity reloads both the question list and the counts, then the bound
        // update listener is told; this needs mContext to be an AssignWorkBankChooseActivity and a
        // listener to have been bound.
        HomeWorkApi.build().deletePaperIdQuestsId(id, paperId, new ApiListener<DeletePaperIdQuestsIdEntity>(mContext) {
            @Override
            public void onSuccess(DeletePaperIdQuestsIdEntity result) {
                ((AssignWorkBankChooseActivity) mContext).queryQuestionList();
                ((AssignWorkBankChooseActivity) mContext).queryQuestionNums();
                mlistener.chooseItemUpdated();
            }
        });
    }

    /**
     * Moves are local: the two rows are swapped in the backing list and redrawn, and the activity
     * is told the order changed. The -1 and -2 edge values show a toast instead; for example
     * doMove(2, 1) swaps rows 2 and 1.
     */
    protected void doMove(int fromPosition, int toPosition) {
        if (toPosition == -1) {
            ToastImageUtils.show(mContext, mContext.getString(R.string.title_move_up));
        } else if (toPosition == -2) {
            ToastImageUtils.show(mContext, mContext.getString(R.string.title_move_down));
        } else {
            Collections.swap(list, fromPosition, toPosition);
            notifyDataSetChanged();
            ((AssignWorkBankChooseActivity) mContext).isMove();

        }
    }

    /**
     * 调用上移接口 id待上移的id idTwo与其交换次序的id
     */
    protected void doMoveUp(final String id, final String idTwo) {
        // An empty idTwo means there is no neighbour above, so only a toast is shown.
        if (idTwo.isEmpty()) {
            ToastImageUtils.show(mContext, mContext.getString(R.string.title_move_up));
        } else {
            int tmpPaperid = Remember.getInt("VALUE_TEMP_PAGE_ID", -1);
            String paperId = "";
            if (tmpPaperid != -1) {
                paperId = String.valueOf(tmpPaperid);
            }
            // The direction argument is "1" for up; on success the activity reloads the list so
            // the server's new order is shown.
            HomeWorkApi.build().getQuestMoveByQuestId(id, idTwo, "1", paperId, new ApiListener<GetQuestMoveByQuestIdEntity>(mContext) {
                @Override
                public void onSuccess(GetQuestMoveByQuestIdEntity result) {
                    ((AssignWorkBankChooseActivity) mContext).queryQuestionList();
                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                }

            });
        }
    }

    /**
     * Same flow as doMoveUp with direction "-1"; an empty idTwo means there is no neighbour below.
     */
    protected void doMoveDown(final String id, final String idTwo) {
        if (idTwo.isEmpty()) {
            ToastImageUtils.show(mContext, mContext.getString(R.string.title_move_down));
        } else {
            int tmpPaperid = Remember.getInt("VALUE_TEMP_PAGE_ID", -1);
            String paperId = "";
            if (tmpPaperid != -1) {
                paperId = String.valueOf(tmpPaperid);
            }
            HomeWorkApi.build().getQuestMoveByQuestId(id, idTwo, "-1", paperId, new ApiListener<GetQuestMoveByQuestIdEntity>(mContext) {
                @Override
                public void onSuccess(GetQuestMoveByQuestIdEntity result) {
                    ((AssignWorkBankChooseActivity) mContext).queryQuestionList();
                }
            });
        }
    }

    /**
     * Maps the numeric type code to its label; "6" and any unknown code give an empty string, so
     * the row title then ends after the number.
     */
    protected String getTypeName(String typeString) {
        if (typeString.equalsIgnoreCase("1")) {
            return mContext.getResources().getString(R.string.single_choices);
        } else if (typeString.equalsIgnoreCase("2")) {
            return mContext.getResources().getString(R.string.multiple_choices);
        } else if (typeString.equalsIgnoreCase("3")) {
            return mContext.getResources().getString(R.string.true_false);
        } else if (typeString.equalsIgnoreCase("4")) {
            return mContext.getResources().getString(R.string.completion);
        } else if (typeString.equalsIgnoreCase("5")) {
            return mContext.getResources().getString(R.string.question);
        } else if (typeString.equalsIgnoreCase("7")) {
            return mContext.getResources().getString(R.string.cloze);
        } else if (typeString.equalsIgnoreCase("8")) {
            return mContext.getResources().getString(R.string.reading_comprehension);
        } else {
            return "";
        }
    }

    public void bindListener(ItemUpdatedListener listener) {
        mlistener = listener;
    }

    /**
     * 是否展示Seekbar
     */
    public void showSeekBarNotify(boolean show) {
        // Redrawing every row makes the weight containers appear or hide at once.
        isSetScoreWeight = show;
        notifyDataSetChanged();
    }

    /**
     * 是否展示Seekbar
     *
     * @return true or false
     */
    public boolean isSetScoreWeight() {
        return isSetScoreWeight;
    }

    /**
     * 更新题库ratio也就是权重
     */
    public void updateRatio() {
        // Resets every row currently in the list to weight 0, which puts the seekbar at its start
        // and matches ratio "1".
        for (int i = 0; i < getCount(); i++) {
            int questId = getList().get(i).getQuestlibId();
            map.put(questId, 0);
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the tapped question into a QuestionDetailEntity and opens a detail screen with
     * request code 201 so the caller can react to its result.
     */
    protected void goToQuestionDetailActivity(int ipositon) {
        final String typeString = getList().get(ipositon).getType();

        Intent questionDetailIntent = new Intent();
        QuestionDetailEntity entity = new QuestionDetailEntity();
        GetQuestionListEntity.ItemListBean itemsBean = getList().get(ipositon);
        entity.setEduQuestionLibsList(itemsBean.getEduQuestionLibs());
        entity.setAnswer(itemsBean.getAnswer2());
        entity.setAnswerTotal(itemsBean.getExtendMap().getAnswerTotal());
        String idString = String.valueOf(itemsBean.getQuestlibId());

        // Whether the question is already in the activity's chosen set, so the detail screen can
        // show it as selected.
        boolean bSelect = ((AssignWorkBankChooseActivity) mContext).isInQuestionSet(idString);
        entity.setbSelect(bSelect);
        entity.setChoice(itemsBean.getExtendMap().getChoice());
        entity.setContent(itemsBean.getContent());
        entity.setDetailAnalysis(itemsBean.getDetailAnalysis());
        entity.setDifficuleLevel(itemsBean.getDifficuleLevel());
        entity.setId(idString);
        entity.setRightRate(itemsBean.getExtendMap().getRightRate());
        entity.setType(itemsBean.getType());
        entity.setbCollect(itemsBean.getIsCollect());
        entity.setCollectIdString(itemsBean.getCollectIds());


        // Option texts are copied in order; a null item list gives an empty list rather than null.
        ArrayList<String> childList = new ArrayList<>();
        if (itemsBean.getItemList() != null) {
            List<GetQuestionListEntity.ItemListBean.ItemListChildBean> childItemListBeans = itemsBean.getItemList();
            for (GetQuestionListEntity.ItemListBean.ItemListChildBean itemListBean : childItemListBeans) {
                childList.add(itemListBean.getItemContent());
            }
        }
        entity.setItems(childList);
        entity.setKnowledge_full_name(itemsBean.getKnowledge_full_name());
        entity.setQuestionNum(itemsBean.getQuestionNum());
        questionDetailIntent.putExtra("VALUE_QUESTION_DETAIL", entity);

        // Cloze (7) and reading (8) questions also store the entity as JSON in Remember under the
        // same key and open the dedicated cloze/reading screen; every other type uses the general
        // detail screen.
        if ("7".equals(typeString) || "8".equals(typeString)) {
            entity.setSelect(String.valueOf(bSelect));
            String json = JsonUtil.object2Json(entity);
            Remember.putString("VALUE_QUESTION_DETAIL", json);
            questionDetailIntent.setClass(context, AssignBankWorkQuestionDetailClozeOrReadActivity.class);
        } else {
            questionDetailIntent.setClass(context, AssignWorkQuestionDetailActivity.class);
        }
        ((Activity) context).startActivityForResult(questionDetailIntent, 201);
    }

    // 刷新界面
    public interface ItemUpdatedListener {
        /**
         * Called after a question is deleted so the host can refresh.
         */
        void chooseItemUpdated();
    }

}
