/*
 * Shows a teacher how scores spread over one assignment. It fills a horizontal list of percentage
 * bars from mList. It sets three ring gauges for the highest, average and lowest score. It also
 * shows clickable names of the students at the highest and lowest score. All data comes through
 * the four-argument constructor and is applied once in onCreateView: initView binds the views,
 * then initValue fills them. Tapping a bar comes back through onClickPb and opens a centered popup
 * grid of that bar's students. Tapping a name opens ViewReportActivity for that student's test,
 * and the popup is kept in a field so onDestroy can dismiss it.
 */
package com.talletia.homework.ui.teacher.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.R;
import com.talletia.homework.api.entity.ScorePeriodNumEntity;
import com.talletia.homework.api.entity.StudentEntity;
import com.talletia.homework.api.entity.TaskScoreListEntity;
import com.talletia.homework.ui.adapter.GradeDstrbtGrdVAdapter;
import com.talletia.homework.ui.adapter.PctPbAdapter;
import com.talletia.homework.ui.teacher.ViewReportActivity;
import com.talletia.homework.ui.view.HorizontalListView;
import com.talletia.iwork.framework.ui.view.CircleProgressBar;
import com.talletia.iwork.framework.utils.Remember;

import java.util.List;

/**
 * @describe://显示分数分布的Fragment
 */
@SuppressLint("ValidFragment")
public class GradeDistributeFragment extends Fragment implements PctPbAdapter.PctPbAdapterCallback {

    private HorizontalListView mHlv;
    private PctPbAdapter mAdapter;
    private PopupWindow mPopupWindow;

    //记录有多少人在线批改
    private int markedCount;
    /**
     * Read from the arguments (0 when the key is absent) and passed on unchanged to the report
     * screen.
     */
    private int isPhotoWork;
    private String avgAccuracy;
    private ScorePeriodNumEntity.MaxMinScoreMapEntity maxMinScoreMapEntity;

    /**
     * Score bands drawn as bars; the bar position the adapter reports back is used directly as an
     * index into this list.
     */
    private List<TaskScoreListEntity> mList;
    private TextView mTv_most_score_person;
    private TextView mTv_word_under_ave_b;
    private TextView mTv_least_score_person;
    private CircleProgressBar mHw_you_rate_most;
    private CircleProgressBar mHw_you_rate_ave;
    private CircleProgressBar mHw_you_rate_least;

    /**
     * Keeps the data in fields only; onCreateView reads them, so they must be set here before the
     * view is created.
     */
    public GradeDistributeFragment(List<TaskScoreListEntity> mList, int markedCount, String avgAccuracy, ScorePeriodNumEntity.MaxMinScoreMapEntity maxMinScoreMapEntity) {
        this.mList = mList;
        this.markedCount = markedCount;
        this.avgAccuracy = avgAccuracy;
        this.maxMinScoreMapEntity = maxMinScoreMapEntity;
    }


    /**
     * Leaves mList, avgAccuracy and maxMinScoreMapEntity null and markedCount 0.
     */
    public GradeDistributeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grade_distributing, null);
        initView(view);
        // Must follow initView, because initValue writes into the views that initView looks up.
        initValue();
        return view;
    }

    private void initView(View v) {
        mTv_most_score_person = (TextView) v.findViewById(R.id.tv_most_score_person);
        mTv_word_under_ave_b = (TextView) v.findViewById(R.id.tv_word_under_ave_b);
        mTv_least_score_person = (TextView) v.findViewById(R.id.tv_least_score_person);
        mHw_you_rate_most = (CircleProgressBar) v.findViewById(R.id.hw_you_rate_most);
        mHw_you_rate_ave = (CircleProgressBar) v.findViewById(R.id.hw_you_rate_ave);
        mHw_you_rate_least = (CircleProgressBar) v.findViewById(R.id.hw_you_rate_least);
        mHlv = (HorizontalListView) v.findViewById(R.id.hlv_pct_pb);
    }


    private void initPopupWindow(int position) {
        // Shows nothing when detached from the activity or when there are no bands.
        if (getActivity() == null || mList == null || mList.size() == 0) {
            return;
        }
        // A band with no students opens nothing, so an empty grid is never shown.
        if (mList.get(position).getUserInfo().size() == 0) {
            return;
        }
        // Every tap builds a fresh popup and replaces the field, so onDestroy only reaches the
        // most recent one.
        mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        // Outside touches dismiss the popup; older platform versions ignore outside touches on a
        // popup that has no background drawable.
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.sp_pb_pct_bc));
        GridView gv = new GridView(getActivity());
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        gv.setLayoutParams(param);
        gv.setPadding(20, 20, 20, 20);
        gv.setGravity(Gravity.CENTER);
        gv.setNumColumns(2);
        gv.setAdapter(new GradeDstrbtGrdVAdapter(getActivity(), mList.get(position).getUserInfo()));
        mPopupWindow.setContentView(gv);
        // Anchored to the activity's decor view with CENTER gravity, so it appears mid-window no
        // matter which bar was tapped.
        mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        MobclickAgent.onEvent(getActivity(), "ID_CORED_RATE");
    }

    private void initValue() {

        if (getActivity() != null) {
            // The adapter is only attached while an activity exists; otherwise the bar list stays
            // empty.
            mAdapter = new PctPbAdapter(getActivity(), mList);
            mAdapter.setmPctPbAdapterCallback(this);
            mHlv.setAdapter(mAdapter);
        }
        if (getArguments() != null) {
            isPhotoWork = getArguments().getInt("PREFERENCE_KEY_WORK_IS_PHOTO", 0);
        }
        // Turned into a String because setText(int) would treat the number as a string resource
        // id.
        mTv_word_under_ave_b.setText(markedCount + "");
        try {
            // Takes the text before the first "%", e.g. "85.5%" gives "85.5" and a progress of
            // 85.5. A null value or text without "%" throws here; the empty catch then leaves the
            // average ring unset.
            mHw_you_rate_ave.setProgress(Float.valueOf(avgAccuracy.substring(0, avgAccuracy.indexOf("%"))));
        } catch (Exception e) {
        }
        // When the map entity is null the whole block is skipped. The most and least rings and
        // both name labels then keep their layout defaults.
        if (maxMinScoreMapEntity != null) {
            mHw_you_rate_most.setProgress(Float.valueOf(maxMinScoreMapEntity.getMaxScore()));
            mHw_you_rate_least.setProgress(Float.valueOf(maxMinScoreMapEntity.getMinScore()));
            List<StudentEntity> mList_max = maxMinScoreMapEntity.getMaxScoreStudentList();
            List<StudentEntity> mList_min = maxMinScoreMapEntity.getMinScoreStudentList();
            if (mList_max != null && mList_max.size() > 0) {
                String tempMaxUnames = getUserNames(mList_max);
                SpannableStringBuilder res = addClickablePart(tempMaxUnames, mList_max);
                // LinkMovementMethod makes the ClickableSpans react to taps; without it the names
                // are only colored.
                mTv_most_score_person.setMovementMethod(LinkMovementMethod.getInstance());
                mTv_most_score_person.setText(res, TextView.BufferType.SPANNABLE);
            }
            if (mList_min != null && mList_min.size() > 0) {
                String tempMinUnames = getUserNames(mList_min);
                SpannableStringBuilder res = addClickablePart(tempMinUnames, mList_min);
                mTv_least_score_person.setMovementMethod(LinkMovementMethod.getInstance());
                mTv_least_score_person.setText(res, TextView.BufferType.SPANNABLE);
            }
        }
    }

    /**
     * Joins names in list order with commas and no spaces, e.g. Ann and Bo give "Ann,Bo"; an empty
     * list gives "".
     */
    private String getUserNames(List<StudentEntity> stus) {
        String temp = "";
        for (StudentEntity entity : stus) {
            if (temp.isEmpty()) {
                temp = entity.getUserName();
            } else {
                temp = temp + "," + entity.getUserName();
            }
        }
        return temp;
    }

    /**
     * Wraps the names in parentheses and puts one click span over each name. Example with
     * "Ann,Bo": the builder starts as "(Ann,Bo". The loop first spans [1,4) for "Ann", with start
     * moving to 4. It then spans [5,7) for "Bo", and the closing ")" yields "(Ann,Bo)".
     */
    private SpannableStringBuilder addClickablePart(String str, final List<StudentEntity> stus) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("(");
        ssb.append(str);
        String likeUsers[] = str.split(",");
        int start = 0;
        if (likeUsers.length > 0) {
            for (int i = 0; i < likeUsers.length; i++) {
                String name = likeUsers[i];
                int offset = start;
                start = offset + name.length() + 1;
                // shift by one for the leading "("
                int index = offset + 1;
                // The i-th comma piece is paired with stus.get(i), which lines up because
                // getUserNames joined the names in the same order; testId becomes a String by
                // concatenation.
                ssb.setSpan(new MyStuClickSpan(stus.get(i).getTestId() + "", stus.get(i).getUserId()), index, index + name.length(), 0);
            }
        }
        ssb.append(")");
        return ssb;
    }


    /**
     * One span per student name, holding that student's test and user ids for the click.
     */
    private class MyStuClickSpan extends ClickableSpan {
        private String testId;
        private String userId;

        public MyStuClickSpan(String testId, String userId) {
            this.testId = testId;
            this.userId = userId;
        }

        @Override
        public void onClick(View widget) {
            goToViewPeportAactivity(testId, userId);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws names as colored links without the default underline.
            ds.setColor(Color.parseColor("#3DB0F2"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Does nothing once the fragment has no context, e.g. after it was detached.
     */
    private void goToViewPeportAactivity(String testId, String userId) {
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), ViewReportActivity.class);
        intent.putExtra("testId", testId);
        intent.putExtra("userId", userId);
        intent.putExtra("PREFERENCE_KEY_WORK_IS_PHOTO", isPhotoWork);
        // Image URL from stored preferences; an empty string when it was never saved.
        intent.putExtra("img_url", Remember.getString("img_url", ""));
        startActivity(intent);
    }

    @Override
    public void onClickPb(int position) {
        initPopupWindow(position);
    }

    @Override
    public void onDestroy() {
        // Dismisses a still-open popup so its window is not left attached after the fragment is
        // gone.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        super.onDestroy();
    }
}
