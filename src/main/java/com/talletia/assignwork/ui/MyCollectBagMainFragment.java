/*
 * Fragment listing the user's collect bags beside a child QuestionContentFragment. queryCollectBag
 * loads the bags through HomeWorkApi, rebuilds the list entries, and on a first load after
 * initData or becoming visible clicks row 0. onItemClick then highlights that row and asks the
 * content fragment for the bag's questions, using the paper id from the hosting
 * AssignQuestionBankActivity. mbInit records whether a load has succeeded, which gates initData
 * and refreshData; reinitData clears it to force a new load. onCreateView must have run before any
 * load finishes, since the handlers use the list, adapter and child fragment it creates.
 */
package com.talletia.assignwork.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.talletia.assignwork.adapter.CollectMyBagAdapter;
import com.talletia.assignwork.entity.CollectItemEntity;
import com.talletia.assignwork.entity.QuestionDetailEntity;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iteacherwork.api.entity.QueryCollectBagEntity;
import com.talletia.iteacherwork.api.entity.QuestionLibsSendEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectBagMainFragment extends BankMainFragment implements AdapterView.OnItemClickListener {


    private ListView mListView;
    private QuestionContentFragment mQuestionContentFragment;
    private CollectMyBagAdapter mBagAdapter;
    private List<CollectItemEntity> mCollectItemEntities;
    /**
     * True only after a successful load; set back to false on error or by reinitData, and initData
     * skips the request while it is true.
     */
    private boolean mbInit = false;
    /**
     * When true, the next successful load with at least one bag selects row 0 and then clears the
     * flag.
     */
    private Boolean mbFirstInit;
    private String mStageIdString, mSubjectIdString;
    private String cuurutCollectIds;

    public MyCollectBagMainFragment() {
        cuurutCollectIds = "";
    }

    @Override
    public void initData() {
        if (!mbInit) {
            //初始化请求题目
            mbFirstInit = true;
            queryCollectBag();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible the bags are fetched again and row 0 is
        // auto-selected, whatever mbInit holds.
        super.setUserVisibleHint(isVisibleToUser);
        //当页面可视刷新列表
        if (isVisibleToUser) {
            //初始化请求题目
            mbFirstInit = true;
            queryCollectBag();
        }
    }

    @Override
    public void updateData(QuestionDetailEntity updateEntity) {
        // The reload is asynchronous, so the content fragment gets the subject and updated
        // question right away, not after the list returns.
        queryCollectBag();
        mQuestionContentFragment.initSubject(mSubjectIdString);
        mQuestionContentFragment.updateQuestion(updateEntity);
    }

    @Override
    public void refreshData() {
        // Refresh is forwarded only after a successful load, so a content fragment with no query
        // yet is left alone.
        if (mQuestionContentFragment != null && mbInit) mQuestionContentFragment.reFresh();
    }

    @Override
    public void reinitData(Boolean bInitNow) {
        mbInit = false;
        if (bInitNow) {
            initData();
        }
    }

    /**
     * The subject id is later passed to the content fragment in updateData, so init must run
     * before that.
     */
    public void init(String stageId, String subjectIdString) {
        mStageIdString = stageId;
        mSubjectIdString = subjectIdString;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_collect, null);
        mListView = (ListView) view.findViewById(R.id.collect_list_view);
        mCollectItemEntities = new ArrayList<>();
        mBagAdapter = new CollectMyBagAdapter(getActivity(), mCollectItemEntities, CollectMyBagAdapter.COLLECT_ITEM.SERACH_ITEM);
        mListView.setAdapter(mBagAdapter);
        mListView.setOnItemClickListener(this);
        // The child is looked up first so that a recreated view reuses the fragment the child
        // manager restored instead of adding a second one to fragment_content.
        mQuestionContentFragment = (QuestionContentFragment) this.getChildFragmentManager().findFragmentById(R.id.fragment_content);
        if (mQuestionContentFragment == null) {
            mQuestionContentFragment = new QuestionContentFragment();
            this.getChildFragmentManager().beginTransaction().add(R.id.fragment_content, mQuestionContentFragment).commit();
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mBagAdapter.setSelectItem(position);
        mBagAdapter.notifyDataSetInvalidated();
        // The bag's id becomes the query's category id; stage is null and subject empty, so only
        // the bag and the host's paper id carry values.
        String collectIds = String.valueOf(mCollectItemEntities.get(position).getId());
        QuestionLibsSendEntity questionLibsSendEntity = new QuestionLibsSendEntity();
        questionLibsSendEntity.setStageId(null);
        // The cast needs the host activity to be an AssignQuestionBankActivity.
        int paperId = ((AssignQuestionBankActivity) getActivity()).mPaperId;
        questionLibsSendEntity.setPaperId(paperId + "");
        questionLibsSendEntity.setSubjectId("");
        questionLibsSendEntity.setCategoryId(collectIds);
        mQuestionContentFragment.getQuestionPagination(questionLibsSendEntity);
    }

    private void queryCollectBag() {
        HomeWorkApi.build().queryCollectBag("-1", "-1", "00", new ApiListener<QueryCollectBagEntity>(getActivity()) {
            @Override
            public void onSuccess(QueryCollectBagEntity result) {
                // This list backs the adapter, so it is cleared and refilled in place and then
                // notifyDataSetChanged is called; a null data list leaves it empty.
                mCollectItemEntities.clear();
                List<QueryCollectBagEntity.DataBean> list = result.getData();
                if (list != null) {
                    for (QueryCollectBagEntity.DataBean dataBean : list) {
                        CollectItemEntity itemEntity = new CollectItemEntity();
                        itemEntity.setId(dataBean.getCollectId());
                        itemEntity.setNameString(dataBean.getCollectName());
                        itemEntity.setNums(dataBean.getQuestionAmount());
                        mCollectItemEntities.add(itemEntity);
                    }
                }
                mBagAdapter.notifyDataSetChanged();
                // performItemClick goes through onItemClick, so the first bag's questions load as
                // if row 0 had been tapped.
                if (mCollectItemEntities.size() > 0 && mbFirstInit) {
                    mListView.performItemClick(mListView.getChildAt(0), 0, mListView.getItemIdAtPosition(0));
                    mbFirstInit = false;
                }
                // With no bags no item click happens, so the loading dialog is closed here and the
                // content fragment shows its empty view.
                if (mCollectItemEntities.size() == 0) {
                    MyCollectBagMainFragment.this.dismissLoadingDailog();
                    mQuestionContentFragment.showEmptyView();
                }
                mbInit = true;
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                // Clearing the flag lets the next initData try the load again.
                mbInit = false;
            }
        });
    }

}
