/*
 * Shows a student's knowledge-map screen: it fetches the subject list for the current user and
 * grade, builds a pull-down subject menu, and feeds the chosen subject to the chart fragment and
 * the knowledge-list fragment. The fetched list lives in stuSubjectListEntity, and the selected
 * index is stored as the tag of tv_pullDownBtnSubject; initFragmentData and the event handler both
 * read that tag back. initSubjectMenu must therefore run after the list is assigned and before any
 * fragment load. Event-bus FragmentEvents are mapped to refresh or paging calls on the two
 * fragments.
 */
package com.talletia.knowledgemap.ui.student;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.talletia.iwork.framework.ui.view.PopWindowPullMenu;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.knowledgemap.Constants;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.knowledgemap.api.entity.StuSubjectListEntity;
import com.talletia.knowledgemap.base.BaseKnowledgeListActivity;
import com.talletia.knowledgemap.event.FragmentEvent;
import com.talletia.knowledgemap.ui.listener.ApiListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentMainActivity extends BaseKnowledgeListActivity {

    private static final String TAG = StudentMainActivity.class.getSimpleName();

    /**
     * Last fetched subject list; the callbacks replace a null response with an empty StuSubject so
     * later code can read it, though its subjects may still be null.
     */
    public StuSubjectListEntity.StuSubject stuSubjectListEntity;

    @Override
    public void initView() {
        super.initView();
        // INVISIBLE hides the student pull-down but keeps the space it takes in the layout.
        tv_pullDownBtnStudent.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initPopMenuData() {

        // Both callbacks build the subject menu and dismiss the loading dialog, so the menu exists
        // whether or not the request succeeds.
        KMapApi.build().stuQuerySubjectListByStage(Constants.getUserId(), Constants.getGradeId(), new ApiListener<StuSubjectListEntity>(StudentMainActivity.this) {
            @Override
            public void onSuccess(StuSubjectListEntity data) {
                stuSubjectListEntity = data.data;
                if (stuSubjectListEntity == null) {
                    stuSubjectListEntity = new StuSubjectListEntity().new StuSubject();
                }
                initSubjectMenu();
                dismissLoadingDailog();
                // Fragment data loads only when subjects is non-empty and the tag is set;
                // initSubjectMenu sets the tag, which is why it is called first.
                if (stuSubjectListEntity.subjects != null && !stuSubjectListEntity.subjects.isEmpty() && tv_pullDownBtnSubject.getTag() != null) {
                    initFragmentData(stuSubjectListEntity.stageId, stuSubjectListEntity.subjects.get((Integer) tv_pullDownBtnSubject.getTag()).subjectId, Constants.getClassId(), "");
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On failure a list from an earlier request is kept; otherwise the empty
                // placeholder leads initSubjectMenu to skip building the menu.
                if (stuSubjectListEntity == null) {
                    stuSubjectListEntity = new StuSubjectListEntity().new StuSubject();
                }
                initSubjectMenu();
                dismissLoadingDailog();
                super.onError(error);
            }
        });
    }

    @Override
    protected void initSubjectMenu() {

        try {
            // The key appends the user id to a fixed prefix, so each user gets their own
            // remembered label (stageName + subjectName).
            String lastName = Remember.getString("StuMainActivity" + Constants.getUserId(), "");
            // A non-empty subjectId extra takes priority over the remembered label.
            String subjectId = getIntent().getStringExtra("subjectId");

            if (stuSubjectListEntity.subjects != null) {

                int pos = 0;
                ArrayList<String> temp = new ArrayList<>();
                for (int i = 0; i < stuSubjectListEntity.subjects.size(); i++) {
                    temp.add(stuSubjectListEntity.stageName + stuSubjectListEntity.subjects.get(i).subjectName);
                    // The loop matches the extra by subject id, which also switches the chart to
                    // page index 3, or else matches the remembered label; the last match wins and
                    // pos stays 0 if nothing matches. Example: labels "S-A", "S-B", "S-C" with
                    // "S-B" remembered gives pos 1.
                    if (subjectId != null && subjectId.length() > 0) {
                        if (subjectId.equals(stuSubjectListEntity.subjects.get(i).subjectId)) {
                            pos = i;
                            statisticalChartFragment.setSelectPageByIndex(3);
                        }
                    } else {
                        if (lastName.equals(temp.get(i))) {
                            pos = i;
                        }
                    }
                }

                // Menu items are the labels in the same order as subjects, so a clicked position
                // is also a subjects index.
                subjectPopMenu = new PopWindowPullMenu<String>(this, temp);
                subjectPopMenu.setListItemClickListener(new PopWindowPullMenu.ListItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                        try {
                            if (position < stuSubjectListEntity.subjects.size()) {
                                // The click persists the chosen label, so the next initSubjectMenu
                                // call reselects it.
                                Remember.putString("StuMainActivity" + Constants.getUserId(), stuSubjectListEntity.stageName + stuSubjectListEntity.subjects.get(position).subjectName);
                                tv_pullDownBtnSubject.setText(stuSubjectListEntity.stageName + stuSubjectListEntity.subjects.get(position).subjectName);
                            }

                            // The tag must be updated before initFragmentData, because that method
                            // reads the subject label from the tag.
                            tv_pullDownBtnSubject.setTag(position);
                            int pos = (Integer) tv_pullDownBtnSubject.getTag();
                            initFragmentData(stuSubjectListEntity.stageId, stuSubjectListEntity.subjects.get(pos).subjectId, Constants.getClassId(), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // With an empty subjects list, pos 0 fails this check and the text is left
                // unchanged, but the tag is still set to 0.
                if (pos < stuSubjectListEntity.subjects.size()) {
                    tv_pullDownBtnSubject.setText(stuSubjectListEntity.stageName + stuSubjectListEntity.subjects.get(pos).subjectName);
                }
                tv_pullDownBtnSubject.setTag(pos);
                subjectPopMenu.setSelectPosition(pos);
            }
        } catch (Exception e) {
            // Any exception is only logged, which can leave subjectPopMenu and the tag as they
            // were.
            Log.e(TAG, "initSubjectMenu Exception = " + e.getMessage());
        }
    }

    @Override
    protected void initFragmentData(String pStageId, String pSubjectId, String pClassId, String pGrade) {
        // The label is rebuilt from the tag index; the chart gets the stage and subject ids, and
        // the list fragment also gets the class id and the grade from Constants.
        statisticalChartFragment.setParamData(stuSubjectListEntity.stageName + stuSubjectListEntity.subjects.get((Integer) tv_pullDownBtnSubject.getTag()).subjectName, "", pSubjectId, pStageId);
        statisticalChartFragment.initData(pStageId, pSubjectId, pClassId, "", false);
        knowledgeListFragment.setParamData(stuSubjectListEntity.stageName + stuSubjectListEntity.subjects.get((Integer) tv_pullDownBtnSubject.getTag()).subjectName, "", pSubjectId, pStageId, pClassId, Constants.getGradeId());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FragmentEvent event) {
        // Page index 0 is Weakness, 1 is Normal and 2 is Profiency. notifyDataSetChanged events
        // refresh that page of the knowledge list, while NEXTPAGE and REFRESH events page or
        // reload that chart page.
        switch (event.eventType) {
            case notifyDataSetChangedWeakness:
                knowledgeListFragment.refreshPageFragment(0);
                break;
            case notifyDataSetChangedNormal:
                knowledgeListFragment.refreshPageFragment(1);
                break;
            case notifyDataSetChangedProfiency:
                knowledgeListFragment.refreshPageFragment(2);
                break;
            case NEXTPAGEWeakness:
                // The subject comes from the current tag, so paging always follows the subject
                // selected in the menu.
                statisticalChartFragment.loadNextPageFragmentData(0, stuSubjectListEntity.stageId, stuSubjectListEntity.subjects.get((Integer) tv_pullDownBtnSubject.getTag()).subjectId, Constants.getClassId());
                break;
            case REFRESHWeakness:
                statisticalChartFragment.refreshPageFragmentData(0, stuSubjectListEntity.stageId, stuSubjectListEntity.subjects.get((Integer) tv_pullDownBtnSubject.getTag()).subjectId, Constants.getClassId());
                break;
            case NEXTPAGENormal:
                statisticalChartFragment.loadNextPageFragmentData(1, stuSubjectListEntity.stageId, stuSubjectListEntity.subjects.get((Integer) tv_pullDownBtnSubject.getTag()).subjectId, Constants.getClassId());
                break;
            case REFRESHNormal:
                statisticalChartFragment.refreshPageFragmentData(1, stuSubjectListEntity.stageId, stuSubjectListEntity.subjects.get((Integer) tv_pullDownBtnSubject.getTag()).subjectId, Constants.getClassId());
                break;
            case NEXTPAGEProfiency:
                statisticalChartFragment.loadNextPageFragmentData(2, stuSubjectListEntity.stageId, stuSubjectListEntity.subjects.get((Integer) tv_pullDownBtnSubject.getTag()).subjectId, Constants.getClassId());
                break;
            case REFRESHProfiency:
                statisticalChartFragment.refreshPageFragmentData(2, stuSubjectListEntity.stageId, stuSubjectListEntity.subjects.get((Integer) tv_pullDownBtnSubject.getTag()).subjectId, Constants.getClassId());
                break;
            default:
                break;
        }
    }
}
