/*
 * Screen base that adds marking of a student's answer images on top of the inherited page pager
 * (mViewPager) and paint view (mPaintView), plus a mode-switch popup, praise and score lookups,
 * and a voice comment that is recorded, played, uploaded and stored in TeaCheckInfo rows.
 * initValues reads the ids from the launching intent and Remember, and initView wires the views
 * and listeners. A subclass fills imageUrlList and calls initImagesPageData, which copies those
 * ids into one MarkWorkImagePageEntity per URL, so it must run after initValues. A gallery click
 * calls showImages, which swaps the inherited pager for the image pager and restores the page's
 * strokes onto mPaintView. hidenImages saves the strokes and swaps back, and isShowImageList
 * records which pager is showing. All database helpers find their row by userId, testId,
 * testDetailId, questlibId and studentId.
 */
package com.talletia.homework.ui.base;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.TeaCheckInfoDao;
import com.talletia.homework.db.entity.TeaCheckInfo;
import com.talletia.homework.entity.MarkWorkImagePageEntity;
import com.talletia.homework.entity.VoiceItem;
import com.talletia.homework.ui.adapter.VoiceRcordAdapter;
import com.talletia.homework.ui.fragment.ViewPenFragment;
import com.talletia.homework.ui.teacher.fragment.MarkWorkImagesFragment;
import com.talletia.homework.ui.view.buttomImages.GalleryAdapter;
import com.talletia.homework.ui.view.buttomImages.MutualRecyclerView;
import com.talletia.homework.ui.view.toolbar.MarkWorkToolBar;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.DisplayUtils;
import com.talletia.homework.utils.FileUtils;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.entity.UploadResponseEntity;
import com.talletia.iwork.framework.upload.FileUploader;
import com.talletia.iwork.framework.utils.Remember;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 函数描述：这里主要实现界面的左右滑动，画板等；
 */

public class BasePageWithImagesActivity extends BasePageActivity implements DrawerLayout.DrawerListener, View.OnClickListener, VoiceRcordAdapter.OnRecyclerViewListener {
    /**
     * Identifiers copied into each image page entity and used as the TeaCheckInfo lookup key.
     * testId, studentId and testDetailId come from the launching intent and userId from Remember.
     * questlibId and homeWorkType are never assigned in this class, so they stay null unless a
     * subclass sets them.
     */
    public String studentId;
    public String testId;
    public String testDetailId;
    public String questlibId;
    public String userId;
    /**
     * Request codes checked in onActivityResult: a RESULT_OK for the first switches the toolbar to
     * the voice view, and for the second to the praise-complete view.
     */
    private static final int REQUESTCODE_VOICE_RECORD = 0x1001;
    private static final int REQUESTCODE_PRAISE = 0x1002;
    protected VoiceRcordAdapter mVoiceAdapter;
    /**
     * Boxed result of queryPraiseFromDb; it stays null until initPraiseView runs.
     */
    protected Boolean isPraise;
    protected MarkWorkToolBar mMarkWorkToolBar;
    protected RecyclerView voiceRecyclerView;
    /**
     * Local voice file paths shown by mVoiceAdapter; the adapter's item positions index into this
     * list. initVoiceRecyclerView clears it and then adds at most the one path stored in the
     * database.
     */
    protected List<String> mVoicePathList;
    /**
     * Values for the actionType argument of updateVoiceRecord.
     */
    protected static final int DELETE_RECORD = 0;
    protected static final int SAVE_RECORD = 1;
    /**
     * One player shared by playVoice, its completion listener and releaseMediaPlayer. Null means
     * nothing is loaded, so the next playVoice call builds and starts a fresh player.
     */
    protected MediaPlayer mMediaPlayer;
    public String homeWorkType;
    protected ViewPager mImagesViewPager;
    protected PageFragmentAdapter mImagesAdapter;
    protected MutualRecyclerView mRecyclerView;
    protected View bottom_images_layout;
    protected GalleryAdapter mGalleryAdapter; // 底部图片model
    /**
     * One page entry per image URL, built in initImagesPageData and given to mImagesAdapter.
     * Saving and restoring strokes casts each entry's getFragment() to MarkWorkImagesFragment.
     */
    protected List<PageFragmentInterface> imageDataList;
    /**
     * True while the image pager is shown in place of the inherited mViewPager. It decides whether
     * quit and gallery clicks save strokes first, and whether page events move the gallery
     * highlight.
     */
    protected boolean isShowImageList = false;
    /**
     * Set on the first DOWN or MOVE of a touch on the image pager, so the strokes are saved once
     * per gesture; cleared on UP, CANCEL or POINTER_UP.
     */
    private boolean savePenRecord = false;
    protected ImageButton openBtn;
    protected ImageButton closeBtn;
    protected Button btn_error_correction;
    protected Button btn_next; // 下一页
    protected Button btn_previous; // 上一页
    private ImageButton btn_back;
    protected ImageView btn_slide;
    protected Spinner mByPersonByTestSpinner; //用于纠错联系情况中科目习题和学生两种情况的选择。
    private PopupWindow mPopupWindow;
    private TextView mTv_mode_choose;
    /**
     * Simple name of the runtime subclass, compared with "MarkHomeWorkByTestActivity" to choose
     * the label of the mode text view.
     */
    private String currClassName;
    private static final String TAG = BasePageWithImagesActivity.class.getSimpleName();

    // 需要加载的图片
    public List<String> imageUrlList = new ArrayList<String>();
    /**
     * Field name returned by the last successful voice upload, used as the title of the VoiceItem
     * that is stored.
     */
    protected String titlePic;

    @Override
    public int getLayoutId() {
        return R.layout.basepage_imagestool_layout ;
    }

    /**
     * The lists are created here and afterwards only cleared and refilled, never replaced. So the
     * imageDataList object that initView hands to the pager adapter remains the one the other
     * methods fill.
     */
    public BasePageWithImagesActivity() {
        imageDataList = new ArrayList<PageFragmentInterface>();
        mVoicePathList = new ArrayList<String>();
    }

    @Override
    public void initView() {
        // The base setup runs first; mPaintView, mViewPager and mDrawerLayout, used in this class,
        // are not assigned here.
        super.initView();

        btn_error_correction = (Button) findViewById(R.id.btn_error_correction);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_next = (Button) findViewById(R.id.btn_next_page);
        btn_previous = (Button) findViewById(R.id.btn_previous_page);


        mImagesViewPager = (ViewPager) findViewById(R.id.base_images_viewpager);
        mImagesAdapter = new PageFragmentAdapter(getSupportFragmentManager(), imageDataList);

        // findViewById returns null when the layout has no view with this id. In that case adapter
        // binding, page listener registration and the touch handler below are all skipped.
        if (null != mImagesViewPager) {
            mImagesViewPager.setAdapter(mImagesAdapter);
            mImagesViewPager.addOnPageChangeListener(this);
        }

        mMarkWorkToolBar = (MarkWorkToolBar) findViewById(R.id.toolbar);
        // The toolbar's own list hosts the voice entries that initVoiceRecyclerView binds later.
        voiceRecyclerView =mMarkWorkToolBar.getRecyclerView();
        mMarkWorkToolBar.showMarkScoreMenu();
        btn_slide = (ImageView)findViewById(R.id.btn_slide);
        closeBtn = (ImageButton) findViewById(R.id.close_btn);
        openBtn = (ImageButton) findViewById(R.id.open_btn);
        bottom_images_layout = findViewById(R.id.bottom_images_layout);
        mRecyclerView = (MutualRecyclerView) findViewById(R.id.id_recyclerview_horizontal);

        mPaintView.initPen();

        // 设置gallery方向
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BasePageWithImagesActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // 初始化显示试卷图片列表的适配器
        mGalleryAdapter = new GalleryAdapter(this, imageUrlList);

        mRecyclerView.setAdapter(mGalleryAdapter);



        // 关闭问题列表与开启问题列表的按钮点击
        closeBtn.setOnClickListener(this);
        openBtn.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        btn_previous.setOnClickListener(this);

        // 图片点击事件
        mGalleryAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Index 0 holding "handWriteImage" returns to the handwriting pager through
                // hidenImages. Any other thumbnail first saves the strokes of the image page on
                // screen, if one is showing. showImages then moves the pager and restores the
                // chosen page's strokes onto the shared paint view.
                if(position==0 && imageUrlList.get(position).equals("handWriteImage")){
                    mGalleryAdapter.setCurPos(0);
                    hidenImages();
                }else{
                    if (isShowImageList) {
                        onSaveCurrentPageFragment();
                    }
                    mGalleryAdapter.setCurPos(position);
                    showImages(position);
                }
            }

        });

        // 展开抽屉
        btn_slide.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the handle opens the start drawer; returning false leaves the event to
                // the view as well.
                mDrawerLayout.openDrawer(Gravity.START);
                return false;
            }
        });

        if (null != mImagesViewPager) {
            mImagesViewPager.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Strokes are saved at the start of each gesture, before the pager can scroll
                    // to another page. The MOVE branch covers a gesture whose DOWN did not set the
                    // flag. Returning false keeps normal pager swiping.
                    int actionCode = event.getAction();
                    if(actionCode == MotionEvent.ACTION_DOWN) {
                        onSaveCurrentPageFragment();
                        savePenRecord = true;
                    } else if(actionCode == MotionEvent.ACTION_MOVE) {
                        if(!savePenRecord) {
                            onSaveCurrentPageFragment();
                            savePenRecord = true;
                        }
                    } else if(actionCode == MotionEvent.ACTION_CANCEL
                            || actionCode == MotionEvent.ACTION_UP
                            || actionCode == MotionEvent.ACTION_POINTER_UP) {
                        savePenRecord = false;
                    }
                    return false;
                }
            });
        }

      //在这里进行纠错时按科目习题或者学生的不同选择进行加载不同的fragment
        mByPersonByTestSpinner = (Spinner) findViewById(R.id.spin_byperson_bytest);
        // Spinner entries are by test first, then by person, the same order as the rows in the
        // mode popup.
        List<String> sList = new ArrayList<String>();
        sList.add(getString(R.string.homework_market_by_test));
        sList.add(getString(R.string.homework_market_by_person));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text_gray,sList);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_checktext_gray);
        mByPersonByTestSpinner.setAdapter(arrayAdapter);
        mTv_mode_choose=(TextView)findViewById(R.id.tv_mode_choose);
        mTv_mode_choose.setOnClickListener(this);
        currClassName = this.getClass().getSimpleName();

        // The label shows the current mode: the subclass named MarkHomeWorkByTestActivity shows
        // by-test, and any other shows by-person.
        if("MarkHomeWorkByTestActivity".equals(currClassName))
            mTv_mode_choose.setText(R.string.homework_market_by_test);
        else
            mTv_mode_choose.setText(R.string.homework_market_by_person);
    }

    @Override
    public void initValues() {
        super.initValues();
        // userId defaults to an empty string; an intent extra that is absent leaves its field
        // null.
        userId = Remember.getString("userId", "");
        testId = getIntent().getStringExtra("testId");
        studentId = getIntent().getStringExtra("studentId");
        testDetailId = getIntent().getStringExtra("testDetailId");

    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            // 返回键点击
            quit();
        } else if (view.getId() == R.id.close_btn) {
            closeImageListBar();
        } else if (view.getId() == R.id.open_btn) {
            openImageListBar();
        }else if(view.getId()==R.id.tv_mode_choose){
            // The mode text view toggles the popup: a showing popup is dismissed, otherwise a new
            // one is built and shown.
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            } else {
                showModePopupWindow();

            }
        }
    }

    /**
     * A new popup with a two-row list is built on each call. Row 0 calls startByTestActivity and
     * row 1 calls startByPersionActivity; both are empty here for subclasses to fill.
     */
    private void showModePopupWindow() {
        //Layout for the popup window.
        LinearLayout layout1 = new LinearLayout(this);
        layout1.setBackgroundResource(R.drawable.bg_switch_question_or_person);

        // Set up the ListView.
        ListView listview = new ListView(this);
        listview.setDivider(getResources().getDrawable(R.color.color9D9D9D));
        listview.setDividerHeight(1);
        listview.setVerticalScrollBarEnabled(false);
        layout1.setPadding(20, 20, 20, 20);
        layout1.addView(listview);

        //add adapter to listview
        String[]strs={getResources().getString(R.string.homework_market_by_test), getResources().getString(R.string.homework_market_by_person)};
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,R.layout.item_mode_select,R.id.tv_showModeMenu,strs);
        listview.setAdapter(adapter);
        //When select one selection in popup window,the responding activity is start.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                if(position==0){
                    startByTestActivity();
                }else if(position==1){
                    startByPersionActivity();
                }
            }
        });

        //According to the different screen resolution, set the size of the pop-up window.
        int displayWidth=DisplayUtils.getDisplayPixelWidth(this);
        int displayHeight=DisplayUtils.getDisplayPixelHeight(this);
        // Popup size in pixels is picked by screen size, matching on width or height, and the
        // first match wins. Example: a 1280x800 screen matches the first branch and gets 140x136.
        // A 1920x1200 screen matches the second and gets 200x190. Any unmatched size falls back to
        // the same 200x190.
        if(displayWidth==1280 ||displayHeight== 720)
        {
            mPopupWindow = new PopupWindow(layout1,140,136);
        }
        else if(displayWidth==1920 ||displayHeight== 1080)
        {
            mPopupWindow = new PopupWindow(layout1,200,190);
        }
        else if(displayWidth==2560 ||displayHeight== 1600)
        {
            mPopupWindow = new PopupWindow(layout1,250,230);
        }else {
            mPopupWindow = new PopupWindow(layout1,200,190);
        }

        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);

        // The popup drops down from the mode text view with no offset.
        mPopupWindow.showAsDropDown(mTv_mode_choose, 0, 0);
    }

    @Override
    protected void onStop() {
        // A popup still showing is dismissed when the activity stops; the next tap on the mode
        // view builds a new one.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        super.onStop();
    }

    protected void startByPersionActivity(){

    }
    protected void startByTestActivity(){

    }


    /**
     * 打开图片列表
     */
    public void openImageListBar() {
        // The gallery is refreshed before it is shown, so it reflects URL or selection changes
        // made while it was hidden.
        mGalleryAdapter.notifyDataSetChanged();
        bottom_images_layout.setVisibility(View.VISIBLE);
        openBtn.setVisibility(View.GONE);
    }

    /**
     * 关闭图片列表
     */
    public void closeImageListBar() {
        bottom_images_layout.setVisibility(View.GONE);
        openBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏图片，显示试卷，开始保存
     */
    public void hidenImages() {
        Log.e(TAG, "hidenImages ===");
        // If the image page on screen is the "handWriteImage" entry at index 0, the view switches
        // back at once with nothing to save. Otherwise a loading dialog shows while the current
        // fragment saves its strokes. The swap back runs through runOnUiThread inside the save
        // callback. With no pages built, saveImagesCurrentFragmentData reports false at once, so
        // the swap still happens.
        if(mImagesViewPager.getCurrentItem()==0 && imageUrlList.get(mImagesViewPager.getCurrentItem()).equals("handWriteImage")){
            bottom_images_layout.setVisibility(View.GONE);
            openBtn.setVisibility(View.VISIBLE);
            isShowImageList = false;
            mViewPager.setVisibility(View.VISIBLE);
            mImagesViewPager.setVisibility(View.GONE);
            dismissLoadingDailog();
        }else {
            showLoadingDialog(getString(R.string.loading));
            saveImagesCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                public void onSaveOk(boolean val) {
                    BasePageWithImagesActivity.this.runOnUiThread(new Runnable() {
                        public void run()
                        {
                            bottom_images_layout.setVisibility(View.GONE);
                            openBtn.setVisibility(View.VISIBLE);
                            isShowImageList = false;
                            mViewPager.setVisibility(View.VISIBLE);
                            mImagesViewPager.setVisibility(View.GONE);
                            dismissLoadingDailog();
                        }
                    });
                }
            });
        }

    }

    /**
     * 显示图片
     * @param position
     */
    public void showImages(int position){
        Log.e(TAG, "showImages ===");
        // 显示pentool
        if(imageDataList.size()>0) {
            mViewPager.setVisibility(View.GONE);
            mImagesViewPager.setVisibility(View.VISIBLE);
            isShowImageList = true;
            mImagesViewPager.setCurrentItem(position);
            initImagesCurrenPage();
        }
    }

    /**
     * 初始化图片列表viewPage数据
     */
    protected void initImagesPageData(){
        mGalleryAdapter.notifyDataSetChanged();
        // Old pages are cleared and the adapter is notified before rebuilding. Pages are built
        // only for more than one URL, and the bottom gallery is then shown. With one URL or none,
        // the gallery and its open button are both hidden and the image pager stays empty.
        imageDataList.clear();
        mImagesAdapter.notifyDataSetChanged();
        if (imageUrlList.size() > 1) {
            for (int i = 0; i < imageUrlList.size(); ++i) {
                MarkWorkImagePageEntity teaPageEntity = new MarkWorkImagePageEntity();
                teaPageEntity.testId = testId;
                teaPageEntity.userId = userId;
                teaPageEntity.studentId = studentId;
                teaPageEntity.imageUrl = imageUrlList.get(i);
                // For homeWorkType "2", questlibId and testDetailId are blank in every entity.
                // Otherwise the current field values are copied, even when null.
                if(homeWorkType!=null && homeWorkType.equals("2")){
                    teaPageEntity.questlibId = "";
                    teaPageEntity.testDetailId = "";
                }else{
                    teaPageEntity.questlibId = questlibId;
                    teaPageEntity.testDetailId = testDetailId;
                }

                imageDataList.add(teaPageEntity);
            }

            mImagesAdapter.notifyDataSetChanged();
            openBtn.setVisibility(View.GONE);
            bottom_images_layout.setVisibility(View.VISIBLE);
        } else {
            openBtn.setVisibility(View.GONE);
            bottom_images_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化从显示加载图片列表页面
     */
    protected void initImagesCurrenPage(){
        // Restores the stored strokes of the current image page onto the shared mPaintView; each
        // entry's fragment must be a MarkWorkImagesFragment.
        MarkWorkImagesFragment fragement = ((MarkWorkImagesFragment) imageDataList.get(mImagesViewPager.getCurrentItem()).getFragment());
        fragement.recoveryPenRecord(mPaintView);
    }

    /**
     * 保存相应fragement批阅数据
     */
    protected void saveImagesCurrentFragmentData(ViewPenFragment.OnSaveListener listener){
        // With no pages, the listener is told false and the loading dialog is dismissed here,
        // since no save starts. Otherwise the current fragment saves the strokes from mPaintView,
        // with the upload flag true, and reports to the listener.
        if (imageDataList.size() <= 0) {
            if (listener != null) {
                listener.onSaveOk(false);
            }
            dismissLoadingDailog();
        } else {
            MarkWorkImagesFragment fragement = ((MarkWorkImagesFragment) imageDataList.get(mImagesViewPager.getCurrentItem()).getFragment());
            fragement.savePenRecord(mPaintView, true, listener);
        }
    }

    /**
     * 返回操作
     */
    @Override
    public void onBackPressed() {
        quit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDailog();
        releaseMediaPlayer();
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 退出当前页面
     */
    protected void quit() {
        // The strokes of a showing image page are saved with no listener, and finish is called
        // without waiting for the save. The analytics back event is logged after that.
        if (isShowImageList) {
            saveImagesCurrentFragmentData(null);
        }
        finish();

        MobclickAgent.onEvent(this, "ID_COR_ITEM_BACK");
    }


    /**
     * 抽屉已经关闭
     * @param drawerView
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        btn_slide.setVisibility(View.VISIBLE);
    }

    /**
     * 抽屉已经打开
     * @param drawerView
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        btn_slide.setVisibility(View.GONE);
    }

    /**
     * 抽屉移动的偏移量。
     * @param drawerView
     * @param slideOffset
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    /**
     * 抽屉移动偏移量改变状态。
     * @param newState
     */
    @Override
    public void onDrawerStateChanged(int newState) {

    }

    //显示第几页的效果
    @Override
    public void onPageSelected(int pageId) {
        // The gallery highlight follows the pager only while the image pager is the one shown.
        if (isShowImageList) {
            mGalleryAdapter.setCurPos(pageId);
        }
    }


    /**
     * Cleared when a drag starts and set on SETTLING and IDLE. So at IDLE a false value means the
     * drag ended without the pager settling onto another page.
     */
    boolean misScrolled;

    //viewPage 滑动处理
    @Override
    public void onPageScrollStateChanged(int state) {

        if (isShowImageList) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    misScrolled = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    misScrolled = true;
                    break;
                case ViewPager.SCROLL_STATE_IDLE: // 停止滑动
                    if (mImagesViewPager != null) {
                        // On the last page, a drag that did not settle (a swipe past the end)
                        // calls onCloseToNextImage. Example: with 3 pages, dragging past page 2
                        // leaves the current item at 2 with misScrolled false. Resting on page 0
                        // calls onCloseToPreviousImage. Both return to the handwriting pager here.
                        if (mImagesViewPager.getCurrentItem() == mImagesViewPager.getAdapter().getCount() - 1 && !misScrolled) {
                            onCloseToNextImage();
                        } else if (mImagesViewPager.getCurrentItem() ==0) {
                            onCloseToPreviousImage();
                        }
                    }
                    misScrolled = true;
                    break;
            }
        }
    }

    /**
     * 上一张
     */
    protected void onCloseToPreviousImage() {
        hidenImages();
    }

    /**
     * 到下一张
     */
    protected void onCloseToNextImage() {
        hidenImages();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes the toolbar; other results are handled by the base class alone.
        if(RESULT_OK==resultCode)
        {
            if (requestCode == REQUESTCODE_VOICE_RECORD)
            {
                mMarkWorkToolBar.showVoiceView();
            }
            else if (requestCode == REQUESTCODE_PRAISE)
            {
                mMarkWorkToolBar.showPraiseCompleteView();
            }
        }
    }

    protected void initPraiseView(){
        mMarkWorkToolBar.showPraiseToClassView();
        // Praise counts as given when a stored row exists and its praise score is non-empty. The
        // complete view then replaces the praise-to-class view shown first.
        isPraise = queryPraiseFromDb(userId,testId,testDetailId,studentId,questlibId);
        if(isPraise)
            mMarkWorkToolBar.showPraiseCompleteView();
    }

    protected Boolean queryPraiseFromDb(String userId, String testId, String testDetailId, String studentId, String questlibId){
        Boolean isPraise = false;
        TeaCheckInfoDao dao = WorkDBManager.newSession().getTeaCheckInfoDao();
        TeaCheckInfo mTea = dao.queryTeaCheckInfo(userId,testId,testDetailId,questlibId,studentId);
        if(mTea!=null&&!TextUtils.isEmpty(mTea.getPraiseScore()))
        {
            isPraise = true;
        }
        return isPraise;

    }

    /**
     * A row counts as marked when its studentScore is above -1. updateVoiceRecord inserts new rows
     * with -1 so they read as unmarked.
     */
    protected Boolean queryScoreFromDb(String userId, String testId, String testDetailId, String studentId, String questlibId){
        Boolean isMarkScore = false;
        TeaCheckInfoDao dao = WorkDBManager.newSession().getTeaCheckInfoDao();
        TeaCheckInfo mTea = dao.queryTeaCheckInfo(userId,testId,testDetailId,questlibId,studentId);
        if(mTea!=null)
        {
            if (mTea.getStudentScore() > -1)
            {
                isMarkScore = true;
            }
            else
            {
                isMarkScore = false;
            }
        }
        return isMarkScore;

    }

    /**
     * 显示录音相关按钮
     */
    protected void initVoiceRecyclerView(){
        // Resets the voice list and adapter, then restores at most one stored voice path. The
        // toolbar shows the voice view when a path is found and stays on the record view
        // otherwise.
        mMarkWorkToolBar.showRecordView();
        mVoicePathList.clear();
        mVoiceAdapter = new VoiceRcordAdapter(this,mVoicePathList);
        VoiceItem queriedItem = queryVoiceFromDb(userId, studentId, questlibId, 0);
        if (queriedItem != null) {
            mVoicePathList.add(queriedItem.getLoadUrl());
            mMarkWorkToolBar.showVoiceView();
        }
        mVoiceAdapter.setOnRecyclerViewListener(this);
        voiceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        voiceRecyclerView.setAdapter(mVoiceAdapter);
    }

    /**
     * 上传语音
     */
    protected void uploadVoice(String voiceFilePath) {
        FileUploader uploadUtil = new FileUploader();
        // On success the download URL is built from the returned file id. It is wrapped in a
        // VoiceItem titled with the returned field name and serialised by AnsResultUtils, and
        // update stores the result in voiceUrl. Any exception there is printed and dropped. On
        // failure the server's result message is shown.
        uploadUtil.uploadFile(this, HomeWorkApi.getFileUploadUrl(), voiceFilePath, new FileUploader.FileUploaderListener() {
            @Override
            public void onFileUploadComplete(boolean isSuccessed, UploadResponseEntity.UploadResponseData filedata) {
                if(isSuccessed)
                {
                    try
                    {
                        titlePic =  filedata.getFieldName();
                        List<DisplayableItem> disList = new ArrayList<DisplayableItem>();
                        VoiceItem item = new VoiceItem();
                        item.setLoadUrl(HomeWorkApi.getFileDownloadUrl(filedata.getFileId()));
                        item.setLoadTitle(titlePic);
                        disList.add(item);
                        String answer = AnsResultUtils.getAnswerString(BasePageWithImagesActivity.this, disList);
                        update(userId,studentId,questlibId,answer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else
                {
                    ToastUtils.showDizzyImageString(BasePageWithImagesActivity.this,filedata.getResultMessage());
                }
            }
        });
    }


    /**
     * 从本地数据库查询语音记录
     */
    protected VoiceItem queryVoiceFromDb(String userId, String studentId,String questlibId, int position){
        VoiceItem item = null;
        TeaCheckInfoDao dao = WorkDBManager.newSession().getTeaCheckInfoDao();
        // The lookup uses the testId and testDetailId fields; an item is returned only when the
        // row has a non-empty voicePath, otherwise null.
        TeaCheckInfo original = dao.queryTeaCheckInfo(userId,testId,testDetailId,questlibId,studentId);
        if(original != null && !TextUtils.isEmpty(original.getVoicePath()))
        {
            VoiceItem vi = new VoiceItem();
            vi.setLoadUrl(original.getVoicePath());
            item =vi;
        }
        return item;
    }

    /**
     * 根据语音的操作对数据库进行相应的操作。
     * 存路径和删除路径。
     */
    protected void updateVoiceRecord(String userId,String studentId, String questlibId, int actionType, int position){
        // SAVE writes the path at position into the existing row, or inserts a new row with
        // studentScore -1. DELETE clears voicePath and voiceUrl on an existing row and does
        // nothing when there is none. Any exception, such as a bad index, is printed and
        // swallowed.
        try {
            TeaCheckInfoDao dao = WorkDBManager.newSession().getTeaCheckInfoDao();
            TeaCheckInfo original = dao.queryTeaCheckInfo(userId, testId, testDetailId, questlibId, studentId);
            if (actionType == SAVE_RECORD) {
                if (original != null) {
                    original.setVoicePath(mVoicePathList.get(position));
                    dao.update(original);
                } else {
                    TeaCheckInfo ta = new TeaCheckInfo();
                    ta.setTestId(testId);
                    ta.setTestDetailId(testDetailId);
                    ta.setQuestlibId(questlibId);
                    ta.setStudentId(studentId);
                    ta.setUserId(userId);
                    ta.setVoicePath(mVoicePathList.get(position));
                    ta.setStudentScore(-1.0f);
                    dao.insert(ta);
                }
            } else if (actionType == DELETE_RECORD) {
                if (original != null) {
                    original.setVoicePath(null);
                    original.setVoiceUrl(null);
                    dao.update(original);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 更新字段。
     * @param userId
     * @param studentId
     * @param questlibId
     */
    protected void update(String userId, String studentId, String questlibId, String answer) {
        // Stores the serialised answer in voiceUrl, updating the matching row or inserting one. A
        // row inserted here does not have studentScore set.
        try {
            TeaCheckInfoDao dao = WorkDBManager.newSession().getTeaCheckInfoDao();
            TeaCheckInfo original = dao.queryTeaCheckInfo(userId, testId, testDetailId, questlibId, studentId);
            if (original != null) {
                original.setVoiceUrl(answer);
                dao.update(original);
            } else {
                TeaCheckInfo ta = new TeaCheckInfo();
                ta.setTestId(testId);
                ta.setTestDetailId(testDetailId);
                ta.setQuestlibId(questlibId);
                ta.setStudentId(studentId);
                ta.setUserId(userId);
                ta.setVoiceUrl(answer);
                dao.insert(ta);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放方法
     */
    protected void playVoice(int position){
        // 播放录音
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            try {
                mMediaPlayer.setDataSource(mVoicePathList.get(position));
                mMediaPlayer.prepare();
                mMediaPlayer.start();
                mMediaPlayer
                        .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                ToastUtils.showStringShort(
                                        BasePageWithImagesActivity.this,
                                        R.string.play_voice_end);
                                mMediaPlayer.release();
                                mMediaPlayer = null;
                            }
                        });

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                releaseMediaPlayer();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                releaseMediaPlayer();
            } catch (IOException e) {
                e.printStackTrace();
                releaseMediaPlayer();
            }
        } else {
            // 不为空并且正在播放则暂停。
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }

        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemDeleteClick(int position) {
        // The file is deleted and its path removed before the adapter refresh. The toolbar returns
        // to the record view, and the row's voice fields are then cleared, since DELETE does not
        // read the list.
        FileUtils.deleteFile(new File(mVoicePathList.get(position)));
        mVoicePathList.remove(position);
        mVoiceAdapter.notifyDataSetChanged();
        mMarkWorkToolBar.showRecordView();
        updateVoiceRecord(userId,studentId, questlibId, DELETE_RECORD, position);
    }

    @Override
    public void onItemPlayClick(int position) {

    }

    @Override
    public void onItemPlayClick(int position, View v) {
        playVoice(position);
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
