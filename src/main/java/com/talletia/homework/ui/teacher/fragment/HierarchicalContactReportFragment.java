/*
 * Loads and lists the knowledge-point report of a layered exercise for one difficulty level. The
 * three-argument constructor stores the level, knowledge id and user test id as arguments.
 * onCreateView reads them back, binds the views and calls initData, which maps the level name to a
 * number and sends the query. LoadFrameLayout switches between network, loading, content and empty
 * views as the request proceeds. onDestroy cancels requests queued under the query's tag.
 */
package com.talletia.homework.ui.teacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.HierarchicalContactReportAdapter;
import com.talletia.iteacherwork.api.entity.LayeringExercisesReport;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：分层练习习题知识点报告fragment
 */

public class HierarchicalContactReportFragment extends BaseFragment {

    /**
     * Level name; only "simple", "secondary" and "difficulty" map to a non-zero level in initData.
     */
    private String state = "";//选择的等级
    private LoadFrameLayout loadFrameLayout;
    private ListView lvHierarchicalContactReport;
    private HierarchicalContactReportAdapter mAdapter;
    private List<LayeringExercisesReport.ExercisesReportBean> exercisesReport = new ArrayList<>();
    /**
     * Both defaults are replaced in onCreateView by the argument values.
     */
    private String knowledgeId = "3643";
    private String userTestId = "49130";

    public HierarchicalContactReportFragment() {
    }

    /**
     * knowledgeId and userTestId replace the field defaults and must be decimal integer strings.
     * The values go into the arguments, so the fragment that the framework builds again after a
     * rotation reads the same ones.
     */
    public HierarchicalContactReportFragment(String state, String knowledgeId, String userTestId) {

        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("knowledgeId", knowledgeId);
        bundle.putString("userTestId", userTestId);
        setArguments(bundle);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before inflating because initData, run at the end of this method, depends on all
        // three values.
        state = getArguments().getString("state");
        knowledgeId = getArguments().getString("knowledgeId");
        userTestId = getArguments().getString("userTestId");
        View view = inflater.inflate(R.layout.fragment_hierarchical_contact_report, null);
        loadFrameLayout = (LoadFrameLayout) view.findViewById(R.id.loadFrameLayout);
        lvHierarchicalContactReport = (ListView) view.findViewById(R.id.lv_hierarchical_contact_report);
        initData();
        return view;
    }

    private void initData() {
        // "simple" maps to 1, "secondary" to 2, "difficulty" to 3; any other string, including "",
        // sends 0.
        int hard = 0;
        if (state.equals("simple")) {
            hard = 1;
        } else if (state.equals("secondary")) {
            hard = 2;
        } else if (state.equals("difficulty")) {
            hard = 3;
        }

        // Without a network only the network view is shown and no request is made.
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            loadFrameLayout.showNetWorkView();
        } else {
            int knowledge = Integer.parseInt(knowledgeId);
            int userTest = Integer.parseInt(userTestId);
            loadFrameLayout.showLoadingView();
            HomeWorkApi.build().querylayeringExercisesReport(knowledge, userTest, hard, new ApiListener<LayeringExercisesReport>(getActivity()) {
                @Override
                public void onSuccess(LayeringExercisesReport layeringExercisesReport) {
                    // isSuccess is compared as the text "true"; any other value ends on the empty
                    // view.
                    if (layeringExercisesReport.getIsSuccess().equals("true")) {
                        if (layeringExercisesReport.getExercisesReport() != null) {
                            exercisesReport = layeringExercisesReport.getExercisesReport();
                            // An empty bean goes in at index 0, which shifts every real entry down
                            // one. Adapter position 0 therefore holds a blank entry, and an empty
                            // but non-null list still shows the content view with only that entry.
                            LayeringExercisesReport.ExercisesReportBean mExercisesReportBean = new LayeringExercisesReport.ExercisesReportBean();
                            exercisesReport.add(0, mExercisesReportBean);
                            mAdapter = new HierarchicalContactReportAdapter(getActivity(), exercisesReport);
                            lvHierarchicalContactReport.setAdapter(mAdapter);
                            loadFrameLayout.showContentView();
                        } else {
                            //没有数据
                            loadFrameLayout.showEmptyView();
                        }

                    } else {
                        //没有数据
                        loadFrameLayout.showEmptyView();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    // Every error ends on the empty view, after the base listener's own handling.
                    loadFrameLayout.showEmptyView();
                }
            });
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still queued under this tag once the fragment is destroyed.
        RequestManager.cancelAll("querylayeringExercisesReport");
    }
}
