/*
 * Shows a small dialog offering the photo gallery or the camera, and launches the chosen one for a
 * fragment. A build factory creates the dialog, sizes its window to wrap content and stores the
 * Activity in a static field shared by all instances; onCreate wires both rows to one click
 * listener. showPhotoPicker installs that listener, so it must be called before the user taps, or
 * taps do nothing. After the camera returns, getCameraPath turns the stored output URI into a file
 * path.
 */
package com.talletia.homework.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talletia.homework.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

/**
 * 选择图片 拍照或从相册选择
 */
public class ChoosePicDialog extends Dialog{

    /**
     * Request code for the camera launch; the fragment's onActivityResult receives it when the
     * photo is taken.
     */
    public static final int REQUEST_CODE_IMAGE_CAMERA = 12;
    ImageView ivPic,ivCarema;
    private RelativeLayout llPhoto,llCamera;
    /**
     * Static, so each build call overwrites it and every dialog uses the Activity built last.
     */
    private static Activity mContext;
    private DialogClickListener listener;
    private View view;
    /**
     * Camera output URI, set on the camera branch and read by getCameraPath; null until then.
     */
    private Uri mUri;


    /**
     * The context must be an Activity, since it is cast for mContext. The window is set to wrap
     * content in both dimensions.
     */
    public static ChoosePicDialog build(Context context){
        ChoosePicDialog startRecorderDialog=new ChoosePicDialog(context, R.style.upload_work_photo_dialog);
        mContext= (Activity) context;
        Window window = startRecorderDialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        return startRecorderDialog;
    }

    /**
     * Same as the other build, but the listener is set up front; a later showPhotoPicker call
     * replaces it.
     */
    public static ChoosePicDialog build(Context context, DialogClickListener listener){
        ChoosePicDialog startRecorderDialog=new ChoosePicDialog(context, R.style.upload_work_photo_dialog,listener);
        mContext= (Activity) context;
        Window window = startRecorderDialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        return startRecorderDialog;
    }

    public ChoosePicDialog(Context context) {
        super(context);
    }

    public ChoosePicDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ChoosePicDialog(Context context, int themeResId, DialogClickListener listener){
        super(context,themeResId);
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose);
        initView();
        initListener();
    }

    /**
     * Both rows forward to one listener, which tells them apart by view id; with no listener, taps
     * are ignored.
     */
    private void initListener() {
        llPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onClick(v);
                }
            }
        });
        llCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onClick(v);
                }
            }
        });

    }

    private void initView() {
        llPhoto= (RelativeLayout) findViewById(R.id.ll_photo);
        llCamera= (RelativeLayout) findViewById(R.id.ll_camera);
        ivPic=(ImageView)findViewById(R.id.iv_pic);
        ivCarema=(ImageView)findViewById(R.id.iv_carema);
    }
    /**
     * Returns null before the camera branch has run, because mUri is still null.
     */
    public String getCameraPath(){
        return getRealFilePath(mContext,mUri);
    }

    /**
     * Replaces any existing listener. imageUris holds the pictures already chosen and limits how
     * many more the picker allows.
     */
    public void showPhotoPicker(final ArrayList<String> imageUris, final Fragment fragment){

        listener= new DialogClickListener() {
            @Override
            public void onClick(View view) {

                if (view.getId()==R.id.ll_camera){
                    //camera
                    dismiss();
                    //启动系统相机拍照
                    try {
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Creates the parent folders and an empty target file first, so the camera
                        // app has a place to write the photo.
                        File file=new File(FileUtils.getPhotoNameByTime());
                        if(!file.getParentFile().exists()){ // 不存在就新建一个新的文件
                            file.getParentFile().mkdirs();
                        }
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                            ContentValues contentValues = new ContentValues(1);
                            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                            mUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        }else{
                            mUri = Uri.fromFile(file);
                        }
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                        openCameraIntent.putExtra("return-data", true);
                        // The result goes to the fragment, not the Activity, under
                        // REQUEST_CODE_IMAGE_CAMERA.
                        fragment.startActivityForResult(openCameraIntent, REQUEST_CODE_IMAGE_CAMERA);
                    } catch (ActivityNotFoundException e) {
                        // When no app can take pictures, only a toast is shown.
                        com.talletia.iwork.framework.utils.ToastUtils.show(getContext(),R.string.openCameraError);
                    }
                }else if (view.getId()==R.id.ll_photo){
                    // The picker's count is 4 minus the pictures already chosen, so 1 chosen sets
                    // it to 3; those already chosen are passed in as selected.
                    dismiss();

                    // 启动相册程序
                    PhotoPicker.builder()
                            .setPhotoCount(4 - imageUris.size())
                            .setShowCamera(false)
                            .setPreviewEnabled(false)
                            .setGridColumnCount(6)
                            .setSelected(imageUris)
                            .start(mContext, fragment);

                }
            }
        };

    }

    /**
     * Resolves a URI to a file path. Null gives null, and a missing or file scheme gives the URI
     * path. A content URI gives the DATA column of the first matching row, and any other scheme
     * gives null. The cursor is closed after reading.
     */
    public static String getRealFilePath(Context context, Uri uri ) {
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                cursor.close();
            }
        }
        return data;
    }



    /**
     * Receives taps on the gallery and camera rows.
     */
    public interface DialogClickListener{
        void onClick(View view);
    }
}
