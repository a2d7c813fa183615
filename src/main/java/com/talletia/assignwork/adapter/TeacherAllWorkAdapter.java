/*
 * Binds each teacher assignment item to a row showing its title, a question count or answer mode,
 * preview and delete actions, and a nested list of per-class entries. Every bindView call rebuilds
 * mHomeWorkArray for all items and passes the current row's entry to a new
 * TeacherAllWorkChildAdapter. Preview either shows a toast or opens one of two preview activities.
 * Delete asks for confirmation, calls HomeWorkApi.deleteTaskById, and on success removes the item
 * and refreshes the list.
 */
package com.talletia.assignwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.assignwork.entity.HomeWorkData;
import com.talletia.assignwork.ui.AssignMessageTipDialog;
import com.talletia.assignwork.ui.AssignMessageTipDialog.DialogMsgCallBackLitener;
import com.talletia.homework.ui.view.MyListView;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.teacher.PreviewHomeWorkActivity;
import com.talletia.homework.ui.teacher.PreviewPhotoHWActivity;
import com.talletia.iteacherwork.api.entity.DeleteTaskByIdEntity;
import com.talletia.iteacherwork.api.entity.TaskQueryEntity.DATABean.ItemsBean;
import com.talletia.iteacherwork.api.entity.TaskQueryEntity.DATABean.ItemsBean.ExtendMapBean.ClassListBean;
import com.talletia.iteacherwork.api.entity.TaskQueryEntity.DATABean.ItemsBean.ExtendMapBean.ClassListBean.StatisticsBean.TestClassBean;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherAllWorkAdapter extends BaseListAdapter<ItemsBean>{
	
	private Context mContext;
	private AllWorkListener mListener;
	private Fragment mFragment;
	/**
	 * Keyed by item index in the list. Each value holds HomeWorkData for the classes whose
	 * statistics include a test class.
	 */
	private SparseArray<ArrayList<HomeWorkData>> mHomeWorkArray;
	public TeacherAllWorkAdapter(Context context,List<ItemsBean> list,Fragment f) {
		super(context, list);
		mContext = context;
		mFragment = f;
		mHomeWorkArray = new SparseArray<ArrayList<HomeWorkData>>();
	}
	@Override
	public View bindView(final int position, View convertView, ViewGroup parent) {
		// Rebuilds the entries for every item, not only the bound position. With three items,
		// binding row 1 still refreshes keys 0, 1 and 2, so keys follow the current indexes after
		// a removal.
		for (int i = 0; i < getList().size(); i++) {
			ArrayList<HomeWorkData> mHomeWorkDatas = new ArrayList<HomeWorkData>();
			for (ClassListBean mClassListEntity : list.get(i).getExtendMap().getClassList()) {
				// Classes without statistics or without a test class are skipped, so a stored list
				// may be empty.
				if (mClassListEntity.getStatistics() == null || mClassListEntity.getStatistics().getTestClass() == null) {
				} else {
					HomeWorkData mHomeWorkData = new HomeWorkData();
					mHomeWorkData.setClassName(mClassListEntity.getDeptName());
					mHomeWorkData.setHomeworkId(mClassListEntity.getStatistics().getTestClass().getHomeworkId());
					mHomeWorkData.setTestId(mClassListEntity.getStatistics().getTestClass().getTestId());
					mHomeWorkDatas.add(mHomeWorkData);
				}
			}
			// The list created above is never null, so every index gets an entry, possibly an
			// empty one.
			if (mHomeWorkDatas != null) {
				mHomeWorkArray.put(i, mHomeWorkDatas);
			}
		}
		
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.teacher_all_container, null);
		}
		MyListView mylistview = (MyListView)get(convertView, R.id.mylistview) ;
		TextView tv_titleName = (TextView)get(convertView, R.id.tv_titleName) ;
		TextView tv_titleNum = (TextView)get(convertView, R.id.tv_titleNum) ;
		TextView tv_preview = (TextView)get(convertView, R.id.txt_work_preview) ;
		TextView tv_delete = (TextView)get(convertView, R.id.txt_work_delete);
		final ItemsBean itemsEntity = getList().get(position);
		// INVISIBLE rather than GONE keeps the delete action's space in the row layout.
		if (isCanDeleteWork(itemsEntity)) {
			tv_delete.setVisibility(View.VISIBLE);
		} else {
			tv_delete.setVisibility(View.INVISIBLE);
		}
		tv_delete.setTag(0);
		if (itemsEntity != null) {
			tv_titleName.setText(itemsEntity.getHomeworkName());
			int quesNum = itemsEntity.getQuestionCount();
			// For homework type "2", the answer mode is shown instead of a count. Type "1" shows
			// the online text, and any other or null type shows offline. Only the other branch
			// forces tv_titleNum visible.
			if (itemsEntity.getHomeworkType().equals("2")) {
				if (itemsEntity.getType() != null && itemsEntity.getType().equalsIgnoreCase("1")) {// 在线答题
					tv_titleNum.setText(mContext.getString(R.string.online_upload));
				} else {
					tv_titleNum.setText(mContext.getString(R.string.offline_answer));
				}
			} else {
				tv_titleNum.setVisibility(View.VISIBLE);
				tv_titleNum.setText(String.format(mContext.getString(R.string.total_title), quesNum+""));
			}
			// Click handling reads the position back from the tag and fetches the item from the
			// list as it is at click time.
			tv_preview.setTag(position);
			tv_preview.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ItemsBean itemsEntity = getList().get((Integer)v.getTag());
					// Type "2" items only get a toast. Items with getIsQuestionsPhone equal to 1
					// open the photo preview, and everything else opens the regular preview.
					if (itemsEntity.getHomeworkType().equals("2")) {// 目前拍照功能不支持老师看按题统计
						if(mContext!=null){
							ToastUtils.show(mContext,
									mContext.getString(R.string.not_support_question));
						}						
					} else if (itemsEntity.getIsQuestionsPhone() == 1) {// 拍照类型
						Intent intent = new Intent(mContext, PreviewPhotoHWActivity.class);
						// The activity is started from the application context, which Android only
						// allows with FLAG_ACTIVITY_NEW_TASK.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("homeworkId", String.valueOf(itemsEntity.getHomeworkId()));
						mContext.getApplicationContext().startActivity(intent);
					} else {
						Intent intent = new Intent(mContext, PreviewHomeWorkActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("homeworkId", String.valueOf(itemsEntity.getHomeworkId()));
						// The test id comes only from the first class. The extra is left out when
						// that class, its statistics or its test class is null, or when the list
						// is empty.
						if (itemsEntity.getExtendMap() != null && itemsEntity.getExtendMap().getClassList() != null) {
							List<ClassListBean> classList = itemsEntity.getExtendMap().getClassList();
							if (classList.isEmpty()) {
							} else if (classList.get(0) == null || classList.get(0).getStatistics() == null) {
							} else {
								TestClassBean testClass = classList.get(0).getStatistics().getTestClass();
								if (testClass != null) {
									int testId = testClass.getTestId();
									intent.putExtra("PREFERENCE_KEY_TEST_ID", testId+"");
								}
							}
						}
						mContext.getApplicationContext().startActivity(intent);
					}
				}
			});
			tv_delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The cancel button does nothing; only sure() issues the delete request.
					AssignMessageTipDialog requestAgainTipDialog = new AssignMessageTipDialog(mContext, mContext.getString(R.string.be_work_delete), new DialogMsgCallBackLitener() {

						@Override
						public void cancel() {

						}

						@Override
						public void sure() {
                            // Uses the item captured when this row was bound.
                            final String homeworkId = String.valueOf(itemsEntity.getHomeworkId());
                            HomeWorkApi.build().deleteTaskById(homeworkId, new ApiListener<DeleteTaskByIdEntity>(mContext) {

                                @Override
                                public void onSuccess(DeleteTaskByIdEntity result) {
                                    // Removes the item captured at bind time, matched by equals.
                                    // notifyDataSetChanged then re-binds the rows, which rebuilds
                                    // mHomeWorkArray under the shifted indexes.
                                    getList().remove(itemsEntity);
                                    TeacherAllWorkAdapter.this.notifyDataSetChanged();
                                    String tipMsg = mContext.getString(R.string.ret_done_delete);
                                    ToastImageUtils.show(mContext, tipMsg);
                                }

                                @Override
                                public void onError(VolleyError error) {
                                    // Failures fall through to ApiListener's own error handling,
                                    // and the list is left unchanged.
                                    super.onError(error);
                                }
                            });
                            }
					});
					requestAgainTipDialog.show();

				
				}
			});
			if (itemsEntity.getExtendMap() != null && itemsEntity.getExtendMap().getClassList() != null) {
				List<ClassListBean> classList = itemsEntity.getExtendMap().getClassList();
				// A fresh child adapter is built on every bind from the item's class list,
				// homework type, text name and title, the row's HomeWorkData list, the fragment,
				// and the item itself.
				final TeacherAllWorkChildAdapter mTeacherAllWorkChildAdapter = new TeacherAllWorkChildAdapter(mContext, classList,itemsEntity.getHomeworkType(),itemsEntity.getTextName(),
						itemsEntity.getHomeworkName(),mHomeWorkArray.get(position),mFragment,itemsEntity);
				mylistview.setAdapter(mTeacherAllWorkChildAdapter);
				mTeacherAllWorkChildAdapter.setAllWorkChildListener(new TeacherAllWorkChildAdapter.AllWorkChildListener() {

					@Override
					public void updateAssignClassInfo() {
						// A change reported by a child row re-binds this whole list.
						TeacherAllWorkAdapter.this.notifyDataSetChanged();
					}
				});
			}

		}
		return convertView;
	}
	
	/**
	 * Stores the callback in mListener.
	 */
	public void setAllWorkListener(AllWorkListener listener){
		mListener = listener;
	}

	/**
	 * Returns true only when no class has a test class, and stops at the first one found. An empty
	 * class list gives true. A null extend map, class list or statistics throws a
	 * NullPointerException, so callers need these filled.
	 */
	private Boolean isCanDeleteWork(ItemsBean workList) {
		boolean mCanDelete = true;
		for (ClassListBean classItem : workList.getExtendMap().getClassList()) {
			if (classItem.getStatistics().getTestClass() != null) {
				mCanDelete = false;
				break;
			}
		}
		return mCanDelete;
	}
	/**
	 * Callback for asking the host to reload the homework list.
	 */
	public interface AllWorkListener{
		public void refreshHomeworkList();
	}
}
