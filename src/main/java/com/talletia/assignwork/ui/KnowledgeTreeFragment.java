/*
 * Fetches the knowledge points for a stage and subject, turns them into TreeElements with
 * TreeElementParser and shows them in a TreeView, with a header of stage name followed by subject
 * name. Node clicks go to the listener set by bindListner, and the clicked node is then marked
 * selected. mbInit becomes true only when data arrives while the network is reported available.
 * initData fetches only while mbInit is false, reinitData always fetches, and resetInit clears the
 * flag so that the next initData fetches.
 */
package com.talletia.assignwork.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.talletia.assignwork.ui.view.TreeElement;
import com.talletia.assignwork.ui.view.TreeElementParser;
import com.talletia.assignwork.ui.view.TreeView;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iteacherwork.api.entity.KnowledgeListEntity;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.util.List;

public class KnowledgeTreeFragment extends BaseFragment {

    private TreeView mTreeView;

    private TextView mTextView;

    private String mStageIdString,mStageNameString,mSubjectIdString ,mSubjectNameString;

    private List<TreeElement> mTreeEles;

    private boolean mbInit = false;

    private LinearLayout subject_layout ;

    private  TreeItemClickListner mClickListner;

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the header on each start, so values given to init after creation appear when
        // the fragment starts again.
        initView();
    }

    public void initData(){
        // Skips the fetch once a load has succeeded, and also leaves the header as it is.
        if(!mbInit) {
            getKnowledgeData();
            initView();
        }
    }

    public void resetInit() {
        mbInit = false;
    }

    public void reinitData() {
        getKnowledgeData();
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cataloglist, null);
        mTreeView = (TreeView) view.findViewById(R.id.tree_view);
        mTextView = (TextView)view.findViewById(R.id.text_subject);
        subject_layout = (LinearLayout)view.findViewById(R.id.subject_layout);
        return view;
    }

    public void init(String stageId,String stageName,String subjectId,String subjectName){
        mStageIdString = stageId;
        mStageNameString = stageName;
        mSubjectIdString = subjectId;
        mSubjectNameString = subjectName;
    }

    public void bindListner(TreeItemClickListner listner){
        mClickListner = listner;
    }
    private void initView(){
        // Plain concatenation, e.g. stage "Junior" and subject "Math" give "JuniorMath"; a value
        // not yet set appears as "null".
        mTextView.setText(mStageNameString + mSubjectNameString);
    }

    private void getKnowledgeData() {
        // Both ids are required; otherwise a toast is shown and no request is sent.
        if (!TextUtils.isEmpty(mStageIdString) && !TextUtils.isEmpty(mSubjectIdString)) {
            HomeWorkApi.build().queryKnowledgeList(mStageIdString, mSubjectIdString, new ApiListener<KnowledgeListEntity>(getActivity()) {
                @Override
                public void onSuccess(KnowledgeListEntity result) {
                    // A successful response is still dropped if the network is reported
                    // unavailable at that moment; a toast is shown and mbInit stays false.
                    if (NetUtils.isNetworkAvailable(getActivity())) {
                        if(result.getData()!=null) {
                            // Rebuilds the whole element list from the response and then rebinds
                            // the tree.
                            mTreeEles = TreeElementParser.getTreeElementsByKnowLedge(result.getData());
                            initTreeView();
                            mbInit = true;
                        }else{
                            mbInit = false;
                        }
                    }else {

                        ToastUtils.show(getActivity(), getResources().getString(R.string.net_unconnect));
                        mbInit = false;
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    mbInit = false;
                }
            });
        } else {

            Toast.makeText(getActivity(), R.string.please_select_jc, Toast.LENGTH_SHORT).show();

        }
    }

    private void initTreeView() {

        // The callback is set again on every load; it forwards the id and name to mClickListner if
        // one is bound, then highlights the clicked node.
        mTreeView.setItemClickCallBack(new TreeView.ItemClickListener() {
            @Override
            public void onItemClickListener(int position, String itemId, String itemName) {

                if(mClickListner!=null){
                    mClickListner.onTreeItemClickListner(itemId,itemName);
                }
                mTreeView. setSelectedId(itemId);
            }
        });


        // Gives the newly parsed elements to the tree view.
        mTreeView.initData(getActivity(), mTreeEles);
    }

    /**
     * Bound through bindListner and called with the clicked node's id and name.
     */
    public interface  TreeItemClickListner{

        void  onTreeItemClickListner(String itemId, String itemName);
    }
}
