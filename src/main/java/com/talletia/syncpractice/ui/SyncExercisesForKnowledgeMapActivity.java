/*
 * Runs a practice quiz scoped to one knowledge point, built on the base exercise screen.
 * initValues reads the knowledge, stage and code ids before the base setup. querySyncExercises
 * fetches the questions, fills the pager and starts the timer, or shows an empty view and a prompt
 * dialog when none come back. doCommitExercise gathers the answers saved locally for every loaded
 * question id, uploads them, and on success opens the report screen. The same ids are forwarded to
 * the answer sheet, whether it is opened by its button or by swiping past the last page.
 */
package com.talletia.syncpractice.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.syncpractice.R;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.syncpractice.api.entity.ExerciseEntity;
import com.talletia.syncpractice.api.entity.ExerciseListEntity;
import com.talletia.wqbook.api.entity.SubmitExerciseEntity;
import com.talletia.syncpractice.api.entity.SyncApiEntity;
import com.talletia.syncpractice.db.DBManager;
import com.talletia.syncpractice.db.dao.ExerciseAnswerDao;
import com.talletia.syncpractice.entity.ExerciseAnswer;
import com.talletia.syncpractice.listener.ApiListener;
import com.talletia.syncpractice.utils.TimerUtils;

import java.util.List;

import org.json.JSONArray;

/**
 * 练习考试—知识图谱
 */
public class SyncExercisesForKnowledgeMapActivity extends SyncExercisesActivity {
    /**
     * Knowledge-map ids from the launching intent; they are never null after initValues, and are
     * passed on to the sheet and report screens.
     */
    private String knowledgeId ="";
    private String stageId = "";
    private String knowledgeCode="";
    /**
     * Stops showEmptyDialog from stacking a second dialog while one is open; both dialog buttons
     * reset it.
     */
    boolean isShowDialog =false;

    @Override
    public void initValues() {
        title.setText(R.string.knowledge_exercise);
        // Missing extras come back as null and are replaced with "" below, so the query and the
        // forwarded intents never carry null ids.
        knowledgeId = getIntent().getStringExtra("INTENT_KNOWLEDGE_ID");
        stageId = getIntent().getStringExtra("INTENT_KNOWLEDGE_STAGE_ID");
        knowledgeCode = getIntent().getStringExtra("INTENT_KNOWLEDGE_CODE");
        if (knowledgeId==null)knowledgeId="";
        if (stageId==null)stageId="";
        if (knowledgeCode==null)knowledgeCode="";
        // The ids are assigned before the base setup runs, so anything that setup triggers already
        // sees them filled in.
        super.initValues();
        // The answer-sheet button is made visible only after the base setup has run.
        btn_right_answer_sheet.setVisibility(View.VISIBLE);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_right_answer_sheet) {
            // Forwards every id the sheet needs to rebuild this quiz, and is started for a result
            // keyed by REQ_SHEET_ACTIVITY.
            Intent intent = new Intent(this,ExerciseSheetForKnowledgeMapActivity.class);
            intent.putExtra("INTENT_TEXT_ID",textId);
            intent.putExtra("INTENT_CATALOG_ID",catalogId);
            intent.putStringArrayListExtra("INTENT_QUESTION",questionIds);
            intent.putExtra("INTENT_SUNJECT_ID",subjectId);
            intent.putExtra("INTENT_KNOWLEDGE_ID",knowledgeId);
            intent.putExtra("INTENT_KNOWLEDGE_STAGE_ID",stageId);
            intent.putExtra("INTENT_KNOWLEDGE_CODE",knowledgeCode);
            startActivityForResult(intent,REQ_SHEET_ACTIVITY);
        } else if (id == R.id.rl_guide008) {
            // Tapping the guide overlay hides it.
            rl_guide008.setVisibility(View.GONE);
        }
    }


    @Override
    protected void querySyncExercises() {
        // With no network the request is skipped and only the network view is shown.
        if(!NetUtils.isNetworkAvailable(this)){
            loadFrameLayout.showNetWorkView();
        }else{
            loadFrameLayout.showLoadingView();
            // Asks for exercises for this subject, knowledge point and stage; the 10 is passed
            // through to the API as given.
            SyncApi.build().querySyncExercisesByKnowledge(subjectId,knowledgeId,10,stageId,new ApiListener<SyncApiEntity<ExerciseListEntity>>(this){
                @Override
                public void onSuccess(SyncApiEntity<ExerciseListEntity> result) {
                    super.onSuccess(result);
                    // Enabled on any successful response, including an empty one; in that case it
                    // is also made invisible below.
                    btn_right.setEnabled(true);

                    List<ExerciseEntity> mExercises = result.getData() != null ? result.getData().getExerciseLists() : null;
                    // A null data object, a null list or an empty list all take the empty branch.
                    if(result.getData()!=null && mExercises!=null && mExercises.size()>0){
                        loadFrameLayout.showContentView();
                        mAdapter.setExercises(mExercises);
                        // The timer starts only once questions are in the adapter, so time is
                        // measured from when the quiz becomes visible.
                        TimerUtils.getInstance().startTime();
                        // Saves the loaded ids into questionIds, which doCommitExercise and the
                        // answer sheet later read.
                        saveQustionIds(mExercises);
                        btn_right.setVisibility(View.VISIBLE);
                    }else{
                        loadFrameLayout.showEmptyView();
                        btn_right.setVisibility(View.INVISIBLE);
                        // Only the empty-result case prompts the user; a network error below shows
                        // the empty view without the dialog.
                        showEmptyDialog();
                    }
                }
                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    loadFrameLayout.showEmptyView();
                    btn_right.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    @Override
    protected void doCommitExercise(final String time) {
        // Answers are read from the local database rather than from the pager, so each question id
        // in questionIds must have been saved there while answering.
        ExerciseAnswerDao exerciseAnswerDao = DBManager.newSession().getExerciseAnswerDao();
        JSONArray array = new JSONArray();
        List<ExerciseAnswer> list = null;
        for (String questionId :questionIds){
             // Gets the current user's stored answers for one question; a null result is skipped,
             // and each returned answer becomes one JSON element.
             list = exerciseAnswerDao.queryExerciseAnswer(SyncApi.build().getUserID(),questionId);
            if (list!=null){
                for (ExerciseAnswer exerciseAnswer:list){
                    array.put(exerciseAnswer.toJson());
                }
            }
        }
        String exerciseType = "5";
        // The elapsed time has its colons turned into commas, so "01:23" is sent as "01,23"; the
        // untouched value is forwarded to the report screen.
        SyncApi.build().submitExerciseAnswer(subjectId,time.replaceAll(":", ","),knowledgeId, textId,catalogId,exerciseType,
                array.toString(),"2",new ApiListener<SubmitExerciseEntity>(this){
                    @Override
                    public void onSuccess(SubmitExerciseEntity result) {
                        super.onSuccess(result);
                        // A response can arrive without an error but still be flagged
                        // unsuccessful; that case shows the same failure toast as a transport
                        // error.
                        if (result.isSuccess()){
                            Intent intent = new Intent(SyncExercisesForKnowledgeMapActivity.this,ExerciseReportForKnowledgeMapActivity.class);
                            intent.putExtra("INTENT_EXERCISES_TIME",time);
                            // The report screen loads its results from the test id the server
                            // returns.
                            intent.putExtra("INTENT_TEST_ID",result.getTestId());
                            intent.putExtra("INTENT_TEXT_ID",textId);
                            intent.putExtra("INTENT_CATALOG_ID",catalogId);
                            intent.putStringArrayListExtra("INTENT_QUESTION",questionIds);
                            intent.putExtra("INTENT_SUNJECT_ID",subjectId);
                            intent.putExtra("INTENT_KNOWLEDGE_ID",knowledgeId);
                            intent.putExtra("INTENT_KNOWLEDGE_STAGE_ID",stageId);
                            intent.putExtra("INTENT_KNOWLEDGE_CODE",knowledgeCode);
                            startActivity(intent);
                        }else{
                            Toast.makeText(SyncExercisesForKnowledgeMapActivity.this,R.string.submit_failed,Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(VolleyError error) {
                        Toast.makeText(SyncExercisesForKnowledgeMapActivity.this,R.string.submit_failed,Toast.LENGTH_SHORT).show();
                    }
        });
    }

    private void showEmptyDialog(){
        if(!isShowDialog) {
            // The dialog cannot be cancelled by back or by an outside tap, so the user must pick
            // one of its two buttons.
            final StyleDialog dialog = new StyleDialog(this, 1);
            dialog.setMessage(getString(R.string.knowledgemap_no_testlist_dialog));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setNegativeClick(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isShowDialog = false;
                    dialog.dismiss();
                }
            });
            dialog.setPositiveClick(R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isShowDialog = false;
                    dialog.dismiss();
                    // Confirming takes the user to the main screen for the same subject; this
                    // activity itself is left open.
                    Intent intent = new Intent(SyncExercisesForKnowledgeMapActivity.this,MainActivity.class);
                    intent.putExtra("INTENT_SUNJECT_ID",subjectId);
                    startActivity(intent);
                }
            });
            isShowDialog = true;
            dialog.show();
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With 10 questions lastIdx is 9, so a scroll event reported at position 9 opens the
        // sheet.
        int lastIdx = mAdapter.getCount() - 1;
        // lastPageChange is expected to be set when a drag starts on the last page; together with
        // the position check this means the user swiped past the final question.
        if (lastPageChange && (position == lastIdx)) {
            Intent intent = new Intent(this,ExerciseSheetForKnowledgeMapActivity.class);
            intent.putExtra("INTENT_TEXT_ID",textId);
            intent.putExtra("INTENT_CATALOG_ID",catalogId);
            intent.putStringArrayListExtra("INTENT_QUESTION",questionIds);
            intent.putExtra("INTENT_SUNJECT_ID",subjectId);
            intent.putExtra("INTENT_KNOWLEDGE_ID",knowledgeId);
            intent.putExtra("INTENT_KNOWLEDGE_STAGE_ID",stageId);
            intent.putExtra("INTENT_KNOWLEDGE_CODE",knowledgeCode);
            startActivityForResult(intent,REQ_SHEET_ACTIVITY);
            // Cleared right after launching because scroll callbacks keep firing during a drag,
            // and without this the sheet would open once per callback.
            lastPageChange = false;
        }
    }
}
