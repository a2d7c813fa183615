/*
 * Shows a student's week tests for one subject as a two-column staggered grid beside a tree
 * background, together with the user's avatar, name, medal total and a subject drop-down.
 * initValues reads the saved user, grade and subject ids, then initData starts up to three
 * requests: user info, which can supply a missing grade id and stores the class id; the subject
 * list, which picks the selected subject; and the week-test list for that subject. The selection
 * lives in subjectId and subjectEntity, is saved on pause and is changed through the pop-up menu,
 * and every change reloads the list. Each non-empty list updates the medal total and rebuilds the
 * tree background to match the grid's height, and each response scrolls to the current week. A
 * submission broadcast re-runs as much of this chain as the stored ids allow, and tapping a test
 * opens its report, its answer screen or a not-started notice.
 */
package com.talletia.homework.ui.student;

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
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.HomeWorkConfig;
import com.talletia.homework.api.entity.DataEntity;
import com.talletia.homework.api.entity.student.StuSubjectListEntity;
import com.talletia.homework.api.entity.student.SubjectEntity;
import com.talletia.homework.api.entity.student.WeekTestItemEntity;
import com.talletia.homework.api.entity.student.WeekTestListEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.WeekTestListAdapter;
import com.talletia.homework.ui.adapter.WeekTestSubjectAdapter;
import com.talletia.homework.ui.adapter.WeekTestTreeBgAdapter;
import com.talletia.homework.ui.view.WeekTestTreeBgLayout;
import com.talletia.homework.utils.ViewBinder;
import com.talletia.iteacherwork.api.entity.GetUserInfoEntity;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.CircleImageView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class WeekTestActivity extends BaseActivity implements View.OnClickListener {

    TextView back_btn;
    CircleImageView iv_user_image;
    TextView tv_user_name;
    LoadFrameLayout mLoadFrameLayout;
    TextView tv_reward;
    LinearLayout ll_week_test_user_info;

    TextView tvPullDown;
    PopupWindow popupWindow;

    RecyclerView rv_week_test;
    WeekTestListAdapter adapter;

    WeekTestTreeBgAdapter treeBgAdapter;
    ListView week_test_tree_bg_listv;
    /**
     * Height in pixels the tree background must cover; set by setTreeBgheight from one measured
     * item height and the list size.
     */
    int treeheight;

    List<SubjectEntity> subjectList = new ArrayList<>();
    /**
     * Currently selected subject; stays null until the subject list or the pop-up menu sets it,
     * and onPause and workCommitComplete read it.
     */
    SubjectEntity subjectEntity;
    /**
     * Handed to the adapter at creation; queryWeekTest later replaces this reference with each
     * non-empty response and passes the new list to the adapter.
     */
    List<WeekTestItemEntity> weekTestList = new ArrayList<>();

    String gradeId;
    String userId;
    String subjectId;
    /**
     * True only between initData sending the first week-test request for the saved subject and the
     * first initSubjectMenu call, which uses it to skip a second identical request.
     */
    boolean initialTestQueried;

    WeekTestTreeBgLayout weekTestTreeBgLayout;

    @Override
    public int getLayoutId() {
        return R.layout.week_test_main_stu_layout;
    }

    /**
     * 设置沉浸状态栏
     */
    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent with no translucent overlay, so the layout's own
        // colours show behind it.
        StatusBarUtil.setColorNoTranslucent(this, android.graphics.Color.TRANSPARENT);
    }

    @Override
    public void initView() {
        back_btn = find(R.id.tv_back);
        iv_user_image = find(R.id.iv_user_image);
        tv_user_name = find(R.id.tv_user_name);
        tv_reward = find(R.id.tv_reward);
        ll_week_test_user_info = find(R.id.ll_week_test_user_info);

        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.ll_content);

        //设置标题
        back_btn.setText(R.string.week_test);
        back_btn.setOnClickListener(this);

        tvPullDown = (TextView) findViewById(R.id.tvPullDown);
        tvPullDown.setOnClickListener(this);

        rv_week_test = find(R.id.rv_week_test);
        // Two columns, so a row of the tree background spans two items; setTreeBgheight divides by
        // two for this reason.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_week_test.setLayoutManager(layoutManager);

        adapter = new WeekTestListAdapter(this, weekTestList, itemClickListener);
        rv_week_test.setAdapter(adapter);

        week_test_tree_bg_listv = (ListView) findViewById(R.id.week_test_tree_bg_listv);
        treeBgAdapter = new WeekTestTreeBgAdapter(this);
        week_test_tree_bg_listv.setAdapter(treeBgAdapter);


        //自定义滚动布局
        weekTestTreeBgLayout = (WeekTestTreeBgLayout) findViewById(R.id.week_test_tree_bg_layout);
        // The custom layout gets both the background list and the grid so that it can move them
        // together when the user scrolls.
        weekTestTreeBgLayout.setTreeBgListView(week_test_tree_bg_listv);
        weekTestTreeBgLayout.setContentReccyclerView(rv_week_test);

    }

    @Override
    public void bindEvents() {
        ll_week_test_user_info.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        registerWorkReceiver();

        // Empty strings stand for "not known yet"; initData and later callbacks test them with
        // TextUtils.isEmpty to decide which requests to send.
        userId = Remember.getString("userId", "");
        gradeId = Remember.getString("gradeId", "");
        subjectId = Remember.getString("selectedSubjectId", "");

        initData();

    }

    /**
     * 请求数据
     */
    private void initData() {
        // The loading view stays up until a week-test or subject response switches it to content,
        // empty or error.
        mLoadFrameLayout.showLoadingView();
        //请求用户信息
        queryUserInfo();
        // 请求周测列表数据
        if (!TextUtils.isEmpty(subjectId)) {
            // Set before the request so that initSubjectMenu, which runs after the subject
            // response, can tell the saved subject's list has already been asked for.
            initialTestQueried = true;
            queryWeekTest();
        }

        //请求科目数据
        if (!TextUtils.isEmpty(gradeId)) {
            // With no saved grade, the subject list is requested later from the user-info callback
            // instead.
            querySubjects();
        }
    }


    /**
     * 查询用户信息
     */
    private void queryUserInfo() {
        HomeWorkApi.build().getUserInfo(new ApiListener<GetUserInfoEntity>(this) {
            @Override
            public void onSuccess(GetUserInfoEntity getUserInfoEntity) {
                // Only a missing grade id is filled in from the server, and querySubjects runs
                // then, so subjects load once the grade becomes known.
                if (TextUtils.isEmpty(gradeId)) {
                    gradeId = getUserInfoEntity.getGRADE_ID();
                    querySubjects();
                }
                updateUserInfo(getUserInfoEntity);

                String classID = getUserInfoEntity.getCLASS_ID();
                if (!TextUtils.isEmpty(classID)) {
                    // queryWeekTest reads the class id back from Remember at request time rather
                    // than from a field.
                    Remember.putString("classId", classID);
                }
                // Storing the grade id lets the next start skip straight to querySubjects in
                // initData.
                if (!TextUtils.isEmpty(gradeId)) {
                    Remember.putString("gradeId", gradeId);
                }
            }
        });
    }

    /**
     * 更新用户头像和用户名
     *
     * @param user
     */
    private void updateUserInfo(GetUserInfoEntity user) {
        // Any failure while building the avatar URL or setting the name is caught and printed, so
        // a malformed user entity leaves the default avatar in place.
        try {
            String url = HomeWorkConfig.getUserImgUrl() + user.getUSER_IMG_PATH();
            Glide.with(this).
                    load(url).
                    dontAnimate().
                    placeholder(R.drawable.btn_desktop_leftmeun_def).centerCrop().error(R.drawable.btn_desktop_leftmeun_def).into(iv_user_image);
            ViewBinder.setTextView(tv_user_name, user.getUSER_NAME());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询科目信息
     */
    private void querySubjects() {
        HomeWorkApi.build().queryStuSubjectList(gradeId, userId, new ApiListener<DataEntity<StuSubjectListEntity>>(this) {
            @Override
            public void onSuccess(DataEntity<StuSubjectListEntity> result) {
                // A non-empty subject list goes to initSubjectMenu, which may start the week-test
                // query; an empty or missing list shows the empty view.
                dismissLoadingDailog();
                StuSubjectListEntity data = result.getData();
                if (data != null && data.getSubjects().size() > 0) {
                    subjectList = data.getSubjects();
                    initSubjectMenu();
                } else {
                    mLoadFrameLayout.showEmptyView();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // The error view is shown first, then the base listener handles the error.
                mLoadFrameLayout.showErrorView();
                super.onError(error);
            }
        });

    }

    /**
     * 构建下拉菜单
     */
    protected void initSubjectMenu() {
        // Picks the subject that was saved earlier and falls back to the first one. The week test
        // list is reloaded here unless initData already requested it for the saved subject.
        if (subjectList == null || subjectList.size() <= 0) {
            // With no subjects there is nothing to select, so subjectId and the drop-down label
            // keep their current values.
            return;
        }
        subjectEntity = subjectList.get(0);
        boolean reloadTest = false;
        int pos = 0;
        for (SubjectEntity sb : subjectList) {
            // Example: saved id "7" with subjects ["3","7"] picks the second entry with pos 1 and
            // sets reloadTest; if initialTestQueried is also true, no new request is sent.
            if (sb.getSubjectId().equals(subjectId)) {
                reloadTest = true;
                subjectEntity = sb;
                break;
            }
            pos++;
        }
        //没有匹配的科目时，默认选中第一个
        subjectId = subjectEntity.getSubjectId();
        ViewBinder.setTextView(tvPullDown, subjectEntity.getSubjectName());
        // The tag holds the index reached by the loop above.
        tvPullDown.setTag(pos);
        if (!reloadTest || !initialTestQueried)
            queryWeekTest();
        // Cleared after the first menu build, so a later rebuild, for example after a submission
        // broadcast, always reloads the list.
        initialTestQueried = false;
    }




    @Override
    protected void onPause() {
        super.onPause();
        if (subjectEntity != null) {
            // Saved under the key that initValues reads, so the next launch opens on the same
            // subject.
            Remember.putString("selectedSubjectId", subjectEntity.getSubjectId());
        }
    }

    /**
     * 查询周测信息
     */
    private void queryWeekTest() {
        // Every query, including one from a subject change or a broadcast, shows the loading view
        // again until its response arrives.
        mLoadFrameLayout.showLoadingView();
        String classId = Remember.getString("classId", "");

        HomeWorkApi.build().queryStuWeekTestList(subjectId, classId, userId, new ApiListener<WeekTestListEntity>(this) {
            @Override
            public void onSuccess(WeekTestListEntity result) {
                mLoadFrameLayout.showContentView();
                List<WeekTestItemEntity> data = result.getWeekTestList();
                // An empty or null list leaves the previous items, the medal total and the tree
                // background as they were.
                if (data != null && data.size() > 0) {
                    weekTestList = data;
                    adapter.setWeekTestList(weekTestList);

                    setMedalCount(weekTestList);
                    setTreeBgheight();
                }
                // Called on every success, but scrolloToCurrentWeek returns at once unless the
                // week number falls within the list.
                scrolloToCurrentWeek(result.getCurrentWeekNum());
            }

            @Override
            public void onError(VolleyError error) {
                mLoadFrameLayout.showErrorView();
                super.onError(error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        } else if (v.getId() == R.id.tvPullDown) {
            // The pressed label is passed in so that the pop-up can hide it and restore it when it
            // closes.
            showPopWindow((TextView) v);
        } else if (v.getId() == R.id.ll_week_test_user_info) {

        }
    }


    /**
     * 设置勋章数量
     *
     * @param weeklyWorkList
     */
    private void setMedalCount(List<WeekTestItemEntity> weeklyWorkList) {
        // Sums the stars of every non-null item and shows them as "x" plus the total; for stars
        // "2", "" and "3" the label reads "x5".
        int medalTotal = 0;
        if (weeklyWorkList != null && weeklyWorkList.size() > 0) {
            for (WeekTestItemEntity homeWork : weeklyWorkList) {
                if (homeWork != null) {
                    medalTotal += getMedal(homeWork);
                }
            }
        }
        tv_reward.setText("x" + medalTotal);
    }

    /**
     * Returns the item's star count as an integer, or 0 for a null item, an empty value, or text
     * that is not a number.
     */
    private int getMedal(WeekTestItemEntity homeWork) {
        int medal = 0;
        if (homeWork != null) {
            String starNum = homeWork.getStar_num();
            if (!TextUtils.isEmpty(starNum)) {
                try {
                    medal = Integer.parseInt(starNum);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return medal;
    }

    private void showPopWindow(final TextView textView) {
        if (popupWindow != null) {
            // Only one menu exists at a time; an open one is closed before a new one is built.
            popupWindow.dismiss();
            popupWindow = null;
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.week_test_popmenu_classslist_layout, null);

        // As wide as the drop-down label; the final true makes the window focusable, so it takes
        // touches until dismissed.
        popupWindow = new PopupWindow(contentView, tvPullDown.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView titleTextView = (TextView) contentView.findViewById(R.id.tvPullDown);
        titleTextView.setText(textView.getText());

        // The pop-up carries its own copy of the label and is shown over the original, so the
        // original is hidden while the menu is open.
        textView.setVisibility(View.INVISIBLE);

        int ipositon = 0;
        for (int i = 0; i < subjectList.size(); i++) {
            SubjectEntity subject = subjectList.get(i);
            String subjectName = subject.getSubjectName();
            String showName = textView.getText().toString();
            // The highlighted row is found by comparing subject names with the label text; if none
            // matches, row 0 is highlighted.
            if (!TextUtils.isEmpty(subjectName) && !TextUtils.isEmpty(showName) && subjectName.equals(showName)) {
                ipositon = i;
                break;
            }
        }

        WeekTestSubjectAdapter bankSpinnerAdapter = new WeekTestSubjectAdapter(WeekTestActivity.this, R.layout.layout_choose_subject_item, subjectList, ipositon);
        ListView mListView = (ListView) contentView.findViewById(R.id.lv_spinner);
        mListView.setAdapter(bankSpinnerAdapter);

        //设置科目点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a row updates both subjectEntity and subjectId before the query,
                // because queryWeekTest sends subjectId and onPause saves subjectEntity's id.
                subjectEntity = subjectList.get(position);

                subjectId = subjectEntity.getSubjectId();
                ViewBinder.setTextView(textView, subjectEntity.getSubjectName());
                textView.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
                popupWindow = null;
                queryWeekTest();
            }
        });

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable lets the window handle outside touches with setOutsideTouchable
        // and close on them.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The negative y offset of the label's height places the menu's header exactly over the
        // hidden label.
        popupWindow.showAsDropDown(tvPullDown, 0, -(tvPullDown.getHeight()));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the label however the menu closes, whether by an outside touch or by a
                // row being picked.
                textView.setVisibility(View.VISIBLE);
            }
        });
    }

    WeekTestListAdapter.WeekTestItemClickListener itemClickListener = new WeekTestListAdapter.WeekTestItemClickListener() {


        @Override
        public void onItemClick(View view, int position) {
            try {
                // A null item, or a combination that none of the branches below matches, keeps the
                // default 4 and only shows the not-started toast.
                int itemType = 4;//1==已批阅，2=未批阅，3=未作答，4=未开始

                if (weekTestList.get(position) != null) {
                    //	0:未作答 1：已提交 2：未开始
                    String isParticipation = weekTestList.get(position).getIsParticipation();
                    //is_correct	是否批阅，0：没有批阅  1：已经批阅
                    int isCorrect = weekTestList.get(position).getIs_correct();

                    if ("0".equals(isParticipation)) {
                        itemType = 3;
                    } else if ("1".equals(isParticipation) && isCorrect == 0) {
                        itemType = 2;
                    } else if ("1".equals(isParticipation) && 1 == isCorrect) {
                        itemType = 1;
                    } else if ("2".equals(isParticipation)) {
                        itemType = 4;
                    }
                }


                // Read here and used only in cases 1 to 3, so a null item, which always stays at
                // type 4, is never dereferenced.
                WeekTestItemEntity item = weekTestList.get(position);
                switch (itemType) {
                    case 1:
                    case 2:
                        //跳转到作业报告
                        Intent intentWorkReport = new Intent(WeekTestActivity.this, WorkReportActivity.class);
                        intentWorkReport.putExtra("testId", String.valueOf(item.getTest_id()));
                        intentWorkReport.putExtra("img_url", Remember.getString("img_url",""));
                        String homeworkId = String.valueOf(item.getHomework_id());
                        intentWorkReport.putExtra("homeworkId", homeworkId);
                        startActivity(intentWorkReport);
                        break;
                    case 3:
                        //进入答题页面
                        Remember.putString("last_do_work_testid", String.valueOf(item.getTest_id()));
                        Intent intentDoWork = new Intent(WeekTestActivity.this, DoWorkActivity.class);
                        intentDoWork.putExtra("testId", String.valueOf(item.getTest_id()));
                        intentDoWork.putExtra("homeworkId", String.valueOf(item.getHomework_id()));
                        startActivityForResult(intentDoWork, 10001);
                        break;
                    case 4:
                        //弹出提示 未开始
                        Toast.makeText(WeekTestActivity.this, R.string.week_test_unstart, Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception e) {
                // Errors such as a position outside the current list are caught here, so a bad tap
                // is only logged.
                e.printStackTrace();
            }

        }

        @Override
        public void clickJoin(View view, final int position) {

        }

    };


    private void registerWorkReceiver() {

        IntentFilter intentFilter = new IntentFilter();
        // Registered in initValues and unregistered in onDestroy, so the receiver is active for
        // the whole life of the activity.
        intentFilter.addAction("com.talletia.homework.student.commit.BROADCAST");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(localReceiver, intentFilter);
    }


    BroadcastReceiver localReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The status is only logged; every broadcast with this action triggers a refresh
            // whatever its value.
            int status = intent.getIntExtra("com.student.commit.STATUS", 0);
            if (status == -1) {
                Log.e("mine", "status===(-1?)=>" + status);
            }
            Log.e("TAG", "status======== ==" + status);
            //刷新数据
            workCommitComplete();
        }
    };


    /**
     * 作业提交 刷新数据
     */
    private void workCommitComplete() {
        // This local value shadows the field and comes from the selected subject, so it stays
        // empty until a subject has been chosen.
        String subjectId = "";
        if (subjectEntity != null) {
            subjectId = subjectEntity.getSubjectId();
        }
        String classId = Remember.getString("classId", "");

        //1.userId/classId/subjectId都有了，显示数据
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(classId) && !TextUtils.isEmpty(subjectId)) {
            queryWeekTest();
        }
        //2.userId/gradeId有了，请求科目列表
        else if (!TextUtils.isEmpty(userId) && (!TextUtils.isEmpty(gradeId))) {
            //获取科目列表,无科目信息则重新请求
            querySubjects();
        } else {
            //获取用户信息,获取gradeID
            queryUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any requests still queued under these tags while the activity is being
        // destroyed.
        RequestManager.cancelAll("API_GET_USER_INFO");
        RequestManager.cancelAll("GET_STU_SUBJECT_LIST");
        RequestManager.cancelAll("GET_STU_WEEKTEST_LIST");
        if (localReceiver != null) {
            unregisterReceiver(localReceiver);
        }
    }


    private void setTreeBgheight() {
        //获取item高度，计算出树结构高度
        View view = LayoutInflater.from(this).inflate(R.layout.week_test_teacher_test_list_item, null, false);
        view.measure(0, 0);
        // One item's measured height times the item count, halved for the two columns; example:
        // 300 px items and 5 tests give 750 px.
        treeheight = (view.getMeasuredHeight() * weekTestList.size()) / 2;

        //树结构高度，超过500 分成多长位图
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.week_test_tree_middle);
        Bitmap bitmap2 = createRepeater(treeheight, bitmap);
        // The tall strip is cut into pieces no more than 500 px high, and the background list
        // shows one piece per row.
        ArrayList<Bitmap> dataList = resizeBitmapList(bitmap2);


        treeBgAdapter.setDataList(dataList);
        treeBgAdapter.notifyDataSetChanged();

    }

    public Bitmap createRepeater(int treeheight, Bitmap src) {
        // Rounds the needed height up to whole tiles; example: tile height 200 and tree height 750
        // give (200 + 749) / 200 = 4 tiles, an 800 px bitmap.
        int count = (src.getHeight() + treeheight - 1) / src.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight() * count, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int idy = 0; idy < count; ++idy) {
            // The first tile is the tree top and the last the tree bottom, with middle tiles
            // between; with one tile only the top is drawn, since the first branch wins.
            if (idy == 0) {
                Bitmap bitmapTop = BitmapFactory.decodeResource(getResources(), R.drawable.week_test_tree_top);
                canvas.drawBitmap(bitmapTop, 0, src.getHeight() * idy, paint);
            } else if (idy == count - 1) {
                Bitmap bitmapBotm = BitmapFactory.decodeResource(getResources(), R.drawable.week_test_tree_bottom);
                canvas.drawBitmap(bitmapBotm, 0, src.getHeight() * idy, paint);
            } else {
                canvas.drawBitmap(src, 0, src.getHeight() * idy, paint);
            }
        }
        return bitmap;
    }

    public static ArrayList resizeBitmapList(Bitmap source) {
        ArrayList bitmapsList = new ArrayList<>();
        int height = source.getHeight();
        int maxHeight = 500;

        int count;
        int width = source.getWidth();
        // Example: an 800 px strip gives count 2, a 500 px slice and then a last slice of 800 -
        // 500 = 300 px.
        if (height % maxHeight == 0) {
            count = height / maxHeight;
        } else {
            count = height / maxHeight + 1;
        }
        if (height > maxHeight) {
            for (int i = 0; i < count; i++) {
                if (i != count - 1) {
                    bitmapsList.add(Bitmap.createBitmap(source, 0, maxHeight * i, width, maxHeight));
                } else {
                    bitmapsList.add(Bitmap.createBitmap(source, 0, maxHeight * i, width, height - maxHeight * i));
                }
            }
        } else {
            // A strip no taller than 500 px is returned whole, as a single-element list.
            bitmapsList.add(source);
        }
        return bitmapsList;
    }


    /**
     * 清除所有数据，并且滚动到顶部
     */
    private void clearListDataScroolToTop() {
        rv_week_test.setScrollY(-week_test_tree_bg_listv.getScrollY());
        weekTestList.clear();
        adapter.notifyDataSetChanged();
        week_test_tree_bg_listv.scrollTo(0, 0);
    }

    /**
     * 滚动到当前周对应的测试
     */
    private void scrolloToCurrentWeek(final int currentWeekNum) {
        // currentWeekNum counts from 1, so only values from 1 up to the list size map to a
        // position.
        if (currentWeekNum <= 0 ||
                weekTestList == null ||
                weekTestList.size() <= 0 || currentWeekNum > weekTestList.size()) {
            return;
        }
        // Posted to run after the current callback returns, by which point the adapter already
        // holds the new list; week 3 scrolls to position 2.
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                rv_week_test.smoothScrollToPosition(currentWeekNum - 1);
            }
        });
    }
}
