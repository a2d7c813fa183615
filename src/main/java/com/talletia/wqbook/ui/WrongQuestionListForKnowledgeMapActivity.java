/*
 * Loads a subject's knowledge points, adds an "all wrong questions" entry, sorts the list and
 * picks the entry whose id equals knowledgeIds, then pages through that knowledge point's wrong
 * questions. The flow runs loadData, then loadKnowledge, then (on success) setSelectKnowledge,
 * then queryQuestionList. If no entry matches, or a page comes back with no data, showEmptyDialog
 * opens. Its OK button falls back to the adapter's first item and queries again from page 1. The
 * inherited fields pageIndex, isLoadingData, knowledgeIds and knowledges are shared by all these
 * steps and both network callbacks.
 */
package com.talletia.wqbook.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.entity.CtbApiEntity;
import com.talletia.wqbook.api.entity.SubjectKnowledge;
import com.talletia.wqbook.api.entity.SubjectQuestionEntity;
import com.talletia.wqbook.listener.CtbApiListener;

import java.util.Collections;
import java.util.List;

/**
 * 知识图谱
 *
 */
public class WrongQuestionListForKnowledgeMapActivity extends WrongQuestionListActivity {
	
	private static final String TAG = LogUtils.makeLogTag(WrongQuestionListForKnowledgeMapActivity.class);

    /**
     * Set just before the empty dialog is shown and cleared by either of its buttons, so repeated
     * empty results do not stack several dialogs.
     */
    boolean isShowDialog = false ;
	@Override
	protected void loadData() {
		// When offline, only the error layout is shown and no knowledge request is made.
		if (NetUtils.isNetworkAvailable(this)) {
			loadKnowledge(this.phpWindowloadFrameLayout);
		} else {
			this.ly_network_error.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void loadKnowledge(final LoadFrameLayout loadFrameLayout) {
		// When offline, the frame shows its network view and no request is sent.
		if (!NetUtils.isNetworkAvailable(this)) {
			loadFrameLayout.showNetWorkView();
			return;
		}
		loadFrameLayout.showLoadingView();
		CtbApi.build().querySubjectKnowledges(subjectId, new CtbApiListener<CtbApiEntity<List<SubjectKnowledge>>>(this) {

			@Override
			public void onSuccess(CtbApiEntity<List<SubjectKnowledge>> result) {
				if (result.isSuccess()) {
					loadFrameLayout.showContentView();
					knowledges = result.getData();
					// Synthetic entry with an empty knowledge id and wrongTotal "-1".
					// KnowledgeTreeAdapter hides the count for "-1". When knowledgeIds is "",
					// setSelectKnowledge matches this entry.
					SubjectKnowledge item = new SubjectKnowledge();
					item.setKnowledge("");
					item.setKnowledgeName(getString(R.string.all_wrong_questions));
					item.setWrongTotal("-1");
					// Adds to the list returned by result.getData(), so that list must accept
					// additions. Sorting happens afterwards, so the synthetic entry's position is
					// decided by knowledgeComp.
					knowledges.add(item);
					Collections.sort(knowledges, knowledgeComp);
					mTreeAdapter.setKnowledges(knowledges);
                    // Runs only after the adapter holds the sorted list, because the dialog's
                    // fallback reads adapter item 0.
                    setSelectKnowledge();
				} else {
					loadFrameLayout.showEmptyView();
				}
			}
			
			@Override
			public void onError(VolleyError error) {
				super.onError(error);
				loadFrameLayout.showEmptyView();
			}
		});
	}
	
	@Override
    protected void queryQuestionList() {
		// A failed load-more rolls pageIndex back, so the next pull asks for the same page again,
		// e.g. 3 goes back to 2. Page 1 is never decremented, so the index stays at least 1.
		if (!NetUtils.isNetworkAvailable(this)) {
			loadFrameLayout.showNetWorkView();
			if (pageIndex > 1) {
				pageIndex--;
			}
			mPullRefreshListView.onRefreshComplete();
			return ;
		} 
		// Blocks overlapping requests. Both callbacks clear the flag, so a request that never
		// calls back would block further loads.
		if (!isLoadingData) {
            isLoadingData = true;
            ly_network_error.setVisibility(View.GONE);
            wq_empty.setVisibility(View.GONE);
            // Only the first page shows the full loading view; later pages rely on the
            // pull-to-refresh indicator.
            if (pageIndex == 1) {
                loadFrameLayout.showLoadingView();
            }
            // Requests pages of 10 questions for the current subject and knowledgeIds.
            CtbApi.build().queryKnowledgeQuestions(subjectId, knowledgeIds, pageIndex, 10, new CtbApiListener<CtbApiEntity<SubjectQuestionEntity>>(this) {
                @Override
				public void onSuccess(CtbApiEntity<SubjectQuestionEntity> result) {
					super.onSuccess(result);
                    isLoadingData = false;
                    mPullRefreshListView.onRefreshComplete();
                    final SubjectQuestionEntity sq = result.getData();
                    if (sq != null) {
                    	loadFrameLayout.showContentView();
                        // Page 1 replaces the adapter's list. An empty first page shows wq_empty
                        // and clears the rows that were left from an earlier knowledge point.
                        if (pageIndex == 1) {
                            if (sq.getStuTestList() != null && sq.getStuTestList().size() > 0) {
                                mAdapter.setQuestionList(sq.getStuTestList());
                            } else {
                            	wq_empty.setVisibility(View.VISIBLE);
                                mAdapter.getQuestionList().clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // curPos is the row count before appending, so the list jumps to the
                            // first new row, e.g. 10 rows gives setSelection(10).
                            int curPos = mAdapter.getCount();
                            mAdapter.addQuestionList(sq.getStuTestList());
                            mPullRefreshListView.getRefreshableView().setSelection(curPos);
                        }
                        // btn_ewq, disabled in setSelectKnowledge, is re-enabled only when a page
                        // arrives with non-null data.
                        btn_ewq.setEnabled(true);
                    }else {
                    	loadFrameLayout.showEmptyView();
                        showEmptyDialog();
                    }
                }

				@Override
				public void onError(VolleyError error) {
					super.onError(error);
	                loadFrameLayout.showEmptyView();
                    // Same page rollback as on the offline path, so a retry re-requests the failed
                    // page.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    isLoadingData = false;
                    mPullRefreshListView.onRefreshComplete();
				}
            });
        }
    }
    /**
     * Disables btn_ewq and the tree, looks for the entry whose id equals knowledgeIds, shows its
     * name, marks it selected and queries from page 1. With no match, the dialog opens instead. In
     * this class, ly_knowledge_tree is re-enabled only by the dialog's OK button.
     */
    private void setSelectKnowledge(){
            btn_ewq.setEnabled(false);
            ly_knowledge_tree.setEnabled(false);
                    for (int i = 0; i < knowledges.size(); i++) {
                        SubjectKnowledge sk = knowledges.get(i);
                        if (sk.getKnowledge().equals(knowledgeIds)) {
                            knowledgeIds = sk.getKnowledge();
                            knowledge_tree.setText(sk.getKnowledgeName());
                            mTreeAdapter.setSelectedKnowledgeIds(knowledgeIds);
                            pageIndex = 1;
                            queryQuestionList();
                            return;
                        }
                    }
            showEmptyDialog();
    }
    /**
     * The dialog cannot be cancelled or dismissed by touching outside, so the user must press a
     * button, and each button resets isShowDialog.
     */
    private void showEmptyDialog(){
        if(!isShowDialog) {
            final StyleDialog dialog = new StyleDialog(this, 1);
            dialog.setMessage(getString(R.string.knowledgemap_no_errortestlist_dialog));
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
                    ly_knowledge_tree.setEnabled(true);
                    // Falls back to the first item in sorted adapter order, marks it selected and
                    // reloads from page 1.
                    SubjectKnowledge mKnowledge = mTreeAdapter.getItem(0);
                    knowledgeIds = mKnowledge.getKnowledge();
                    knowledge_tree.setText(mKnowledge.getKnowledgeName());
                    mTreeAdapter.setSelectedKnowledgeIds(knowledgeIds);
                    pageIndex=1 ;
                    queryQuestionList();
                }
            });
            isShowDialog = true;
            dialog.show();
        }
    }
}
