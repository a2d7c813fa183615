/*
 * Shows a teacher's weekly self-tests for one subject and one class, and lets the teacher open a
 * report, mark submissions or assign a test from each card. On start it registers a broadcast
 * receiver and requests the course list. The first subject is selected, its classes fill the
 * horizontal bar, and the tests for that subject and class are fetched. The selected subject index
 * is kept in the pull-down title's tag and the selected class index in the class bar adapter, and
 * every later fetch and navigation reads both. After each fetch, a tree background is drawn to
 * about the grid's height, cut into strips and listed behind the cards.
 */
package com.talletia.homework.ui.teacher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.Constants;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.CourseClassListEntity;
import com.talletia.homework.api.entity.WeekTestListEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.WeekTestChooseSubjectSpinnerAdapter;
import com.talletia.homework.ui.adapter.WeekTestClassesListAdapter;
import com.talletia.homework.ui.adapter.WeekTestTeacherTestListAdapter;
import com.talletia.homework.ui.adapter.WeekTestTreeBgAdapter;
import com.talletia.homework.ui.view.HorizontalListView;
import com.talletia.homework.ui.view.WeekTestTreeBgLayout;
import com.talletia.homework.utils.ToastCustom;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师端steam周自测
 */
public class WeekTestActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The one request in this class started for a result, so it is the source of what
     * onActivityResult receives.
     */
    private int MarkHomeWorkByTestActivityCode = 0xca;  //标识批改试卷activity 的requestcode

    private TextView back_btn;
    LoadFrameLayout mLoadFrameLayout;
    private HorizontalListView horizontalListView;
    private String teacherId;
    /**
     * Read from the launching intent's "partId" extra in initValues and sent with the course-list
     * request.
     */
    private String partId;
    /**
     * Besides showing the selected subject label, its tag holds that subject's index as an
     * Integer; it is set in initSubjectMenu and when a popup row is picked, and is cast back with
     * (int) wherever the subject is needed.
     */
    private TextView tvPullDown;
    private PopupWindow popupWindow;
    private RecyclerView rv_week_test;
    private WeekTestTreeBgLayout weekTestTreeBgLayout;
    private ListView week_test_tree_bg_listv;

    /**
     * Null until the course request succeeds; after that, each entry is one subject (stage and
     * subject names and ids) with its own class list, and null or empty here makes
     * loadWeekTestListData do nothing.
     */
    public List<CourseClassListEntity.SubjectEntity> popMenuDataList;

    /**
     * 课程名称列表
     */
    List<String> subjectList = new ArrayList<>();

    /**
     * 班级列表
     */
    private List<String> classList = new ArrayList<>();
    /**
     * 周自测列表
     */
    List<WeekTestListEntity.WeekTestEntity> weekList = new ArrayList<>();

    //自测列表的适配器
    WeekTestTeacherTestListAdapter adapter;
    //班级切换的适配器
    private WeekTestClassesListAdapter classListAdapter;
    //树背景的适配器
    private WeekTestTreeBgAdapter treeBgAdapter;

    /**
     * 内容列表点击
     */
    WeekTestTeacherTestListAdapter.WeekTestItemClickListener itemClickListener = new WeekTestTeacherTestListAdapter.WeekTestItemClickListener() {
        // Dispatches on the card's flag string: "1" opens the report, "2" opens marking only while
        // un_correct is above zero, "3" opens assigning and "4" shows a not-open toast; any other
        // flag does nothing. The position indexes weekList, the same list the adapter renders.
        @Override
        public void onItemClick(View itemView, int position) {
            WeekTestListEntity.WeekTestEntity we = weekList.get(position);
            if (we.getFlag().equals("1")) {
                //查看报告
                gotoViewReport(we);
            } else if (we.getFlag().equals("2")) {
                //批改
                if (we.getUn_correct() > 0)
                    gotoMarkHomeWork(we);
            } else if (we.getFlag().equals("3")) {
                //教师布置作业
                goToAssignActivity(we);
            } else if (we.getFlag().equals("4")) {
                //尚未开启
                ToastCustom.showToast(WeekTestActivity.this, getString(R.string.week_test_un_open));
            }

        }
    };

    /**
     * 接收提交广播,刷新列表
     */
    BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The status extra defaults to 0 and only feeds the logs; every matching broadcast
            // reloads the list, whatever its status.
            int status = intent.getIntExtra("com.student.commit.STATUS", 0);
            if (status == -1) {
                Log.e("mine", "status===(-1?)=>" + status);
            }
            Log.e("TAG", "status======== ==" + status + ";     context==>" + context);
            loadWeekTestListData();
        }
    };

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, 0);//全透明
    }

    @Override
    public int getLayoutId() {
        return R.layout.week_test_main_layout;
    }

    @Override
    public void initView() {
        back_btn = (TextView) findViewById(R.id.tv_back);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.ll_content);
        back_btn.setText(R.string.week_test);
        back_btn.setOnClickListener(this);
        horizontalListView = (HorizontalListView) findViewById(R.id.test_hlv_classlist);
        tvPullDown = (TextView) findViewById(R.id.tvPullDown);
        tvPullDown.setOnClickListener(this);
        rv_week_test = (RecyclerView) find(R.id.rv_week_test);
        weekTestTreeBgLayout = (WeekTestTreeBgLayout) findViewById(R.id.week_test_tree_bg_layout);
        week_test_tree_bg_listv = (ListView) findViewById(R.id.week_test_tree_bg_listv);
        treeBgAdapter = new WeekTestTreeBgAdapter(this);
        week_test_tree_bg_listv.setAdapter(treeBgAdapter);

        // Two columns, which is why setTreeBgheight halves the summed card height.
        rv_week_test.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter is given weekList itself, so each change to that list needs a notify call
        // before the grid redraws.
        adapter = new WeekTestTeacherTestListAdapter(this, weekList, itemClickListener);
        rv_week_test.setAdapter(adapter);

        weekTestTreeBgLayout.setTreeBgListView(week_test_tree_bg_listv);
        weekTestTreeBgLayout.setContentReccyclerView(rv_week_test);

        classListAdapter = new WeekTestClassesListAdapter(this, classList);
        horizontalListView.setAdapter(classListAdapter);

    }

    @Override
    public void bindEvents() {

    }

    @Override
    public void initValues() {
        // Paired with the unregister call in onDestroy.
        registerWorkReceiver();
        partId = getIntent().getStringExtra("partId");
        // Starts the chain course list, then subject menu, then class menu, then test list.
        initPopMenuData();
        //周自测 布局
        adapter.notifyDataSetChanged();
        //班级选择条
        classListAdapter.setItemOnclick(new WeekTestClassesListAdapter.ItemOnclick() {
            @Override
            public void onItemOnclick(int position) {
                //切换班级后,列表数据清空,回到顶部
                clearListDataScroolToTop();
                // The class comes from classListAdapter.getSelectIndex(), so this reload fetches
                // whichever class the bar now reports as selected.
                loadWeekTestListData();

            }
        });

    }

    /**
     * 初始化弹窗的数据
     */
    protected void initPopMenuData() {
        // The loading view stays until a callback replaces it with the empty or error view, or the
        // test-list fetch shows content.
        mLoadFrameLayout.showLoadingView();
        HomeWorkApi.build().getTeacherCurCourseList(teacherId, partId, new ApiListener<CourseClassListEntity>(this) {

            @Override
            public void onSuccess(CourseClassListEntity result) {
                dismissLoadingDailog();
                popMenuDataList = result.data;
                // A null data field becomes an empty list so later size checks work; null and zero
                // subjects both end on the empty view, and only a non-empty list goes on to build
                // the menus.
                if (null == popMenuDataList) {
                    popMenuDataList = new ArrayList<>();
                    mLoadFrameLayout.showEmptyView();
                } else if (popMenuDataList.size() > 0) {
                    initSubjectMenu();
                } else {
                    mLoadFrameLayout.showEmptyView();
                }
            }

            @Override
            public void onError(VolleyError error) {
                mLoadFrameLayout.showErrorView();
                super.onError(error);
            }
        });
    }

    /**
     * 课程菜单，初始化第一个课程的班级菜单
     */
    protected void initSubjectMenu() {
        // Cleared first so a repeat call does not append duplicates. Each label is stage name
        // joined directly to subject name, so "Grade 3" and "Math" give "Grade 3Math";
        // showPopWindow later finds the current row by comparing these labels with the title text.
        subjectList.clear();
        for (int i = 0; i < popMenuDataList.size(); i++) {
            subjectList.add(popMenuDataList.get(i).stageName + popMenuDataList.get(i).subjectName);
        }
        // Index 0 exists because the only caller checks size() > 0 first.
        tvPullDown.setText(subjectList.get(0));
        tvPullDown.setTag(0);
        initClassListMenu(0);
    }

    /**
     * 班级菜单
     *
     * @param courListPosition
     */
    private void initClassListMenu(int courListPosition) {
        classList.clear();
        // The class selection goes back to the first class on every subject change, since the old
        // index may not exist in the new subject's class list.
        classListAdapter.setSelectIndex(0);
        // The bounds check covers only the loop; the notify, clear and reload below run even when
        // the index is out of range.
        if (popMenuDataList.size() > courListPosition)
            for (int i = 0; i < popMenuDataList.get(courListPosition).classList.size(); i++) {
                classList.add(popMenuDataList.get(courListPosition).classList.get(i).className);
            }
        classListAdapter.notifyDataSetChanged();
        //班级筛选重置,列表需要清空
        clearListDataScroolToTop();
        loadWeekTestListData();
    }

    private void loadWeekTestListData() {
        //判断课程列表是否为空
        if (null == popMenuDataList || popMenuDataList.size() == 0) return;
        // Past the guard the course list is non-empty, which means initSubjectMenu has run and the
        // title tag holds an index.
        mLoadFrameLayout.showLoadingView();

        int courListPosition = (int) tvPullDown.getTag();

        CourseClassListEntity.SubjectEntity se = popMenuDataList.get(courListPosition);
        // Subject and class are both taken from the same subject entry, using the bar's selected
        // index into that subject's classList.
        CourseClassListEntity.ClassEntity ce = se.classList.get(classListAdapter.getSelectIndex());

        HomeWorkApi.build().queryWeekTestList(se.subjectId, ce.gradeId, ce.classId, new ApiListener<WeekTestListEntity>(this) {
            @Override
            public void onSuccess(WeekTestListEntity result) {
                // Content is shown first and then swapped for the empty view when no tests come
                // back.
                mLoadFrameLayout.showContentView();
                // Cleared on every success, so a reply with no tests leaves the grid empty instead
                // of showing the previous class's tests.
                weekList.clear();
                if (result.getListHomeWork() != null && result.getListHomeWork().size() > 0) {
                    //有数据
                    adapter.notifyDataSetChanged();
                    weekList.addAll(result.getListHomeWork());
                    // The tree height depends on weekList.size(), so this must run after addAll.
                    setTreeBgheight();

                } else {
                    //无数据时,空页面
                    mLoadFrameLayout.showEmptyView();

                }
                // Also runs for empty results, where it only jumps to the top.
                scrolloToCurrentWeek(result.getCurrent_week_num());
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                mLoadFrameLayout.showErrorView();
            }
        });


    }

    /**
     * Pixel height of the tree background, last computed by setTreeBgheight.
     */
    int treeheight;

    /**
     * 设置树布局的高度
     */
    private void setTreeBgheight() {
        // One card layout is inflated off-screen only to learn its natural height; measure(0, 0)
        // passes UNSPECIFIED specs, so the view reports the height it wants.
        View view = LayoutInflater.from(this).inflate(R.layout.week_test_teacher_test_list_item, null, false);
        view.measure(0, 0);
        // Cards sit in two columns, so the height is card height times count over 2, using integer
        // division: 300 px cards and 7 tests give 300 * 7 / 2 = 1050.
        treeheight = view.getMeasuredHeight() * weekList.size() / 2 ;
        //上中下 三个背景
        Bitmap dVtree = BitmapFactory.decodeResource(getResources(), R.drawable.week_test_tree_middle);
        // The middle tile sets both the strip width and the step between slots; the stacked image
        // is then cut into pieces of at most 500 px for the list adapter.
        Bitmap dV = createRepeater(treeheight,dVtree);
        ArrayList<Bitmap> dataList=resizeBitmapList(dV);
        treeBgAdapter.setDataList(dataList);
        treeBgAdapter.notifyDataSetChanged();

    }
    /**根据需求平铺不同的背景图*/
    public Bitmap createRepeater(int treeheight, Bitmap consultbar) {
        // Ceiling division gives the number of tile-height slots that cover treeheight: with a 400
        // px tile and treeheight 1050, (400 + 1049) / 400 = 3 slots, a 1200 px bitmap.
        int count = (consultbar.getHeight()+treeheight-1)/consultbar.getHeight();
        Bitmap bitmap =
                Bitmap.createBitmap(consultbar.getWidth(), consultbar.getHeight()*count, Bitmap.Config.ARGB_8888);  //Bitmap.Config.ARGB_8888指定位图颜色就按这个格式来
        Canvas canvas = new Canvas(bitmap);   //利用Canvas去合成
        Paint paint = new Paint();
        // Slot 0 gets the top image, the last slot the bottom image and every slot between them
        // the middle tile; with a count of 1 only the top image is drawn, because the idy == 0
        // test comes first. Each slot starts at idy times the middle tile's height.
        for (int idy = 0; idy < count; idy++) {
            //给上下端加特别处理
            if(idy==0){
                //上
                Bitmap dV = BitmapFactory.decodeResource(getResources(), R.drawable.week_test_tree_top);
                canvas.drawBitmap(dV, 0, consultbar.getHeight() * idy, paint);
            }else if(idy==count-1){
                //下
                Bitmap dV = BitmapFactory.decodeResource(getResources(), R.drawable.week_test_tree_bottom);
                canvas.drawBitmap(dV, 0, consultbar.getHeight() * idy, paint);
            }else{
                //中
                canvas.drawBitmap(consultbar, 0, consultbar.getHeight() * idy, paint);
            }
        }
        return bitmap;
    }

    /**
     * 图片分割
     * @param source
     * @return
     */
    public static ArrayList resizeBitmapList(Bitmap source) {


        // A raw list, which setTreeBgheight takes as ArrayList<Bitmap>.
        ArrayList bitmapsList = new ArrayList<>();
        int height = source.getHeight();//原图高度
        int maxHeight = 500;//分割后的高度

        int width = source.getWidth();
        int count;
        // count is the ceiling of height / 500: 1200 px gives 3 pieces (500, 500, 200) and 1000 px
        // gives 2 pieces of 500.
        if (height % maxHeight == 0) {
            count = height / maxHeight;
        } else {
            count = (height / maxHeight) + 1;
        }
        // At 500 px or less, the source bitmap itself is the single element and is not cut.
        if (height > maxHeight) {//分割
            for (int i = 0; i < count; i++) {
                if (i != count - 1) {//中间部分
                    bitmapsList.add(
                            Bitmap.createBitmap(source, 0, maxHeight * i, width, maxHeight));

                } else {//最后一个
                    // The last piece takes the remainder, height - 500 * i, so the pieces together
                    // cover the whole image.
                    bitmapsList.add(
                            Bitmap.createBitmap(source, 0, maxHeight * i, width, height - maxHeight * i));
                }
            }
        } else {
            bitmapsList.add(source);
        }

        return bitmapsList;
    }


    /**
     * 切换班级后,列表数据清空,回到顶部
     */
    private void clearListDataScroolToTop() {
        // The tree list's scroll offset is read here, before the scrollTo(0, 0) below resets it.
        rv_week_test.setScrollY(-week_test_tree_bg_listv.getScrollY());
        // The shared list is cleared and the adapter notified at once, so the grid shows nothing
        // while the next fetch is pending.
        weekList.clear();
        adapter.notifyDataSetChanged();
        week_test_tree_bg_listv.scrollTo(0,0);
    }

    /**
     * 当前周定位
     *
     * @param currentWeekNum
     */
    private void scrolloToCurrentWeek(int currentWeekNum) {
        // Always jumps to the top first. The week number is 1-based and is used only when it lies
        // between 1 and weekList.size(); week 3 scrolls to position 2.
        rv_week_test.scrollToPosition(0);
        if (currentWeekNum > 0 && null != weekList && weekList.size() > 0 && currentWeekNum <= weekList.size()) {

            int finalCurrentWeekNum = currentWeekNum;
            // The smooth scroll is posted to this thread's looper, so it runs on a later message
            // after the jump above has been handed to the RecyclerView.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    rv_week_test.smoothScrollToPosition(finalCurrentWeekNum -1);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads each time the screen returns, for example after marking. While
        // popMenuDataList is still null or empty, this returns without changing the view.
        loadWeekTestListData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        } else if (v.getId() == R.id.tvPullDown) {
            showPopWindow();
        }
    }

    /**
     * 进入批改页面
     */
    private void gotoMarkHomeWork(WeekTestListEntity.WeekTestEntity we) {

        // Same subject and class lookup as loadWeekTestListData, so both indexes must still match
        // the lists on screen.
        int courListPosition = (int) tvPullDown.getTag();
        CourseClassListEntity.SubjectEntity se = popMenuDataList.get(courListPosition);
        CourseClassListEntity.ClassEntity ce = se.classList.get(classListAdapter.getSelectIndex());


        Intent intent = new Intent();
        intent.setClass(this, MarkHomeWorkByTestActivity.class);
        intent.putExtra("testId", we.getTest_id());
        // The title is week_test_no, then the week number, then week_test_weektest, built the same
        // way as in goToAssignActivity.
        intent.putExtra("homeworkName", getString(R.string.week_test_no)+we.getWeek_num()+getString(R.string.week_test_weektest));
        intent.putExtra("homeworkType", "1");
        intent.putExtra("className", ce.className);
        // Started for a result so that onActivityResult can pass a RESULT_FIRST_USER reply further
        // up.
        startActivityForResult(intent, MarkHomeWorkByTestActivityCode);
        // Records an analytics event for opening marking.
        MobclickAgent.onEvent(this, "ID_COR_ITEM");
    }

    /**
     * 查看报告
     */
    private void gotoViewReport(WeekTestListEntity.WeekTestEntity we) {

        int courListPosition = (int) tvPullDown.getTag();
        CourseClassListEntity.SubjectEntity se = popMenuDataList.get(courListPosition);
        CourseClassListEntity.ClassEntity ce = se.classList.get(classListAdapter.getSelectIndex());

        // Test and homework ids go as String extras; subjectName is the title text and classId
        // comes from the selected class.
        startActivity(IntentUtils.buildIntent(WeekTestActivity.this, HomeWorkReportActivity.class)
                .putExtra("testId", String.valueOf(we.getTest_id()))
                .putExtra("homeworkId", String.valueOf(we.getHomework_id()))
                .putExtra("homeworkType", "1")
                .putExtra("subjectName",tvPullDown.getText())
                .putExtra("classId",ce.classId)
        );

        MobclickAgent.onEvent(this, "ID_CORED_VIEW");

    }

    /**
     * 去布置作业
     */
    private void goToAssignActivity(WeekTestListEntity.WeekTestEntity we) {

        int courListPosition = (int) tvPullDown.getTag();
        CourseClassListEntity.SubjectEntity se = popMenuDataList.get(courListPosition);

        // Only the subject comes from the menus here: no class is passed, and the screen is
        // started without waiting for a result.
        Intent intent = new Intent(this, WeekTestAssignPreviewActivity.class);
        intent.putExtra("mPaperId", we.getPaper_id());
        intent.putExtra("subjectId", se.subjectId);
        intent.putExtra("stageId", se.stageId);
        intent.putExtra("VALUE_TEXT_ID", we.getText_id());    //课文id
        intent.putExtra("parentHomeworkId", we.getHomework_id());
        intent.putExtra("mCatalogId", we.getCatalog_id());
        intent.putExtra("mCourseId", we.getCourse_id());
        intent.putExtra("weekNum", we.getWeek_num());
        intent.putExtra("title", getString(R.string.week_test_no)+we.getWeek_num()+getString(R.string.week_test_weektest));

        startActivity(intent);
    }

    /**
     * 加载弹窗
     */
    private void showPopWindow() {
        // Any open popup is closed and dropped first, so at most one exists.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        // 获取自定义布局文件的视图
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.week_test_popmenu_classslist_layout, null);
        // A focusable popup, as wide as the title.
        popupWindow = new PopupWindow(contentView, tvPullDown.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // The popup carries its own copy of the title. The real one is hidden, and the popup is
        // shown shifted up by the title's height, so its copy sits over the same spot.
        TextView title = (TextView) contentView.findViewById(R.id.tvPullDown);
        title.setText(tvPullDown.getText());
        //弹窗隐藏title
        tvPullDown.setVisibility(View.INVISIBLE);
        //选中当前课程,默认第一条
        int ipositon = 0;
        // The title text is matched against the labels; the first equal label wins, and 0 is kept
        // when none match.
        for (int i = 0; i < subjectList.size(); i++) {
            if (subjectList.get(i).equals(tvPullDown.getText())) {
                ipositon = i;
                break;
            }
        }

        WeekTestChooseSubjectSpinnerAdapter bankSpinnerAdapter =
                new WeekTestChooseSubjectSpinnerAdapter(this, R.layout.layout_choose_subject_item,
                        subjectList, ipositon);
        ListView mListView = (ListView) contentView
                .findViewById(R.id.lv_spinner);
        mListView.setAdapter(bankSpinnerAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String nameString = subjectList.get(position);
                tvPullDown.setText(nameString);
                tvPullDown.setVisibility(View.VISIBLE);
                // The tag must be set before initClassListMenu, because its reload reads the
                // subject index from this tag.
                tvPullDown.setTag(position);

                initClassListMenu(position);


                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置好参数之后再show
        popupWindow.showAsDropDown(tvPullDown, 0, -tvPullDown.getHeight());
        // Dismissal by any route, including an outside touch, makes the real title visible again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvPullDown.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_FIRST_USER code from any request becomes this activity's own result for when it
        // finishes; other codes leave the result as it was.
        if (resultCode == RESULT_FIRST_USER) {
            setResult(Constants.CODE_RESULT_ASSIGN_HOMEWORK);
        }
    }

    private void registerWorkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action reach localReceiver, whose onReceive reloads the list.
        intentFilter.addAction("com.talletia.homework.teacher.commit.BROADCAST");
        intentFilter.addCategory("android.intent.category.DEFAULT");
        registerReceiver(localReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (localReceiver != null) {
            // Undoes the registration made in initValues through registerWorkReceiver.
            unregisterReceiver(localReceiver);
        }
    }
}
