/*
 * Shows a student's homework list, filtered by textbook and catalog node, with pull-to-refresh
 * paging. When the fragment is visible and no subjects are held yet, loadSubject fetches subjects
 * and textbooks, fills the maps and builds the textbook drop-down. Picking a textbook sets textId
 * and calls loadCatalog, and clicks on the catalog tree set catalogId and call loadAllWork, which
 * pages results into allWorkList, the list the adapter shows. Tapping a row opens a work, report
 * or preview screen chosen from the row's type and status fields. When the view is destroyed, the
 * chosen textbook name and catalog node are saved per user as a ChapterRecord, and that record,
 * once read, steers the first textbook and catalog choice.
 */
package com.talletia.homework.ui.student.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.talletia.assignwork.ui.view.TreeElement;
import com.talletia.assignwork.ui.view.TreeElementParser;
import com.talletia.assignwork.ui.view.TreeView;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.AllSubject;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.student.AllWorkEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.ChapterRecordDao;
import com.talletia.homework.db.entity.ChapterRecord;
import com.talletia.homework.ui.adapter.StuAllWorkAdapter;
import com.talletia.homework.ui.student.DoWorkActivity;
import com.talletia.homework.ui.student.DoWorkAdjunctActivity;
import com.talletia.homework.ui.student.MainStudentActivity;
import com.talletia.homework.ui.student.WorkReportActivity;
import com.talletia.homework.ui.teacher.MainTeacherActivity;
import com.talletia.homework.ui.teacher.PreviewAdjunctHWActivity;
import com.talletia.homework.utils.NotEmpty;
import com.talletia.iteacherwork.api.entity.CatalogListInfoEntity;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.ToastUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class AllWorkFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Subject id to course name, filled only from the first term year returned by loadSubject. An
     * empty map means subjects are not loaded yet, which is what lets the visibility checks retry
     * loading.
     */
    private HashMap<Integer, String> subjectMap = new HashMap<>();
    /**
     * For each subject id, a map of entry id to name that initPopupWindowChild turns into the
     * second-level radio list; its keys become radio button ids and textId.
     */
    private HashMap<Integer, HashMap<Integer, String>> subjectMapAll = new HashMap<Integer, HashMap<Integer, String>>();
    /**
     * Textbook id to course name from the school course list. initPopupWindowChildNew builds the
     * drop-down from it, and a chosen key becomes textId.
     */
    private HashMap<Integer, String> subjectMapAllNew = new HashMap<Integer, String>();
    private List<TreeElement> mTreeEles;
    private TreeView mTreeView;
    /**
     * The same list instance is handed to the adapter, so clearing or appending here and then
     * calling notifyDataSetChanged is how the visible rows change.
     */
    private ArrayList<AllWorkEntity.ItemsEntity> allWorkList = new ArrayList<>();
    private ArrayList<TreeElement> mCurrentEles;
    private BProgressPullToRefreshListView mListView;
    private StuAllWorkAdapter allWorkAdapter;
    private String termYearId;

    private View popupView;
    private RadioGroup radioGroup;
    private PopupWindow popupWindow;

    private View popupViewChild;
    private RadioGroup radioGroupChild;
    private PopupWindow popupWindowChild;

    private TextView specific_subject;
    private LinearLayout subject_layout;

    private Drawable upDraw;
    private Drawable downDraw;
    private String userId;
    private ImageView iv_subject_down;
    private String subjectName;
    /**
     * Sent as the text id for both the catalog query and the work-list query, and also used to
     * drop catalog responses for a textbook that is no longer selected.
     */
    private int textId; // 教材ID
    /**
     * Last page loaded successfully; loadAllWork sets it only on a successful response, and
     * loadNextPage asks for the page after it.
     */
    private int pageIndex = 1; // 页数
    /**
     * Stays true until the user picks an entry in the child popup, so until then a rebuilt popup
     * prefers the saved record's textbook.
     */
    private boolean isFirstload = true;

    /**
     * Catalog filter sent with each work-list query. Empty until a tree node is clicked, and
     * parsed as an int when saved in onDestroyView.
     */
    private String catalogId = "";

    private LoadFrameLayout mLoadFrameLayout;

    /**
     * Saved selection for the current userId, read in initPopupWindow. It is null before that or
     * when no row exists, and while set it is used by the child popups and doClickItem to restore
     * the last textbook and catalog node.
     */
    private ChapterRecord mOldStudentWork;
    private Drawable upDrawChild;
    private Drawable downDrawChild;
    /**
     * Makes only the first tree click after creation take the saved node instead of the clicked
     * one.
     */
    boolean isFirstLoadCategory = true;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_work, null);
        specific_subject = (TextView) view.findViewById(R.id.specific_subject);
        subject_layout = (LinearLayout) view.findViewById(R.id.subject_layout);
        iv_subject_down = (ImageView) view.findViewById(R.id.iv_subject_down);
        subject_layout.setOnClickListener(this);
        mTreeView = (TreeView) view.findViewById(R.id.tree_view);
        mListView = (BProgressPullToRefreshListView) view.findViewById(R.id.recyclerView);
        mLoadFrameLayout = (LoadFrameLayout) view.findViewById(R.id.loadFrameLayout);
        allWorkAdapter = new StuAllWorkAdapter(getActivity(), allWorkList);
        // Pull-to-refresh wraps the real ListView, so the adapter and the item listener go on the
        // inner view.
        mListView.getRefreshableView().setAdapter(allWorkAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                loadNextPage();
            }
        });
        mListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                boolean isUnCommited = true;
                // Click positions run one ahead of allWorkList. For example, position 1 maps to
                // entry 0, while position 0 gives -1 and, like any position past the last entry,
                // is ignored.
                int index = position - 1;
                if (index < 0 || index > allWorkList.size() - 1) {
                    return;
                }
                AllWorkEntity.ItemsEntity itemsEntity = allWorkList.get(index);
                String ids = itemsEntity.getIds();
                String stuStatus = itemsEntity.getStuStatus();
                // The row counts as committed, and so opens the report, only when ids contains a
                // comma and stuStatus is exactly "0". In every other case the do-work screen
                // opens.
                if (ids.indexOf(",") != -1) {
                    String[] split = ids.split(",");
                    String studentStatus = split.length > 1 ? split[1] : "";
                    if ("0".equals(stuStatus)) {
                        isUnCommited = false;
                    }
                }
                // A row whose homeworkType and type are both "2" goes to the preview screen, and
                // its commit status is not consulted.
                if (itemsEntity.getHomeworkType().equals("2") && itemsEntity.getType().equals("2")) {
                    Intent intent = new Intent(getActivity(), PreviewAdjunctHWActivity.class);
                    intent.putExtra("homeworkId", itemsEntity.getHomeworkId());
                    intent.putExtra("testId", itemsEntity.getTestId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    String testId = itemsEntity.getTestId();
                    // Uncommitted work opens the adjunct screen for homeworkType "2" and the plain
                    // work screen otherwise, and both receive only the testId.
                    if (isUnCommited) {  // 未提交
                        if (itemsEntity.getHomeworkType().equals("2")) {
                            intent.setClass(getActivity(), DoWorkAdjunctActivity.class);
                        } else {
                            intent.setClass(getActivity(), DoWorkActivity.class);
                        }
                        intent.putExtra("testId", testId);
                    } else {
                        intent.setClass(getActivity(), WorkReportActivity.class);
                        String studentStatus = "0";
                        try {
                            // The report's status is the second comma-separated part of ids; for
                            // example, "123,4" gives "4". When ids has no comma, indexing fails,
                            // and the exception leaves the default "0".
                            studentStatus = itemsEntity.getIds().split(",")[1];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("homeworkType", itemsEntity.getHomeworkType());
                        intent.putExtra("WORK_STATUS", studentStatus);
                        intent.putExtra("img_url", Remember.getString("img_url", ""));
                        intent.putExtra("testId", testId);
                        intent.putExtra("homeworkId", itemsEntity.getHomeworkId());
                    }
                    startActivity(intent);
                }
                // The analytics event is sent after each handled click, whichever screen was
                // opened.
                MobclickAgent.onEvent(getActivity(), "ID_WORK_ALL");
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        upDraw = getActivity().getResources().getDrawable(R.drawable.btn_arrow_blue_up);
        downDraw = getActivity().getResources().getDrawable(R.drawable.btn_arrow_blue_down);
        // Bounds are set explicitly because drawables taken from resources start with empty
        // bounds, which would draw nothing when they are used as compound drawables.
        upDraw.setBounds(new Rect(0, 0, upDraw.getMinimumWidth(), upDraw.getMinimumHeight()));
        downDraw.setBounds(new Rect(0, 0, downDraw.getMinimumWidth(), downDraw.getMinimumHeight()));

        upDrawChild = getActivity().getResources().getDrawable(R.drawable.btn_arrow_gray_up);
        downDrawChild = getActivity().getResources().getDrawable(R.drawable.btn_arrow_gray_down);
        // The gray arrows are sized from the blue arrows' minimum sizes, not their own.
        upDrawChild.setBounds(new Rect(0, 0, upDraw.getMinimumWidth(), upDraw.getMinimumHeight()));
        downDrawChild.setBounds(new Rect(0, 0, downDraw.getMinimumWidth(), downDraw.getMinimumHeight()));
        // Visibility may be known before the view exists. This check, together with the one in
        // setUserVisibleHint (which requires getView), means subjects load at whichever point
        // comes second, and only while subjectMap is still empty.
        if (getUserVisibleHint() && subjectMap.isEmpty()) {
            showDialogLoading();
            loadSubject();
        }
    }

    private void loadSubject() {
        // Without a network, the error view shows and the progress dialog is hidden at once; no
        // request is sent.
        if (!NetUtils.isNetworkAvailable(getContext())) {
            mLoadFrameLayout.showErrorView();
            hideProgressDialog();
        } else {
            // The term year and user id are read from stored preferences on each load. userId is
            // later used as the key for the saved ChapterRecord.
            termYearId = Remember.getString("termyearId", "");
            userId = Remember.getString("userId", "");
            HomeWorkApi.build().querySubjectList(new ApiListener<AllSubject>(getActivity()) {
                @Override
                public void onSuccess(AllSubject result) {
                    mListView.onRefreshComplete();
                    mLoadFrameLayout.showContentView();
                    // A resultMessage that is not exactly "SUCCESS" (case-sensitive here) shows
                    // the empty view and leaves the maps unchanged.
                    if (result.getResultMessage().equals("SUCCESS")) {
                        List<AllSubject.TermyearsEntity> entityList = result.getTermyears();
                        if (entityList != null && entityList.size() > 0) {
                            // Only the first term year's subject list is read; any other term
                            // years in the response are not read.
                            ArrayList<AllSubject.TermyearsEntity.ExtendMapEntity.ListEntity> listEntities = (ArrayList<AllSubject.TermyearsEntity.ExtendMapEntity.ListEntity>) entityList.get(0).getExtendMap().getList();
                            if (!NotEmpty.isEmpty(listEntities)) {
                                for (AllSubject.TermyearsEntity.ExtendMapEntity.ListEntity listEntity : listEntities) {
                                    subjectMap.put(listEntity.getSubjectId(), listEntity.getCourseName());
                                }
                            }
                            // Building the textbook map and drop-down is wrapped so that any
                            // exception is swallowed, which leaves the subjects loaded and the
                            // content view shown.
                            try {
                                ArrayList<AllSubject.SchoolCourseListEntity> mSchoolCourseListEntitys;
                                if (result.getSchoolCourseList() != null) {
                                    mSchoolCourseListEntitys = (ArrayList<AllSubject.SchoolCourseListEntity>) result.getSchoolCourseList();
                                } else {
                                    mSchoolCourseListEntitys = new ArrayList<>();
                                }
                                // Entries sharing a textbook id overwrite one another, so the last
                                // course name listed for that id wins.
                                for (AllSubject.SchoolCourseListEntity mSchoolCourseListEntity : mSchoolCourseListEntitys) {
                                    subjectMapAllNew.put(mSchoolCourseListEntity.getTextbookId(), mSchoolCourseListEntity.getCourseName());
                                }
                                initPopupWindowChildNew();
                            } catch (Exception e) {

                            }
                        } else {
                            mLoadFrameLayout.showEmptyView();
                        }
                    } else {
                        mLoadFrameLayout.showEmptyView();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    mListView.onRefreshComplete();
                    mLoadFrameLayout.showErrorView();
                }
            });
            hideProgressDialog();
        }
    }

    private void initPopupWindow() {
        popupView = getActivity().getLayoutInflater().inflate(R.layout.popup_subject, null);
        radioGroup = (RadioGroup) popupView.findViewById(R.id.radioGroup);

        // 默认取科目列表的第一个科目。
        String studentSubjectName = "";
        // The preselected subject is the saved record's subject name, unless it equals the
        // placeholder choose_subject_txt string. Otherwise it is whichever key the HashMap
        // iterates first, which need not be the server's first entry. A database failure is
        // printed and leaves the name empty.
        try {
            ChapterRecordDao chapterRecordDao = WorkDBManager.newSession().getChapterRecordDao();
            QueryBuilder<ChapterRecord> queryBuilder = chapterRecordDao.queryBuilder();
            queryBuilder.where(ChapterRecordDao.Properties.UserId.eq(userId));
            mOldStudentWork = queryBuilder.unique();
            if (mOldStudentWork != null && !mOldStudentWork.getSubjectname().equals(getString(R.string.choose_subject_txt))) {
                studentSubjectName = mOldStudentWork.getSubjectname();
            } else if (subjectMap != null && subjectMap.size() > 0) {
                Set<Integer> integers = subjectMap.keySet();
                for (int id : integers) {
                    studentSubjectName = subjectMap.get(id);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (subjectMap != null) {
            Set<Integer> integers = subjectMap.keySet();
            for (int i : integers) {
                View inflate = getActivity().getLayoutInflater().inflate(R.layout.popup_subject_item, null);
                RadioButton radioButton = (RadioButton) inflate.findViewById(R.id.subject_item);
                radioButton.setText(subjectMap.get(i));
                // Each button's view id is the subject id, because RadioGroup reports the checked
                // view's id and the listener passes it straight on as the subject key.
                radioButton.setId(i);

                // The matching subject is checked before the group listener is attached, so this
                // preselection builds the child popup directly and does not go through
                // onCheckedChanged.
                if (!"".equals(studentSubjectName) && subjectMap.get(i).equals(studentSubjectName)) {
                    radioButton.setChecked(true);
                    initPopupWindowChild(i);
                }

                radioGroup.addView(inflate);
            }
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int mId) {
                // Picking a subject closes this popup and rebuilds the child popup for that
                // subject id.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                initPopupWindowChild(mId);
            }
        });

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background drawable, together with focusable and outside-touchable, is what
        // lets the PopupWindow close on outside touches and Back.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), (Bitmap) null));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }


    /**
     * Each call inflates a fresh view, group and PopupWindow and replaces the fields, so onClick
     * shows the most recently built child popup.
     */
    private void initPopupWindowChild(final int mId) {
        popupViewChild = getActivity().getLayoutInflater().inflate(R.layout.popup_subject, null);
        radioGroupChild = (RadioGroup) popupViewChild.findViewById(R.id.radioGroup);

        boolean isFirst = true;
        if (subjectMapAll.get(mId).keySet() != null) {
            Set<Integer> integers = subjectMapAll.get(mId).keySet();
            for (int id : integers) {
                View inflate = getActivity().getLayoutInflater().inflate(R.layout.popup_subject_item, null);
                RadioButton radioButton = (RadioButton) inflate.findViewById(R.id.subject_item);
                radioButton.setText(subjectMapAll.get(mId).get(id));
                radioButton.setId(id);

                String studentSubjectName = subjectMapAll.get(mId).get(id); // 区分科目后，默认选中第一个科目。
                subjectName = subjectMap.get(mId);

                // Selection rule: on the first pass the first iterated entry is chosen, and a
                // later entry matching the saved record's textbook is chosen again. For example,
                // with entries A then B and B saved, loadCatalog runs for A and then for B, textId
                // ends as B, and loadCatalog's stale-response check drops A's catalog.
                if (isFirstload && mOldStudentWork != null && subjectMapAll.get(mId).get(id).equals(mOldStudentWork.getSpecificsubject())) {
                    specific_subject.setText(mOldStudentWork.getSpecificsubject());
                    radioButton.setChecked(true);
                    textId = id;
                    loadCatalog();
                    // Changing textbook empties the rows at once; new rows arrive only after the
                    // catalog loads and a node is clicked.
                    allWorkList.clear();
                    allWorkAdapter.setSubjectName(subjectName);
                    allWorkAdapter.notifyDataSetChanged();
                    isFirst = false;
                } else if (isFirst) {
                    specific_subject.setText(studentSubjectName);
                    radioButton.setChecked(true);
                    textId = id;
                    loadCatalog();
                    allWorkList.clear();
                    allWorkAdapter.setSubjectName(subjectName);
                    allWorkAdapter.notifyDataSetChanged();
                    isFirst = false;
                }

                radioGroupChild.addView(inflate);
            }

            // The listener is attached after the loop, so the programmatic checks above do not
            // fire it. Only a user pick reaches it, and that pick also turns off isFirstload.
            radioGroupChild.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    // subjectName is not reassigned here; it keeps the parent subject's name set
                    // when the popup was built.
                    specific_subject.setText(subjectMapAll.get(mId).get(id));
                    if (popupWindowChild.isShowing()) {
                        popupWindowChild.dismiss();
                    }
                    textId = id;
                    loadCatalog();
                    allWorkList.clear();
                    allWorkAdapter.setSubjectName(subjectName);
                    allWorkAdapter.notifyDataSetChanged();

                    isFirstload = false;
                }
            });

            popupWindowChild = new PopupWindow(popupViewChild, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindowChild.setFocusable(true);
            popupWindowChild.setOutsideTouchable(true);
            popupWindowChild.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), (Bitmap) null));
            popupWindowChild.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Resets the arrow that onClick switched to the up icon.
                    iv_subject_down.setImageResource(R.drawable.ic_subject_down);
                }
            });
        }
    }

    private void initPopupWindowChildNew() {
        popupViewChild = getActivity().getLayoutInflater().inflate(R.layout.popup_subject, null);
        radioGroupChild = (RadioGroup) popupViewChild.findViewById(R.id.radioGroup);
        boolean isFirst = true;
        if (subjectMapAllNew.keySet() != null) {
            Set<Integer> integers = subjectMapAllNew.keySet();
            for (int id : integers) {
                View inflate = getActivity().getLayoutInflater().inflate(R.layout.popup_subject_item, null);
                RadioButton radioButton = (RadioButton) inflate.findViewById(R.id.subject_item);
                radioButton.setText(subjectMapAllNew.get(id));
                radioButton.setId(id);
                String studentSubjectName = subjectMapAllNew.get(id);
                // subjectName follows each iterated entry, so the branch below hands the adapter
                // the name of the entry being selected. After the loop it holds the last entry's
                // name until the user picks one.
                subjectName = subjectMapAllNew.get(id);

                // This uses the same two-step rule as initPopupWindowChild: the first entry is
                // picked, and then a later entry matching the saved textbook overrides it. The
                // catalog request for the earlier pick is discarded by loadCatalog.
                if (isFirstload && mOldStudentWork != null && subjectMapAllNew.get(id).equals(mOldStudentWork.getSpecificsubject())) {
                    specific_subject.setText(mOldStudentWork.getSpecificsubject());
                    radioButton.setChecked(true);
                    textId = id;
                    loadCatalog();
                    allWorkList.clear();
                    allWorkAdapter.setSubjectName(subjectName);
                    allWorkAdapter.notifyDataSetChanged();
                    isFirst = false;
                } else if (isFirst) {
                    specific_subject.setText(studentSubjectName);
                    radioButton.setChecked(true);
                    textId = id;
                    loadCatalog();
                    allWorkList.clear();
                    allWorkAdapter.setSubjectName(subjectName);
                    allWorkAdapter.notifyDataSetChanged();
                    isFirst = false;
                }
                radioGroupChild.addView(inflate);
            }
            radioGroupChild.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {
                    // Unlike the per-subject popup, the shown text and the adapter's subject name
                    // both come from the picked textbook.
                    specific_subject.setText(subjectMapAllNew.get(id));
                    subjectName = subjectMapAllNew.get(id);
                    if (popupWindowChild.isShowing()) {
                        popupWindowChild.dismiss();
                    }
                    textId = id;
                    loadCatalog();
                    allWorkList.clear();
                    allWorkAdapter.setSubjectName(subjectName);
                    allWorkAdapter.notifyDataSetChanged();
                    isFirstload = false;
                }
            });
            popupWindowChild = new PopupWindow(popupViewChild, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindowChild.setFocusable(true);
            popupWindowChild.setOutsideTouchable(true);
            popupWindowChild.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), (Bitmap) null));
            popupWindowChild.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_subject_down.setImageResource(R.drawable.ic_subject_down);
                }
            });
        }
    }

    private void loadCatalog() {
        // The old tree elements are cleared before the request so the tree no longer holds the
        // previous textbook's nodes while the new catalog is fetched.
        if (mTreeEles != null) {
            mTreeEles.clear();
        }
        // textId is captured because selection can call this twice in a row. A response whose
        // textbook is no longer current returns early instead of rebuilding the tree.
        final int requestedTextId = textId;
        HomeWorkApi.build().queryCatalogByTextId("" + textId, new ApiListener<CatalogListInfoEntity>(getActivity()) {
            @Override
            public void onSuccess(CatalogListInfoEntity result) {
                if (requestedTextId != textId) {
                    return;
                }
                // Connectivity is checked again when the response arrives; if it is lost, a toast
                // shows and the tree is left as it is.
                if (NetUtils.isNetworkAvailable(getActivity())) {
                    mTreeEles = TreeElementParser.getTreeElements(result.getData());
                    initTreeView();
                } else {
                    ToastUtils.show(getActivity(), getResources().getString(R.string.net_unconnect));
                }


            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
            }
        });
    }

    private void initTreeView() {
        // Clicks on tree nodes are routed to doClickItem, which picks the catalog and loads its
        // first page.
        mTreeView.setItemClickCallBack(new TreeView.ItemClickListener() {
            @Override
            public void onItemClickListener(int position, String itemId, String itemName) {
                doClickItem(itemId, itemName);
            }
        });
        // With current elements held, the tree is initialised with them and the current catalogId
        // as well; otherwise only the parsed elements are passed.
        if (mCurrentEles != null) {
            mTreeView.initData(getActivity(), mTreeEles, mCurrentEles, catalogId);
        } else {
            mTreeView.initData(getActivity(), mTreeEles);
        }
    }

    private void doClickItem(String catalogString, String catalogNameString) {
        // Only the first click after creation restores the saved node, and only when its grouppos
        // is non-null and at least 0. For example, with 42 saved, a first click on node "17" still
        // selects "42", while later clicks use the clicked id.
        if (isFirstLoadCategory && mOldStudentWork != null && mOldStudentWork.getGrouppos() != null && mOldStudentWork.getGrouppos() >= 0) {
            catalogId = "" + mOldStudentWork.getGrouppos();
        } else {
            catalogId = catalogString;
        }
        isFirstLoadCategory = false;
        mTreeView.setSelectedId(catalogId);
        // This always loads page 1 of the chosen node.
        loadAllWork(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("all_exec");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("all_exec");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The saved row holds the user id, the shown textbook name and, when catalogId is a
            // number, the catalog node. Reading it back happens in initPopupWindow.
            ChapterRecord cRecord = new ChapterRecord();
            cRecord.setUserId(userId);
            cRecord.setSpecificsubject(specific_subject.getText().toString().trim());

            // An empty catalogId or the text "null" skips grouppos. Any other non-numeric value
            // makes parseInt throw, which the catch prints, and nothing is saved.
            if (!TextUtils.isEmpty(catalogId) && !catalogId.equalsIgnoreCase("null")) {
                cRecord.setGrouppos(Integer.parseInt(catalogId));
            }
            ChapterRecordDao chapterRecordDao = WorkDBManager.newSession().getChapterRecordDao();

            boolean isExisted = false;
            // A count query on the user id decides between update and insert, so each user keeps a
            // single saved selection.
            if (chapterRecordDao.queryBuilder().where(ChapterRecordDao.Properties.UserId.eq(userId)).buildCount().count() > 0) {
                isExisted = true;
            }
            if (isExisted) {
                chapterRecordDao.update(cRecord);
            } else {
                chapterRecordDao.insert(cRecord);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    View.OnClickListener onClickRetry = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A view with no tag counts as -1 and reaches the default branch, which reloads page
            // 1. Tags 1, 2 and 5 do nothing, while 3 and 4 switch the host activity's pager to its
            // first tab.
            int tag = view.getTag() != null ? (int) view.getTag() : -1;
            switch (tag) {
                case 1:
                case 2:
                case 5:
                    break;
                case 3:
                    // Each tab branch casts the host to a specific main activity and runs only
                    // while the fragment is attached.
                    if (getActivity() != null) {
                        ((MainStudentActivity) getActivity()).viewPager.setCurrentItem(0);
                        ((MainStudentActivity) getActivity()).initTabButton(0);
                    }
                    break;
                case 4:
                    if (getActivity() != null) {
                        ((MainTeacherActivity) getActivity()).viewPager.setCurrentItem(0);
                        ((MainTeacherActivity) getActivity()).initTabButton(0);
                    }
                    break;
                default:
                    loadFirstPage();
                    break;
            }
        }
    };

    private void loadAllWork(final int page) {
        boolean isFirstPage = true;
        if (!NetUtils.isNetworkAvailable(getContext())) {
            // Offline, the network view shows with onClickRetry as its retry handler, and no
            // request or paging state changes.
            mLoadFrameLayout.showNetWorkView(onClickRetry);
        } else {
            if (page != 1) {
                isFirstPage = false;
            }
            if (isFirstPage) {
                // Only a first-page load replaces the list area with the loading view; a next-page
                // load keeps the current rows visible.
                mLoadFrameLayout.showLoadingView();
            }
            termYearId = Remember.getString("termyearId", "");
            userId = Remember.getString("userId", "");
            final boolean isRefreshFromTop = isFirstPage;
            // Results are requested ten at a time for the current textbook, term year and catalog
            // node.
            HomeWorkApi.build().queryStudentAllWorkList("" + textId, "" + termYearId, "" + catalogId, "" + page, "10", new ApiListener<HttpHeadEntity<AllWorkEntity>>(getActivity()) {
                @Override
                public void onSuccess(HttpHeadEntity<AllWorkEntity> allWork) {
                    // Success here is compared case-insensitively, unlike the subject query.
                    boolean isSuccess = "SUCCESS".equalsIgnoreCase(allWork.getResultMessage());
                    mListView.onRefreshComplete();
                    if (isSuccess) {
                        mLoadFrameLayout.showContentView();
                        // A success without data or items leaves the rows and pageIndex unchanged,
                        // although the content view is already shown.
                        if (allWork.getData() != null && allWork.getData().getItems() != null) {
                            List<AllWorkEntity.ItemsEntity> works = allWork.getData().getItems();
                            // Page 1 replaces the rows, while any other page appends to them.
                            if (isRefreshFromTop) {
                                allWorkList.clear();
                                hideProgressDialog();
                            }
                            // pageIndex moves only here, so a failed next-page load asks for the
                            // same page again on the next pull-up.
                            pageIndex = page;
                            ArrayList<AllWorkEntity.ItemsEntity> temp = new ArrayList<>();
                            if (works != null) {
                                for (int index = 0; index < works.size(); index++) {
                                    String homeworkType = works.get(index).getHomeworkType();
                                    // For example, a page of 10 items with 3 of homeworkType "2"
                                    // appends 7 rows, sets pageIndex, and the next pull-up asks
                                    // for the following page.
                                    if (!"2".equals(homeworkType)) { // 排除作业类型为2的
                                        temp.add(works.get(index));
                                    }
                                }
                            }
                            allWorkList.addAll(temp);
                            allWorkAdapter.notifyDataSetChanged();
                            // The empty view shows only when no rows remain in total, not when a
                            // later page brings nothing new.
                            if (allWorkList.size() == 0) {
                                mLoadFrameLayout.showEmptyView();
                            }
                        }
                    } else {
                        com.talletia.homework.utils.ToastUtils.showSadImageString(getActivity(), allWork.getResultMessage());
                        hideProgressDialog();
                        // A failure on a later page keeps the rows already shown and only shows
                        // the toast.
                        if (isRefreshFromTop) {
                            mLoadFrameLayout.showErrorView();
                        }
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    mListView.onRefreshComplete();
                    mLoadFrameLayout.showErrorView();
                    // Every error ends the refresh and shows the error view, but the base
                    // listener's error handling is skipped for a ServerError.
                    if (!(error instanceof ServerError)) {
                        super.onError(error);
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subject_layout:
                // The drop-down exists only after a textbook list has been built; until then, taps
                // on the subject bar do nothing.
                if (popupWindowChild != null) {
                    if (!popupWindowChild.isShowing()) {
                        popupWindowChild.showAsDropDown(subject_layout);
                        iv_subject_down.setImageResource(R.drawable.ic_subject_up);
                    }
                }
                break;
            default:
                break;
        }
    }


    private void loadNextPage() {
        // For example, after pages 1 and 2 have loaded, this asks for page 3.
        loadAllWork(pageIndex + 1);
    }

    protected void loadFirstPage() {
        // pageIndex is set to 1 only when this page arrives, so a pull-up after a failed refresh
        // asks for the page after those already shown.
        loadAllWork(1);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView must be non-null because the visibility hint can arrive before the view exists.
        // onActivityCreated repeats this check once the view is ready.
        if (isVisibleToUser && subjectMap.isEmpty() && getView() != null) {
            showDialogLoading();
            loadSubject();
        }
    }

    @Subscribe(sticky = true)// 接收粘性事件
    public void onEvent(String str) {
        // Because the subscription is sticky, a "PendWorkRefresh" string posted before
        // registration is also delivered, and any other string is ignored.
        if (str != null && "PendWorkRefresh".equals(str)) {
            // 刷新事件
            loadFirstPage();
        }
    }

}
