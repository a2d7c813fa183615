/*
 * Knowledge map version of the answer sheet. Before the base initView runs, it reads a knowledge
 * id, a stage id and a knowledge code from the Intent, using an empty string for any that is
 * missing. It overrides only the SyncApi submission, which posts type 5 with the knowledge id and
 * rid 2 and on success opens ExerciseReportForKnowledgeMapActivity with the knowledge fields
 * added. The dialog, the grid, the in-flight flag and the recommended path come from
 * ExerciseSheetActivity.
 */
package com.talletia.syncpractice.ui;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.syncpractice.R;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.wqbook.api.entity.SubmitExerciseEntity;
import com.talletia.syncpractice.db.DBManager;
import com.talletia.syncpractice.db.dao.ExerciseAnswerDao;
import com.talletia.syncpractice.entity.ExerciseAnswer;
import com.talletia.syncpractice.listener.ApiListener;

import java.util.List;

import org.json.JSONArray;

public class ExerciseSheetForKnowledgeMapActivity extends ExerciseSheetActivity {
    private static final String TAG = LogUtils.makeLogTag(ExerciseSheetForKnowledgeMapActivity.class);
    private String knowledgeId = "";
    private String stageId = "";
    private String knowledgeCode="";

    @Override
    public void initView(){
        knowledgeId = getIntent().getStringExtra("INTENT_KNOWLEDGE_ID");
        stageId = getIntent().getStringExtra("INTENT_KNOWLEDGE_STAGE_ID");
        knowledgeCode=getIntent().getStringExtra("INTENT_KNOWLEDGE_CODE");
        if (knowledgeId == null) {
            knowledgeId = "";
        }
        if(stageId == null){
            stageId = "";
        }
        if(knowledgeCode==null)
        {
            knowledgeCode="";
        }
        super.initView();
    }

    @Override
    protected void doCommitExercise(final String time) {
        ExerciseAnswerDao exerciseAnswerDao = DBManager.newSession().getExerciseAnswerDao();

        // 提交试卷
        JSONArray answers = new JSONArray();
        for(String id : questionIds){
            List<ExerciseAnswer> answerList = exerciseAnswerDao.queryExerciseAnswer(SyncApi.build().getUserID(), id);
            if(answerList != null){
                for(ExerciseAnswer answer : answerList){
                    answers.put(answer.toJson());
                }
            }
        }

        String type = "5";
        // The third argument carries the knowledge id, which the base class sends as an empty
        // string.
        SyncApi.build().submitExerciseAnswer(subjectId,
                time.replaceAll(":", ","), knowledgeId,
                textId, catalogId, type, answers.toString(), "2",
                new ApiListener<SubmitExerciseEntity>(ExerciseSheetForKnowledgeMapActivity.this) {

                    @Override
                    public void onSuccess(SubmitExerciseEntity result) {
                        super.onSuccess(result);
                        commitingAnswer = false;
                        if(result.isSuccess()) {
                            Intent intent = new Intent(ExerciseSheetForKnowledgeMapActivity.this, ExerciseReportForKnowledgeMapActivity.class);
                            intent.putExtra("INTENT_EXERCISES_TIME", time);
                            intent.putExtra("INTENT_TEST_ID", result.getTestId());
                            intent.putExtra("INTENT_TEXT_ID", textId);
                            intent.putExtra("INTENT_CATALOG_ID", catalogId);
                            intent.putStringArrayListExtra("INTENT_QUESTION", questionIds);
                            intent.putExtra("INTENT_SUNJECT_ID", subjectId);
                            intent.putExtra("INTENT_KNOWLEDGE_ID", knowledgeId);
                            intent.putExtra("INTENT_KNOWLEDGE_STAGE_ID", stageId);
                            intent.putExtra("INTENT_KNOWLEDGE_CODE", knowledgeCode);
                            startActivity(intent);
                            // Finishes with RESULT_CANCELED, whereas the base SyncApi path returns
                            // RESULT_FIRST_USER.
                            setResult(RESULT_CANCELED);
                            finish();
                        }else{
                            Toast.makeText(ExerciseSheetForKnowledgeMapActivity.this, R.string.submit_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(VolleyError error) {
                        Toast.makeText(ExerciseSheetForKnowledgeMapActivity.this, R.string.submit_failed, Toast.LENGTH_SHORT).show();
                        commitingAnswer = false;
                    }
                });
    }
}
