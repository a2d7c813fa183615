/*
 * Runs the sync-practice screen. It loads the user's textbooks, picks a default one, fetches that
 * textbook's catalog tree, and shows per-catalog statistics and recent tests in a right-hand pane.
 * The fields textbookId, subjectId and catalogId hold the current selection. The tree click, the
 * two textbook pickers, onResume and the exercise buttons all read or write these fields. Requests
 * run in chains: getTextList leads to setSelectText or queryCatalogById, and myCatalogSt leads to
 * queryMyExercise. Each request drives one LoadFrameLayout: the left for the textbook and tree,
 * the right for the statistics and list. Choosing a textbook stores its subject id per user, and
 * the next textbook load restores that choice.
 */
package com.talletia.syncpractice.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.LocaleUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.NumUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.StringUtils;
import com.talletia.syncpractice.Constants;
import com.talletia.syncpractice.R;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.syncpractice.api.entity.GetTextListResultEntity;
import com.talletia.syncpractice.api.entity.GetTextListResultEntity.TextbookList;
import com.talletia.syncpractice.api.entity.MyCatalogStResultEntity;
import com.talletia.syncpractice.api.entity.QueryCatalogByIdResultEntity;
import com.talletia.syncpractice.api.entity.QueryMyExerciseResultEntity;
import com.talletia.syncpractice.listener.PracticeApiListener;
import com.talletia.syncpractice.ui.adapter.KnowledgeTreeAdapter;
import com.talletia.syncpractice.ui.adapter.RencentExerciseAdapter;
import com.talletia.syncpractice.ui.tree.TreeElementParser;
import com.talletia.assignwork.adapter.ChooseTextbookSpinnerAdapter;
import com.talletia.assignwork.ui.view.TreeElement;
import com.talletia.assignwork.ui.view.TreeView;
import com.talletia.assignwork.ui.view.TreeView.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步练习界面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, OnDismissListener {

    /**
     * Static, so the value outlives any single activity instance and persists for the life of the
     * process.
     */
    public static boolean SYNCPRACTICEMAIN_ISFIRST = true;

    /**
     * The left frame covers the textbook and catalog tree loading. The right frame covers both the
     * statistics and the recent-test requests.
     */
    private LoadFrameLayout loadFrameLayout, loadFrameLayout_right;
    private PopupWindow popupWindow;
    private RelativeLayout rl_guide004;
    private LinearLayout subject_layout, recent_list;
    private ImageView iv_subject_down, icon_arrow_more;
    private TreeView mTreeView;
    private TextView text_subject, tv_rate, tv_noexercise, tv_recent, txt_more;
    private Button bt_exercise;
    private TextView mtvContent;
    private List<TreeElement> mTreeEles; // 树节点
    /**
     * Shared with knowledgeTreeAdapter, which receives this same list in initPopWindow. The tree
     * popup's click handler and setSelectText index it directly.
     */
    List<TextbookList> textbookLists = new ArrayList<>();
    private String textbookId;// 科目id
    private String subjectId;// 学科id
    /**
     * Null until a tree node is clicked, and reset to null whenever the textbook changes.
     */
    private String catalogId;// 目录id
    private String textRecentId;// 最近教材id
    private static final int TO_EXERCISE = 0x121;
    private PopupWindow mPopupWindow;
    /**
     * Horizontal offset that centres the knowledge popup under subject_layout. It is set once in
     * initPopWindow.
     */
    private int xoff;
    /**
     * Set true when the knowledge popup is shown, and set false by onDismiss.
     */
    private boolean isPopShowing;
    private KnowledgeTreeAdapter knowledgeTreeAdapter;
    /**
     * Backing list of rencentAdapter. It is refilled in place, so the adapter keeps pointing at
     * the same object.
     */
    private List<QueryMyExerciseResultEntity.QueryMyExerciseResultItems> queryMyExerciseResultItems = new ArrayList<>();
    private ListView listRencentView;
    private RencentExerciseAdapter rencentAdapter;
    private Context mContext;
    private RelativeLayout rl_lvtitle;// 最近测试

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_main;
    }

    @Override
    public void initValues() {
    }

    @Override
    public void initView() {

        // Kept so the click handlers can start activities through mContext.
        mContext = this;
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        loadFrameLayout_right = (LoadFrameLayout) findViewById(R.id.loadFrameLayout_right);
        subject_layout = (LinearLayout) findViewById(R.id.subject_layout);
        iv_subject_down = (ImageView) findViewById(R.id.iv_subject_down);
        mTreeView = (TreeView) findViewById(R.id.tree_view);

        text_subject = (TextView) findViewById(R.id.text_subject);
        tv_noexercise = (TextView) findViewById(R.id.tv_noexercise);
        tv_recent = (TextView) findViewById(R.id.tv_recent);
        recent_list = (LinearLayout) findViewById(R.id.recent_list);
        rl_lvtitle = (RelativeLayout) findViewById(R.id.rl_lvtitle);
        tv_rate = (TextView) findViewById(R.id.tv_rate);
        txt_more = (TextView) findViewById(R.id.txt_more);
        icon_arrow_more = (ImageView) findViewById(R.id.icon_arrow_more);
        bt_exercise = (Button) findViewById(R.id.bt_exercise);
        mtvContent = (TextView) findViewById(R.id.tv_coursetitle);
        listRencentView = (ListView) findViewById(R.id.listview);
        rl_guide004 = (RelativeLayout) findViewById(R.id.rl_guide004);

        // The adapter is bound to the same list object that queryMyExercise later clears and
        // refills.
        rencentAdapter = new RencentExerciseAdapter(this, queryMyExerciseResultItems);
        listRencentView.setAdapter(rencentAdapter);

        // Must run before loadData, because getTextList's success callback calls
        // knowledgeTreeAdapter.setData, and initPopWindow creates that adapter.
        initPopWindow();

        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes statistics every time the screen returns to the foreground, for example after
        // finishing a test. On first entry the ids may still be null, because the textbook list
        // has not arrived yet.
        myCatalogSt(textbookId, catalogId);

        // These analytics calls pair with onPageEnd and onPause in onPause to time this page.
        MobclickAgent.onPageStart("sync_exec");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("sync_exec");
        MobclickAgent.onPause(this);
    }

    @Override
    public void bindEvents() {
        // btn_back is inherited from BaseActivity.
        btn_back.setOnClickListener(this);
        subject_layout.setOnClickListener(this);

        bt_exercise.setOnClickListener(this);
        txt_more.setOnClickListener(this);
        rl_guide004.setOnClickListener(this);
        mTreeView.setItemClickCallBack(new ItemClickListener() {

            @Override
            public void onItemClickListener(int position, String itemId, String itemName) {

                // The element is looked up by the id the tree reports. The code assumes the id is
                // present in the tree.
                TreeElement ele = mTreeView.getElementById(itemId);

                // Shows the node's full name as built by the tree view, not just itemName.
                mtvContent.setText(mTreeView.getFullNameById(itemId));

                // Stores the node id so the test and "more" buttons pass the selected catalog.
                catalogId = ele.getId();
                myCatalogSt(textbookId, ele.getId());

                // 同步练习
                MobclickAgent.onEvent(MainActivity.this, "ID_EXCE_CATALOG");

            }
        });

        listRencentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter shows, so the row and its test id
                // line up.
                lookExercisesResult(queryMyExerciseResultItems.get(position).getTestId() + "");

                // 同步练习
                MobclickAgent.onEvent(MainActivity.this, "ID_EXCE_RECENT_ITEM");
            }
        });
    }


    /**
     * Shows the network placeholder when offline. Otherwise getTextList runs its own network check
     * again.
     */
    private void loadData() {
        if (NetUtils.isNetworkAvailable(this)) {
            getTextList();
        } else {
            loadFrameLayout.showNetWorkView();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.txt_more) {
            // 点击全部
            Intent intent = new Intent(this, RecentExerciseMoreActivity.class);
            // Passes the current selection; catalogId may be null if no tree node has been chosen
            // since the last textbook change.
            intent.putExtra("INTENT_TEXT_ID", textbookId);
            intent.putExtra("INTENT_CATALOG_ID", catalogId);
            mContext.startActivity(intent);
        } else if (id == R.id.bt_exercise) {
            // 点击测试
            Intent intent02 = new Intent(this, SyncExercisesActivity.class);
            intent02.putExtra("INTENT_TEXT_ID", textbookId);
            intent02.putExtra("INTENT_CATALOG_ID", catalogId);
            // Unlike the "more" screen, the test screen also receives the subject id.
            intent02.putExtra("INTENT_SUNJECT_ID", subjectId);
            mContext.startActivity(intent02);

            // 同步练习
            MobclickAgent.onEvent(this, "ID_EXCE_DO");
        } else if (id == R.id.subject_layout) {
            // Opens the textbook dropdown, which is rebuilt from textbookLists on every open.
            showPopWindow();
        } else if (id == R.id.rl_guide004) {
            rl_guide004.setVisibility(View.GONE);
        }
    }

    /**
     * 显示PopWindow
     */
    private void showPopWindow() {

        // Always 0, so the spinner adapter always receives position 0 as its position argument.
        int ipositon = 0;

        List<String> sList = new ArrayList<String>();
        List<String> sList2 = new ArrayList<String>();
        final List<TextbookList> shownTextbooks = new ArrayList<TextbookList>();
        // Skips textbooks with empty names. For example, [A, "", B] gives sList [A, B] and
        // shownTextbooks [A, B], so row 1 selects B.
        for (TextbookList item : textbookLists) {
            if (!TextUtils.isEmpty(item.getTextName())) {
                sList.add(item.getTextName());
                sList2.add(String.valueOf(item.getTextId()));
                shownTextbooks.add(item);
            }
        }

        // Dismisses any earlier dropdown so repeated taps never stack two windows.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        // Width is two sevenths of the display width. For example, a 1400 px wide screen gives 400
        // px.
        int containerWidth = (getWindowManager().getDefaultDisplay().getWidth() * 2) / 7;

        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_choose_textbook_spinner, null);
        // The final true makes the window focusable, so it takes input while open.
        popupWindow = new PopupWindow(contentView, containerWidth, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // A transparent, non-null background lets taps outside the window dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // The arrow points up while the dropdown is open; resetSpinnerStatus turns it back on
        // dismiss.
        iv_subject_down.setImageResource(R.drawable.ic_subject_up);

        ChooseTextbookSpinnerAdapter bankSpinnerAdapter = new ChooseTextbookSpinnerAdapter(this, R.layout.layout_choose_textbook_item, sList, ipositon);
        final ListView mListView = (ListView) contentView.findViewById(R.id.lv_spinner);
        mListView.setAdapter(bankSpinnerAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions index shownTextbooks, which holds the same named entries as sList, so
                // rows line up with the textbooks they display.
                text_subject.setText(shownTextbooks.get(position).getTextName());
                textbookId = shownTextbooks.get(position).getTextId() + "";
                // Assumes each textbook carries extendMap and schoolcourse entries; the subject id
                // is turned into a string.
                subjectId = shownTextbooks.get(position).getExtendMap().getSchoolcourse().getSubjectId() + "";

                // Persists the choice under a per-user key, which getTextList reads back to
                // restore the textbook on the next load.
                Remember.putString("SyncMainActivity" + Constants.getUserId(), subjectId);

                // The old catalog belonged to the previous textbook, so it is cleared before the
                // new tree loads.
                catalogId = null;
                queryCatalogById(textbookId);
                // The field is nulled after dismissing, so the next open starts from a fresh
                // window.
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        popupWindow.setTouchable(true);

        popupWindow.showAsDropDown(subject_layout);

        // Any dismissal, whether by selection or by an outside tap, resets the arrow icon.
        popupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                resetSpinnerStatus();
            }
        });
    }

    private void resetSpinnerStatus() {
        iv_subject_down.setImageResource(R.drawable.ic_subject_down);
    }

    /**
     * Toggles the knowledge popup using isPopShowing, which onDismiss resets when the window
     * closes by any route.
     */
    private void showOrDismissPoupwindow() {

        if (mPopupWindow == null) {
            showKnowledgeTree();
        } else if (isPopShowing) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAsDropDown(subject_layout, xoff, 0);
            isPopShowing = true;
        }
    }

    /**
     * 初始化弹框
     */
    private void initPopWindow() {
        // Built once; later data changes reach the list through knowledgeTreeAdapter.
        final View view = View.inflate(this, R.layout.practice_knowledge_tree, null);
        final ListView mListView = (ListView) view.findViewById(R.id.list);

        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setContentView(view);

        mPopupWindow.setBackgroundDrawable(null);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width and height are both a quarter of the screen width. For example, 1080 px gives a
        // 270 by 270 window.
        int wWidth = dm.widthPixels / 4;
        int wHeight = dm.widthPixels / 4;
        mPopupWindow.setWidth(wWidth);
        mPopupWindow.setHeight(wHeight);

        // The activity itself is the dismiss listener, so isPopShowing is cleared however the
        // window closes.
        mPopupWindow.setOnDismissListener(this);

        knowledgeTreeAdapter = new KnowledgeTreeAdapter(this, textbookLists);
        mListView.setAdapter(knowledgeTreeAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index textbookLists directly, the list this adapter was built with.
                text_subject.setText(textbookLists.get(position).getTextName());
                textbookId = textbookLists.get(position).getTextId() + "";
                subjectId = textbookLists.get(position).getExtendMap().getSchoolcourse().getSubjectId() + "";

                Remember.putString("SyncMainActivity" + Constants.getUserId(), subjectId);

                catalogId = null;
                queryCatalogById(textbookId);
                mPopupWindow.dismiss();

                // 同步练习
                MobclickAgent.onEvent(MainActivity.this, "ID_EXCE_CATALOG");

            }
        });

        // Centring offset: a 400 px subject_layout and a 270 px popup give (400 - 270) / 2 = 65.
        xoff = (subject_layout.getWidth() - wWidth) / 2;

    }

    /**
     * Shows the knowledge popup at the precomputed offset and records that it is open.
     */
    private void showKnowledgeTree() {
        mPopupWindow.showAsDropDown(subject_layout, xoff, 0);
        isPopShowing = true;
    }


    @Override
    public void onDismiss() {
        isPopShowing = false;
    }

    /**
     * 目录树
     */
    private void queryCatalogById(String textbookId) {

        // The left frame shows a spinner until the catalog response arrives.
        loadFrameLayout.showLoadingView();

        // 删除旧TreeEles
        if (mTreeEles != null) mTreeEles.clear();

        SyncApi.build().queryCatalogById(textbookId, new PracticeApiListener<QueryCatalogByIdResultEntity>(this) {
            @Override
            public void onSuccess(QueryCatalogByIdResultEntity result) {
                super.onSuccess(result);
                // A null or empty catalog shows the empty view and leaves the tree untouched.
                if (result.getData() == null || result.getData().size() == 0) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                    // 树节点
                    mTreeEles = TreeElementParser.getTreeElements(result.getData());

                    // 设置目录树
                    initTreeView();

                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);

                // Failures share the empty view, so they look the same as a textbook with no
                // catalog.
                loadFrameLayout.showEmptyView();

            }


        });

    }


    /**
     * Feeds the current mTreeEles to the tree view; it is called only after a successful parse.
     */
    private void initTreeView() {
        mTreeView.initData(this, mTreeEles);
    }


    /**
     * 查看结果
     */
    protected void lookExercisesResult(String testId) {

        // Passes the test id as a string extra to the result screen.
        startActivity(IntentUtils.buildIntent(this, SyncExercisesResultActivity.class)
                .putExtra("INTENT_TEST_ID", testId));

    }


    /**
     * 获取教材列表
     */
    private void getTextList() {

        // Offline shows the network view and sends no request.
        if (!NetUtils.isNetworkAvailable(this)) {
            loadFrameLayout.showNetWorkView();
        } else {
            loadFrameLayout.showLoadingView();

            SyncApi.build().getTextList(new PracticeApiListener<GetTextListResultEntity>(this) {

                @Override
                public void onSuccess(GetTextListResultEntity result) {
                    super.onSuccess(result);

                    if (result.getTextbookList() == null || result.getTextbookList().size() == 0) {
                        loadFrameLayout.showEmptyView();
                    } else {

                        loadFrameLayout.showContentView();

                        // The first textbook in the response is the default selection until
                        // setSelectText finds a stored match.
                        text_subject.setText(result.getTextbookList().get(0).getTextName());
                        knowledgeTreeAdapter.setData(result.getTextbookList());

                        textbookId = result.getTextbookList().get(0).getTextId() + "";
                        // The subject id is read from the shared textbookLists field rather than
                        // from the response list.
                        subjectId = textbookLists.get(0).getExtendMap().getSchoolcourse().getSubjectId() + "";
                        // Reads the subject id saved by a previous textbook choice; it defaults to
                        // an empty string.
                        String kmSubjectId = Remember.getString("SyncMainActivity" + Constants.getUserId(), "");

                        // setSelectText either switches to the textbook matching the stored
                        // subject or falls back to the first textbook. Each path issues exactly
                        // one catalog request.
                        if (kmSubjectId != null) {
                            // 重组教材及目录树，当前教材按知识地图设置为准
                            setSelectText(kmSubjectId);
                        } else {
                            queryCatalogById(textbookId);
                        }

                    }

                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);

                    // A failed textbook request leaves the whole left pane on the empty view.
                    loadFrameLayout.showEmptyView();

                }

            });
        }
    }

    /**
     * 人员测试情况统计 默认选中第一个科目，该科目测试情况
     */
    private void myCatalogSt(final String textbookId, final String catalogId) {

        // Drives only the right-hand frame; the tree on the left is unaffected.
        if (!NetUtils.isNetworkAvailable(this)) {
            loadFrameLayout_right.showNetWorkView();
        } else {
            loadFrameLayout_right.showLoadingView();

            // The fixed "3" is sent as is with every statistics request, and queryMyExercise sends
            // the same value.
            SyncApi.build().myCatalogSt(textbookId, catalogId, "3", new PracticeApiListener<MyCatalogStResultEntity>(this) {
                @Override
                public void onSuccess(MyCatalogStResultEntity result) {
                    super.onSuccess(result);

                    loadFrameLayout_right.showContentView();

                    // 最近测试列表
                    queryMyExercise(textbookId, catalogId);

                    // A value of 1 hides the rate and list and shows the "no exercise" text. Any
                    // other value shows the statistics.
                    if (result.getIsNoStudy() == 1) {// 1:未学习（即未普通测试）；0：已学习

                        rl_lvtitle.setVisibility(View.INVISIBLE);
                        recent_list.setVisibility(View.INVISIBLE);
                        tv_recent.setVisibility(View.INVISIBLE);
                        txt_more.setVisibility(View.INVISIBLE);
                        icon_arrow_more.setVisibility(View.INVISIBLE);
                        tv_rate.setVisibility(View.INVISIBLE);
                        tv_noexercise.setVisibility(View.VISIBLE);

                    } else {

                        rl_lvtitle.setVisibility(View.VISIBLE);
                        recent_list.setVisibility(View.VISIBLE);
                        tv_recent.setVisibility(View.VISIBLE);
                        tv_rate.setVisibility(View.VISIBLE);
                        txt_more.setVisibility(View.VISIBLE);
                        icon_arrow_more.setVisibility(View.VISIBLE);
                        tv_noexercise.setVisibility(View.INVISIBLE);

                        // The average is formatted as a percentage and wrapped in HTML with the
                        // given size and colour. The two counts are coloured the same way.
                        String myAvg = StringUtils.getHtmlText(NumUtils.toPercentage(result.getMyAvg()), "7", "#1b8955");
                        String stuCount = StringUtils.getColoredSpanned(result.getStuCount() + "", "#f7af36");
                        String testCount = StringUtils.getColoredSpanned(result.getStudyStu() + "", "#f7af36");

                        String tv = "";
                        // The Chinese format takes five arguments with line breaks between the
                        // figures, and English takes three. Any other language leaves tv empty, so
                        // tv_rate shows no text.
                        if (LocaleUtils.getLanguageEnv().endsWith("zh")) {

                            tv = String.format(getString(R.string.exercise_correct_rate), myAvg, "<br/>", testCount, "<br/>", stuCount);

                        } else if (LocaleUtils.getLanguageEnv().endsWith("en")) {

                            tv = String.format(getString(R.string.exercise_correct_rate), myAvg, testCount, stuCount);
                        }

                        // The string is parsed as HTML so the coloured spans and breaks render.
                        tv_rate.setText(Html.fromHtml(tv));
                    }

                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);

                    loadFrameLayout_right.showEmptyView();

                }


            });
        }

    }

    /**
     * Loads the recent-test list for the same textbook and catalog. The fixed arguments are sent
     * as is.
     */
    private void queryMyExercise(String textbookId, String catalogId) {

        if (!NetUtils.isNetworkAvailable(this)) {
            loadFrameLayout_right.showNetWorkView();
        } else {
            loadFrameLayout_right.showLoadingView();

            SyncApi.build().queryMyExercise(textbookId, catalogId, "3", null, "1", "7", new PracticeApiListener<QueryMyExerciseResultEntity>(this) {
                @Override
                public void onSuccess(QueryMyExerciseResultEntity result) {
                    super.onSuccess(result);

                    loadFrameLayout_right.showContentView();

                    // "More" is hidden first and shown again only when the count exceeds 8.
                    txt_more.setVisibility(View.INVISIBLE);
                    icon_arrow_more.setVisibility(View.INVISIBLE);

                    // Zero rows means no tests, so the pane switches to the "no exercise" message.
                    if (result.getDATA().getRowsCount() == 0) {
                        rl_lvtitle.setVisibility(View.INVISIBLE);
                        recent_list.setVisibility(View.INVISIBLE);
                        tv_recent.setVisibility(View.INVISIBLE);
                        tv_rate.setVisibility(View.INVISIBLE);
                        tv_noexercise.setVisibility(View.VISIBLE);
                    } else {

                        // For example, 12 rows shows the "more" link and 8 rows keeps it hidden.
                        if (result.getDATA().getRowsCount() > 8) {
                            txt_more.setVisibility(View.VISIBLE);
                            icon_arrow_more.setVisibility(View.VISIBLE);
                        }

                        rl_lvtitle.setVisibility(View.VISIBLE);
                        recent_list.setVisibility(View.VISIBLE);
                        tv_recent.setVisibility(View.VISIBLE);
                        tv_rate.setVisibility(View.VISIBLE);
                        tv_noexercise.setVisibility(View.INVISIBLE);

                        // Refilled in place because rencentAdapter holds this exact list.
                        // notifyDataSetChanged then redraws the rows.
                        queryMyExerciseResultItems.clear();
                        queryMyExerciseResultItems.addAll(result.getDATA().getItems());
                        rencentAdapter.notifyDataSetChanged();

                    }

                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);

                    loadFrameLayout_right.showEmptyView();

                }


            });
        }
    }

    /**
     * 按知识地图设置教材及目录树
     *
     * @param subjectId
     */
    private void setSelectText(String subjectId) {

        // A linear scan over textbookLists where the first textbook whose subject id string equals
        // the stored one wins. For example, a stored "5" selects the first textbook with subject
        // id 5.
        for (int i = 0; i < textbookLists.size(); i++) {
            TextbookList textbook = textbookLists.get(i);
            String currentSubjectId = textbook.getExtendMap().getSchoolcourse().getSubjectId() + "";
            if (currentSubjectId.equals(subjectId)) {
                text_subject.setText(textbookLists.get(i).getTextName());
                textbookId = textbookLists.get(i).getTextId() + "";
                this.subjectId = textbookLists.get(i).getExtendMap().getSchoolcourse().getSubjectId() + "";

                catalogId = null;
                queryCatalogById(textbookId);
                // Returning here prevents the fallback below from issuing a second catalog
                // request.
                return;
            }
        }

        // 未找到匹配的学科时，使用当前教材
        queryCatalogById(textbookId);

    }

    /**
     * The guide overlay appears only on the first call in the process while guides are enabled.
     * The flag is cleared on any call with guides on, and turning guides off always hides the
     * overlay.
     */
    private void initGuide() {
        if (Constants.iSGuideOpen()) {
            if (SYNCPRACTICEMAIN_ISFIRST) {
                rl_guide004.setVisibility(View.VISIBLE);
            }
            SYNCPRACTICEMAIN_ISFIRST = false;
        } else {
            rl_guide004.setVisibility(View.GONE);
        }
    }

}
