/*
 * Shows one photo-type homework question made of several sub-questions: its type label, rich-text
 * stem and a vertical list of stem images, plus a nested ViewPager with one page per sub-question.
 * The sub-question pages are built from the question entity into the shared dataList, which the
 * page adapter reads. Selecting a sub-question shows or hides the activity's pen toolbar and
 * drawing view according to that sub-question's type. Finishing a question moves the activity's
 * main ViewPager on after a short delay, or tells the activity the last page is done. The question
 * entity must be set before the view is created, because initView reads it.
 */
package com.talletia.homework.ui.student.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuestionContentEntity;
import com.talletia.homework.api.entity.QuestionEntity;
import com.talletia.homework.entity.DoPhotoWorkPageEntity;
import com.talletia.homework.ui.adapter.DoPhotoWorkImgAdapter;
import com.talletia.homework.ui.base.PageFragmentAdapter;
import com.talletia.homework.ui.base.PageFragmentInterface;
import com.talletia.homework.ui.fragment.ViewPenFragment;
import com.talletia.homework.ui.student.DoWorkActivity;
import com.talletia.homework.ui.student.classtest.DoPhotoClassTestActivity;
import com.talletia.homework.ui.view.PaintView;
import com.talletia.homework.ui.view.toolbar.DoWorkToolBar;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.RichTextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

/**
 * Handles both sub-question paging events and taps on stem images.
 */
public class DoWorkPhotoFragment extends ViewPenFragment implements ViewPager.OnPageChangeListener, DoPhotoWorkImgAdapter.ItemClickListener {
    private static final String TAG = DoWorkPhotoFragment.class.getSimpleName();
    private RecyclerView rylImgs;
    private DoPhotoWorkImgAdapter mImgAdapter;
    private PageFragmentAdapter mSmallQuestionAdapter;   //小题的adapter
    /**
     * Holds one page entity per sub-question; the sub-question adapter receives this same list,
     * and initPageData refills it.
     */
    private List<PageFragmentInterface> dataList = new ArrayList<>();
    public ViewPager mSmallQuestionVP;                   //多题型
    protected PaintView mPaintView;
    /**
     * Set false when a drag starts and true once the pager settles or goes idle; an idle state
     * reached while it is still false means the drag ended without moving to another page.
     */
    private boolean mIsScrolled;//if has scrolled onPageScrollStateChanged
    /**
     * The activity's outer pager, whose current item is the index of the whole question being
     * worked on.
     */
    private ViewPager mViewPager;                        //主viewpager
    private int pageIndex;                               //页面位置索引

    /**
     * pageCount and pagePosition are read by completeLastSmallQuestion, so the creator must set
     * them to the question's place among all questions.
     */
    public int pageCount;
    public int pagePosition;
    public String questlibId;
    /**
     * Copied into every sub-question page entity by initPageData.
     */
    public String testId;
    public String userId;

    private View view;
    private QuestionEntity questionListsEntity;
    private String stuAnswer;
    private String smallQuestlibType;//小题的类型
    private DoWorkToolBar mDoWorkToolBar;

    public QuestionEntity getQuestionListsEntity() {
        return questionListsEntity;
    }

    public void setQuestionListsEntity(QuestionEntity questionListsEntity) {
        this.questionListsEntity = questionListsEntity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the returned view is attached by the fragment framework.
        view = inflater.inflate(R.layout.do_photo_work_fragment_layout, null);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // These views belong to the activity, so they are looked up only once it exists, after
        // onCreateView has run.
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            mViewPager = (ViewPager) getActivity().findViewById(R.id.base_viewpager);
            mPaintView = (PaintView) getActivity().findViewById(R.id.pentview);
            mDoWorkToolBar = (DoWorkToolBar) getActivity().findViewById(R.id.toolbar);
        }
    }

    @Override
    protected void initView() {
        rylImgs = (RecyclerView) view.findViewById(R.id.rylv_imgs);
        rylImgs.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rylImgs.setLayoutManager(layoutManager);

        mSmallQuestionVP = (ViewPager) view.findViewById(R.id.vp_small_question);
        // Falls back to an empty id when no user id has been stored.
        userId = Remember.getString("userId", "");
        // Without a question entity, only the empty layout and the image list setup are shown.
        if (questionListsEntity != null) {
            questlibId = String.valueOf(questionListsEntity.getQuestlibId());
            String questlibType = questionListsEntity.getType();
            TextView tv_typeName = (TextView) view.findViewById(R.id.tv_typeName_cloze_read);
            tv_typeName.setText(QuestionUtils.getQuestionType(questlibType));
            setViewData(view, questionListsEntity);
            setViewSmallQuestion();
        }
    }

    /**
     * Any failure here, such as missing image files, is caught and logged, so the images stay
     * empty while the rest of the view is still set up.
     */
    private void setViewData(View view, QuestionEntity questionListsEntity) {
        try {
            String content = questionListsEntity.getContent();
            TextView mQuestionContent = (TextView) view.findViewById(R.id.content_cloze_read);
            RichTextUtils.loadRichTextFix(content, mQuestionContent);
            // The image field is a comma-separated list; for example "a.jpg,b.jpg" gives two list
            // rows, and an empty string gives one empty entry.
            String[] imgList = questionListsEntity.getContentFiles().split(",");
            List<String> data = Arrays.asList(imgList);
            mImgAdapter = new DoPhotoWorkImgAdapter();
            rylImgs.setAdapter(mImgAdapter);
            mImgAdapter.setDataList(getActivity(), data);
            mImgAdapter.setItemClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
  * 设置小题分页
  * */
    private void setViewSmallQuestion() {
        // The adapter starts with the still-empty dataList; initPageData fills it and hands it
        // back.
        mSmallQuestionAdapter = new PageFragmentAdapter(getChildFragmentManager(), dataList);
        mSmallQuestionVP.setAdapter(mSmallQuestionAdapter);
        // Keeps up to two sub-question pages on each side of the current one alive, so their state
        // survives swiping.
        mSmallQuestionVP.setOffscreenPageLimit(2);
        mSmallQuestionVP.setCurrentItem(0);
        mSmallQuestionVP.addOnPageChangeListener(this);
        initPageData();
        // Posted so the current-page setup runs after the pager's pending layout work, not during
        // view creation.
        mSmallQuestionVP.post(new Runnable() {
            @Override
            public void run() {
                initCurrenPage();
            }
        });
    }

    /*
    * 初始化页面信息
    * */
    private void initCurrenPage() {
        // Reports the outer pager position to the activity, then uses the current sub-question's
        // numeric type to toggle pen tools: types 4, 5 and 6 show the toolbar and paint view, and
        // any other type hides them. A non-numeric type throws inside the try and leaves
        // visibility unchanged.
        try {
            int curPageIndex = mSmallQuestionVP.getCurrentItem();
            DoPhotoClassTestActivity act = (DoPhotoClassTestActivity) getActivity();
            if (act != null) {
                act.showPageIndex(mViewPager.getCurrentItem());
            }

            DoPhotoWorkPageEntity pageData = (DoPhotoWorkPageEntity) dataList.get(curPageIndex);
            smallQuestlibType = pageData.getQuestionLibsEntity().getType();
            int type = Integer.parseInt(smallQuestlibType);
            // For example, type "5" passes (5 > 3 and 5 < 7), while "3" and "7" both fail.
            if (type > 3 && type < 7) {
                mDoWorkToolBar.setVisibility(View.VISIBLE);
                mPaintView.setVisibility(View.VISIBLE);
            } else {
                mPaintView.setVisibility(View.GONE);
                mDoWorkToolBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
     * 初始化小题数据
     * */
    private void initPageData() {
        try {
            // Clearing first stops a repeated call from adding duplicate pages.
            dataList.clear();
            List<QuestionContentEntity.EduQuestionLibs> eduQuestionLibsList = questionListsEntity.getQuestionlibs();
            // With three sub-questions this builds entities at positions 0, 1 and 2, each with
            // page count 3.
            for (int i = 0; i < eduQuestionLibsList.size(); i++) {
                DoPhotoWorkPageEntity photoWorkPageEntity = new DoPhotoWorkPageEntity();
                photoWorkPageEntity.setQuestionLibsEntity(eduQuestionLibsList.get(i));
                photoWorkPageEntity.setPagePosition(i);
                photoWorkPageEntity.setPageCount(eduQuestionLibsList.size());
                photoWorkPageEntity.setTestId(testId);
                photoWorkPageEntity.setUserId(userId);
                dataList.add(photoWorkPageEntity);
            }
            // An empty sub-question list throws here; the error is caught, and the adapter still
            // gets the empty list below.
            DoPhotoWorkPageEntity pageData = (DoPhotoWorkPageEntity) dataList.get(0);
            smallQuestlibType = pageData.getQuestionLibsEntity().getType();
            int type = Integer.parseInt(smallQuestlibType);
            if (type > 3 && type < 7) {
                mDoWorkToolBar.setVisibility(View.VISIBLE);
            } else {
                mDoWorkToolBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the adapter always receives whatever pages were built before any
        // failure.
        mSmallQuestionAdapter.setDataList(dataList);
    }


    /*
    * 完成前一道小题，到达下一道小题
    * */
    public void doNextSmallQuestion(final int position) {
        // Posted to the UI thread so callers on other threads can move the pager.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSmallQuestionVP.setCurrentItem(position);
            }
        });
    }

    /*
     * 完成上大题最后一道小题
     * */
    public void completeLastSmallQuestion() {
        doNextPageQuestion(pagePosition, pageCount);
    }

    /*
    *
    * 完成前一道大题，到达下一道大题
    * */
    public void doNextPageQuestion(final int curPosition, final int countPage) {
        // For example, with curPosition 2 and countPage 4, nextPosition 3 is the last valid index
        // and the pager moves there. With curPosition 3, nextPosition equals countPage and the
        // activity's last-page handler runs. Larger values do nothing.
        final int nextPosition = curPosition + 1;
        // The 500 ms delay runs on the Looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been detached during the delay.
                if (getActivity() == null) {
                    return;
                }
                if (nextPosition <= countPage - 1) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(nextPosition);
                        }
                    });
                } else if (nextPosition == countPage) {
                    DoWorkActivity act = (DoWorkActivity) getActivity();
                    if (act != null) {
                        act.doLastPage();
                    }
                }
            }
        }, 500);

    }

    private void doFirstPage() {

    }

    private void doLastPage() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each newly selected sub-question re-evaluates whether pen tools apply.
        initCurrenPage();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        try {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    if (mSmallQuestionAdapter != null) {
                        // An idle state after a drag that did not settle on the first or last page
                        // is an attempt to swipe past that edge.
                        if (mSmallQuestionVP.getCurrentItem() == mSmallQuestionAdapter.getCount() - 1 && !mIsScrolled) {
                            doLastPage();
                        }
                        if (mSmallQuestionVP.getCurrentItem() == 0 && !mIsScrolled) {
                            doFirstPage();
                        }
                    }
                    // Reset so that a later programmatic idle state does not count as an edge
                    // swipe.
                    mIsScrolled = true;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    mIsScrolled = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    mIsScrolled = true;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception =" + e.getMessage());
        }
    }

    private void saveCurrentFragmentData(ViewPenFragment.OnSaveListener listener) {
        pageIndex = mViewPager.getCurrentItem();

        final int size = dataList.size();
        // An index outside dataList saves nothing, and the listener is not called.
        if (size > 0 && pageIndex < size && pageIndex >= 0) {
            ViewPenFragment fragment = dataList.get(pageIndex).getFragment();
            // Only subject-type pages record pen strokes from the activity's shared paint view.
            if (fragment instanceof DoWorkSubjectFragment) {
                DoWorkSubjectFragment svpFragment = (DoWorkSubjectFragment) fragment;
                svpFragment.savePenRecord(mPaintView, listener);
            }
        }
    }

    @Override
    public void onClickItem(int position) {
        // The list is split from the same comma-separated field the adapter uses, so the tapped
        // row's position selects the same image in the preview.
        PhotoPreview.builder()
                .setCurrentItem(position)
                .setPhotos(new ArrayList<String>(Arrays.asList(questionListsEntity.getContentFiles().split(","))))
                .startOnlyPreview(getContext(), this);
    }
}
