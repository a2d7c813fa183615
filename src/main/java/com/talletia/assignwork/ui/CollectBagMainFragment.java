/*
 * Lists the collection bags for a stored stage and subject on the left and shows the questions of
 * the selected bag in a child QuestionContentFragment. queryCollectBag is the central refresh:
 * adding, renaming, deleting, updating a question and becoming visible each reload the bag list
 * from the server. Adding and renaming go through AssignBankCollectDialog, while a delete request
 * is sent straight away with operType 2. Selecting a row builds a query entity from that bag's id
 * plus the stored stage and subject, and passes it to the question fragment. mbInit records a
 * successful load, and mbFirstInit makes the first load after initData select the first bag
 * automatically.
 */
package com.talletia.assignwork.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.assignwork.adapter.CollectBagAdapter;
import com.talletia.assignwork.entity.CollectItemEntity;
import com.talletia.assignwork.entity.QuestionDetailEntity;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iteacherwork.api.entity.AddCollectBagEntity;
import com.talletia.iteacherwork.api.entity.QueryCollectBagEntity;
import com.talletia.iteacherwork.api.entity.QuestionLibsSendEntity;
import com.talletia.iteacherwork.api.entity.UpdateCollectBagEntity;
import com.talletia.iteacherwork.api.entity.UpdateCollectBagSendEntity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CollectBagMainFragment extends BankMainFragment implements View.OnClickListener, CollectBagAdapter.EditClickListner,
        AdapterView.OnItemClickListener {

    private TextView mEdiTextView;

    private TextView mAddTextView;

    private ListView mListView;

    private CollectBagAdapter mBagAdapter;

    /**
     * The same list instance is given to mBagAdapter, so queries clear and refill it in place and
     * then notify the adapter instead of replacing it.
     */
    private List<CollectItemEntity> mCollectItemEntities;

    private LoadFrameLayout mLoadFrameLayout;

    private String mStageIdString, mSubjectIdString;

    private QuestionContentFragment mQuestionContentFragment;

    /**
     * Set true after a successful query; it gates initData and refreshData, and reinitData clears
     * it.
     */
    private boolean mbInit = false;

    /**
     * Set true by initData so that the next successful query with results clicks row 0; cleared
     * right after that click.
     */
    private Boolean  mbFirstInit;

    private LinearLayout mCollectTitleView;

    private boolean isCollectIds = false;

    private String cuurutCollectIds = "";

    @Override
    public void initData() {
        // Queries only while no load has succeeded; after reinitData clears mbInit, the next call
        // queries again.
        if (!mbInit) {
            mbFirstInit = true;
            queryCollectBag();
        }
    }

    @Override
    public void updateData(QuestionDetailEntity updateEntity) {
        // Reloads the bag list from the server, then re-applies the subject to the question
        // fragment before passing it the updated question.
        queryCollectBag();
        mQuestionContentFragment.initSubject(mSubjectIdString);
        mQuestionContentFragment.updateQuestion(updateEntity);
    }

    @Override
    public void refreshData() {
        // The question fragment is null before onCreateView, and nothing is refreshed until the
        // bag list has loaded at least once.
        if (mQuestionContentFragment != null && mbInit) {
            mQuestionContentFragment.reFresh();
        }
    }

    @Override
    public void reinitData(Boolean bInitNow) {
        mbInit = false;
        if (bInitNow) {
            initData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collectbag_main, null);
        mListView = (ListView) view.findViewById(R.id.collect_list_view);
        // A fresh list is made for each created view, so rows from an earlier view are dropped
        // until the next query.
        mCollectItemEntities = new ArrayList<>();
        mBagAdapter = new CollectBagAdapter(getActivity(), mCollectItemEntities);
        mListView.setAdapter(mBagAdapter);
        mEdiTextView = (TextView) view.findViewById(R.id.collect_edit);
        mCollectTitleView = (LinearLayout)view.findViewById(R.id.collect_title_c);
        // The whole title row is the click target; onClick finds the edit label inside it.
        mCollectTitleView.setOnClickListener(this);

        // Reuses a question fragment the child fragment manager has restored, and adds a new one
        // only when none is found.
        mQuestionContentFragment = (QuestionContentFragment) getChildFragmentManager().findFragmentById(R.id.fragment_content);
        if (mQuestionContentFragment == null) {
            mQuestionContentFragment = new QuestionContentFragment();
            getChildFragmentManager().beginTransaction().add(R.id.fragment_content, mQuestionContentFragment).commit();
        }

        mAddTextView = (TextView) view.findViewById(R.id.add_collect);
        mAddTextView.setOnClickListener(this);
        mBagAdapter.setEditClickListner(this);
        mListView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.collect_title_c) {
            // Here v is the title row, so the label has to be looked up inside it.
            doCollectEditClick((TextView) v.findViewById(R.id.collect_edit));
        } else if (id == R.id.add_collect) {
            doCollectAddClick((TextView) v);
        }
    }

    @Override
    public void onEditClickListner(int iPostion, int type) {
        // Type 2 sends a delete at once with no dialog. Any other type opens the dialog in mode 2,
        // prefilled with the current name, and the request is sent only if the dialog returns
        // typeId 2. Id and name are read out first because the anonymous callback needs final
        // values.
        final  int operType = type;
        final String collectidString = String.valueOf(mCollectItemEntities.get(iPostion).getId());
        final String collectName = mCollectItemEntities.get(iPostion).getNameString();
        if(type == 2){
            doUpdateCollectBag(collectidString, collectName, operType);
        }else {
            AssignBankCollectDialog assignBankCollectDialog = new AssignBankCollectDialog(getActivity(), 2, collectName, new AssignBankCollectDialog.DialogCallBackLitener() {
                @Override
                public void changeCollectName(int typeId, String collectName) {
                    if (typeId == 2) {
                        doUpdateCollectBag(collectidString, collectName, operType);
                    }
                }
            });
            assignBankCollectDialog.show();
        }
    }

    /**
     * Sends the bag id, name, stored stage and subject, and operType without changing them; on
     * success the list is reloaded, and operType 2 shows the delete message while any other value
     * shows the edit message.
     */
    private void doUpdateCollectBag(String collectid, String collectName, final int operType) {

        UpdateCollectBagSendEntity updateCollectBagSendEntity = new UpdateCollectBagSendEntity();
        updateCollectBagSendEntity.setCollectId(collectid);
        updateCollectBagSendEntity.setCollectName(collectName);
        updateCollectBagSendEntity.setStageId(mStageIdString);
        updateCollectBagSendEntity.setSubjectId(mSubjectIdString);
        updateCollectBagSendEntity.setOperType(operType);
        HomeWorkApi.build().updateCollectBag(updateCollectBagSendEntity, new ApiListener<UpdateCollectBagEntity>(getActivity()) {
            @Override
            public void onSuccess(UpdateCollectBagEntity result) {
                //刷新View
                queryCollectBag();
                if(operType==2){
                    ToastUtils.show(getActivity(), getString(R.string.del_success));
                }else{
                    ToastUtils.show(getActivity(), getString(R.string.edit_success));
                }

            }

            @Override
            public void onError(VolleyError error) {

                super.onError(error);
                if (error == null || error instanceof DataError) {
                }
            }
        });
    }

    private void doCollectEditClick(TextView v) {
        // Edit mode is switched by comparing the label text with the edit string, ignoring case:
        // if it matches, the label becomes the done text and the adapter enters edit state; any
        // other text switches both back.
        if (v.getText().toString().equalsIgnoreCase(getResources().getString(R.string.collect_edit))) {
            v.setText(getResources().getString(R.string.collect_edit_done));
            mBagAdapter.setEditState(true);
        } else {
            v.setText(getResources().getString(R.string.collect_edit));
            mBagAdapter.setEditState(false);
        }
    }

    private void doCollectAddClick(TextView v) {
        // Mode 1 with an empty name opens the dialog for adding; only a callback with typeId 1
        // creates a bag.
        AssignBankCollectDialog assignBankCollectDialog = new AssignBankCollectDialog(getActivity(), 1, "", new AssignBankCollectDialog.DialogCallBackLitener() {
            @Override
            public void changeCollectName(int typeId, String collectName) {
                if (typeId == 1) {
                    doAddCollectBag(collectName);
                }
            }
        });
        assignBankCollectDialog.show();
    }

    private void doAddCollectBag(String collectName) {
        String newCollectName = null;
        try {
            // The name is URL-encoded as UTF-8 before sending, so spaces and non-ASCII characters
            // become escapes, e.g. "a b" becomes "a+b".
            newCollectName = URLEncoder.encode(collectName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The loading dialog is dismissed in both the success and the error callback.
        showLoadingDialog(getString(R.string.loading_info));
        HomeWorkApi.build().addCollectBag(newCollectName, mStageIdString, mSubjectIdString, null, new ApiListener<AddCollectBagEntity>(getActivity()) {
            @Override
            public void onSuccess(AddCollectBagEntity result) {
                //刷新View
                queryCollectBag();
                dismissLoadingDailog();
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                dismissLoadingDailog();
            }
        });
    }

    /**
     * 查看问题的ID
     *
     * @param arg0
     * @param arg1
     * @param position
     * @param arg3
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Records the selected row and invalidates the list so the highlight is redrawn.
        mBagAdapter.setSelectItem(position);
        mBagAdapter.notifyDataSetInvalidated();
        // The bag id is sent as collectIds; stage and subject come from the values stored by init.
        String collectIds = String.valueOf(mCollectItemEntities.get(position).getId());
        QuestionLibsSendEntity questionLibsSendEntity = new QuestionLibsSendEntity();
        questionLibsSendEntity.setCollectIds(collectIds);
        questionLibsSendEntity.setStageId(mStageIdString);
        questionLibsSendEntity.setSubjectId(mSubjectIdString);
        questionLibsSendEntity.setType("");
        mQuestionContentFragment.getQuestionPagination(questionLibsSendEntity);
        Log.d("HY_log", "CollectBagMainFragment onItemClick()");
    }

    /**
     * 选中或者非选中事件
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the bag list each time the page becomes visible; it selects a row automatically
        // only while mbFirstInit is set.
        if (isVisibleToUser) {
            queryCollectBag();
        }

    }

    /**
     * 传入选取的参数
     *
     * @param stageId
     * @param subjectId
     */
    public void init(String stageId,
                        String subjectId) {
        // Only stores the ids; while either is empty, queryCollectBag shows a toast and sends no
        // request.
        mStageIdString = stageId;
        mSubjectIdString = subjectId;


    }

    private void queryCollectBag() {
        if (!TextUtils.isEmpty(mStageIdString) && !TextUtils.isEmpty(mSubjectIdString)) {
            HomeWorkApi.build().queryCollectBag(mStageIdString, mSubjectIdString, "", new ApiListener<QueryCollectBagEntity>(getActivity()) {
                @Override
                public void onSuccess(QueryCollectBagEntity result) {

                    // Clears and refills the shared list; null data from the server leaves it
                    // empty.
                    mCollectItemEntities.clear();
                    List<QueryCollectBagEntity.DataBean>  list =result.getData();
                    if (list!=null) {
                        for (QueryCollectBagEntity.DataBean dataBean : list) {
                            CollectItemEntity itemEntity = new CollectItemEntity();
                            itemEntity.setId(dataBean.getCollectId());
                            itemEntity.setNameString(dataBean.getCollectName());
                            itemEntity.setNums(dataBean.getQuestionAmount());
                            mCollectItemEntities.add(itemEntity);
                        }
                    }

                    // Finds the first bag whose name matches the unkind string, ignoring case, and
                    // marks only that index as not editable in the adapter.
                    if( mCollectItemEntities.size() > 0){
                        for (int i = 0; i < mCollectItemEntities.size(); i++) {
                            if( mCollectItemEntities.get(i).getNameString().equalsIgnoreCase(getString(R.string.unkind))){
                                mBagAdapter.setNotEditIndex(i);
                                break;
                            }
                        }
                    }

                    mBagAdapter.notifyDataSetChanged();
                    mbInit = true;
                    // On the first load that returns bags, clicking row 0 goes through
                    // onItemClick, so that bag's questions load; clearing the flag afterwards
                    // keeps later reloads from changing the user's selection.
                    if(mCollectItemEntities.size()>0 && mbFirstInit){
                        mListView.performItemClick(mListView.getChildAt(0), 0,
                                mListView.getItemIdAtPosition(0));
                        mbFirstInit = false;
                    }

                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                }
            });
        } else {
            // Shown when stage or subject has not been set through init.
            Toast.makeText(getActivity(), R.string.please_select_jc, Toast.LENGTH_SHORT).show();
        }
    }

}
