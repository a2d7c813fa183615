/*
 * Shows a paged, filterable list of question-bank items and keeps a count label and a
 * load/empty/error frame in step with it. A host passes in the query with getQuestionPagination,
 * and loadData sends it with the current page index and the type and difficulty filters picked
 * from two popup lists. Pulling down reloads page 1 and pulling up appends the next page until
 * bAll is set. mDataList is the list handed to the adapter, and loadData and updateQuestion change
 * it in place before notifying the adapter. An EventBus event, registered while the view exists,
 * also reloads from page 1.
 */
package com.talletia.assignwork.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.api.RequestManager;
import com.talletia.assignwork.adapter.AssignBankQuestionAdapter;
import com.talletia.assignwork.adapter.AssignBankSpinnerAdapter;
import com.talletia.assignwork.entity.QuestionDetailEntity;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iteacherwork.api.entity.GetQuestPaginationEntity;
import com.talletia.iteacherwork.api.entity.QuestionLibsSendEntity;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks on the select-all button and on both filter rows itself; list item clicks reach
 * onItemClick, which does nothing.
 */
public class QuestionContentFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    private Context mContext;
    private BProgressPullToRefreshListView mPullRefreshListView;
    private LoadFrameLayout mLoadFrameLayout;
    private AssignBankQuestionAdapter mAssignBankQuestionAdapter;
    /**
     * Rows currently shown, in page order; the same list object was given to the adapter in
     * initParam.
     */
    private List<GetQuestPaginationEntity.QuestionListBean.ItemsBean> mDataList;
    /**
     * 1-based page to request next; loadNextPage raises it before loading, and a failed or offline
     * append lowers it again.
     */
    private int mPageIndex= 1;
    /**
     * Rows asked for per request; with 10, page 3 covers rows 21 to 30.
     */
    private static final int mPageSize = 10;
    private boolean bFirst=true;
    /**
     * Set once the page just loaded equals the server's page count, so pull-up stops requesting; a
     * replacing load clears it.
     */
    private boolean bAll =false;
    private View rootview;
    private Button btn_all_choose;
    private TextView txtCountQuestion;
    private LinearLayout llContainer;
    private TextView tvSpinnerQuestion;
    private TextView tvSpinerDiffcultly;
    /**
     * Type code sent in the query; an empty string means no type filter.
     */
    private String mCurrentQuestionType = "";
    /**
     * Difficulty code sent in the query; an empty string means no difficulty filter.
     */
    private String mCurrentDifficulty = "";
    private RelativeLayout rlSpinnerDiffcutly;
    private RelativeLayout rlSpinnerQuestion;
    private int containerWidth;
    /**
     * At most one filter popup exists at a time, because showPopWindow dismisses any previous one
     * first.
     */
    private PopupWindow popupWindow;
    private String mSubjectId="";
    private ImageView ivQuestionArrow;
    private ImageView ivDiffcultyArrow;

    /**
     * initView must run before initParam and setListener, since both use the views it finds.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview =initView(inflater);
        initParam();
        setListener();
        return rootview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();

    }

    /**
     * Only valid after onCreateView, because mDataList is created in initParam. The first row
     * whose questlibId, as a string, matches the entity id ignoring case gets the new collect flag
     * and ids, and the method returns there. Later rows with the same id are not touched, and an
     * empty list or no match changes nothing.
     */
    public void updateQuestion(QuestionDetailEntity updateEntity) {
        if (mDataList.size()>0){
            for (int i = 0; i < mDataList.size(); i++) {
                if (updateEntity.getId().equalsIgnoreCase(String.valueOf(mDataList.get(i).getQuestlibId()))){
                    mDataList.get(i).setIsCollect(updateEntity.isbCollect());
                    mDataList.get(i).setCollectIds(updateEntity.getCollectIdString());
                    mAssignBankQuestionAdapter.notifyDataSetChanged();
                    mAssignBankQuestionAdapter.notifyDataSetInvalidated();
                    return;
                }
            }
        }

    }

    private View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_question_content,null);
        // Registers for events on every view creation; onDestroyView unregisters, so the two stay
        // paired per view.
        EventBus.getDefault().register(this);
        mLoadFrameLayout = view.findViewById(R.id.loadFrameLayout);
        mPullRefreshListView = (BProgressPullToRefreshListView) view.findViewById(R.id.question_list);
        btn_all_choose = (Button) view.findViewById(R.id.btn_all_choose);
        txtCountQuestion=(TextView)view.findViewById(R.id.txt_count_question);
        mPullRefreshListView.setOnItemClickListener(this);
        llContainer = view.findViewById(R.id.ll_content);
        tvSpinnerQuestion =view.findViewById(R.id.tv_question_type_spinner);
        tvSpinerDiffcultly = view.findViewById(R.id.tv_difficulty_spinner);
        rlSpinnerDiffcutly = view.findViewById(R.id.rl_spinner_diffculty);
        rlSpinnerQuestion = view.findViewById(R.id.rl_spinner_question);
        ivQuestionArrow= view.findViewById(R.id. iv_spinner_question);
        ivDiffcultyArrow=view.findViewById(R.id. iv_spinner_diffcultly);
        return view;
    }

    private void setListener() {
        rlSpinnerQuestion.setOnClickListener(this);
        rlSpinnerDiffcutly.setOnClickListener(this);
        btn_all_choose.setOnClickListener(this);
        mPullRefreshListView.setOnItemClickListener(this);
        // OnRefreshListener2 gives separate callbacks for pull-down and pull-up, which matches
        // Mode.BOTH set in initParam.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPageIndex = 1;
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No request is made once the last page is loaded; the toast is shown and the
                // refresh indicator is closed 100 ms later.
                if (bAll) {
                    ToastImageUtils.show(getActivity(), R.string.lastest_info_tips);
                    mPullRefreshListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 100);
                } else {
                    loadNextPage();
                }
            }
        });
    }

    public void initSubject(String subjectId) {
        this.mSubjectId = subjectId;
    }

    /**
     * Starts with an empty list and a count label of 0 until the first load returns.
     */
    private void initParam() {
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mDataList = new ArrayList<>();
        mAssignBankQuestionAdapter = new AssignBankQuestionAdapter(getActivity(), mDataList);
        mPullRefreshListView.getRefreshableView().setAdapter(mAssignBankQuestionAdapter);
        txtCountQuestion.setVisibility(View.VISIBLE);
        txtCountQuestion.setText(String.format(getActivity().getString(R.string.count_question), "0"));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * The current spinner selections are written into the new query so a fresh query keeps the
     * chosen filters. A null query is stored but nothing is loaded.
     */
    public void getQuestionPagination(QuestionLibsSendEntity mQuestionLibsSendEntity) {
        this.mQuestionLibsSendEntity = mQuestionLibsSendEntity;
        if (this.mQuestionLibsSendEntity!=null){
            this.mQuestionLibsSendEntity.setType(mCurrentQuestionType);
            this.mQuestionLibsSendEntity.setDifficuleLevel(mCurrentDifficulty);
            mPageIndex = 1;
            loadData(false);
        }

    }

    public void reFresh(){
        mAssignBankQuestionAdapter.notifyDataSetChanged();
    }


    /**
     * Increments before loading so loadData requests the following page; loadData undoes this if
     * the append cannot complete.
     */
    private void loadNextPage() {
        mPageIndex++;
        loadData(true);
    }

    /**
     * Query sent by every load; set by getQuestionPagination and changed in place by the filter
     * popups.
     */
    private QuestionLibsSendEntity mQuestionLibsSendEntity;

    /**
     * bAdd true appends the page at mPageIndex; false replaces the list with page 1. Nothing
     * happens once the activity is gone or finishing.
     */
    private void loadData(final boolean bAdd) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // A replacing load always starts at page 1 and shows a count of 0 until the response
        // arrives.
        if (!bAdd) {
            mPageIndex = 1;
            txtCountQuestion.setText(String.format(getActivity().getString(R.string.count_question), "0"));
        }
        // When offline the request is skipped; an append gives back the page number that
        // loadNextPage took, so the next pull-up asks for the same page.
        if (!NetUtils.isNetworkAvailable(getContext())) {
            mLoadFrameLayout.showNetWorkView();
            if (bAdd) {
                mPageIndex--;
            }
            mPullRefreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPullRefreshListView.onRefreshComplete();
                }
            }, 100);
        } else {

            // Page index and size are sent as strings, for example "2" and "10" for the second
            // page.
            mLoadFrameLayout.showLoadingView();
            String pageIndex = String.valueOf(mPageIndex);
            String pageSize = String.valueOf(mPageSize);
            HomeWorkApi.build().getQuestPaginationByCondition(mQuestionLibsSendEntity, pageIndex, pageSize, new ApiListener<GetQuestPaginationEntity>(getActivity()) {
                @Override
                public void onSuccess(GetQuestPaginationEntity result) {
                    // The indicator and frame are reset before the rows change, whichever pull
                    // started the load.
                    mPullRefreshListView.onRefreshComplete();
                    mLoadFrameLayout.showContentView();
                    if (bFirst){
                        bFirst=false;
                    }
                    // A replacing load drops the old rows here, after the response arrives, so the
                    // old rows stay visible while the request runs.
                    if (!bAdd) {
                        bAll = false;
                        mDataList.clear();
                    }
                    if (result.getQuestionList()!=null){
                        mDataList.addAll(result.getQuestionList().getItems());
                        int i = (mPageIndex - 1) * mPageSize + result.getQuestionList().getRowsCount();
                        // The count label shows rows loaded so far, not a server total: after two
                        // full pages it reads 20.
                        int countQuestion = mDataList.size();
                        if (txtCountQuestion != null) {
                            txtCountQuestion.setText(String.format(getActivity().getString(R.string.count_question), "" + countQuestion));
                        }
                        // With a page count of 3, bAll becomes true after page 3 loads and the
                        // next pull-up only shows the toast.
                        if (result.getQuestionList().getPagesCount() == mPageIndex) {
                            bAll = true;
                        }
                    }

                    // showContentView ran above, so an empty result switches the frame again to
                    // the empty view.
                    if (mDataList.size() == 0) {
                        mLoadFrameLayout.showEmptyView();
                    }
                    mAssignBankQuestionAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(VolleyError error) {
                    // On failure the rows already shown are kept, and an append rolls back its
                    // page number as in the offline case.
                    mLoadFrameLayout.showErrorView();
                    mPullRefreshListView.onRefreshComplete();
                    if (bAdd) {
                        mPageIndex--;
                    }
                    // Only a DataError carrying this exact code shows the user_login_invalid
                    // message; other errors show just the error view.
                    if (error != null && (error instanceof DataError) && ((DataError) error).getErrorCode().equals("008899")) {
                        if (!getActivity().isFinishing()) {
                            ToastImageUtils.show(getActivity(), getString(R.string.user_login_invalid));
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        // The switch handles select-all; the two ifs below open the matching filter popup.
        switch (v.getId()){
            case R.id.btn_all_choose:
                if (mAssignBankQuestionAdapter!=null){
                    mAssignBankQuestionAdapter.addAllQuestions();
                }
                break;
        }
        if (v.getId() == R.id.rl_spinner_diffculty) {
            showPopWindow(tvSpinerDiffcultly);
        }
        if (v.getId() == R.id.rl_spinner_question) {
            showPopWindow(tvSpinnerQuestion);
        }
    }

    private void showPopWindow(TextView view) {
        // The popup width is five sevenths of the screen width in integer pixels, for example 1080
        // * 5 / 7 = 771.
        containerWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth() * 5 / 7;
        // An earlier popup is dismissed first, which also runs its dismiss listener and resets the
        // spinner styling.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        // The subject id is read from Remember, not from mSubjectId; only the value "3" picks
        // array_bank_type, and anything else, including empty, picks array_bank_type2.
        String theSubjectId = Remember.getString("VALUE_SUBJECT_ID", "");
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_assign_homework_spinner, null);
        // Built focusable, with a transparent background and outside touches on, so tapping
        // outside closes it and fires the dismiss listener.
        popupWindow = new PopupWindow(contentView, containerWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        if (view.getId() == R.id.tv_question_type_spinner) {
            ArrayList<String> mQuestionTypeArray;
            if (!TextUtils.isEmpty(theSubjectId) && theSubjectId.equals("3")) {
                mQuestionTypeArray = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.array_bank_type)));
            } else {
                mQuestionTypeArray = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.array_bank_type2)));
            }

            // The current type code is passed to the adapter along with the labels.
            AssignBankSpinnerAdapter bankTypeAdapter = new AssignBankSpinnerAdapter(getActivity(), R.layout.spinner_text_gray, mQuestionTypeArray, mCurrentQuestionType);
            ListView mListView = (ListView) contentView.findViewById(R.id.lv_spinner);
            final ArrayList<String> list = mQuestionTypeArray;
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // type code 6 is skipped: positions from 6 on map to position + 1
                        if (position == 0) {
                            mCurrentQuestionType = "";
                        } else if (position > 0 && position < 6) {
                            mCurrentQuestionType = "" + position;
                        } else if (position >= 6) {
                            // For example position 6 sends "7" and position 8 sends "9", while
                            // position 3 sends "3" from the branch above.
                            mCurrentQuestionType = "" + (position + 1);
                        }
                        tvSpinnerQuestion.setText(list.get(position));
                        if (mQuestionLibsSendEntity !=null){
                            mQuestionLibsSendEntity.setType(mCurrentQuestionType);
                        }
                        // Closed before loading; its dismiss listener restores the normal arrow
                        // and text colours.
                        popupWindow.dismiss();
                        popupWindow = null;
                        loadData(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            tvSpinnerQuestion.setTextColor(getResources().getColor(R.color.iwork_color));
            ivQuestionArrow.setSelected(true);
            mListView.setAdapter(bankTypeAdapter);
        }
        // The difficulty popup uses the same layout and list id, with one label per difficulty.
        if (view.getId() == R.id.tv_difficulty_spinner) {
            final ArrayList<String> mDifficultyArray = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.array_bank_difficulty)));
            ListView mListView = (ListView) contentView.findViewById(R.id.lv_spinner);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Row 0 clears the filter; any other row sends its position, so row 2 sends
                    // "2".
                    if (position == 0) {
                        mCurrentDifficulty = "";
                    } else {
                        mCurrentDifficulty = "" + position;
                    }

                    // The label comes from the same array the adapter shows, so position always
                    // indexes a shown row.
                    tvSpinerDiffcultly.setText(mDifficultyArray.get(position));
                    if (mQuestionLibsSendEntity !=null){
                        mQuestionLibsSendEntity.setDifficuleLevel(mCurrentDifficulty);
                    }
                    loadData(false);
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            });
            AssignBankSpinnerAdapter bankDifficultyAdapter = new AssignBankSpinnerAdapter(getActivity(), R.layout.spinner_text_gray, mDifficultyArray, mCurrentDifficulty);
            tvSpinerDiffcultly.setTextColor(getResources().getColor(R.color.iwork_color));
            ivDiffcultyArrow.setSelected(true);
            mListView.setAdapter(bankDifficultyAdapter);
        }
        // Shown under the tapped text view; the dismiss listener is attached after showing and
        // still runs on the later dismiss.
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(view);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetSpinnerStatus();
            }
        });
    }

    public void showEmptyView() {
        mLoadFrameLayout.showEmptyView();
    }

    /**
     * Resets both filter rows at once, because either popup's dismissal ends the selected look
     * that showPopWindow set.
     */
    private void resetSpinnerStatus() {
        ivDiffcultyArrow.setSelected(false);
        ivQuestionArrow.setSelected(false);
        tvSpinerDiffcultly.setTextColor(getResources().getColor(R.color.msg_content_color));
        tvSpinnerQuestion.setTextColor(getResources().getColor(R.color.msg_content_color));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in initView, so a recreated view does not register twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels queued requests under this tag; onDestroy runs after onDestroyView in the
        // fragment lifecycle.
        RequestManager.cancelAll("API_GET_QUEST_PAGINATION");
    }
    /**
     * POSTING delivers on the poster's thread, and each event reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void updateMsgEnvent(AssignQuestionBankActivity.SendMsgEvent event) {
       event.isUpdate();
       loadData(false);
    }

}
