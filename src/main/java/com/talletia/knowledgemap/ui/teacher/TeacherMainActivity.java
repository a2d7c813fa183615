/*
 * Teacher main screen that takes all its behaviour from BaseKnowledgeListActivity unchanged.
 */
package com.talletia.knowledgemap.ui.teacher;

import com.talletia.knowledgemap.base.BaseKnowledgeListActivity;

public class TeacherMainActivity extends BaseKnowledgeListActivity {

}
