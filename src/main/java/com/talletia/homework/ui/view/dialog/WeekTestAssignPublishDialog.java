/*
 * A dialog for choosing which classes receive a weekly test assignment. onCreate hides the soft
 * keyboard, dims the background and builds the list adapter over mClassArray. It then asks the
 * server for the classes of mTextId in the stored term year. Each returned class becomes a row
 * that starts now and ends one week later. The first class is preselected and seeded into
 * mChooseClassArray. Adapter callbacks keep mChooseClassArray and each row's selected flag in
 * step, matching class ids without regard to case. Confirming hands the chosen list to the caller
 * only if it is non-empty, then closes the dialog.
 */
package com.talletia.homework.ui.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.assignwork.entity.ClassDateEntity;
import com.talletia.assignwork.ui.baseui.BaseDialog;
import com.talletia.assignwork.util.TimeUtils;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.WeeklyTestPublishClassAdapter2;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.QueryClassListEntity;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;
import java.util.Date;

/**每周一测已上传文件布置作业选择班级
 *
 */
public class WeekTestAssignPublishDialog extends BaseDialog implements View.OnClickListener {
    private EditText mEdtWorkName;
    private TextView mTxtSubjectSection;
    private ListView mListviewClass;
    private LinearLayout mBankWorkInfoLayout;
    private WeeklyTestPublishClassAdapter2 mPublishClassAdapter;

    private CallBackLitener mCallBackLitener;
    private String mCatalogName;
    private String mWorkName;
    private Context mContext;
    /**
     * This is the same list instance given to the adapter, so rows are added in place and shown
     * after notifyDataSetChanged.
     */
    private ArrayList<ClassDateEntity> mClassArray;
    /**
     * Holds the classes to publish together with their time strings; addClassItem keeps at most
     * one entry per class id.
     */
    private ArrayList<AddHomeworkClassSendEntity> mChooseClassArray;
    private String mTextId;
    private String mTermYearId;

    public WeekTestAssignPublishDialog(Context mContext, String text_id, CallBackLitener callBackLitener) {
        super(mContext, R.style.alert);
        this.mContext = mContext;
        this.mCallBackLitener = callBackLitener;
        this.mTextId = text_id;
        // Read once at construction from Remember under "termyearId", with "" when no value is
        // stored.
        mTermYearId = Remember.getString("termyearId", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setBlurEffect();
        initTab();
        // Must run after initTab, because onSuccess writes into mClassArray, mChooseClassArray and
        // the adapter that initTab creates.
        initResource();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    private void initTab() {
        setContentView(R.layout.week_test_dialog_assign_publish);
        mEdtWorkName = findViewById(R.id.edt_assign_publish_name);
        mTxtSubjectSection = findViewById(R.id.txt_assign_publish_section);
        mListviewClass = findViewById(R.id.listview_assign_publish_class);
        mBankWorkInfoLayout = findViewById(R.id.dialog_publish_info_layout);
        findViewById(R.id.btn_assign_publish_cancel).setOnClickListener(this);
        findViewById(R.id.btn_assign_publish_sure).setOnClickListener(this);
        mClassArray = new ArrayList<>();
        mChooseClassArray = new ArrayList<>();
        mPublishClassAdapter = new WeeklyTestPublishClassAdapter2(mContext, mClassArray, new WeeklyTestPublishClassAdapter2.AdapterCallBackLitener() {
            @Override
            public void removeClassItem(AddHomeworkClassSendEntity classItem) {
                // When nothing is chosen, the call returns without touching either list.
                if (mChooseClassArray.size() > 0) {
                    for (AddHomeworkClassSendEntity item : mChooseClassArray) {
                        if (item.getClassId().equalsIgnoreCase(classItem.getClassId())) {
                            mChooseClassArray.remove(item);
                            // Stopping right after remove() avoids continuing a for-each over a
                            // list that was just modified, which would throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                    for (ClassDateEntity item : mClassArray) {
                        // The row id is turned into a string so it can be compared with the string
                        // id of the sent entity.
                        if (String.valueOf(item.getClassId()).equalsIgnoreCase(classItem.getClassId())) {
                            item.setSelected(false);
                            break;
                        }
                    }
                }
            }

            @Override
            public void addClassItem(AddHomeworkClassSendEntity classItem) {
                // Replaces any entry with the same class id, so the newest times win, and moves
                // that entry to the end. For example, chosen [A, B] plus a new A' becomes [B, A'].
                Boolean bIn = false;
                for (AddHomeworkClassSendEntity item : mChooseClassArray) {
                    if (item.getClassId().equalsIgnoreCase(classItem.getClassId())) {
                        mChooseClassArray.remove(item);
                        mChooseClassArray.add(classItem);
                        bIn = true;
                        break;
                    }
                }
                for (ClassDateEntity item : mClassArray) {
                    if (String.valueOf(item.getClassId()).equalsIgnoreCase(classItem.getClassId())) {
                        item.setSelected(true);
                        break;
                    }
                }
                // Appended only when no existing entry was replaced, which keeps a single entry
                // per class.
                if (!bIn) {
                    mChooseClassArray.add(classItem);
                }
            }
        });
        mListviewClass.setAdapter(mPublishClassAdapter);
        mPublishClassAdapter.notifyDataSetChanged();
    }

    protected void setBlurEffect() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        /**
         * 模糊效果中需要语句，如果需要模糊度，修改lp.dimAmoun的值
         */
        lp.alpha = 1.0f;
        // Dims the background at 40%, half the strength used by UpdateAppDialog.
        lp.dimAmount = 0.40f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setLayout(-1, -2);
    }

    private void initResource() {
        // The loading indicator stays up until either onSuccess or onError dismisses it.
        showLoadingDialog(mContext.getString(R.string.loading_info));
        HomeWorkApi.build().queryClassList(mTextId, mTermYearId, new ApiListener<QueryClassListEntity>(mContext) {
            @Override
            public void onSuccess(QueryClassListEntity result) {
                int index = 0;
                // A null or empty DATA leaves both lists empty, but the adapter is still refreshed
                // and the loader still dismissed.
                if (result.getDATA() != null && result.getDATA().size() > 0) {
                    for (QueryClassListEntity.DATABean item : result.getDATA()) {
                        ClassDateEntity classDate = new ClassDateEntity();
                        classDate.setClassId(item.getId());
                        classDate.setClassName(item.getDeptName());
                        classDate.setStartDate(new Date(System.currentTimeMillis()));
                        // The end time is 7*24*3600 = 604800, then times 1000L = 604,800,000 ms
                        // (one week) after its own call to currentTimeMillis. The long literal
                        // makes the multiplication by 1000 happen in long arithmetic.
                        classDate.setEndDate(new Date(System.currentTimeMillis() + 7 * 24 * 3600 * 1000L));
                        // Only the first class starts selected; its start and end are formatted as
                        // "yyyy-MM-dd HH:mm:ss" strings for the send entity.
                        if (index == 0) {
                            classDate.setSelected(true);
                            AddHomeworkClassSendEntity bankAddWork = new AddHomeworkClassSendEntity();
                            bankAddWork.setClassId(String.valueOf(classDate.getClassId()));
                            String startTimeStr = TimeUtils.dateToString(classDate.getStartDate(), "yyyy-MM-dd HH:mm:ss");
                            bankAddWork.setStartTimeStr(startTimeStr);
                            String endTimeStr = TimeUtils.dateToString(classDate.getEndDate(), "yyyy-MM-dd HH:mm:ss");
                            bankAddWork.setEndTimeStr(endTimeStr);
                            mChooseClassArray.add(bankAddWork);
                        }
                        index++;
                        mClassArray.add(classDate);
                    }

                }
                mPublishClassAdapter.notifyDataSetChanged();
                dismissLoadingDailog();
            }

            @Override
            public void onError(VolleyError error) {
                // The loader is dismissed first, then the base ApiListener handles the error.
                dismissLoadingDailog();
                super.onError(error);
            }
        });
    }

    public void setWorkCatalogInfo(String workName, String catalogName) {

        this.mWorkName = workName;
        this.mCatalogName = catalogName;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_assign_publish_cancel) {
            cancel();
        } else if (id == R.id.btn_assign_publish_sure) {
            Log.e("homework", "mChooseClassArray==>" + mChooseClassArray);
            // An empty selection shows a toast and returns, leaving the dialog open so a class can
            // be picked.
            if (mChooseClassArray == null || mChooseClassArray.size() <= 0) {
                ToastImageUtils.show(mContext, mContext.getString(R.string.attachment_class_must));
                return;
            }
            // The caller receives the dialog's own mChooseClassArray list object.
            mCallBackLitener.pubishBankWork(mChooseClassArray);
            cancel();
        }
    }

    public interface CallBackLitener {
        void pubishBankWork(ArrayList<AddHomeworkClassSendEntity> classArray);
    }

}
