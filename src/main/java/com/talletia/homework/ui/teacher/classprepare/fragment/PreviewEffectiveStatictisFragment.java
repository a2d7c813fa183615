/*
 * Loads the analysis of one class test and shows its per-question results in a vertical list.
 * `newInstance` puts the test id and a question-photo flag into the fragment's arguments.
 * `onCreateView` then runs `initView`, which picks one of two adapters by that flag, and
 * `initValue`, which starts the request. On success the result goes to the chosen adapter. With
 * the photo adapter, a header is also built showing the class name, the accuracy, the start time
 * and tappable question images. A `LoadFrameLayout` switches between the loading, content, empty
 * and error views as the request moves on.
 */
package com.talletia.homework.ui.teacher.classprepare.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.DataEntity;
import com.talletia.homework.api.entity.HomeworkMarkedStatistics;
import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.ClassTestingResultAdapter;
import com.talletia.homework.ui.adapter.ClassTestingResultPhotoAdapter;
import com.talletia.homework.ui.view.SpacesItemDecoration;
import com.talletia.homework.utils.ServerErrorUtils;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshRecyclerView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPickUtils;

public class PreviewEffectiveStatictisFragment extends BaseFragment {
    private Activity mActivity;
    private RecyclerView.Adapter mAdapter;
    private BProgressPullToRefreshRecyclerView mRecycleView;
    private List<TaskAnswerListEntity> dataList;
    private LoadFrameLayout loadFrameLayout;
    /**
     * Read from the arguments in `initValue` and passed to `loadStudentsByScore`.
     */
    private String testId;
    /**
     * "1" selects the photo adapter and header, and any other value the plain adapter. It is
     * compared with `equals`, so the fragment must be built through `newInstance` with a non-null
     * flag.
     */
    private String isQuestionsPhone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the Glide loads and the photo preview started from the header image click
        // listeners.
        mActivity = (Activity) context;
    }

    /**
     * Both values go into the argument bundle under the keys that `initValue` and `initView` read
     * back, so the fragment must be created here rather than by its constructor.
     */
    public static PreviewEffectiveStatictisFragment newInstance(String testId, String isQuestionsPhone) {
        PreviewEffectiveStatictisFragment fragment = new PreviewEffectiveStatictisFragment();
        Bundle args = new Bundle();
        args.putString("VALUE_TEST_ID", testId);
        args.putString("VALUE_IS_QUESTIONS_PHONE", isQuestionsPhone);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // `initView` runs before `initValue` because the request started there uses
        // `loadFrameLayout` and `mAdapter`, which `initView` sets.
        View rootView = inflater.inflate(R.layout.fragment_effective_statictis, null);
        initView(rootView);
        initValue();
        return rootView;
    }

    private void initValue() {
        testId = this.getArguments().getString("VALUE_TEST_ID");
        loadStudentsByScore(testId);
    }

    private void initView(View view) {
        loadFrameLayout = (LoadFrameLayout) view.findViewById(R.id.loadFrameLayout);
        mRecycleView = (BProgressPullToRefreshRecyclerView) view.findViewById(R.id.rcv_statistics);
        mRecycleView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Adds 30 units of spacing between list items.
        mRecycleView.getRefreshableView().addItemDecoration(new SpacesItemDecoration(getActivity(), 30));

        isQuestionsPhone = this.getArguments().getString("VALUE_IS_QUESTIONS_PHONE");

        // For example, a flag of "1" gives `ClassTestingResultPhotoAdapter`, while "0" or any
        // other text gives `ClassTestingResultAdapter`; later casts of `mAdapter` rely on this
        // same test.
        if (isQuestionsPhone.equals("1")) {
            mAdapter = new ClassTestingResultPhotoAdapter();
        } else {
            mAdapter = new ClassTestingResultAdapter();
        }

        mRecycleView.getRefreshableView().setAdapter(mAdapter);
        // Pull-to-refresh is switched off, so the data is loaded once per view creation.
        mRecycleView.setPullToRefreshEnabled(false);
    }

    /**
     * Builds the header only from the first entry of the task answer list and does nothing when
     * that list is null or empty. It is called only when the flag is "1", so the cast to the photo
     * adapter holds.
     */
    private void addHeadView(HomeworkMarkedStatistics hms) {
        List<TaskAnswerListEntity> taskList = hms.getTaskAnswerList();

        if (taskList != null && taskList.size() > 0) {
            TaskAnswerListEntity taskAnswerListEntity = taskList.get(0);
            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.class_testing_tea_item_test_result_photo_head, null);
            //设置数据
            ((ClassTestingResultPhotoAdapter) mAdapter).addHeaderView(headView);
            TextView txt_class_testing_head_class_name = (TextView) headView.findViewById(R.id.txt_class_testing_head_class_name);
            txt_class_testing_head_class_name.setText(hms.getTaskBaseInfo().getCalssName());
            TextView txt_class_testing_head_class_total_right = (TextView) headView.findViewById(R.id.txt_class_testing_head_class_total_right);
            String accuracy = taskAnswerListEntity.getAccuracy();

            // Drops the decimal part and appends a percent sign, e.g. "87.5" becomes "87%". A
            // value without a dot, such as "90", is shown unchanged with no "%", and null is
            // passed to the format as is.
            if (accuracy != null && !"".equals(accuracy) && accuracy.contains(".")) {
                accuracy = accuracy.substring(0, accuracy.indexOf("."));
                accuracy = accuracy + "%";
            }

            txt_class_testing_head_class_total_right.setText(
                    String.format(getString(R.string.txt_class_test_total_right), accuracy)
            );

            TextView txt_class_testing_head_date = (TextView) headView.findViewById(R.id.txt_class_testing_head_date);
            String time = hms.getTaskBaseInfo().getStartTime();

            // Only the first ten characters of the start time are shown; a shorter string is shown
            // whole.
            if (time.length() >= 10) {
                time = time.substring(0, 10);
            }

            txt_class_testing_head_date.setText(time);
            ArrayList<String> photoLists = new ArrayList<>();
            String contentFiles = taskAnswerListEntity.getQuestionLib().getContentFiles();

            if (contentFiles != null && !"".equals(contentFiles)) {
                // A comma-separated value such as "a.jpg,b.jpg" gives two images, while a value
                // without a comma becomes a single image.
                if (contentFiles.indexOf(",") != -1) {
                    photoLists.addAll(Arrays.asList(contentFiles.split(",")));
                } else {
                    photoLists.add(contentFiles);
                }
            }

            LinearLayout ll_class_testing_head_photo_container = (LinearLayout) headView.findViewById(R.id.ll_class_testing_head_photo_container);

            for (int i = 0; i < photoLists.size(); i++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.class_testing_tea_item_test_result_photo_head_img, null);
                ImageView img = (ImageView) view.findViewById(R.id.img);
                img.setImageResource(R.drawable.photo_bg_default);
                // Copying the index into a final local lets each image open the preview at its own
                // position in `photoLists`.
                final int finalI = i;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhotoPickUtils.goToPerviewByPad(photoLists, finalI, mActivity);
                    }
                });
                // The default drawable is used both while loading and when the load fails.
                Glide.with(mActivity).load(photoLists.get(i)).placeholder(R.drawable.photo_bg_default).error(R.drawable.photo_bg_default).into(img);
                ll_class_testing_head_photo_container.addView(view);
            }

        }
    }

    /**
     * Does nothing when the test id is empty, so the loading view is not shown. A reply whose
     * `isSuccess` is "true" (any case) shows the content and fills the adapter, any other reply
     * shows the empty view, and a network error shows the error view plus a server error message.
     */
    protected void loadStudentsByScore(String testId) {
        if (!TextUtils.isEmpty(testId)) {
            loadFrameLayout.showLoadingView();
            HomeWorkApi.build().queryClassTestAnalysis(testId, new ApiListener<DataEntity<HomeworkMarkedStatistics>>(getActivity()) {
                @Override
                public void onSuccess(DataEntity<HomeworkMarkedStatistics> result) {
                    if (result.getIsSuccess().equalsIgnoreCase("true")) {
                        loadFrameLayout.showContentView();
                        mRecycleView.onRefreshComplete();
                        HomeworkMarkedStatistics hms = result.getData();

                        if (isQuestionsPhone.equals("1")) {
                            // The header is added before the data is handed to the adapter.
                            addHeadView(hms);
                            ((ClassTestingResultPhotoAdapter) mAdapter).setDataList(getActivity(), hms);
                        } else {
                            ((ClassTestingResultAdapter) mAdapter).setDataList(getActivity(), hms);
                        }

                    } else {
                        loadFrameLayout.showEmptyView();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    loadFrameLayout.showErrorView();
                    ServerErrorUtils.showServerError(error, getActivity());
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests carrying this tag when the fragment is destroyed.
        RequestManager.cancelAll("QUERY_CLASS_STUDENTS");
    }
}
