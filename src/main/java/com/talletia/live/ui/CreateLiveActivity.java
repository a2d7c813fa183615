/*
 * Drives the screen where a teacher creates a live session by entering a subject, a cover image, a
 * start time, a duration and the target students, then submitting it. The screen loads the
 * teacher's classes with their student lists. Choosing a class copies its students into
 * mMap_all_stu under the class id. Deleting a student from the shown list rewrites that class's
 * entry. A picked or photographed cover goes through a crop step before its path is stored in
 * mLivePaperPath. On release, doRelease validates the form, upLoadLiveFace uploads the cover if
 * one was cropped, and submitLiveData posts the data and closes the screen on success.
 */
package com.talletia.live.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.soundcloud.android.crop.Crop;
import com.talletia.iwork.framework.entity.UploadResponseEntity;
import com.talletia.iwork.framework.upload.FileUploader;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.live.LiveConstants;
import com.talletia.live.R;
import com.talletia.live.api.LiveApi;
import com.talletia.live.base.BaseActivity;
import com.talletia.live.entity.CommitResultLv;
import com.talletia.live.entity.CreateLiveSubmitEntity;
import com.talletia.live.entity.CrtLvClsNStuEntity;
import com.talletia.live.entity.CrtLvClsNStuListEntity;
import com.talletia.live.middleware.listener.LiveApiListener;
import com.talletia.live.ui.adapter.ClassListAdapter;
import com.talletia.live.ui.adapter.ClassListRLAdapter;
import com.talletia.live.ui.adapter.StusListAdapter;
import com.talletia.live.utils.Constants;
import com.talletia.live.utils.FileUtilsLv;
import com.talletia.live.utils.ImageUtilsLv;
import com.talletia.live.utils.NetUtilsLv;
import com.talletia.live.utils.TimeUtils;
import com.talletia.live.utils.ToastImageUtils;
import com.talletia.live.utils.ToastUtilsLv;
import com.talletia.live.utils.WorkRichTextUtilsLv;
import com.talletia.live.widget.PickerDateTimeDialog3;
import com.talletia.live.widget.RoundCornerImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 创建直播页面
 */
public class CreateLiveActivity extends BaseActivity implements ClassListRLAdapter.ClassListItemIf2,View.OnClickListener ,ClassListAdapter.ClassListItemIf,StusListAdapter.StusListItemClickIf {
    private ImageView mIv_back;

    private EditText mEt_live_subject;

    private ImageView mIv_live_paper_def;
    private ImageView mIv_check_live_paper;

    private RoundCornerImageView mRCIv_replace_live_paper;
    private ImageView mIv_check_live_paper_rp;

    private TextView mTv_live_time;
    private EditText mEt_live_duration;
    private ImageButton mIb_delete_editText;
    private ImageButton mIb_ib_set_time;

    private Button mBtn_release_live;

    private RecyclerView mRl;
    private ListView mLv_stus;

    private ImageView mIv_blankView;

    private ClassListRLAdapter mClassAdapter2;

    private StusListAdapter mStuAdapter;

    /**
     * Backing list for the class RecyclerView adapter. It is refilled in place with clear and
     * addAll so the adapter keeps the same reference.
     */
    private List<CrtLvClsNStuEntity> mList_classes = new ArrayList<>();

    /**
     * Students shown in the ListView, which are those of the most recently chosen class. The
     * adapter holds this same instance, so every change must be followed by notifyDataSetChanged.
     */
    private List<CrtLvClsNStuEntity.StuInfoEntity> mList_stus = new ArrayList<>();

    /**
     * Selection sent on release, keyed by class id, with a separate copy of each class's student
     * list as the value. The copies keep later clears of mList_stus from emptying the stored
     * entries. doRelease requires at least one entry.
     */
    private Map<String,List<CrtLvClsNStuEntity.StuInfoEntity>> mMap_all_stu = new HashMap<>();
    /**
     * 标识时间选择只属于初次选择
     */
    private boolean isFirstSet = true;

    /**
     * These three ids are read once in initValues, and loadData sends no request unless all of
     * them are non-empty.
     */
    private String mTeacherId;
    private String mTermYearId;
    private String mPartId;

    private String mTeaName;

    /**
     * 保存当前点击的班级
     */
    private String mCurrClassId;

    /**
     * Rebuilt on every upLoadLiveFace call and filled either at once or inside the upload
     * callback.
     */
    private CreateLiveSubmitEntity mSubmitData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though the subject field can
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_create_live);
        // The order matters: initValues wires adapters to the views found here and then calls
        // loadData, so views must exist first.
        initView();
        bindEvents();
        initValues();
    }

    private void initView() {
        mIv_back = (ImageView) findViewById(R.id.iv_back);
        mIv_blankView = (ImageView) findViewById(R.id.iv_blankView);
        mEt_live_subject = (EditText) findViewById(R.id.et_live_subject);
        mIv_live_paper_def = (ImageView) findViewById(R.id.iv_live_paper_def);
        mIv_check_live_paper = (ImageView) findViewById(R.id.iv_check_live_paper);
        mRCIv_replace_live_paper = (RoundCornerImageView) findViewById(R.id.iv_replace_live_paper);
        mIv_check_live_paper_rp = (ImageView) findViewById(R.id.iv_check_live_paper_rp);

        mTv_live_time = (TextView) findViewById(R.id.tv_live_time);
        mEt_live_duration = (EditText) findViewById(R.id.et_live_duration);
        mIb_delete_editText = (ImageButton) findViewById(R.id.ib_delete_editText);
        mIb_ib_set_time = (ImageButton) findViewById(R.id.ib_set_time);

        mBtn_release_live = (Button) findViewById(R.id.btn_release_live);

        mRl = (RecyclerView) findViewById(R.id.lv_classes);
        mLv_stus = (ListView) findViewById(R.id.lv_stus);

    }

    /**
     * 绑定监听器
     */
    private void bindEvents(){
        mIv_back.setOnClickListener( this);
        mIv_live_paper_def.setOnClickListener( this);
        mRCIv_replace_live_paper.setOnClickListener( this);
        mIb_delete_editText.setOnClickListener( this);
        mIb_ib_set_time.setOnClickListener( this);
        mTv_live_time.setOnClickListener( this);
        mBtn_release_live.setOnClickListener( this);
    }

    /**
     * The term and part ids come from Remember with null defaults, and a missing one silently
     * disables loading in loadData.
     */
    private void initValues() {

        mTeacherId = LiveApi.build().getUserID();
        mTermYearId = Remember.getString("termyearId", null);
        mPartId = Remember.getString("partId", null);

        mTeaName = Constants.getUserName();

        mStuAdapter = new StusListAdapter(this,mList_stus);
        mStuAdapter.setmStusListItemClickIf(this);
        mLv_stus.setAdapter(mStuAdapter);

        mClassAdapter2 = new ClassListRLAdapter(CreateLiveActivity.this,mList_classes);
        mClassAdapter2.setmClassListItemIf(CreateLiveActivity.this);
        // Starts with position -1, the same value onClassItemClick2 uses to clear the current
        // position before choosing.
        mClassAdapter2.setmCurrPos(-1);
        mRl.setLayoutManager(new LinearLayoutManager(this));
        mRl.setAdapter(mClassAdapter2);

        loadData();
    }

    /**
     * Returns true only when every argument is non-empty. A null array gives false, and a call
     * with no arguments gives true because 0 equals the length 0. For example, ("a", "", "b")
     * counts 2 non-empty values out of 3, so the result is false.
     */
    private boolean checkEmpty(String... strs){
        boolean result = false;
        if(strs != null){
            Log.e("Mine","strs.length==>"+strs.length);
            int count = 0;
            for(int i = 0; i < strs.length; i++){
                if(!TextUtils.isEmpty(strs[i]))
                    count = count+1;
            }
            if(count == strs.length)
                result = true;
        }
        return result;
    }

    private void loadData() {
        // When offline it only shows a toast, and nothing retries the load later.
        if(!NetUtilsLv.isConnect(CreateLiveActivity.this)){
            ToastUtilsLv.showShort(this,R.string.exception_network_lv);
        }else {

            // A missing id ends the load silently, with no message and no blank view.
            if(!checkEmpty(mPartId, mTeacherId, mTermYearId)){
                return;
            }

            LiveApi.build().getClassNStudentList(mTeacherId, mTermYearId, mPartId, new LiveApiListener<CrtLvClsNStuListEntity>(this) {
                @Override
                public void onSuccess(CrtLvClsNStuListEntity result) {
                    mList_classes.clear();
                    mList_classes.addAll(result.getClassList());
                    mClassAdapter2.notifyDataSetChanged();
                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    // The blank view is shown for any error. Only the F000001 data error code adds
                    // its own toast, and every other error gets just the listener's default
                    // handling.
                    mIv_blankView.setVisibility(View.VISIBLE);
                    if(error instanceof DataError){
                        if("F000001".equals(((DataError) error).getErrorCode())){
                            ToastUtilsLv.showShort(CreateLiveActivity.this,R.string.server_error_tm);
                        }
                    }
                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        // The dialog views from showPhotoPickDialog use this same listener, which is why the
        // tv_pick_pic, tv_take_photo and ib_take_pic_cancel branches sit here too.
        int i = v.getId();

        if (i == R.id.ib_delete_editText) {
            mEt_live_subject.setText("");

        } else if (i == R.id.iv_live_paper_def) {
            // Only swaps the check marks. mLivePaperPath is not touched here, and upLoadLiveFace
            // uploads whenever that path is non-null.
            mIv_check_live_paper.setVisibility(View.VISIBLE);
            mIv_check_live_paper_rp.setVisibility(View.GONE);

        } else if (i == R.id.iv_replace_live_paper) {
            replaceLivePaper();

        } else if (i == R.id.ib_set_time || i == R.id.tv_live_time) {
            setLiveTime();

        } else if(i == R.id.btn_release_live){
            // The network check happens before validation, so an offline user sees the network
            // toast rather than any missing-field toast.
            if(!NetUtilsLv.isConnect(CreateLiveActivity.this)){
                ToastUtilsLv.showShort(CreateLiveActivity.this,R.string.exception_network_lv);
                return;
            }
            doRelease();

        } else if(i == R.id.iv_back){
            finish();

            //选择照片
        }else if(i == R.id.tv_pick_pic){
            // Picking and taking photos both require a connection, and the dialog stays open when
            // the check fails.
            if(!NetUtilsLv.isConnect(CreateLiveActivity.this)){
                ToastUtilsLv.showShort(CreateLiveActivity.this,R.string.exception_network2_lv);
                return;
            }
            pickPic();
            dismissPicDialog();

            //拍照
        }else if(i == R.id.tv_take_photo){
            if(!NetUtilsLv.isConnect(CreateLiveActivity.this)){
                ToastUtilsLv.showShort(CreateLiveActivity.this,R.string.exception_network2_lv);
                return;
            }
            takePic();
            dismissPicDialog();

            //取消
        }else if(i == R.id.ib_take_pic_cancel){
            dismissPicDialog();
            // The replacement cover's check mark is restored only if a crop has already produced a
            // path.
            if(!TextUtils.isEmpty(mLivePaperPath)) {
                mIv_check_live_paper.setVisibility(View.GONE);
                mIv_check_live_paper_rp.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The crop destination returned by cropImageWithUri. It is static so the REQUEST_CROP branch
     * of onActivityResult can read it when the crop result arrives.
     */
    public static Uri outputUri;

    /**
     * The photo-source dialog. A new one is created on every showPhotoPickDialog call, and
     * dismissPicDialog dismisses whichever one is current.
     */
    private AlertDialog mDialog;

    private void dismissPicDialog(){
        if(mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void takePic(){
        try{
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The photo's target file name comes from getPhotoNameByTime. It is kept in the static
            // mUri because the camera result branch crops this same Uri rather than reading the
            // returned Intent.
            mUri = Uri.fromFile(new File(FileUtilsLv.getPhotoNameByTime()));

            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            openCameraIntent.putExtra("return-data", true);
            startActivityForResult(openCameraIntent, LiveConstants.REQUEST_CODE_IMAGE_CAMERA_LV);
        }catch (ActivityNotFoundException e){
            // Shown when no activity handles ACTION_IMAGE_CAPTURE.
            ToastUtilsLv.showShort(this ,R.string.openCameraError_lv);
        }
    }

    private void pickPic(){
        // The picked image comes back to onActivityResult with Crop.REQUEST_PICK.
        Crop.pickImage(CreateLiveActivity.this);
    }

    private void setLiveTime(){
        Date d;
        // The first pick opens at the current time. After that the shown text is parsed with the
        // same pattern setNewDate3 writes, so the picker reopens at the last chosen time.
        if(isFirstSet || mTv_live_time.getText() == null) {
            d = new Date();
        }else{
            d = TimeUtils.stringToDate(mTv_live_time.getText().toString().trim(), "yyyy-MM-dd HH:mm");
        }

        PickerDateTimeDialog3 pickerDateTimeDialog = new PickerDateTimeDialog3(CreateLiveActivity.this, d, new PickerDateTimeDialog3.OnPickerDateListener3() {
            @Override
            public void setNewDate3(Date newDt) {
                mTv_live_time.setText(TimeUtils.dateToString(newDt,"yyyy-MM-dd HH:mm"));
                isFirstSet = false;
            }

            @Override
            public void showError3(Boolean bBeforeMinDate) {
                // Only the before-minimum case gives feedback, and the false case is ignored.
                if(bBeforeMinDate){
                    // 开始时间不能早于当前时间
                    ToastImageUtils.show(CreateLiveActivity.this,getString(R.string.start_must_after_curr_lv));
                }
            }
        });
        pickerDateTimeDialog.show();
    }

    private void replaceLivePaper() {
        showPhotoPickDialog();
    }

    private void showPhotoPickDialog() {
        // A fresh dialog is built each time, and only the latest one is reachable through mDialog.
        mDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.take_pic_dialog_layout_lv, null);
        TextView tv_pickPic = (TextView)view.findViewById(R.id.tv_pick_pic) ;
        TextView tv_takePhoto  = (TextView)view.findViewById(R.id.tv_take_photo) ;
        ImageButton mIb_pic_cancel = (ImageButton)view.findViewById(R.id.ib_take_pic_cancel) ;

        tv_pickPic.setOnClickListener(CreateLiveActivity.this);
        tv_takePhoto.setOnClickListener(CreateLiveActivity.this);
        mIb_pic_cancel.setOnClickListener(CreateLiveActivity.this);

        mDialog.setView(view);
        if(!mDialog.isShowing()){
            mDialog.show();
        }
    }

    /**
     * The path of the chosen live paper
     */
    private String mLivePaperPath;

    /**
     * Checks run in this order: subject, start time, duration, then at least one chosen class. The
     * first failure shows its toast and stops.
     */
    private void doRelease() {
        if(TextUtils.isEmpty(mEt_live_subject.getText())){
            ToastUtilsLv.showShort(this,R.string.no_live_subject);
            return;
        }
        if(TextUtils.isEmpty(mTv_live_time.getText())){
            ToastUtilsLv.showShort(this,R.string.no_live_time);
            return;
        }
        if(TextUtils.isEmpty(mEt_live_duration.getText())){
            ToastUtilsLv.showShort(this,R.string.no_live_duration);
            return;
        }

        // A class whose students were all deleted still has its entry with an empty list, so it
        // passes this check.
        if(mMap_all_stu.isEmpty()){
            ToastUtilsLv.showShort(this,R.string.no_live_to_lv);
            return;
        }

        upLoadLiveFace(LiveApi.getFileUploadUrl(), mLivePaperPath);
    }

    /**
     * 上传直播封面（未选择时使用默认封面）后提交直播数据
     */
    private void upLoadLiveFace(String url, String path) {
        // Every path below hides this dialog: the empty url case, the upload failure, and both
        // callbacks of submitLiveData.
        showDialogLoading(getResources().getString(R.string.submit_releasing));

        mSubmitData = new CreateLiveSubmitEntity();
        // With no cropped cover, the literal "default.jpg" is sent as the file path and the data
        // is submitted directly without uploading.
        if(path == null){
            mSubmitData.setFilePath("default.jpg");
            mSubmitData.setStuPeriodName(mEt_live_subject.getText().toString().trim());
            mSubmitData.setTeacherName(mTeaName);
            mSubmitData.setLiveTime(mTv_live_time.getText().toString().trim());
            mSubmitData.setStuPredictMins(mEt_live_duration.getText().toString().trim());
            mSubmitData.setStuTeacherId(mTeacherId);

            // Each student id is followed by a comma, so ids 7 and 9 give "7,9,". Null entries and
            // null ids are skipped. The order follows HashMap iteration rather than the order of
            // selection.
            StringBuilder sb = new StringBuilder();
            Set<Map.Entry<String, List<CrtLvClsNStuEntity.StuInfoEntity>>> entries = mMap_all_stu.entrySet();
            for(Map.Entry<String, List<CrtLvClsNStuEntity.StuInfoEntity>> entry : entries){
                List<CrtLvClsNStuEntity.StuInfoEntity> list = entry.getValue();

                if(list != null && list.size()> 0){
                    for(int i = 0;i < list.size();i++){
                        if(list.get(i) != null && list.get(i).getUserId() != null)
                            sb.append(list.get(i).getUserId()+",");
                    }
                }

            }
            Log.e("Mine", "sb.toString()==>" + sb.toString());
            mSubmitData.setStudentIds(sb.toString());
            submitLiveData(mSubmitData);
        }else {

            // Only checked when a cover must be uploaded. An empty upload url aborts the release.
            if (TextUtils.isEmpty(url)) {
                ToastUtilsLv.showShort(this, R.string.img_url_empty);
                hideProgressDialog();
                return;
            }

            FileUploader fu = new FileUploader();
            fu.uploadImage(CreateLiveActivity.this, url, path, new FileUploader.FileUploaderListener() {
                @Override
                public void onFileUploadComplete(boolean isSuccessed, UploadResponseEntity.UploadResponseData filedata) {
                    if (isSuccessed) {
                        // The stored path is built from the file id the upload returns, not from
                        // the local crop path.
                        String imageServerPath = WorkRichTextUtilsLv.packageImageUrl(CreateLiveActivity.this.getApplicationContext(), filedata.getFileId());
                        Log.e("Mine", "filedata.getFileId()==>" + filedata.getFileId());
                        mSubmitData.setFilePath(imageServerPath);
                        Log.e("Mine", "imageServerPath==>" + imageServerPath);

                        // The form fields are read when the upload finishes, so edits made during
                        // the upload are submitted.
                        mSubmitData.setStuPeriodName(mEt_live_subject.getText().toString().trim());
                        mSubmitData.setTeacherName(mTeaName);
                        mSubmitData.setLiveTime(mTv_live_time.getText().toString().trim());
                        mSubmitData.setStuPredictMins(mEt_live_duration.getText().toString().trim());
                        mSubmitData.setStuTeacherId(mTeacherId);

                        StringBuilder sb = new StringBuilder();
                        Set<Map.Entry<String, List<CrtLvClsNStuEntity.StuInfoEntity>>> entries = mMap_all_stu.entrySet();
                        for (Map.Entry<String, List<CrtLvClsNStuEntity.StuInfoEntity>> entry : entries) {
                            List<CrtLvClsNStuEntity.StuInfoEntity> list = entry.getValue();

                            if(list != null && list.size()> 0){
                                for(int i = 0;i < list.size();i++){
                                    if(list.get(i) != null && list.get(i).getUserId() != null)
                                        sb.append(list.get(i).getUserId()+",");
                                }
                            }

                        }
                        Log.e("Mine", "sb.toString()==>" + sb.toString());
                        mSubmitData.setStudentIds(sb.toString());
                        submitLiveData(mSubmitData);

                    } else {
                        // A failed upload stops the release, with no fallback to the default
                        // cover.
                        ToastUtilsLv.showShort(CreateLiveActivity.this,R.string.paper_upload_fail);
                        CreateLiveActivity.this.hideProgressDialog();
                    }

                }
            });

        }
    }

    /**
     * 提交结果
     */
    private void submitLiveData(CreateLiveSubmitEntity params){
        // The loading dialog is hidden before the result is checked. A null or unsuccessful result
        // leaves the screen open with no message.
        LiveApi.build().submitCreateLiveData(params, new LiveApiListener<CommitResultLv>(this) {
            @Override
            public void onSuccess(CommitResultLv result) {
                CreateLiveActivity.this.hideProgressDialog();
                if(result != null ){
                    if(result.isSuccess()){
                        //直播新建成功
                        ToastUtilsLv.showStringShort(CreateLiveActivity.this, R.string.liveData_submit_success);

                        finish();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                CreateLiveActivity.this.hideProgressDialog();
                if(error instanceof DataError){
                    // As in loadData, only the F000001 code gets its own toast.
                    if("F000001".equals(((DataError) error).getErrorCode())){
                        ToastUtilsLv.showShort(CreateLiveActivity.this,R.string.server_error_tm);
                    }
                }
            }
        });
    }

    /**
     * Holds the source image Uri, either the picked image or the camera's target file. It is
     * static so it is available again when the camera result arrives.
     */
    public static Uri mUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the previous cover and path stay in place.
        if(resultCode == Activity.RESULT_OK){
            switch(requestCode){
                case Crop.REQUEST_PICK:
                    // 跳到截图功能界面
                    mUri = data.getData();
                    // The returned Uri is stored in outputUri for the REQUEST_CROP branch, which
                    // reads it.
                    outputUri = ImageUtilsLv.cropImageWithUri(CreateLiveActivity.this, mUri);
                    break;
                case LiveConstants.REQUEST_CODE_IMAGE_CAMERA_LV:
                    // 对刚才拍摄的相片进行截图
                    outputUri = ImageUtilsLv.cropImageWithUri(CreateLiveActivity.this, mUri);

                    break;
                case Crop.REQUEST_CROP:
                    // 显示相册截图
                    mRCIv_replace_live_paper.setImageURI(outputUri);

                    mIv_check_live_paper.setVisibility(View.GONE);
                    mIv_check_live_paper_rp.setVisibility(View.VISIBLE);

                    // This path is what doRelease later uploads, and once set it stays until
                    // another crop replaces it.
                    mLivePaperPath = outputUri.getPath();

                    Log.e("Mine","mLivePaperPath==>"+mLivePaperPath);
                    break;
            }
        }
    }

    @Override
    public void onClassItemClick(int position, boolean doChoose) {}

    @Override
    public void onClassItemClick2(int position, boolean doChoose) {

        // The current position resets to -1 first, so unchoosing leaves no current position.
        mClassAdapter2.setmCurrPos(-1);
        if(doChoose){
            // The size check only guards against an empty class list, and position itself is not
            // range-checked.
            if(mList_classes.size() > 0){
                mList_stus.clear();
                mList_stus.addAll(mList_classes.get(position).getStudentList());
                mIv_blankView.setVisibility(View.GONE);

                mClassAdapter2.setmCurrPos(position);
                List<CrtLvClsNStuEntity.StuInfoEntity> stList = new ArrayList<>();
                stList.addAll(mList_stus);
                mMap_all_stu.put(mList_classes.get(position).getClassId(),stList);

                mCurrClassId = mList_classes.get(position).getClassId();
            }

        }else{
            mMap_all_stu.remove(mList_classes.get(position).getClassId());

            mList_stus.clear();
            mIv_blankView.setVisibility(View.VISIBLE);
        }

        mStuAdapter.notifyDataSetChanged();
        mClassAdapter2.notifyDataSetChanged();
    }

    @Override
    public void onStuItemDelClick(int position) {
        // Out-of-range positions are ignored.
        if(mList_stus.size() > 0 && position >=0 && position < mList_stus.size()) {
            mList_stus.remove(position);
            mStuAdapter.notifyDataSetChanged();
            // The map is updated only while the current class is still chosen, and its entry is
            // replaced by a copy of the remaining students. For example, deleting index 1 from
            // three students leaves a map entry of two.
            if(mMap_all_stu.containsKey(mCurrClassId)){
                mMap_all_stu.remove(mCurrClassId);
                List<CrtLvClsNStuEntity.StuInfoEntity> stList = new ArrayList<>();
                stList.addAll(mList_stus);
                mMap_all_stu.put(mCurrClassId,stList);
            }
        }
    }
}
