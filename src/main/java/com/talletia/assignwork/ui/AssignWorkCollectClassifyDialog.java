/*
 * Lets the user file one question into one of their collection categories. The caller must call
 * init with the stage, subject and question ids, and setCollectCallBack, before the dialog is
 * first shown, because onCreate builds the view and at once queries the category list with those
 * ids. The query clears and refills mCollectItemEntities, the list shared with the adapter, then
 * notifies the adapter. Tapping a row sends an add request with that row's id and cancels the
 * dialog. On success, mbCollect becomes true and the callback receives it together with the
 * category id.
 */
package com.talletia.assignwork.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.assignwork.adapter.CollectMyBagAdapter;
import com.talletia.assignwork.entity.CollectItemEntity;
import com.talletia.assignwork.ui.baseui.BaseDialog;
import com.talletia.assignwork.util.ToastImageUtils;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iteacherwork.api.entity.AddQuestLibToCollectEntity;
import com.talletia.iteacherwork.api.entity.QueryCollectBagEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收藏分类的对话框
 */
public class AssignWorkCollectClassifyDialog extends BaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener
{
    private ListView mListviewClassify;
    private CollectMyBagAdapter mAdapter;

    /**
     * This same list instance is passed to the adapter; queryCollectBag clears and refills it
     * rather than replacing it, so the adapter keeps seeing the current rows.
     */
    private List<CollectItemEntity> mCollectItemEntities = new ArrayList<CollectItemEntity>();

    // 附带接口初始所需参数
    private String mSubjectIdString;
    private String mStageIdString;
    private String mQuestionIdString;

    /**
     * Set through setCollectCallBack; the add request's success handler calls it directly, so it
     * must be set before any row is tapped.
     */
    private CollectCallBack mCallBack;

    /**
     * Kept for the strings and toasts inside the request callbacks.
     */
    private Context mContext;

    public boolean isMbCollect()
    {
        return mbCollect;
    }

    public void setMbCollect(boolean mbCollect)
    {
        this.mbCollect = mbCollect;
    }

    /**
     * Stays false until an add request succeeds, and is then passed to the callback.
     */
    private boolean mbCollect = false;
    
    public AssignWorkCollectClassifyDialog(Context context)
    {
        super(context, R.style.alert);
        mContext = context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window settings are applied before the content view is set.
        setBlurEffect();
        initView();
    }

    /**
     * Must be called before onCreate runs: queryCollectBag reads the stage and subject ids, and
     * addQuestionToCollect reads the question id.
     */
    public void init(String stageId, String subjectId, String questionId){

        this.mStageIdString = stageId;
        this.mSubjectIdString = subjectId;
        this.mQuestionIdString = questionId;
    }
    
    private void initView()
    {
        setContentView(R.layout.dialog_work_collect_classify);
        mListviewClassify = (ListView) findViewById(R.id.listview_work_collect_classify);
        findViewById(R.id.btn_cancel).setOnClickListener(this);

        mAdapter = new CollectMyBagAdapter(getContext(), mCollectItemEntities,
                CollectMyBagAdapter.COLLECT_ITEM.CLASSIFY_ITEM);

        // 设置适配器与监听器
        mListviewClassify.setAdapter(mAdapter);
        mListviewClassify.setOnItemClickListener(this);

        // 查询列表
        queryCollectBag();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes mCollectItemEntities directly because that list backs the adapter.
        // The dialog is cancelled right after the request starts, and the outcome arrives later
        // through the callback.
        addQuestionToCollect(String.valueOf(mCollectItemEntities.get(position).getId()));
        cancel();
    }

    protected void setBlurEffect()
    {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Keeps the dialog fully opaque and dims what is behind it by 0.4 through FLAG_DIM_BEHIND.
        // The width fills the parent and the height wraps the content.
        lp.alpha = 1f;
        lp.dimAmount = 0.4f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {

        int vId = v.getId();
        // The cancel button is the only view registered with this listener.
        if(vId == R.id.btn_cancel){
            cancel();
        }

    }

    /** 增加习题到收藏分类 **/
    private void addQuestionToCollect(String collectId) {
        // The loading indicator is dismissed in both the success and the error handler.
        showLoadingDialog(mContext.getString(R.string.loading_info));
        HomeWorkApi.build().addQuestLibToCollect(collectId, mQuestionIdString, new ApiListener<AddQuestLibToCollectEntity>(getContext()) {
            @Override
            public void onSuccess(AddQuestLibToCollectEntity result) {

                mbCollect = true;
                dismissLoadingDailog();
                AssignWorkCollectClassifyDialog.this.mCallBack.OnCollectCallBack(mbCollect, collectId);

            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                dismissLoadingDailog();
                // Only DataError shows a toast here. Code "008899" shows the login-invalid
                // message, and any other code shows a fixed English text.
                if (error != null && error instanceof DataError) {
                    // 008899：登录失效
                    if (((DataError) error).getErrorCode().equals("008899")) {
                        ToastImageUtils.show(mContext, mContext.getString(R.string.user_login_invalid));
                    } else {
                        ToastImageUtils.show(getContext(), "addQuestionToCollect error");
                    }
                }
            }
        });
    }

    private void cancelQuestionToCollect(String collectId) {

    }


    /** 查询收藏列表 **/
    private void queryCollectBag() {

        showLoadingDialog(mContext.getString(R.string.loading_info));
        // An empty string is passed as the third query argument.
        HomeWorkApi.build().queryCollectBag(mStageIdString, mSubjectIdString, "", new ApiListener<QueryCollectBagEntity>(getContext()) {
            @Override
            public void onSuccess(QueryCollectBagEntity result) {

                // Clearing first makes each query replace the rows. A null data list leaves the
                // list empty, and the adapter is still notified.
                mCollectItemEntities.clear();
                List<QueryCollectBagEntity.DataBean> list = result.getData();
                if (list != null) {
                    for (QueryCollectBagEntity.DataBean dataBean : list) {

                        CollectItemEntity itemEntity = new CollectItemEntity();
                        // Each DataBean becomes a row holding its collect id, name and question
                        // count.
                        itemEntity.setId(dataBean.getCollectId());
                        itemEntity.setNameString(dataBean.getCollectName());
                        itemEntity.setNums(dataBean.getQuestionAmount());

                        mCollectItemEntities.add(itemEntity);
                    }
                }

                mAdapter.notifyDataSetChanged();
                dismissLoadingDailog();
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                dismissLoadingDailog();
                if (error != null && error instanceof DataError) {
                    // Only the login-invalid code shows a toast; other errors show nothing beyond
                    // what super.onError does.
                    if (((DataError) error).getErrorCode().equals("008899")) {
                        ToastImageUtils.show(mContext, mContext.getString(R.string.user_login_invalid));
                    }
                }
            }
        });
    }

    /**
     * isCollect receives mbCollect, which is true after a successful add, and collectId receives
     * the id of the tapped category.
     */
    public interface CollectCallBack{

        void OnCollectCallBack(boolean isCollect, String collectId);

    }

    public void setCollectCallBack(CollectCallBack collectCallBack){

        this.mCallBack = collectCallBack;
    }

}
