/*
 * Shows a question's HTML content in a web view that sits as the list header, with the question's
 * attachment files listed below it; tapping a file downloads and opens it. onCreateView inflates
 * the layout, puts the loading frame into its empty state and builds the header, adapter and click
 * handling. loadQuestionDetail checks the network and testId, then requests the detail. A
 * successful reply goes to initViewWithData, which loads the HTML, appends the attachments to the
 * shared list behind the adapter and switches to the content view. Both public methods need
 * onCreateView to have run first, since they use contentView and mWebView.
 */
package com.talletia.homework.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.AttachmentFileEntity;
import com.talletia.homework.api.entity.BodyEntity;
import com.talletia.homework.api.entity.QuestionDetailEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.TopicTitleAdjunctAdapter;
import com.talletia.homework.ui.view.MyWebView;
import com.talletia.homework.utils.DownLoadAndOpenFileUtil;
import com.talletia.homework.utils.WebViewImageHtmlParser;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class TestAdjunctAnalysisLeftFragment extends Fragment{

    private View view;
    private ListView listView;
    private List<AttachmentFileEntity> mAdjunctDataFileRels;
    private TopicTitleAdjunctAdapter mTopicTitleAdjunctAdapter;
    private View leftHeader;
    private MyWebView mWebView;
    private LoadFrameLayout contentView;
    private DownLoadAndOpenFileUtil downLoadAndOpenFileUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_adjunct_left_drawer, container, false);
        contentView = (LoadFrameLayout) view.findViewById(R.id.loadFrameLayout);
        contentView.showEmptyView();
        initView();
        return view;
    }

    private void initView(){
       listView = (ListView) view.findViewById(R.id.answer_list);
        // The header is inflated without a parent, so its own layout params are not applied until
        // the ListView takes it.
        leftHeader = LayoutInflater.from(getActivity()).inflate(R.layout.adjunct_work_detal_head_layout, null);//抽屉左边试题标题部分

        TextView txt_topic_title = (TextView) leftHeader
                .findViewById(R.id.txt_topic_title);
        TextView tv_homework_title = (TextView) leftHeader
                .findViewById(R.id.tv_homework_title);
        txt_topic_title.getPaint().setFakeBoldText(true);//加粗
        tv_homework_title.getPaint().setFakeBoldText(true);
        mWebView = (MyWebView) leftHeader.findViewById(R.id.tv_title);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setAlpha(1);
        txt_topic_title.setText(R.string.accessory_txt);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(leftHeader);
        // This same list instance backs the adapter, so later updates add to it and notify the
        // adapter rather than replacing it.
        mAdjunctDataFileRels = new ArrayList<AttachmentFileEntity>();
        mTopicTitleAdjunctAdapter = new TopicTitleAdjunctAdapter(getActivity(),mAdjunctDataFileRels);
        listView.setAdapter(mTopicTitleAdjunctAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the header, so list positions are shifted by one. Tapping the
                // first file (position 1) gives pos 0; tapping the header gives -1 and is ignored.
                int pos=position-1;
                if(pos>=0) {
                    mTopicTitleAdjunctAdapter.setSelectItem(pos);
                    mTopicTitleAdjunctAdapter.notifyDataSetChanged();

                    //下载文件
                    downLoadAndOpenFileUtil.downFileWithLoadPathAndOpen(mAdjunctDataFileRels.get(pos).getFilePath(),mAdjunctDataFileRels.get(pos).getFileName(),
                            mAdjunctDataFileRels.get(pos).getFileExtendName());


                }

            }
        });
        // Assigned at the end of initView. A click can only arrive once the list is on screen, so
        // the field is set by then.
        downLoadAndOpenFileUtil = new DownLoadAndOpenFileUtil(getActivity());
    }

    public void initViewWithData(QuestionDetailEntity detal){
        // Any exception, for example a null detal failing at getContent, is printed, and the
        // loading frame keeps its current state.
        try{
            String content= detal.getContent();
            WebViewImageHtmlParser mViewImageHtmlParser=new WebViewImageHtmlParser(mWebView,getActivity());
            // Null or empty content becomes "", so loadHtml always gets a non-null string.
            if(TextUtils.isEmpty(content)){
                content="";
            }
            mViewImageHtmlParser.loadHtml(content);

            // Attachments take priority; getFileRelList is used only when attachments is null or
            // empty. Entries are appended, not replaced, so calling this twice lists each file
            // twice.
            List<AttachmentFileEntity> attachments=detal.getAttachments();
            if(attachments !=null && attachments.size()>0){
                mAdjunctDataFileRels.addAll(attachments);
                mTopicTitleAdjunctAdapter.notifyDataSetChanged();
            }else if(detal.getFileRelList() !=null && detal.getFileRelList().size()>0){
                mAdjunctDataFileRels.addAll(detal.getFileRelList());
                mTopicTitleAdjunctAdapter.notifyDataSetChanged();
            }
            // The content view is shown even when the question has no files at all.
            contentView.showContentView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only testId decides whether a request is made; questlibId is passed through unchecked.
     */
    public void loadQuestionDetail(final String testId, String questlibId) {
        try {
            if (!NetUtils.isNetworkAvailable(getActivity())) {
                // With no network, no request is sent and the network-state view is shown instead.
                contentView.showNetWorkView();
            } else {
                if (!TextUtils.isEmpty(testId)) {
                    HomeWorkApi.build().queryQuestionDetal(testId, questlibId,
                            new ApiListener<BodyEntity<QuestionDetailEntity>>(getActivity()){
                        @Override
                        public void onSuccess(BodyEntity<QuestionDetailEntity> result) {
                            if (result.isSuccess()) {
                                initViewWithData(result.getData());
                                contentView.showContentView();
                            } else {
                                // A reply whose success flag is false leaves the panel in its
                                // empty state.
                                contentView.showEmptyView();
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            // Errors are left to ApiListener's default handling, and the loading
                            // frame is not changed here.
                            super.onError(error);
                        }
                    });

                } else {
                    contentView.showEmptyView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // contentView is null if this runs before onCreateView, so the error view is shown
            // only when it exists.
            if (contentView != null) {
                contentView.showErrorView();
            }
        }
    }
}
