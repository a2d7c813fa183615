/*
 * Shows the user's message list in pages, lets the user reload it, load more, delete one message,
 * clear all of them, mark a message read, and open the screen a message leads to. initView builds
 * the views and an adapter that shares the list field, and initValues then wires the pull and
 * click listeners and requests page 1. msgQueryMessage parses each item's JSON content and appends
 * the page to that shared list. Delete and mark-read callbacks find their row again by message id.
 * msgItemClick picks a screen by message type code, sometimes only after asking the server about
 * progress, and onDestroy cancels the pending requests.
 */
package com.talletia.iwork.student.msg.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.umeng.analytics.MobclickAgent;
import com.talletia.api.RequestManager;
import com.talletia.api.utils.GsonUtils;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.ViewExerciseDetailActivity;
import com.talletia.iteacherwork.api.entity.MessageExercisesReportEntity;
import com.talletia.iwork.R;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.api.entity.MessageHomeWorkIsDoneEntity;
import com.talletia.iwork.api.entity.MessageKnowledgeMapIsStudyEntity;
import com.talletia.iwork.api.entity.NotNeedDataEntity;
import com.talletia.knowledgemap.api.entity.QueryMessageEntity;
import com.talletia.knowledgemap.api.entity.QueryMessageEntity.QueryMessageContent;
import com.talletia.knowledgemap.api.entity.QueryMessageEntity.QueryMessageItems;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshRecyclerView;
import com.talletia.iwork.framework.ui.view.BRecyclerView;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.ToastUtils;
import com.talletia.iwork.student.Constants;
import com.talletia.iwork.student.listener.IWorkApiListener;
import com.talletia.iwork.student.ui.adapter.MsgAdapter;
import com.talletia.knowledgemap.ui.student.LearningReportDetailsActivity;
import com.talletia.wqbook.ui.EliminateWqActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 *
 */
public class MsgAll extends BaseActivity implements View.OnClickListener {

    /**
     * Tag for the log lines written when a pull-down or a pull-up starts.
     */
    private final static String TAG = LogUtils.makeLogTag(MsgAll.class);

    ImageButton btn_back;
    ImageButton btn_right;
    private ImageButton btn_delete;
    TextView title;

    /**
     * Pull-to-refresh wrapper around a recycler view; its mode decides which pull directions are
     * on.
     */
    private BProgressPullToRefreshRecyclerView mListView;
    /**
     * The first load in initValues and a pull-down ask for page 1, and a load-more page becomes
     * the index only once that page returns items.
     */
    private int pageIndex = 1;

    private MsgAdapter mAdapter;
    /**
     * The one list the adapter shows; every load, delete, clear and status change edits it in
     * place and then notifies the adapter, so the field is never reassigned.
     */
    private List<QueryMessageItems> list = new ArrayList<QueryMessageItems>();

    @Override
    public int getLayoutId() {
        return R.layout.msg_all_layout;
    }

    @Override
    public void initView() {


        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_right = (ImageButton) findViewById(R.id.btn_right);
        btn_delete = (ImageButton) findViewById(R.id.btn_delete);
        title = (TextView) this.findViewById(R.id.title);
        mListView = (BProgressPullToRefreshRecyclerView) findViewById(R.id.lv_msg_all);
        // The adapter gets this same list instance, so changes to list show up after
        // notifyDataSetChanged with no copy to keep in sync.
        mAdapter = new MsgAdapter(MsgAll.this, list);
        mListView.getRefreshableView().setAdapter(mAdapter);
        // Both directions start on; each finished page later narrows this to pull-down only when
        // the page was short.
        mListView.setMode(Mode.BOTH);
        mListView.getRefreshableView().addItemDecoration(new DividerItemDecoration(MsgAll.this, DividerItemDecoration.VERTICAL));
        Constants.setMainNeedGetMsg(true);

    }

    /**
     * Requests one page and appends it to list. The caller passes the page number and pageIndex
     * moves to it only on a non-empty result. Nothing here clears the list, so a reload must clear
     * it before calling.
     */
    private void msgQueryMessage(final int pageindex) {


        // The page number is sent as a string built from the int, for example 2 becomes "2"; the
        // second argument, 14, is the same size the mode check below treats as a full page.
        IWorkApi.build().msgQueryMessage("" + pageindex,"14", "8", "2", new IWorkApiListener<QueryMessageEntity>(this) {
            @Override
            public void onSuccess(QueryMessageEntity result) {
                super.onSuccess(result);
                // Stopping the refresh indicator comes first, so it also stops when the data is
                // null and the method returns early.
                mListView.onRefreshComplete();

                // 如果产生空指针之类的异常，直接跳过，防止程序挂掉
                try {
                    // With no data block the list, the index and the pull mode stay as they were.
                    if (result.getDATA() == null)
                        return;
                    List<QueryMessageItems> templist = result.getDATA().getItems();

                    // An empty page shows a toast and still runs the steps below: nothing is
                    // appended, pageIndex stays put, and 0 is below 14, so pulling up is turned
                    // off.
                    if(templist.size() == 0){
                        Toast.makeText(MsgAll.this, getString(R.string.msg_nomsg), Toast.LENGTH_SHORT).show();
                    }
                    for (QueryMessageItems item : templist){
                        // Items of type 8002 or 8006 carry a JSON array in msgContent and are
                        // parsed into the content list; all other types carry one object parsed
                        // into the single content. Later handlers read whichever form their type
                        // was given, such as homeWorkTeacherIsDone reading entry 0 of the list.
                        if("8002".equals(item.getMsgType()) || "8006".equals(item.getMsgType())){
                            Type type = new TypeToken<List<QueryMessageContent>>(){}.getType();
                            item.setQueryMessageContentList((List<QueryMessageContent>) GsonUtils.getInstance().fromJson(item.getMsgContent(),type));
                        }else{
                            item.setQueryMessageContent(GsonUtils.getInstance().fromJson(item.getMsgContent(), QueryMessageContent.class));
                        }
                    }
                    // Items are appended only after each has been parsed, so the adapter never
                    // draws a row whose content is still unset.
                    list.addAll(templist);
                    if (templist.size() > 0) {
                        // Example: pageIndex is 2, a pull-up asks for page 3, and page 3 returns 5
                        // items, so pageIndex becomes 3 and the mode becomes pull-down only.
                        pageIndex = pageindex;
                    }
                    // A short page is the last one, so pulling up stays off until a full page
                    // comes.
                    mListView.setMode(templist.size() < 14 ? Mode.PULL_FROM_START : Mode.BOTH);
                    mAdapter.notifyDataSetChanged();
                }catch(Exception e){

                }
            }

            @Override
            public void onError(VolleyError error) {
                // The pull indicator is stopped here too, so the user can pull again after a
                // failed load.
                super.onError(error);
                dismissLoadingDailog();
                mListView.onRefreshComplete();
            }
        });
    }


    @Override
    public void initValues() {
        title.setText(R.string.menu_my_message);

        mListView.setOnRefreshListener(new OnRefreshListener2<BRecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BRecyclerView> refreshView) {
                LogUtils.LOGE(TAG, "---onRefresh-----");
                // The rows are cleared and the adapter told at once, so a reload replaces the list
                // and does not append page 1 after the pages already shown.
                list.clear();
                mAdapter.notifyDataSetChanged();
                pageIndex = 1;

                msgQueryMessage(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BRecyclerView> refreshView) {
                LogUtils.LOGE(TAG, "---onRefreshLoadMore-----");
                // The next page is requested without changing the index; it advances only when
                // that page returns items, so a failed load-more asks for the same page again.
                msgQueryMessage(pageIndex + 1);
            }
        });

        // Positions come from the adapter and index the same list it shows, so they match the rows
        // on screen when clicked.
        mAdapter.setItemclicklistener(new MsgAdapter.ItemClickListener() {
            @Override
            public void onDeleteClick(View v, int position) {
                // Only the id is passed on; the row is found again by that id when the server
                // answers.
                QueryMessageItems item = list.get(position);
                msgDeleteMessage(item.getId());
            }

            @Override
            public void onItemClick(View v, int position) {
                QueryMessageItems item = list.get(position);
                // Marking the message read and opening its screen start together, and neither
                // waits for the other.
                msgUpdateStatus(item.getId());
                msgItemClick(item);
            }
        });
        msgQueryMessage(pageIndex);


    }

    /** The row with this message id, or null once the list no longer holds it. */
    private QueryMessageItems findItem(String id) {
        // Compares with id.equals, so the id must not be null; when two rows share an id, the
        // first one is returned.
        if (list != null) {
            for (QueryMessageItems item : list) {
                if (id.equals(item.getId())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Deletes one message on the server and then removes that message's row.
     */
    private void msgDeleteMessage(final String ids) {
        IWorkApi.build().msgDeleteMessage(ids, new IWorkApiListener<NotNeedDataEntity>(this) {
            @Override
            public void onSuccess(NotNeedDataEntity result) {
                super.onSuccess(result);
                // The row is found again by its id, so nothing is removed if the list no longer
                // holds it, for example after a pull-down cleared it.
                QueryMessageItems item = findItem(ids);
                if (item != null) {
                    list.remove(item);
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                dismissLoadingDailog();
            }
        });
    }

    /**
     * Marks one message read on the server and, once that succeeds, sets the row's status to "1"
     * so the adapter can redraw it.
     */
    private void msgUpdateStatus(final String ids) {
        IWorkApi.build().msgUpdateStatus(ids, new IWorkApiListener<NotNeedDataEntity>(this) {
            @Override
            public void onSuccess(NotNeedDataEntity result) {
                super.onSuccess(result);
                // As with delete, the row is found again by id, so nothing changes when a reload
                // removed it in the meantime.
                QueryMessageItems item = findItem(ids);
                if (item != null) {
                    item.setStatus("1");
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                dismissLoadingDailog();
            }
        });
    }

    /**
     * Clears the messages of the given module type on the server; on success every loaded row is
     * dropped from list, whatever page had been reached.
     */
    private void msgCleanMessage(String moduletype) {
        IWorkApi.build().msgCleanMessage(moduletype, new IWorkApiListener<NotNeedDataEntity>(this) {
            @Override
            public void onSuccess(NotNeedDataEntity result) {
                super.onSuccess(result);
                list.clear();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                dismissLoadingDailog();
            }
        });
    }

    @Override
    public void bindEvents() {
        // Only back and delete-all get this listener; onClick below branches on which of them was
        // pressed.
        btn_back.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen and delete-all asks for confirmation first; any other view id
        // does nothing.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_delete:
                showDeleteAllDialog(MsgAll.this);
                break;
            default:
                break;
        }
    }


    /**
     * Converts dp to pixels with the screen density and truncates toward zero; for example 10 dp
     * at density 1.5 gives 15 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    /**
     * Builds a confirmation dialog that neither the back key nor an outside touch can close, so
     * only its two buttons end it.
     */
    private void showDeleteAllDialog(Context mContext) {
        final com.talletia.iwork.framework.ui.view.StyleDialog dialog = new StyleDialog(mContext, 1);
        dialog.setTitle(mContext.getString(R.string.msg_delet_all_title));
        dialog.setMessage(mContext.getString(R.string.msg_delet_all_msg));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setNegativeClick(R.string.msg_delet_all_cancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        dialog.setPositiveClick(R.string.msg_delet_all_ok, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is closed before the request starts; the list changes only when the
                // server call succeeds.
                dialog.dismiss();
                msgCleanMessage("3");
            }
        });

        dialog.show();
    }
    /**
     * Chooses the target screen from the message type. Some codes open a screen straight away, and
     * others first ask the server about homework or study progress. Codes not listed do nothing. A
     * switch on a String throws NullPointerException when getMsgType returns null.
     */
    private void msgItemClick(QueryMessageItems item) {
        Intent mIntent = new Intent();

        switch (item.getMsgType()) {
            case "8004":
                homeWorkStudentIsDone(item);
                break;
            case "8005":
                homeWorkStudentIsDone(item);
                break;
            case "8002":
                homeWorkTeacherIsDone(item);
                break;
            case "8012":
                gotToSyncExercisesForKnowledgeMapActivityByknowledgeId(item);
                break;
            case "6001":
                knowledgeMapUserIsStudy(item);
                break;
            case "6005":
                knowledgeMapUserIsStudy(item);
                break;
            case "6006":
                knowledgeMapUserIsStudy(item);
                break;
            case "6002":
                // Users of type "01" or "11" get the teacher detail screen and "02" or "00" the
                // student one; any other user type opens nothing.
                if (Constants.getUsertype().equals("01") || Constants.getUsertype().equals("11")){
                    goToKMPTeacherKnowledgeDetailActivity(item);
                }else if (Constants.getUsertype().equals("02") || Constants.getUsertype().equals("00")){
                    goToKMPStudentKnowledgeDetailActivity(item);
                }
                break;
            case "6003":
                if (Constants.getUsertype().equals("01") || Constants.getUsertype().equals("11")){
                    goToKMPTeacherKnowledgeDetailActivity(item);
                }else if (Constants.getUsertype().equals("02") || Constants.getUsertype().equals("00")){
                    goToKMPStudentKnowledgeDetailActivity(item);
                }
                break;
            case "8010":
                goToHomeWorkStudentReportActivity(item);
                break;
            case "8011":
                goToHomeWorkStudentReportActivity(item);
                break;
            case "8008":
                goToViewExerciseDetailActivity(item);
                break;
            case "8020":
                goToLearningReportDetailsActivity(item);
                break;
            case "8009":
                goToEliminateWqActivity(item);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for this exercise's report and opens one of two screens on success. Both
     * activities are looked up by class name at run time. A ClassNotFoundException is caught and
     * only its stack trace printed.
     */
    public void gotToSyncExercisesForKnowledgeMapActivityByknowledgeId(QueryMessageItems item) {
        final String exercisesId = item.getQueryMessageContent().getExercisesId();
        showLoadingDialog(getString(R.string.loding));
        HomeWorkApi.build().messageExercisesReportEntity(exercisesId, Constants.getUserId(),
        		new ApiListener<MessageExercisesReportEntity>(this) {

            @Override
            public void onSuccess(MessageExercisesReportEntity exercisesReport) {
                dismissLoadingDailog();
                // isSuccess is compared as the string "true"; any other value only closes the
                // loading dialog.
                if (exercisesReport.getIsSuccess().equals("true")) {
                    try {
                        // No report yet opens the exercise screen with the exercise id, and an
                        // existing report opens the report screen with its time and test id.
                        if (exercisesReport.getExercisesReport() == null) {
                            Class clazz = Class.forName("com.talletia.syncpractice.ui.SyncExercisesActivity");
                            Intent intent = new Intent(MsgAll.this, clazz);
                            intent.putExtra("isFromFENCENG", true);
                            intent.putExtra("FENCENG_ID", exercisesId);
                            startActivity(intent);
                        } else {
                            Class clazz = Class.forName("com.talletia.syncpractice.ui.ExerciseReportActivity");
                            Intent intent = new Intent(MsgAll.this, clazz);
                            String time = exercisesReport.getExercisesReport().getUseTime();
                            // Appending "" turns the test id into a String, so the extra is read
                            // back as a string.
                            String testid = exercisesReport.getExercisesReport().getTestId() + "";
                            intent.putExtra("isFromFENCENG", true);
                            intent.putExtra("INTENT_EXERCISES_TIME", time);
                            intent.putExtra("INTENT_TEST_ID", testid);
                            startActivity(intent);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }


            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                dismissLoadingDailog();
            }

        });
    }

    private void goToViewExerciseDetailActivity(QueryMessageItems item){
        // Every extra comes from the single parsed content, so this path needs the object form of
        // msgContent, not the list form.
        Intent intent = new Intent(this, ViewExerciseDetailActivity.class);
        intent.putExtra("QUESTLIBID_FROM_MSG",item.getQueryMessageContent().getQuestlibId());
        intent.putExtra("INTENT_TEST_ID", item.getQueryMessageContent().getTestId());
        intent.putExtra("studentId", item.getQueryMessageContent().getStudentId());
        startActivity(intent);
    }

    private void goToEliminateWqActivity(QueryMessageItems item){
        Intent intent = new Intent(this, EliminateWqActivity.class);
        intent.putExtra("ISFROMSTUDENTWORK", true);
        intent.putExtra("TESTID", item.getQueryMessageContent().getTestId());
        startActivity(intent);
    }

    /**
     * Starts the screen through an implicit intent with this action string; the stage id goes
     * under the key "stage" and the knowledge id under "pointId".
     */
    private void goToKMPStudentKnowledgeDetailActivity(QueryMessageItems item){
        Intent intent = new Intent();
        intent.setAction("com.talletia.knowledgemap.ui.student.StudentKnowledgeDetailActivity");
        intent.putExtra("subjectId",item.getQueryMessageContent().subjectId);
        intent.putExtra("stage",item.getQueryMessageContent().stageId);
        intent.putExtra("pointId",item.getQueryMessageContent().knowledgeId);
        intent.putExtra("classId",item.getQueryMessageContent().getClassId());
        intent.putExtra("gradeId",item.getQueryMessageContent().gradeId);
        startActivity(intent);
    }

    /**
     * Same extras as the student detail screen; only the action string differs.
     */
    private void goToKMPTeacherKnowledgeDetailActivity(QueryMessageItems item){
        Intent intent = new Intent();
        intent.setAction("com.talletia.knowledgemap.ui.teacher.TecherKnowledgeDetailActivity");
        intent.putExtra("subjectId",item.getQueryMessageContent().subjectId);
        intent.putExtra("stage",item.getQueryMessageContent().stageId);
        intent.putExtra("pointId",item.getQueryMessageContent().knowledgeId);
        intent.putExtra("classId",item.getQueryMessageContent().getClassId());
        intent.putExtra("gradeId",item.getQueryMessageContent().gradeId);
        startActivity(intent);
    }

    /**
     * Homework types "1" and "4" open a working screen: the photo one when the content reports at
     * least one picture question, the plain one otherwise. Example: type "4" with 2 picture
     * questions opens DoPhotoWorkActivity. Any other type opens the adjunct screen with only the
     * test id.
     */
    private void goToHomeWorkStudentDoWorkActivity(QueryMessageItems item){
        if (item.getQueryMessageContent().getHomeworkType().equals("1") ||
                item.getQueryMessageContent().getHomeworkType().equals("4")) { // 学生作业
            try {
                Class clazz;
                if (item.getQueryMessageContent().getPicQuestionNum() >= 1) {
                    clazz = Class.forName("com.talletia.homework.ui.student.DoPhotoWorkActivity");
                } else {
                    clazz = Class.forName("com.talletia.homework.ui.student.DoWorkActivity");
                }
                Intent localIntent = new Intent(this, clazz);
                // FLAG_ACTIVITY_NEW_TASK asks Android to start the screen in a new task when no
                // existing task matches it.
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.putExtra("testId", item.getQueryMessageContent().getTestId());
                localIntent.putExtra("homeworkId", (item.getQueryMessageContent().getHomeworkId()));
                startActivity(localIntent);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Class clazz = Class.forName("com.talletia.homework.ui.student.DoWorkAdjunctActivity");
                Intent localIntent = new Intent(this, clazz);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.putExtra("testId", item.getQueryMessageContent().getTestId());
                startActivity(localIntent);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses entry 0 of the content list, since type 8002 is parsed as an array, so that list needs
     * at least one entry. isDone "1" leads to the check screen and "2" to the report screen; any
     * other value, or a failed call, opens nothing.
     */
    private void homeWorkTeacherIsDone(final QueryMessageItems item){
        showLoadingDialog(getString(R.string.loding));
        IWorkApi.build().homeWorkUserIsDone(Constants.getUserId(), Constants.getUserType(), item.getQueryMessageContentList().get(0).getTestId(),
                new IWorkApiListener<MessageHomeWorkIsDoneEntity>(this) {

                    @Override
                    public void onError(VolleyError arg0) {
                        // On failure the user sees a load-error toast and the loading dialog is
                        // closed before the base listener runs.
                        Log.e("", "====" + arg0);
                        ToastUtils.show(getApplicationContext(), R.string.error_load_data);
                        dismissLoadingDailog();
                        super.onError(arg0);
                    }

                    @Override
                    public void onSuccess(MessageHomeWorkIsDoneEntity arg0) {
                        dismissLoadingDailog();
                        if (arg0.isDone.equals("1")){
                            goToHomeWorkTeacherCheckActivity(item);
                        }else if (arg0.isDone.equals("2")){
                            goToHomeWorkTeacherReportActivity(item);
                        }
                    }
                });
    }

    /**
     * Homework type "2" opens the adjunct marking screen. Every other type opens the main marking
     * screen, which also receives the student id.
     */
    private void goToHomeWorkTeacherCheckActivity(QueryMessageItems item){
        if (item.getQueryMessageContentList().get(0).getHomeworkType().equals("2")) {
            try {
                Class clazz = Class.forName("com.talletia.homework.ui.teacher.MarkAdjunctHWMainActivity");
                Intent localIntent = new Intent(this, clazz);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.putExtra("testId", item.getQueryMessageContentList().get(0).getTestId());
                localIntent.putExtra("homeworkId",item.getQueryMessageContentList().get(0).getHomeworkId());
                localIntent.putExtra("className",item.getQueryMessageContentList().get(0).getHomeworkName());
                localIntent.putExtra("index", 0);
                startActivity(localIntent);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                int picSize = item.getQueryMessageContentList().get(0).getPicQuestionNum();
                Class clazz = Class.forName("com.talletia.homework.ui.teacher.MarkHomeWorkMainActivity");
                Intent localIntent = new Intent(this, clazz);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.putExtra("testId", item.getQueryMessageContentList().get(0).getTestId());
                localIntent.putExtra("homeworkId",item.getQueryMessageContentList().get(0).getHomeworkId());
                localIntent.putExtra("className",item.getQueryMessageContentList().get(0).getHomeworkName());
                localIntent.putExtra("studentId", item.getQueryMessageContentList().get(0).getStudentId());
                localIntent.putExtra("index", 0);
                // The photo extra is added only when there is at least one picture question;
                // otherwise the key is absent, not set to 0.
                if (picSize >= 1) {
                    localIntent.putExtra("PREFERENCE_KEY_WORK_IS_PHOTO", 1);
                }
                startActivity(localIntent);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The two report screens get the same extras; the homework type picks the class. homeworkId is
     * parsed to an int, so "123" becomes 123, while a non-numeric id raises NumberFormatException,
     * which is caught, and no screen opens.
     */
    private void goToHomeWorkTeacherReportActivity(QueryMessageItems item){
        if (item.getQueryMessageContentList().get(0).getHomeworkType().equals("2")) { // 答案作业
            try {
                Class clazz = Class.forName("com.talletia.homework.ui.teacher.ViewAdjunctReportActivity");
                Intent intent = new Intent(this, clazz);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("homeworkId", Integer.parseInt(item.getQueryMessageContentList().get(0).getHomeworkId()));
                intent.putExtra("testId", item.getQueryMessageContentList().get(0).getTestId());
                intent.putExtra("subjectName",item.getQueryMessageContentList().get(0).getSubjectName() );
                intent.putExtra("userId", item.getQueryMessageContentList().get(0).getStudentId());
                intent.putExtra("index", 0);
                startActivity(intent);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Class clazz = Class.forName("com.talletia.homework.ui.teacher.ViewReportActivity");
                Intent intent = new Intent(this, clazz);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("homeworkId", Integer.parseInt(item.getQueryMessageContentList().get(0).getHomeworkId()));
                intent.putExtra("testId", item.getQueryMessageContentList().get(0).getTestId());
                intent.putExtra("subjectName", item.getQueryMessageContentList().get(0).getSubjectName());
                intent.putExtra("userId", item.getQueryMessageContentList().get(0).getStudentId());
                intent.putExtra("index", 0);
                startActivity(intent);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void goToLearningReportDetailsActivity(QueryMessageItems item){
        Intent intent = new Intent(this, LearningReportDetailsActivity.class);
        intent.putExtra("analyseId", item.getQueryMessageContent().getAnalyseId());
        intent.putExtra("analyseName", item.getQueryMessageContent().getAnalyseName());
        intent.putExtra("subjectId", item.getQueryMessageContent().getSubjectId());
        // Concatenating with "" makes every one of these extras a String, and a null value becomes
        // the text "null".
        intent.putExtra("subjectName", "" + item.getQueryMessageContent().getSubjectName());
        intent.putExtra("calzzId", "" + item.getQueryMessageContent().getClassId());
        intent.putExtra("teacherId", "" + Constants.getUserId());
        intent.putExtra("isFromStu", true);
        startActivity(intent);
    }

    /**
     * Opens the student report from the single parsed content, with homeworkId parsed to an int; a
     * non-numeric id or a missing class is caught and nothing opens.
     */
    private void goToHomeWorkStudentReportActivity(QueryMessageItems item){
        try {
            Class clazz = Class.forName("com.talletia.homework.ui.student.WorkReportActivity");
            Intent intent = new Intent(this, clazz);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("homeworkId", Integer.parseInt(item.getQueryMessageContent().getHomeworkId()));
            intent.putExtra("testId", item.getQueryMessageContent().getTestId());
            intent.putExtra("subjectName",item.getQueryMessageContent().getSubjectName() );
            intent.putExtra("userId", item.getQueryMessageContent().getStudentId());
            intent.putExtra("index", 0);
            startActivity(intent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for two message types. The server says whether the homework is done: "1" opens the
     * working screen through goToHomeWorkStudentDoWorkActivity, and "2" opens the report screen
     * built here. Other values open nothing.
     */
    private void homeWorkStudentIsDone(final QueryMessageItems item){
        showLoadingDialog(getString(R.string.loding));
        IWorkApi.build().homeWorkUserIsDone(Constants.getUserId(), Constants.getUserType(), item.getQueryMessageContent().getTestId(),
                new IWorkApiListener<MessageHomeWorkIsDoneEntity>(this) {

                    @Override
                    public void onError(VolleyError arg0) {
                        Log.e("", "====" + arg0);
                        ToastUtils.show(getApplicationContext(), R.string.error_load_data);
                        dismissLoadingDailog();
                        super.onError(arg0);
                    }

                    @Override
                    public void onSuccess(MessageHomeWorkIsDoneEntity arg0) {
                        dismissLoadingDailog();
                        if (arg0.isDone.equals("1")){
                            goToHomeWorkStudentDoWorkActivity(item);
                        }else if (arg0.isDone.equals("2")){
                            try {
                                Class theClass = Class.forName("com.talletia.homework.ui.student.WorkReportActivity");
                                final Intent intent = new Intent(MsgAll.this, theClass);
                                final String testIdReport = item.getQueryMessageContent().getTestId();
                                intent.putExtra(Constants.PREFERENCE_KEY_TESTID, testIdReport);
                                intent.putExtra(Constants.PREFERENCE_KEY_HOMEWORK_TYPE, item.getQueryMessageContent().getHomeworkType());
                                // The stored user image path is passed along, with an empty string
                                // when none has been saved.
                                intent.putExtra(Constants.PREFERENCE_KEY_IMG_URL, Remember.getString("userImgPath", ""));
                                final String homeworkId = item.getQueryMessageContent().getHomeworkId();
                                intent.putExtra(Constants.PREFERENCE_KEY_HOMEWORKID, homeworkId);
                                startActivity(intent);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server whether the knowledge point in this message has been studied, then picks a
     * screen by user type and answer. "1" opens the knowledge map main screen and "2" opens the
     * detail screen. Other user types or answers open nothing.
     */
    private void knowledgeMapUserIsStudy(final QueryMessageItems item){
        showLoadingDialog(getString(R.string.loding));
        IWorkApi.build().knowledgeMapUserIsStudy(item.getQueryMessageContent().subjectId,item.getQueryMessageContent().stageId,
                item.getQueryMessageContent().getClassId(),item.getQueryMessageContent().knowledgeId,
                new IWorkApiListener<MessageKnowledgeMapIsStudyEntity>(this) {

                    @Override
                    public void onError(VolleyError arg0) {
                        Log.e("", "====" + arg0);
                        ToastUtils.show(getApplicationContext(), R.string.error_load_data);
                        dismissLoadingDailog();
                        super.onError(arg0);
                    }

                    @Override
                    public void onSuccess(MessageKnowledgeMapIsStudyEntity arg0) {
                        dismissLoadingDailog();
                        if (Constants.getUsertype().equals("01") || Constants.getUsertype().equals("11")){
                            if (arg0.isStudy.equals("1")){
                                // This constructor sets the intent's action; the teacher main
                                // screen gets subject, stage and class ids, while the student one
                                // below gets only the subject id.
                                Intent intent = new Intent("com.talletia.knowledgemap.ui.teacher.TeacherMainActivity");
                                intent.putExtra("subjectId", item.getQueryMessageContent().subjectId);
                                intent.putExtra("stageId", item.getQueryMessageContent().stageId);
                                intent.putExtra("classId", item.getQueryMessageContent().getClassId());
                                startActivity(intent);
                            }else if (arg0.isStudy.equals("2")){
                                goToKMPTeacherKnowledgeDetailActivity(item);
                            }
                        }else if (Constants.getUsertype().equals("02") || Constants.getUsertype().equals("00")){
                            if (arg0.isStudy.equals("1")){
                                Intent intent = new Intent("com.talletia.knowledgemap.ui.student.StudentMainActivity");
                                intent.putExtra("subjectId", item.getQueryMessageContent().subjectId);
                                startActivity(intent);
                            }else if (arg0.isStudy.equals("2")){
                                goToKMPStudentKnowledgeDetailActivity(item);
                            }

                        }
                    }
                });
    }



    @Override
    public void onResume() {
        // Starts the analytics page timer for this list and reports the resume; onPause ends the
        // same page name, so the two calls stay paired.
        super.onResume();

        MobclickAgent.onPageStart("msg_list");    //友盟统计
        MobclickAgent.onResume(this);//友盟统计
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("msg_list");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Any request still queued under these five tags is cancelled, and Volley then delivers no
        // response for it, so those callbacks do not reach a finished activity.
        super.onDestroy();
        RequestManager.cancelAll("API_MSG_QUERY_MESSAGE");
        RequestManager.cancelAll("API_MSG_DELETE_MESSAGE");
        RequestManager.cancelAll("API_MSG_CLEAN_MESSAGE");
        RequestManager.cancelAll("API_MSG_UPDATE_STATUS");
        RequestManager.cancelAll("messageExercisesReportEntity");


    }

}
