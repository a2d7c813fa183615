/*
 * Shows a paged, pull-to-refresh list of bank questions that can be filtered by question type,
 * difficulty and source, with a drop-down popup to change each filter. A caller passes the query
 * entity to getQuestionPagination. When a textbook choice is flagged, the source list for that
 * text is fetched first through initSource, whose success then calls loadData; otherwise loadData
 * runs at once. loadData copies the current filters into the two shared request entities,
 * mQuestionLibsSendEntity and mTextAuxiliaryQuestionlib, asks for page mPageIndex in pages of 10,
 * and either replaces or appends to mDataList, which the adapter reads directly. Pull-down reloads
 * page 1, pull-up moves one page forward until bAll marks the last page, and a sticky EventBus
 * event also forces a reload.
 */
package com.talletia.assignwork.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.assignwork.adapter.AssignBankQuestionAdapter;
import com.talletia.assignwork.adapter.AssignBankSpinnerAdapter;
import com.talletia.assignwork.entity.QuestionDetailEntity;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iteacherwork.api.entity.GetQuestPaginationEntity;
import com.talletia.iteacherwork.api.entity.GetTextAuxiliaryEntity;
import com.talletia.iteacherwork.api.entity.QuestionLibsSendEntity;
import com.talletia.iteacherwork.api.entity.TextAuxiliaryQuestionlib;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the select-all button and the three filter headers; list item
 * clicks are received but do nothing.
 */
public class SupplyQuestionContentFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, View.OnClickListener {

    private BProgressPullToRefreshListView mPullRefreshListView;
    private AssignBankQuestionAdapter mAssignBankQuestionAdapter;
    /**
     * The same list instance is handed to the adapter in initParam, so it is cleared and filled in
     * place; swapping in a new list would leave the adapter showing the old one.
     */
    private List<GetQuestPaginationEntity.QuestionListBean.ItemsBean> mDataList;
    private TextView txtCountQuestion;
    private Button btn_all_choose;
    private TextView tvSpinerDiffcultly;
    private TextView tvSpinnerSource;
    private TextView tvSpinnerQuestion;
    private ImageView ivDiffcultyArrow;
    private ImageView ivSourceArrow;
    private ImageView ivQuestionArrow;
    private RelativeLayout rlSpinnerDiffcutly;
    private RelativeLayout rlSpinnerSource;
    private RelativeLayout rlSpinnerQuestion;
    /**
     * Holds the open filter popup, if any; showPopWindow dismisses the previous one first, and
     * each selection handler nulls it after dismissing.
     */
    private PopupWindow popupWindow;
    /**
     * Recomputed on every open as five sevenths of the display width with integer division; for
     * example a 1080-pixel display gives 5400 / 7 = 771.
     */
    private int containerWidth;
    /**
     * Source display names, added in the same order as mTextList so a popup position points to the
     * same entry in both lists.
     */
    private ArrayList<String> mSourceArray;
    /**
     * Filter codes as strings; an empty string means no filter and is sent as such, while the
     * source code holds a textAuxiliaryId.
     */
    private String mCurrentDifficulty;
    private String mCurrentSource;
    private String mCurrentQuestionType;
    private QuestionLibsSendEntity mQuestionLibsSendEntity;
    private TextAuxiliaryQuestionlib mTextAuxiliaryQuestionlib;
    private LoadFrameLayout mLoadFrameLayout;
    /**
     * 1-based page to request; it is rolled back by one when an append request fails or finds no
     * network, so the next pull-up asks for the same page again.
     */
    private int mPageIndex = 1;

    private String mSubjectId;

    /**
     * Used both as the requested page size and in the page arithmetic of the success handler.
     */
    private static final int mPageSize = 10;
    /**
     * Stays true until the first successful page response; the source popup ignores taps while it
     * is true.
     */
    private boolean bFirst = true;
    /**
     * Set when the response's page count equals the current page, after which pull-up only shows a
     * toast; each successful fresh load clears it.
     */
    private boolean bAll = false;
    private Context mContext;

    //来源数据获取是否完成
    private boolean bSourceLoad = false;
    /**
     * Source records from the last queryTextAuxiliary response; getCurrentSource and the source
     * popup look entries up here.
     */
    protected List<GetTextAuxiliaryEntity.TextAuxiliary> mTextList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: initView binds the widgets that initParam and setListener use. Because
        // the subscription below is sticky, an event of that type posted earlier is delivered on
        // registration and calls loadData.
        View view = initView(inflater);
        initParam();
        setListener();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the views go away, so later events no longer reach handlers that
        // touch those views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
    }

    /**
     * Finds the first item whose questlibId, as a string, equals the entity id ignoring case,
     * copies its collect flag and collect ids, refreshes the adapter and stops. For example an id
     * "42" matches questlibId 42. With no match the list is left untouched.
     */
    public void updateQuestion(QuestionDetailEntity updateEntity) {
        if (mDataList.size() > 0) {
            for (int index = 0; index < mDataList.size(); index++) {
                if (updateEntity.getId().equalsIgnoreCase(String.valueOf(mDataList.get(index).getQuestlibId()))) {
                    mDataList.get(index).setIsCollect(updateEntity.isbCollect());
                    mDataList.get(index).setCollectIds(updateEntity.getCollectIdString());
                    mAssignBankQuestionAdapter.notifyDataSetChanged();
                    mAssignBankQuestionAdapter.notifyDataSetInvalidated();
                    return;
                }
            }
        }
    }

    /**
     * UI绑定
     */
    private View initView(LayoutInflater inflater) {
        // Inflated without a parent; the fragment framework attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_question_content_supply, null);
        mLoadFrameLayout = (LoadFrameLayout) view.findViewById(R.id.loadFrameLayout);
        mPullRefreshListView = (BProgressPullToRefreshListView) view.findViewById(R.id.question_list);
        mPullRefreshListView.setOnItemClickListener(this);
        txtCountQuestion = (TextView) view.findViewById(R.id.txt_count_question);
        btn_all_choose = (Button) view.findViewById(R.id.btn_all_choose);

        tvSpinnerQuestion = (TextView) view.findViewById(R.id.tv_question_type_spinner);
        tvSpinerDiffcultly = (TextView) view.findViewById(R.id.tv_difficulty_spinner);
        tvSpinnerSource = (TextView) view.findViewById(R.id.tv_source_spinner);
        rlSpinnerDiffcutly = (RelativeLayout) view.findViewById(R.id.rl_spinner_diffculty);
        rlSpinnerSource = (RelativeLayout) view.findViewById(R.id.rl_spinner_source);
        rlSpinnerQuestion = (RelativeLayout) view.findViewById(R.id.rl_spinner_question);
        ivQuestionArrow = (ImageView) view.findViewById(R.id.iv_spinner_question);
        ivSourceArrow = (ImageView) view.findViewById(R.id.iv_spinner_source);
        ivDiffcultyArrow = (ImageView) view.findViewById(R.id.iv_spinner_diffcultly);
        return view;
    }

    /**
     * 控件状态监听
     */
    private void setListener() {
        btn_all_choose.setOnClickListener(this);
        rlSpinnerQuestion.setOnClickListener(this);
        rlSpinnerDiffcutly.setOnClickListener(this);
        rlSpinnerSource.setOnClickListener(this);
        mPullRefreshListView.setOnItemClickListener(this);
        // Pull-down restarts at page 1 and replaces the list; pull-up either appends the next page
        // or, once everything is loaded, just closes the indicator.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPageIndex = 1;
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No request is made here, so nothing else would end the refresh;
                // onRefreshComplete is posted with a 100 ms delay.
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

    /**
     * 初始化数据
     */
    private void initParam() {
        // Creates the shared list and adapter, the request entities and empty filter strings; the
        // filters start as "" so the equals checks in loadData never meet null. Any exception is
        // printed and not rethrown.
        try {
            // BOTH lets the list use pull-down for reload and pull-up for the next page.
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            mDataList = new ArrayList<>();
            mAssignBankQuestionAdapter = new AssignBankQuestionAdapter(getActivity(), mDataList);
            mAssignBankQuestionAdapter.setSupply(true);
            mPullRefreshListView.getRefreshableView().setAdapter(mAssignBankQuestionAdapter);
            mSourceArray = new ArrayList<>();
            mQuestionLibsSendEntity = new QuestionLibsSendEntity();

            mTextAuxiliaryQuestionlib = new TextAuxiliaryQuestionlib();
            mCurrentDifficulty = "";
            mCurrentQuestionType = "";
            mCurrentSource = "";
            txtCountQuestion.setVisibility(View.VISIBLE);
            txtCountQuestion.setText(String.format(getString(R.string.count_question), "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 获取分页数据
     *
     * @param questionLibsSendEntity
     */
    public void getQuestionPagination(QuestionLibsSendEntity questionLibsSendEntity, boolean mbTextChoose, String subjectId) {
        mSubjectId = subjectId;
        mQuestionLibsSendEntity = questionLibsSendEntity;
        mTextAuxiliaryQuestionlib.setTextId(questionLibsSendEntity.getTextId());
        mTextAuxiliaryQuestionlib.setCatalogId(mQuestionLibsSendEntity.getCatalogIds());
        mQuestionLibsSendEntity.setType(mCurrentQuestionType);
        mQuestionLibsSendEntity.setDifficuleLevel(mCurrentDifficulty);
        // initSource only makes its request while this flag is false, so it is false exactly when
        // a source refetch is wanted.
        bSourceLoad = !mbTextChoose;
        if (mbTextChoose) {
            mCurrentSource = "";
        }
        mPageIndex = 1;
        if (!bSourceLoad) {
            initSource();
        } else {
            loadData(false);
        }
    }

    /**
     * 刷新列表数据
     */
    public void reFresh() {
        // Reloads the first page with the current filters, replacing the list.
        mPageIndex = 1;
        loadData(false);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Incremented before the request; loadData undoes it on missing network or error, e.g. a
        // failed page 2 falls back to 1 and the next pull-up asks for 2 again.
        mPageIndex += 1;
        loadData(true);
    }

    /**
     * 加载数据
     *
     * @param bAdd 是否是上拉获取的
     */
    private void loadData(final boolean bAdd) {
        // Skipped when detached or finishing, because the handlers below use the activity,
        // resources and views.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // Only a fresh load starts again at page 1 and resets the counter to 0; appending keeps
        // the current count until the response arrives.
        if (!bAdd) {
            mPageIndex = 1;
            txtCountQuestion.setText(String.format(getString(R.string.count_question), "0"));
        }

        // Without a network no request is sent: the network view is shown, an append rolls the
        // page back, and the refresh indicator is closed on the view's queue.
        if (!NetUtils.isNetworkAvailable(getContext())) {
            mLoadFrameLayout.showNetWorkView();
            if (bAdd) {
                mPageIndex--;
            }
            mPullRefreshListView.post(new Runnable() {
                @Override
                public void run() {
                    mPullRefreshListView.onRefreshComplete();
                }
            });
        } else {
            mLoadFrameLayout.showLoadingView();
            // With no source chosen, a default is taken from mTextList for the current text id. If
            // one matches, its auxiliary id becomes mCurrentSource and is kept for later loads;
            // for example text "12" matching an entry with aux id 5 sets "5". Otherwise the
            // auxiliary id is sent as null.
            if (mCurrentSource.equals("")) {
                if (getCurrentSource(mQuestionLibsSendEntity.getTextId()) != -1) {
                    mCurrentSource = getCurrentSource(mQuestionLibsSendEntity.getTextId()) + "";
                    mTextAuxiliaryQuestionlib.setTextAuxiliaryId(mCurrentSource);
                } else {
                    mTextAuxiliaryQuestionlib.setTextAuxiliaryId(null);
                }
            } else {
                mTextAuxiliaryQuestionlib.setTextAuxiliaryId(mCurrentSource);
            }


            // Page index and size go to the API as strings, e.g. "3" and "10" for the third page.
            String pageIndex = String.valueOf(mPageIndex);
            String pageSize = String.valueOf(mPageSize);
            HomeWorkApi.build().getAuxQuestPaginationByCondition(mTextAuxiliaryQuestionlib, mQuestionLibsSendEntity,
                    pageSize, pageIndex, new ApiListener<GetQuestPaginationEntity>(getActivity()) {
                        @Override
                        public void onSuccess(GetQuestPaginationEntity result) {
                            // Any success closes the indicator, shows the content and clears
                            // bFirst, which unlocks the source popup.
                            mPullRefreshListView.onRefreshComplete();
                            mLoadFrameLayout.showContentView();
                            bFirst = false;
                            // Only a fresh load clears the list and the last-page flag; an append
                            // keeps both and adds to the end.
                            if (!bAdd) {
                                bAll = false;
                                mDataList.clear();
                            }

                            if (result.getQuestionList() != null) {
                                Log.e("TAG", "getItems: " + result.getQuestionList().getItems().size());
                                mDataList.addAll(result.getQuestionList().getItems());

                                int i = (mPageIndex - 1) * mPageSize + result.getQuestionList().getRowsCount();
                                // The counter shows how many items are loaded, not a server total;
                                // after two full pages it reads 20.
                                int countQuestion = mDataList.size();
                                txtCountQuestion.setText(String.format(txtCountQuestion.getContext()
                                        .getString(R.string.count_question), "" + countQuestion));

                                // For example, with a page count of 3 in the response, loading
                                // page 3 sets bAll and later pull-ups stop requesting.
                                if (result.getQuestionList().getPagesCount() == mPageIndex){
                                    bAll = true;
                                }
                            }
                            Log.e("TAG", "mDataList.size(): " + mDataList.size());
                            mAssignBankQuestionAdapter.notifyDataSetChanged();
                            // Checked after notifying the adapter, so an empty result replaces the
                            // content view with the empty view.
                            if (mDataList.size() == 0) {
                                Log.e("TAG", "showEmptyView======== ");
                                mLoadFrameLayout.showEmptyView();
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            // The error view is shown, the indicator closed, and an append's page
                            // rolled back so it can be retried.
                            mLoadFrameLayout.showErrorView();
                            mPullRefreshListView.onRefreshComplete();
                            if (bAdd) {
                                mPageIndex--;
                            }
                            // Only a DataError carrying this specific code produces the
                            // login-invalid toast, and only while the activity is still running.
                            if (error != null && error instanceof DataError) {
                                if (((DataError) error).getErrorCode().equals("008899"))
                                    if (!getActivity().isFinishing())
                                        ToastImageUtils.show(getActivity(), getString(R.string.user_login_invalid));
                            }
                        }
                    });
        }
    }

    /**
     * 查询当前选中的来源
     * @param textId 教材ID
     * @return 来源ID，未找到时返回-1
     */
    private int getCurrentSource(String textId){
        int textAuxId = -1;
        if (mTextList != null && !mTextList.isEmpty() && !TextUtils.isEmpty(textId)){

            for (GetTextAuxiliaryEntity.TextAuxiliary textAuxiliary: mTextList){
                if (textId.equals(textAuxiliary.getTextId() + "")){
                    textAuxId = textAuxiliary.getTextAuxiliaryId();
                }
            }
        }

        return textAuxId;
    }
    /**
     * 初始化来源(若教材ID变更，则需重新加载)
     */
    private void initSource() {
        if (!bSourceLoad) {
            mLoadFrameLayout.showLoadingView();
            HomeWorkApi.build().queryTextAuxiliary(mQuestionLibsSendEntity.getTextId(),
                    new ApiListener<GetTextAuxiliaryEntity>(getActivity()) {
                        @Override
                        public void onSuccess(GetTextAuxiliaryEntity result) {
                            // An answer that comes after the user has left the bank is dropped.
                            if (getActivity() == null)
                                return;
                            // The network is checked again when the answer arrives; without one,
                            // the empty view and a toast are shown and no questions are loaded.
                            if (NetUtils.isNetworkAvailable(getActivity())) {
                                mTextList.clear();
                                mSourceArray.clear();
                                if (result.textAuxiliary != null) {
                                    mTextList.addAll(result.getTextAuxiliary());
                                    // Names are added in list order so the popup position and the
                                    // mTextList index stay aligned.
                                    for (int i = 0; i < mTextList.size(); i++) {
                                        mSourceArray.add(mTextList.get(i).getTextAuxName());
                                    }
                                    // The header shows the first source name; with no sources it
                                    // turns INVISIBLE, which keeps its space in the layout.
                                    if (mSourceArray.size() > 0){
                                        rlSpinnerSource.setVisibility(View.VISIBLE);
                                        tvSpinnerSource.setText(mSourceArray.get(0));
                                    }else {
                                        rlSpinnerSource.setVisibility(View.INVISIBLE);
                                    }

                                    loadData(false);
                                    // Set only after a successful fetch with data; the other
                                    // branches leave it false.
                                    bSourceLoad = true;
                                } else {
                                    mLoadFrameLayout.showContentView();
                                    bSourceLoad = false;
                                }
                            } else {
                                mLoadFrameLayout.showEmptyView();
                                ToastUtils.show(getActivity(), getResources().getString
                                        (R.string.net_unconnect));
                                bSourceLoad = false;
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {

                            mLoadFrameLayout.showErrorView();
                            // A failed fetch leaves bSourceLoad false and loads no questions.
                            bSourceLoad = false;
                            if (error != null && error instanceof DataError) {
                                if (((DataError) error).getErrorCode().equals("008899"))
                                    if (getActivity() != null && !getActivity().isFinishing())
                                        ToastImageUtils.show(getActivity(), getString(R.string.user_login_invalid));
                            }
                        }
                    });
        }
    }


    /**
     * 展开PopWindow
     *
     * @param view
     */
    private void showPopWindow(TextView view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        containerWidth = getActivity().getWindowManager().getDefaultDisplay()
                .getWidth() * 5 / 7;
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_assign_homework_spinner, null);
        // The popup is focusable and outside-touchable, with a background drawable so a tap
        // outside dismisses it; color 0 is fully transparent.
        popupWindow = new PopupWindow(contentView, containerWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        if (view.getId() == R.id.tv_question_type_spinner) {
            ArrayList<String> mQuestionTypeArray;
            // The subject id stored under this Remember key decides which type array is shown: "3"
            // selects array_bank_type, and any other value or an empty value selects
            // array_bank_type2.
            String theSubjectId = Remember.getString("VALUE_SUBJECT_ID", "");
            if (!TextUtils.isEmpty(theSubjectId) && theSubjectId.equals("3")){
                mQuestionTypeArray = new ArrayList<>
                        (Arrays.asList(getResources().getStringArray(R.array.array_bank_type)));
            }else {
                mQuestionTypeArray = new ArrayList<>
                        (Arrays.asList(getResources().getStringArray(R.array.array_bank_type2)));
            }

            final AssignBankSpinnerAdapter bankTypeAdapter = new AssignBankSpinnerAdapter(getContext(), R.layout
                    .spinner_text_gray, mQuestionTypeArray, mCurrentQuestionType);
            ListView mListView = (ListView) contentView.findViewById(R.id.lv_spinner);
            final ArrayList<String> list = mQuestionTypeArray;
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Maps a list position to a type code: 0 clears the filter, 1 to 5 are used as
                    // they are, and 6 or more add one, so position 4 gives "4" and position 6
                    // gives "7".
                    if (position == 0){
                        mCurrentQuestionType = "";
                    }else if (position > 0 && position < 6){
                        mCurrentQuestionType = position + "";
                    }else if (position >= 6){
                        mCurrentQuestionType = (position + 1 )+ "";
                    }
                    tvSpinnerQuestion.setText(list.get(position));
                    mQuestionLibsSendEntity.setType(mCurrentQuestionType);
                    popupWindow.dismiss();
                    popupWindow = null;
                    loadData(false);
                }
            });
            tvSpinnerQuestion.setTextColor(getResources().getColor(R.color.iwork_color));
            ivQuestionArrow.setSelected(true);
            mListView.setAdapter(bankTypeAdapter);
        }
        if (view.getId() == R.id.tv_difficulty_spinner) {
            final ArrayList<String> mDifficultyArray = new ArrayList<>
                    (Arrays.asList(getResources().getStringArray(R.array.array_bank_difficulty)));
            ListView mListView = (ListView) contentView.findViewById(R.id.lv_spinner);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 clears the difficulty filter; any other position is used as the
                    // code, e.g. the third row, position 2, sends "2".
                    if (position == 0){
                        mCurrentDifficulty = "";
                    }else {
                        mCurrentDifficulty = position + "";
                    }
                    tvSpinerDiffcultly.setText(mDifficultyArray.get(position));
                    mQuestionLibsSendEntity.setDifficuleLevel(mCurrentDifficulty);
                    loadData(false);
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            });
            AssignBankSpinnerAdapter bankDifficultyAdapter = new AssignBankSpinnerAdapter(getContext(),
                    R.layout.spinner_text_gray, mDifficultyArray, mCurrentDifficulty);
            tvSpinerDiffcultly.setTextColor(getResources().getColor(R.color.iwork_color));
            ivDiffcultyArrow.setSelected(true);
            mListView.setAdapter(bankDifficultyAdapter);
        }
        if (view.getId() == R.id.tv_source_spinner) {
            // Finds the index in mTextList of the current source, with the last match winning, and
            // passes it to the adapter as a string; it stays "" when no source is set or none
            // matches.
            String type = "";
            for (int i = 0; i < mTextList.size(); i++){
                if (String.valueOf(mTextList.get(i).getTextAuxiliaryId()).equals(mCurrentSource)){
                    type = String.valueOf(i);
                }
            }
            AssignBankSpinnerAdapter bankSpinnerAdapter = new AssignBankSpinnerAdapter(getContext(),
                    R.layout.spinner_text_gray, mSourceArray, type);
            ListView mListView = (ListView) contentView.findViewById(R.id.lv_spinner);
            mListView.setAdapter(bankSpinnerAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps do nothing until a first page has loaded, and the popup then stays
                    // open.
                    if (!bFirst) {
                        if(position >= 0 && mTextList.size() > position) {
                            // Position 0 clears the source and any other valid position takes that
                            // entry's aux id. Because loadData refills an empty mCurrentSource
                            // through getCurrentSource, picking position 0 still sends the text's
                            // matching source when one exists.
                            if (position != 0){
                                mCurrentSource = mTextList.get(position).getTextAuxiliaryId() + "";
                            }else{
                                mCurrentSource = "";
                            }
                            tvSpinnerSource.setText(mSourceArray.get(position));
                        }else {
                            mCurrentSource = "";
                        }
                        if(mCurrentSource.equals("")) {
                            mTextAuxiliaryQuestionlib.setTextAuxiliaryId(null);
                        }else {
                            mTextAuxiliaryQuestionlib.setTextAuxiliaryId(mCurrentSource);
                        }
                        // The source pick resets paging here as well, before loadData(false) also
                        // does.
                        mPageIndex = 1;
                        Log.e("ReadClozeFragment", "setOnItemSelectedListenerData");
                        loadData(false);
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
            });
            tvSpinnerSource.setTextColor(getResources().getColor(R.color.iwork_color));
            ivSourceArrow.setSelected(true);
        }
        popupWindow.setTouchable(true);
        // Anchored below the tapped header's TextView.
        popupWindow.showAsDropDown(view);
        // Runs however the popup closes, by a pick or an outside tap, so the header highlight
        // never stays on.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetSpinnerStatus();
            }
        });
    }

    /**
     * 重置PopWindow状态
     */
    private void resetSpinnerStatus() {
        // Resets all three headers, whichever one was open.
        ivSourceArrow.setSelected(false);
        tvSpinnerSource.setTextColor(getResources().getColor(R.color.msg_content_color));
        ivDiffcultyArrow.setSelected(false);
        ivQuestionArrow.setSelected(false);
        tvSpinerDiffcultly.setTextColor(getResources().getColor(R.color.msg_content_color));
        tvSpinnerQuestion.setTextColor(getResources().getColor(R.color.msg_content_color));
    }

    /**
     * 控件的点击事件监听
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The select-all button delegates to the adapter; each filter header opens its popup
        // anchored on the header's TextView.
        int id = v.getId();
        if (id == R.id.btn_all_choose) {
            if (mAssignBankQuestionAdapter != null) {
                mAssignBankQuestionAdapter.addAllQuestions();
            }
        } else if (id == R.id.rl_spinner_diffculty) {
            showPopWindow(tvSpinerDiffcultly);
        } else if (id == R.id.rl_spinner_question) {
            showPopWindow(tvSpinnerQuestion);
        } else if (id == R.id.rl_spinner_source) {
            showPopWindow(tvSpinnerSource);
        }
    }


    /**
     * 收到消息事件后重新加载数据
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateMsgEnvent(AssignQuestionBankActivity.SendMsgEvent event) {
        // Delivered on the main thread, and also right after registration for an event posted
        // earlier; it reloads page 1 with the current filters.
        loadData(false);
    }


}
