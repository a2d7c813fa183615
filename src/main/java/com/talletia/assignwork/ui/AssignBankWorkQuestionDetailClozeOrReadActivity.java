/*
 * Shows one cloze or reading-comprehension question from the bank, with its sub-questions paged in
 * a ViewPager, and lets the user add it to or remove it from the temporary paper, collect or
 * uncollect it, and open the error-correction screen. The question arrives as JSON left in
 * Remember under "VALUE_QUESTION_DETAIL", which is read once and then cleared. mDetailEntity is
 * the shared state: every network callback and the collect dialog change its flags and then redraw
 * the matching button. initValues uses views found in initView, so initView must run first. On
 * back, mbNoChange picks the result code, so the caller knows whether to reload.
 */
package com.talletia.assignwork.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.assignwork.adapter.AssignWorkClozeReadAdapter;
import com.talletia.assignwork.entity.QuestionDetailEntity;
import com.talletia.assignwork.ui.view.ImageTextView;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.Constants;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iteacherwork.api.entity.AddQuestionLibsEntity;
import com.talletia.iteacherwork.api.entity.DeleteCollectedQuestEntity;
import com.talletia.iteacherwork.api.entity.DeletePaperIdQuestsIdEntity;
import com.talletia.iteacherwork.api.entity.EduQuestionLibs;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.JsonUtil;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.RichTextUtils;

import java.util.List;

public class AssignBankWorkQuestionDetailClozeOrReadActivity extends BaseActivity
        implements View.OnClickListener, AssignWorkCollectClassifyDialog.CollectCallBack, ViewPager.OnPageChangeListener {

    /**
     * Stage and subject ids from Remember, used only to set up the collect-classify dialog.
     */
    private String mStageIdString;
    private String mSubjetIdString;
    private ImageTextView mCollectButton;
    private ImageTextView mCorrectionbButton;
    private Button mSelectbButton;
    private String json;
    private QuestionDetailEntity mDetailEntity;
    /**
     * Becomes false as soon as select or collect is tapped, before any request finishes, so even a
     * failed request makes back report a change.
     */
    private boolean mbNoChange = true;
    private TextView tvQuestionType; // 题型TextView
    private TextView tvQuestionContent; // 题干TextView
    private ViewPager mSmallQuestionVP;// 小题答案的ViewPager
    /**
     * Refreshed from the entity's select string in updateSelectBtn; it decides whether the choose
     * button adds or deletes the question.
     */
    boolean isSelect;
    private AssignWorkClozeReadAdapter mSmallQuestionAdapter;
    private List<EduQuestionLibs> eduQuestionLibsList;
    private int mQuestionPos = -1;
    private ImageButton btn_previous_question;
    private ImageButton btn_next_question;
    private TextView tv_small_question_index;
    /**
     * Comes from the "isShowDeleteBtn" intent extra, default true; when false the choose button is
     * hidden and isSelect is no longer refreshed.
     */
    private Boolean isShowDeleteBtn = true;

    @Override
    public void onClick(View v) {
        // Back is checked before the null test, so the screen can still be closed when the
        // question JSON was missing or failed to parse; every other button is ignored in that
        // case.
        int id = v.getId();
        if (id == R.id.btn_back) {
            // Untouched screens return CODE_RESULT_NO_CHANGE_DATE with NO_CHANGE_DATA=true;
            // otherwise CODE_RESULT_UPDATE_QUESTION_CLOZE is returned with no extras.
            if (mbNoChange) {
                Intent intent = new Intent();
                intent.putExtra("NO_CHANGE_DATA", true);
                setResult(Constants.CODE_RESULT_NO_CHANGE_DATE, intent);
                finish();
            } else {
                Intent intent = new Intent();
                setResult(Constants.CODE_RESULT_UPDATE_QUESTION_CLOZE, intent);
                finish();
            }
            finish();
        } else if (mDetailEntity == null) {
            return;
        } else if (id == R.id.imgtxt_collect) {
            OnClickCollectBtn();
        } else if (id == R.id.imgtxt_correct) {
            OnClickCorrectBtn();
        } else if (id == R.id.btn_previous_question) {
            // 1 and 2 are View.FOCUS_BACKWARD and View.FOCUS_FORWARD, so the pager moves one page
            // back or forward and onPageSelected then updates the label and arrows.
            mSmallQuestionVP.arrowScroll(1);
        } else if (id == R.id.btn_next_question) {
            mSmallQuestionVP.arrowScroll(2);
        } else if (id == R.id.btn_work_detail_choose) {
            OnClickChoosetBtn(((Button) v));
        }
    }

    /**
     * isSelect holds the state from the last updateSelectBtn, so a tap toggles: a selected
     * question is deleted from the paper, an unselected one is added.
     */
    private void OnClickChoosetBtn(Button v) {
        mbNoChange = false;
        if (isSelect) {

            deleteQuestion(mDetailEntity.getId());
        } else {

            addQuestion(mDetailEntity.getId());
        }
    }

    /**
     * Sends the question id and the temporary paper id; the request is async, so the entity and
     * button change only in onSuccess.
     */
    private void addQuestion(String questionId) {
        showLoadingDialog(getString(R.string.loading_info));
        String questLibIds = questionId;
        // -1 is the default when no paper id is stored, and it becomes an empty string; a stored
        // 42 is sent as "42".
        int id = Remember.getInt("VALUE_TEMP_PAGE_ID", -1);
        String paperId = "";
        if (-1 == id) {
            paperId = "";
        } else {
            paperId = String.valueOf(id);
        }
        HomeWorkApi.build().addQuestionLibs(questLibIds,paperId, new ApiListener<AddQuestionLibsEntity>(this) {
            @Override
            public void onSuccess(AddQuestionLibsEntity result) {
                // Both forms of the flag are set because updateSelectBtn reads the string through
                // Boolean.valueOf, while the boolean is kept for other readers of the entity.
                mDetailEntity.setSelect("true");
                mDetailEntity.setbSelect(true);
                updateSelectBtn();
                dismissLoadingDailog();
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                dismissLoadingDailog();
                // Error code "008899" gets the login-invalid toast in addition to the base
                // listener's handling; other errors only close the loading dialog.
                if(error != null && error instanceof DataError && ((DataError) error).getErrorCode().equals("008899")){
                    ToastImageUtils.show(AssignBankWorkQuestionDetailClozeOrReadActivity.this,getString(R.string.user_login_invalid));
                }
            }
        });
    }
    /**
     * Mirrors addQuestion, with the same paper-id rule, and removes the question from that paper.
     */
    private void deleteQuestion(String questionId) {
        showLoadingDialog(getString(R.string.loading_info));
        String questsId = questionId;
        int id = Remember.getInt("VALUE_TEMP_PAGE_ID", -1);
        String paperId = "";
        if (-1 == id) {
            paperId = "";
        } else {
            paperId = String.valueOf(id);
        }
        HomeWorkApi.build().deletePaperIdQuestsId(questsId,paperId, new ApiListener<DeletePaperIdQuestsIdEntity>(this) {

            @Override
            public void onSuccess(DeletePaperIdQuestsIdEntity result) {
                // With "false", Boolean.valueOf gives false, so the button goes back to the
                // selected-state drawable and the next tap adds again.
                mDetailEntity.setSelect("false");
                mDetailEntity.setbSelect(false);
                updateSelectBtn();
                dismissLoadingDailog();
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                dismissLoadingDailog();
                if(error != null && error instanceof DataError && ((DataError) error).getErrorCode().equals("008899")){
                    ToastImageUtils.show(AssignBankWorkQuestionDetailClozeOrReadActivity.this,getString(R.string.user_login_invalid));
                }
            }
        });
    }

    /**
     * Passes the question number, not the entity id, as VALUE_QUESTION_ID; this screen does not
     * wait for a result.
     */
    private void OnClickCorrectBtn() {
        Intent intentCollect = new Intent();
        intentCollect.putExtra("VALUE_QUESTION_ID", mDetailEntity.getQuestionNum());
        intentCollect.setClass(this, AssignWorkCorrectErrorActivity.class);
        startActivity(intentCollect);
    }

    /**
     * Collect state comes from the entity, so the button always reflects the last confirmed server
     * state or dialog result.
     */
    private void OnClickCollectBtn() {
        mbNoChange = false;
        if (mDetailEntity.isbCollect()) {
            doCancelCollect();
        } else {
            doAddCollect();
        }
    }

    /**
     * Only opens the classify dialog; the collected state is stored later in OnCollectCallBack,
     * once the dialog reports back.
     */
    private void doAddCollect() {
        AssignWorkCollectClassifyDialog assignWorkCollectClassifyDialog =
                new AssignWorkCollectClassifyDialog(this);
        assignWorkCollectClassifyDialog.init(mStageIdString, mSubjetIdString, mDetailEntity.getId());

        assignWorkCollectClassifyDialog.setCollectCallBack(AssignBankWorkQuestionDetailClozeOrReadActivity.this);
        assignWorkCollectClassifyDialog.show();

    }

    /**
     * Needs the collect id stored earlier by OnCollectCallBack (or present in the loaded JSON)
     * along with the question id.
     */
    private void doCancelCollect() {
        showLoadingDialog(getString(R.string.loading_info));
        HomeWorkApi.build().deleteCollectedQuests(mDetailEntity.getCollectIdString(), mDetailEntity.getId(), new ApiListener<DeleteCollectedQuestEntity>(this) {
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
                if(error != null && error instanceof DataError && ((DataError) error).getErrorCode().equals("008899")){
                    ToastImageUtils.show(AssignBankWorkQuestionDetailClozeOrReadActivity.this,getString(R.string.user_login_invalid));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_detail_cloze_read;
    }

    @Override
    public void initView() {
        // This screen has no child action, so that shared header button is hidden.
        findViewById(R.id.btn_child).setVisibility(View.GONE);
        tvQuestionType = (TextView) findViewById(R.id.tv_typeName_cloze_read);
        tvQuestionContent = (TextView) findViewById(R.id.content_cloze_read);// 题干TextView

        mSmallQuestionVP = (ViewPager)findViewById(R.id.vp_small_question);
        btn_previous_question = (ImageButton)findViewById(R.id.btn_previous_question);
        btn_next_question = (ImageButton)findViewById(R.id.btn_next_question);
        tv_small_question_index = (TextView) findViewById(R.id.tv_small_question_index);


        mSelectbButton = (Button) findViewById(R.id.btn_work_detail_choose);
        mSelectbButton.setVisibility(View.VISIBLE);
        mCollectButton = (ImageTextView) findViewById(R.id.imgtxt_collect);
        mCollectButton.setVisibility(View.VISIBLE);
        mCorrectionbButton = (ImageTextView) findViewById(R.id.imgtxt_correct);
        mCorrectionbButton.setVisibility(View.VISIBLE);

        mCorrectionbButton.setContent(getString(R.string.assign_question_correct), R.drawable.icon_correction);
        mCorrectionbButton.setTextColor(getResources().getColor(R.color.white));
        mCorrectionbButton.setBackgroundResource(R.color.transparent);
        mCorrectionbButton.setGravity(Gravity.CENTER);
    }

    @Override
    public void initValues() {
        isShowDeleteBtn = getIntent().getBooleanExtra("isShowDeleteBtn", true);
        mStageIdString = Remember.getString("VALUE_STAGE_ID", "");
        mSubjetIdString = Remember.getString("VALUE_SUBJECT_ID", "");
        // The stored JSON is consumed once and then overwritten with "", so a later detail screen
        // cannot pick up this question by mistake.
        json = Remember.getString("VALUE_QUESTION_DETAIL", "");
        if (!TextUtils.isEmpty(json)) {
            mDetailEntity = JsonUtil.json2Object(json, QuestionDetailEntity.class);
            Remember.putString("VALUE_QUESTION_DETAIL", "");
        }

        // If parsing gave null or no JSON was stored, the views keep their layout defaults and the
        // buttons do nothing but back.
        if (mDetailEntity != null) {
            // 标题
            ((TextView) findViewById(R.id.txt_title)).setText(getResources()
                    .getString(R.string.assign_question_detail));
            // 题型名称
            tvQuestionType.setText(getTypeName(mDetailEntity.getType()));
            // 难度级别
            ImageView difficultyImageView = (ImageView) findViewById(R.id.img_question_difficulty);
            difficultyImageView.setBackgroundResource(getDiccDrawable(mDetailEntity.getDifficuleLevel()));

            setViewData(tvQuestionContent, mDetailEntity.getContent());// 题干

            setViewSmalllQuestion(mDetailEntity);
            updateSelectBtn();
            updateCollectButton();// 设置收藏按钮文字
        }

    }

    @Override
    public void bindEvents() {
        mCollectButton.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        mCorrectionbButton.setOnClickListener(this);
        btn_next_question.setOnClickListener(this);
        btn_previous_question.setOnClickListener(this);
        mSelectbButton.setOnClickListener(this);
    }

    /**
     * view.findViewById returns the view itself when its id matches, so passing tvQuestionContent
     * works; rich-text errors are printed and the stem is left as it was.
     */
    private void setViewData(View view, String content) {
        try {
            TextView mQuestionContent = (TextView) view.findViewById(R.id.content_cloze_read);
            RichTextUtils.loadRichTextFix(content, mQuestionContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnCollectCallBack(boolean bCollect, String collectId) {
        mDetailEntity.setbCollect(bCollect);
        mDetailEntity.setCollectIdString(collectId);
        updateCollectButton();
    }

    /**
     * The adapter is built from the entity's sub-question list; the arrows are set for page 0
     * right away, and the label waits for post so it runs after the pager is laid out.
     */
    private void setViewSmalllQuestion(QuestionDetailEntity entity) {
        // 设置子题目
        eduQuestionLibsList = entity.getEduQuestionLibsList();

        mSmallQuestionAdapter = new AssignWorkClozeReadAdapter(getSupportFragmentManager(), eduQuestionLibsList);
        mSmallQuestionVP.setAdapter(mSmallQuestionAdapter);
        setPreNextButton(0);

        // Keeps two pages on each side of the current one alive, so nearby sub-question fragments
        // are not rebuilt on every swipe.
        mSmallQuestionVP.setOffscreenPageLimit(2);
        mSmallQuestionVP.setCurrentItem(0);
        mSmallQuestionVP.addOnPageChangeListener(this);
        mSmallQuestionVP.post(new Runnable() {
            @Override
            public void run() {
                initCurrenPage();
            }
        });

    }

    /**
     * The current index is zero-based, so page 0 of 5 sub-questions is shown as (1, 5) through the
     * small_question_index format; any exception is printed and the label is left unchanged.
     */
    private void initCurrenPage() {
        try {
            int curPageIndex = mSmallQuestionVP.getCurrentItem();
            tv_small_question_index.setText(String.format(getString(R.string.small_question_index), (curPageIndex + 1), eduQuestionLibsList.size()));
            setPreNextButton(curPageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Boolean.valueOf is true only for "true" in any case; null or any other text gives false,
     * which shows the not-yet-selected drawable.
     */
    private void updateSelectBtn() {
        if (isShowDeleteBtn) {
        isSelect = Boolean.valueOf(mDetailEntity.getSelect());
        if (isSelect) {
            mSelectbButton.setBackgroundResource(R.drawable.slt_bank_question_moved);
        } else {
            mSelectbButton.setBackgroundResource(R.drawable.slt_bank_question_selected);
        }
        }else{
            mSelectbButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps type codes 1–5, 7 and 8 to their names; any other code, such as "6", gives an empty
     * label.
     */
    private String getTypeName(String typeString) {
        return typeString.equalsIgnoreCase("1") ? getString(R.string.single_choices)
                : typeString.equalsIgnoreCase("2") ? getString(R.string.multiple_choices)
                : typeString.equalsIgnoreCase("3") ? getString(R.string.true_false)
                : typeString.equalsIgnoreCase("4") ? getString(R.string.completion)
                : typeString.equalsIgnoreCase("5") ? getString(R.string.question)
                : typeString.equalsIgnoreCase("7") ? getString(R.string.cloze)
                : typeString.equalsIgnoreCase("8") ? getString(R.string.reading_comprehension) : "";
    }

    /**
     * Text and icon both follow isbCollect: a collected question shows cancel-collect with
     * ic_collection_new, otherwise collect with ic_collection.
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
     * Levels 1–5 map to their own images; any other value, such as 0 or 6, falls back to the
     * level-1 image.
     */
    private int getDiccDrawable(int index) {
        return index == 1 ? R.drawable.img_difficulty1 : index == 2 ?
                R.drawable.img_difficulty2 : index == 3 ? R.drawable.img_difficulty3 : index == 4 ?
                R.drawable.img_difficulty4 : index == 5 ? R.drawable.img_difficulty5 : R.drawable.img_difficulty1;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Runs for swipes, arrow buttons and doNextSmallQuestion alike, so the index label and arrows
     * always match the current page.
     */
    @Override
    public void onPageSelected(int position) {
        initCurrenPage();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 子题滑动
     *
     * @param position
     */
    public void doNextSmallQuestion(final int position) {
        // The jump is posted to the UI thread, so this can be called from any thread, for example
        // from a sub-question page.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSmallQuestionVP.setCurrentItem(position);
            }
        });
    }

    /**
     * 子题按钮控制
     *
     * @param currentItem
     */
    private void setPreNextButton(int currentItem) {
        //      如果子题只有1题时，将前翻页和后翻页设置为false
        if (mSmallQuestionAdapter.getCount() == 1) {
            btn_previous_question.setEnabled(false);
            btn_next_question.setEnabled(false);
        } else {
            //    如果当前子题为第一题时，将前翻页设置为false
            if (currentItem == 0 && mSmallQuestionAdapter.getCount() > 1) {
                btn_previous_question.setEnabled(false);
                btn_next_question.setEnabled(true);
//      如果当前子题为最后一题时，将后翻页设置为false
            } else if (currentItem == mSmallQuestionAdapter.getCount() - 1 && mSmallQuestionAdapter.getCount() > 1) {
                btn_previous_question.setEnabled(true);
                btn_next_question.setEnabled(false);
            } else {
                // With 3 sub-questions, page 0 disables only previous, page 2 disables only next,
                // and page 1 reaches this branch and enables both.
                btn_previous_question.setEnabled(true);
                btn_next_question.setEnabled(true);
            }
        }
    }
}
