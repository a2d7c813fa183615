/*
 * Shows a knowledge-point statistics screen: four text labels with counts and percentages, a pie
 * chart, and a four-tab pager of StatisticalChartPageFragment lists for weak, normal, proficient
 * and unlearned points. onCreateView builds the pager from lists and page indexes held by the host
 * BaseKnowledgeListActivity, then draws the labels and chart from whatever statistics are cached.
 * initData, called by the host after the view exists, requests class statistics and asks every
 * page to load its first page. Tapping a pie slice or swiping a tab writes the tab index to the
 * activity's currentFragmentIndex, and onHiddenChanged reads it back to restore that tab.
 */
package com.talletia.knowledgemap.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.ui.view.PieChartView;
import com.talletia.knowledgemap.Constants;
import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.knowledgemap.api.entity.ClassKnowledgePointInfoEntity;
import com.talletia.knowledgemap.base.BaseKnowledgeListActivity;
import com.talletia.knowledgemap.ui.adapter.MyFragmentPagerAdapter;
import com.talletia.knowledgemap.ui.listener.ApiListener;
import com.talletia.knowledgemap.ui.view.viewpagertabs.PageIndicator;
import com.talletia.knowledgemap.ui.view.viewpagertabs.TabPageIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Describe:统计图
 */
public class StatisticalChartFragment extends BaseFragment {
	private PageIndicator 		mIndicator;
	private PieChartView 		mPieChartView;
	private TextView      		knowledgeTypeWeaknessNumTv;
	private TextView			knowledgeTypeOrdinaryNumTv;
	private TextView      		knowledgeTypeProficiencyNumTv;
	private TextView      		knowledgeTypeUnlearnNumTv;
	
	private ViewPager              viewPager;
    private ArrayList<Fragment>    fragmentArray;
    private TextView               rightTitleTv;
    private boolean                isTeacherLogin=false;
    /**
     * Passed to every page fragment when initView builds them, so it must be set before
     * onCreateView runs.
     */
    private boolean                knowledgeItemClickable = true;  //知识点列表是否可点击 
    /**
     * initView reads the four data lists, their page indexes and PageSize from this activity, so
     * the fragment is meant to be built through the two-argument constructor.
     */
    private BaseKnowledgeListActivity baseKnowledgeListActivity; //默认数据
    
    /**
     * Holds the last statistics received from the server; onCreateView redraws from it, so a
     * recreated view shows the cached counts instead of empty ones.
     */
    private ClassKnowledgePointInfoEntity.KnowledgePointStatistics pointStatisticsEntity;
    public StatisticalChartFragment(){};
    
	/**
	 * Lint check suppressed because Android expects fragments to have only a no-argument
	 * constructor; state passed here is not restored if the system recreates the fragment.
	 */
	@SuppressLint("ValidFragment")
	public StatisticalChartFragment(BaseKnowledgeListActivity activity,boolean knowledgeItemClickable) {
		super();
		this.baseKnowledgeListActivity=activity;
		this.knowledgeItemClickable = knowledgeItemClickable;
	}
	private View view;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.statisticalchart_fragment, null);
		initView(view);
		// Runs after initView because it writes into the text views and pie chart that initView
		// looks up; on first creation the cached statistics are usually still null.
		initKnowledgeTypeNumData(pointStatisticsEntity);
		return view;
	}

	/**
	 * 
	 * <p>
	 * Description:初始化视图<br>
	 * @param view
	 */
	@SuppressWarnings("deprecation")
	private void initView(View view){
		knowledgeTypeWeaknessNumTv = (TextView)view.findViewById(R.id.tv_knowledge_type_weakness_num);
		knowledgeTypeOrdinaryNumTv = (TextView)view.findViewById(R.id.tv_knowledge_type_ordinary_num);
		knowledgeTypeProficiencyNumTv = (TextView)view.findViewById(R.id.tv_knowledge_type_proficiency_num);
		knowledgeTypeUnlearnNumTv = (TextView)view.findViewById(R.id.tv_knowledge_type_unlearn_num);
		
		viewPager=(ViewPager) view.findViewById(R.id.statisticalchart_viewpager);
		rightTitleTv = (TextView)view.findViewById(R.id.statisticchart_knwoledge_righttitle);
		
		
		
		fragmentArray =new ArrayList<Fragment>();
	    // Page order here is weak, normal, proficient, unlearned; the tab titles, tab icons and
	    // pie slice order below follow the same order, so a slice index or a tab index picks the
	    // matching page.
	    fragmentArray.add(new StatisticalChartPageFragment(Constants.KnowledgeType.WEAKNESS,
	    		baseKnowledgeListActivity.weakDatalist,
	    		baseKnowledgeListActivity.weakPageIndex,
	    		baseKnowledgeListActivity.PageSize,knowledgeItemClickable));
		fragmentArray.add(new StatisticalChartPageFragment(Constants.KnowledgeType.NORMAL,
				baseKnowledgeListActivity.normalDatalist,
				baseKnowledgeListActivity.normalPageIndex,
				baseKnowledgeListActivity.PageSize,knowledgeItemClickable));
		fragmentArray.add(new StatisticalChartPageFragment(Constants.KnowledgeType.PROFIENCY,
				baseKnowledgeListActivity.profiencyDatalist,
				baseKnowledgeListActivity.profiencyPageIndex,
				baseKnowledgeListActivity.PageSize,knowledgeItemClickable));
		fragmentArray.add(new StatisticalChartPageFragment(Constants.KnowledgeType.UNLEARN,
				baseKnowledgeListActivity.unlearnDatalist,
				baseKnowledgeListActivity.unlearnPageIndex,
				baseKnowledgeListActivity.PageSize,knowledgeItemClickable));
	    
	    ArrayList<String> tabTitleList=new ArrayList<String>();
	    tabTitleList.add(getString(R.string.knowledge_type_weakness));
	    tabTitleList.add(getString(R.string.knowledge_type_ordinary));
	    tabTitleList.add(getString(R.string.knowledge_type_proficiency));
	    tabTitleList.add(getString(R.string.knowledge_type_unlearn));
	    
	    ArrayList<Integer> tabIconList=new ArrayList<Integer>();
	    tabIconList.add(R.drawable.ic_knowledge_point_weak);
	    tabIconList.add(R.drawable.ic_knowledge_point_commonly);
	    tabIconList.add(R.drawable.ic_knowledge_point_skilled);
	    tabIconList.add(R.drawable.ic_gray);
	    
	    // With four pages, a limit of 4 keeps every page fragment alive, so initData and the
	    // refresh methods can call into all of them even when they are off screen.
	    viewPager.setOffscreenPageLimit(4);
	    viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(),fragmentArray,tabTitleList,tabIconList));
		viewPager.setCurrentItem(0);
		
		//设置选中时的字颜色
		TabPageIndicator.setSelectTextColor(getResources().getColor(R.color.TabPageIndicator_select_textcolor));
		mIndicator = (TabPageIndicator)view.findViewById(R.id.indicator);
		// Binds the tab strip to the pager starting at tab 0, matching setCurrentItem above.
		mIndicator.setViewPager(viewPager,0);
		mPieChartView = (PieChartView)view.findViewById(R.id.pieChart);
		
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
				 //记录当前选中的分页下标
				((BaseKnowledgeListActivity)getActivity()).currentFragmentIndex= index;
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * Computes each category's share of totalPoint and renders it both as label text and as a pie
	 * slice; all work sits in one try block, so any exception stops the remaining labels and the
	 * chart update for this call.
	 */
	private void initKnowledgeTypeNumData(ClassKnowledgePointInfoEntity.KnowledgePointStatistics pointSt){
		try {
			if(null == pointSt){
				// Falls back to a freshly built statistics object so the labels and chart are
				// still filled when no server data has arrived yet.
				pointSt = new ClassKnowledgePointInfoEntity().new KnowledgePointStatistics();
			}
			// Pattern "0" prints no decimals and rounds with DecimalFormat's default half-even
			// mode, e.g. 12.5 gives "12" and 13.5 gives "14".
			DecimalFormat df = new DecimalFormat("0");
			float weakPer = 0;
			// When totalPoint is zero or less the percentage stays 0, which avoids dividing by
			// zero.
			if(pointSt != null && pointSt.totalPoint > 0)
				weakPer = (pointSt.weakPoint / (float)pointSt.totalPoint) * 100;
			String weaknessStr = String.format(getString(R.string.knowledge_type_weakness) + getString(R.string.knowledge_type_weakness_num), pointSt.weakPoint, df.format(weakPer));
			
			float ordinaryPer = 0;
			if(pointSt != null && pointSt.totalPoint > 0)
				ordinaryPer = (pointSt.normalPoint / (float)pointSt.totalPoint) * 100;
			String ordinaryStr = String.format(getString(R.string.knowledge_type_ordinary) + getString(R.string.knowledge_type_ordinary_num), pointSt.normalPoint, df.format(ordinaryPer));
			
			float proficiencyPer = 0;
			if(pointSt != null && pointSt.totalPoint > 0)
				proficiencyPer = (pointSt.skilledPoint / (float)pointSt.totalPoint) * 100;
			String proficiencyStr = String.format(getString(R.string.knowledge_type_proficiency) + getString(R.string.knowledge_type_proficiency_num), pointSt.skilledPoint, df.format(proficiencyPer));
			
			float unlearnPer = 0;
			// Unlearned points are not sent by the server but derived as the remainder, e.g. total
			// 40, weak 10, normal 12, skilled 8 gives 10 unlearned, which is 25%.
			int unlearPoint = pointSt.totalPoint - pointSt.weakPoint - pointSt.normalPoint - pointSt.skilledPoint;
			if(pointSt != null && pointSt.totalPoint > 0)
				unlearnPer = (unlearPoint / (float)pointSt.totalPoint) * 100;
			String unlearnStr = String.format(getString(R.string.knowledge_type_unlearn) + getString(R.string.knowledge_type_unlearn_num), unlearPoint, df.format(unlearnPer));
			// The count and the formatted percentage with "%" are passed separately so
			// getStringOrangeColor can color each one inside the full label.
			knowledgeTypeWeaknessNumTv.setText(getStringOrangeColor(weaknessStr,pointSt.weakPoint+"",df.format(weakPer)+"%"));
			knowledgeTypeOrdinaryNumTv.setText(getStringOrangeColor(ordinaryStr,pointSt.normalPoint+"",df.format(ordinaryPer)+"%"));
			knowledgeTypeProficiencyNumTv.setText(getStringOrangeColor(proficiencyStr,pointSt.skilledPoint+"",df.format(proficiencyPer)+"%"));
			knowledgeTypeUnlearnNumTv.setText(getStringOrangeColor(unlearnStr,unlearPoint+"",df.format(unlearnPer)+"%"));
			
			mPieChartView.clearTypeList();
			// Math.rint also rounds half to even, so slice sizes agree with the printed
			// percentages; the four values may not sum to exactly 100 after rounding.
			mPieChartView.addType(Color.parseColor("#FF6054"), (float) Math.rint(weakPer));
			mPieChartView.addType(Color.parseColor("#EBB518"), (float) Math.rint(ordinaryPer));
			mPieChartView.addType(Color.parseColor("#1CDCA6"), (float) Math.rint(proficiencyPer));
			mPieChartView.addType(Color.parseColor("#C2C2C2"), (float) Math.rint(unlearnPer));
			mPieChartView.setOnSelectListener(new PieChartView.OnSelectListener() {
				@Override
				public void OnSelectListener(int itemNo) {
					Log.e("", "You have select item" + itemNo);
					// Slice numbers follow the addType order above, so they map directly to pager
					// tabs; setSelectPageByIndex ignores numbers outside the page range.
					setSelectPageByIndex(itemNo);
				}
			});
			// Forces a redraw because the slice list was rebuilt in place.
			mPieChartView.invalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * <p>
	 * Description:根据旧字符串，生成变颜色的新字符串<br>
	 * @param text
	 * @param firstText
	 * @param secondText
	 * @return
	 */
	private SpannableStringBuilder getStringOrangeColor(String text,String firstText,String secondText){
		SpannableStringBuilder spBuilder=new SpannableStringBuilder(text);
		int txtColor1=getResources().getColor(R.color.statisticchart_knwoledgektype_list_circle_profiency_color2);
		int txtColor=getResources().getColor(R.color.statisticchart_knwoledgektype_list_num_color);
		
		int firstPosition=text.indexOf(firstText);
		int secondPosition=text.lastIndexOf(secondText);
		// If secondText is not found, the span is placed on the last secondText.length()
		// characters, assuming the percentage ends the string.
		if(secondPosition==-1){
			secondPosition=text.length()-secondText.length();
		}
		spBuilder.setSpan(new ForegroundColorSpan(txtColor1),firstPosition, firstPosition+firstText.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spBuilder.setSpan(new ForegroundColorSpan(txtColor),secondPosition,secondPosition+secondText.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spBuilder;
	}
	
	/**
	 * 
	 * <p>
	 * Description:根据旧字符串，生成部分加粗的新字符串<br>
	 * @param text
	 * @param firstText
	 * @param secondText
	 * @return
	 */
	private SpannableStringBuilder getStringBlueColor(String text,String firstText,String secondText){
		SpannableStringBuilder spBuilder=new SpannableStringBuilder(text);
		
		int firstPosition=text.indexOf(firstText);
		int secondPosition=text.lastIndexOf(secondText);
		if(secondPosition==-1){
			secondPosition=text.length()-secondText.length();
		}
		
		spBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),firstPosition, firstPosition+firstText.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),secondPosition,secondPosition+secondText.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spBuilder;
	}

	/**
	 * 
	 * <p>
	 * Description:获得班级的知识点信息<br>
	 * @param stageId
	 * @param subjectId
	 * @param classId
	 */
	private void initClassKnowledgeStatisticsInfo(String stageId, String subjectId, String classId){
		KMapApi.build().queryClassPointInfo(Constants.getUserId(), stageId, subjectId, Constants.getUserType(), classId, new ApiListener<ClassKnowledgePointInfoEntity>(getActivity()) {
			
			@Override
			public void onSuccess(ClassKnowledgePointInfoEntity result) {
				pointStatisticsEntity = result.data;
				initKnowledgeTypeNumData(pointStatisticsEntity);
			}
			@Override
			public void onError(VolleyError error) {
				// Leaves error handling to ApiListener's default behavior.
				super.onError(error);
			}
		});
	}
	
	/**
	 * 设置标题的参数
	 * @param subjectName
	 * @param className
	 */
	public void setParamData(String subjectName,String className,String subjectId,String stage){
		if(isAdded()) {
			String title = getString(R.string.knwoledgelist_page_righttitle_degree);
			title = subjectName + " " + className + " "+title;
			rightTitleTv.setText(getStringBlueColor(title, subjectName, className));
			for(int i=0;i<fragmentArray.size();i++){
				StatisticalChartPageFragment scf=(StatisticalChartPageFragment) fragmentArray.get(i);
				scf.setParamData(subjectName,className);
			}
		}
	}
	/**
	 * 设置开始请求数据
	 * @param stageId
	 * @param subjectId
	 * @param gradeId
	 * @param classId
	 * @param isTeacher
	 */
	 public void initData(String stageId,String subjectId,String classId,String gradeId,boolean isTeacher){
		isTeacherLogin=isTeacher;
		
		// Teachers request statistics for the given class; students send an empty class id.
		if(isTeacher){
			//获得班级的知识点信息
			initClassKnowledgeStatisticsInfo(stageId, subjectId, classId);
		}else{
			//获得班级的知识点信息
			initClassKnowledgeStatisticsInfo(stageId, subjectId, "");
		}
		
		//给每个分页请求数据
		for(int i=0;i<fragmentArray.size();i++){
			StatisticalChartPageFragment scf=(StatisticalChartPageFragment) fragmentArray.get(i);
			if(isTeacherLogin){
				 scf.setLoadTeacherKnowledgeListData(true);
				 //请求知识点列表第一页
				 scf.setPageIndex(1);
				 scf.initTeacherKnowledgeListData(true, subjectId, stageId, gradeId, classId);
			}else{
				scf.setLoadTeacherKnowledgeListData(false);
				//请求知识点列表第一页
				scf.setPageIndex(1);
				 // Student lists use the grade id and user id from Constants instead of the
				 // gradeId argument.
				 scf.initStudentKnowledgeListData(true, subjectId, stageId,
						Constants.getGradeId(), classId, Constants.getUserId());	
			}
			
		}
	}
	 
	 //根据页码下标，跳到对应的分页
	 public void setSelectPageByIndex(int index){
		// Out-of-range indexes, including -1, are ignored, so pie callbacks and stored indexes
		// cannot move the pager past its four pages.
		if(index>-1 && index<fragmentArray.size()){
			viewPager.setCurrentItem(index);
		}
	 }
	
	 //根据页码下标，刷新第一页数据
	 public void refreshPageFragmentData(int index,String stageId,String subjectId,String classId){
		 // index must be 0 to 3; it is not range-checked, so any other value makes get throw.
		 StatisticalChartPageFragment scf=(StatisticalChartPageFragment) fragmentArray.get(index);
		 scf.refrshFirstPageData();
	 }
	 
	 //根据页码下标，加载下一页数据
		   public void loadNextPageFragmentData(int index,String stageId,String subjectId,String classId){
			 StatisticalChartPageFragment scf=(StatisticalChartPageFragment) fragmentArray.get(index);
			 scf.loadNexPageData();
			 //友盟统计
				MobclickAgent.onEvent(getActivity(), "ID_STCHECK_TAB1");
				MobclickAgent.onEvent(getActivity(), "ID_CHECK_TAB1");
		   } 
	 
	//每次显示时，跳到当前选中的分页
	 @Override
		public void onHiddenChanged(boolean hidden) {
		    super.onHiddenChanged(hidden);
		    if(!hidden){
		    	// Restores the tab last recorded by onPageSelected, since the pager may have been
		    	// reset while hidden.
		    	int index=((BaseKnowledgeListActivity)getActivity()).currentFragmentIndex;
		    	setSelectPageByIndex(index);
		    }
		}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each page name started here has a matching onPageEnd in onPause; the two must stay
		// paired for the analytics library to time the page.
		MobclickAgent.onPageStart("knowledge_map"); //统计页面
		MobclickAgent.onPageStart("konwledge_map"); //统计页面
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("knowledge_map");
		MobclickAgent.onPageEnd("konwledge_map");
	}
}
