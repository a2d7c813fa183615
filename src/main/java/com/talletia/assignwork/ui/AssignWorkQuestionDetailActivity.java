/*
 * Shows one question's details from a QuestionDetailEntity passed in the launching Intent, and
 * lets the user add it to or remove it from a paper, collect or uncollect it, and open a
 * correction screen. getLayoutId reads the extras before initView runs and picks a layout by
 * question type, so initView can rely on mDetailEntity already being set. initView then fills the
 * stem, options, answer, answer statistics, analysis and knowledge chips, and wires the buttons.
 * Add, remove and uncollect call HomeWorkApi and update the entity and buttons only in their
 * success callbacks, while collecting goes through a dialog that reports back via
 * OnCollectCallBack. A select or collect click clears mbNoChange, so pressing back then returns
 * the entity and its list position instead of a no-change result.
 */
package com.talletia.assignwork.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.assignwork.entity.QuestionDetailEntity;
import com.talletia.assignwork.ui.view.ImageTextView;
import com.talletia.assignwork.util.RegexPatternUtils;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.Constants;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iteacherwork.api.entity.AddQuestionLibsEntity;
import com.talletia.iteacherwork.api.entity.DeleteCollectedQuestEntity;
import com.talletia.iteacherwork.api.entity.DeletePaperIdQuestsIdEntity;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;
import com.zzhoujay.richtext.RichText;

/**
 * Acts both as the click listener for its own buttons and as the collect dialog's callback, so the
 * dialog writes the collect state straight back into mDetailEntity.
 */
public class AssignWorkQuestionDetailActivity extends BaseActivity
        implements View.OnClickListener, AssignWorkCollectClassifyDialog.CollectCallBack {
    /**
     * Read from the Intent in getLayoutId and changed in place by the select and collect
     * callbacks; it is also what goes back to the caller on back when something changed.
     */
    private QuestionDetailEntity mDetailEntity = null;
    private ImageTextView mCollectButton;
    private Button  mSelectbButton;
    private ImageTextView mCorrectionbButton;
    /**
     * Stage and subject ids are read from Remember at the end of initView and passed to the
     * collect dialog in doAddCollect.
     */
    private String mSubjetIdString;
    private String mStageIdString;
    /**
     * Option tags from R.array.option_tag: the i-th listed option uses option_tag[i], and a
     * 1-based answer number n uses option_tag[n - 1].
     */
    private String[] option_tag;
    /**
     * Starts true and is cleared by a select or collect click, even if the request that follows
     * fails; onClick uses it on back to pick one of two result codes.
     */
    private Boolean mbNoChange = true;
    /**
     * Read from BANK_QUESTION_POSITION and handed back unchanged with the update result;
     * Bundle.getInt gives 0 when the extra is absent, so the -1 here is replaced either way.
     */
    private int mQuestionPos = -1;
    /**
     * When false, updateSelectBtn hides the select button instead of labelling it.
     */
    private Boolean isShowDeleteBtn = true;

    /**
     * The extras are read here because the layout depends on the question type: types "7" and "8"
     * use the second detail layout, every other type the first.
     */
    @Override
    public int getLayoutId() {
        mDetailEntity =
                (QuestionDetailEntity) getIntent().getExtras().getSerializable("VALUE_QUESTION_DETAIL");
        mQuestionPos = getIntent().getExtras().getInt("BANK_QUESTION_POSITION");
        String type = mDetailEntity.getType();
        if (type.equals("7") || type.equals("8")) {
            return R.layout.activity_work_question_detail2;
        } else {
            return R.layout.activity_work_question_detail;
        }
    }

    @Override
    public void initView() {
        // With a null entity nothing is set up, so no listener is attached either, including the
        // one for the back button.
        if (null != mDetailEntity) {
            // Defaults to true, so a caller that does not pass isShowDeleteBtn gets a visible
            // select button.
            isShowDeleteBtn = getIntent().getBooleanExtra("isShowDeleteBtn",true);
            TextView titleTextView = (TextView) findViewById(R.id.txt_title);
            titleTextView.setText(getResources().getString(R.string.assign_question_detail));
            TextView questionType = (TextView) findViewById(R.id.txt_work_detail_type);
            questionType.setText(getTypeName(mDetailEntity.getType()));
            ImageView dicffImageView = (ImageView) findViewById(R.id.img_question_difficulty);
            // Difficulty values outside 1 to 5 fall back to the first difficulty image, as
            // getDiccDrawable shows.
            dicffImageView.setBackgroundResource(getDiccDrawable(mDetailEntity.getDifficuleLevel()));
            option_tag = getResources().getStringArray(R.array.option_tag);

            //显示题干
            final String types = mDetailEntity.getType();
            // A null answer or content becomes an empty string, so the later string operations and
            // loadHtml calls get a non-null value.
            String answerString = "";            
            if (null != mDetailEntity.getAnswer()) {
                answerString = mDetailEntity.getAnswer();
            }
            String  contentString = "";
            if (null != mDetailEntity.getContent()) {
                contentString = mDetailEntity.getContent();
            }
            //含图片的题干显示
            WebView contentTextView = (WebView) findViewById(R.id.txt_work_detail_info);
            WebViewImageHtmlParser webViewImageHtmlParser = new WebViewImageHtmlParser(contentTextView, this);
            // Background colour 0 is fully transparent, so the layout shows through; alpha 1 keeps
            // the view itself fully opaque.
            contentTextView.setBackgroundColor(0);
            contentTextView.setAlpha(1);
            
            webViewImageHtmlParser.loadHtml(contentString);
            //填充选择题、多选题选项列表
            if (mDetailEntity.getType().equalsIgnoreCase("1") ||
                    mDetailEntity.getType().equalsIgnoreCase("2")) {
                LinearLayout layoutContainerLayout = (LinearLayout) findViewById(R.id.question_item_container);
                if (layoutContainerLayout != null) {
                    // The container is emptied first, then one WebView per item is added in order,
                    // with i tracking the option tag.
                    layoutContainerLayout.removeAllViews();
                    int i = 0;
                    for (String item : mDetailEntity.getItems()) {
                        //含图片的题选项显示
                        WebView webView = new WebView(this);
                        WebViewImageHtmlParser webViewImageHtmlParser2 = new WebViewImageHtmlParser(webView, this);
                        webView.setBackgroundColor(0);
                        webView.setAlpha(1);
                        // An empty item or the literal text "null" shows only the tag through
                        // question_option_no_tag; otherwise the formatted question_option_tag
                        // prefix is followed by the item HTML. For example, the third item uses
                        // option_tag[2].
                        if (TextUtils.isEmpty(item) || item.equalsIgnoreCase("null")) {
                            String txt_options_no_tag = String.format(getString(R.string.question_option_no_tag), option_tag[i]);
                            webViewImageHtmlParser2.loadHtml(txt_options_no_tag);
                        } else {
                            String txt_options = String.format(getString(R.string.question_option_tag), option_tag[i]) + item;
                            webViewImageHtmlParser2.loadHtml(txt_options);
                        }
                        layoutContainerLayout.addView(webView);
                        ++i;
                    }
                }
            }
            //以下是试题答案和试题解析的处理
            //含图片的试题答案显示
            WebView answerTextItem = (WebView) findViewById(R.id.txt_work_answer_item);
            WebViewImageHtmlParser webViewImageHtmlParser3 = new WebViewImageHtmlParser(answerTextItem, this);
            answerTextItem.setBackgroundColor(0);
            TextView answerTextItem_Sin = (TextView) findViewById(R.id.txt_work_answer_item_sin);//用于单选、多选和判断题
            TextView answerTextContent = (TextView) findViewById(R.id.txt_work_answer_content);
            //含图片的试题解析显示
            WebView analysisTextView = (WebView) findViewById(R.id.txt_work_analysis_content);
            WebViewImageHtmlParser webViewImageHtmlParseranaly = new WebViewImageHtmlParser(analysisTextView, this);
            analysisTextView.setBackgroundColor(0);
            // The statistics line always starts with the answer count. With at least one answer it
            // adds the right rate as a truncated whole percent, so 0.856 gives 85, and the wrong
            // choice text if it is not empty.
            String fillStr = getString(R.string.question_answer_times, mDetailEntity.getAnswerTotal());
            if (mDetailEntity.getAnswerTotal() > 0) {
                fillStr = fillStr + "，" + getString(R.string.question_answer_right_rate, (int) (mDetailEntity.getRightRate() * 100));
                if (!TextUtils.isEmpty(mDetailEntity.getChoice()))
                    fillStr = fillStr + "，" + getString(R.string.question_answer_error_choice, mDetailEntity.getChoice());
            }
            // For choice questions all whitespace is stripped first, since \\s* matches spaces,
            // tabs and newlines; " 1 | 3 " becomes "1|3".
            if (types.equalsIgnoreCase("1") || types.equalsIgnoreCase("2")) {//单选和多选
                StringBuffer sb = new StringBuffer();
                if (!TextUtils.isEmpty(answerString)) {
                    answerString = answerString.replaceAll("\\s*", "");
                }
                // Empty answers and answers holding an img tag skip the tag mapping and are shown
                // as they are.
                if (!TextUtils.isEmpty(answerString) && !answerString.contains("<img")) {
                    if (answerString.contains("|")) {
                        // This branch runs only when the stripped answer contains "|". Each
                        // numeric piece n is shown as option_tag[n - 1], and a piece of 0 or less
                        // adds an empty entry. The trailing comma is then cut off after the loop.
                        String[] answerArray = answerString.split("\\|");
                        for (int i = 0; i < answerArray.length; i++) {
                            if (!TextUtils.isEmpty(answerArray[i])
                                    && RegexPatternUtils.isNumber(answerArray[i])) {
                                if (Integer.parseInt(answerArray[i]) > 0) {
                                    answerString = option_tag[Integer.parseInt(answerArray[i]) - 1];
                                } else {
                                    answerString = "";
                                }
                                sb.append(answerString + ",");
                            }
                        }
                        // If no piece was numeric, sb stays empty and answerString keeps the
                        // stripped text such as "a|b".
                        if (sb.length() > 0) {
                            answerString = sb.toString();
                            answerString = answerString.substring(0, answerString.length() - 1);
                        }
                    } else {
                        // This path tests and parses mDetailEntity.getAnswer() rather than the
                        // stripped answerString; "2" becomes option_tag[1], and 0 or less gives an
                        // empty answer.
                        if (RegexPatternUtils.isNumber(mDetailEntity.getAnswer())) {
                            if (Integer.parseInt(mDetailEntity.getAnswer()) > 0) {
                                answerString = option_tag[Integer.parseInt(mDetailEntity.getAnswer()) - 1];
                            } else {
                                answerString = "";
                            }
                        }
                    }
                }
            } else if (types.equalsIgnoreCase("3")) {//判断
                if (answerString.equalsIgnoreCase("0")) {
                    answerString = getString(R.string.question_answer_error);
                } else if (answerString.equalsIgnoreCase("1")) {
                    answerString = getString(R.string.question_answer_correct);
                }
            }
            // Types "1" to "3" show the answer as rich text in the TextView and hide the answer
            // WebView; other types, or a layout without that TextView, load the answer HTML into
            // the WebView and hide the TextView.
            if (answerTextItem_Sin != null && (types.equalsIgnoreCase("1") || 
                    types.equalsIgnoreCase("2") || types.equalsIgnoreCase("3"))) {
                RichText.from(answerString).autoFix(true).into(answerTextItem_Sin);
                answerTextItem.setVisibility(View.GONE);
            } else {
                if (answerTextItem != null) {                
                    webViewImageHtmlParser3.loadHtml(answerString);
                    answerTextItem.setVisibility(View.VISIBLE);
                }
                if (answerTextItem_Sin != null) {
                    answerTextItem_Sin.setVisibility(View.GONE);
                }
            }
            RichText.from(fillStr).autoFix(true).into(answerTextContent);//显示试题答题情况
            // A null analysis is only logged, and the analysis WebView is left without content.
            if (mDetailEntity.getDetailAnalysis() == null) {
                Log.e("HY_log", "答案解析数据为空！");
            } else {
                webViewImageHtmlParseranaly.loadHtml(mDetailEntity.getDetailAnalysis());//显示试题解析
            }

            LinearLayout knowledegeListLayout = (LinearLayout) findViewById(R.id.assign_question_knowledge_items);
            // Knowledge names come as one comma-separated string; each piece becomes a chip
            // TextView, and all chips share one LayoutParams with a 25 pixel right margin.
            String knowString = mDetailEntity.getKnowledge_full_name();
            if (knowString != null) {
                String[] konwStrings = knowString.split(",");
                LinearLayout.LayoutParams txtLp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                txtLp.setMargins(0, 0, 25, 0);
                for (int i = 0; i < konwStrings.length; i++) {
                    TextView kTextView = new TextView(this);
                    kTextView.setText(konwStrings[i]);
                    kTextView.setBackgroundResource(R.drawable.bg_knowledge_point);
                    kTextView.setLayoutParams(txtLp);
                    kTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    kTextView.setTextColor(getResources().getColor(R.color.black));
                    kTextView.setGravity(Gravity.CENTER);
                    knowledegeListLayout.addView(kTextView);
                }
            }
            // Each button is looked up before its update method runs, because updateSelectBtn and
            // updateCollectButton use the fields directly.
            mSelectbButton = (Button) findViewById(R.id.btn_work_detail_choose);
            updateSelectBtn();
            mSelectbButton.setOnClickListener(this);
            mCollectButton = (ImageTextView) findViewById(R.id.imgtxt_collect);
            mCollectButton.setVisibility(View.VISIBLE);
            updateCollectButton();
            mCollectButton.setOnClickListener(this);
            findViewById(R.id.btn_child).setVisibility(View.GONE);
            mCorrectionbButton = (ImageTextView) findViewById(R.id.imgtxt_correct);        
            mCorrectionbButton.setVisibility(View.VISIBLE);
            mCorrectionbButton.setContent(getString(R.string.assign_question_correct)
                    , R.drawable.icon_correction);
            mCorrectionbButton.setOnClickListener(this);
            mCorrectionbButton.setTextColor(getResources().getColor(R.color.white));
            mCorrectionbButton.setBackgroundResource(R.color.transparent);
            mCorrectionbButton.setGravity(Gravity.CENTER);
            // btn_back comes from BaseActivity; routing it through onClick is what lets back set a
            // result before finishing.
            btn_back.setOnClickListener(this);
            // These ids are stored for doAddCollect, which hands them to the collect dialog.
            mStageIdString = Remember.getString("VALUE_STAGE_ID", "");
            mSubjetIdString = Remember.getString("VALUE_SUBJECT_ID", "");
        }
    }

    @Override
    public void bindEvents() {

    }

    @Override
    public void onClick(View v) {
        // On back, an unchanged screen returns NO_CHANGE_DATA with CODE_RESULT_NO_CHANGE_DATE;
        // otherwise the position and the current entity are returned with
        // CODE_RESULT_UPDATE_QUESTION, and finish runs in both cases.
        int clickedId = v.getId();
        if (clickedId == R.id.btn_back) {
            if (this.mbNoChange) {
                Intent intent = new Intent();
                intent.putExtra("NO_CHANGE_DATA", true);
                this.setResult(Constants.CODE_RESULT_NO_CHANGE_DATE, intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("BANK_QUESTION_POSITION", mQuestionPos);
                intent.putExtra("VALUE_QUESTION_DETAIL", mDetailEntity);
                this.setResult(Constants.CODE_RESULT_UPDATE_QUESTION, intent);
            }
            finish();
        } else if (clickedId == R.id.imgtxt_collect) {
            OnClickCollectBtn();
        } else if (clickedId == R.id.imgtxt_correct) {
            OnClickCorrectBtn();
        } else if (clickedId == R.id.btn_work_detail_choose) {
            OnClickChoosetBtn((Button) v);
        }
    }
    /**
     * Opens the correction screen with the question number, not the id that the select and collect
     * requests send.
     */
    private void OnClickCorrectBtn() {

        Intent myIntent = new Intent();
        myIntent.putExtra("VALUE_QUESTION_ID", mDetailEntity.getQuestionNum());
        myIntent.setClass(this, AssignWorkCorrectErrorActivity.class);
        this.startActivity(myIntent);
    }
    /**
     * A selected question is removed from the paper and an unselected one added; mbNoChange is
     * cleared before the request is sent.
     */
    private void OnClickChoosetBtn(Button v) {
        this.mbNoChange = false;
        if (mDetailEntity.isbSelect())
            deleteQuestion(mDetailEntity.getId());
        else
            addQuestion(mDetailEntity.getId());
    }

    /**
     * The label and the background both follow isbSelect: a selected question shows the remove
     * text and moved background, an unselected one the select text and selected background.
     */
    private void updateSelectBtn() {
        if(isShowDeleteBtn){
            String selectText;
            if (mDetailEntity.isbSelect()) {
                selectText = getString(R.string.assign_question_remove);
            } else {
                selectText = getString(R.string.assign_question_select);
            }
            if (mDetailEntity.isbSelect()) {
                mSelectbButton.setBackgroundResource(R.drawable.slt_bank_question_moved);
            } else {
                mSelectbButton.setBackgroundResource(R.drawable.slt_bank_question_selected);
            }
            mSelectbButton.setText(selectText);
        }else{
            mSelectbButton.setVisibility(Button.INVISIBLE);
        }
    }

    /**
     * The collect text and icon follow isbCollect, while the text colour, transparent background
     * and centring are applied on every call.
     */
    private void updateCollectButton() {
        String textString;
        if (mDetailEntity.isbCollect()) {
            textString = getString(R.string.assign_question_cancel_collect);
        } else {
            textString = getString(R.string.assign_question_collect);
        }
        if (mDetailEntity.isbCollect()) {
            mCollectButton.setContent(textString, R.drawable.ic_collection_new);
        } else {
            mCollectButton.setContent(textString, R.drawable.ic_collection);
        }
        mCollectButton.setTextColor(getResources().getColor(R.color.white));
        mCollectButton.setBackgroundResource(R.color.transparent);
        mCollectButton.setGravity(Gravity.CENTER);
    }

    /**
     * Adds the question to the paper whose id is stored under VALUE_TEMP_PAGE_ID; a stored 42 is
     * sent as "42", and with none stored (-1) an empty paperId is sent. The select flag and button
     * change only in onSuccess, so a failed request leaves them as they were.
     */
    private void addQuestion(String questionId) {
        showLoadingDialog(getString(R.string.loading_info));
        String questLibIds = questionId;
        int tempPageId = Remember.getInt("VALUE_TEMP_PAGE_ID", -1);
        String paperId = "";
        if (tempPageId != -1)
            paperId = String.valueOf(tempPageId);
        ApiListener<AddQuestionLibsEntity> questionListListener = new ApiListener<AddQuestionLibsEntity>(this) {
            @Override
            public void onSuccess(AddQuestionLibsEntity result) {
                mDetailEntity.setbSelect(true);
                updateSelectBtn();
                dismissLoadingDailog();
            }

            @Override
            public void onError(VolleyError error) {
                // super.onError runs the base listener's handling first; after that, a DataError
                // whose code equals the one checked here also shows the user_login_invalid toast.
                super.onError(error);
                dismissLoadingDailog();
                if (error != null && error instanceof DataError) {
                    String errorCode = ((DataError) error).getErrorCode();
                    if (errorCode.equals("008899")) {
                        ToastImageUtils.show(AssignWorkQuestionDetailActivity.this, getString(R.string.user_login_invalid));
                    }
                }
            }
        };
        HomeWorkApi.build().addQuestionLibs(questLibIds, paperId, questionListListener);
    }

    /**
     * Works like addQuestion, with the same paper id lookup and the same empty fallback, but calls
     * deletePaperIdQuestsId, and onSuccess clears the select flag.
     */
    private void deleteQuestion(String questionId) {
        showLoadingDialog(getString(R.string.loading_info));
        String questsId = questionId;
        int tempPageId = Remember.getInt("VALUE_TEMP_PAGE_ID", -1);
        String paperId = "";
        if (tempPageId != -1)
            paperId = String.valueOf(tempPageId);
        ApiListener<DeletePaperIdQuestsIdEntity> questionListListener = new ApiListener<DeletePaperIdQuestsIdEntity>(this) {
            @Override
            public void onSuccess(DeletePaperIdQuestsIdEntity result) {
                mDetailEntity.setbSelect(false);
                updateSelectBtn();
                dismissLoadingDailog();
            }

            @Override
            public void onError(VolleyError error) {
                // Error handling is the same as in addQuestion: base handling first, then the
                // login-invalid toast for the matching DataError code.
                super.onError(error);
                dismissLoadingDailog();
                if (error != null && error instanceof DataError) {
                    String errorCode = ((DataError) error).getErrorCode();
                    if (errorCode.equals("008899")) {
                        ToastImageUtils.show(AssignWorkQuestionDetailActivity.this, getString(R.string.user_login_invalid));
                    }
                }
            }
        };

        HomeWorkApi.build().deletePaperIdQuestsId(questsId, paperId, questionListListener);

    }

    /**
     * mbNoChange is cleared as soon as the button is pressed, before the dialog or the uncollect
     * request has a result.
     */
    private void OnClickCollectBtn() {
        this.mbNoChange = false;
        if (mDetailEntity.isbCollect())
            doCancelCollect();
        else
            doAddCollect();
    }

    /**
     * Uncollecting sends the stored collect id together with the question id; only onSuccess
     * clears isbCollect and redraws the button.
     */
    private void doCancelCollect() {
        showLoadingDialog(getString(R.string.loading_info));
        ApiListener<DeleteCollectedQuestEntity> questionListener = new ApiListener<DeleteCollectedQuestEntity>
                (AssignWorkQuestionDetailActivity.this) {
            @Override
            public void onSuccess(DeleteCollectedQuestEntity result) {
                mDetailEntity.setbCollect(false);
                updateCollectButton();
                dismissLoadingDailog();
            }

            @Override
            public void onError(VolleyError error) {
                // Error handling is the same as in addQuestion, and the collect state stays
                // unchanged on failure.
                super.onError(error);
                dismissLoadingDailog();
                if (error != null && error instanceof DataError) {
                    String errorCode = ((DataError) error).getErrorCode();
                    if (errorCode.equals("008899")) {
                        ToastImageUtils.show(AssignWorkQuestionDetailActivity.this, getString(R.string.user_login_invalid));
                    }
                }
            }
        };

        HomeWorkApi.build().deleteCollectedQuests(mDetailEntity.getCollectIdString(),
                mDetailEntity.getId(), questionListener);
    }

    /**
     * Collecting makes no API call here: the dialog gets the stage, subject and question ids, and
     * this activity is registered to receive the result through OnCollectCallBack.
     */
    private void doAddCollect() {
        AssignWorkCollectClassifyDialog assignWorkCollectClassifyDialog =
                new AssignWorkCollectClassifyDialog(this);
        assignWorkCollectClassifyDialog.init(mStageIdString, mSubjetIdString,
                mDetailEntity.getId());
        assignWorkCollectClassifyDialog.setCollectCallBack(this);
        assignWorkCollectClassifyDialog.show();
    }

    @Override
    public void OnCollectCallBack(boolean bCollect, String collectId) {
        mDetailEntity.setbCollect(bCollect);
        mDetailEntity.setCollectIdString(collectId);
        updateCollectButton();
    }

    /**
     * Maps type codes "1" to "5", "7" and "8" to display names, ignoring letter case; "6" or any
     * other code gives an empty string.
     */
    private String getTypeName(String typeString) {
        return (typeString.equalsIgnoreCase("1") ?
                getString(R.string.single_choices) :
                (typeString.equalsIgnoreCase("2") ?
                        getString(R.string.multiple_choices) :
                        (typeString.equalsIgnoreCase("3") ?
                                getString(R.string.true_false) :
                                (typeString.equalsIgnoreCase("4") ?
                                        getString(R.string.completion) :
                                        (typeString.equalsIgnoreCase("5") ?
                                                getString(R.string.question) :
                                                (typeString.equalsIgnoreCase("7") ? getString(R.string.cloze) :
                                                        (typeString.equalsIgnoreCase("8") ? getString(R.string.reading_comprehension) : "")
                                                )
                                        )
                                )
                        )
                )
        );
    }

    /**
     * Difficulty 1 to 5 picks the matching image; 0, negative values and anything above 5 fall
     * back to the first image.
     */
    private int getDiccDrawable(int dicc) {
        return (dicc == 1 ? R.drawable.img_difficulty1 :
                (dicc == 2 ? R.drawable.img_difficulty2 :
                        (dicc == 3 ? R.drawable.img_difficulty3 :
                                (dicc == 4 ? R.drawable.img_difficulty4 :
                                        (dicc == 5 ? R.drawable.img_difficulty5 :
                                                R.drawable.img_difficulty1)
                                )
                        )
                )
        );
    }
}
