/*
 * Shows a paged, pull-to-refresh list of resource files for one text and catalog, and reports each
 * file the user ticks or unticks to the hosting AssignAttachmentFromBankActivity. The file type
 * and the list of files chosen earlier arrive in the fragment arguments, and the ids of those
 * earlier files are handed to the adapter. A caller starts loading with loadAttachFile, which
 * stores the text and catalog ids. After that, pulling down reloads page one and pulling up
 * requests the next page with the same ids. Each response is turned into AttachBankFile rows in
 * the list the adapter displays, and the blank view follows the final row count.
 */
package com.talletia.assignwork.ui;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.assignwork.adapter.AssignAttachFileAdapter;
import com.talletia.assignwork.entity.AttachBankFile;
import com.talletia.homework.Constants;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.view.BlankView;
import com.talletia.iteacherwork.api.entity.GetSynResourceList2Entity;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView;
import com.talletia.iwork.framework.utils.NetUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AttachBankFileFragment extends BaseFragment {

    /**
     * Fixed folder under the external storage root, for example <root>/IWORK/DOWNLOAD; being
     * public and static, it can be read without an instance.
     */
    public static final File DOWNLOAD_DIR = new File(
            Environment.getExternalStorageDirectory() + "/IWORK/" + "DOWNLOAD");
    private AssignAttachFileAdapter mAttachBankFileAdapter;
    /**
     * List shared with the adapter; it is only cleared or appended in place and never reassigned
     * after initView, so notifyDataSetChanged keeps the adapter in step with it.
     */
    private List<AttachBankFile> mAttachBankFiles;
    private BProgressPullToRefreshListView mListViewAttachBank;
    /**
     * The catalog and text ids are stored only when a load starts with the network available, and
     * later pulls reuse them.
     */
    private String mCatalogId;
    private String mTextId;
    /**
     * One-based page number sent to the server; it is raised before a pull-up request and stepped
     * back when that request fails or there is no network.
     */
    private int mPageIndex = 1;
    /**
     * True from view creation until the first load that reaches the network; isShowing returns
     * false meanwhile.
     */
    private boolean mbFirstLoad;
    private String mFileType;
    /**
     * File ids taken from the "VALUE_ATTACH_FILE_LIST" argument.
     */
    private ArrayList<String> mOldChooseFileId;
    private View mEmptyView;
    private View blankLayout;

    /**
     * The arguments must hold a "VALUE_ATTACH_FILE_TYPE" string and a serializable
     * "VALUE_ATTACH_FILE_LIST" list of AttachBankFile; initView iterates that list, so leaving it
     * out throws a NullPointerException.
     */
    public static AttachBankFileFragment newInstance(Bundle argBundle) {
        AttachBankFileFragment fragment = new AttachBankFileFragment();
        fragment.setArguments(argBundle);
        return fragment;
    }

    public boolean isMbFirstLoad() {
        return mbFirstLoad;
    }

    public void setMbFirstLoad(boolean mbFirstLoad) {
        this.mbFirstLoad = mbFirstLoad;
    }

    /**
     * Whether a load of this text and catalog has started, so the page shows (or will show) its
     * files.
     */
    public boolean isShowing(String textId, String catalogId) {
        // Example: after loadAttachFile("t1", "c1", true) runs with the network on,
        // isShowing("t1", "c1") is true and isShowing("t1", "c2") is false; TextUtils.equals
        // treats two nulls as equal.
        return !mbFirstLoad && TextUtils.equals(mTextId, textId) && TextUtils.equals(mCatalogId, catalogId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first because setListener attaches to the adapter and list view it
        // creates.
        View view = initView(inflater);
        setListener();
        return view;
    }

    private View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_assign_attach_bank, null);
        mAttachBankFiles = new ArrayList<>();
        mListViewAttachBank = (BProgressPullToRefreshListView) view.findViewById(R.id.listview_bank_file);
        mAttachBankFileAdapter = new AssignAttachFileAdapter(getActivity(), mAttachBankFiles, AssignAttachFileAdapter.ATTACH_BANK_FILE);
        mListViewAttachBank.getRefreshableView().setAdapter(mAttachBankFileAdapter);
        mAttachBankFileAdapter.notifyDataSetChanged();

        // Reset each time the view is created, so a recreated view reports not showing until a new
        // load starts.
        mbFirstLoad = true;
        mFileType = getArguments().getString("VALUE_ATTACH_FILE_TYPE");
        mOldChooseFileId = new ArrayList<String>();
        ArrayList<AttachBankFile> OldChoose = (ArrayList<AttachBankFile>) getArguments().getSerializable("VALUE_ATTACH_FILE_LIST");
        for (AttachBankFile f : OldChoose) {
            mOldChooseFileId.add(f.getFileId());
        }
        mAttachBankFileAdapter.setOldChooseFiles(mOldChooseFileId);
        mAttachBankFileAdapter.scanDownloadFile();

        blankLayout = view.findViewById(R.id.blankLayout);

        // BOTH enables pulling down and pulling up, the two directions handled in setListener.
        mListViewAttachBank.setMode(PullToRefreshBase.Mode.BOTH);
        return view;
    }

    private void setListener() {
        // Check events from the adapter go to the host activity, which must be an
        // AssignAttachmentFromBankActivity, otherwise the cast throws ClassCastException.
        mAttachBankFileAdapter.setOnCheckCallListener(new AssignAttachFileAdapter.AdapterFileCallListener() {

            @Override
            public void removeChooseFile(AttachBankFile file) {
                ((AssignAttachmentFromBankActivity) getActivity()).updateChooseFiles(file, Constants.DATA_REMOVE);
            }

            @Override
            public void addChooseFile(AttachBankFile file) {
                ((AssignAttachmentFromBankActivity) getActivity()).updateChooseFiles(file, Constants.DATA_ADD);
            }

            // Removal by name is ignored here.
            @Override
            public void removeChooseFile(String fileName) {

            }

        });
        mListViewAttachBank.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadNextPage();
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void loadFirstPage() {
        // Reuses the stored ids, which stay null until a networked load has run.
        loadAttachFile(mTextId, mCatalogId, true);
    }

    private void loadNextPage() {
        // The page is raised before the request so the request asks for it. Example: with page 2
        // shown, a pull-up sends 3, and an error returns the counter to 2.
        mPageIndex++;
        loadAttachFile(mTextId, mCatalogId, false);
    }


    /**
     * With no network, this only shows the blank view and ends the pull; a pulled-up page is given
     * back. The ids and mbFirstLoad stay unchanged. Otherwise the ids are stored so that later
     * pulls reuse them. A true bNewData replaces the list with the first page and false appends to
     * it.
     */
    public void loadAttachFile(String textId, String catalogId, final Boolean bNewData) {
        if (!NetUtils.isNetworkAvailable(getContext())) {
            // A count of 0 selects the blank state.
            BlankView.setBlank(0, null, false, blankLayout, null);
            if (!bNewData) {
                mPageIndex--;
            }
            // Ends the pull indicator so the list can be pulled again.
            mListViewAttachBank.onRefreshComplete();
        } else {
            mTextId = textId;
            mCatalogId = catalogId;
            mbFirstLoad = false;
            if (bNewData) {
                mPageIndex = 1;
            }
            Log.d("HY_log", "current attachment resource type id : " + mFileType);
            // Fixed request parameters: stype "0", order "N", and ten items per page.
            String stype = "0";
            String orderBy = "N";
            String pageSize = "10";

            HomeWorkApi.build().getSynResourceList2(stype, mFileType, catalogId, textId, orderBy, pageSize, String.valueOf(mPageIndex),
                    new ApiListener<GetSynResourceList2Entity>(getActivity()) {

                        @Override
                        public void onSuccess(GetSynResourceList2Entity result) {
                            mListViewAttachBank.onRefreshComplete();
                            if (bNewData) {
                                // The list is cleared only when the response arrives, so old rows
                                // stay visible while a refresh is pending; a null result on a
                                // refresh still leaves the list empty.
                                mAttachBankFiles.clear();
                            }
                            if (result != null && result.getData() != null) {
                                Log.d("HY_log", "attach bank file response counter:" + result.getData().size());
                                parseAttachFileInfo(result.getData());
                            } else {
                                Log.d("HY_log", "attach bank file response counter: 0");
                            }
                            // The blank view is driven by the final list size, so a pull-up that
                            // adds nothing to a non-empty list keeps the rows showing.
                            BlankView.setBlank(mAttachBankFiles.size(), this, blankLayout,
                                    BlankView.BLANK_TIP.BLANK_NO_ATTACH_FILE);
                        }

                        @Override
                        public void onError(VolleyError error) {
                            super.onError(error);
                            // A failed pull-up rolls the page back so the next pull asks for the
                            // same page again; a failed refresh keeps page 1 and leaves the
                            // current rows in place.
                            if (!bNewData) {
                                mPageIndex--;
                            }
                            mListViewAttachBank.onRefreshComplete();
                        }
                    });
        }
    }


    /**
     * Appends one AttachBankFile per data item, in response order, after the rows already in the
     * list; callers clear the list first when they want a fresh page.
     */
    public void parseAttachFileInfo(List<GetSynResourceList2Entity.DataBean> datas) {
        if (datas.size() > 0) {
            // The chosen ids are passed to the adapter again only when new rows arrive.
            mAttachBankFileAdapter.setOldChooseFiles(mOldChooseFileId);
        }
        for (GetSynResourceList2Entity.DataBean item : datas) {
            AttachBankFile fileItem = new AttachBankFile();
            fileItem.setFileName(item.getProName());
            fileItem.setFileId(item.getSrcFileId());
            fileItem.setObjId(String.valueOf(item.getProId()));
            if (item.getFileSize() != null) {
                // Null sizes are left unset; a size text that is not an integer makes
                // Integer.valueOf throw NumberFormatException.
                fileItem.setFileSize(Integer.valueOf(item.getFileSize()));
            }
            // Every row is marked as Constants.BANK_FILE.
            fileItem.setFileType(Constants.BANK_FILE);
            mAttachBankFiles.add(fileItem);
        }
        mAttachBankFileAdapter.notifyDataSetChanged();
    }


}
