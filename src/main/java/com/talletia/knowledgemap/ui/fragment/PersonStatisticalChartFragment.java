/*
 * Shows one student's knowledge-point statistics: four labelled counts with percentages, a pie
 * chart, and a four-page ViewPager of StatisticalChartPageFragment lists (weak, normal,
 * proficient, unlearned) driven by tab buttons. The host calls initData, which requests the
 * statistics through KMapApi and tells every page to load its first list page. A successful
 * response is stored in pointStatisticsEntity and re-rendered by initKnowledgeTypeNumData. The
 * per-type lists, page indices and page size come from the KnowledgeMapActivity passed to the
 * two-argument constructor, and the selected page index is written back to that activity's
 * currentFragmentIndex. The pages exist only after onCreateView, so initData, setParamData and the
 * page-refresh methods must be called after it.
 */
package com.talletia.knowledgemap.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.ui.adapter.FragmentAdapter;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.ui.view.PieChartView2;
import com.talletia.knowledgemap.Constants;
import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.knowledgemap.api.entity.ClassKnowledgePointInfoEntity;
import com.talletia.knowledgemap.ui.adapter.MyFragmentPagerAdapter;
import com.talletia.knowledgemap.ui.listener.ApiListener;
import com.talletia.knowledgemap.ui.teacher.KnowledgeMapActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Tab button i, indicator view i and pager page i always refer to the same knowledge type. They
 * are kept in step by onPageSelected and by the button tags.
 */
public class PersonStatisticalChartFragment extends BaseFragment implements View.OnClickListener {

    private ViewPager viewPager;

    /**
     * A disabled button marks the selected tab; the others stay enabled and clickable.
     */
    private Button mBtn_grade_distributing, mBtn_right_rate, mBtn_status_of_work, mBtn_knowledge_of_work;
    private View mV_grade_distributing, mV_right_rate, mV_status_of_work, mV_knowledge_of_work;
    private TextView rightTitleTv, knowledgeTypeWeaknessNumTv, knowledgeTypeOrdinaryNumTv, knowledgeTypeProficiencyNumTv, knowledgeTypeUnlearnNumTv;
    private View view;

    private ArrayList<Fragment> fragmentArray;
    /**
     * Filled by initView in page order. bindEvents and onPageSelected index into this list by
     * pager position.
     */
    private List<Button> mList_btns = new ArrayList<Button>();
    /**
     * Indicator views in page order; only the selected page's indicator is VISIBLE.
     */
    private List<View> mList_vs = new ArrayList<View>();

    private FragmentAdapter mVpAdapter;
    private PieChartView2 mPieChartView;

    /**
     * initData resets this to false.
     */
    private boolean isTeacherLogin = false;//是否老师登录
    /**
     * Latest statistics from the server. It stays null until a request succeeds, and onCreateView
     * re-renders it if the view is rebuilt.
     */
    private ClassKnowledgePointInfoEntity.KnowledgePointStatistics pointStatisticsEntity;
    /**
     * Passed unchanged to every page fragment.
     */
    private boolean knowledgeItemClickable = true;
    /**
     * Host that owns the shared per-type lists and page indices each page is built from.
     */
    private KnowledgeMapActivity knowledgeMapActivity;

    /**
     * Keeps knowledgeItemClickable at true and sets no host activity.
     */
    public PersonStatisticalChartFragment() {

    }

    /**
     * Suppresses the lint check on fragments with non-default constructors. These arguments are
     * not stored in a Bundle, so a fragment the system re-creates gets the no-arg constructor
     * instead.
     */
    @SuppressLint("ValidFragment")
    public PersonStatisticalChartFragment(KnowledgeMapActivity knowledgeMapActivity, boolean knowledgeItemClickable) {
        this.knowledgeMapActivity = knowledgeMapActivity;
        this.knowledgeItemClickable = knowledgeItemClickable;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root.
        view = inflater.inflate(R.layout.person_statisticalchart_fragment, null);
        initView(view);
        bindEvents();
        // Runs after initView because it writes into the TextViews and the pie chart found there.
        // A null entity renders as zero counts.
        initKnowledgeTypeNumData(pointStatisticsEntity);
        return view;
    }

    private void initView(View view) {
        // Any exception is printed and the rest of the setup is skipped.
        try {
            knowledgeTypeWeaknessNumTv = (TextView) view.findViewById(R.id.tv_knowledge_type_weakness_num);
            knowledgeTypeOrdinaryNumTv = (TextView) view.findViewById(R.id.tv_knowledge_type_ordinary_num);
            knowledgeTypeProficiencyNumTv = (TextView) view.findViewById(R.id.tv_knowledge_type_proficiency_num);
            knowledgeTypeUnlearnNumTv = (TextView) view.findViewById(R.id.tv_knowledge_type_unlearn_num);

            viewPager = (ViewPager) view.findViewById(R.id.statisticalchart_viewpager);
            rightTitleTv = (TextView) view.findViewById(R.id.statisticchart_knwoledge_righttitle);

            //find views in tab
            mBtn_grade_distributing = (Button) view.findViewById(R.id.btn_tab_grade_distributing);
            mBtn_right_rate = (Button) view.findViewById(R.id.btn_tab_right_rate);
            mBtn_status_of_work = (Button) view.findViewById(R.id.btn_tab_status_of_work);
            mBtn_knowledge_of_work = (Button) view.findViewById(R.id.btn_tab_knowledge_of_work);

            // The lists are fields that outlive the view, so they are cleared before re-adding.
            // Otherwise a second onCreateView would append four more entries and shift the index
            // mapping.
            mList_btns.clear();
            mList_btns.add(mBtn_grade_distributing);
            mList_btns.add(mBtn_right_rate);
            mList_btns.add(mBtn_status_of_work);
            mList_btns.add(mBtn_knowledge_of_work);

            //reset bottom selected sign
            mList_btns.get(0).setEnabled(false);

            mV_grade_distributing = view.findViewById(R.id.v_tab_grade_distributing);
            mV_right_rate = view.findViewById(R.id.v_tab_right_rate);
            mV_status_of_work = view.findViewById(R.id.v_tab_status_of_work);
            mV_knowledge_of_work = view.findViewById(R.id.v_tab_knowledge_of_work);

            mList_vs.clear();
            mList_vs.add(mV_grade_distributing);
            mList_vs.add(mV_right_rate);
            mList_vs.add(mV_status_of_work);
            mList_vs.add(mV_knowledge_of_work);

            mList_vs.get(0).setVisibility(View.VISIBLE);
            //page viewpager
            fragmentArray = new ArrayList<Fragment>();
            // Each page gets the activity's list and page index for its own type, plus the shared
            // page size and the clickable flag.
            fragmentArray.add(new StatisticalChartPageFragment(Constants.KnowledgeType.WEAKNESS, knowledgeMapActivity.weakDatalist, knowledgeMapActivity.weakPageIndex, knowledgeMapActivity.PageSize, knowledgeItemClickable));
            fragmentArray.add(new StatisticalChartPageFragment(Constants.KnowledgeType.NORMAL, knowledgeMapActivity.normalDatalist, knowledgeMapActivity.normalPageIndex, knowledgeMapActivity.PageSize, knowledgeItemClickable));
            fragmentArray.add(new StatisticalChartPageFragment(Constants.KnowledgeType.PROFIENCY, knowledgeMapActivity.profiencyDatalist, knowledgeMapActivity.profiencyPageIndex, knowledgeMapActivity.PageSize, knowledgeItemClickable));
            fragmentArray.add(new StatisticalChartPageFragment(Constants.KnowledgeType.UNLEARN, knowledgeMapActivity.unlearnDatalist, knowledgeMapActivity.unlearnPageIndex, knowledgeMapActivity.PageSize, knowledgeItemClickable));

            ArrayList<String> tabTitleList = new ArrayList<String>();
            tabTitleList.add(getString(R.string.knowledge_type_weakness));
            tabTitleList.add(getString(R.string.knowledge_type_ordinary));
            tabTitleList.add(getString(R.string.knowledge_type_proficiency));
            tabTitleList.add(getString(R.string.knowledge_type_unlearn));

            ArrayList<Integer> tabIconList = new ArrayList<Integer>();
            tabIconList.add(R.drawable.ic_knowledge_point_weak);
            tabIconList.add(R.drawable.ic_knowledge_point_commonly);
            tabIconList.add(R.drawable.ic_knowledge_point_skilled);
            tabIconList.add(R.drawable.ic_gray);

            // With four pages, a limit of 4 keeps every page's fragment alive, so switching tabs
            // does not rebuild the lists.
            viewPager.setOffscreenPageLimit(4);
            viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentArray, tabTitleList, tabIconList));

            // mVpAdapter is the adapter the pager ends up using, because it is set last.
            // changeVpPage bounds-checks against its count.
            mVpAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentArray);
            viewPager.setAdapter(mVpAdapter);
            //设置当前页为首页
            viewPager.setCurrentItem(0);
            mPieChartView = (PieChartView2) view.findViewById(R.id.pieChart);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {//滑动ViewPager时 tab跟着切换
                    try {
                        // getActivity is null while the fragment is detached, so the index is then
                        // not saved.
                        if (getActivity() != null)
                            ((KnowledgeMapActivity)getActivity()).currentFragmentIndex = i;

                        for (int j = 0; j < mList_vs.size(); j++) {
                            mList_vs.get(j).setVisibility(View.INVISIBLE);
                        }

                        mList_vs.get(i).setVisibility(View.VISIBLE);

                        //reset bottom selected sign
                        for (int k = 0; k < mList_btns.size(); k++) {
                            mList_btns.get(k).setEnabled(true);
                        }
                        mList_btns.get(i).setEnabled(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }catch (Exception e){e.printStackTrace();}

    }

    private void bindEvents() {
        // Each button's tag is its position, which onClick passes to changeVpPage as the page
        // index.
        for (int i = 0; i < mList_btns.size(); i++) {
            mList_btns.get(i).setTag(i);
            mList_btns.get(i).setOnClickListener(this);
        }
    }

    /**
     * 知识点类型详情
     * @param pointSt
     */
    private void initKnowledgeTypeNumData(ClassKnowledgePointInfoEntity.KnowledgePointStatistics pointSt) {
        try {
            // A null argument is replaced by a fresh entity with default field values, so every
            // count and percentage below renders as zero.
            if (pointSt == null) {
                ClassKnowledgePointInfoEntity classKnowledgePointInfoEntity = new ClassKnowledgePointInfoEntity();
                pointSt = classKnowledgePointInfoEntity.new KnowledgePointStatistics();
            }

            String weaknessStr;
            String ordinaryStr;
            String proficiencyStr;
            String unlearnStr;
            // Pattern "0" formats with no decimals, using DecimalFormat's default HALF_EVEN
            // rounding. For example, 1 weak of 3 total gives 33.33, shown as "33", and 1 of 8
            // gives 12.5, shown as "12".
            DecimalFormat df = new DecimalFormat("0");
            float weakPer = 0;
            // Guards against dividing by zero. A totalPoint of 0 leaves every percentage at 0.
            if(pointSt!=null && pointSt.totalPoint>0){
                weakPer = ((float)pointSt.weakPoint / (float)pointSt.totalPoint) * 100;
            }
            // The label and count templates are concatenated and then formatted with the count as
            // the first argument and the rounded percentage string as the second.
            weaknessStr = String.format(getString(R.string.knowledge_type_weakness) + getString(R.string.knowledge_type_weakness_num), pointSt.weakPoint, df.format(weakPer));
            float ordinaryPer = 0;
            if(pointSt!=null && pointSt.totalPoint>0){
                ordinaryPer = ((float)pointSt.normalPoint / (float)pointSt.totalPoint) * 100;
            }
            ordinaryStr = String.format(getString(R.string.knowledge_type_ordinary) + getString(R.string.knowledge_type_ordinary_num), pointSt.normalPoint, df.format(ordinaryPer));
            float proficiencyPer = 0;
            if(pointSt!=null && pointSt.totalPoint>0){
                proficiencyPer = ((float)pointSt.skilledPoint / (float)pointSt.totalPoint) * 100;
            }
            proficiencyStr = String.format(getString(R.string.knowledge_type_proficiency) + getString(R.string.knowledge_type_proficiency_num), pointSt.skilledPoint, df.format(proficiencyPer));
            float unlearnPer = 0;
            // Unlearned points are the remainder of the total. For example, total 10 with weak 2,
            // normal 3 and skilled 1 gives 4 unlearned, shown as 40%.
            int unlearPoint =   pointSt.totalPoint - pointSt.weakPoint - pointSt.normalPoint - pointSt.skilledPoint;
            if(pointSt!=null && pointSt.totalPoint>0){
                unlearnPer = ((float)unlearPoint / (float)pointSt.totalPoint) * 100;
            }

            unlearnStr = String.format(getString(R.string.knowledge_type_unlearn) + getString(R.string.knowledge_type_unlearn_num), unlearPoint, df.format(unlearnPer));
            // Passes the same count and percent strings that were formatted into the text, so
            // getStringOrangeColor can find and colour them.
            knowledgeTypeWeaknessNumTv.setText(getStringOrangeColor(weaknessStr, pointSt.weakPoint + "", df.format(weakPer) + "%"));
            knowledgeTypeOrdinaryNumTv.setText(getStringOrangeColor(ordinaryStr, pointSt.normalPoint + "", df.format(ordinaryPer) + "%"));
            knowledgeTypeProficiencyNumTv.setText(getStringOrangeColor(proficiencyStr, pointSt.skilledPoint + "", df.format(proficiencyPer) + "%"));
            knowledgeTypeUnlearnNumTv.setText(getStringOrangeColor(unlearnStr, unlearPoint + "", df.format(unlearnPer) + "%"));
            // Cleared first because this method runs on every onCreateView and on every successful
            // response; without it, segments would accumulate.
            mPieChartView.clearTypeList();
            // Math.rint also rounds half to even. Three equal thirds therefore each become 33.
            // Segments are added in page order: weak, normal, proficient, unlearned.
            mPieChartView.addType(Color.RED,(float) Math.rint(weakPer));
            mPieChartView.addType(Color.parseColor(getString(R.color.statisticchart_knwoledgektype_list_circle_ordinary_color)),(float) Math.rint(ordinaryPer));
            mPieChartView.addType(Color.parseColor(getString(R.color.statisticchart_knwoledgektype_list_circle_profiency_color)),(float) Math.rint(proficiencyPer));
            mPieChartView.addType(Color.parseColor(getString(R.color.statisticchart_knwoledgektype_list_circle_unlearn_color)),(float) Math.rint(unlearnPer));
            // A tapped segment number is handed to setSelectPageByIndex, which ignores numbers
            // outside the page range.
            mPieChartView.setOnSelectListener(new PieChartView2.OnSelectListener() {
                @Override
                public void OnSelectListener(int itemNo) {
                    setSelectPageByIndex(itemNo);
                }
            });
            // Forces the chart to redraw with the new segments.
            mPieChartView.invalidate();
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * 文字橙色 标记
     *
     * @param str
     * @return
     */
    private SpannableStringBuilder getStringOrangeColor(String str, String msg1, String msg2) {
        //原来字体
        SpannableStringBuilder spBuilder = new SpannableStringBuilder(str);
        String msg = msg1;
        String msgValue = msg2;

        //字体颜色
        int txtColor1 = getResources().getColor(R.color.statisticchart_knwoledgektype_list_circle_profiency_color2);
        int txtColor = getResources().getColor(R.color.statisticchart_knwoledgektype_list_num_color);
        // indexOf finds the first match. For example, a count of "5" would match an earlier "5" if
        // one appeared in the label before the count.
        int num1 = str.indexOf(msg);
        // lastIndexOf is used because the percentage with its "%" sits at the end of the text. If
        // no match is found, the fallback below assumes the value occupies the last characters.
        int num1Value = str.lastIndexOf(msgValue);
        if(num1Value == -1){
            num1Value = str.length() - msgValue.length();
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either edge
        // of the span.
        spBuilder.setSpan(new ForegroundColorSpan(txtColor1), num1, num1 + msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spBuilder.setSpan(new ForegroundColorSpan(txtColor), num1Value, num1Value + msgValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spBuilder;
    }

    /**
     * 文字蓝色 标记
     *
     * @param str
     * @return
     */
    private SpannableStringBuilder getStringBlueColor(String str, String msg1, String msg2) {
        //原来字体
        SpannableStringBuilder spBuilder = new SpannableStringBuilder(str);
        String msg = msg1;
        String msgValue = msg2;

        // Same search rules as getStringOrangeColor, but both substrings are made bold rather than
        // coloured. setParamData uses it for the subject name and the class name.
        int num1 = str.indexOf(msg);
        int num1Value = str.lastIndexOf(msgValue);
        if(num1Value == -1){
            num1Value = str.length() - msgValue.length();
        }
        spBuilder.setSpan(new StyleSpan(Typeface.BOLD),num1,num1 + msg.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spBuilder.setSpan(new StyleSpan(Typeface.BOLD),num1Value,num1Value + msgValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spBuilder;
    }


    /**
     * 获取班级知识点信息统计
     */
    private void initClassKnowledgeStatisticsInfo(String stageId, String subjectId, String userId) {
        // userId is the first argument. The two literal arguments are passed as they stand. The
        // callback runs later, once the request completes.
        KMapApi.build().queryClassPointInfo(userId, stageId, subjectId, "02", "", new ApiListener<ClassKnowledgePointInfoEntity>(getActivity()) {
            @Override
            public void onSuccess(ClassKnowledgePointInfoEntity result) {
                // Stored so that a later onCreateView can render the same statistics again.
                pointStatisticsEntity = result.data;
                initKnowledgeTypeNumData(pointStatisticsEntity);
            }

            @Override
            public void onError(VolleyError error) {
                // Errors go only to the ApiListener base class, so the counts and chart keep their
                // previous values.
                super.onError(error);
            }
        });
    }

    /**
     * set param data
     *
     */
    public void setParamData(final String subjectName,final String className,final String subjectId,final String stage){
        // getString needs an attached fragment, and rightTitleTv and fragmentArray are set only by
        // onCreateView. Calls made before then do nothing.
        if(isAdded()){
            String title = getString(R.string.knwoledgelist_page_righttitle_degree);
            // The title reads subject, class, then the resource text. For example: "Math Class1 "
            // followed by that text, with the subject and class parts made bold.
            title = subjectName + " " + className + " " + title;
            rightTitleTv.setText(getStringBlueColor(title, subjectName, className));
            // Every page receives the same subject and class names.
            for (int i=0;i <fragmentArray.size();i++) {
                StatisticalChartPageFragment scf = (StatisticalChartPageFragment) fragmentArray.get(i);
                scf.setParamData(subjectName, className);
            }
        }
    }

    /**
     * studentId doubles as the userId for the statistics request. Each page is switched to student
     * mode, reset to page 1 and told to load its list.
     */
    public void initData(String stageId, String subjectId, String classId, String gradeId, String studentId) {
        isTeacherLogin = false;
        initClassKnowledgeStatisticsInfo(stageId, subjectId, studentId);//班级知识点信息统计
        //init data
        for (int i=0;i <fragmentArray.size();i++) {
            StatisticalChartPageFragment scf = (StatisticalChartPageFragment) fragmentArray.get(i);
            scf.setLoadTeacherKnowledgeListData(false);
            scf.setPageIndex(1);
            scf.initStudentKnowledgeListData(true, subjectId, stageId,gradeId, classId, studentId);

        }
    }

    /**
     * refresh page data
     *
     * @param index
     * @param stageId
     * @param subjectId
     * @param classId
     */
    public void refreshPageFragmentData(int index, String stageId, String subjectId, String classId) {
        // index must be a valid page position, 0 to 3, or get throws. Reloading is delegated
        // entirely to the page fragment.
        StatisticalChartPageFragment scf = (StatisticalChartPageFragment) fragmentArray.get(index);
        scf.refrshFirstPageData();
    }

    /**
     * load next page data
     *
     * @param index
     * @param stageId
     * @param subjectId
     * @param classId
     */
    public void loadNextPageFragmentData(int index, String stageId, String subjectId, String classId) {
        StatisticalChartPageFragment scf = (StatisticalChartPageFragment) fragmentArray.get(index);
        // Analytics events are sent after the next-page request is made.
        scf.loadNexPageData();
        MobclickAgent.onEvent(getActivity(), "ID_STCHECK_TAB1");
        MobclickAgent.onEvent(getActivity(), "ID_CHECK_TAB1");

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //adjust when display time
        if (!hidden) {
            // Restores the page saved by onPageSelected, since the pager may have been changed
            // while hidden. The cast requires the host to be a KnowledgeMapActivity.
            int index = ((KnowledgeMapActivity) getActivity()).currentFragmentIndex;
            setSelectPageByIndex(index);
        }
    }

    public void setSelectPageByIndex(int index) {
        // Values such as -1 or 4 are ignored, leaving the current page unchanged.
        if (index > -1 && index < fragmentArray.size()) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPageEnd calls in onPause, so each page-start has a matching end.
        MobclickAgent.onPageStart("knowledge_map");
        MobclickAgent.onPageStart("konwledge_map");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("knowledge_map");
        MobclickAgent.onPageEnd("konwledge_map");
    }

    @Override
    public void onClick(View v) {
        // The clicked button's tag gives its page index.
        int x = v.getId();
        if (x == R.id.btn_tab_grade_distributing) {
            changeVpPage((int) mBtn_grade_distributing.getTag());
        } else if (x == R.id.btn_tab_right_rate) {
            changeVpPage((int) mBtn_right_rate.getTag());
        } else if (x == R.id.btn_tab_status_of_work) {
            changeVpPage((int) mBtn_status_of_work.getTag());
        } else if (x == R.id.btn_tab_knowledge_of_work) {
            changeVpPage((int) mBtn_knowledge_of_work.getTag());
        }
    }

    private void changeVpPage(int VP_INDEX) {
        // Both lists are empty until initView runs, so early clicks are ignored.
        if (mList_btns.size() != 0) {
            // Out-of-range indices only log an error.
            if (VP_INDEX >= 0 && VP_INDEX < mVpAdapter.getCount()) {
                viewPager.setCurrentItem(VP_INDEX);
            } else {
                Log.e("Mine", "maybe out of index");
            }
        }
    }
}
