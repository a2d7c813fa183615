/*
 * Collects pictures from the camera or gallery, shows them in a four-column grid and uploads each
 * as soon as it is added; a title field is capped at 100 characters. Three collections stay in
 * step: imgStrList holds local paths in grid order, tempBitmap the grid items with their status (2
 * uploading, 3 done, 4 failed), and mImgFileMap each path's upload record with the server file id.
 * Upload callbacks post to mImgHandler, which updates the grid. getImgList and getTopicDes hand
 * the caller the file ids and the title.
 */
package com.talletia.assignwork.ui.pictopic.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.talletia.api.utils.GsonUtils;
import com.talletia.assignwork.entity.AttachBankFile;
import com.talletia.assignwork.ui.pictopic.adapter.AssignAddPicAdapter;
import com.talletia.homework.Constants;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.utils.ChoosePicDialog;
import com.talletia.homework.utils.FileUtils;
import com.talletia.homework.utils.ImageUtils;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.entity.UploadResponseEntity;
import com.talletia.iwork.framework.upload.FileNetSyncManager;
import com.talletia.iwork.framework.utils.ToastUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPickUtils;
import me.iwf.photopicker.entity.ImageItem;

public class AssignWorkTakePicFragment extends BaseFragment implements AssignAddPicAdapter.OnItemClickLitener,
        AssignAddPicAdapter.OnSmallTipClickListener, AssignAddPicAdapter.OnReLoadClickListener, TextWatcher {

    /**
     * The what codes for mImgHandler messages; each message carries the local image path in obj.
     */
    private static final int HANDLER_IMG_SUCCEED = 1010;
    private static final int HANDLER_IMG_FAILED = 1011;

    private static Bundle mBundle;
    private List<ImageItem> tempBitmap;
    private View view;
    private RecyclerView rcylPic;
    /**
     * Local paths of the pictures in grid order; it is also handed to the picker dialog and to the
     * preview.
     */
    private ArrayList<String> imgStrList = new ArrayList<>();
    private AssignAddPicAdapter addPicAdapter;
    private EditText edtTitle;
    /**
     * Keyed by local path; an entry exists from the start of an upload until a failure, a delete
     * or a preview removal takes it out, and its file id stays empty until the upload succeeds.
     */
    private HashMap<String, AttachBankFile> mImgFileMap;
    private Handler mImgHandler;
    private ChoosePicDialog photoPickerDialog;
    private String imgString = null;
    /**
     * Starts true and is then set by the most recent permission answer.
     */
    private boolean isPermissions = true;//判断是否有权限

    public static AssignWorkTakePicFragment newInstance() {
        AssignWorkTakePicFragment fragment = new AssignWorkTakePicFragment();
        mBundle = new Bundle();
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmeng_assign_take_pic, null);
        initView(view);
        initValue();
        bindEvents();
        // Camera and storage permissions are asked for separately, with request codes 1 and 2; the
        // view is returned whether or not they are granted.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code is not looked at, so whichever answer arrives last sets isPermissions;
        // an empty result counts as refused.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            isPermissions = true;
        } else {
            //拒绝
            ToastUtils.show(getContext(), getString(R.string.no_permissions));
            isPermissions = false;
        }
    }

    private void initValue() {
        tempBitmap = new ArrayList<>();
        // Four columns per row; the adapter is given tempBitmap itself and is refreshed through
        // setTempBitmap after each change.
        GridLayoutManager ms = new GridLayoutManager(getActivity(), 4);
        rcylPic.setLayoutManager(ms);
        mImgFileMap = new HashMap<>();
        addPicAdapter = new AssignAddPicAdapter(getActivity(), tempBitmap);
        rcylPic.setAdapter(addPicAdapter);
        // Created with no Looper argument while onCreateView runs, the handler runs its messages
        // on that thread's looper, so upload callbacks change the grid there.
        mImgHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case HANDLER_IMG_SUCCEED:
                        // Only the first item with the matching path is marked done, then the loop
                        // stops.
                        for (ImageItem item : tempBitmap) {
                            if (item.getImagePath().equals(msg.obj)) {
                                item.setType(3);
                                addPicAdapter.setTempBitmap(tempBitmap);

                                break;
                            }
                        }
                        break;
                    case HANDLER_IMG_FAILED:
                        // Failure marks every matching item and drops the map entry, so getImgList
                        // skips the image until a reload registers it again. The message is shown
                        // only while the screen is still there, as the upload may fail after the
                        // user has left it.
                        for (ImageItem item : tempBitmap) {
                            if (item.getImagePath().equals(msg.obj)) {
                                item.setType(4);
                                addPicAdapter.setTempBitmap(tempBitmap);

                            }
                        }
                        mImgFileMap.remove((String) msg.obj);
                        if (isAdded()) {
                            ToastUtils.show(getActivity(), getString(R.string.attachment_image_upload));
                        }

                        break;
                }
            }
        };
    }

    private void bindEvents() {
        addPicAdapter.setOnItemClickLitener(this);
        addPicAdapter.setOnSmallTipClickListener(this);
        addPicAdapter.setOnReLoadClickListener(this);
        edtTitle.addTextChangedListener(this);
    }


    private void initView(View view) {
        rcylPic = (RecyclerView) view.findViewById(R.id.rcy_add_pic);
        edtTitle = (EditText) view.findViewById(R.id.edt_topic_title);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!isPermissions) {
            //未获得权限
            ToastUtils.show(getContext(), getString(R.string.no_permissions));
        } else {
            // A position equal to the number of images is the cell after the last picture; any
            // other position opens the preview at that index, with each item's status passed in
            // grid order, so imgStrList and tempBitmap must line up index by index.
            if (position == tempBitmap.size()) {
                // A new picker dialog is built on each tap and kept in photoPickerDialog, which
                // onActivityResult reads for the camera path.
                photoPickerDialog = ChoosePicDialog.build(getActivity());
                photoPickerDialog.show();
                //点击加号
                photoPickerDialog.showPhotoPicker(imgStrList, this);
            } else {
                ArrayList<Integer> statusList = new ArrayList<>();
                for (ImageItem item : tempBitmap) {
                    statusList.add(item.getType());
                }
                PhotoPickUtils.goToPerviewWithStatus(imgStrList, statusList, position, getActivity(), this);
            }
        }
    }

    @Override
    public void onTipClick(int position, int type) {
        //小叉号删除
        ImageItem item = tempBitmap.get(position);
        // An item with an empty path is left in place; otherwise the path is removed from all
        // three collections, so getImgList no longer returns its id.
        if (!TextUtils.isEmpty(item.getImagePath())) {
            if (mImgFileMap.containsKey(item.getImagePath())) {
                mImgFileMap.remove(item.getImagePath());
            }
            imgStrList.remove(item.getImagePath());
            tempBitmap.remove(item);
            addPicAdapter.setTempBitmap(tempBitmap);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera results are handled here; every other result, including a cancelled camera shot,
        // goes to PhotoPickUtils, which calls back one of the PickHandler methods.
        if (resultCode == Activity.RESULT_OK && requestCode == ChoosePicDialog.REQUEST_CODE_IMAGE_CAMERA) {
            //获取调用系统拍照接口拍摄后的路径
            String path = photoPickerDialog.getCameraPath();
            // The photo is compressed to a new time-named file, and only that new path is shown
            // and uploaded; an empty result adds nothing.
            String newPath = ImageUtils.compressImage(path, FileUtils.getPhotoNameByTime() + "compressPic.jpg", 30);
            if (!TextUtils.isEmpty(newPath)) {
                getImageItemListForImgPath(newPath);
                uploadImgFile(newPath);
            }
        } else {
            PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new PhotoPickUtils.PickHandler() {
                @Override
                public void onPickSuccess(ArrayList<String> photos) {
                    //相册成功后回调,若是只需要一张返回时则需要判断photos是否为空
                    if (!photos.isEmpty()) {
                        List<String> compressImgPath = new ArrayList<>();
                        for (String path : photos) {
                            // The compressed paths, not the picked originals, go into the lists
                            // and the uploads; a file that does not decode has none and is left out.
                            String newPath = ImageUtils.compressImage(path, FileUtils.getPhotoNameByTime() + "compressPic.jpg", 30);
                            if (!TextUtils.isEmpty(newPath)) {
                                compressImgPath.add(newPath);
                            }
                        }
                        // New gallery items are added in status 2 before their uploads start, so
                        // the handler's messages find them by path.
                        getImageItemListForImgPathListSetStatus(compressImgPath, 1);
                        for (String path : compressImgPath) {
                            uploadImgFile(path);
                        }
                    }
                }

                @Override
                public void onPreviewBack(ArrayList<String> photos) {
                    // Only a shorter list means pictures were removed in the preview; for example,
                    // with three images and two returned, the missing path's map entry and grid
                    // item are dropped and imgStrList becomes the two returned paths.
                    if (photos.size() < imgStrList.size()) {
                        if (!photos.isEmpty()) {
                            // Map entries whose path is not in the returned list are removed
                            // through the iterator, so the map is not changed behind the loop.
                            Iterator iter = mImgFileMap.entrySet().iterator();
                            while (iter.hasNext()) {
                                Map.Entry entry = (Map.Entry) iter.next();
                                String key = (String) entry.getKey();
                                if (!photos.contains(key)) {
                                    iter.remove();
                                }
                            }
                            // A failed upload has no map entry, so the grid drops what the
                            // returned list no longer holds.
                            for (Iterator<ImageItem> iterImgPath = tempBitmap.iterator(); iterImgPath.hasNext(); ) {
                                ImageItem item = iterImgPath.next();
                                if (!photos.contains(item.getImagePath())) {
                                    iterImgPath.remove();
                                }
                            }
                            imgStrList.clear();
                            imgStrList.addAll(photos);
                        } else {
                            // All pictures were removed in the preview, so the three collections
                            // are emptied together.
                            imgStrList.clear();
                            mImgFileMap.clear();
                            tempBitmap.clear();

                        }
                        addPicAdapter.setTempBitmap(tempBitmap);
                    }
                }

                @Override
                public void onPickFail(String error) {
                    Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onPickCancle() {

                }

            });
        }

    }

    //选择图片或取照后往imgStrList中读入string并配置对应的状态
    private void getImageItemListForImgPathListSetStatus(List<String> imgPathList, int type) {
        // Type 1 appends the paths and a new item for each in status 2, and it is the only type
        // passed in this class; types 3 and 4 would instead move every item still at 2 to that
        // status.
        if (type == 1) {
            imgStrList.addAll(imgPathList);
            for (String imgPath : imgPathList) {
                ImageItem item = new ImageItem();
                item.setImagePath(imgPath);
                item.setType(2);
                tempBitmap.add(item);
            }
            addPicAdapter.setTempBitmap(tempBitmap);
        } else if (type == 3 || type == 4) {
            for (ImageItem item : tempBitmap) {
                if (item.getType() == 2) {
                    item.setType(type);
                }
            }
        }
    }

    //拍照后往imgStrList中读入string并配置对应的状态
    private void getImageItemListForImgPath(String imgPath) {
        // Same as the type 1 case above for one photo: the path and the item go to the end of both
        // lists, so their indexes stay aligned.
        imgStrList.add(imgPath);
        ImageItem item = new ImageItem();
        item.setImagePath(imgPath);
        item.setType(2);
        tempBitmap.add(item);
        addPicAdapter.setTempBitmap(tempBitmap);
    }

    //上传失败后重新上传，改变item的状态
    private void changeImageItemStatus(int position) {
        // Puts the failed item back to status 2 before the new upload starts.
        tempBitmap.get(position).setType(2);
        addPicAdapter.setTempBitmap(tempBitmap);
    }

    /**
     * Registers the path in mImgFileMap with an empty fileId before posting; the id is filled into
     * that entry itself, not looked up in the map again (the image may have been taken off while it
     * uploaded), only on a successful response with data. If the file cannot be opened, nothing is
     * registered or sent.
     */
    private void uploadImgFile(final String imgPath) {
        String uploadUrl = HomeWorkApi.getFileUploadUrl();
        File upFile = new File(imgPath);
        // Marks the local file readable before it is attached to the request.
        upFile.setReadable(true);
        RequestParams params = new RequestParams();
        try {
            params.put("upFile", upFile);
            params.put("fileName", upFile.getName());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        final AttachBankFile file = new AttachBankFile();
        file.setFileName(imgPath);
        file.setFileId("");
        file.setFileType(Constants.LOCAL_IMAGE);
        mImgFileMap.put(imgPath, file);
        // postFile sends the file; the response callbacks only post messages, and the grid changes
        // happen in mImgHandler.
        FileNetSyncManager.postFile(getActivity(), uploadUrl, params, upFile, new AsyncHttpResponseHandler(true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String result = new String(responseBody, "UTF-8");
                    UploadResponseEntity uploadResponseEntity = GsonUtils.getInstance().fromJson(result, UploadResponseEntity.class);
                    // An unparsable or unsuccessful response is a failed upload, as in onFailure.
                    if (uploadResponseEntity == null || uploadResponseEntity.getData() == null || !uploadResponseEntity.isSuccess()) {
                        onFailure(statusCode, headers, responseBody, null);
                        return;
                    }
                    file.setFileId(uploadResponseEntity.getData().getFileId());

                    Message msg = Message.obtain();
                    msg.what = HANDLER_IMG_SUCCEED;
                    msg.obj = imgPath;
                    mImgHandler.sendMessage(msg);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Also reached from onSuccess for a bad response; the failure message makes the
                // handler drop the map entry.
                Message msg = Message.obtain();
                msg.what = HANDLER_IMG_FAILED;
                msg.obj = imgPath;
                mImgHandler.sendMessage(msg);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }


    /**
     * Returns the live grid list, not a copy.
     */
    public List<ImageItem> getTempBitmap() {
        return tempBitmap;
    }

    public ArrayList<String> getImgList() {
        // Returns server file ids in imgStrList order and skips paths with no map entry: with
        // paths a, b, c where b failed and c is still uploading, the result is a's id followed by
        // an empty string for c.
        ArrayList<String> uploadImgPathStrs = new ArrayList<>();
        for (String imgPath : imgStrList) {
            if (mImgFileMap.containsKey(imgPath)) {
                uploadImgPathStrs.add(mImgFileMap.get(imgPath).getFileId());
            }
        }
        return uploadImgPathStrs;
    }

    /**
     * Returns the title as currently typed, at most 100 characters after the cut in onTextChanged.
     */
    public String getTopicDes() {
        return edtTitle.getText().toString();
    }

    @Override
    public void onReLoadClick(int postition, String path) {
        //失败状态下点击重新上传
        changeImageItemStatus(postition);
        // uploadImgFile registers the path in mImgFileMap again, restoring the entry that the
        // failure removed.
        uploadImgFile(path);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Over 100 characters, the text is cut to its first 100 and set again; that setText calls
        // this method once more with length 100, which passes without another cut. Pasting 120
        // characters leaves 100.
        Editable editable = edtTitle.getText();
        //记录当前输入的文字长度
        int currentLen = editable.length();
        if (currentLen > 100) {
            ToastUtils.show(getActivity(), getString(R.string.txt_num_cannot_more_100));
            edtTitle.setText(s.toString().substring(0, 100));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
