/*
 * Loads a user's textbooks, picks the current one, fetches its catalog tree and shows it in a
 * TreeView, reporting catalog clicks through TreeItemClickListner. The textbook list comes from a
 * request in onCreateView, or, when isMAinToThis is set, from the host through initTextBookList2.
 * Picking a textbook, from a single-entry list or from the drop-down popup, sets mTextidString and
 * calls getCatalogList, whose success path builds the tree. The flags mbInit, mbRestore,
 * mbGivenText and mbTextChoose are shared across these steps, so initGetTextAuxiliaryList and init
 * must run before the view is created.
 */
package com.talletia.assignwork.ui;

import android.graphics.Color;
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
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iteacherwork.api.entity.CatalogListInfoEntity;
import com.talletia.iteacherwork.api.entity.GetMyTextlistEntity;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SupplementaryTreeFragment extends BaseFragment implements View.OnClickListener {
    private List<TreeElement> mTreeEles = new ArrayList<TreeElement>();
    private String mCoursesString;
    private String mGrageString;
    private String mTextidString;
    private String mTextNameString;
    private String mCatalogString;
    private String mCatalogNameString;
    private String mConsumerString;// 用户token
    /**
     * Set true only after a textbook list or catalog tree loads successfully; initData fetches the
     * catalog only while it is false.
     */
    private boolean mbInit = false;// 标识列表是否初始化完成
    /**
     * While true and a saved element list exists, the next tree build restores that list and the
     * selected catalog; it is cleared after one use.
     */
    private Boolean mbRestore = true;// 树恢复
    /**
     * Lets the first textbook selection keep the catalog id passed in through
     * initGetTextAuxiliaryList instead of clearing it; cleared on that first selection.
     */
    private Boolean mbGivenText = false;// 是否传递教材
    private List<TextBookEntity> mTextList = new ArrayList<TextBookEntity>();
    /**
     * Raised on each catalog load and lowered after the first item click is reported, so listeners
     * can tell a click on a freshly loaded tree from later ones.
     */
    private boolean mbTextChoose = false;// 标志目录列表是否选了新教材
    private int mitype;
    private boolean isMAinToThis=false;
    private TreeItemClickListner mClickListner;
    private String mStageIdString;  //学段id
    private String mSubjectIdString;
    private String mSubjectNameString;
    private String mStageNameString; //学段名称
    /**
     * Tree elements handed in by the host, used only by the restoring initData call in
     * initTreeView.
     */
    private ArrayList<TreeElement> mCurrentEles;

    private TextView mTextView;
    private LinearLayout subject_layout;
    private ImageView iv_subject_down;
    private TreeView mTreeView;
    private PopupWindow popupWindow;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cataloglist, null);
        mTreeView = (TreeView) view.findViewById(R.id.tree_view);
        mTextView = (TextView) view.findViewById(R.id.text_subject);
        subject_layout = (LinearLayout) view.findViewById(R.id.subject_layout);
        iv_subject_down = (ImageView) view.findViewById(R.id.iv_subject_down);
        mConsumerString = Remember.getString("token", "");
        // 查询教材列表
        if(!isMAinToThis) {
            GetTextBookList();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * fragment 切换时间初始化操作
     */
    public void initData() {
        // Skips the request once a load has succeeded; resetInit clears the flag to force a reload
        // on the next call.
        if (!mbInit) {
            getCatalogList();
        }
    }

    public void reinitData() {
        getCatalogList();
    }

    public void resetInit() {
        mbInit = false;
    }

    /**
     * 传入教材及目录树
     * @param mTextidString
     * @param mCoursesString
     * @param mCataLogString
     * @param mGrageString
     * @param mTextNameString
     * @param mTreeElements
     */
    public void initGetTextAuxiliaryList(String mTextidString, String mCoursesString, String mCataLogString, String mGrageString, String mTextNameString, ArrayList<TreeElement> mTreeElements) {
        this.mTextidString = mTextidString;
        this.mCatalogString = mCataLogString;
        this.mCoursesString = mCoursesString;
        this.mGrageString = mGrageString;
        this.mTextNameString = mTextNameString;
        mCurrentEles=mTreeElements;
        // Both flags are raised here so the next tree build restores the passed elements and the
        // next textbook selection keeps mCatalogString.
        mbRestore = true;
        mbGivenText = true;
    }

    /**
     * 设置学段与学科
     * @param stageId
     * @param stageName
     * @param subjectId
     * @param subjectName
     */
    public void init(String stageId, String stageName, String subjectId, String subjectName, boolean isMAinToThis) {
        mStageIdString = stageId;
        mStageNameString = stageName;
        mSubjectIdString = subjectId;
        mSubjectNameString = subjectName;
        // Stored before view creation because onCreateView reads isMAinToThis to decide whether to
        // fetch the textbook list.
        this.isMAinToThis = isMAinToThis;
    }

    public ArrayList<TreeElement> getTreeShowList() {
        return mTreeView.getCurrentElements();
    }

    /**
     * 查询我的教材列表
     */
    private void GetTextBookList() {
        HomeWorkApi.build().getMyTextList(new ApiListener<GetMyTextlistEntity>(getActivity()) {
            @Override
            public void onSuccess(GetMyTextlistEntity result) {
                // Each result entry is mapped to a TextBookEntity; the numeric-looking text id is
                // turned into a string by concatenation so later lookups can compare strings.
                ArrayList<GetMyTextlistEntity.TextbookListBean> listEntities = (ArrayList<GetMyTextlistEntity.TextbookListBean>) result.getTextbookList();
                if ( listEntities!= null && listEntities.size() > 0) {
                    mTextList.clear();
                    for (GetMyTextlistEntity.TextbookListBean entity : listEntities) {
                        TextBookEntity textBookEntity = new TextBookEntity();
                        textBookEntity.setStageId(entity.getStage());
                        textBookEntity.setSubjectId(entity.getCourseId());
                        textBookEntity.setTextName(entity.getTextName());
                        textBookEntity.setTextId("" + entity.getTextId());
                        mTextList.add(textBookEntity);
                    }
                    initTextBookView();
                    mbInit = true;
                } else {
                    // A null or empty textbook list is handled like a failure: a no-network toast,
                    // and mbInit stays false so initData can try again.
                    ToastUtils.show(getActivity(), getResources().getString(R.string.net_unconnect));
                    mbInit = false;
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                mbInit = false;
                // Only DataError results are inspected; one specific error code shows the
                // login-invalid message, and any other error only resets mbInit.
                if (error != null && error instanceof DataError) {
                    if (((DataError) error).getErrorCode().equals("008899")) {
                        ToastImageUtils.show(getActivity(),getString(R.string.user_login_invalid));
                    }
                }
            }
        });
    }

    /**
     * 根据教材获取目录
     */
    private void getCatalogList() {
        // Clearing mTreeEles before the request means a failed load leaves an empty tree list
        // rather than the previous textbook's catalog.
        mbTextChoose = true;
        if (mTreeEles != null) {
            mTreeEles.clear();
        }
        String textBookIdString=mTextidString;
        // With no textbook chosen, only a prompt is shown and no request is made.
        if (TextUtils.isEmpty(textBookIdString)) {
            Toast.makeText(getActivity(), R.string.please_select_jc, Toast.LENGTH_SHORT).show();
        } else {
            HomeWorkApi.build().queryCatalogByTextId(textBookIdString, new ApiListener<CatalogListInfoEntity>(getActivity()) {
                @Override
                public void onSuccess(CatalogListInfoEntity result) {
                    // The response is used only if the network still reports as available;
                    // otherwise a toast is shown and mbInit stays false.
                    if (NetUtils.isNetworkAvailable(getActivity())) {
                        mTreeEles.addAll(TreeElementParser
                                .getTreeElements(result.getData()));
                        initTreeView();
                        mbInit = true;
                    } else {
                        ToastUtils.show(getActivity(),getResources().getString(R.string.net_unconnect));
                        mbInit = false;
                    }
                    // Posted after every success callback, whether or not the tree was built, and
                    // also for errors other than the login code.
                    EventBus.getDefault().post("updateAssignBtnEnable_true");
                }
                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    mbInit = false;
                    if (error != null && error instanceof DataError) {

                        if (((DataError) error).getErrorCode().equals("008899")) {
                            ToastImageUtils.show(getActivity(), getString(R.string.user_login_invalid));
                        }else {
                            String erroString = getResources().getString(R.string.unconnect_message1);
                            ToastImageUtils.show(getActivity(), erroString);
                            EventBus.getDefault().post("updateAssignBtnEnable_true");
                        }
                    }
                }
            });
        }
    }

    /**
     * 初始化目录列表
     */
    private void initTreeView() {
        mTreeView.setItemClickCallBack(new TreeView.ItemClickListener() {
            @Override
            public void onItemClickListener(int position, String itemId, String itemName) {
                doClickItem(itemId,itemName);
            }
        });
        // A restore uses the saved elements and mCatalogString once, then later rebuilds start
        // from the plain catalog list.
        if(mbRestore&&mCurrentEles!=null) {
            mTreeView.initData(getActivity(), mTreeEles, mCurrentEles, mCatalogString);
            mbRestore=false;
        } else
            mTreeView.initData(getActivity(), mTreeEles);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subject_layout://点击课本名称
                showPopWindow();
                break;
            default:
                break;
        }
    }

    public void setItemClickListner(TreeItemClickListner tClickListner)
    {
        mClickListner = tClickListner;
    }

    private void doClickItem(String catalogString,String catalogNameString)
    {
        // The chosen catalog is stored before notifying, so any later tree rebuild that restores
        // state uses this id.
        mCatalogString = catalogString;
        mCatalogNameString = catalogNameString;
        if(mClickListner!=null)
        {
            mClickListner.onItemClickListener(mCatalogString,catalogNameString,mTextidString,mTextNameString,mbTextChoose,mSubjectIdString);
            // Lowered only when a listener exists, so mbTextChoose stays true until a click is
            // actually reported.
            mbTextChoose=false;
        }
        mTreeView.setSelectedId(catalogString);
    }
    /**
     * 初始化课本名称
     */
    public void initTextBookList2(List<TextBookEntity> listData) {
        // An empty list is ignored; a non-empty one marks the fragment initialized and selects a
        // textbook, which starts the catalog request.
        if (listData.size() != 0) {
            mTextList = listData;
            mbInit = true;
            initTextBookView();
        }
    }

    /**
     * 初始化课本名称View控件
     */
    private void initTextBookView() {
        // With one textbook there is nothing to choose: the down arrow is hidden, no popup
        // listener is set, and that book is selected at once.
        if (mTextList.size() == 1) {
            String nameString = mTextList.get(0).getTextName();
            mTextidString = getTextStringByName(nameString);
            mSubjectIdString=mTextList.get(0).getSubjectId();
            mTextNameString = nameString;
            mTextView.setText(nameString);
            // Passed-in textbook data keeps its catalog id once; any other selection clears it so
            // no catalog is preselected.
            if (mbGivenText) {
                mbGivenText = false;
            } else {
                mCatalogString = "";
            }
            iv_subject_down.setVisibility(View.INVISIBLE);
            getCatalogList();// 查询目录
        } else if (mTextList.size() > 1) {
            // With several textbooks, the arrow is shown and tapping the name opens the chooser
            // popup.
            iv_subject_down.setVisibility(View.VISIBLE);
            subject_layout.setOnClickListener(this);
            int index=0;
            int ipositon = 0;
            List<String> sList = new ArrayList<String>();
            List<String> sList2 = new ArrayList<String>();
            for (TextBookEntity item : mTextList) {
                if (!TextUtils.isEmpty(item.getTextName()) && !TextUtils.isEmpty(item.getTextId())) {
                    sList.add(item.getTextName());
                    sList2.add(item.getTextId());
                }
                // When an entry's id matches mTextidString, ipositon becomes the last index
                // collected so far; e.g. if the second valid entry matches, sList2 has two ids and
                // ipositon is 1.
                for (int i = 0; i < sList2.size(); i++) {
                    if (item.getTextId().equalsIgnoreCase(mTextidString)) {
                        ipositon = i;
                    }
                }
                index++;
            }
            // ipositon defaults to 0, so with no match the first listed textbook is selected.
            String nameString = sList.get(ipositon);
            mTextidString = getTextStringByName(nameString);
            mSubjectIdString = getTextBookEntityByTextId(mTextidString).getSubjectId();
            mTextNameString = nameString;
            mTextView.setText(nameString);

            if (mbGivenText) {
                mbGivenText = false;
            } else {
                mCatalogString = "";
            }
            getCatalogList();// 查询目录
        } else {
            ToastImageUtils.show(getActivity(),"No data");
            dismissLoadingDailog();
        }
    }

    /**
     * 根据课本名称获取aid
     *
     * @param nameString
     * @return
     */
    private String getTextStringByName(String nameString) {
        for (TextBookEntity item : mTextList) {
            if (nameString == item.getTextName()) {
                return String.valueOf(item.getTextId());
            }
        }
        // An empty string means no entry matched, which makes getCatalogList show the
        // select-textbook prompt.
        return "";
    }

    /**
     * 根据aid获取课本信息
     *
     * @param textidString
     * @return
     */
    public TextBookEntity getTextBookEntityByTextId(String textidString) {
        Iterator it = mTextList.iterator();
        while (it.hasNext()) {
            TextBookEntity entity = (TextBookEntity) it.next();
            // Matching ignores case and returns null when no entry has the id; textidString itself
            // must not be null.
            if (textidString.equalsIgnoreCase(entity.getTextId())) {
                return entity;
            }
        }
        return null;
    }

    /**
     * 显示课本名称下拉框
     */
    private void showPopWindow() {
        int ipositon = 0;
        List<String> sList = new ArrayList<String>();
        List<String> sList2 = new ArrayList<String>();
        for (TextBookEntity item : mTextList) {
            if (!TextUtils.isEmpty(item.getTextName()) && !TextUtils.isEmpty(item.getTextId())) {
                sList.add(item.getTextName());
                sList2.add(item.getTextId());
            }
            for (int i = 0; i < sList2.size(); i++) {
                if (item.getTextId().equalsIgnoreCase(mTextidString)) {
                    ipositon = i;
                }
            }
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        // The popup is two sevenths of the display width; on a 1400-pixel-wide display that is 400
        // pixels.
        int containerWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth()*2/7;
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_choose_textbook_spinner, null);
        // The last argument makes the popup focusable, and with outside touch enabled and a
        // background drawable set, a tap outside closes it.
        popupWindow = new PopupWindow(contentView, containerWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        iv_subject_down.setImageResource(R.drawable.ic_subject_up);

        // ipositon marks the current textbook in the list, found the same way as in
        // initTextBookView.
        ChooseTextbookSpinnerAdapter bankSpinnerAdapter = new ChooseTextbookSpinnerAdapter(getContext(), R.layout.layout_choose_textbook_item, sList, ipositon);

        final ListView mListView = (ListView) contentView.findViewById(R.id.lv_spinner);
        mListView.setAdapter(bankSpinnerAdapter);
        final List<String> finalSList = sList;
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String nameString = finalSList.get(position);
                mTextidString = getTextStringByName(nameString);
                mSubjectIdString=getTextBookEntityByTextId(mTextidString).getSubjectId();
                mTextNameString = nameString;
                mTextView.setText(nameString);
                // Choosing a book here follows the same steps as initTextBookView: look up the id
                // and subject, keep or clear the catalog id, then reload the catalog.
                if (mbGivenText) {
                    mbGivenText = false;
                } else {
                    mCatalogString = "";
                }
                getCatalogList();// 查询目录
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(subject_layout);
        //监听窗口消失时间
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Asks RequestManager to cancel requests under these two tags when the view is torn down.
        RequestManager.cancelAll("API_QUERY_CATALOG_BY_TEXTID");
        RequestManager.cancelAll("API_GET_MY_TEXTBOOKLIST");
    }
    public interface TreeItemClickListner
    {
        void onItemClickListener(String catalogString, String catalogNameString, String mTextidString, String mTextNameString, boolean mbTextChoose, String subjectId);
     }
}
