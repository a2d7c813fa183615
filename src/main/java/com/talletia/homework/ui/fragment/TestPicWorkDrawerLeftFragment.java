/*
 * Shows a picture-type question: its text plus a vertical list of images taken from a
 * comma-separated contentFiles string. Tapping an image opens a full-screen dialog whose ViewPager
 * starts at that image, and tapping inside the pager closes it. setDrawerData must be called
 * before the view is created, because init reads drawerData only once and later calls do not
 * refresh the screen. dataSrc is shared by the list adapter and the dialog's pager adapter, so
 * both show the same URLs.
 */
package com.talletia.homework.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.ui.adapter.ImageAdapter;
import com.talletia.homework.ui.adapter.PicWorkShowPicAdapter;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TestPicWorkDrawerLeftFragment extends Fragment implements PicWorkShowPicAdapter.ContentPicCallback, ImageAdapter.ImageAdapterIf {

    private LinearLayout ly_question;
    private LinearLayout ll_picWorkTitleDetail;
    private LoadFrameLayout contentView;
    private View view;
    private HomeworkReportInfo.StuTestListEntity drawerData;
    private RecyclerView rv_titlePics;
    private List<String> dataSrc = new ArrayList<>();
    private PicWorkShowPicAdapter mAdapter;
    private TextView tv_titleContent;
    private AlertDialog attachPicDialog;
    private ViewPager mVp_attach_pic;
    private ImageAdapter mShowBigImageAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.question_detail_layout, container, false);
        init();
        return view;
    }

    private void init() {
        contentView = (LoadFrameLayout) view.findViewById(R.id.loadFrameLayout);
        ly_question = (LinearLayout) view.findViewById(R.id.ly_question);
        // The shared question_detail_layout is reused: the normal question section is hidden and
        // the picture section shown.
        ly_question.setVisibility(View.GONE);
        ll_picWorkTitleDetail = (LinearLayout) view.findViewById(R.id.ll_picWorkTitleDetail);
        ll_picWorkTitleDetail.setVisibility(View.VISIBLE);
        contentView.showEmptyView();
        tv_titleContent = (TextView) view.findViewById(R.id.tv_titleContent);

        initPicRv();
        // Uses whatever setDrawerData stored earlier; if it was never set, the empty view stays.
        setPicRvData(drawerData);
    }

    private void initPicRv() {
        // Without an attached activity, neither the RecyclerView nor mAdapter is set up.
        if (getActivity() != null) {
            rv_titlePics = (RecyclerView) view.findViewById(R.id.rv_titlePics);
            mAdapter = new PicWorkShowPicAdapter(dataSrc, getActivity());
            mAdapter.setCallback(this);
            rv_titlePics.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_titlePics.setAdapter(mAdapter);
        }
    }

    public void setDrawerData(HomeworkReportInfo.StuTestListEntity drawerData) {
        this.drawerData = drawerData;
    }

    private void setPicRvData(HomeworkReportInfo.StuTestListEntity drawerData) {
        if (drawerData == null) {
            contentView.showEmptyView();
        } else {
            if (dataSrc == null) {
                dataSrc = new ArrayList<>();
            } else {
                // The list is cleared so rebuilding does not keep old URLs.
                dataSrc.clear();
            }
            String contentFiles = drawerData.getContentFiles();
            String[] picUrls = null;
            if (!TextUtils.isEmpty(contentFiles)) {
                // For example, "a.jpg,b.jpg" gives two entries. String.split drops trailing empty
                // pieces, so "a.jpg," gives one entry, while "a,,b" keeps an empty middle entry.
                picUrls = contentFiles.split(",");
            }

            if (picUrls != null) {
                for (int i = 0; i < picUrls.length; i++) {
                    dataSrc.add(picUrls[i]);
                }
            }
            // The empty view is shown only when there are no pictures and no text; either one is
            // enough to show the content.
            if((dataSrc == null || dataSrc.size() <= 0) && TextUtils.isEmpty(drawerData.getContent())){
                contentView.showEmptyView();
            }else{
                mAdapter.setData(dataSrc);
                contentView.showContentView();
                ly_question.setVisibility(View.GONE);
                ll_picWorkTitleDetail.setVisibility(View.VISIBLE);
                // The text is set only when non-empty; otherwise the text view keeps its current
                // text.
                if (!TextUtils.isEmpty(drawerData.getContent())) {
                    tv_titleContent.setText(drawerData.getContent());
                }
            }


        }

    }

    /**
     * A new dialog and pager adapter are built on every call, over the same dataSrc list, so the
     * pager shows the current URLs.
     */
    private void initShowBigAttachPic() {
        if (getActivity() != null) {
            attachPicDialog = new AlertDialog.Builder(getActivity(), R.style.show_big_attach_pic_dialog).create();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.attach_pic_show_layout,null);
            attachPicDialog.setView(view);
            mVp_attach_pic = (ViewPager) view.findViewById(R.id.vp_attach_pic_show);
            mShowBigImageAdapter = new ImageAdapter(dataSrc);
            mShowBigImageAdapter.setmImageAdapterIf(this);
            mVp_attach_pic.setAdapter(mShowBigImageAdapter);

        }

    }

    @Override
    public void onClickPic(int position) {
        // The list adapter's index maps directly to the pager page, so the dialog opens on the
        // tapped image.
        initShowBigAttachPic();
        if (mVp_attach_pic != null) {
            mVp_attach_pic.setCurrentItem(position);

        }
        if (!attachPicDialog.isShowing()) {
            attachPicDialog.show();
        }
    }

    @Override
    public void onImageClick() {
        // The dialog only exists after the first image tap, hence the null check.
        if(attachPicDialog != null){
            attachPicDialog.dismiss();
        }
    }
}
