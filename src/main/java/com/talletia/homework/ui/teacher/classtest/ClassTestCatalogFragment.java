/*
 * Shows a textbook picker above a tree of class-test catalog entries and reports the entry the
 * user taps. Mode 1 (initTextBookList or initTextBookList4, then initData or reinitData) fetches
 * textbooks by grade and course. Mode 2 (initTextBookList2, 3 or 5) takes the list from the caller
 * and renders it at once. initTextBookView settles the current textbook and subject,
 * getCatalogList queries that textbook's catalog for the comma-joined class ids, and initTreeView
 * fills the TreeView. A tapped node goes to the listener, while a popup textbook pick posts a
 * sticky SendTextIdUpdateClassEvent.
 */
package com.talletia.homework.ui.teacher.classtest;

import android.graphics.drawable.ColorDrawable;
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.api.RequestManager;
import com.talletia.assignwork.adapter.ChooseTextbookSpinnerAdapter;
import com.talletia.assignwork.entity.TextBookEntity;
import com.talletia.assignwork.ui.view.TreeElement;
import com.talletia.assignwork.ui.view.TreeElementParser;
import com.talletia.assignwork.ui.view.TreeView;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.ClassTestCatalogListInfoEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.entity.TextBelongInfo;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.GetTextBookEntity;
import com.talletia.iteacherwork.api.entity.GetTextBookListSendEntity;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课时列表
 */
public class ClassTestCatalogFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Receives the tapped catalog id and name plus the textbook id, textbook name and subject id
     * read from the fragment's fields at tap time.
     */
    public interface TreeItemClickListner {
        void onItemClickListener(String catalogId, String catalogName, String textId, String textName, String subjectId);
    }

    private TreeItemClickListner mClickListner;
    private PopupWindow popupWindow;
    private List<TextBookEntity> mTextList;
    private TreeView mTreeView;    //课程列表
    private List<TreeElement> mTreeEles; //树节点数据
    private TextView mTextView;
    private LinearLayout subject_layout;
    private String mConsumerString;
    private ArrayList<TreeElement> mCurrentEles;
    private HashMap<String, TextBelongInfo> mTextInfoMap;
    /**
     * Set true only after a textbook fetch succeeds with the network available; initData skips
     * fetching while it is true, and resetInit or any failed fetch clears it.
     */
    private boolean mbInit = false;
    /**
     * mTextidString is the current textbook id; GetTextBookList refuses to fetch while it is
     * empty.
     */
    private String mSubjectIdString, mTextidString;
    /**
     * Comma-separated ids of the chosen classes; the catalog query runs only when this is
     * non-empty.
     */
    private String mClassIdString;
    private String mCoursesString;
    private String mGrageString;
    private ImageView iv_subject_down;
    private String mCatalogString;
    private String mCatalogNameString;
    private String mTextNameString;
    /**
     * Source mode: 1 means GetTextBookList fetches the textbooks, 2 means the caller supplied
     * them; initData and reinitData act only in mode 1.
     */
    private int mitype;
    private Boolean mbRestore = false;
    /**
     * True after initTextBookList or initTextBookList4; the first popup pick then keeps
     * mCatalogString, and later picks clear it.
     */
    private Boolean mbGivenText = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cataloglist, null);
        mTreeView = (TreeView) view.findViewById(R.id.tree_view);
        mTextView = (TextView) view.findViewById(R.id.text_subject);

        subject_layout = (LinearLayout) view.findViewById(R.id.subject_layout);
        iv_subject_down = (ImageView) view.findViewById(R.id.iv_subject_down);
        mConsumerString = Remember.getString("token", "");
        if (mitype == 1) {
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private HashMap<Integer, HashMap<Integer, String>> subjectMap = new HashMap<>();

    /**
     * Fetches at most once until mbInit is cleared by resetInit or a failure.
     */
    public void initData() {
        if (!mbInit&&mitype == 1) {
            GetTextBookList();
        }
    }

    /**
     * Ignores mbInit, so it fetches again each time it is called in mode 1.
     */
    public void reinitData() {
        if (mitype == 1) {
            GetTextBookList();
        }
    }

    public void resetInit() {
        mbInit = false;
    }

    /**
     * Starts mode 1 with an empty list for GetTextBookList to fill; nothing is requested until
     * initData or reinitData runs.
     */
    public void initTextBookList(ArrayList<TreeElement> currentEles, String sGradeid, String sCourseId, String sTextId, String sCatalogString) {
        mCurrentEles = currentEles;
        mGrageString = sGradeid;
        mCoursesString = sCourseId;
        mTextidString = sTextId;
        mCatalogString = sCatalogString;
        mTextList = new ArrayList<>();
        mitype = 1;
        mbRestore = true;
        mbGivenText = true;
    }

    /**
     * An empty list is ignored; otherwise its first entry becomes the current textbook.
     */
    public void initTextBookList2(List<TextBookEntity> listData, String sCatalogString, String sCataName) {
        if (listData.size() != 0) {
            mTextList = listData;
            mTextidString = listData.get(0).getTextId();
            mTextNameString = listData.get(0).getTextName();
            mCatalogString = sCatalogString;
            mCatalogNameString = sCataName;
            mitype = 2;
            initTextBookView();
        }
    }

    public void initTextBookList3(List<TextBookEntity> listData, ArrayList<TreeElement> currentEles, String sCatalogString, String sCataName) {
        if (listData.size() != 0) {
            mTextList = listData;
            mCurrentEles = currentEles;
            mTextidString = listData.get(0).getTextId();
            mTextNameString = listData.get(0).getTextName();
            mCatalogString = sCatalogString;
            mCatalogNameString = sCataName;
            mitype = 2;
            mbRestore = true;
            initTextBookView();
        }
    }

    /**
     * Like initTextBookList but leaves mTextList as it is, so a list must already exist before
     * GetTextBookList clears and refills it.
     */
    public void initTextBookList4(String sGradeid, String sCourseId, String sTextId, String sCatalogString) {
        mGrageString = sGradeid;
        mCoursesString = sCourseId;
        mTextidString = sTextId;
        mCatalogString = sCatalogString;
        mitype = 1;
        mbRestore = true;
        mbGivenText = true;
    }

    /**
     * Stays true until the tree selects a non-empty remembered catalog; until then
     * initTextBookList5 may restore the previous textbook and each catalog response records
     * mCatalogString for selection.
     */
    private boolean isFirstLoad = true;
    private String lastCatalogId;

    public void initTextBookList5(List<TextBookEntity> listData, List<AddHomeworkClassSendEntity> mChooseClassArray,
                                  String sCatalogString, String sCataName, String lastTextId, String lastTextName,
                                  String sCoursesId) {
        if (listData.size() != 0) {
            // Assigned before the lookup below so getTextBookEntityByTextId searches the new list.
            mTextList = listData;
            // The previous textbook is used only on the first load, only when both its id and
            // name are present and it is still in the list. Otherwise the first entry becomes current.
            if (!TextUtils.isEmpty(lastTextId) && !TextUtils.isEmpty(lastTextName) && isFirstLoad
                    && getTextBookEntityByTextId(lastTextId) != null) {
                mTextidString = lastTextId;
                mTextNameString = lastTextName;
            } else {
                mTextidString = listData.get(0).getTextId();
                mTextNameString = listData.get(0).getTextName();
            }

            mCatalogString = sCatalogString;
            mCatalogNameString = sCataName;
            // Provisional; initTextBookView replaces it with the subject of the settled textbook.
            mSubjectIdString = listData.get(0).getSubjectId();
            mCoursesString = sCoursesId;
            mitype = 2;
            // Class ids are joined with commas, e.g. classes 12 and 34 give "12,34"; an empty
            // selection leaves the string empty and stops the catalog query.
            mClassIdString = "";
            for (AddHomeworkClassSendEntity mClassInfo : mChooseClassArray) {
                if (mClassIdString.length() > 0) {
                    mClassIdString = mClassIdString + "," + mClassInfo.getClassId();
                } else {
                    mClassIdString = mClassInfo.getClassId();
                }
            }
            initTextBookView();
        }
    }

    /**
     * 获取当前显示的课程列表
     */
    public ArrayList<TreeElement> getTreeShowList() {
        return mTreeView.getCurrentElements();
    }

    //获取用户教材列表
    private void GetTextBookList() {
        //添加loading
        if (TextUtils.isEmpty(mTextidString)) {
            // Without a known textbook id the user is only asked to pick one and no request is
            // sent.
            Toast.makeText(getActivity(), R.string.please_select_jc, Toast.LENGTH_SHORT).show();
        } else {
            // The request carries only course and grade; the current textbook id is used
            // afterwards to pick from the result.
            showLoadingDialog(getString(R.string.loading_info));
            GetTextBookListSendEntity getTextBookListSendEntity = new GetTextBookListSendEntity();
            getTextBookListSendEntity.setCourseId(mCoursesString);
            getTextBookListSendEntity.setGradeId(mGrageString);

            HomeWorkApi.build().getTextBookList(getTextBookListSendEntity, new ApiListener<GetTextBookEntity>(getActivity()) {
                @Override
                public void onSuccess(GetTextBookEntity result) {
                    dismissLoadingDailog();
                    // If the network is off by the time the response arrives, the result is
                    // dropped and mbInit stays false so initData can try again.
                    if (NetUtils.isNetworkAvailable(getActivity())) {
                        // The response replaces the whole list, mapping each entry's course id to
                        // the subject id.
                        mTextList.clear();
                        List<GetTextBookEntity.DataBean> dataList = result.getData();
                        for (GetTextBookEntity.DataBean dataBean : dataList) {
                            TextBookEntity textBookEntity = new TextBookEntity();
                            textBookEntity.setStageId(dataBean.getStage());
                            textBookEntity.setSubjectId(dataBean.getCourseId());
                            textBookEntity.setTextName(dataBean.getTextName());
                            textBookEntity.setTextId(dataBean.getTextId());
                            mTextList.add(textBookEntity);
                        }
                        initTextBookView();
                        mbInit = true;
                    } else {
                        ToastUtils.show(getActivity(), getResources().getString(R.string.net_unconnect));
                        mbInit = false;
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    mbInit = false;
                    dismissLoadingDailog();
                    // Only a DataError with this code gets a message here, beyond what
                    // super.onError does.
                    if (error != null && error instanceof DataError) {
                        if (((DataError) error).getErrorCode().equals("008899")) {
                            String erroString = getString(R.string.user_login_invalid);
                            ToastImageUtils.show(getActivity(), erroString);
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取树形课程列表
     */
    private void getCatalogList() {
        // Clears old tree data before querying; the TreeView itself is reloaded only when a
        // response arrives.
        if (mTreeEles != null) {
            mTreeEles.clear();
        }
        getCatalogListByTextIdAndClassId();
    }

    /**
     * 按教材和班级查询课程目录
     */
    private void getCatalogListByTextIdAndClassId() {
        // Nothing happens unless both a textbook id and at least one class id are set.
        if (!TextUtils.isEmpty(mTextidString) && !TextUtils.isEmpty(mClassIdString)) {
            HomeWorkApi.build().queryCatalogInClass(mTextidString, mClassIdString,
                    new ApiListener<ClassTestCatalogListInfoEntity>(getActivity()) {
                        @Override
                        public void onSuccess(ClassTestCatalogListInfoEntity result) {
                            dismissLoadingDailog();
                            if (NetUtils.isNetworkAvailable(getActivity())) {
                                mTreeEles = TreeElementParser.getTreeElementsByClassTest(result.getDATA());
                                // On the first load the catalog id handed in by the caller is kept
                                // so initTreeView can select it.
                                if (isFirstLoad) {
                                    lastCatalogId = mCatalogString;
                                }
                                initTreeView();
                            } else {
                                ToastUtils.show(getActivity(), getResources().getString(R.string.net_unconnect));
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            super.onError(error);
                            dismissLoadingDailog();
                            if (error != null && error instanceof DataError) {
                                if (((DataError) error).getErrorCode().equals("008899")) {
                                    String erroString = getString(R.string.user_login_invalid);
                                    ToastImageUtils.show(getActivity(), erroString);
                                } else {
                                    // Other DataError codes get a generic message; errors of other
                                    // types get none here.
                                    String erroString = getResources().getString(R.string.unconnect_message1);
                                    ToastImageUtils.show(getActivity(), erroString);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 初始化树形目录，使用TreeView加载
     */
    private void initTreeView() {
        // The click callback is set again on every load, before the new elements are handed to the
        // tree.
        mTreeView.setItemClickCallBack(new TreeView.ItemClickListener() {

            @Override
            public void onItemClickListener(int position, String ItemId, String ItemName) {
                doClickItem(ItemId, ItemName);
            }
        });
        mTreeView.initData(getActivity(), mTreeEles);
        // Restores the remembered selection once; isFirstLoad clears only when there was an id to
        // select.
        if (isFirstLoad && !TextUtils.isEmpty(lastCatalogId)) {
            mTreeView.setSelectedId(lastCatalogId);
            isFirstLoad = false;
        }
    }

    /**
     * 初始化教材选择框，text_subject,选择教材
     */
    private void initTextBookView() {
        // With one textbook, a known id and name are kept, else entry 0 is taken; the arrow is
        // hidden and no click listener is set, so the popup cannot open.
        if (mTextList.size() == 1) {
            if (!TextUtils.isEmpty(mTextNameString) && !TextUtils.isEmpty(mTextidString)) {
                mTextView.setText(mTextNameString);
            } else {
                mTextidString = mTextList.get(0).getTextId();
                mTextNameString = mTextList.get(0).getTextName();
                mTextView.setText(mTextNameString);
            }
            mSubjectIdString = mTextList.get(0).getSubjectId();
            iv_subject_down.setVisibility(View.INVISIBLE);
            getCatalogList();
        } else if (mTextList.size() > 1) {
            iv_subject_down.setVisibility(View.VISIBLE);
            subject_layout.setOnClickListener(this);
            // For the entry whose id matches mTextidString (ignoring case), the inner loop leaves
            // ipositon at the last index of sList2, its own index when it was added; e.g. entries
            // a, b, c with current id b give 1. Entries missing a name or id are left out.
            int index = 0;
            int ipositon = 0;
            List<String> sList = new ArrayList<>();
            List<String> sList2 = new ArrayList<>();
            for (TextBookEntity item : mTextList) {
                if (!TextUtils.isEmpty(item.getTextName()) && !TextUtils.isEmpty(item.getTextId())) {
                    sList.add(item.getTextName());
                    sList2.add(item.getTextId());
                }
                for (int i = 0; i < sList2.size(); i++) {
                    if (item.getTextId() != null && item.getTextId().equalsIgnoreCase(mTextidString))
                        ipositon = i;
                }
                index++;
            }
            // When the current name or id is missing, the entry at ipositon (0 if none matched)
            // becomes current.
            if (!TextUtils.isEmpty(mTextNameString) && !TextUtils.isEmpty(mTextidString)) {
                mTextView.setText(mTextNameString);
            } else {
                String nameString = sList.get(ipositon);
                mTextidString = getTextStringByName(nameString);
                mTextNameString = nameString;
                mTextView.setText(nameString);
            }
            TextBookEntity currentText = getTextBookEntityByTextId(mTextidString);
            if (currentText != null) {
                mSubjectIdString = currentText.getSubjectId();
            }
            getCatalogList();
        } else {
            // An empty list shows a message and closes the loading dialog without querying
            // catalogs.
            ToastImageUtils.show(getActivity(), "No data");
            dismissLoadingDailog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subject_layout:
                showPopWindow();
                break;

            default:
                break;
        }
    }

    public void setItemClickListner(TreeItemClickListner tClickListner) {
        mClickListner = tClickListner;
    }

    /**
     * Stores the tapped catalog, reports it with the current textbook and subject, then highlights
     * that node.
     */
    private void doClickItem(String catalogString, String catalogNameString) {
        mCatalogString = catalogString;
        mCatalogNameString = catalogNameString;
        if (mClickListner != null) {
            mClickListner.onItemClickListener(mCatalogString, catalogNameString, mTextidString, mTextNameString, mSubjectIdString);
        }
        mTreeView.setSelectedId(catalogString);
    }

    //根据书籍的Name，返回TextId
    private String getTextStringByName(String nameString) {
        // Returns the id of the entry with this name, or an empty string when none matches.
        for (TextBookEntity item : mTextList) {
            if (nameString == item.getTextName()) {
                return String.valueOf(item.getTextId());
            }
        }
        return "";
    }

    /**
     * Matches ids ignoring case and returns null when absent; the argument must be non-null
     * because equalsIgnoreCase is called on it.
     */
    public TextBookEntity getTextBookEntityByTextId(String textidString) {
        for (TextBookEntity item : mTextList) {
            if (textidString.equalsIgnoreCase(item.getTextId())) {
                return item;
            }
        }
        return null;
    }

    private void showPopWindow() {
        // Computes the highlighted row the same way as initTextBookView, so the popup opens with
        // the current textbook marked.
        int ipositon = 0;
        List<String> sList = new ArrayList<>();
        List<String> sList2 = new ArrayList<>();
        for (TextBookEntity item : mTextList) {
            if (!TextUtils.isEmpty(item.getTextName()) && !TextUtils.isEmpty(item.getTextId())) {
                sList.add(item.getTextName());
                sList2.add(item.getTextId());
            }
            for (int i = 0; i < sList2.size(); i++) {
                if (item.getTextId() != null && item.getTextId().equalsIgnoreCase(mTextidString))
                    ipositon = i;
            }
        }
        // Closes any popup still open so only one exists at a time.
        if (null != popupWindow) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        // Integer arithmetic gives 2/7 of the display width, e.g. 1080 px wide yields 308 px.
        final int containerWidth = (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 2 / 7);

        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_choose_textbook_spinner, null);
        popupWindow = new PopupWindow(contentView, containerWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Transparent background; outside-touch dismissal of a PopupWindow relies on a background
        // being set.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // The arrow points up while the popup is open; the dismiss listener below turns it back
        // down.
        iv_subject_down.setImageResource(R.drawable.ic_subject_up);

        ChooseTextbookSpinnerAdapter bankSpinnerAdapter = new ChooseTextbookSpinnerAdapter(getContext(),
                R.layout.layout_choose_textbook_item,
                sList,
                ipositon);
        ListView mListView = (ListView) contentView.findViewById(R.id.lv_spinner);
        mListView.setAdapter(bankSpinnerAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String nameString = sList.get(position);
                mTextidString = getTextStringByName(nameString);
                mTextNameString = nameString;
                mSubjectIdString = getTextBookEntityByTextId(mTextidString).getSubjectId();
                mTextView.setText(nameString);
                // After a handed-in textbook, the first pick keeps the given catalog; any later
                // pick clears it so no stale catalog is reported.
                if(mbGivenText){
                    mbGivenText = false;
                } else {
                    mCatalogString = "";
                }
                // The tree is not reloaded here; the new id goes out as a sticky event, which a
                // subscriber registered later still receives.
                EventBus.getDefault().postSticky(new SendTextIdUpdateClassEvent(mTextidString));
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(subject_layout);
        // 窗口关闭时恢复下拉箭头
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetSpinnerStatus();
            }
        });
    }

    private void resetSpinnerStatus() {
        iv_subject_down.setImageResource(R.drawable.ic_subject_down);
    }

    //在切换班级后重新更新内容
    public void updateCatalog(List<AddHomeworkClassSendEntity> mChooseClassArray) {
        // Rebuilds the comma-joined class ids, then reloads the catalog for the current textbook.
        mClassIdString = "";
        for (AddHomeworkClassSendEntity mClassInfo : mChooseClassArray) {
            if (mClassIdString.length() > 0) {
                mClassIdString = mClassIdString + "," + mClassInfo.getClassId();
            } else {
                mClassIdString = mClassInfo.getClassId();
            }
        }
        mTextView.setText(mTextNameString);
        getCatalogList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests queued under these two tags once the view is gone, since both listeners
        // above update this fragment's views.
        RequestManager.cancelAll("API_GET_TEXTBOOKLIST");
        RequestManager.cancelAll("API_QUERY_CATALOG_IN_CLASS");
    }

    /**
     * Event carrying the textbook id just picked in the popup.
     */
    public static class SendTextIdUpdateClassEvent {
        private String newTextId;

        public SendTextIdUpdateClassEvent(String newTextId) {
            this.newTextId = newTextId;
        }

        public String getNewTextId() {
            return newTextId;
        }
    }
}
