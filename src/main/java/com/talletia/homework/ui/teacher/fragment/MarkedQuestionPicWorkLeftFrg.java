/*
 * Shows the text and images of a photo-based question, with its sub-questions in a height-adapting
 * pager below. initData reads the entity and start position from the arguments, fills the title,
 * splits the image list into a vertical photo list and sets up the sub-question pager. Tapping a
 * photo opens a preview. The pager starts on the given position; once the UI thread runs the
 * posted task, and again on each page change, the position is passed to the IshowView set through
 * setShowView.
 */
package com.talletia.homework.ui.teacher.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.entity.QuestionContentEntity;
import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.ui.adapter.ExercisePhotoDetailPhotosAdapter;
import com.talletia.homework.ui.adapter.MarkedQuestionPhotoSubPageAdapter;
import com.talletia.iwork.framework.ui.view.AdaptiveHeightViewPager;
import com.talletia.iwork.framework.ui.view.NoCacheViewPager;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

/**
 * 老师查看试卷中带图片题目的左侧fragment
 */
public class MarkedQuestionPicWorkLeftFrg extends BaseFragment implements ExercisePhotoDetailPhotosAdapter.PreviewPhotoListener, NoCacheViewPager.OnPageChangeListener {
    private static final String TAG = MarkedQuestionPicWorkLeftFrg.class.getSimpleName();
    /**
     * Receives the selected sub-question index; it is used without a null check, so setShowView
     * must run before the posted first-page task.
     */
    protected IshowView ishowRight;
    private TextView question_title;
    private RecyclerView question_photos;
    private TaskAnswerListEntity mTale;
    private String userId;
    private QuestionContentEntity mQuestionLib;
    private ExercisePhotoDetailPhotosAdapter mPhotoListAdapter;
    /**
     * Image addresses parsed from the question's content files and handed to the photo adapter.
     */
    private ArrayList<String> mImgUrlList = new ArrayList<>();
    /**
     * Sub-question page to open first, read from the arguments; the task posted in
     * setSmallQuestion reads it again.
     */
    private int position;
    private String testId;
    private MarkedQuestionPhotoSubPageAdapter mSmallQuestionAdapter;
    private List<TaskAnswerListEntity> subTaskAnswerList;
    private AdaptiveHeightViewPager mSmallQuestionVP;

    public static MarkedQuestionPicWorkLeftFrg newInstance(TaskAnswerListEntity tale, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("tale", tale);
        // Stored as a boxed Integer, which getInt in initData reads back as an int.
        bundle.putSerializable("position", position);
        MarkedQuestionPicWorkLeftFrg fragment = new MarkedQuestionPicWorkLeftFrg();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marked_question_pic_work_left, null);
        initView(view);
        initData();
        return view;
    }


    public void initView(View view) {
        question_title = (TextView) view.findViewById(R.id.question_title);
        question_photos = (RecyclerView) view.findViewById(R.id.question_photos);
        mSmallQuestionVP = (AdaptiveHeightViewPager) view.findViewById(R.id.vp_small_question);
    }

    private void initData() {
        userId = Remember.getString("userId", "");
        if (getArguments() != null) {
            mTale = (TaskAnswerListEntity) getArguments().getSerializable("tale");
            position = getArguments().getInt("position");
        }
        try {
            // Without arguments, mTale stays null and the whole setup below is skipped, leaving
            // the views empty.
            if (null != mTale) {
                Log.e("Mine", "mTale--->" + mTale);
                mQuestionLib = mTale.getQuestionLib();
                subTaskAnswerList = mTale.getSubTaskAnswerList();
                if (!TextUtils.isEmpty(mTale.getContent())) {
                    question_title.setText(mTale.getContent());
                }
                // A failure in either call is caught below and only logged, so the steps after it
                // do not run.
                setQuestionPhotos(mQuestionLib.getContentFiles());
                setSmallQuestion();
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception =" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void setQuestionPhotos(String contentFiles) {
        mPhotoListAdapter = new ExercisePhotoDetailPhotosAdapter();
        question_photos.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        question_photos.setAdapter(mPhotoListAdapter);
        question_photos.setNestedScrollingEnabled(false);
        mPhotoListAdapter.setPreviewPhotoListener(this);
        // A comma-separated value gives one entry per part, so "a.jpg,b.jpg" gives two, and a
        // value without commas gives one. An empty or null value leaves the list unchanged, and
        // the adapter still receives it.
        if (!TextUtils.isEmpty(contentFiles)) {
            if (contentFiles.contains(",")) {
                String[] files = contentFiles.split(",");
                List<String> strings = Arrays.asList(files);
                mImgUrlList.clear();
                mImgUrlList.addAll(strings);
            } else {
                mImgUrlList.clear();
                mImgUrlList.add(contentFiles);
            }
        }
        mPhotoListAdapter.setDataList(getActivity(), mImgUrlList);
    }


    private void setSmallQuestion() {
        mSmallQuestionAdapter = new MarkedQuestionPhotoSubPageAdapter(getChildFragmentManager(), getActivity());
        mSmallQuestionVP.setAdapter(mSmallQuestionAdapter);
        mSmallQuestionAdapter.setDataList(subTaskAnswerList);
        // The listener is attached only after this jump, so the first move never reaches
        // onPageSelected; the posted task below sends the first position instead.
        mSmallQuestionVP.setCurrentItem(position);
        mSmallQuestionVP.setOnPageChangeListener(this);
        mSmallQuestionVP.setParentIntercept(false);
        // Posting defers the jump and the first notification to a later pass of the UI thread,
        // after onCreateView has returned.
        mSmallQuestionVP.post(new Runnable() {
            @Override
            public void run() {
                initCurrenPage(position);
            }
        });
    }

    /**
     * Shared by the posted task and onPageSelected: it moves the pager, then tells ishowRight the
     * position.
     */
    private void initCurrenPage(int position) {
        mSmallQuestionVP.setCurrentItem(position);
        ishowRight.show(position);
    }

    @Override
    public void previewPhoto(ArrayList<String> mImgUrlList, int position) {
        // Opens the photo library's preview-only viewer on the list the adapter passed in,
        // starting at the tapped index.
        PhotoPreview.builder()
                .setCurrentItem(position)
                .setPhotos(mImgUrlList)
                .startOnlyPreview(getActivity());
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        initCurrenPage(position);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    public void setShowView(IshowView ishowRight) {
        this.ishowRight = ishowRight;
    }

    public interface IshowView {
        public void show(int position);
    }
}
