/*
 * Shows the same report, but reads INTENT_KNOWLEDGE_ID (null becomes "") before the base view
 * setup. Its continue button opens SyncExercisesForKnowledgeMapActivity.
 */
package com.talletia.syncpractice.ui;

import android.content.Intent;

import com.talletia.iwork.framework.utils.LogUtils;

public class ExerciseReportForKnowledgeMapActivity extends ExerciseReportActivity{
	private static final String TAG = LogUtils.makeLogTag(ExerciseReportForKnowledgeMapActivity.class);
	private String knowledgeId = "";
	@Override
	public void initView() {
		knowledgeId = getIntent().getStringExtra("INTENT_KNOWLEDGE_ID");
		
		if(knowledgeId == null){
			knowledgeId = "";
		}
		super.initView();
	}
	
	 @Override
	protected void nextExercises() {
		Intent intent = new Intent(ExerciseReportForKnowledgeMapActivity.this,
				SyncExercisesForKnowledgeMapActivity.class);
		intent.putExtra("INTENT_TEXT_ID", textId);
		intent.putExtra("INTENT_CATALOG_ID", catalogId);
		intent.putExtra("INTENT_SUNJECT_ID", subjectId);
		// Adds the knowledge and stage ids to the three ids the base screen passes.
		intent.putExtra("INTENT_KNOWLEDGE_ID", knowledgeId);
		intent.putExtra("INTENT_KNOWLEDGE_STAGE_ID", stageId);
		startActivity(intent);
	}
	
	
}
