/*
 * Shows one objective question on a page of the homework activity's ViewPager and stores the
 * student's answer locally. The caller must supply the question through setQuestionListsEntity
 * before the view is created, because initView reads it right after inflation; onActivityCreated
 * then finds the activity's ViewPager, which is used for paging. setViewData reloads the saved
 * answer and renders by type: types "1" and "2" as HTML in a WebView, type "3" as native radio
 * buttons. Type "1" and type "3" picks save the answer and move to the next page after 500 ms,
 * while type "2" picks only save. onResume rebuilds the view, with analytics page tracking around
 * the visible period.
 */
package com.talletia.homework.ui.student.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuestionEntity;
import com.talletia.homework.api.entity.QuestionOptionEntity;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.ui.fragment.ViewPenFragment;
import com.talletia.homework.ui.student.DoWorkActivity;
import com.talletia.homework.utils.ImgTagHandler;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.homework.utils.TestStringUtil;
import com.talletia.homework.utils.UrlImageParser;
import com.talletia.homework.utils.WebViewImageHtmlParser;
import com.talletia.iwork.framework.utils.Remember;

import java.util.List;

public class DoWorkObjectFragment extends ViewPenFragment {
    private static final String TAG = DoWorkObjectFragment.class.getSimpleName();
    /**
     * Zero-based index of this page in the ViewPager; toNextPage adds one to it.
     */
    public int pagePosition;
    public int pageCount;
    // 当前问题ID
    public String questlibId;
    public String userId;
    public String testId;
    /**
     * Never null once setViewData has run. For types "1" and "2" it holds what the WebView
     * listeners report as the item ID; for type "3" it holds the option's 1-based position.
     */
    private String stuAnswer;//学生的答案
    private QuestionEntity questionListsEntity;
    private View view;


    /**
     * Found in onActivityCreated from the host activity; toNextPage assumes it has been set by
     * then.
     */
    private ViewPager mViewPager;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.work_singlechoice, null);

        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e(TAG, " onActivityCreated =" + getActivity());
        if (getActivity() != null) {
            mViewPager = (ViewPager) getActivity().findViewById(R.id.base_viewpager);
        }
    }

    @Override
    protected void initView() {
        // Converted to text, the form used as the key for lookups and inserts in the answer table.
        questlibId = String.valueOf(questionListsEntity.getQuestlibId());
        // Taken from stored preferences, the same source saveStudentAnswer uses, so loading and
        // saving use the same user key.
        userId = Remember.getString("userId", "");
        String type = questionListsEntity.getType();
        TextView tv_typeName = (TextView) view.findViewById(R.id.tv_typeName);
        tv_typeName.setText(QuestionUtils.getQuestionType(type));
        setViewData(view, questionListsEntity, pagePosition);
    }

    /**
     * @param convertView        View
     * @param questionListsEntity QuestionEntity
     * @param position           int
     */
    public void setViewData(View convertView, QuestionEntity questionListsEntity, final int position) {
        //先判断从学生答案中是不是有当前问题的答案
        StudentAnswerDao studentAnswerDao = WorkDBManager.newSession().getStudentAnswerDao();
        // Runs from initView and again on every onResume, so the saved answer is reloaded and the
        // question re-rendered each time the page resumes.
        StudentAnswer studentAnswer = studentAnswerDao.queryQuestionAnswer(userId, testId, questlibId);
        if (studentAnswer != null) {
            stuAnswer = studentAnswer.getStudentAnswer();
            if (stuAnswer == null)
                stuAnswer = "";
        } else {
            stuAnswer = "";
        }

        try {
            final List<QuestionOptionEntity> itemListEntities = questionListsEntity.getItemList();
            String type = questionListsEntity.getType();

            WebView mWebView = (WebView) convertView.findViewById(R.id.title);
            final WebViewImageHtmlParser mViewImageHtmlParser = new WebViewImageHtmlParser(mWebView, getActivity());

            // For type "1", the CSS hides the real radio inputs and draws asset images as the
            // unselected and selected marks. A pick saves the reported item ID, moves to the next
            // page and logs an analytics event.
            if ("1".equals(type)) {
                String html = TestStringUtil.getSingleChoiceHtmlString(questionListsEntity, stuAnswer);
                mViewImageHtmlParser.loadHtml(html, "<style>ol, ul {list-style: none;margin:0;padding:0;}   input[type='radio'].radio {opacity:0; display:inline-block; height:40px; }label.radio {background:url(file:///android_asset/btn_single_choice_unselected.png) no-repeat; height:40px; padding-left:25px;}input[type='radio'].radio:checked + .radio {background:url(file:///android_asset/btn_single_choice_selected.png) no-repeat;} </style>");
                mViewImageHtmlParser.setOnSingleChoiceItemClickListener(new WebViewImageHtmlParser.OnSingleChoiceItemClickListener() {
                    @Override
                    public void OnSingleChoiceItemClickListener(String TestId, String itemId) {
                        saveStudentAnswer(itemId);
                        toNextPage(pagePosition, pageCount);
                        MobclickAgent.onEvent(getActivity(), "ID_WORK_OQ_DO");
                    }
                });
            } else if ("2".equals(type)) {
                // For type "2", extra script and checkbox styling are injected. Each click saves
                // the item ID the listener reports, and the page does not advance on its own.
                String html = TestStringUtil.getMutableChoiceHtmlString(questionListsEntity, stuAnswer);
                mViewImageHtmlParser.loadHtml(html, TestStringUtil.MUTABLECHOICE_JS, "<style>ol, ul {list-style: none;margin:0;padding:0;}   input[type='checkbox'].checkbox {opacity:0; display:inline-block; height:40px; }label.checkbox {background:url(file:///android_asset/btn_multiple_choice_unselected.png) no-repeat; height:40px; padding-left:25px;}input[type='checkbox'].checkbox:checked + .checkbox {background:url(file:///android_asset/btn_multiple_choice_selected.png) no-repeat;} </style>");
                mViewImageHtmlParser.setOnMutableChoiceItemClickListener(new WebViewImageHtmlParser.OnMutableChoiceItemClickListener() {
                    @Override
                    public void OnMutableChoiceItemClickListener(String TestId, String itemId) {
                        saveStudentAnswer(itemId);
                    }

                    @Override
                    public void OnMutableChoiceMustSelectPrompt(String TestId) {

                    }
                });
            } else if ("3".equals(type)) {
                // Type "3" loads only the question body into the WebView and builds the options as
                // native radio buttons below it, starting from an empty group.
                mViewImageHtmlParser.loadHtml(questionListsEntity.getContent());

                final RadioGroup judge_group = (RadioGroup) convertView.findViewById(R.id.rg12);
                judge_group.removeAllViews();
                for (int i = 0; i < itemListEntities.size(); i++) {
                    // This local view shadows the fragment's view field for the rest of the loop.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.work_judge_item, null);
                    final RadioButton judge_btn = (RadioButton) view.findViewById(R.id.judge_btn);
                    UrlImageParser imageGetter = new UrlImageParser(judge_btn, getActivity());
                    String itemContent = itemListEntities.get(i).getItemContent().replace("<image", "<img");
                    Spanned spanned = Html.fromHtml(itemContent, imageGetter, new ImgTagHandler(getActivity()));
                    // An option is shown checked when its 1-based position equals the saved
                    // answer.
                    boolean hasAnswer = String.valueOf(i + 1).equals(stuAnswer);
                    judge_btn.setChecked(hasAnswer);
                    judge_btn.setText(spanned);
                    judge_group.addView(view);
                    judge_btn.setEnabled(true);
                    judge_btn.setTag(i + 1);
                    judge_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag holds the option's 1-based position, so picking the second
                            // option saves "2", which is the value the pre-check above compares
                            // against.
                            saveStudentAnswer(v.getTag().toString());
                            // Every child is reset to the unselected image, unchecked and enabled
                            // before the clicked one is marked, so only one option shows as
                            // picked.
                            for (int i = 0; i < judge_group.getChildCount(); i++) {
                                Drawable drawable = getResources().getDrawable(R.drawable.btn_single_choice_unselected);
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                ((RadioButton) judge_group.getChildAt(i)).setCompoundDrawables(drawable, null, null, null);
                                ((RadioButton) judge_group.getChildAt(i)).setChecked(false);
                                ((RadioButton) judge_group.getChildAt(i)).setEnabled(true);
                            }

                            // The clicked button gets the selected image, is checked and is
                            // disabled, so a second tap on it does nothing until another option is
                            // picked.
                            Drawable drawable = getResources().getDrawable(R.drawable.btn_single_choice_selected);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            ((RadioButton) v).setCompoundDrawables(drawable, null, null, null);
                            ((RadioButton) v).setChecked(true);
                            ((RadioButton) v).setEnabled(false);
                            toNextPage(pagePosition, pageCount);
                        }
                    });
                }

                judge_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存学生作答结果
     *
     * @param answerTxt String
     */
    private void saveStudentAnswer(String answerTxt) {
        // Keyed by user, test and question ID. An existing record only has its answer replaced;
        // otherwise a new record carrying the question type is inserted.
        String userId = Remember.getString("userId", "");
        StudentAnswerDao studentAnswerDao = WorkDBManager.newSession().getStudentAnswerDao();
        StudentAnswer studentAnswer = studentAnswerDao.queryQuestionAnswer(userId, testId, questlibId);
        if (studentAnswer != null) {
            studentAnswer.setStudentAnswer(answerTxt);
            studentAnswerDao.update(studentAnswer);
        } else {
            studentAnswer = new StudentAnswer();
            studentAnswer.setUserId(userId);
            studentAnswer.setTestId(testId);
            studentAnswer.setQuestlibId(questlibId);
            studentAnswer.setQuestType(questionListsEntity.getType());
            studentAnswer.setStudentAnswer(answerTxt);
            studentAnswerDao.insert(studentAnswer);
        }
    }

    /**
     * Waits 500 ms, then pages forward. With pageCount 10, position 3 gives next 4, so the
     * ViewPager shows item 4 on the UI thread if the activity still exists. Position 9 gives next
     * 10, equal to the count, so DoWorkActivity.doLastPage is called. Larger values do nothing.
     */
    private void toNextPage(final int curPosition, final int countPage) {
        final int nextPosition = curPosition + 1;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (nextPosition <= countPage - 1 && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(nextPosition);
                        }
                    });
                } else if (nextPosition == countPage) {
                    DoWorkActivity act = (DoWorkActivity) getActivity();
                    if (act != null) {
                        act.doLastPage();
                    }
                }
            }
        }, 500);
    }

    public QuestionEntity getQuestionListsEntity() {
        return questionListsEntity;
    }

    public void setQuestionListsEntity(QuestionEntity questionListsEntity) {
        this.questionListsEntity = questionListsEntity;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the view on every resume, including the first one, which follows the build
        // already done in onCreateView.
        setViewData(view, questionListsEntity, pagePosition);
        // Paired with onPause, which ends the same analytics page, so tracking covers only the
        // time the page is resumed.
        MobclickAgent.onPageStart("object_item_answer");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("object_item_answer");
    }
}
