/*
 * Offers a list of push times for one class, each a set number of days from now, plus a last row
 * that turns pushing off. initData must run before initTab because the adapter is built over list.
 * initData turns the recommender_time strings into entries, marks the entry whose index equals the
 * class's stored position as selected, and gives the first three rows their day counts. A row tap
 * reports either a computed end time or the close choice, together with the row position, and then
 * closes the dialog.
 */
package com.talletia.assignwork.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talletia.assignwork.adapter.RecommenderTimeAdapter;
import com.talletia.assignwork.entity.ClassDateEntity;
import com.talletia.assignwork.entity.RecommenderDateEntity;
import com.talletia.assignwork.ui.baseui.BaseDialog;
import com.talletia.homework.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 推送时间选择对话框
 */

public class AssignPublishRecommenderTimeDialog extends BaseDialog implements View.OnClickListener {
	/**
	 * Rows in string-array order; the adapter and the click handler both index into this list, so
	 * a position means the same row in each.
	 */
	private List<RecommenderDateEntity> list = new ArrayList<>();
	private CallBackLitener mCallBackLitener;
	private RecommenderTimeAdapter timeAdapter;
	private Context mContext;
	private ListView mListviewTime;
	/**
	 * Only its position is read, to decide which row starts selected.
	 */
	private ClassDateEntity mClass;
    public interface CallBackLitener {
		void publishRecommenderTime(Date endTime,int position);
		void pubishRecommenderTimeColse(int position);
	}

    public AssignPublishRecommenderTimeDialog(Context context, ClassDateEntity classDateEntity,
                                              CallBackLitener callBackLitener) {
        super(context, R.style.alert);
        mContext = context;
        mClass = classDateEntity;
        mCallBackLitener = callBackLitener;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setBlurEffect();
		initData();
		initTab();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void initData() {
		/**
		 * 当前时间推送+1天，2天，7天，最后一项为关闭
		 *
         */

		ArrayList<String> mRecommenderDate = new ArrayList<String>(Arrays.asList(mContext.getResources().getStringArray(R.array.recommender_time)));

            for(int i=0;i<mRecommenderDate.size();i++){
                RecommenderDateEntity dateEntity = new RecommenderDateEntity();
                // For example, a stored position of 2 marks the third row selected; a position
                // outside the list marks none.
                if(mClass.getPosition() == i){
                    dateEntity.setSelected(true);
                }else{
                    dateEntity.setSelected(false);
                }
            	// Index 3 gets only its label, and any row past index 3 gets neither a label nor a
            	// day count.
            	if(i==0){
            		dateEntity.setStrTime(mRecommenderDate.get(i));
            		dateEntity.setDateCount(1);
				}else if(i==1){
					dateEntity.setStrTime(mRecommenderDate.get(i));
					dateEntity.setDateCount(2);
				}else if(i==2){
					dateEntity.setStrTime(mRecommenderDate.get(i));
					dateEntity.setDateCount(7);
				}else if(i==3){
					dateEntity.setStrTime(mRecommenderDate.get(i));
				}
				list.add(dateEntity);
            }

	}

	private void initTab() {
		setContentView(R.layout.dialog_assign_publish_recommender_time);
		findViewById(R.id.tv_assign_publish_cancel)
				.setOnClickListener(this);
		mListviewTime = (ListView) findViewById(R.id.lv_assign_publish_time);
		timeAdapter = new RecommenderTimeAdapter(mContext, list);
		mListviewTime.setAdapter(timeAdapter);
        mListviewTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row before the last is a time row. For example, position 1 has a day count
                // of 2, giving now plus 2 × 86,400,000 = 172,800,000 ms.
                if (position < list.size() - 1) {
                    mCallBackLitener.publishRecommenderTime(new Date(System
                            .currentTimeMillis() + list.get(position).getDateCount()
                            * 24 * 60 * 60 * 1000), position);
                } else if (position == list.size() - 1) {
                    // The last row reports only its position, with no date.
                    mCallBackLitener.pubishRecommenderTimeColse(position);
                }
                // Any tap closes the dialog, after whichever callback ran.
                cancel();
            }
        });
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

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Both ids only close the dialog, with no callback.
		if (id == R.id.tv_assign_publish_cancel) {
			cancel();
		} else if (id == R.id.btn_assign_publish_sure) {
			cancel();
		}
	}

}
