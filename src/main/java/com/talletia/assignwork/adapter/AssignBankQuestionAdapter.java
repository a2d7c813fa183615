/*
 * Renders question-bank items as list rows and lets the teacher add or remove each question from
 * the homework paper being built. Each row shows the question type, the stem with its options, a
 * difficulty image, the use count, the correct rate and, in supply mode, the source. The row
 * button calls the add or delete API, and on success updates the host AssignQuestionBankActivity's
 * question set. Tapping the stem opens a detail screen built from the item. The mbInNetwork flag
 * is shared by addQuestion, deleteQuestion and addAllQuestions, so only one of their requests runs
 * at a time.
 */
package com.talletia.assignwork.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.assignwork.entity.QuestionDetailEntity;
import com.talletia.assignwork.ui.AssignBankWorkQuestionDetailClozeOrReadActivity;
import com.talletia.assignwork.ui.AssignQuestionBankActivity;
import com.talletia.assignwork.ui.AssignWorkQuestionDetailActivity;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iteacherwork.api.entity.AddQuestionLibsEntity;
import com.talletia.iteacherwork.api.entity.DeletePaperIdQuestsIdEntity;
import com.talletia.iteacherwork.api.entity.GetQuestPaginationEntity.QuestionListBean;
import com.talletia.iwork.framework.utils.JsonUtil;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.RichTextUtils;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The context passed in must be an AssignQuestionBankActivity, because binding, clicks and network
 * callbacks all cast mContext to it to read and change the question set.
 */
public class AssignBankQuestionAdapter extends BaseListAdapter<QuestionListBean.ItemsBean> {

    public static final int QUESTION_DANXUAN = 1;
    public static final int QUESTION_TIANKONG = 2;
    public static final int QUESTION_DUOXUAN = 3;
    public static final int QUESTION_PANDUAN = 4;
    public static final int QUESTION_WENDA = 5;
    public static final int QUESTION_JISUAN = 6;
    public static final int QUESTION_WANXING = 7;

    /**
     * Option labels are reloaded from resources on every bindView. The option's index in the item
     * list selects its label, so the first option gets option_tag[0].
     */
    private String[] option_tag;
    /**
     * Set to true just before a request and cleared in both onSuccess and onError. While it is
     * true, button taps and addAllQuestions return without doing anything.
     */
    private boolean mbInNetwork = false;
    /**
     * Only when this is true does bindView write the source line; otherwise the recycled TextView
     * keeps whatever text it already had.
     */
    private boolean isSupply = false;
    private Activity mContext;
    /**
     * Per item, true means the question is not yet in the paper and still needs adding, and false
     * means it is already in the paper. addAllQuestions sends only the true entries.
     */
    private Map<QuestionListBean.ItemsBean, Boolean> questionSelectMap = new HashMap<>();
    /**
     * Comma-joined ids built by addAllQuestions for the batch request; questLibIdList holds the
     * same ids for handing to the host after success.
     */
    private String questLibIds = "";
    private List<String> questLibIdList = new ArrayList<>();

    public interface AdapterCallBackListener {
        void selectQuestion(int paperid);

        void removeQuestion(int paperid);
    }

    /**
     * Keeps the Activity so it can be used to cast to the host, read resources and start detail
     * screens for a result.
     */
    public AssignBankQuestionAdapter(Activity context, List<QuestionListBean.ItemsBean> list) {
        super(context, list);
        mContext = context;
    }

    public boolean isSupply() {
        return isSupply;
    }

    public void setSupply(boolean supply) {
        isSupply = supply;
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = mInflater.inflate(R.layout.item_assign_bank_question, null);

        Button mBtnQuestionSelect = get(convertView, R.id.btn_work_question_select);
        TextView mTxtQuestionType = get(convertView, R.id.txt_work_question_type);
        TextView mTxtQuestionContent = get(convertView, R.id.txt_work_question_content);
        LinearLayout mTextViews = get(convertView, R.id.layout_textViews);
        ImageView mTxtQuestionDifficulty = get(convertView, R.id.txt_work_question_difficulty);
        TextView mTxtQuestionUses = get(convertView, R.id.txt_work_question_uses);
        TextView mTxtQuestionRate = get(convertView, R.id.txt_work_question_rate);
        TextView mTxtQuestionSource = get(convertView, R.id.txt_work_question_source);

        ImageView txt_work_question_assign = get(convertView, R.id.txt_work_question_assign);

        option_tag = mContext.getResources().getStringArray(R.array.option_tag);
        if (getList().size() > 0) {
            final int iPositon = position;
            // The button's current label is the state: if it reads the select string
            // (case-insensitive) the tap adds the question, otherwise it removes it.
            mBtnQuestionSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
//                  select question

                    if (mContext.getString(R.string.assign_question_select).equalsIgnoreCase(((Button) v).getText().toString())) {
                        // 新增问题到作业set
                        addQuestion(iPositon, v);
                    } else {
                        // 删除一个问题
                        deleteQuestion(iPositon, v);

                    }
                }
            });

            // The assigned marker shows only for the exact string "true". Any other value,
            // including null, hides it while keeping its space in the layout.
            String ifUsedByTeacher = getList().get(position).getIfUsedByTeacher();
            if ("true".equals(ifUsedByTeacher)) {
                txt_work_question_assign.setVisibility(View.VISIBLE);
            } else {
                txt_work_question_assign.setVisibility(View.INVISIBLE);
            }

            String questionid = String.valueOf(getList().get(position).getQuestlibId());
            // Button label and background come from the host's question set, not from
            // questionSelectMap. A question already in the set is also recorded as false, meaning
            // it does not need adding.
            if (((AssignQuestionBankActivity) mContext).isInQuestionSet(questionid)) {

                mBtnQuestionSelect.setText(mContext.getString(R.string.assign_question_remove));
                mBtnQuestionSelect.setBackgroundResource(R.drawable.slt_bank_question_moved);
                questionSelectMap.put(getList().get(position), false);
            } else {
                mBtnQuestionSelect.setText(mContext.getString(R.string.assign_question_select));
                mBtnQuestionSelect.setBackgroundResource(R.drawable.slt_bank_question_selected);
            }

            final String typeString = getList().get(position).getType();
            String typeNameString = getTypeName(typeString);
            // An empty or null comeFrom falls back to the no-data text before being formatted into
            // the source string.
            if (isSupply) {
                String sourceStr = mContext.getString(R.string.question_source_no_data);
                if (getList().get(position).getComeFrom() != null &&
                        getList().get(position).getComeFrom().length() > 0) {
                    sourceStr = getList().get(position).getComeFrom();
                }
                mTxtQuestionSource.setText(mContext.getString(R.string.question_source, sourceStr));
            }
            mTxtQuestionType.setText(typeNameString);
            String contentString = getList().get(position).getContent();
            int iDiff = getList().get(position).getDifficuleLevel();
            mTxtQuestionDifficulty.setBackgroundResource(getDiccDrawable(iDiff));
            String useTimeString = String.valueOf(getList().get(position).getUseTimes());
            mTxtQuestionUses.setText(useTimeString);
            // The right rate is a fraction cut down to a whole percent: for example 0.756 × 100 =
            // 75.6, cast to 75, shown as "75%".
            String rateString = String.valueOf((int) (getList().get(position).getExtendMap().getRightRate() * 100));
            mTxtQuestionRate.setText(rateString + "%");
            final List<QuestionListBean.ItemsBean.ItemListBean> childItemListBeans = getList().get(position).getItemList();

            // Clears any child views left in the container by earlier use of this recycled row.
            mTextViews.removeAllViews();

            // Builds the detail entity when the row is clicked, not when it is bound. The item is
            // read again from the list at iPositon, and membership is read from the host at that
            // moment.
            final View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent questionDetailIntent = new Intent();
                    QuestionDetailEntity entity = new QuestionDetailEntity();
                    QuestionListBean.ItemsBean itemsBean = getList().get(iPositon);
                    String ans_tmp = mContext.getResources().getString(R.string.noData);
                    String questlibAnswer = itemsBean.getQuestlibAnswer();
                    Log.e("Mine", "questlibAnswer==>" + questlibAnswer);
                    // The answer text depends on the type code. It stays the no-data string when
                    // nothing matches.
                    if ("1".equals(itemsBean.getType())) {// 单项选择
                        ans_tmp = getSingleChoiceAns(questlibAnswer, itemsBean.getItemList());
                    } else if ("2".equals(itemsBean.getType())) {// 多项选择
                        // 存在多个用","分割
                        if (questlibAnswer != null)
                            ans_tmp = getMultiChoiceAns(questlibAnswer.split(","), itemsBean.getItemList());

                    } else if ("3".equals(itemsBean.getType())) {// 判断
                        // A true/false answer of "1" maps to the right text and "2" to the error
                        // text. An empty answer or any other value leaves no-data.
                        if (TextUtils.isEmpty(questlibAnswer)) {
                        } else {
                            if ("1".equals(questlibAnswer)) {
                                ans_tmp = mContext.getResources().getString(R.string.right);
                            } else if ("2".equals(questlibAnswer)) {
                                ans_tmp = mContext.getResources().getString(R.string.error);
                            }
                        }
                    } else if ("7".equals(typeString) || "8".equals(typeString)) {
                        entity.setEduQuestionLibsList(itemsBean.getEduQuestionLibs());
                    } else {
                        // All other types prefer answer2 and use questlibAnswer only when answer2
                        // is empty.
                        if (!TextUtils.isEmpty(itemsBean.getAnswer2())) {
                            ans_tmp = itemsBean.getAnswer2();
                        } else if (!TextUtils.isEmpty(questlibAnswer)) {
                            ans_tmp = questlibAnswer;
                        }
                    }

                    Log.e("Mine", "ans_tmp=end=>" + ans_tmp);

                    entity.setAnswer(ans_tmp);
                    entity.setAnswerTotal(itemsBean.getExtendMap().getAnswerTotal());
                    String idString = String.valueOf(itemsBean.getQuestlibId());
                    boolean bSelect = ((AssignQuestionBankActivity) mContext).isInQuestionSet(idString);
                    entity.setbSelect(bSelect);
                    entity.setChoice(itemsBean.getExtendMap().getChoice());
                    entity.setContent(itemsBean.getContent());
                    entity.setDetailAnalysis(itemsBean.getDetailAnalysis());
                    entity.setDifficuleLevel(itemsBean.getDifficuleLevel());
                    entity.setId(idString);
                    entity.setRightRate(itemsBean.getExtendMap().getRightRate());
                    entity.setType(itemsBean.getType());
                    entity.setbCollect(itemsBean.isIsCollect());
                    entity.setCollectIdString(itemsBean.getCollectIds());
                    // 完形和阅读无item
                    if (!"7".equals(typeString) && !"8".equals(typeString)) {
                        ArrayList<String> childList = new ArrayList<String>();
                        if (itemsBean.getItemList() != null) {
                            List<QuestionListBean.ItemsBean.ItemListBean> childItemListBeans = itemsBean.getItemList();
                            for (QuestionListBean.ItemsBean.ItemListBean itemListBean : childItemListBeans) {
                                childList.add(itemListBean.getItemContent());
                            }
                        }
                        entity.setItems(childList);
                    }

                    entity.setKnowledge_full_name(itemsBean.getKnowledge_full_name());

                    entity.setQuestionNum(itemsBean.getQuestionNum());

                    // Types 7 and 8 pass the entity as JSON stored under VALUE_QUESTION_DETAIL
                    // through Remember. Other types pass it as an Intent extra under the same key,
                    // and each path opens its own detail activity.
                    if ("7".equals(typeString) || "8".equals(typeString)) {
                        entity.setSelect(String.valueOf(bSelect));
                        String json = JsonUtil.object2Json(entity);
                        Remember.putString("VALUE_QUESTION_DETAIL", json);

                        questionDetailIntent.setClass(mContext, AssignBankWorkQuestionDetailClozeOrReadActivity.class);
                    } else {
                        questionDetailIntent.setClass(mContext, AssignWorkQuestionDetailActivity.class);
                        questionDetailIntent.putExtra("VALUE_QUESTION_DETAIL", entity);
                    }

                    // Request code 201 lets the host Activity read the result from the detail
                    // screen.
                    mContext.startActivityForResult(questionDetailIntent, 201);
                }
            };

            //短按题目内容时视为点击，打开题目详情
            View.OnTouchListener touchListener = new View.OnTouchListener() {
                // Time of the last ACTION_DOWN, kept per listener, that is, per bind of a row.
                long startTime = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // A press shorter than 150 ms counts as a tap and opens the detail. For
                    // example, down at 1000 ms and up at 1120 ms gives 120 and opens it, while up
                    // at 1200 ms does not. Returning true consumes every event.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startTime = Calendar.getInstance().getTimeInMillis();
                            break;
                        case MotionEvent.ACTION_UP:
                            v.performClick();
                            long time = Calendar.getInstance().getTimeInMillis();
                            if (time - startTime < 150) {
                                if (clickListener != null) {
                                    clickListener.onClick(null);
                                }
                            }
                            break;
                    }

                    return true;
                }
            };

            // i counts every item, including empty ones, so each option keeps the label that
            // matches its position.
            int i = 0;
            if (childItemListBeans != null)
            for (QuestionListBean.ItemsBean.ItemListBean item : childItemListBeans) {
                String content = item.getItemContent();
                // Choice types 1–3 always get a labelled line per option. An option whose text is
                // empty or the literal "null" still shows its label through the no-tag format.
                if (typeString.equalsIgnoreCase("1") || typeString.equalsIgnoreCase("2")
                        || typeString.equalsIgnoreCase("3")) { // 该处为选择题
                    if (!TextUtils.isEmpty(item.getItemContent()) &&
                            !item.getItemContent().equalsIgnoreCase("null")) {
                        contentString += ("<br/>" + String.format(mContext.getString(R.string.question_option_tag), option_tag[i]) + content);
                    } else {
                        contentString += ("<br/>" + String.format(mContext.getString(R.string.question_option_no_tag), option_tag[i]));
                    }
                } else {
                    // Non-choice types add only non-empty option text, without labels.
                    if (!TextUtils.isEmpty(item.getItemContent()) &&
                            !item.getItemContent().equalsIgnoreCase("null")) {
                        contentString += ("<br/>" + content);
                    }
                }
                i = i + 1;
            }

            mTextViews.setOnClickListener(clickListener);
            mTxtQuestionContent.setOnTouchListener(touchListener);

            // Cloze and reading stems, which can be long, are limited to five lines. Other types
            // are allowed to show all lines, which also undoes a limit left from an earlier bind
            // of the recycled view.
            if ("7".equals(typeString) || "8".equals(typeString)) {
                mTxtQuestionContent.setMaxLines(5);
            } else {
                mTxtQuestionContent.setMaxLines(Integer.MAX_VALUE);
            }
            // The assembled HTML, with its <br/> separators, is rendered into the content view by
            // RichTextUtils.
            RichTextUtils.adjustRichTextImg(contentString, mTxtQuestionContent, 2, mContext);
        }

        return convertView;
    }

    /**
     * 根据提供的答案id选出具体答案
     */
    private String getSingleChoiceAns(String questionitemId, List<QuestionListBean.ItemsBean.ItemListBean> itemList) {
        String ans = mContext.getResources().getString(R.string.noData);
        if (itemList == null || questionitemId == null || itemList.size() <= 0) {
        } else {
            for (int i = 0; i < itemList.size(); i++) {
                if (questionitemId.equals("" + itemList.get(i).getQuestionitemId())) {
                    switch (i + 1) {
                        case 1:
                            ans = " A ";
                            break;
                        case 2:
                            ans = " B ";
                            break;
                        case 3:
                            ans = " C ";
                            break;
                        case 4:
                            ans = " D ";
                            break;
                    }
                    break;
                }
            }
        }
        return ans;
    }

    /**
     * 根据提供的答案id选出具体答案
     *
     * @param questionitemIds 多个答案id
     */
    private String getMultiChoiceAns(String[] questionitemIds, List<QuestionListBean.ItemsBean.ItemListBean> itemList) {
        String ans = mContext.getResources().getString(R.string.noData);
        if (questionitemIds.length == 0 || itemList == null || itemList.size() <= 0) {
        } else {
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < questionitemIds.length; j++) {// 循环给出的答案
                for (int i = 0; i < itemList.size() && !TextUtils.isEmpty(questionitemIds[j]); i++) {// 依次和选项比对
                    if (questionitemIds[j].equals("" + itemList.get(i).getQuestionitemId())) {
                        switch (i + 1) {// 有则添加ABCDEF
                            case 1:
                                sb.append("A");
                                break;
                            case 2:
                                sb.append("B");
                                break;
                            case 3:
                                sb.append("C");
                                break;
                            case 4:
                                sb.append("D");
                                break;
                            case 5:
                                sb.append("E");
                                break;
                            case 6:
                                sb.append("F");
                                break;
                        }
                        break;
                    }
                }
            }
            // 排序ABCDEF
            if (sb.length() > 0) {
                char[] chars = sb.toString().toCharArray();
                for (int i = 0; i < chars.length - 1; i++) {
                    for (int j = i + 1; j < chars.length; j++) {
                        if (chars[i] > chars[j]) {
                            char tmp = chars[i];
                            chars[i] = chars[j];
                            chars[j] = tmp;
                        }
                    }
                }
                ans = new String(chars);
            }
        }
        return ans;
    }

    /**
     * Maps the type code to a display name. Any other code returns an empty string, so the type
     * label is blank.
     */
    private String getTypeName(String typeString) {

        String rst = "";
        if (typeString.equalsIgnoreCase("1")) {
            rst = mContext.getResources().getString(R.string.single_choices);
        } else if (typeString.equalsIgnoreCase("2")) {
            rst = mContext.getResources().getString(R.string.multiple_choices);
        } else if (typeString.equalsIgnoreCase("3")) {
            rst = mContext.getResources().getString(R.string.true_false);
        } else if (typeString.equalsIgnoreCase("4")) {
            rst = mContext.getResources().getString(R.string.completion);
        } else if (typeString.equalsIgnoreCase("5")) {
            rst = mContext.getResources().getString(R.string.question);
        } else if (typeString.equalsIgnoreCase("7")) {
            rst = mContext.getResources().getString(R.string.cloze);
        } else if (typeString.equalsIgnoreCase("8")) {
            rst = mContext.getResources().getString(R.string.reading_comprehension);
        }

        return rst;
    }

    /**
     * Adds one question to the paper. The host set and the button change only after the server
     * confirms.
     */
    private void addQuestion(final int position, final View v) {
        if (!mbInNetwork) {
            mbInNetwork = true;
            // This local variable hides the field of the same name, so the batch id string is not
            // touched.
            final String questLibIds = String.valueOf(getList().get(position).getQuestlibId());
            // The paper id comes from Remember. The default -1 means no paper yet, and an empty
            // string is sent in that case.
            int id = Remember.getInt("VALUE_TEMP_PAGE_ID", -1);
            String paperId = "";
            if (id != -1) {
                paperId = String.valueOf(id);
            }
            HomeWorkApi.build().addQuestionLibs(questLibIds, paperId, new ApiListener<AddQuestionLibsEntity>(mContext) {
                @Override
                public void onSuccess(AddQuestionLibsEntity result) {
                    ((AssignQuestionBankActivity) mContext).addQuestion(questLibIds);
                    ((Button) v).setText(mContext.getString(R.string.assign_question_remove));
                    ((Button) v).setBackgroundResource(R.drawable.slt_bank_question_moved);
                    // The flag is cleared before the map update, so a later tap may start another
                    // request.
                    mbInNetwork = false;
                    questionSelectMap.put(getList().get(position), false);
                }

                @Override
                public void onError(VolleyError error) {
                    // The ApiListener's own error handling runs first, then the generic network
                    // toast is shown.
                    super.onError(error);
                    ToastUtils.show(mContext, mContext.getString(R.string.net_unconnect));
                    mbInNetwork = false;

                    // When the error is a DataError with this exact code, the code's own comment
                    // calls it a login failure and an extra login-invalid toast is shown.
                    if (error != null && error instanceof DataError &&
                            ((DataError) error).getErrorCode().equals("008899")) {
                        //用户信息错误或失效，显示错误
                        ToastImageUtils.show(mContext, mContext.getString(R.string.user_login_invalid));
                    }
                }
            });
        }
    }

    /**
     * Mirror of addQuestion: it removes the question from the paper, then restores the select
     * label and background.
     */
    private void deleteQuestion(final int position, final View v) {
        if (!mbInNetwork) {
            mbInNetwork = true;
            final String questsId = String.valueOf(getList().get(position).getQuestlibId());
            int id = Remember.getInt("VALUE_TEMP_PAGE_ID", -1);
            String paperId = "";
            if (id != -1) {
                paperId = String.valueOf(id);
            }
            HomeWorkApi.build().deletePaperIdQuestsId(questsId, paperId,
                    new ApiListener<DeletePaperIdQuestsIdEntity>(mContext) {
                        @Override
                        public void onSuccess(DeletePaperIdQuestsIdEntity result) {
                            ((AssignQuestionBankActivity) mContext).
                                    deleteQuestion(questsId);
                            ((Button) v).setText(mContext.getString(R.string.assign_question_select));
                            ((Button) v).setBackgroundResource(R.drawable.slt_bank_question_selected);
                            mbInNetwork = false;
                            // Marking the item true puts it back among the questions a later
                            // addAllQuestions will send.
                            questionSelectMap.put(getList().get(position), true);
                        }

                        @Override
                        public void onError(VolleyError error) {
                            super.onError(error);
                            ToastUtils.show(mContext, "deleteQuestion error");
                            mbInNetwork = false;

                            if (error != null && error instanceof DataError &&
                                    ((DataError) error).getErrorCode().equals("008899")) {

                                //用户信息错误或失效，显示错误
                                ToastImageUtils.show(mContext, mContext.getString(R.string.user_login_invalid));
                            }
                        }
                    });
        }
    }

    /**
     * Adds every question in the list that is not yet in the paper, using one request. The state
     * of each item is recomputed from the host set first, so the result does not depend on earlier
     * taps.
     */
    public void addAllQuestions() {
        if (!mbInNetwork) {
            mbInNetwork = true;
            for (int i = 0; i < getList().size(); i++) {
                String questionid = String.valueOf(getList().get(i).getQuestlibId());
                //选中状态只和题目有关
                if (((AssignQuestionBankActivity) mContext).isInQuestionSet(questionid)) {
                    questionSelectMap.put(getList().get(i), false);
                } else {
                    questionSelectMap.put(getList().get(i), true);
                }
            }

            questLibIds = "";
            questLibIdList.clear();
            String questlibId = "";
            // HashMap key order is unspecified, so the order of ids in the joined string is not
            // the list order. Keys put into the map by earlier binds or earlier lists are included
            // as well.
            for (QuestionListBean.ItemsBean data : questionSelectMap.keySet()) {
                Boolean isSelect = questionSelectMap.get(data);
                if (isSelect) {
                    questlibId = String.valueOf(data.getQuestlibId());
                    if (TextUtils.isEmpty(questLibIds)) {
                        questLibIds = questlibId;
                    } else {
                        questLibIds = questLibIds + "," + questlibId;
                    }
                    questLibIdList.add(String.valueOf(data.getQuestlibId()));
                }
            }

            // If no item needs adding, a toast is shown and the flag is released, with no request
            // made.
            if (TextUtils.isEmpty(questLibIds)) {
                ToastUtils.show(mContext, mContext.getString(R.string.no_question_select));
                mbInNetwork = false;
            } else {
                int id = Remember.getInt("VALUE_TEMP_PAGE_ID", -1);
                String paperId = "";
                if (id != -1) {
                    paperId = String.valueOf(id);
                }
                HomeWorkApi.build().addQuestionLibs(questLibIds, paperId, new ApiListener<AddQuestionLibsEntity>(mContext) {
                    @Override
                    public void onSuccess(AddQuestionLibsEntity result) {
                        // The host receives all new ids at once, so its set matches the server
                        // before the rows are redrawn.
                        if (questLibIdList != null && questLibIdList.size() > 0) {
                            ((AssignQuestionBankActivity) mContext).addQuestions(questLibIdList);
                        }
                        //选中状态变为未选中
                        for (int i = 0; i < getList().size(); i++) {
                            questionSelectMap.put(getList().get(i), false);
                        }
                        notifyDataSetChanged();
                        mbInNetwork = false;
                    }

                    @Override
                    public void onError(VolleyError error) {
                        super.onError(error);
                        // On failure the map keeps its true entries, and nothing changes in the
                        // host set.
                        ToastUtils.show(mContext, mContext.getString(R.string.net_unconnect));
                        mbInNetwork = false;

                        if (error != null && error instanceof DataError &&
                                ((DataError) error).getErrorCode().equals("008899")) {
                            //用户信息错误或失效，显示错误
                            ToastImageUtils.show(mContext, mContext.getString(R.string.user_login_invalid));
                        }
                    }
                });
            }
        }
    }

    /**
     * Levels 1–5 select their own image. Any other value, such as 0 or 6, falls back to the
     * level-1 image.
     */
    private int getDiccDrawable(int index) {
        int rst = R.drawable.img_difficulty1;

        if (index == 1) {
            rst = R.drawable.img_difficulty1;
        } else if (index == 2) {
            rst = R.drawable.img_difficulty2;
        } else if (index == 3) {
            rst = R.drawable.img_difficulty3;
        } else if (index == 4) {
            rst = R.drawable.img_difficulty4;
        } else if (index == 5) {
            rst = R.drawable.img_difficulty5;
        }

        return rst;
    }


}
