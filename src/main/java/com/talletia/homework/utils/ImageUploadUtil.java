/*
 * Uploads the local pictures, voice recordings and handwriting image of each TeaCheckInfo answer
 * one at a time, replaces each local path with a download URL, then rewrites the answer text and
 * hands the list back through ImageUploadListener. upLoadImageByTeaCheckInfoList picks an answer
 * and builds its display items, upLoadImageByDisplayableItem walks those items, and
 * upLoadImageFiles and uploadVoice send the files. Each upload callback advances a cursor and
 * re-enters the walk, so the chain continues from inside FileUploader callbacks. Every step reads
 * and advances the same three cursor fields and the same current-item fields.
 */
package com.talletia.homework.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.db.entity.TeaCheckInfo;
import com.talletia.homework.entity.PicUrl;
import com.talletia.homework.entity.PicsItem;
import com.talletia.homework.entity.VoiceItem;
import com.talletia.iwork.framework.entity.UploadResponseEntity;
import com.talletia.iwork.framework.upload.FileUploader;

import java.io.File;
import java.util.List;

/**
 * 图片上传工具类
 */
public class ImageUploadUtil {

	private static final String TAG = ImageUploadUtil.class.getSimpleName();
	private int uploadingAnswerPos = 0; //当前上传答案的位置
	private int uploadingDisplayItemPos = 0;  //当前上传答案item的位置
	private int uploadPicPos = 0;  //当前上传图片的位置
	private Context mContext;
	private List<TeaCheckInfo> mAnswerList;
	private TeaCheckInfo curAnswer;
	/**
	 * The item whose upload is in flight; the voice callback casts it back to VoiceItem to store
	 * the uploaded title and URL.
	 */
	private DisplayableItem curDisplayItem;
	private PicUrl currentPicUrl; // 当前上传的图片
	/**
	 * The picture list being walked, kept in a field because the callback in upLoadImageFile has
	 * no other reference to it when it re-enters upLoadImageFiles.
	 */
	private List<PicUrl> itemPicUrls;
	/**
	 * Display items of the current answer; every callback resumes the walk on this list, and its
	 * edited items become the rewritten work answer.
	 */
	private List<DisplayableItem> displayItemList;

	public ImageUploadListener imageUploadListener;


	public ImageUploadUtil(Context context) {
		mContext = context;
		uploadPicPos = 0;
		uploadingAnswerPos = 0;
		uploadingDisplayItemPos = 0;
	}

	/**
	 * 图片上传(图片，录音)
	 */
	public void upLoadImageByTeaCheckInfoList(List<TeaCheckInfo> answerList) {
		// Each call handles the answer at uploadingAnswerPos, and the chain calls back into this
		// method after each answer is done. A null list or a finished list takes the else branch,
		// which resets the answer cursor and reports success with the stored mAnswerList.
		try {
			if (answerList != null && uploadingAnswerPos < answerList.size()) {
				mAnswerList = answerList;
				curAnswer = mAnswerList.get(uploadingAnswerPos);
				Log.e(TAG, "curAnswer.getWorkAnswer() =" + curAnswer.getWorkAnswer());
				displayItemList = AnsResultUtils.getAnsItems(curAnswer.getWorkAnswer());
				Log.e(TAG, "curAnswer.getWorkAnswer() =" + curAnswer.getWorkAnswer());
				for (DisplayableItem item : displayItemList) {
					if (item instanceof PicsItem) {
						List<PicUrl> picUrls = ((PicsItem) item).getPicUrls();
						if (picUrls != null) {
							for (PicUrl u : picUrls) {
								Log.e(TAG, "displayItemList =" + u.getUrl());
							}
						}

					} else if (item instanceof VoiceItem) {
						Log.e(TAG, "displayItemList =" + ((VoiceItem) item).getLoadUrl());
					}
				}
				// The handwriting image goes through the same picture upload as a PicsItem
				// appended last, so the end-of-list step can find it by position and take it back
				// out.
				PicUrl mPicUrl = new PicUrl();
				mPicUrl.setType(PicUrl.Pic_Type_handWrite);
				mPicUrl.setUrl(curAnswer.getHandWriteImages());
				PicsItem mPicsItem = new PicsItem();
				mPicsItem.setType(PicUrl.Pic_Type_handWrite);
				mPicsItem.getPicUrls().add(mPicUrl);
				displayItemList.add(mPicsItem);
				upLoadImageByDisplayableItem(displayItemList);
			} else {
				Log.i(TAG, "upLoadImageByTeaCheckInfoList complete ！！！");
				uploadingAnswerPos = 0;
				if (imageUploadListener != null) {
					// By now mAnswerList carries each answer's rewritten work answer and
					// handwriting URL.
					imageUploadListener.onUploadImagesSuccess(mAnswerList);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "Exception =" + e.getMessage());
			// Any exception thrown while this call runs, including from the upload steps it starts
			// directly, ends the chain with a failure report.
			if (imageUploadListener != null) {
				imageUploadListener.onUploadImagesFailure(mAnswerList);
			}
		}
	}

	private void upLoadImageByDisplayableItem(List<DisplayableItem> displayableItemList) {
		if (displayableItemList != null) {
			// uploadingDisplayItemPos indexes into this list; each upload branch advances it only
			// after that item's files are done.
			if (uploadingDisplayItemPos < displayableItemList.size()) {
				curDisplayItem = displayableItemList.get(uploadingDisplayItemPos);
				if (curDisplayItem instanceof PicsItem) {
					PicsItem pi = (PicsItem) curDisplayItem;

					upLoadImageFiles(pi.getPicUrls());
				} else if (curDisplayItem instanceof VoiceItem) {

					VoiceItem voice = (VoiceItem) curDisplayItem;

					uploadVoice(voice.getLoadUrl());

				} else {
					// Items that are neither pictures nor voice need no upload and are stepped
					// over at once.
					uploadPicPos = 0;
					uploadingDisplayItemPos++;
					upLoadImageByDisplayableItem(displayableItemList);
				}
			} else {
				if (displayableItemList.size()>0){
					// This last item is the handwriting PicsItem appended earlier; its first URL,
					// now a download URL if it was a local file, goes back to handWriteImages, and
					// the item is dropped before the answer text is rebuilt.
					DisplayableItem dbi = displayableItemList.get(displayableItemList.size() - 1);
					if (dbi instanceof PicsItem) {
						PicsItem pi = (PicsItem) dbi;
						curAnswer.setHandWriteImages(pi.getPicUrls().get(0).getUrl());
						displayableItemList.remove(dbi);
					}
				}
				// The answer is not saved: it holds the image answers the caller appended, which
				// the next submission would append again.
				curAnswer.setWorkAnswer(AnsResultUtils.getAnswerString(mContext, displayableItemList));
				// The item cursor is reset before the answer cursor advances, so the next answer
				// starts at its first item.
				uploadingDisplayItemPos = 0;
				uploadingAnswerPos++;
				upLoadImageByTeaCheckInfoList(mAnswerList);
			}
		}
	}

	private void uploadVoice(String voiceFilePath) {
		Log.e(TAG, "uploadVoice voiceFilePath=" + voiceFilePath);
		// Paths that already start with http are treated as uploaded and skipped.
		if (voiceFilePath.startsWith("http")) {
			uploadingDisplayItemPos++;
			upLoadImageByDisplayableItem(displayItemList);
		} else {
			Log.e(TAG, "uploadingVoice voiceFilePath=" + voiceFilePath);
			FileUploader uploadUtil = new FileUploader();
			uploadUtil.uploadFile(mContext, HomeWorkApi.getFileUploadUrl(), voiceFilePath, new FileUploader.FileUploaderListener() {
				@Override
				public void onFileUploadComplete(boolean isSuccessed, UploadResponseEntity.UploadResponseData filedata) {
					if (isSuccessed) {
						VoiceItem voice = (VoiceItem) curDisplayItem;
						voice.setLoadTitle(filedata.getFieldName());
						voice.setLoadUrl(HomeWorkApi.getFileDownloadUrl(filedata.getFileId()));
						// 录音上传完成后继续上传下一个item
						uploadingDisplayItemPos++;
						upLoadImageByDisplayableItem(displayItemList);
					} else if (imageUploadListener != null) {
						imageUploadListener.onUploadImagesFailure(mAnswerList);
					}
				}
			});
		}
	}
	/**
	 * 上传图片
	 */
	private void upLoadImageFiles(List<PicUrl> picUrls) {
		this.itemPicUrls = picUrls;
		if (uploadPicPos < picUrls.size()) {
			currentPicUrl = picUrls.get(uploadPicPos);
			String imagePath = currentPicUrl.getUrl();
			Log.d(TAG, "upLoadImageFiles imagePath=" + imagePath);
			if (imagePath != null && imagePath.length() > 0 && imagePath.startsWith("file:///")) {
				upLoadImageFile(imagePath.replaceAll("file:///", ""), true);
			} else {
				uploadPicPos++;
				upLoadImageFiles(picUrls);
			}
		} else {
			Log.e(TAG, "upLoadImageFiles complete ！！！");
			// All pictures of this item are done: reset the picture cursor for the next item and
			// resume the item walk.
			uploadPicPos = 0;
			uploadingDisplayItemPos++;
			upLoadImageByDisplayableItem(displayItemList);
		}
	}



	/**
	 * 上传图片单张图片
	 */
	private void upLoadImageFile(String filePath, boolean loadFlag) {
		File file = new File(filePath);
		if (!file.exists()) {
			// A missing file stops the chain here with a failure report; no later item or answer
			// is tried.
			ToastUtils.showDizzyImageString(mContext, "uploading file not found!");
			uploadPicPos = 0;
			if (imageUploadListener != null) {
				imageUploadListener.onUploadImagesFailure(mAnswerList);
			}
		} else {
			String url = HomeWorkApi.getFileUploadUrl();
			FileUploader upload = new FileUploader();
			upload.uploadFile(mContext, url, filePath,
					new FileUploader.FileUploaderListener() {

						@Override
						public void onFileUploadComplete(boolean isSuccessed,
														 UploadResponseEntity.UploadResponseData filedata) {
							try {
								if (isSuccessed) {
									// With no response data the local URL is kept, but the chain
									// still advances.
									if (filedata != null) {
										currentPicUrl.setTitle(filedata.getFieldName());
										currentPicUrl.setUrl(HomeWorkApi.getFileDownloadUrl(filedata.getFileId()));
									}
									uploadPicPos++;
									upLoadImageFiles(itemPicUrls);
								}else {
									// A failed upload ends the chain; the server's message is
									// added to the toast only when it has one.
									uploadPicPos = 0;
									if (imageUploadListener != null){
										imageUploadListener.onUploadImagesFailure(mAnswerList);
									}
									if (filedata != null && !TextUtils.isEmpty(filedata.getResultMessage())){
										ToastUtils.showStringLong(mContext,mContext.getString(R.string.submit_picture_error) + "\n" + filedata.getResultMessage());
									}
								}
							} catch (Exception e) {
								// The next upload step and everything after it run inside this
								// callback, so their exceptions also land here.
								e.printStackTrace();
								if (imageUploadListener != null) {
									imageUploadListener.onUploadImagesFailure(mAnswerList);
								}
							}
						}
					});
		}

	}


	public ImageUploadListener getImageUploadListener() {
		return imageUploadListener;
	}

	public void setImageUploadListener(ImageUploadListener imageUploadListener) {
		this.imageUploadListener = imageUploadListener;
	}

	/**
	 * Success is reported once, after every answer has been uploaded. Failure is reported on the
	 * first failed upload and ends the chain.
	 */
	public interface ImageUploadListener {
		public void onUploadImagesSuccess(List<TeaCheckInfo> answerList);
		public void onUploadImagesFailure(List<TeaCheckInfo> answerList);
	}

}
