/*
 * Previews a homework made of attached files. It loads the homework named by the intent's id,
 * renders the question HTML into a WebView placed in the list header, and lists the attachments
 * through an adapter that shares mAdjunctDataFileRels. Tapping an attachment highlights it,
 * downloads it into SystemConfig.VIOCE_PATH under its file name and opens it with
 * FileUtils.openText using its extension.
 */
package com.talletia.homework.ui.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.talletia.homework.R;
import com.talletia.homework.SystemConfig;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.AttachmentFileEntity;
import com.talletia.homework.api.entity.PreviewAdjunctEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseActivity;
import com.talletia.homework.ui.adapter.TopicTitleAdjunctAdapter;
import com.talletia.homework.utils.FileUtils;
import com.talletia.homework.utils.NotEmpty;
import com.talletia.homework.utils.ToastCustom;
import com.talletia.homework.utils.WebViewImageHtmlParser;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 预览
 */
public class PreviewAdjunctHWActivity extends BaseActivity {

    private TextView tv_title;
    private String mStudentId;
    /**
     * The same list object is given to the adapter, so it is filled in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<AttachmentFileEntity> mAdjunctDataFileRels;
    private TopicTitleAdjunctAdapter mTopicTitleAdjunctAdapter;
    private WebView mWebView;
    private String homeworkId;
    private ListView adunct_list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_adunct_homework_layout);
        initToolbar();
        initView();
        initData();
    }

    public void initView() {
        adunct_list = (ListView) findViewById(R.id.adunct_list);
        // 创建视图
        View headView = LayoutInflater.from(this).inflate(R.layout.adunct_homework_head_view, null);
        // The header occupies list position 0, which shifts every attachment down by one.
        adunct_list.addHeaderView(headView);
        mWebView = (WebView) headView.findViewById(R.id.title);
        mAdjunctDataFileRels = new ArrayList<AttachmentFileEntity>();
        mTopicTitleAdjunctAdapter = new TopicTitleAdjunctAdapter(this, mAdjunctDataFileRels);
        adunct_list.setAdapter(mTopicTitleAdjunctAdapter);
        adunct_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Undoes the header offset. Tapping the header gives -1 and does nothing.
                int pos = position - 1;
                if (pos >= 0) {
                    // Fallback order is the entity's extension, then the text after the last dot
                    // of the path, then "doc". "x/report.pdf" gives "pdf", while "x/report." gives
                    // empty text and keeps "doc".
                    String FileExtendName = "doc";
                    if (!TextUtils.isEmpty(mAdjunctDataFileRels.get(pos).getFileExtendName())) {
                        FileExtendName = mAdjunctDataFileRels.get(pos).getFileExtendName();

                    } else {
                        String tmp = mAdjunctDataFileRels.get(pos).getFilePath().substring(mAdjunctDataFileRels.get(pos).getFilePath().lastIndexOf(".") + 1);
                        if (!TextUtils.isEmpty(tmp)) {
                            FileExtendName = tmp;
                        }
                    }
                    mTopicTitleAdjunctAdapter.setSelectItem(pos);
                    mTopicTitleAdjunctAdapter.notifyDataSetChanged();
                    downLoadPath(mAdjunctDataFileRels.get(pos).getFilePath(), mAdjunctDataFileRels.get(pos).getFileName(), FileExtendName, mAdjunctDataFileRels.get(pos).getFileSize());
                }
            }
        });

    }

    private void initData() {

        showDialogLoading();
        homeworkId = getIntent().getStringExtra("homeworkId");
        mStudentId = getIntent().getStringExtra("studentId");
        // Normalised so later use never sees null.
        mStudentId = TextUtils.isEmpty(mStudentId) ? "" : mStudentId;
        if (!TextUtils.isEmpty(homeworkId)) {
            // The dialog is hidden on both success and error. Data is applied only when the result
            // reports success.
            HomeWorkApi.build().viewFileHomeWork(homeworkId, new ApiListener<PreviewAdjunctEntity>(this) {
                @Override
                public void onSuccess(PreviewAdjunctEntity result) {
                    if (result.isSuccess()) {
                        queryReportSuccess(result);

                    }
                    hideProgressDialog();
                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    hideProgressDialog();
                }
            });
        }
    }


    /**
     * Appends the files to the shared list and renders the question content, using an empty string
     * when the question or its content is missing. Any exception is printed and the view keeps
     * what it had.
     */
    private void queryReportSuccess(PreviewAdjunctEntity report) {
        try {
            List<AttachmentFileEntity> fileList = report.getFileList();
            if (fileList != null && fileList.size() > 0) {
                mAdjunctDataFileRels.addAll(fileList);
                mTopicTitleAdjunctAdapter.notifyDataSetChanged();
            }
            // 设置题目内容
            String contentString = "";
            if (report.getQuest() != null && !TextUtils.isEmpty(report.getQuest().getContent())) {
                contentString = contentString + report.getQuest().getContent();
            }

            WebViewImageHtmlParser mViewImageHtmlParser = new WebViewImageHtmlParser(mWebView, this);
            mViewImageHtmlParser.loadHtml(contentString);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void initToolbar() {

        tv_title = (TextView) findViewById(R.id.title);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of deferring to the default back handling.
        finish();
    }

    /**
     * Builds the download URL from the stored path and saves the file as VIOCE_PATH plus the file
     * name. A name that resolves outside that folder, such as "../x", is refused with a toast
     * before any request. On success the saved file is opened with the given type; on failure a
     * toast is shown. Either way the dialog is hidden.
     */
    private void downLoadPath(final String pathFile, final String pathName, final String type, String fileSizeString) {
        if (!NotEmpty.isEmpty(fileSizeString)) {
            Long.parseLong(fileSizeString);
        }
        String url = HomeWorkApi.getFileDownloadUrl(pathFile);
        final String savePath = SystemConfig.VIOCE_PATH + pathName;
        if (!isInsideFolder(SystemConfig.VIOCE_PATH, savePath)) {
            ToastCustom.showToast(PreviewAdjunctHWActivity.this, R.string.downloading_error, 1900);
            return;
        }
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new FileAsyncHttpResponseHandler(new File(savePath)) {
            @Override
            public void onStart() {
                super.onStart();
                showDialogLoading(R.string.downloading);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onSuccess(int i, Header[] headers, File file) {
                FileUtils.openText(PreviewAdjunctHWActivity.this, savePath, type);
                hideProgressDialog();
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
                ToastCustom.showToast(PreviewAdjunctHWActivity.this, R.string.downloading_error, 1900);
                hideProgressDialog();
            }
        });
    }

    /**
     * Compares canonical paths, so "." and ".." segments are resolved first. A separator is
     * appended to the base, so with base "/d/voice" a target "/d/voice2/a" is rejected while
     * "/d/voice/a" passes. An IOException counts as outside.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (java.io.IOException e) {
            return false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
