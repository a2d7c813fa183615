/*
 * Shows one question-bank question, with its stem, options, answer, analysis and knowledge points,
 * and lets the teacher bookmark it or report an error, then hands the result back to the caller.
 * The caller passes a QuestionDetailEntity and a list position as intent extras; getLayoutId reads
 * them and picks a layout, and initView fills the views from that entity. Bookmarking goes through
 * AssignWorkCollectClassifyDialog, whose callback writes the new collect state into the entity;
 * unbookmarking calls HomeWorkApi directly. When the back button is pressed, mbNoChange decides
 * whether the caller gets a plain no-change result or the position and the updated entity. The
 * static helpers turn a server QuestionLibBean into the QuestionDetailEntity this screen shows.
 */
package com.talletia.assignwork.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
import com.talletia.homework.api.entity.QuestionDetailEntityH5;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iteacherwork.api.entity.AddQuestionLibsEntity;
import com.talletia.iteacherwork.api.entity.DeleteCollectedQuestEntity;
import com.talletia.iteacherwork.api.entity.DeletePaperIdQuestsIdEntity;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：作业题详情，即题库题目详情
 */
public class QuestionDetailH5Activity extends BaseActivity implements View.OnClickListener, AssignWorkCollectClassifyDialog.CollectCallBack {
    /**
     * Stays true until the collect or choose button is clicked. While it is true, onClick on back
     * returns CODE_RESULT_NO_CHANGE_DATE instead of sending the entity back.
     */
    private Boolean mbNoChange = true;
    private QuestionDetailEntity mDetailEntity;
    private Button mSelectbButton;
    private ImageTextView mCollectButton;
    private ImageTextView mCorrectionbButton;
    /**
     * Index of this question in the caller's list, echoed back as BANK_QUESTION_POSITION so the
     * caller knows which row to refresh; -1 until getLayoutId reads the extra.
     */
    private int mQuestionPos = -1;
    private String mStageIdString;
    private String mSubjetIdString;

    /**
     * Option labels from R.array.option_tag, filled in initView. A 1-based answer index n maps to
     * option_tag[n-1], and option i in the list is labelled option_tag[i].
     */
    private String[] option_tag;

    @Override
    public int getLayoutId() {
        // The entity and position are read here because the layout choice depends on the question
        // type; initView later uses the same fields.
        mDetailEntity = (QuestionDetailEntity) getIntent().getExtras().getSerializable("VALUE_QUESTION_DETAIL");
        mQuestionPos =  getIntent().getExtras().getInt("BANK_QUESTION_POSITION");
        String type = mDetailEntity.getType();
        // Types "7" and "8" (cloze and reading comprehension in getTypeName) get the second
        // layout; every other type uses the standard one.
        if(type.equals("7") || type.equals("8")) {
            return R.layout.activity_work_question_detail2;
        }else {
            return R.layout.activity_work_question_detail;
        }
    }

    @Override
    public void bindEvents() {

    }

    @Override
    public void initView() {
        // Every view lookup below sits inside this check, so a missing entity leaves the screen
        // unpopulated.
        if (mDetailEntity != null) {
            TextView titleTextView = (TextView)findViewById(R.id.txt_title);
            titleTextView.setText(getResources().getString(R.string.assign_question_detail));

            TextView questionType = (TextView)findViewById(R.id.txt_work_detail_type);
            questionType.setText(getTypeName(mDetailEntity.getType()));

            ImageView difficultyImageView = (ImageView)findViewById(R.id.img_question_difficulty);
            difficultyImageView.setBackgroundResource(getDiccDrawable(mDetailEntity.getDifficuleLevel()));

            // Loaded before the option and answer code below, both of which index this array.
            option_tag = getResources().getStringArray(R.array.option_tag);
            String types = mDetailEntity.getType();
            // Null answer or content becomes an empty string, so the later string calls and
            // loadHtml never get null.
            String answerString="";
            if(mDetailEntity.getAnswer()!=null){
                answerString = mDetailEntity.getAnswer();
            }
            String contentString = "";
            if(mDetailEntity.getContent() != null){
                contentString = mDetailEntity.getContent();
            }
            WebView contentTextView = (WebView) findViewById(R.id.txt_work_detail_info);
            WebViewImageHtmlParser webViewImageHtmlParser = new WebViewImageHtmlParser(contentTextView,this);
            // A fully transparent background lets the activity background show through the
            // WebView.
            contentTextView.setBackgroundColor(0x00000000);
            contentTextView.setAlpha(1.0f);
            webViewImageHtmlParser.loadHtml(contentString);
            // Only single-choice ("1") and multiple-choice ("2") questions render an option list.
            if(mDetailEntity.getType().equalsIgnoreCase("1") || mDetailEntity.getType().equalsIgnoreCase("2")){
                LinearLayout layoutContainerLayout = (LinearLayout)findViewById(R.id.question_item_container);
                if(layoutContainerLayout != null){
                    // Clears the container first so the option WebViews are not added twice if
                    // this runs again.
                    layoutContainerLayout.removeAllViews();
                    int i = 0;
                    for(String item: mDetailEntity.getItems()){
                        WebView webView = new WebView(this);
                        WebViewImageHtmlParser optionParser = new WebViewImageHtmlParser(webView,this);
                        webView.setBackgroundColor(0x00000000);
                        webView.setAlpha(1.0f);
                        // An empty item, or the literal text "null", gets only its label from
                        // question_option_no_tag; otherwise the label prefix is joined to the
                        // item's HTML.
                        if(!TextUtils.isEmpty(item) && !item.equalsIgnoreCase("null"))
                            optionParser.loadHtml(String.format(getString(R.string.question_option_tag),option_tag[i])+item);
                        else
                            optionParser.loadHtml(String.format(getString(R.string.question_option_no_tag),option_tag[i]));

                        layoutContainerLayout.addView(webView);
                        i++;
                    }
                }
            }

            WebView answerTextItem = (WebView)findViewById(R.id.txt_work_answer_item);
            WebViewImageHtmlParser answerParser = new WebViewImageHtmlParser(answerTextItem,this);
            answerTextItem.setBackgroundColor(0x00000000);
            TextView answerTextItem_Sin = (TextView)findViewById(R.id.txt_work_answer_item_sin);
            TextView answerTextContent = (TextView)findViewById(R.id.txt_work_answer_content);
            WebView analysisTextView = (WebView)findViewById(R.id.txt_work_analysis_content);
            WebViewImageHtmlParser analysisParser = new WebViewImageHtmlParser(analysisTextView,this);
            analysisTextView.setBackgroundColor(0x00000000);
            // The attempt count string is always built, and the right rate and common wrong choice
            // are added only when someone has answered. For example, a rate of 0.756 becomes 75
            // through the int cast.
            String fillStr = getString(R.string.question_answer_times,mDetailEntity.getAnswerTotal());
            if(mDetailEntity.getAnswerTotal() > 0){
                fillStr = fillStr+"，"+getString(R.string.question_answer_right_rate, (int)(mDetailEntity.getRightRate()*100));
                if(!TextUtils.isEmpty(mDetailEntity.getChoice()))
                    fillStr = fillStr+"，"+getString(R.string.question_answer_error_choice,mDetailEntity.getChoice());
            }


            if(types.equalsIgnoreCase("1") || types.equalsIgnoreCase("2")){
                StringBuffer sb = new StringBuffer();
                // All whitespace is removed so that values like " 1 | 3 " split and parse cleanly.
                if(!TextUtils.isEmpty(answerString))
                    answerString = answerString.replaceAll("\\s*","");
                // Answers that hold an image are left as HTML; only plain index answers are turned
                // into option letters.
                if(!TextUtils.isEmpty(answerString) && !answerString.contains("<img")){
                    if(answerString.contains("|")){
                        // Multi-answer form: "1|3" yields option_tag[0] and option_tag[2] joined
                        // by a comma. Each numeric part gets a trailing comma, and the last comma
                        // is cut off below. A "0" part adds an empty entry, so "0|2" gives ",",
                        // then the label, i.e. "," + option_tag[1].
                        String[] answerArray = answerString.split("\\|");
                        for(int i=0; i<answerArray.length; i++){
                            if(!TextUtils.isEmpty(answerArray[i]) && RegexPatternUtils.isNumber(answerArray[i])){
                                if(Integer.parseInt(answerArray[i]) > 0)
                                    answerString = option_tag[Integer.parseInt(answerArray[i])-1];
                                else
                                    answerString = "";
                                sb.append(answerString+",");
                            }

                        }
                        if(sb.length() > 0)
                            answerString = sb.substring(0, sb.length()-1);
                    }else if(RegexPatternUtils.isNumber(mDetailEntity.getAnswer())){
                        if(Integer.parseInt(mDetailEntity.getAnswer()) > 0)
                            answerString =  option_tag[Integer.parseInt(mDetailEntity.getAnswer())-1];
                        else
                            answerString = "";
                    }
                }
            }else if(types.equalsIgnoreCase("3")){
                // True/false answers encoded as "0" and "1" are replaced with the localized wrong
                // and right words; any other value is shown unchanged.
                if(answerString.equalsIgnoreCase("0"))
                    answerString = getString(R.string.question_answer_error);
                else if(answerString.equalsIgnoreCase("1"))
                    answerString = getString(R.string.question_answer_correct);
            }
            // Choice and true/false answers are short text, so they go into the TextView through
            // RichText and the answer WebView is hidden. Other types, or layouts without that
            // TextView, render the answer as HTML in the WebView.
            if((answerTextItem_Sin!=null) && (types.equalsIgnoreCase("1") || types.equalsIgnoreCase("2")||types.equalsIgnoreCase("3"))) {
                RichText.from(answerString).autoFix(true).into(answerTextItem_Sin);
                answerTextItem.setVisibility(View.GONE);
            }else{
                if(answerTextItem != null){
                    answerParser.loadHtml(answerString);
                    answerTextItem.setVisibility(View.VISIBLE);
                }
                if(answerTextItem_Sin != null)
                    answerTextItem_Sin.setVisibility(View.GONE);
            }
            // The separate answer content view is always hidden; the answer shows only in the item
            // views above.
            answerTextContent.setVisibility(View.GONE);
            // With no analysis, the analysis WebView is left empty and only a log line is written.
            if(mDetailEntity.getDetailAnalysis()==null){
                Log.e("HY_log", "答案解析数据为空！");
            }else{
                analysisParser.loadHtml(mDetailEntity.getDetailAnalysis());
            }

            LinearLayout knowledegeListLayout = (LinearLayout)findViewById(R.id.assign_question_knowledge_items);
            String knowString = mDetailEntity.getKnowledge_full_name();
            if(knowString!=null){
                // The knowledge names come as one comma-separated string. Each name becomes its
                // own chip-style TextView with a 25px right margin, so "a,b" adds two chips.
                String[] konwStrings = knowString.split(",");
                LinearLayout.LayoutParams txtLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                txtLp.setMargins(0, 0, 25, 0);

                for(int i =0;i<konwStrings.length;i++){
                    TextView kTextView = new TextView(this);
                    kTextView.setText(konwStrings[i]);
                    kTextView.setBackgroundResource(R.drawable.bg_knowledge_point);
                    kTextView.setLayoutParams(txtLp);
                    kTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                    kTextView.setTextColor(getResources().getColor(R.color.black));
                    kTextView.setGravity(Gravity.CENTER);
                    knowledegeListLayout.addView(kTextView);
                }
            }
            mSelectbButton = (Button)findViewById(R.id.btn_work_detail_choose);
            // The button label and background are set from isbSelect before the button is hidden,
            // so it is already correct if it is shown later.
            updateSelectBtn();
            mSelectbButton.setOnClickListener(this);
            mSelectbButton.setVisibility(View.INVISIBLE);

            mCollectButton = (ImageTextView)findViewById(R.id.imgtxt_collect);
            mCollectButton.setVisibility(View.VISIBLE);
            // The collect icon and text are set up from isbCollect before the button is hidden.
            updateCollectButton();
            mCollectButton.setOnClickListener(this);
            mCollectButton.setVisibility(View.GONE);
            findViewById(R.id.btn_child).setVisibility(View.GONE);

            mCorrectionbButton = (ImageTextView)findViewById(R.id.imgtxt_correct);
            mCorrectionbButton.setVisibility(View.VISIBLE);
            mCorrectionbButton.setContent(getString(R.string.assign_question_correct), R.drawable.icon_correction);
            mCorrectionbButton.setOnClickListener(this);
            mCorrectionbButton.setTextColor(getResources().getColor(R.color.white));
            mCorrectionbButton.setBackgroundResource(R.color.transparent);
            mCorrectionbButton.setGravity(Gravity.CENTER);

            btn_back.setOnClickListener(this);
            // Stage and course ids are read from Remember here because doAddCollect passes them to
            // the classify dialog; an empty string is used when none is stored.
            mStageIdString = Remember.getString("VALUE_STAGE_ID", "");
            mSubjetIdString = Remember.getString("VALUE_COURSE_ID", "");
        }
    }

    @Override
    public void onClick(View v) {
        int viewId =v.getId();
        if(viewId == R.id.btn_back){
            // With no change, only the NO_CHANGE_DATA flag is returned. Otherwise the caller gets
            // the position and the entity, whose collect and select flags may have changed.
            if(mbNoChange){
                Intent noChangeIntent = new Intent();
                noChangeIntent.putExtra("NO_CHANGE_DATA", true);
                setResult(Constants.CODE_RESULT_NO_CHANGE_DATE, noChangeIntent);
            }else{
                Intent updateIntent = new Intent();
                updateIntent.putExtra("BANK_QUESTION_POSITION", mQuestionPos);
                updateIntent.putExtra("VALUE_QUESTION_DETAIL", mDetailEntity);
                setResult(Constants.CODE_RESULT_UPDATE_QUESTION,updateIntent);
            }
            finish();
        }else if(viewId == R.id.imgtxt_collect){
            OnClickCollectBtn();
        }else if(viewId == R.id.imgtxt_correct){
            OnClickCorrectBtn();
        }else if(viewId == R.id.btn_work_detail_choose){
            OnClickChoosetBtn((Button)v);

        }
    }

    /**
     * Opens the error report screen for this question, keyed by its question number rather than
     * its id.
     */
    private void OnClickCorrectBtn(){
        Intent correctIntent = new Intent();
        correctIntent.putExtra("VALUE_QUESTION_ID", mDetailEntity.getQuestionNum());
        correctIntent.setClass(this, AssignWorkCorrectErrorActivity.class);
        startActivity(correctIntent);
    }
    private void OnClickChoosetBtn(Button btn){

        // A click on the choose button counts as a change, so back returns the entity even if
        // nothing else happened.
        mbNoChange = false;
        if(mDetailEntity.isbSelect()){
        }
    }

    /**
     * Sets the label and background from isbSelect: selected questions show the remove text and
     * the moved-out background, others the select text and the elected-to background.
     */
    private void updateSelectBtn(){
        String selectText;
        if(mDetailEntity.isbSelect())
            selectText=getString(R.string.assign_question_remove);
        else
            selectText=getString(R.string.assign_question_select);
        if(mDetailEntity.isbSelect())
            mSelectbButton.setBackgroundResource(R.drawable.btn_moved_out);
        else
            mSelectbButton.setBackgroundResource(R.drawable.btn_elected_to);
        mSelectbButton.setTextColor(getResources().getColor(R.color.white));
        mSelectbButton.setText(selectText);
    }
    /**
     * Sets the text and icon from isbCollect, then reapplies white text, a transparent background
     * and centring every time it runs.
     */
    private void updateCollectButton(){
        String textString;
        if(mDetailEntity.isbCollect())
            textString=getString(R.string.assign_question_cancel_collect);
        else
            textString=getString(R.string.assign_question_collect);
        if(mDetailEntity.isbCollect())
            mCollectButton.setContent(textString, R.drawable.ic_collection_new);
        else
            mCollectButton.setContent(textString, R.drawable.ic_collection);
        mCollectButton.setTextColor(getResources().getColor(R.color.white));
        mCollectButton.setBackgroundResource(R.color.transparent);
        mCollectButton.setGravity(Gravity.CENTER);
    }

    /**
     * Adds the question to the paper whose id is stored in Remember. The -1 default means no
     * paper, and an empty paperId is sent. The select state changes only in onSuccess, after the
     * server has confirmed.
     */
    private void addQuestion(String questionId){
        showLoadingDialog(getString(R.string.loading_info));
        String questLibIds = questionId;
        int id = Remember.getInt("VALUE_TEMP_PAGE_ID", -1);
        String paperId = "";
        if(id != -1){
            paperId = String.valueOf(id);
        }
        HomeWorkApi.build().addQuestionLibs(questLibIds,paperId,new ApiListener<AddQuestionLibsEntity>(this) {
            @Override
            public void onSuccess(AddQuestionLibsEntity result) {
                mDetailEntity.setbSelect(true);
                updateSelectBtn();
                dismissLoadingDailog();
            }

            @Override
            public void onError(VolleyError error) {
                // The base listener's error handling runs first, then the loading dialog is
                // closed. DataError carrying the "008899" code also shows the login-invalid toast.
                super.onError(error);
                dismissLoadingDailog();
                if(error!=null && error instanceof DataError) {
                    if(((DataError) error).getErrorCode().equals("008899")){
                        ToastImageUtils.show(QuestionDetailH5Activity.this, getString(R.string.user_login_invalid));
                    }
                }
            }
        });
    }

    /**
     * Mirror of addQuestion: removes the question from the same stored paper and clears isbSelect
     * only after the server confirms.
     */
    private void deleteQuestion(String questionId){
        showLoadingDialog(getString(R.string.loading_info));
        String questsId = questionId;
        int id = Remember.getInt("VALUE_TEMP_PAGE_ID", -1);
        String paperId = "";
        if(id != -1){
            paperId = String.valueOf(id);
        }
        HomeWorkApi.build().deletePaperIdQuestsId(questsId,paperId,new ApiListener<DeletePaperIdQuestsIdEntity>(this) {
            @Override
            public void onSuccess(DeletePaperIdQuestsIdEntity result) {
                mDetailEntity.setbSelect(false);
                updateSelectBtn();
                dismissLoadingDailog();
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                dismissLoadingDailog();
                if(error!=null && error instanceof DataError) {
                    if(((DataError) error).getErrorCode().equals("008899")){
                        ToastImageUtils.show(QuestionDetailH5Activity.this, getString(R.string.user_login_invalid));
                    }
                }
            }
        });
    }
    /**
     * Marks the screen as changed before the request finishes, so back returns the entity even if
     * the request fails.
     */
    private void OnClickCollectBtn(){
        mbNoChange = false;
        if(mDetailEntity.isbCollect()){
            doCancelCollect();
        }else{
            doAddCollect();
        }
    }
    private void doCancelCollect(){
        showLoadingDialog(getString(R.string.loading_info));
        // Cancelling needs the collect id that OnCollectCallBack stored from the dialog, plus the
        // question id. The local flag is cleared only on success.
        HomeWorkApi.build().deleteCollectedQuests(mDetailEntity.getCollectIdString(),mDetailEntity.getId(),new ApiListener<DeleteCollectedQuestEntity>(this){
            @Override
            public void onSuccess(DeleteCollectedQuestEntity result) {
                mDetailEntity.setbCollect(false);
                updateCollectButton();
                dismissLoadingDailog();
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                dismissLoadingDailog();
                if(error!=null && error instanceof DataError) {
                    if(((DataError) error).getErrorCode().equals("008899")){
                        ToastImageUtils.show(QuestionDetailH5Activity.this, getString(R.string.user_login_invalid));
                    }
                }
            }
        });
    }
    /**
     * Bookmarking is done by the classify dialog, not here. The dialog reports its result through
     * OnCollectCallBack, which this activity registers.
     */
    private void doAddCollect(){
        AssignWorkCollectClassifyDialog assignWorkCollectClassifyDialog = new AssignWorkCollectClassifyDialog(this);
        assignWorkCollectClassifyDialog.init(mStageIdString, mSubjetIdString,mDetailEntity.getId());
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
     * Maps the type codes "1" to "5", "7" and "8" to localized names; "6" or any unknown code
     * gives an empty string.
     */
    private String getTypeName(String typeString){
        return typeString.equalsIgnoreCase("1")?getString(R.string.single_choices):(
                typeString.equalsIgnoreCase("2")?getString(R.string.multiple_choices):(
                        typeString.equalsIgnoreCase("3")?getString(R.string.true_false):(
                                typeString.equalsIgnoreCase("4")?getString(R.string.completion):(
                                        typeString.equalsIgnoreCase("5")?getString(R.string.question):(
                                                typeString.equalsIgnoreCase("7")?getString(R.string.cloze):(
                                                        typeString.equalsIgnoreCase("8")?getString(R.string.reading_comprehension):""))))));
    }

    /**
     * Difficulty 1 to 5 picks the matching image; any other value, such as 0 or 6, falls back to
     * the level-1 image.
     */
    private int getDiccDrawable(int index){
        return index==1?R.drawable.img_difficulty1:(
                index==2?R.drawable.img_difficulty2:(
                        index==3?R.drawable.img_difficulty3:(
                                index==4?R.drawable.img_difficulty4:(
                                        index==5?R.drawable.img_difficulty5:R.drawable.img_difficulty1))));
    }

    /**
     * Finds the option whose id equals the answer id and converts its 1-based position to a
     * letter. With item ids [11,12,13] and "12", the match is at index 1, giving " B " with spaces
     * around it. A null id, an empty list, no match, or a match past the fourth option returns the
     * noData string.
     */
    public static String getSingleChoiceAns(Context ctx,String questionitemId, List<QuestionDetailEntityH5.QuestionLibBean.ItemListBean> itemList)//返回的是A,B,C,D
    {
        String ans = ctx.getResources().getString(R.string.noData);
        if(questionitemId == null||itemList==null||itemList.size()<=0)
            return ans;
        for(int i=0;i<itemList.size();i++)
        {
            if(!questionitemId.equals(""+itemList.get(i).getQuestionitemId()))
                continue;
            else
            {
                switch (i+1)
                {
                    case 1:ans=" A ";break;
                    case 2:ans=" B ";break;
                    case 3:ans=" C ";break;
                    case 4:ans=" D ";break;
                }
                break;
            }
        }
        return ans;
    }

    /**
     * Each answer id is matched against the option list, and its position becomes a letter from A
     * to F. Empty ids are skipped, and matches past the sixth option add nothing. The letters are
     * then sorted, so ids ["13","11"] against [11,12,13] give "CA" and then "AC". No matches at
     * all returns the noData string.
     */
    public static String getMultiChoiceAns(Context ctx,String[] questionitemIds, List<QuestionDetailEntityH5.QuestionLibBean.ItemListBean> itemList)//返回的是排序后的A,B等
    {
        String ans = ctx.getResources().getString(R.string.noData);
        if(questionitemIds.length==0||itemList==null||itemList.size()<=0)
            return ans;
        StringBuilder sb = new StringBuilder();
        for(int j=0;j<questionitemIds.length;j++)
        for(int i=0;i<itemList.size()&&(!TextUtils.isEmpty(questionitemIds[j]));i++)
        {
            if(!questionitemIds[j].equals(""+itemList.get(i).getQuestionitemId()))
                continue;
            else
            {
                switch (i+1)
                {
                    case 1:sb.append("A");break;
                    case 2:sb.append("B");break;
                    case 3:sb.append("C");break;
                    case 4:sb.append("D");break;
                    case 5:sb.append("E");break;
                    case 6:sb.append("F");break;
                }
                break;
            }

        }
        if(sb.length()>0) {
            char[] chars = sb.toString().toCharArray();
            char tmp;
            int j;
            // A simple exchange sort that swaps any later, smaller char into position i; the
            // arrays are at most a few letters long.
            for (int i = 0; i < chars.length - 1; i++)//进行chars的排序
            {
                for (j = i + 1; j < chars.length; j++)
                    if (chars[i] > chars[j]) {
                        tmp = chars[i];
                        chars[i] = chars[j];
                        chars[j] = tmp;
                    }
            }
            ans = new String(chars);
        }
        return ans;
    }

    /**
     * 功能：从api接口返回的数据答案解析
     */
    public static QuestionDetailEntity paraseDataQuestionDetailEntity(Context ctx, QuestionDetailEntityH5.QuestionLibBean itemsBean)
    {
        // ans_tmp starts as the noData string, so any case that finds no answer below leaves that
        // text in place.
        QuestionDetailEntity entity = new QuestionDetailEntity();

        String ans_tmp=ctx.getResources().getString(R.string.noData);
        String questlibAnswer = itemsBean.getQuestlibAnswer();
        Log.e("Mine","questlibAnswer==>"+questlibAnswer);
        // Single-choice answers are option ids and are turned into a letter by getSingleChoiceAns.
        if("1".equals(itemsBean.getType()))
            ans_tmp= QuestionDetailH5Activity.getSingleChoiceAns(ctx,questlibAnswer, itemsBean.getItemList());
        else if("2".equals(itemsBean.getType()))
        {
            // Multiple-choice answers are comma-separated option ids; a null answer keeps the
            // noData text.
            if(questlibAnswer!=null)
            ans_tmp= QuestionDetailH5Activity.getMultiChoiceAns(ctx,questlibAnswer.split(","), itemsBean.getItemList());
        }
        else if("3".equals(itemsBean.getType()))
        {
            if(TextUtils.isEmpty(questlibAnswer))
                ans_tmp=ctx.getResources().getString(R.string.noData);
            else {
                // In this server format, true/false uses "1" for right and "2" for wrong; any
                // other non-empty value stays noData.
                if ("1".equals(questlibAnswer))
                    ans_tmp = ctx.getResources().getString(R.string.right);
                else if("2".equals(questlibAnswer))
                    ans_tmp = ctx.getResources().getString(R.string.error);
            }
        }
        else
        {
            // For other types, answer2 is preferred when present. If it is missing, the raw
            // questlibAnswer is used, and if that is empty too, the noData text.
            if(TextUtils.isEmpty(itemsBean.getAnswer2()))
            {
                if(TextUtils.isEmpty(questlibAnswer))
                    ans_tmp=ctx.getResources().getString(R.string.noData);
                else
                    ans_tmp = questlibAnswer;
            }
            else
            ans_tmp = itemsBean.getAnswer2();
        }
        Log.e("Mine","ans_tmp=end=>"+ans_tmp);
        entity.setAnswer(ans_tmp);

        // The numeric library id becomes the entity's string id, which the collect calls send to
        // the server.
        String idString = String.valueOf(itemsBean.getQuestlibId());
        // Selection always starts cleared; the server bean's selection state is not copied.
        entity.setbSelect(false);
        entity.setChoice(itemsBean.getExtendMap().getChoice());
        entity.setContent(itemsBean.getContent());
        entity.setDetailAnalysis(itemsBean.getDetailAnalysis());
        entity.setDifficuleLevel(itemsBean.getDifficuleLevel());
        entity.setId(idString);
        entity.setRightRate(itemsBean.getExtendMap().getRightRate());
        entity.setType(itemsBean.getType());

        ArrayList<String> childList = new ArrayList<String>();
        // Only the option HTML is kept, in list order, so initView's option index i lines up with
        // option_tag[i]; a null item list leaves the entity with an empty list.
        if(itemsBean.getItemList()!=null) {
            List<QuestionDetailEntityH5.QuestionLibBean.ItemListBean> childItemListBeans = itemsBean.getItemList();
            for(QuestionDetailEntityH5.QuestionLibBean.ItemListBean itemListBean:childItemListBeans) {
                childList.add(itemListBean.getItemContent());
            }
        }
        entity.setItems(childList);

        entity.setKnowledge_full_name(itemsBean.getKnowledge_full_name());
        entity.setQuestionNum(itemsBean.getQuestionNum());
        return entity;
    }

}
