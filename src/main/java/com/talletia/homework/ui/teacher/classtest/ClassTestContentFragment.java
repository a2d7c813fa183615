/*
 * Drives the teacher's screen for setting up an in-class test: a horizontal list of target
 * classes, a pull-to-refresh list of candidate questions, and a minute counter for the time limit.
 * The host activity feeds it through updateClassInfo, which loads the classes and preselects the
 * first, and through updateQuestionList, which creates a temporary paper on the server and then
 * fetches questions. Selection state lives in fields shared by these callbacks: mChooseClassArray
 * is rebuilt on each class tap and posted as a sticky ChooseClassEvent, and mQuestionSelectList is
 * read from the question adapter after each load and tap so the activity can show the count. When
 * the activity's launch button fires, launchTest publishes the paper, one weight per selected
 * question and the chosen classes with their duration, then opens ClassTestingActivity and
 * finishes the host.
 */
package com.talletia.homework.ui.teacher.classtest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.api.RequestManager;
import com.talletia.assignwork.entity.ClassDateEntity;
import com.talletia.assignwork.entity.MakePicTopicUsefulInfo;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.ClassTestAddHomeworkEntity;
import com.talletia.homework.api.entity.ClassTestCurrentInfoEntity;
import com.talletia.homework.api.entity.ClassTestQuestionEntity;
import com.talletia.homework.api.entity.DataEntity;
import com.talletia.homework.api.entity.QuestionEntity;
import com.talletia.homework.api.entity.WeightScoreEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.RecordLastCatalogBeanDao;
import com.talletia.homework.ui.adapter.ClassTestTeaClassListAdapter;
import com.talletia.homework.ui.adapter.ClassTestTeaQuestionListAdapter;
import com.talletia.homework.ui.view.SpacesItemDecoration;
import com.talletia.homework.utils.TimeUtils;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkSendEntity;
import com.talletia.iteacherwork.api.entity.CreatePaperTempEntity;
import com.talletia.iteacherwork.api.entity.EduPaperSendEntity;
import com.talletia.iteacherwork.api.entity.QueryClassListEntity;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshRecyclerView;
import com.talletia.iwork.framework.ui.view.BRecyclerView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassTestContentFragment extends BaseFragment
    implements ClassTestTeaClassListAdapter.ItemClickListener, View.OnClickListener,
    ClassTestTeaQuestionListAdapter.ItemClickListener, ClassTestActivity.BtnLaunchTestClickListener {
  /**
   * Set in onAttach, which Android calls before onCreateView, so initView and bindEvents can
   * already use it; the cast means this fragment can only be hosted by ClassTestActivity.
   */
  private ClassTestActivity activity;
  private RecyclerView mClassListRecyclerView;
  private ClassTestTeaClassListAdapter mClassListAdapter;
  private BProgressPullToRefreshRecyclerView mQuestionListView;
  private ClassTestTeaQuestionListAdapter mQuestionListAdapter;
  private ImageButton mBtnSubtrsctTime, mBtnAddTime;
  private TextView mTimeLimitValue;
  private LoadFrameLayout mLoadFrameLayout;

  private View rootview;

  private String mTextId;
  private String mPartId;
  private String mCatalogId;
  private String mCatalogName;
  private String mTermYearId;
  private String mTeacherId;
  private String mCourseId2;
  /**
   * Passed as-is to getExerciseById with mQuestionTypes on every question load; neither is changed
   * anywhere here.
   */
  private String mQuestionCount = "5";
  private String mQuestionTypes = "1,2,3";
  private List<ClassDateEntity> mClassArray;
  private List<QuestionEntity> mQuestionArray;
  private List<AddHomeworkClassSendEntity> mChooseClassArray;
  /**
   * Test length in minutes, copied onto each chosen class as its duration in launchTest; the plus
   * and minus buttons change it one step at a time.
   */
  private int mTimeSettingValue = 5;
  /**
   * Id of the temporary paper from createTempPaper; it stays 0 until that call succeeds with a
   * paper, and launchTest and the weight entries send it as a string.
   */
  private int mPaperId;
  private boolean isSetWeight = false;
  /**
   * Gates storing the paper id in createTempPaper; nothing here clears it, so every successful
   * response with a paper overwrites mPaperId.
   */
  private boolean doOnce = true;
  private String mTextName;
  private String mSubjectId, mCourseId;
  private int mQuestionSeletCount = 0;
  /**
   * Taken from the question adapter after each load or tap; launchTest builds one weight entry per
   * item and uses its size as the question count.
   */
  private List<QuestionEntity> mQuestionSelectList;
  private String userId;

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Views must exist before bindEvents wires adapters and listeners to them, and before
    // initValue writes the starting time value.
    rootview = initView(inflater);
    bindEvents();
    initValue();

    return rootview;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    activity = (ClassTestActivity) context;
  }

  private View initView(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.class_test_tea_content_layout, null);
    mLoadFrameLayout = (LoadFrameLayout) view.findViewById(R.id.loadFrameLayout);
    mQuestionListView =
        (BProgressPullToRefreshRecyclerView) view.findViewById(R.id.ptr_test_list);
    mClassListRecyclerView = (RecyclerView) view.findViewById(R.id.rclv_class_list);
    mBtnSubtrsctTime = (ImageButton) view.findViewById(R.id.btn_subtract_time);
    mBtnAddTime = (ImageButton) view.findViewById(R.id.btn_add_time);
    mTimeLimitValue = (TextView) view.findViewById(R.id.tv_time_limit_value);
    // On first creation the list is still null, so the activity is told 0; it receives the real
    // count once questions load.
    mQuestionSeletCount = mQuestionSelectList != null ? mQuestionSelectList.size() : 0;
    activity.setQuestionSelectCount(mQuestionSeletCount);
    return view;
  }

  private void bindEvents() {
    activity.setLaunchTestClickListener(this);
    mBtnSubtrsctTime.setOnClickListener(this);
    mBtnAddTime.setOnClickListener(this);
    mClassListAdapter = new ClassTestTeaClassListAdapter();
    // Class chips scroll sideways; mClassArray may still be null here, and queryClassList hands
    // the adapter the filled list later.
    mClassListRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    mClassListRecyclerView.setAdapter(mClassListAdapter);
    mClassListAdapter.setDataList(getActivity(), mClassArray);
    mClassListAdapter.setItemClickListener(this);

    mQuestionListAdapter = new ClassTestTeaQuestionListAdapter();
    mQuestionListView.getRefreshableView()
        .setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    mQuestionListView.getRefreshableView().addItemDecoration(new SpacesItemDecoration(getActivity(), 30));
    // Only pull-down is enabled, so the empty pull-up callback below is never reached in practice.
    mQuestionListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    mQuestionListView.getRefreshableView().setAdapter(mQuestionListAdapter);
    mQuestionListAdapter.setItemClickListener(this);
    mQuestionListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<BRecyclerView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<BRecyclerView> pullToRefreshBase) {
        mQuestionListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // false skips the full-screen loading view, because the pull-to-refresh header already
        // shows progress.
        queryQuestionList(false);
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<BRecyclerView> pullToRefreshBase) {
      }
    });
    mLoadFrameLayout.setEmptyViewClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Retrying from the empty view shows the loading view, since nothing else on screen
        // indicates progress.
        queryQuestionList(true);
      }
    });
  }

  private void initValue() {
    mTimeLimitValue.setText(String.valueOf(mTimeSettingValue));
  }

  /**
   * Stores the selected text, catalog and course ids for later use by queryQuestionList,
   * launchTest, queryCurrentInClassTest and getMakePicTopicUsefulInfo; the question list is
   * refreshed only after a temporary paper is created.
   */
  public void updateQuestionList(String mTextId, String mCatalogId,  String mSubjectId, String mCourseId,
      String mCourseId2, String mCatalogName, String mTextName, String userId) {
    this.mTextId = mTextId;
    this.mCatalogId = mCatalogId;
    this.mSubjectId = mSubjectId;
    this.mCourseId = mCourseId;
    this.mCourseId2 = mCourseId2;
    this.mCatalogName = mCatalogName;
    this.mTextName = mTextName;
    this.userId = userId;

    createTempPaper();
  }

  /**
   * Asks the server for a temporary paper for the current catalog, text and course, then always
   * goes on to load questions, even when the response carries no paper.
   */
  private void createTempPaper() {
    EduPaperSendEntity eduPaperSendEntity = new EduPaperSendEntity();
    eduPaperSendEntity.setCatalogId(mCatalogId);
    eduPaperSendEntity.setSubject(mCourseId);
    eduPaperSendEntity.setTextId(mTextId);
    HomeWorkApi.build().createTempPaper(eduPaperSendEntity, new ApiListener<CreatePaperTempEntity>(activity) {
      @Override
      public void onSuccess(CreatePaperTempEntity result) {
        if(result.getPaper() != null && doOnce) {
          mPaperId = result.getPaper().getPaperId();
          // Also saved in Remember under this key so code outside the fragment can read the
          // current temporary paper id.
          Remember.putInt("VALUE_TEMP_PAGE_ID", mPaperId);
        }
        queryQuestionList(true);
      }

      @Override
      public void onError(VolleyError error) {
        super.onError(error);
        if (error == null) return;
        // A DataError carrying this error code is the only case this handler maps to the
        // login-invalid message; other errors get only the base listener's handling.
        if (error instanceof DataError && ((DataError) error).getErrorCode()
            .equals("008899")) {
          ToastImageUtils.show(ClassTestContentFragment.this.getActivity(), getString(R.string.user_login_invalid));
        }
      }
    });
  }

  /**
   * Loads candidate questions for the current text and catalog and moves mLoadFrameLayout to
   * exactly one of: network, content, empty or error view; every branch also ends any running
   * pull-to-refresh.
   */
  private void queryQuestionList(boolean isNeedLoading) {
    // Checked before any request so a refresh without a network ends at once instead of waiting
    // for a timeout.
    if (!NetUtils.isNetworkAvailable(activity)) {
      mQuestionListView.onRefreshComplete();
      mLoadFrameLayout.showNetWorkView();
      return;
    }
    if (isNeedLoading) {
      mLoadFrameLayout.showLoadingView();
    }

    HomeWorkApi.build().getExerciseById(mTextId, mCatalogId, mSubjectId,
        mQuestionCount, mQuestionTypes, new ApiListener<DataEntity<ClassTestQuestionEntity>>(activity) {
          @Override
          public void onSuccess(DataEntity<ClassTestQuestionEntity> result) {
            // Compared as a string, ignoring case; any other value, including a successful HTTP
            // reply reporting failure, ends in the error view.
            if (result.getIsSuccess().equalsIgnoreCase("true")) {
              if (result.getData() != null
                  && result.getData().getQuestionLists() != null
                  && result.getData().getQuestionLists().size() > 0) {
                mQuestionArray = result.getData().getQuestionLists();
                // The adapter decides the initial selection, so the selected list and count are
                // read back from it rather than assumed to be all questions.
                mQuestionListAdapter.setDataList(getActivity(), mQuestionArray);
                mQuestionSelectList = mQuestionListAdapter.getQuestionSelectList();
                mQuestionSeletCount = mQuestionSelectList != null ? mQuestionSelectList.size() : 0;
                activity.setQuestionSelectCount(mQuestionSeletCount);
                mQuestionListView.onRefreshComplete();
                mLoadFrameLayout.showContentView();
              } else {
                // A null payload or an empty question list counts as empty, not as an error, so
                // the user sees the empty view with its tap-to-retry listener.
                mQuestionListView.onRefreshComplete();
                mLoadFrameLayout.showEmptyView();
              }
            } else {
              mQuestionListView.onRefreshComplete();
              mLoadFrameLayout.showErrorView();
            }
          }

          @Override
          public void onError(VolleyError error) {
            super.onError(error);
            mQuestionListView.onRefreshComplete();
            mLoadFrameLayout.showErrorView();
          }
        });
  }

  /**
   * Resets the class lists to fresh empty lists before loading; the term year and teacher id come
   * from values kept in Remember.
   */
  public void updateClassInfo(String mTextId, String mPartId) {
    this.mTextId = mTextId;
    this.mPartId = mPartId;
    mTermYearId = Remember.getString("termyearId", "");
    mTeacherId = Remember.getString("userId", "");
    mClassArray = new ArrayList<>();
    mChooseClassArray = new ArrayList<>();
    queryClassList();
  }

  /**
   * Fills mClassArray from the server for the current text and term year; the first class is
   * always preselected and announced as a sticky ChooseClassEvent so later subscribers get it too.
   */
  private void queryClassList() {
    HomeWorkApi.build()
        .queryClassList(mTextId, mTermYearId, new ApiListener<QueryClassListEntity>(getActivity()) {
          @Override
          public void onSuccess(QueryClassListEntity result) {
            if (result.getDATA() != null && result.getDATA().size() > 0) {
              int index = 0;

              mChooseClassArray.clear();
              mClassArray.clear();
              for (QueryClassListEntity.DATABean dataEntity : result.getDATA()) {
                ClassDateEntity classData = new ClassDateEntity();
                classData.setClassId(dataEntity.getId());
                classData.setClassName(dataEntity.getDeptName());

                // Only the first returned entry is selected, so mChooseClassArray holds exactly
                // one class after a non-empty load.
                if (index == 0) {
                  classData.setSelected(true);
                  AddHomeworkClassSendEntity entity = new AddHomeworkClassSendEntity();
                  entity.setClassId(String.valueOf(classData.getClassId()));
                  mChooseClassArray.add(entity);
                  EventBus.getDefault().postSticky(new ChooseClassEvent(mChooseClassArray));
                }
                index++;
                mClassArray.add(classData);
              }
              // remove later entries with a class id already in the list
              for(int i = 0; i < mClassArray.size() - 1; i++) {
                for(int j = mClassArray.size() - 1; j > i; j --) {
                  int classId1 = mClassArray.get(i).getClassId();
                  int classId2 = mClassArray.get(j).getClassId();
                  if(classId1 == classId2) {
                    mClassArray.remove(j);
                  }
                }
              }
            }

            // Runs on an empty result too, so the adapter gets the freshly cleared list (or the
            // previous one if the response carried no data).
            mClassListAdapter.setDataList(getActivity(), mClassArray);
          }

          @Override
          public void onError(VolleyError error) {
            dismissLoadingDailog();
            super.onError(error);
          }
        });
  }

  /**
   * Asks whether the teacher already has a running in-class test; if so it records the last
   * catalog and reopens that test, otherwise it publishes a new one through launchTest.
   */
  private void queryCurrentInClassTest() {
    String teacherId = Remember.getString("userId", "");
    HomeWorkApi.build()
        .queryCurrentInClassTest(teacherId, new ApiListener<ClassTestCurrentInfoEntity>(getActivity()) {
          @Override
          public void onSuccess(ClassTestCurrentInfoEntity result) {
            Intent mLaunchTestIntent = new Intent();
            mLaunchTestIntent.setClass(activity, ClassTestingActivity.class);
            if(result.getIsSuccess().equalsIgnoreCase("true")) {
              RecordLastCatalogBeanDao recordLastCatalogBeanDao = WorkDBManager.newSession()
                  .getRecordLastCatalogBeanDao();
              // Stores the current user, text and catalog as the last used catalog in the local
              // database before resuming the running test.
              recordLastCatalogBeanDao.insertOrUpdateLastCatalogId(userId,mTextId, mTextName, mCatalogId, 1202);

              // Ids are turned into strings with an empty-string prefix because
              // ClassTestingActivity is given all ids as string extras, matching launchTest.
              mLaunchTestIntent.putExtra("userId", "" + result.getTeacherId());
              mLaunchTestIntent.putExtra("classId", "" + result.getClassId());
              mLaunchTestIntent.putExtra("testId", "" + result.getTestId());
              mLaunchTestIntent.putExtra("homeworkId", "" + result.getHomeworkId());
              long mMaxTimeValue = 0;
              if(!TextUtils.isEmpty(result.getDeadLineTime())) {
                mMaxTimeValue = TimeUtils.minsecStrToMills(result.getDeadLineTime());
              }
              // A running test with no deadline or a non-positive one is not resumed; a new test
              // is published instead.
              if(mMaxTimeValue > 0){
                mLaunchTestIntent.putExtra("max_time_value_tea", mMaxTimeValue);
                startActivity(mLaunchTestIntent);
              }else{
                launchTest();
              }

            } else {
              launchTest();
            }
          }

          @Override
          public void onError(VolleyError error) {
          }
        });
  }

  /**
   * Builds the publish request from the fields collected so far: paper and catalog ids, course,
   * term year, the selected question count and the chosen classes.
   */
  private void launchTest() {
    showLoadingDialog(getString(R.string.loading_submit));

    AddHomeworkSendEntity bankSendEntity = new AddHomeworkSendEntity();
    List<AddHomeworkClassSendEntity> attachClassList = new ArrayList<AddHomeworkClassSendEntity>();

    bankSendEntity.setHomeworkName(mCatalogName);
    bankSendEntity.setPaperId(String.valueOf(mPaperId));
    bankSendEntity.setTextId(mTextId);
    bankSendEntity.setCatalogId(mCatalogId);
    bankSendEntity.setTermyearId(mTermYearId);
    bankSendEntity.setCourseId(mCourseId2);
    bankSendEntity.setQuestionCount(String.valueOf(mQuestionSelectList.size()));
    // Writes the duration into the same objects held in mChooseClassArray, so the list inside any
    // posted ChooseClassEvent sees the new minutes too.
    for (AddHomeworkClassSendEntity seletClassData : mChooseClassArray) {
      seletClassData.setDuringMinutes(mTimeSettingValue);
    }
    attachClassList.addAll(mChooseClassArray);

    List<WeightScoreEntity> weightScoreEntities = new ArrayList<>();
    for (QuestionEntity bean : mQuestionSelectList) {
      // Every selected question gets the same weight of 1, all tied to the current paper id.
      String ratio = "1";
      WeightScoreEntity scoreEntity = new WeightScoreEntity();
      scoreEntity.setPaperId(String.valueOf(mPaperId));
      scoreEntity.setRatio(ratio);
      scoreEntity.setQuestsId(bean.getQuestlibId());
      weightScoreEntities.add(scoreEntity);
    }


    HomeWorkApi.build().addInClassHomework(bankSendEntity, weightScoreEntities, attachClassList,
        new ApiListener<ClassTestAddHomeworkEntity>(getActivity()) {
          @Override
          public void onSuccess(ClassTestAddHomeworkEntity addHomeworkEntity) {
            dismissLoadingDailog();
            if (addHomeworkEntity != null && addHomeworkEntity.getIsSuccess()
                .equalsIgnoreCase("true")) {
              // The notice is sent only after a confirmed publish, using the test id returned by
              // the server.
              sendNotifyToStudents("" + addHomeworkEntity.getTestId());
              Intent mLaunchTestIntent = new Intent();
              mLaunchTestIntent.setClass(activity, ClassTestingActivity.class);

              mLaunchTestIntent.putExtra("testId", String.valueOf(addHomeworkEntity.getTestId()));
              mLaunchTestIntent.putExtra("homeworkId", String.valueOf(addHomeworkEntity.getHomeworkId()));
              mLaunchTestIntent.putExtra("userId", String.valueOf(addHomeworkEntity.getUserId()));
              mLaunchTestIntent.putExtra("classId", String.valueOf(addHomeworkEntity.getGroupIds()));

              long mEndTime = com.talletia.assignwork.util.TimeUtils.stringToLong(addHomeworkEntity.getEndTime(), "yyyy-MM-dd HH:mm:ss");
              long mStartTime = com.talletia.assignwork.util.TimeUtils.stringToLong(addHomeworkEntity.getStartTime(), "yyyy-MM-dd HH:mm:ss");
              // The allowed time passed to ClassTestingActivity is the difference between the
              // parsed end and start times of the published test, not mTimeSettingValue directly.
              long mMaxTimeValue = mEndTime - mStartTime;
              mLaunchTestIntent.putExtra("max_time_value_tea", mMaxTimeValue);
              startActivity(mLaunchTestIntent);
              // The host activity is closed after the testing screen starts, so going back does
              // not return to this setup screen.
              ClassTestContentFragment.this.activity.finish();
            } else {
              // A null response or one not reporting success shows the same failure message as a
              // network error.
              ToastImageUtils.show(activity, getString(R.string.publish_failed));
            }
          }

          @Override
          public void onError(VolleyError error) {
            super.onError(error);
            dismissLoadingDailog();
            ToastImageUtils.show(activity, getString(R.string.publish_failed));
          }
        });
  }

  /**
   * Asks the server to notify students of the test; the response is ignored, so a failure here
   * does not undo the publish.
   */
  private void sendNotifyToStudents(String testId) {
    HomeWorkApi.build().sendNotifyToStudents(testId, new ApiListener<Object>(activity) {
      @Override public void onSuccess(Object o) {
      }
    });
  }

  /**
   * Decrements, shows the new value, then updates which buttons are enabled; no bound is checked
   * here, so the limit rests on setTimeLimit disabling the minus button at 1.
   */
  private void subtractTimeLimit() {
    mTimeSettingValue--;
    mTimeLimitValue.setText(String.valueOf(mTimeSettingValue));
    setTimeLimit();
  }

  /**
   * Same as subtractTimeLimit in the other direction; the plus button is disabled once the value
   * reaches 40.
   */
  private void addTimeLimit() {
    mTimeSettingValue++;
    mTimeLimitValue.setText(String.valueOf(mTimeSettingValue));
    setTimeLimit();
  }

  // keeps the time limit between 1 and 40 minutes by toggling the buttons
  private void setTimeLimit() {
    if (mTimeSettingValue <= 1) {
      mBtnSubtrsctTime.setEnabled(false);
      mBtnAddTime.setEnabled(true);
    } else if (mTimeSettingValue >= 40) {
      mBtnSubtrsctTime.setEnabled(true);
      mBtnAddTime.setEnabled(false);
    } else {
      mBtnSubtrsctTime.setEnabled(true);
      mBtnAddTime.setEnabled(true);
    }
  }

  /**
   * Rebuilds the chosen list from the isSelected flags of the adapter's items rather than from the
   * tapped position, so any number of classes can be chosen, including none.
   */
  @Override public void onClickItem(int position) {
    // Cleared in place rather than replaced, so the list object held by earlier ChooseClassEvents
    // is the same one refilled here.
    mChooseClassArray.clear();
    mClassArray = mClassListAdapter.getDataList();
    for (ClassDateEntity mClassInfo : mClassArray) {
      if (mClassInfo.isSelected()) {
        AddHomeworkClassSendEntity mSelectedCalss = new AddHomeworkClassSendEntity();
        mSelectedCalss.setClassId(String.valueOf(mClassInfo.getClassId()));
        mChooseClassArray.add(mSelectedCalss);
      }
    }
    EventBus.getDefault().postSticky(new ChooseClassEvent(mChooseClassArray));
  }

  /**
   * Keeps the count on the activity in step with the adapter's selection after each tap; a null
   * selection list counts as 0.
   */
  @Override public void onClickQuestionItem(int position) {
    mQuestionSelectList = mQuestionListAdapter.getQuestionSelectList();
    mQuestionSeletCount = mQuestionSelectList != null ? mQuestionSelectList.size() : 0;
    activity.setQuestionSelectCount(mQuestionSeletCount);
  }

  /**
   * Called by ClassTestActivity when its launch button is pressed; this fragment registered for it
   * in bindEvents.
   */
  @Override public void onClickLaunchTestListener() {
    launchTest();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btn_subtract_time) {
      subtractTimeLimit();
    } else if (id == R.id.btn_add_time) {
      addTimeLimit();
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Cancels pending requests filed under these tags, whose callbacks would otherwise update this
    // fragment's views after they are gone.
    RequestManager.cancelAll("API_QUERY_CLASS_LIST");
    RequestManager.cancelAll("API_GET_EXERCISE_BY_ID");
    RequestManager.cancelAll("API_ADD_IN_CLASS_HOMEWORK");
    RequestManager.cancelAll("API_QUERY_CURRENT_IN_CLASS_TEST");
    RequestManager.cancelAll("API_SEND_NOTIFY_TO_STUDENTS");
  }

  /**
   * Carries the chosen classes to subscribers; it keeps a reference to the list passed in, not a
   * copy, so later changes to mChooseClassArray show through getSelectedClassList.
   */
  public static class ChooseClassEvent {
    private List<AddHomeworkClassSendEntity> mChooseClassArray;

    public ChooseClassEvent(List<AddHomeworkClassSendEntity> mChooseClassArray) {
      this.mChooseClassArray = mChooseClassArray;
    }

    public List<AddHomeworkClassSendEntity>  getSelectedClassList() {
      return mChooseClassArray;
    }
  }

  /**
   * Packs the current setup state into one object for other screens; values reflect whatever has
   * loaded so far, so mPaperId is 0 and lists may be empty before the requests finish.
   */
  public MakePicTopicUsefulInfo getMakePicTopicUsefulInfo(){
    MakePicTopicUsefulInfo mMakePicTopicUsefulInfo = new MakePicTopicUsefulInfo();
    mMakePicTopicUsefulInfo.setmCatalogId(mCatalogId);
    mMakePicTopicUsefulInfo.setmCatalogName(mCatalogName);
    mMakePicTopicUsefulInfo.setmChooseClassArray(mChooseClassArray);
    mMakePicTopicUsefulInfo.setmPaperId(mPaperId);
    mMakePicTopicUsefulInfo.setmTextId(mTextId);
    mMakePicTopicUsefulInfo.setmTermYearId(mTermYearId);
    mMakePicTopicUsefulInfo.setmTimeSettingValue(mTimeSettingValue);
    mMakePicTopicUsefulInfo.setCourseId(mCourseId2);
    mMakePicTopicUsefulInfo.setType(3);
    return mMakePicTopicUsefulInfo;
  }
}
