/*
 * Lets the teacher choose one or more classes to publish a homework to and, for bank homework,
 * confirm its name. The constructor records the publish type, the textid and the saved term-year
 * id. onCreate builds the list and then queries the class list for those ids. The reply fills
 * mClassArray, which the adapter shows, and preselects the first class. The adapter's add and
 * remove callbacks keep mChooseClassArray at one entry per class id, and the sure button hands
 * that list to the callback that matches the publish type.
 */
package com.talletia.assignwork.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.assignwork.adapter.AssignPublishClassAdapter;
import com.talletia.assignwork.entity.ClassDateEntity;
import com.talletia.assignwork.ui.baseui.BaseDialog;
import com.talletia.assignwork.util.TimeUtils;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.Constants;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.QueryClassListEntity;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;
import java.util.Date;

public class AssignPublishDialog extends BaseDialog implements View.OnClickListener {
	private Context mContext;
	private ArrayList<ClassDateEntity> mClassArray;
	private ArrayList<AddHomeworkClassSendEntity> mChooseClassArray;
	private AssignPublishClassAdapter mPublishClassAdapter;
	private CallBackLitener mCallBackLitener;
	private ListView mListviewClass;
	private int mPublishType;
	private String mTextId;
	private String mTermYearId;

	private LinearLayout mBankWorkInfoLayout;
	private EditText mEdtWorkName;
	private TextView mTxtSubjectSection;
	private String mWorkName;
	private String mCatalogName;

    /**
     * initTab and onClick act only when assignTypeId equals Constants.DIALOG_ATTACH_PUBLISH or
     * DIALOG_BANK_PUBLISH.
     */
    public AssignPublishDialog(Context context, int assignTypeId, String textid,
                               CallBackLitener callBackLitener) {
        super(context, R.style.alert);
        mContext = context;
        mPublishType = assignTypeId;
        mCallBackLitener = callBackLitener;
        mTextId = textid;
        // An empty string is passed as the default for the termyearId key, and it goes unchanged
        // into queryClassList.
        mTermYearId = Remember.getString("termyearId", "");
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden when the dialog opens, even though bank mode shows the name
		// field.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setBlurEffect();
		initTab();
		initResource();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	private void initTab() {
		setContentView(R.layout.dialog_assign_publish);
		mEdtWorkName = (EditText) findViewById(R.id.edt_assign_publish_name);
		mTxtSubjectSection = (TextView) findViewById(R.id.txt_assign_publish_section);
		mListviewClass = (ListView) findViewById(R.id.listview_assign_publish_class);
		mBankWorkInfoLayout = (LinearLayout) findViewById(R.id.dialog_publish_info_layout);

		// Bank mode reads mWorkName and mCatalogName here, so setWorkCatalogInfo must be called
		// before the dialog is created; later calls do not refresh the fields.
		switch (mPublishType) {
		case Constants.DIALOG_ATTACH_PUBLISH:
			mBankWorkInfoLayout.setVisibility(View.GONE);
			break;
		case Constants.DIALOG_BANK_PUBLISH:
			mBankWorkInfoLayout.setVisibility(View.VISIBLE);
			mEdtWorkName.setText(mWorkName);
			mTxtSubjectSection.setText(mCatalogName);
			break;
		}
		findViewById(R.id.btn_assign_publish_cancel).setOnClickListener(this);
		findViewById(R.id.btn_assign_publish_sure).setOnClickListener(this);

		mClassArray = new ArrayList<>();
		mChooseClassArray = new ArrayList<>();
		mPublishClassAdapter = new AssignPublishClassAdapter(mContext,
				mClassArray,
                new AssignPublishClassAdapter.AdapterCallBackLitener() {
                    @Override
                    public void removeClassItem(AddHomeworkClassSendEntity classItem) {
                        // Removes the first entry with the same class id, compared ignoring case;
                        // breaking right after the remove keeps the for-each from going on over a
                        // changed list.
                        if (mChooseClassArray.size() > 0) {
                            for (AddHomeworkClassSendEntity entity : mChooseClassArray) {
                                if (entity.getClassId().equalsIgnoreCase(
										classItem.getClassId())) {
									mChooseClassArray.remove(entity);
									break;
								}
							}
						}
					}

					@Override
					public void addClassItem(AddHomeworkClassSendEntity classItem) {
						// An existing entry for the same class is replaced, so the newer times
						// win. For example, adding class A twice leaves one A entry that holds the
						// second times and sits at the end of the list.
						Boolean bIn = false;
						for (AddHomeworkClassSendEntity entity : mChooseClassArray) {
							if (entity.getClassId().equalsIgnoreCase(
									classItem.getClassId())) {
								mChooseClassArray.remove(entity);
								mChooseClassArray.add(classItem);
								bIn = true;
								break;
							}
						}
						if (!bIn) {
							mChooseClassArray.add(classItem);
						}
					}
				});
		mListviewClass.setAdapter(mPublishClassAdapter);

		// The list is still empty here; rows appear only after queryClassList answers.
		mPublishClassAdapter.notifyDataSetChanged();
	}

	protected void setBlurEffect() {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 1.0f;
		lp.dimAmount = 0.4f;
		window.setAttributes(lp);
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 背景变暗
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
	}

	private void initResource() {
		// The loading dialog stays up until onSuccess or onError dismisses it.
		showLoadingDialog(mContext.getString(R.string.loading_info));
        HomeWorkApi.build().queryClassList(mTextId, mTermYearId, new ApiListener<QueryClassListEntity>(mContext) {
            @Override
            public void onSuccess(QueryClassListEntity result) {

                // With null or empty data the list stays empty and nothing is chosen, so the sure
                // button shows the must-choose-class toast.
                if (result.getDATA() != null
						&& result.getDATA().size() > 0) {
					// 默认选中第一个
					int index = 0;
					for (QueryClassListEntity.DATABean item : result.getDATA()) {
						ClassDateEntity classData = new ClassDateEntity();
						classData.setClassId(item.getId());
						classData.setClassName(item.getDeptName());
						// 设置可选时间
						classData.setStartDate(new Date(System
								.currentTimeMillis()));
						classData.setEndDate(new Date(System
								.currentTimeMillis() + 24 * 60 * 60 * 1000L));// 增加一天
                        // Only index 0 is marked selected and also added to mChooseClassArray with
                        // its now to now-plus-one-day times, so the shown selection and the chosen
                        // list agree from the start.
                        if (index == 0) {
                            classData.setSelected(true);
                            AddHomeworkClassSendEntity entity = new AddHomeworkClassSendEntity();
                            entity.setClassId(String.valueOf(classData
                                    .getClassId()));
                            entity.setStartTimeStr(TimeUtils.dateToString(
                                    classData.getStartDate(), "yyyy-MM-dd HH:mm:ss"));
                            entity.setEndTimeStr(TimeUtils.dateToString(
                                    classData.getEndDate(), "yyyy-MM-dd HH:mm:ss"));
                            mChooseClassArray.add(entity);
                        }
                        index++;
						mClassArray.add(classData);
					}
				}

				mPublishClassAdapter.notifyDataSetChanged();
				dismissLoadingDailog();
            }

            @Override
            public void onError(VolleyError error) {
                dismissLoadingDailog();
                super.onError(error);
            }
        });
	}

	/**
	 * Must be called before show for the values to reach the bank name and section fields in
	 * initTab.
	 */
	public void setWorkCatalogInfo(String workName, String catalogName) {
		mWorkName = workName;
		mCatalogName = catalogName;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_assign_publish_cancel) {
			cancel();
		} else if (id == R.id.btn_assign_publish_sure) {
			// With no class chosen, only the toast is shown and the dialog stays open.
			if (mChooseClassArray != null && mChooseClassArray.size() > 0) {
				switch (mPublishType) {
				case Constants.DIALOG_ATTACH_PUBLISH:
					mCallBackLitener.publishAttachWork(mChooseClassArray);
					break;
				case Constants.DIALOG_BANK_PUBLISH:
					String newName = mEdtWorkName.getText().toString().trim();
					if (newName.isEmpty()) {
						ToastImageUtils.show(mContext,
								mContext.getString(R.string.input_word_empty));
						return;
					} else if (newName.length() > 50) {
						String tip = String.format(
								mContext.getString(R.string.input_word_exceed),
								50);
						ToastImageUtils.show(mContext, tip);
						return;
					} else {
						mCallBackLitener.pubishBankWork(mChooseClassArray, mEdtWorkName
								.getText().toString().trim());
					}
					break;
				}
				// Reached after either publish callback, or for any other publish type with no
				// callback at all.
				cancel();
			} else {
				ToastImageUtils.show(mContext, mContext.getString(R.string.attachment_class_must));
			}
		}
	}

	/**
	 * Both methods receive mChooseClassArray itself; pubishBankWork also gets the trimmed name
	 * that passed the length checks.
	 */
	public interface CallBackLitener {
		void publishAttachWork(ArrayList<AddHomeworkClassSendEntity> classArray);

		void pubishBankWork(ArrayList<AddHomeworkClassSendEntity> classArray,String work_name);

	}

}
