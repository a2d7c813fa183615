/*
 * Uploads local files as multipart POSTs through FileNetSyncManager and maps each JSON reply to
 * UploadResponseEntity with Gson. uploadFile and uploadImage each send one file and report once
 * through FileUploaderListener. uploadImages sends a list one file at a time: each success
 * callback starts the next post, collects the reply data in fileIds and, after the last file,
 * reports once through FilesUploaderListener. The batch index, failure count, list, URL and
 * callback live in instance fields that these chained callbacks share.
 */
package com.talletia.iwork.framework.upload;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.talletia.iwork.framework.entity.UploadResponseEntity;
import com.talletia.iwork.framework.entity.UploadResponseEntity.UploadResponseData;
import com.talletia.api.utils.GsonUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class FileUploader {
    public static final String TAG = FileUploader.class.getSimpleName();
    /**
     * Reply data of each file in the batch that succeeded, in upload order.
     */
    private ArrayList<UploadResponseData> fileIds = new ArrayList<>();

    private String url;
    private ArrayList<String> files;
    private FilesUploaderListener callback;

    /**
     * Counts server rejections (isSuccess false) over the whole batch, not per file, so rejections
     * on different files add up toward the limit.
     */
    private int failedTimes = 0;

    /**
     * Position in files of the file being posted; it advances only after a successful reply.
     */
    private int fileUploadingIndex = 0;


    /**
     * When the server rejects the file, the data carries its result message; on network, parse or
     * missing-file failure the data is null.
     */
    public interface FileUploaderListener {
        void onFileUploadComplete(boolean result, UploadResponseEntity.UploadResponseData fileId);
    }

    public interface FilesUploaderListener {
        void onFilesUploadComplete(boolean result, ArrayList<UploadResponseData> fileIds);
    }


    /**
     * Sends the file under the form field "file" with no separate file name, unlike uploadImage.
     */
    public void uploadFile(Context mContext, String url, String filePath, final FileUploaderListener callback) {
        Log.i(TAG, "uploadVoicFile filePath=" + filePath);
        if (filePath.startsWith("file:///")) {
            filePath = filePath.replaceAll("file:///", "");
        }
        File uploadFile = new File(filePath);
        uploadFile.setReadable(true);
        RequestParams params = new RequestParams();
        try {
            // put throws FileNotFoundException for a missing file; the catch below then reports
            // failure without sending anything.
            params.put("file", uploadFile);
            FileNetSyncManager.postFile(mContext, url, params, uploadFile, new AsyncHttpResponseHandler(true) {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    try {
                        String responseString = new String(bytes, "UTF-8");
                        // Any exception from decoding, mapping or reading the entity, such as a
                        // NullPointerException when the body maps to no object, reaches the
                        // generic catch and reports false with null.
                        UploadResponseEntity responseEntity = GsonUtils.getInstance().fromJson(responseString, UploadResponseEntity.class);
                        if (responseEntity.isSuccess()) {
                            UploadResponseData data = responseEntity.getData();
                            Log.i(TAG, "FileId =" + data.getFileId() + " FieldName=" + data.getFieldName());
                            callback.onFileUploadComplete(true, data);
                        } else {
                            UploadResponseData data = responseEntity.getData();
                            // Copies the top-level message into the data object so the callback
                            // can show why the server refused; if getData is null, the catch below
                            // reports null instead.
                            data.setResultMessage(responseEntity.getResultMessage());
                            callback.onFileUploadComplete(false, data);
                        }
                    } catch (UnsupportedEncodingException e) {
                        callback.onFileUploadComplete(false, null);
                        Log.e(TAG, "UnsupportedEncodingException =" + e.getMessage());
                    } catch (Exception e) {
                        callback.onFileUploadComplete(false, null);
                        Log.e(TAG, "Exception =" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // Called for transport errors and error statuses; no response data is passed
                    // on.
                    Log.e(TAG, "uploadFile onFailure =" + throwable.getMessage());
                    callback.onFileUploadComplete(false, null);
                }
            });
        } catch (FileNotFoundException e) {
            Log.e(TAG, "FileNotFoundException =" + e.getMessage());
            callback.onFileUploadComplete(false, null);
        }

    }

    /**
     * Same flow as uploadFile, but the file goes under "upFile" together with a "fileName" field
     * holding the bare name.
     */
    public void uploadImage(Context mContext, String url, String filePath, final FileUploaderListener callback) {
        Log.i(TAG, "uploadFile filePath=" + filePath);
        if (filePath.startsWith("file:///")) {
            filePath = filePath.replaceAll("file:///", "");
        }
        File uploadFile = new File(filePath);
        Log.i(TAG, "uploadFile exists=" + uploadFile.exists());
        uploadFile.setReadable(true);
        RequestParams params = new RequestParams();
        try {
            Log.i(TAG, "uploadFile filePath=" + uploadFile.getPath());
            params.put("upFile", uploadFile);
            params.put("fileName", uploadFile.getName());
            FileNetSyncManager.postFile(mContext, url, params, uploadFile, new AsyncHttpResponseHandler(true) {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    try {
                        String responseString = new String(bytes, "UTF-8");
                        UploadResponseEntity responseEntity = GsonUtils.getInstance().fromJson(responseString, UploadResponseEntity.class);
                        if (responseEntity.isSuccess()) {
                            UploadResponseData data = responseEntity.getData();
                            Log.i(TAG, "FileId =" + data.getFileId() + " FieldName=" + data.getFieldName());
                            callback.onFileUploadComplete(true, data);
                        } else {
                            UploadResponseData data = responseEntity.getData();
                            data.setResultMessage(responseEntity.getResultMessage());
                            callback.onFileUploadComplete(false, data);
                        }
                    } catch (UnsupportedEncodingException e) {
                        callback.onFileUploadComplete(false, null);
                        Log.e(TAG, "UnsupportedEncodingException =" + e.getMessage());
                    } catch (Exception e) {
                        callback.onFileUploadComplete(false, null);
                        Log.e(TAG, "Exception =" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    Log.e(TAG, "uploadFile onFailure =" + throwable.getMessage());
                    callback.onFileUploadComplete(false, null);
                }
            });
        } catch (FileNotFoundException e) {
            Log.e(TAG, "FileNotFoundException =" + e.getMessage());
            callback.onFileUploadComplete(false, null);
        }

    }

    /**
     * Stores the URL, list and callback in fields so the chained callbacks can reach them. A null
     * or empty list returns without ever calling the callback.
     */
    public void uploadImages(final Context mContext, final String url, ArrayList<String> files, final FilesUploaderListener callback) {
        this.url = url;
        this.files = files;
        this.callback = callback;

        if (files == null || files.size() == 0) {
            return;
        }
        String filePath = files.get(fileUploadingIndex);
        if (filePath.startsWith("file:///")) {
            Uri uri = Uri.parse(filePath);
            filePath = uri.getPath();
        }
        doUpploadFiles(mContext, filePath, files.size());
    }

    /**
     * Posts one file. Each next post starts from inside the previous success callback, so uploads
     * run strictly one after another. Allsize is the total number of files in the batch.
     */
    private void doUpploadFiles(final Context mContext, String filePath, final int Allsize) {
        Log.i(TAG, "uploadFile filePath=" + filePath);
        if (filePath.startsWith("file:///")) {
            filePath = filePath.replaceAll("file:///", "");
        }
        File uploadFile = new File(filePath);
        uploadFile.setReadable(true);
        RequestParams params = new RequestParams();
        try {
            params.put("upFile", uploadFile);
            params.put("fileName", uploadFile.getName());
            FileNetSyncManager.postFile(mContext, url, params, uploadFile, new AsyncHttpResponseHandler(true) {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    try {
                        String responseString = new String(bytes, "UTF-8");
                        UploadResponseEntity responseEntity = GsonUtils.getInstance().fromJson(responseString, UploadResponseEntity.class);
                        if (responseEntity.isSuccess()) {
                            UploadResponseData data = responseEntity.getData();
                            Log.e(TAG, "FileId =" + data.getFileId() + " FieldName=" + data.getFieldName());
                            // Example with 3 files: after the third success the index becomes 3, 3
                            // >= 3 holds, and the callback gets all three entries.
                            fileIds.add(responseEntity.getData());
                            fileUploadingIndex++;
                            if (fileUploadingIndex >= Allsize) {
                                callback.onFilesUploadComplete(true, fileIds);
                            } else {
                                doUpploadFiles(mContext, files.get(fileUploadingIndex), files.size());
                            }
                        } else {
                            // retry the current file, giving up after the third failure
                            failedTimes++;
                            // Example: rejections on the first and third files and one more
                            // anywhere make 3, which is > 2, ending the batch with a null list.
                            if (failedTimes > 2) {
                                callback.onFilesUploadComplete(false, null);
                            } else {
                                doUpploadFiles(mContext, files.get(fileUploadingIndex), files.size());
                            }

                        }
                    } catch (UnsupportedEncodingException e) {
                        callback.onFilesUploadComplete(false, null);
                        Log.e(TAG, "UnsupportedEncodingException =" + e.getMessage());
                    } catch (Exception e) {
                        callback.onFilesUploadComplete(false, null);
                        Log.e(TAG, "Exception =" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    Log.e(TAG, "uploadFile onFailure =" + throwable.getMessage());
                    // Transport failures are not retried, unlike server rejections; the batch ends
                    // at once with a null list.
                    callback.onFilesUploadComplete(false, null);
                }

                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    // Progress is only passed to the superclass; nothing here reports it.
                    super.onProgress(bytesWritten, totalSize);
                }
            });
        } catch (FileNotFoundException e) {
            // A missing file ends the whole batch, and files after it are never sent.
            callback.onFilesUploadComplete(false, null);
            Log.e(TAG, "FileNotFoundException =" + e.getMessage());
        }

    }
}
