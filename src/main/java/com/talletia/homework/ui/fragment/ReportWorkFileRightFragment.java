/*
 * Shows the report for an attachment homework in one ListView: the header carries the question
 * HTML and the attachment files, and the footer carries the student's answer, the score and the
 * teacher's annotations. onCreateView builds every view and adapter through initView, then
 * initData asks HomeWorkApi for the report by testId and user id, and initViewWithData fills the
 * lists behind the adapters. Teacher voice annotations start as remote load URLs, and
 * downLoadVoice and downLoadPath turn them into local files before the voice click handler can
 * play them. The item lists, both WorkMainAdapters and the single MediaPlayer field are shared
 * across these callbacks, so initView must run before any data arrives.
 */
package com.talletia.homework.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.talletia.homework.R;
import com.talletia.homework.SystemConfig;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.AttachmentFileEntity;
import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.api.entity.FileReportData;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseActivity;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.entity.LinkUrlItem;
import com.talletia.homework.entity.PicsItem;
import com.talletia.homework.entity.VoiceItem;
import com.talletia.homework.ui.ViewImageActivity;
import com.talletia.homework.ui.adapter.TopicTitleAdjunctAdapter;
import com.talletia.homework.ui.adapter.WorkMainAdapter;
import com.talletia.homework.ui.view.MyWebView;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.MD5Util;
import com.talletia.homework.utils.NotEmpty;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.homework.utils.WebViewImageHtmlParser;
import com.talletia.iwork.framework.utils.Remember;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 附件作业(云盘)作业报告--右
 */
public class ReportWorkFileRightFragment extends BaseFragment {
    private View view;
    private View leftHeader;
    private ListView listView;
    /**
     * Attachment rows shown under the header. The list is handed to TopicTitleAdjunctAdapter when
     * it is created and filled later, each fill being followed by notifyDataSetChanged.
     */
    private List<AttachmentFileEntity> mAdjunctDataFileRels;

    /**
     * Sent as the first argument of the report query in initData; it is concatenated with an empty
     * string, so a null value is sent as the text "null".
     */
    public String testId;
    public String studentId;
    private String user_id;
    private TopicTitleAdjunctAdapter mTopicTitleAdjunctAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(
                R.layout.fragment_reportwork_file_right_detail, null);
        getArguments();
        // Read before initView so that initData can send it. A missing preference gives the
        // default empty string instead of null.
        user_id = Remember.getString("userId", "");
        initView();
        return view;
    }
    private View footerView;
    private TextView label;
    MyWebView mWebView;

    private void initView() {
        listView = (ListView) view.findViewById(R.id.answer_list);

        // The header is added before setAdapter, so it scrolls together with the attachment rows
        // and takes list position 0.
        leftHeader = LayoutInflater.from(getContext()).inflate(R.layout.adjunct_work_detal_head_layout, null);
        TextView txt_topic_title = (TextView) leftHeader.findViewById(R.id.txt_topic_title);
        TextView tv_homework_title = (TextView) leftHeader.findViewById(R.id.tv_homework_title);
        txt_topic_title.getPaint().setFakeBoldText(true);
        tv_homework_title.getPaint().setFakeBoldText(true);
        mWebView = (MyWebView)leftHeader.findViewById(R.id.tv_title);
        // A zero colour is fully transparent, so the header layout's own background shows behind
        // the loaded HTML.
        mWebView.setBackgroundColor(0);
        mWebView.setAlpha(1);
        txt_topic_title.setText(R.string.accessory_txt);
        listView.addHeaderView(leftHeader);

        mAdjunctDataFileRels = new ArrayList<>();
        mTopicTitleAdjunctAdapter = new TopicTitleAdjunctAdapter(getActivity(), mAdjunctDataFileRels);
        listView.setAdapter(mTopicTitleAdjunctAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header added above, so list positions are shifted by one
                // to index mAdjunctDataFileRels, and a tap on the header gives -1 and is ignored.
                int pos = position - 1;
                if (pos >= 0 && pos < mAdjunctDataFileRels.size()) {
                    // Marks the tapped row as selected, then has the hosting activity download and
                    // open the file. The cast requires the host to be a BaseActivity.
                    mTopicTitleAdjunctAdapter.setSelectItem(pos);
                    mTopicTitleAdjunctAdapter.notifyDataSetChanged();
                    ((BaseActivity) getActivity()).downFileWithLoadPathAndOpen
                            (mAdjunctDataFileRels.get(pos).getFilePath(), mAdjunctDataFileRels.get(pos).getFileName(),
                                    mAdjunctDataFileRels.get(pos).getFileExtendName());
                }
            }
        });

        //以下是数据显示
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.footerview_reportwork_file, null);
        // The footer follows the last attachment row and holds both answer RecyclerViews, the
        // rating bar and the comment labels.
        listView.addFooterView(footerView);

        label = (TextView) footerView.findViewById(R.id.label);
        report_homework_my_answer = (TextView) footerView.findViewById(R.id.report_homework_my_answer);
        // A userType of "00" picks the first-person answer label. Any other value, including a
        // missing one, picks the other label.
        if (Remember.getString("userType", "").equals("00")) {
            report_homework_my_answer.setText(R.string.report_homework_my_answer);
        } else {
            report_homework_my_answer.setText(R.string.report_homework_ta_answer);
        }
        recyclerView = (RecyclerView) footerView
                .findViewById(R.id.recyclerView);
        items_stu = new ArrayList<>();

        adapter_stu = new WorkMainAdapter(getActivity(), items_stu);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter_stu);
        adapter_stu.setOnItemPictureClickListener(new WorkMainAdapter.OnRecyclerViewItemPictureClickListener() {

            @Override
            public void onItemClick(int gropPos, int childPos) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ViewImageActivity.class);
                // The picture listener relies on the item at gropPos in items_stu being a
                // PicsItem. The viewer gets every picture in the list plus the tapped URL, so it
                // can open at that picture.
                PicsItem mPicsItem = (PicsItem) items_stu.get(gropPos);

                intent.putExtra("com.talletia.homework.activity.CheckImgActivity.img_urls", (Serializable) AnsResultUtils.getAllPics(items_stu));
                intent.putExtra("com.talletia.homework.activity.CheckImgActivity.img_url", mPicsItem.getPicUrls().get(childPos).getUrl());

                startActivity(intent);
            }
        });

        adapter_stu.setmItemUrlLinkClickListener(new WorkMainAdapter.OnRecyclerViewItemUrlLinkClickListener() {
            @Override
            public void onItemClick(int position) {
                // The link listener relies on the item at this position being a LinkUrlItem. Its
                // URL, title and file type go straight to the activity's download-and-open
                // routine.
                LinkUrlItem  linkUrlItem = (LinkUrlItem) items_stu.get(position);
                ((BaseActivity) getActivity()).downFileWithLoadPathAndOpen(linkUrlItem.linkUrl,
                        linkUrlItem.linkTitle,linkUrlItem.fileType);
            }
        });
        ratingBar = (RatingBar) footerView.findViewById(R.id.ratingbar);

        recyclerView_check = (RecyclerView) footerView
                .findViewById(R.id.recyclerView_check);
        items_tea = new ArrayList<>();

        // The teacher annotations use their own list and adapter, so the positions in the picture
        // and voice callbacks below index items_tea, not items_stu.
        adapter_tea = new WorkMainAdapter(getActivity(), items_tea);
        recyclerView_check.setItemAnimator(new DefaultItemAnimator());
        recyclerView_check
                .setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_check.setAdapter(adapter_tea);
        adapter_tea
                .setOnItemPictureClickListener(new WorkMainAdapter.OnRecyclerViewItemPictureClickListener() {

                    @Override
                    public void onItemClick(int gropPos, int childPos) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ViewImageActivity.class);
                        PicsItem mPicsItem = (PicsItem) items_tea.get(gropPos);

                        intent.putExtra("com.talletia.homework.activity.CheckImgActivity.img_urls", (Serializable) AnsResultUtils.getAllPics(items_tea));
                        intent.putExtra("com.talletia.homework.activity.CheckImgActivity.img_url", mPicsItem.getPicUrls().get(childPos).getUrl());

                        startActivity(intent);
                    }
                });

        adapter_tea
                .setOnItemVoiceClickListener(new WorkMainAdapter.OnRecyclerViewItemVoiceClickListener() {

                    @Override
                    public void onItemClick(final int position) {
                        final VoiceItem mViVoiceItem = (VoiceItem) items_tea
                                .get(position);
                        // Only one voice plays at a time: while the current player is playing, a
                        // tap only shows a toast.
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            ToastUtils.showStringShort(getActivity(),
                                    R.string.play_voice_loading);

                        } else {
                            // The voice URL stays empty until downLoadPath stores the downloaded
                            // local path, so a voice still downloading, or one whose download
                            // failed, only shows a toast.
                            if (NotEmpty.isEmpty(mViVoiceItem.getVoiceUrl())) {
                                ToastUtils.showStringShort(getActivity(),
                                        R.string.voice_begin);

                            } else {
                                ((VoiceItem) items_tea.get(position))
                                        .setPlayingVoice(true);
                                // The playing flag is set and drawn before preparing. Any leftover
                                // player is released next, so the field never holds two players.
                                adapter_tea.notifyDataSetChanged();
                                releaseMediaPlayer();
                                mMediaPlayer = new MediaPlayer();
                                try {
                                    mMediaPlayer.setDataSource(mViVoiceItem
                                            .getVoiceUrl());
                                    // prepare is synchronous and blocks the calling thread until
                                    // the local file is ready. start follows it directly.
                                    mMediaPlayer.prepare();
                                    mMediaPlayer.start();
                                    // On completion the flag is cleared and the player is
                                    // released, which sets the field to null so the next tap
                                    // passes the isPlaying check.
                                    mMediaPlayer
                                            .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(
                                                        MediaPlayer mp) {
                                                    ToastUtils
                                                            .showStringShort(
                                                                    getActivity(),
                                                                    R.string.play_voice_end);
                                                    ((VoiceItem) items_tea
                                                            .get(position))
                                                            .setPlayingVoice(false);
                                                    adapter_tea
                                                            .notifyDataSetChanged();
                                                    releaseMediaPlayer();
                                                }
                                            });
                                } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                                    e.printStackTrace();
                                    // A failure in setDataSource, prepare or start clears the
                                    // playing flag again and frees the player.
                                    onVoicePlayFailed(position);
                                }
                            }
                        }
                    }
                });

        // Runs during onCreateView, so setWorkStatus must be called before the view is created.
        // Any non-empty status other than "1" hides the rating bar and shows the to-be-marked
        // labels, while an empty or null status leaves the rating bar visible.
        if (!TextUtils.isEmpty(workStatus)&&!workStatus.equals("1"))
        {
            ratingBar.setVisibility(View.GONE) ;
            TextView ratingbar_tv = (TextView) footerView.findViewById(R.id.ratingbar_tv);
            String temp0 = getString(R.string.report_homework_score) ;
            String temp1 = getString(R.string.to_be_marked2) ;
            SpannableStringBuilder builder = new SpannableStringBuilder(temp0+temp1);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            // Only the suffix is red. For example, if temp0 has 3 characters and temp1 has 4, the
            // span covers characters 3 to 7, which is the whole temp1 part.
            builder.setSpan(redSpan, temp0.length(), builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ratingbar_tv.setText(builder);
            TextView comment_tv = (TextView) footerView.findViewById(R.id.teacher_checkwork_comment_tv);
            String temp00 = getString(R.string.report_homework_comments) ;
            String temp11 = getString(R.string.to_be_marked2) ;
            comment_tv.setText(temp00+temp11);
            SpannableStringBuilder builder1 = new SpannableStringBuilder(temp00+temp11);
            ForegroundColorSpan redSpan1 = new ForegroundColorSpan(Color.RED);
            // The plain text set just before this gives the span end. That length equals
            // builder1's length, so again only the temp11 suffix turns red.
            builder1.setSpan(redSpan1, temp00.length(), comment_tv.getText().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            comment_tv.setText(builder1);
        }
    }

    /**
     * 网络请求数据
     */
    private void initData() {
        //附件作业查询报告

        HomeWorkApi.build().queryAdjunctHomeWorkReport("" + testId, "" + user_id, new
                ApiListener<HttpHeadEntity<FileReportData>>(getActivity()) {

                    @Override
                    public void onSuccess(HttpHeadEntity<FileReportData> results) {
                        // Only the exact message "SUCCESS" fills the views; any other message is
                        // shown to the user as it is.
                        boolean isSuccess = "SUCCESS".equals(results.getResultMessage());
                        if (isSuccess) {
                            initViewWithData(results);
                        } else {
                            ToastUtils.showDizzyImageString(getActivity(), results.getResultMessage());
                        }
                        // The progress dialog is hidden after both outcomes, and onError hides it
                        // as well.
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        super.onError(error);
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Must run after initView, because it only appends to the lists and adapters created there.
     * Attachments and answer items are appended and never cleared, so a second call would show
     * every row twice.
     */
    public void initViewWithData(HttpHeadEntity<FileReportData> results) {
        //附件信息
        if (!NotEmpty.isEmpty(results.getData().getFileRelList())) {
            mAdjunctDataFileRels.addAll(results.getData().getFileRelList());
            mTopicTitleAdjunctAdapter.notifyDataSetChanged();
        }

        // The question content goes through WebViewImageHtmlParser into the header web view rather
        // than a TextView.
        String contentString = results.getData().getContent();
       WebViewImageHtmlParser mViewImageHtmlParser =
                new WebViewImageHtmlParser(mWebView, getActivity());
       mViewImageHtmlParser.loadHtml(contentString);

        String studentAnswerImgs = results.getData().getStudentAnswerImgs();
        if (!NotEmpty.isEmpty(studentAnswerImgs)) {
            // A bare image URL is wrapped as an HTML image tag so that getAnsItems can turn it
            // into a picture item; "a.jpg" becomes <img src="a.jpg">.
            studentAnswerImgs = "<img src=\"" + studentAnswerImgs + "\">";
        }
        //获取学生回答结果
        String studentAns = results.getData().getStudentAnswer();
        if (!NotEmpty.isEmpty(studentAns) || !NotEmpty.isEmpty(studentAnswerImgs)) {
            // Null parts become empty strings, and the image tag is placed before the text answer
            // in the string that gets parsed.
            items_stu.addAll(AnsResultUtils.getAnsItems(((studentAnswerImgs == null ? "" : studentAnswerImgs)
                    + (studentAns == null ? "" : studentAns))));
            adapter_stu.notifyDataSetChanged();
        }

        //是否显示作业批改
        int isCor = results.getData().getIscorroect();
        // An iscorroect value of 0 sets the rating to 0 and leaves the teacher list empty. Any
        // other value shows the student score and loads the annotations.
        if (isCor == 0) {
            ratingBar.setRating(0);
            //暂无品论,暂无语音批注
        } else {
            // 显示得分
            ratingBar.setRating(results.getData().getStudentScore());
            // The postil is used when it is present, and the comment only when the postil is
            // empty. Either one is parsed into items and then has its voices downloaded.
            if (!TextUtils.isEmpty(results.getData().getPostil())) {
                items_tea.addAll(AnsResultUtils.getAnsItems(results.getData().getPostil()));
                adapter_tea.notifyDataSetChanged();
                downLoadVoice();
            } else if (!TextUtils.isEmpty(results.getData().getComment())) {
                items_tea.addAll(AnsResultUtils.getAnsItems(results.getData().getComment()));
                adapter_tea.notifyDataSetChanged();
                downLoadVoice();
            }
        }
    }


    /**
     * 下载老师的语音批注文件到本地
     */
    private void downLoadVoice() {

        // Only VoiceItems with an empty voice URL are fetched. The index i is passed on so the
        // callback updates that same entry.
        for (int i = 0; i < items_tea.size(); i++) {
            if (items_tea.get(i) instanceof VoiceItem) {
                VoiceItem mVoiceItem = (VoiceItem) items_tea.get(i);
                if (NotEmpty.isEmpty(mVoiceItem.getVoiceUrl())) {
                    // The extension is taken from the last dot to the end of the load URL, so the
                    // URL must contain a dot. For example, ".../x.amr" gives ".amr", and the file
                    // name becomes the MD5 string of the whole load URL followed by ".amr".
                    String fileName = mVoiceItem.getLoadUrl().substring(
                            mVoiceItem.getLoadUrl().lastIndexOf("."),
                            mVoiceItem.getLoadUrl().length());
                    fileName = MD5Util.getMD5String(mVoiceItem.getLoadUrl()) + fileName;
                    downLoadPath(i, mVoiceItem.getLoadUrl(), fileName);
                }
            }
        }
    }

    /**
     * 下载文件到SD卡
     */
    private void downLoadPath(final int position, final String pathFile, final String pathName) {
        // The same load URL always maps to the same file under SystemConfig.VIOCE_PATH, so a
        // repeated download writes to the same path.
        String url = HomeWorkApi.getFileDownloadUrl(pathFile);
        String savePath = SystemConfig.VIOCE_PATH + pathName;
        AsyncHttpClient client = new AsyncHttpClient();
        // Each download gets its own AsyncHttpClient, and FileAsyncHttpResponseHandler writes the
        // response body into the given file.
        client.get(url, new FileAsyncHttpResponseHandler(new File(savePath)) {

            @Override
            public void onStart() {
                super.onStart();
                // Each download started by downLoadVoice shows the loading dialog when it starts,
                // and onSuccess or onFailure hides it.
                showDialogLoading();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                // Stores the name, the local path and the duration in seconds on the item at the
                // captured position. Any exception, including one from getVoiceTime, is caught;
                // whatever setters already ran stay applied and the list is still refreshed.
                try {
                    ((VoiceItem) items_tea.get(position)).setLoadTitle(pathName);
                    ((VoiceItem) items_tea.get(position)).setVoiceUrl(file.getPath());
                    ((VoiceItem) items_tea.get(position)).setVoiceTime(getVoiceTime(file.getPath()));
                    adapter_tea.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    adapter_tea.notifyDataSetChanged();
                }

                hideProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, File file) {
                // After a failure the voice URL stays empty, so tapping that voice only shows the
                // toast.
                hideProgressDialog();
            }
        });

    }

    /**
     * 获取语音时间长度
     */
    private int getVoiceTime(String filePath) {

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(filePath);

        // The duration comes back as a string of milliseconds, or as null or empty when the file
        // has no such metadata.
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        // release is inside a try block because it is declared to throw IOException here.
        try {
            retriever.release();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        long dur = 0;
        // A missing duration counts as 0 seconds.
        if (!TextUtils.isEmpty(duration)) {
            dur = Long.parseLong(duration);
        }

        // Integer division truncates, so 4500 ms gives 4 seconds and 999 ms gives 0.
        return (int) (dur / 1000);
    }


    private TextView report_homework_my_answer;
    private RecyclerView recyclerView, recyclerView_check;
    private List<DisplayableItem> items_stu, items_tea;
    private WorkMainAdapter adapter_stu, adapter_tea;

    private RatingBar ratingBar;

    /**
     * The one player shared by the voice click handler. It is null whenever no voice is loaded.
     */
    private MediaPlayer mMediaPlayer;

    private String workStatus;

    /**
     * Read only by initView, so it must be set before onCreateView runs.
     */
    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    private void releaseMediaPlayer() {
        // The null check lets this be called repeatedly. Setting the field to null afterwards
        // makes the isPlaying check in the voice click handler treat the player as idle.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Called from the playback catch block, so a failed play leaves no player behind and no item
     * still marked as playing.
     */
    private void onVoicePlayFailed(int position) {
        releaseMediaPlayer();
        ((VoiceItem) items_tea.get(position)).setPlayingVoice(false);
        adapter_tea.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Releases any player that is still preparing or playing when the fragment is destroyed.
        releaseMediaPlayer();
        super.onDestroy();
    }
}
