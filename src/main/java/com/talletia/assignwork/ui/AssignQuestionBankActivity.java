/*
 * Lets a teacher pick questions from five question-bank pages and adds them to a temporary paper
 * on the server, then opens a preview of that paper. initView has two setup paths. When the
 * MAIN_TO extra is false, the ids come from the intent extras and the paper is created at once.
 * Otherwise the textbook list is loaded first, and the paper is created only after the first page
 * reports a textbook and section choice. The pages call isInQuestionSet, addQuestion, addQuestions
 * and deleteQuestion, which share the mQuestions set and the mQuestionNums counter shown at the
 * bottom. createTempPaper has to succeed before the two query methods, because both send mPaperId.
 */
package com.talletia.assignwork.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.api.RequestManager;
import com.talletia.homework.ui.adapter.FragmentAdapter;
import com.talletia.assignwork.entity.MakePicTopicUsefulInfo;
import com.talletia.assignwork.entity.QuestionDetailEntity;
import com.talletia.assignwork.entity.TextBookEntity;
import com.talletia.assignwork.ui.pictopic.activity.AssignWorkPicTopicListAcitivity;
import com.talletia.homework.ui.view.ScrollViewPager;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.Constants;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.CustomDialog;
import com.talletia.homework.entity.TextBelongInfo;
import com.talletia.iteacherwork.api.entity.CreatePaperTempEntity;
import com.talletia.iteacherwork.api.entity.EduPaperSendEntity;
import com.talletia.iteacherwork.api.entity.GetMyTextlistEntity;
import com.talletia.iteacherwork.api.entity.GetQuestionListEntity;
import com.talletia.iteacherwork.api.entity.GetQuestionlistSendEntity;
import com.talletia.iteacherwork.api.entity.QueryQuestsByTypeNumsEntity;
import com.talletia.iteacherwork.api.entity.SavePaperEntity;
import com.talletia.iteacherwork.api.entity.SavePaperSendEntity;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 作业中的加号选择题库
 */

public class AssignQuestionBankActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener{

    /**
     * Tab labels plus the title, the selected-count label and mTxtAnimation, which floats a "+n"
     * or "-1" over the counter for one second after each change.
     */
    private TextView mTxtBankSupplementary, mTxtBankSection, mTxtBankKnowledge, mTxtBankCollect,
            mTxtBankCustom, mTxtTitle, mTxtChooseCounters, mTxtAnimation;
    private LinearLayout mLayoutChoose;
    private TextView mBtnQuestionChoose;
    private Button mBtnGotoPicList;
    private RelativeLayout rl_guide006;
    /**
     * The order must match bankQuestionFragmentArray, because tab clicks use indexOf on this list
     * and updateTabSelectState indexes it by page position.
     */
    private ArrayList<TextView> mTabArray;
    private ArrayList<Fragment> bankQuestionFragmentArray;//存储碎片
    private FragmentAdapter mBankQuestionFragmentAdapter;//适配器
    private SupplementaryMainFragment supplementaryMainFragment;//pager第一页
    private KnowledgeMainFragment knowledgeMainFragment;//pager第三页
    private CatalogBankMainFragment catalogBankMainFragment;//pager第二页
    private CollectBagMainFragment collectBagMainFragment;//pager第四页
    private MyCollectBagMainFragment myCollectBagMainFragment;//pager第五页
    private HashMap<TextView, String> mTabTypeMap;
    private ScrollViewPager mScrViewBankQuestion;
    private ArrayList<Integer> mChooseQuestionArray;//已经选择的item数目存储集合
    private Animation mUpAnimation;
    /**
     * Read from the MAIN_TO extra, defaulting to true. It picks the setup path in initView and how
     * onClick builds the extras for the preview screen.
     */
    private boolean isMainTo;
    private List<TextBookEntity> textList;
    AssignMessageTipDialog msgDlg;
    //已选题集合
    private Set<String> mQuestions = new HashSet<>();
    /**
     * Stays 0 until the first successful createTempPaper, so any query sent before then carries
     * "0" as the paper id.
     */
    int mPaperId;//临时试卷id
    private String mSubjectName;
    /**
     * A question detail returned from the preview screen. The next queryQuestionList answer hands
     * it once to the current page, then clears it.
     */
    private QuestionDetailEntity mRebackData;
    /**
     * Maps course id to a map of text id to text name. loadSubject merges each textbook into the
     * inner map of its course.
     */
    private HashMap<Integer, HashMap<Integer, String>> subjectMap = new HashMap<>();
    /**
     * Keyed by text id as a string and built only by loadSubject, so it stays null on the path
     * where MAIN_TO is false.
     */
    private HashMap<String, TextBelongInfo> mTextInfoMap;
    ArrayList<GetMyTextlistEntity.TextbookListBean> listEntities = null;
    private String mTextId = "";
    private String mTextName = "";
    private String mCatalogId = "";
    private String mCatalogName = "";
    private String mGradeId = "";
    private String mCourseId = "0";
    private String mCourseId2 = "";
    private String mStageId = "0";
    private String mSubjectId;
    /**
     * One refresh flag per page, sized to the five pages in initView and rebuilt whenever the
     * first page reports a new textbook.
     */
    private List<Boolean> isReFresh = new ArrayList<>();

    /**
     * Starts from the server total in queryQuestionNums and is then moved up or down locally by
     * the add and delete methods.
     */
    private int mQuestionNums;
    //只记录第一次创建的临时试卷id
    private boolean doOnce = true;
    /**
     * Static, so it is shared by every instance of this screen for the life of the process.
     * initGuide clears it once.
     */
    public static boolean ASSIGNQUESTIONBANK_ISFIRST = true;
    /**
     * Makes queryQuestionNums auto-click the counter only on the first answer that reports
     * selected questions.
     */
    private boolean mInitComeInto = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_assign_questionbank;
    }

    /**
     * Finds the views, builds the five pages in a fixed order and starts one of the two setup
     * paths. It then attaches the adapter and selects the first page. getExtras() is read
     * directly, so the starting intent must carry an extras bundle.
     */
    @Override
    public void initView() {

        mLayoutChoose = (LinearLayout) findViewById(R.id.ll_choose);
        mLayoutChoose.setVisibility(View.VISIBLE);

        mTxtTitle = (TextView) findViewById(R.id.txt_title);

        mBtnQuestionChoose = (TextView) findViewById(R.id.btn_child3);

        mTxtChooseCounters = (TextView) findViewById(R.id.txt_content);

        mTxtAnimation = (TextView) findViewById(R.id.txt_animation);
        mUpAnimation = AnimationUtils.loadAnimation(this, R.anim.choose_up);

        mBtnGotoPicList = (Button)findViewById(R.id.btn_goto_pic_list);

        mTxtBankSupplementary = (TextView) findViewById(R.id.txt_bank_jiaofu);
        mTxtBankSection = (TextView) findViewById(R.id.txt_bank_zhangjie);
        mTxtBankKnowledge = (TextView) findViewById(R.id.txt_bank_zhishidian);
        mTxtBankCollect = (TextView) findViewById(R.id.txt_bank_shoucang);
        mTxtBankCustom = (TextView) findViewById(R.id.txt_bank_zijian);

        rl_guide006 = (RelativeLayout) findViewById(R.id.rl_guide006);

        mTabArray = new ArrayList<>();
        mTabArray.add(mTxtBankSupplementary);
        mTabArray.add(mTxtBankSection);
        mTabArray.add(mTxtBankKnowledge);
        mTabArray.add(mTxtBankCollect);
        mTabArray.add(mTxtBankCustom);

        mScrViewBankQuestion = (ScrollViewPager)findViewById(R.id.scrviewpager_bank_question);
        mScrViewBankQuestion.setCanScroll(true);
        bankQuestionFragmentArray = new ArrayList<>();
        //论来得处理方式设置各个页面的初始化值
        supplementaryMainFragment = new SupplementaryMainFragment();
        isMainTo = getIntent().getExtras().getBoolean("MAIN_TO", true);
        catalogBankMainFragment = new CatalogBankMainFragment();
        knowledgeMainFragment = new KnowledgeMainFragment();
        supplementaryMainFragment.setIsMAinToThis(isMainTo);
        bankQuestionFragmentArray.add(supplementaryMainFragment);
        bankQuestionFragmentArray.add(catalogBankMainFragment);
        bankQuestionFragmentArray.add(knowledgeMainFragment);

        collectBagMainFragment = new CollectBagMainFragment();
        myCollectBagMainFragment = new MyCollectBagMainFragment();
        bankQuestionFragmentArray.add(collectBagMainFragment);
        bankQuestionFragmentArray.add(myCollectBagMainFragment);

        // Path for extras: every refresh flag is true, and every id comes from the extras instead
        // of from a server textbook list.
        if (!isMainTo) {
            isReFresh.clear();
            for (int i = 0; i < bankQuestionFragmentArray.size(); i++) {
                isReFresh.add(true);
            }
            mGradeId = getIntent().getExtras().getString("VALUE_GRADE_ID");
            mCourseId = getIntent().getExtras().getString("VALUE_COURSE_ID");
            mCourseId2 = getIntent().getExtras().getString("VALUE_COURSE_ID2");
            mStageId = getIntent().getExtras().getString("VALUE_STAGE_ID");
            mTextId = getIntent().getExtras().getString("VALUE_TEXT_ID");
            mCatalogId = getIntent().getExtras().getString("VALUE_CATALOG_ID");
            mCatalogName = getIntent().getExtras().getString("VALUE_CATALOG_NAME");
            mTextName = getIntent().getExtras().getString("VALUE_TEXT_NAME");
            mSubjectName = getIntent().getExtras().getString("VALUE_COURSE_NAME");
            mSubjectId = getIntent().getExtras().getString("VALUE_COURSE_ID");
            // Both textbook-based pages receive the same tree list taken from the
            // VALUE_CURRENT_TREE_LIST extra.
            supplementaryMainFragment.init(mGradeId, mCourseId, mTextId, mCatalogId, mTextName,
                    (ArrayList) getIntent().getExtras().getSerializable("VALUE_CURRENT_TREE_LIST"));
            catalogBankMainFragment.init(mGradeId, mCourseId, mTextId, mCatalogId,
                    (ArrayList) getIntent().getExtras().getSerializable("VALUE_CURRENT_TREE_LIST"));
            // The stage-based pages are set up only when a stage id came in. getStageNameById
            // would fail on a null id. The ids are also stored in Remember.
            if (!TextUtils.isEmpty(mStageId)){
                String stageName = getStageNameById(mStageId);
                knowledgeMainFragment.init(mStageId, stageName, mSubjectId, mSubjectName);
                collectBagMainFragment.init(mStageId, mSubjectId);
                myCollectBagMainFragment.init(mStageId,mSubjectId);

                Remember.putString("VALUE_STAGE_ID", mStageId);
                Remember.putString("VALUE_COURSE_ID", mCourseId);
            }

            createTempPaper();

        } else {
            // Path for the main entry: loadSubject fetches the textbooks asynchronously, and all
            // pages stay unflagged until the first page reports a choice.
            loadSubject();
            isReFresh.clear();
            for (int i = 0; i < bankQuestionFragmentArray.size(); i++) {
                isReFresh.add(false);
            }

            supplementaryMainFragment.setMainClickListner(new SupplementaryMainFragment.TreeMainClickListner() {
                @Override
                public void onMainClickListner(String sectionId, String sectionName, String textId, String textName) {
                    isReFresh.clear();
                    for (int i = 0; i < bankQuestionFragmentArray.size(); i++) {
                        isReFresh.add(false);
                    }
                    // Only the first page is marked for refresh, because it is the page that
                    // reported the new textbook.
                    isReFresh.set(0, true);


                    // Reads the textbook's grade, course, stage and subject from mTextInfoMap.
                    // That map comes from loadSubject, whose answer is what fills the first page's
                    // textbook list.
                    mGradeId = mTextInfoMap.get(textId).getGradeId();
                    mCourseId = mTextInfoMap.get(textId).getCourseId();
                    mCourseId2 = mTextInfoMap.get(textId).getCourseId2();
                    mStageId = mTextInfoMap.get(textId).getStageId();
                    mSubjectName = mTextInfoMap.get(textId).getSubjectName();
                    mSubjectId = mTextInfoMap.get(textId).getSubjectId();
                    mTextId = textId;
                    mCatalogId = sectionId;
                    mCatalogName = sectionName;
                    mTextName = textName;
                    Remember.putString("VALUE_SUBJECT_ID", mSubjectId);
                    // Without a text id or any loaded textbook, the other pages and the paper are
                    // left alone and a toast is shown.
                    if (mTextId != null && !mTextInfoMap.isEmpty()) {
                        catalogBankMainFragment.initTextBookList2(mGradeId, mCourseId, mTextId, mCatalogId, mSubjectId);
                        if (!TextUtils.isEmpty(mStageId)){
                            String stageName = getStageNameById(mStageId);
                            knowledgeMainFragment.init(mStageId, stageName, mSubjectId, mSubjectName);
                            collectBagMainFragment.init(mStageId, mSubjectId);
                            myCollectBagMainFragment.init(mStageId, mSubjectId);
                            Remember.putString("VALUE_STAGE_ID", mStageId);
                            Remember.putString("VALUE_SUBJECT_ID", mSubjectId);
                            Remember.putString("VALUE_COURSE_ID", mCourseId);
                        }
                        // Creates or reuses the temporary paper, then reloads the selection for
                        // the newly chosen textbook.
                        createTempPaper();
                    } else {
                        ToastImageUtils.show(AssignQuestionBankActivity.this, getString(R.string.notify_no_userful_textbook));
                    }
                }
            });
        }
        mBankQuestionFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), bankQuestionFragmentArray);
        // With five pages, a limit of 5 means no page is torn down when the user swipes away from
        // it.
        mScrViewBankQuestion.setOffscreenPageLimit(5);
        mScrViewBankQuestion.addOnPageChangeListener(this);
        mScrViewBankQuestion.setAdapter(mBankQuestionFragmentAdapter);
        initResource();
        // setCurrentItem(0) on a fresh pager may not call onPageSelected, so the first tab is
        // marked selected directly.
        mScrViewBankQuestion.setCurrentItem(0);
        updateTabSelectState(0);
    }

    /**
     * Connects the back button, the pic-list button, all five tabs, the bottom choose bar and the
     * guide overlay to onClick.
     */
    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        mBtnGotoPicList.setOnClickListener(this);
        mTxtBankSupplementary.setOnClickListener(this);
        mTxtBankSection.setOnClickListener(this);
        mTxtBankKnowledge.setOnClickListener(this);
        mTxtBankCollect.setOnClickListener(this);
        mTxtBankCustom.setOnClickListener(this);
        mLayoutChoose.setOnClickListener(this);
        rl_guide006.setOnClickListener(this);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Keeps the tab state in step with the page, runs initData on the selected page and logs one
     * analytics event per page index. Every page must be a BankMainFragment, or the cast fails.
     */
    @Override
    public void onPageSelected(int arg0) {
        updateTabSelectState(arg0);
        BankMainFragment mainFragment = (BankMainFragment)mBankQuestionFragmentAdapter.getItem(arg0);
        mainFragment.initData();
        if (arg0 == 0){
            MobclickAgent.onEvent(this,"ID_AS_JFXT");
        }else if (1 == arg0){
            MobclickAgent.onEvent(this,"ID_AS_TBLX");
        }else if (2 == arg0){
            MobclickAgent.onEvent(this,"ID_AS_ZSD");
        }else if (3 == arg0){
            MobclickAgent.onEvent(this,"ID_AS_FAVOR");
        }else if (4 == arg0){
            MobclickAgent.onEvent(this,"ID_AS_ZJ");
        }
    }

    //切换
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    //不保存页面状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * 修改文字名字颜色和背景
     * @param ipostion int
     */
    private void updateTabSelectState(int ipostion) {

        // Clears the selected state on every tab first, so exactly one tab shows as selected.
        // ipostion must be between 0 and 4.
        for (TextView textView : mTabArray) {
            textView.setSelected(false);
        }
        mTabArray.get(ipostion).setSelected(true);


    }

    /**
     * Resets the counter text to "0" and creates an empty mChooseQuestionArray. initView calls
     * this after the adapter is attached.
     */
    private void initResource(){
        mTxtChooseCounters.setText("0");
        mTxtTitle.setText(R.string.main_teacher_create_work);
        mBtnQuestionChoose.setText(R.string.assign_bank_choose);
        mTxtChooseCounters.setVisibility(View.VISIBLE);
        mChooseQuestionArray = new ArrayList<>();
    }

    /**
     * Sends savePaper for the temporary paper with a fixed name, type 0 and the current text and
     * catalog ids. It is reached from the "don't save" button in quit.
     */
    private void deleteBankPaper() {
        showLoadingDialog(getString(R.string.loading_submit));
        SavePaperSendEntity saveSendEntity = new SavePaperSendEntity();
        saveSendEntity.setPaperId(String.valueOf(mPaperId));
        String paperName = "Deprecated paper";
        saveSendEntity.setPaperName(paperName);
        saveSendEntity.setTypes(0);
        saveSendEntity.setTextId(mTextId);
        saveSendEntity.setCatalogId(mCatalogId);
        HomeWorkApi.build().savePaper(saveSendEntity, new ApiListener<SavePaperEntity>(this) {
            @Override
            public void onSuccess(SavePaperEntity result) {
                dismissLoadingDailog();
                // The result flag is compared as a string. Any value other than "true" shows a
                // toast and keeps the screen open.
                if (result.getIsSuccess().equals("true")) {
                    // The activity closes two seconds after a successful save, not at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2 * 1000);
                } else {
                    ToastImageUtils.show(AssignQuestionBankActivity.this, getString(R.string.bank_work_cancel_save));
                }
            }

            @Override
            public void onError(VolleyError error) {
                dismissLoadingDailog();
                super.onError(error);
            }
        });
    }

    /**
     * Dispatches on the view id: back, the bottom choose bar, the five tabs, the guide overlay and
     * the pic-list button.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.ll_choose) {//操作button点击
            // The preview screen opens only when at least one question is counted. Otherwise a
            // toast asks the user to pick questions.
            if ( mQuestionNums > 0){
                Intent chooseIntent = new Intent();
                Bundle revdata = new Bundle();
                // The extras path forwards the original extras unchanged. The main path rebuilds
                // them from the current selection and looks up the stage, second course id and
                // subject name in mTextInfoMap under mTextId.
                if (!isMainTo) {
                    revdata = getIntent().getExtras();
                } else{
                    revdata.putString("VALUE_GRADE_ID", mGradeId);
                    revdata.putString("VALUE_COURSE_ID", mCourseId);
                    revdata.putString("VALUE_TEXT_ID", mTextId);
                    revdata.putString("VALUE_CATALOG_ID", mCatalogId);
                    revdata.putString("VALUE_CATALOG_NAME", mCatalogName);
                    revdata.putString("VALUE_TEXT_NAME", mTextName);
                    revdata.putString("VALUE_STAGE_ID", mTextInfoMap.get(mTextId).getStageId());
                    revdata.putString("VALUE_COURSE_ID2", mTextInfoMap.get(mTextId).getCourseId2());
                    revdata.putString("VALUE_COURSE_NAME", mTextInfoMap.get(mTextId).getSubjectName());
                }
                chooseIntent.setClass(this, AssignWorkBankChooseActivity.class);
                chooseIntent.putExtras(revdata);
                // Request code 201. onActivityResult branches only on resultCode and never checks
                // this value.
                startActivityForResult(chooseIntent, 201);
                MobclickAgent.onEvent(this,"ID_PRE_WORK");
            }else {
                ToastImageUtils.show(this, getString(R.string.no_choose_question));
            }
        } else if (id == R.id.txt_bank_jiaofu || id == R.id.txt_bank_zhangjie || id == R.id.txt_bank_zhishidian
                || id == R.id.txt_bank_shoucang || id == R.id.txt_bank_zijian) {
            //顶部顶部按钮联动
            mScrViewBankQuestion.setCurrentItem(mTabArray.indexOf(v));
        } else if (id == R.id.rl_guide006) {
            rl_guide006.setVisibility(View.GONE);
        } else if (id == R.id.btn_goto_pic_list) {
            // Passes the catalog, text, second course id and term-year id to the picture-topic
            // list through one serializable extra.
            MakePicTopicUsefulInfo info = getMakePicTopicUsefulInfo();
            Intent intent = new Intent(this, AssignWorkPicTopicListAcitivity.class);
            intent.putExtra("VALUE_MAKE_PICTOPIC_INFO",info);
            startActivity(intent);
        }
    }

    /**
     * Asks the server for a temporary paper tied to the current catalog, course and text. Each
     * success then starts both the selection list query and the count query.
     */
    private void createTempPaper() {
        EduPaperSendEntity eduPaperSendEntity = new EduPaperSendEntity();
        eduPaperSendEntity.setCatalogId(mCatalogId);
        eduPaperSendEntity.setSubject(mCourseId);
        eduPaperSendEntity.setTextId(mTextId);
        HomeWorkApi.build().createTempPaper(eduPaperSendEntity, new ApiListener<CreatePaperTempEntity>(this) {
            @Override
            public void onSuccess(CreatePaperTempEntity result) {
                // Only the first returned paper is kept and stored in Remember. Later answers
                // leave mPaperId as it is.
                if (result.getPaper() != null && doOnce) {
                    mPaperId = result.getPaper().getPaperId();
                    Remember.putInt("VALUE_TEMP_PAGE_ID", mPaperId);
                    doOnce = false;
                }
                // Both queries run after every success and use mPaperId, which is the first paper
                // id once doOnce is false.
                queryQuestionList();
                queryQuestionNums();
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                if (error != null && error instanceof DataError) {
                    // This one server error code is answered with the login-invalid toast. Other
                    // errors get only the listener's default handling.
                    if (((DataError) error).getErrorCode().equals("008899")) {
                        ToastImageUtils.show(AssignQuestionBankActivity.this, getString(R.string.user_login_invalid));
                    }
                }
            }
        });
    }

    /**
     * Loads the number of questions on the paper, replaces mQuestionNums with it and redraws the
     * counter.
     */
    public void queryQuestionNums() {
        HomeWorkApi.build().queryQuestsByTypeNums(String.valueOf(mPaperId),
                new ApiListener<QueryQuestsByTypeNumsEntity>(this) {

                    @Override
                    public void onSuccess(QueryQuestsByTypeNumsEntity result) {
                        mQuestionNums = result.getAmount();
                        String numsString = String.valueOf(mQuestionNums);
                        mTxtChooseCounters.setText(numsString);
                        // On the first answer with a count above zero, a single click on the
                        // counter view is posted. Clearing mInitComeInto inside the post stops
                        // later answers from repeating it.
                        if (mInitComeInto && mQuestionNums > 0){
                            mTxtChooseCounters.post(new Runnable() {
                                @Override
                                public void run() {
                                    mInitComeInto = false;
                                    mTxtChooseCounters.performClick();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Errors that are not DataError instances show nothing.
                        if (error != null && error instanceof DataError) {
                            if (((DataError) error).getErrorCode().equals("008899")) {
                                ToastImageUtils.show(AssignQuestionBankActivity.this, getString(R.string.user_login_invalid));
                            } else {
                                ToastImageUtils.show(AssignQuestionBankActivity.this, "queryQuestionNums error");
                            }
                        }
                    }
                });
    }

    /**
     * Rebuilds mQuestions from the paper's items on the server. For example, items with questlib
     * ids 12 and 30 give {"12","30"}.
     */
    private void queryQuestionList() {
        GetQuestionlistSendEntity getQuestionlistSendEntity = new GetQuestionlistSendEntity();
        getQuestionlistSendEntity.setPaperId(String.valueOf(mPaperId));
        getQuestionlistSendEntity.setStageId(mStageId);
        getQuestionlistSendEntity.setSubjectId(mCourseId);
        HomeWorkApi.build().getQuestionList(getQuestionlistSendEntity,  new ApiListener<GetQuestionListEntity>(this) {

            @Override
            public void onSuccess(GetQuestionListEntity result) {
                mQuestions.clear();
                List<GetQuestionListEntity.ItemListBean> itemListBeans = result.getItemList();
                if (itemListBeans != null){
                    for (GetQuestionListEntity.ItemListBean itemListBean : itemListBeans){
                        mQuestions.add(String.valueOf(itemListBean.getQuestlibId()));
                    }
                    // The two collection pages are refreshed only when the server returned a list,
                    // and only after the set has been rebuilt.
                    myCollectBagMainFragment.refreshData();
                    collectBagMainFragment.refreshData();
                }
                // A pending question detail from the preview screen is given to the page showing
                // now, then dropped so it is applied only once.
                if (mRebackData != null){
                    BankMainFragment mainFragment = (BankMainFragment) mBankQuestionFragmentAdapter.getItem(mScrViewBankQuestion.getCurrentItem());
                    if (mainFragment != null){
                        mainFragment.updateData(mRebackData);
                    }
                    mRebackData = null;
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                ToastImageUtils.show(AssignQuestionBankActivity.this, "queryQuestionList error");

            }
        });
    }

    //判断是否在已选集合中
    public boolean isInQuestionSet(String idString){
        // Checks membership by the questlib id as a string.
        if (mQuestions.contains(idString)){
            return true;
        }else {
            return false;
        }
    }
    //更新已选集合，删除已选节点数据
    public void updateQuestionSet(String idString){
        // Removes an id from the set only. Unlike deleteQuestion, it leaves the counter and the
        // animation alone.
        if (mQuestions.contains(idString)){
            mQuestions.remove(idString);
        }
    }
    //添加已选行数据
    public void addQuestion(String questionString){
        // Adds one id, raises the counter by one and floats "+1" over it. A delayed task hides the
        // label again after 1000 ms.
        mQuestions.add(questionString);
        mQuestionNums ++;
        showQuestionNums();
        mTxtAnimation.setVisibility(View.VISIBLE);
        mTxtAnimation.setText(getString(R.string.plus_one));
        mTxtAnimation.startAnimation(mUpAnimation);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTxtAnimation.setVisibility(View.GONE);
            }
        }, 1000);
    }
    //按章节添加已选数据
    public void addQuestions(List<String> questLibIdList){
        // The counter rises by one for each entry in the list. A list of three ids shows "+3".
        for (int i= 0; i < questLibIdList.size(); i++){
            mQuestions.add(questLibIdList.get(i));
            mQuestionNums++;
        }

        showQuestionNums();
        mTxtAnimation.setVisibility(View.VISIBLE);
        mTxtAnimation.setText("+"+String.valueOf(questLibIdList.size()));
        mTxtAnimation.startAnimation(mUpAnimation);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTxtAnimation.setVisibility(View.GONE);
            }
        }, 1000);
    }

    //删除已选行数据
    public void deleteQuestion(String questionString){
        // Removes one id, lowers the counter by one and floats "-1", hidden again after 1000 ms.
        mQuestions.remove(questionString);
        mQuestionNums --;
        showQuestionNums();
        mTxtAnimation.setVisibility(View.VISIBLE);
        mTxtAnimation.setText(getString(R.string.minus_one));
        mTxtAnimation.startAnimation(mUpAnimation);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTxtAnimation.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * Writes the local counter to the label without asking the server.
     */
    private void showQuestionNums(){
        String numsString = String.valueOf(mQuestionNums);
        mTxtChooseCounters.setText(numsString);
    }

    /**
     * "1" and "2", compared without case, give the first two stage names. Any other value,
     * including "0", gives the third. A null id throws, which is why callers check for an empty id
     * first.
     */
    private String getStageNameById(String id){
        if (id.equalsIgnoreCase("1")){
            return getResources().getString(R.string.stage1);
        }else if (id.equalsIgnoreCase("2")){
            return getResources().getString(R.string.stage2);
        }else {
            return getResources().getString(R.string.stage3);
        }
    }

    /**
     * RESULT_FIRST_USER passes CODE_RESULT_ASSIGN_HOMEWORK up and closes this screen. The
     * no-change code does nothing. Every other code reloads the count and the selection, then acts
     * on the specific code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_FIRST_USER){
            setResult(Constants.CODE_RESULT_ASSIGN_HOMEWORK);
            finish();
        }else if (resultCode == Constants.CODE_RESULT_NO_CHANGE_DATE){

        } else {
            queryQuestionNums();
            queryQuestionList();
            int index = mScrViewBankQuestion.getCurrentItem();
            BankMainFragment mainFragment = (BankMainFragment) mBankQuestionFragmentAdapter.getItem(index);
            // Each page is told to reload. Only the page currently shown gets true.
            if (resultCode == Constants.CODE_RESULT_UPDATE_BANK) {//习题点击选择需要更新每个fragme数据
                for (int i = 0; i < mBankQuestionFragmentAdapter.getCount(); i++) {
                    mainFragment = (BankMainFragment) mBankQuestionFragmentAdapter.getItem(i);
                    if (i != index) {
                        mainFragment.reinitData(false);
                    } else {
                        mainFragment.reinitData(true);
                    }
                }
                Log.d("HY_log", "UPDATE_BANK");
            } else if (resultCode == Constants.CODE_RESULT_UPDATE_QUESTION) {
                // queryQuestionList was started above, but its answer arrives later on the main
                // thread, so it finds mRebackData set here.
                if (data != null && data.getSerializableExtra("VALUE_QUESTION_DETAIL") != null) {
                    mRebackData = (QuestionDetailEntity) data.getSerializableExtra("VALUE_QUESTION_DETAIL");
                    Log.d("HY_log", "UPDATE_QUESTION");
                }
            }else if (resultCode == Constants.CODE_RESULT_UPDATE_QUESTION_CLOZE){//编辑之后按批量加入题库刷新页面
                // Posted sticky, so a subscriber that registers after this post still receives the
                // "1" event.
                EventBus.getDefault().postSticky(new SendMsgEvent("1"));
            }
        }
    }

    /**
     * Loads the teacher's textbooks into mTextInfoMap and subjectMap, then fills the first page's
     * textbook tree. An empty or missing list shows a toast and closes the screen.
     */
    private void loadSubject() {
        HomeWorkApi.build().getMyTextList(new ApiListener<GetMyTextlistEntity>(this) {
            @Override
            public void onSuccess(GetMyTextlistEntity result) {
                listEntities = (ArrayList<GetMyTextlistEntity.TextbookListBean>) result.getTextbookList();
                if (listEntities != null && listEntities.size() > 0) {
                    mTextInfoMap = new HashMap<String, TextBelongInfo>();
                    for (GetMyTextlistEntity.TextbookListBean entity : listEntities) {
                        TextBelongInfo textInfo = new TextBelongInfo();
                        textInfo.setGradeId(entity.getGradeId());
                        textInfo.setCourseId(entity.getCourseId());
                        // Ids are turned into strings by concatenation or String.valueOf, so the
                        // map lookups elsewhere must use string ids.
                        textInfo.setSubjectId(entity.getExtendMap().getSchoolcourse().getSubjectId() + "");
                        textInfo.setCourseName(entity.getExtendMap().getSchoolcourse().getCourseName());
                        textInfo.setStageId(entity.getStage());
                        textInfo.setCourseId2(String.valueOf(entity.getExtendMap().getSchoolcourse().getCourseId()));
                        textInfo.setSubjectName(entity.getExtendMap().getSchoolcourse().getSubjectName());

                        mTextInfoMap.put(String.valueOf(entity.getTextId()), textInfo);

                        // Reuses the course's inner map when there is one, so textbooks of the
                        // same course end up in one map.
                        HashMap<Integer, String> subjectMapTemp = subjectMap.get(Integer.valueOf(entity.getCourseId()));
                        if (subjectMapTemp == null) {
                            subjectMapTemp = new HashMap<Integer, String>();
                        }
                        subjectMapTemp.put(entity.getTextId(), entity.getTextName());
                        subjectMap.put(Integer.valueOf(entity.getCourseId()), subjectMapTemp);
                    }

                    // the pager makes its pages at its first layout, which this answer can beat
                    mScrViewBankQuestion.post(new Runnable() {
                        @Override
                        public void run() {
                            initTreeTextBook();
                        }
                    });
                    // A plain string event on the default bus, not sticky, so only subscribers
                    // registered at this moment receive it.
                    EventBus.getDefault().post("updateAssignBtnEnable_true");
                } else {
                    Toast.makeText(AssignQuestionBankActivity.this, R.string.jc_null, Toast.LENGTH_LONG).show();
                    finish();
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (error != null && error instanceof DataError){
                    if (((DataError) error).getErrorCode().equals("008899")){
                        ToastImageUtils.show(AssignQuestionBankActivity.this, getString(R.string.user_login_invalid));
                    }
                }
            }
        });
    }

    /**
     * Turns the loaded textbook beans into TextBookEntity items with id, name and subject id for
     * the first page. The local textList hides the field of the same name.
     */
    private void initTreeTextBook() {
        List<TextBookEntity> textList = new ArrayList<TextBookEntity>();
        for (GetMyTextlistEntity.TextbookListBean bean : listEntities) {
            TextBookEntity item = new TextBookEntity();
            item.setTextId(bean.getTextId() + "");
            item.setTextName(bean.getTextName());
            item.setSubjectId(bean.getExtendMap().getSchoolcourse().getSubjectId() + "");
            textList.add(item);
        }
        supplementaryMainFragment.initTextBookList2(textList);
    }

    @Override
    public void onBackPressed() {
        quit();
    }

    /**
     * 保存并退出
     */
    private void quit() {
        // With selected questions, a dialog asks whether to save. "Don't save" runs
        // deleteBankPaper, and "save" just closes the screen and leaves the temporary paper as it
        // is. With no questions, the screen closes at once.
        if (mQuestionNums > 0) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle(getString(R.string.notify));
            builder.setMessage(getString(R.string.be_bank_work_save));
            builder.setLeftBtn(R.string.be_msg_no_save,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            deleteBankPaper();
                        }
                    });

            builder.setRightBtn(R.string.be_msg_save,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });

            builder.create().show();
        } else {
            finish();
        }
    }

    /**
     * Cancels pending requests under each listed tag, so that none of their callbacks run after
     * the screen is gone. It also closes msgDlg if it is showing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancelAll("API_GET_MY_TEXTBOOKLIST");
        RequestManager.cancelAll("API_QUERY_KNOWLEDGELIST");
        RequestManager.cancelAll("API_GET_QUESTPAGINATION_BY_CONDITION");
        RequestManager.cancelAll("API_GET_QUEST_PAGINATION");
        RequestManager.cancelAll("API_QUERY_CATALOG_BY_TEXTID");
        RequestManager.cancelAll("API_QUERY_COLLECT_BAG");
        RequestManager.cancelAll("API_UPDATE_COLLECT_BAG");
        RequestManager.cancelAll("API_GET_TEXTBOOKLIST");
        if (msgDlg != null && msgDlg.isShowing()){
            msgDlg.dismissLoadingDailog();
        }
    }

    /**
     * When the guide is on, the shared first-time flag is cleared once. When it is off, the guide
     * overlay is hidden.
     */
    private void initGuide() {
        if (Constants.iSGuideOpen()) {
            if (ASSIGNQUESTIONBANK_ISFIRST) {
                ASSIGNQUESTIONBANK_ISFIRST = false;
            }
        } else {
            rl_guide006.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the analytics page "assign_exec". onPause ends it, so the two stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("assign_exec");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("assign_exec");
        MobclickAgent.onPause(this);
    }

    /**
     * Bus event carrying a string flag. onActivityResult posts it with "1" after a batch add.
     */
    public static class SendMsgEvent {
        private String isUpdate;

        public SendMsgEvent(String isUpdate) {
            this.isUpdate = isUpdate;
        }

        public String isUpdate() {
            return isUpdate;
        }

        public void setUpdate(String update) {
            isUpdate = update;
        }
    }


    //获取封装的数据并传递到下一个页面
    public MakePicTopicUsefulInfo getMakePicTopicUsefulInfo() {

        // Packs the catalog, text, second course id and stored term-year id for the picture-topic
        // screen. The term-year id defaults to an empty string, and the type is fixed at 2.
        MakePicTopicUsefulInfo info = new MakePicTopicUsefulInfo();
        info.setmCatalogId(mCatalogId);
        info.setmCatalogName(mCatalogName);
        info.setmTextId(mTextId);
        String termyearId = Remember.getString("termyearId","");
        info.setmTermYearId(termyearId);
        info.setCourseId(mCourseId2);
        info.setType(2);


        return info;
    }

}
