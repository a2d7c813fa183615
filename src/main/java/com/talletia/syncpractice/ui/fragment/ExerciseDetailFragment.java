/*
 * Shows one exercise as a page: it reads the exercise, its page number and the page count from the
 * fragment arguments, fills the header and renders the question with its options as HTML in a
 * WebView. For types 2, 1 and 3, a click listener on the HTML parser passes the picked option ids
 * to saveUserAnswer, which stores them in the database and marks the matching options selected in
 * memory; types 1 and 3 then schedule a move to the next page. hasUserAnswer reads only those
 * in-memory flags. initValues uses the views that onCreateView binds, and Android runs
 * onCreateView before onActivityCreated, which calls initValues.
 */
package com.talletia.syncpractice.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.iwork.framework.entity.TestEntity;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.TestStringUtil;
import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;
import com.talletia.syncpractice.R;
import com.talletia.syncpractice.api.entity.ExerciseEntity;
import com.talletia.syncpractice.api.entity.QuestionOptionEntity;
import com.talletia.syncpractice.db.DBManager;
import com.talletia.syncpractice.db.dao.ExerciseAnswerDao;
import com.talletia.syncpractice.entity.ExerciseAnswer;
import com.talletia.syncpractice.ui.adapter.ExerciseOptionsAdapter;
import com.talletia.syncpractice.utils.QuestionUtils;
import com.talletia.iwork.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ExerciseDetailFragment extends Fragment {
    private static final String TAG = LogUtils.makeLogTag(ExerciseDetailFragment.class);
    TextView question_type;

    TextView page_index;

    TextView page_count;

    WebView question_title;

    ListView layout_options;

    /**
     * pageIndex is shown as the page number, and goToNexPage passes it unchanged to the zero-based
     * ViewPager as the next item, so page 3 of 5 selects item 3.
     */
    int pageIndex,pageCount;
    ExerciseEntity mExercise;

    ExerciseOptionsAdapter mAdapter;
    WebViewImageHtmlParser webViewImageHtmlParser;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments mExercise stays null and the page is left blank.
        if(getArguments()!=null){
           mExercise = (ExerciseEntity) getArguments().getSerializable("EXERCISES");

           pageIndex =  getArguments().getInt("INTENT_EXERCISES_INDEX");
            pageCount =  getArguments().getInt("INTENT_EXERCISES_COUNT");

            initValues();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.practice_exercise_detail,null);
        initView(view);
       return view;
    }


    public void initView(View view){
         question_type = (TextView) view.findViewById(R.id.question_type);
         page_index = (TextView) view.findViewById(R.id.page_index);
         page_count = (TextView) view.findViewById(R.id.page_count);
         question_title = (WebView) view.findViewById(R.id.question_title);
         layout_options = (ListView) view.findViewById(R.id.layout_options);

        // The parser wraps the question WebView, and initValues later loads the HTML and registers
        // click listeners through it.
        webViewImageHtmlParser = new WebViewImageHtmlParser(question_title, getActivity());

    }

    public void initValues() {
        try {
            // Any exception below, such as a non-numeric type, is logged and stops filling at that
            // step, so later parts of the page stay empty.
            if(mExercise !=null){

                page_index.setText(""+(pageIndex));
                page_count.setText("/"+pageCount);

                int type = Integer.parseInt(mExercise.getType());
                question_type.setText(QuestionUtils.getQuestionType(type));

                question_title.setBackgroundColor(Color.TRANSPARENT);
                question_title.setAlpha(1.0f);

                String TestContent = "";
                List<QuestionOptionEntity> options = mExercise.getItemList();
                // A null option list leaves the header filled but loads no question HTML.
                if(options!=null){
                    TestEntity testEntity = changeDataModel(mExercise, options);
                    // Type 2 renders checkboxes with extra script; the inline CSS hides the native
                    // inputs and draws asset images for the unchecked and checked states.
                    if(type==2){
                        TestContent = TestStringUtil.getMutableChoiceHtmlString(testEntity);
                        webViewImageHtmlParser.loadHtml(TestContent,
                                TestStringUtil.MUTABLECHOICE_JS,"<style>ol, ul {list-style: none;margin:0;padding:0;}   input[type='checkbox'].checkbox {opacity:0; display:inline-block; height:40px; }label.checkbox {background:url(file:///android_asset/btn_multiple_choice_unselected.png) no-repeat; height:40px; padding-left:25px;}input[type='checkbox'].checkbox:checked + .checkbox {background:url(file:///android_asset/btn_multiple_choice_selected.png) no-repeat;} </style>");

                        webViewImageHtmlParser.setOnMutableChoiceItemClickListener(new WebViewImageHtmlParser.OnMutableChoiceItemClickListener() {
                            @Override
                            public void OnMutableChoiceMustSelectPrompt(String TestId) {

                            }

                            @Override
                            public void OnMutableChoiceItemClickListener(String TestId, String itemId) {
                                String s;
                                // The id list can arrive with one leading comma, which is dropped
                                // before saving: ",12,15" becomes "12,15".
                                if (itemId.startsWith(",")) {
                                    s = itemId.substring(1, itemId.length());
                                } else {
                                    s = itemId;
                                }
                                saveUserAnswer(TestId, s);
                            }
                        });
                    }else if(type==1||type==3){
                        // TestContent is still empty here, so the result is just the single-choice
                        // HTML. Types other than 1, 2 and 3 load nothing.
                        TestContent = TestContent + TestStringUtil.getSingleChoiceHtmlString(testEntity);
                        webViewImageHtmlParser.loadHtml(TestContent,"<style>ol, ul {list-style: none;margin:0;padding:0;}   input[type='radio'].radio {opacity:0; display:inline-block; height:40px; }label.radio {background:url(file:///android_asset/btn_single_choice_unselected.png) no-repeat; height:40px; padding-left:25px;}input[type='radio'].radio:checked + .radio {background:url(file:///android_asset/btn_single_choice_selected.png) no-repeat;} </style>");
                        webViewImageHtmlParser.setOnSingleChoiceItemClickListener(new WebViewImageHtmlParser.OnSingleChoiceItemClickListener() {
                            @Override
                            public void OnSingleChoiceItemClickListener(String TestId, String itemId) {
                                // The answer is saved before the page change is queued, and
                                // goToNexPage adds the 500 ms delay before the move.
                                saveUserAnswer(TestId, itemId);
                                //单选题选择后自动翻页，增加延时
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        goToNexPage();
                                    }
                                });
                            }
                        });
                    }
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogUtils.LOGE(TAG, "Exception =" + e.getMessage());
        }


    }

    /**
     * Copies the exercise into the TestEntity shape that TestStringUtil renders. The question Id
     * becomes the questlibId string that the listeners return as TestId and saveUserAnswer parses
     * back with Long.parseLong; isChecked comes from each option's selected flag, so earlier picks
     * render checked again.
     */
    private TestEntity changeDataModel(ExerciseEntity mExercise, List<QuestionOptionEntity> options) {
        TestEntity testEntity = new TestEntity();
        testEntity.Content=mExercise.getContent();
        testEntity.Id = mExercise.getQuestlibId()+"";
        ArrayList<TestEntity.TestOptionEntity> toeList = new ArrayList<TestEntity.TestOptionEntity>();
        for(int i=0; i<options.size(); i++){
            TestEntity.TestOptionEntity toe = testEntity.new TestOptionEntity();
            toe.Content= options.get(i).getItemContent();
            toe.Id = options.get(i).getQuestionitemId();
            toe.itemIndex = options.get(i).getItemIndex();
            toe.isChecked = options.get(i).isSelected();
            toeList.add(toe);
        }
        testEntity.testOptionEntityList = toeList;
        return testEntity;
    }


    /**
     * Runs 500 ms later on the thread that calls it, which is the UI thread when reached from the
     * single-choice listener. Before the last page it selects the next ViewPager item; on the last
     * page (pageIndex >= pageCount) it clicks the answer sheet button in the host activity
     * instead.
     */
    private void goToNexPage(){
        new Handler().postDelayed(new Runnable(){
            public void run() {
                // The fragment may have been detached during the delay, in which case nothing
                // happens.
                if(getActivity()!=null){
                    if(pageIndex < pageCount){
                        View view1 = getActivity().findViewById(R.id.viewpager);
                        if(view1!=null){
                            ViewPager mViewPager = ((ViewPager)view1);
                            if(mViewPager!=null){
                                mViewPager.setCurrentItem((pageIndex) > pageCount ? 0 :pageIndex);
                            }
                        }

                    }else{
                        View rightSheetView = getActivity().findViewById(R.id.btn_right_answer_sheet);
                        if(rightSheetView!=null){
                            rightSheetView.performClick();
                        }
                    }
                }

            }
        }, 500);
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    /**
     * Keeps one stored row per questlibId, updating it if present and inserting it otherwise.
     * Afterwards only the matching options are marked selected in memory. A non-numeric questlibId
     * throws before any write and is only logged.
     */
    private void saveUserAnswer(String questlibId, String questionitemIds) {

        try{
            ExerciseAnswer entity = new ExerciseAnswer();
            entity.setQuestlibId(Long.parseLong(questlibId));
            entity.setStudentAnswer(questionitemIds);
            entity.setType(mExercise.getType());
            // The user id comes from Remember, with a fixed fallback string when none is stored.
            entity.setUserId(Remember.getString("userId", "deafult"));

            // Page number is stored with the answer, alongside its type and user id.
            entity.setPageIndex(pageIndex);

            ExerciseAnswerDao dao = DBManager.newSession().getExerciseAnswerDao();
            // Lookup is by questlibId alone, so a second answer to the same question overwrites
            // the first.
            if (dao.isSaved(entity.getQuestlibId())) {
                dao.update(entity);
            } else {
                dao.insert(entity);
            }

            List<QuestionOptionEntity> options = mExercise.getItemList();
            for (int i = 0; i < options.size(); i++) {
                // Every option's flag is rewritten, not only the picked ones, so a multiple-choice
                // pick that drops an option clears that option's flag.
                options.get(i).setSelected(StringUtils.containsId(questionitemIds, options.get(i).getQuestionitemId()));
            }
        }
        catch (Exception e)
        {
             LogUtils.LOGE(TAG, "Exception =" + e.getMessage());
        }

    }

    /**
     * Returns true as soon as any option is picked; the picks made in the WebView are the options
     * that saveUserAnswer marks selected. It returns false when none is picked or when any
     * exception occurs.
     */
    public boolean hasUserAnswer() {
        boolean result = true;
        try{
            List<QuestionOptionEntity> options = mExercise.getItemList();
            ExerciseAnswer entity = new ExerciseAnswer();
            // An empty option list skips the loop and leads to false.
            int mCount = options.size();
            for (int i = 0; i < mCount; i++) {
                if (options.get(i).isSelected()) {
                    return result;
                }

            }
            result = false;

        }
        catch (Exception e)
        {
             LogUtils.LOGE(TAG, "Exception =" + e.getMessage());
             result = false;
        }

        return result;
    }
}
