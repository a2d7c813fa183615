/*
 * A compound LinearLayout that shows a book's download state in one of four looks: not downloaded,
 * paused with progress, downloading with progress, and importing with an indeterminate spinner.
 * Every constructor inflates the same layout and caches its children, so the state setters work
 * right after construction. Each setter sets the visibility of the icon, ring and spinner and the
 * container background, so a call fully replaces whatever state came before, in any order.
 */
package com.talletia.offlineWork.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.iwork.framework.ui.view.CircleProgressBar;

public class BookDownLoadView extends LinearLayout {

    private RelativeLayout rl_circle_layout;
    private TextView iv_inner_icon;
    private ProgressBar loadingProgress;
    private CircleProgressBar offRoundProgressBar;

    public BookDownLoadView(Context context) {
        super(context);
        initView(context);
    }

    public BookDownLoadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookDownLoadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BookDownLoadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout's children directly to this view, so the
        // returned view is this one and the lookups below search its children.
        View view = View.inflate(context, R.layout.off_book_download_layout, this);
        iv_inner_icon = (TextView)view.findViewById(R.id.iv_inner_icon);
        offRoundProgressBar = (CircleProgressBar) view.findViewById(R.id.progress_round);
        rl_circle_layout = (RelativeLayout) view.findViewById(R.id.rl_circle_layout);
        loadingProgress = (ProgressBar) view.findViewById(R.id.progress_loading);
    }

    /**
     * The not-started look lives entirely in the container's selector background; icon, ring and
     * spinner are all hidden.
     */
    public void setNoDownload(){//设置未下载
        iv_inner_icon.setVisibility(INVISIBLE);
        offRoundProgressBar.setVisibility(INVISIBLE);
        rl_circle_layout.setBackgroundResource(R.drawable.offline_down_nostart_icon_selector);
        loadingProgress.setVisibility(INVISIBLE);
    }
    public void setDownloadStop(int progress){//设置暂停下载
        iv_inner_icon.setVisibility(VISIBLE);
        offRoundProgressBar.setVisibility(VISIBLE);
        // The transparent background clears the not-started drawable that setNoDownload may have
        // left on the container. Progress is passed unchanged to the ring, whose own range
        // applies.
        rl_circle_layout.setBackgroundColor(0x00000000);
        iv_inner_icon.setBackgroundResource(R.drawable.offline_down_stop_icon_selector);
        offRoundProgressBar.setProgress(progress);
        loadingProgress.setVisibility(INVISIBLE);
    }

    /**
     * Same layout as the paused state, differing only in the icon drawable.
     */
    public void setDownLoading(int progress){//设置正在下载
        iv_inner_icon.setVisibility(VISIBLE);
        offRoundProgressBar.setVisibility(VISIBLE);
        rl_circle_layout.setBackgroundColor(0X00000000);
        iv_inner_icon.setBackgroundResource(R.drawable.offline_donwing_icon_selector);
        offRoundProgressBar.setProgress(progress);
        loadingProgress.setVisibility(INVISIBLE);
    }
    /**
     * The ring is hidden and the spinner shown; clearing the icon background to transparent
     * removes the paused or downloading drawable that would otherwise remain.
     */
    public void setImportStatus(){//设置正在导入
        iv_inner_icon.setVisibility(VISIBLE);
        offRoundProgressBar.setVisibility(INVISIBLE);
        rl_circle_layout.setBackgroundColor(0X00000000);
        iv_inner_icon.setBackgroundColor(0X00000000);
        loadingProgress.setVisibility(VISIBLE);
    }
}
