/*
 * Lays out a centered horizontal row of numbered ColorCircle views, one per question from 1 to the
 * requested count. Colors come from fIndexs, and a click reports the circle's 1-based number to
 * IndexListener. In the default mode, fIndexs lists question numbers. When forOff is set, fIndexs
 * holds one status code per position instead, and setForOff must be called before
 * initQuestionIndexView to take effect.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.talletia.iwork.framework.R;
import com.talletia.iwork.framework.utils.AnimUtils;
import com.talletia.iwork.framework.utils.LogUtils;

import java.util.List;

/**
 * 
 * 类功能描述：做题卡视图
 * 
 */
public class QuestionIndexView extends LinearLayout {
	/**
	 * A single LayoutParams instance is shared by every circle added, carrying the right margin.
	 */
	LinearLayout.LayoutParams lp;
	IndexListener listener;
	private static final String TAG = LogUtils.makeLogTag(QuestionIndexView.class);
	private static final int DEFAULT_CIRCLE_WIDTH = 60;
	private static final int DEFAULT_CIRCLE_HEIGHT = 60;
	private static final int DEFAULT_MARGIN_HEIGHT = 30;
	private static final int DEFAULT_INDEX_NUM = 10;
	private int questionNum = DEFAULT_INDEX_NUM;

	private float mWidth;

	private float mHeight;

	private int mMargin;
	//开放式的标志位
	private boolean forOff =false;
	public interface IndexListener {
		void onIndexClick(int index);
	}

	public QuestionIndexView(Context context) {
		this(context, null);
	}

	public QuestionIndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public QuestionIndexView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.QuestionIndexView, defStyle, 0);
		mWidth = a.getDimension(R.styleable.QuestionIndexView_qv_width,
				DEFAULT_CIRCLE_WIDTH);
		mHeight = a.getDimension(R.styleable.QuestionIndexView_qv_height,
				DEFAULT_CIRCLE_HEIGHT);
		// qv_margin is read with getInt rather than as a dimension and is used directly as pixels;
		// the width and height defaults of 60 are raw pixels too.
		mMargin = a.getInt(R.styleable.QuestionIndexView_qv_margin,
				DEFAULT_MARGIN_HEIGHT);
		a.recycle();
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.rightMargin =mMargin;
	}

	/**
	 * The count comes from the parameter, not the questionNum field. Existing children are not
	 * removed, so a second call appends another set.
	 */
	public void initQuestionIndexView(final int questionNum,
			List<Integer> fIndexs) {
		for (int i = 0; i < questionNum; i++) {
			final int index = i + 1;
			addPointView(index, fIndexs);
		}
	}

	private ColorCircle addPointView(final int index, List<Integer> fIndexs) {
		ColorCircle point = new ColorCircle(getContext());
		boolean anim = false ;
		point.setText(String.valueOf(index));
		point.setCircleWidth(mWidth);
		point.setCircleHeight(mHeight);
		if(!isForOff()){
			// In this mode, fIndexs holds 1-based question numbers, compared directly with index.
			if (fIndexs != null && fIndexs.contains(index)) {
				point.setBgColor(Color.rgb(65, 207, 187));
			} else {
				point.setBgColor(Color.rgb(255, 96, 84));
				//让未达标的按钮有渐显的效果
				anim = true ;
			}
		}else{
			//开放式时 的 做题卡
			if (fIndexs != null&&(index-1)>=0&&(index-1)<=fIndexs.size()-1) {
				if (fIndexs.get(index-1)==2) {
					//有效解答
					point.setBgColor(Color.rgb(65, 207, 187));
				}else if (fIndexs.get(index-1)==1) {
					//未作答
					point.setBgColor(Color.rgb(255, 96, 84));
				}else if (fIndexs.get(index-1)==0) {
					//未达标
					point.setBgColor(Color.rgb(210, 210, 210));
				}
			} 
			else {
				return point;
			}
		}
		point.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onIndexClick(index);

			}
		});
		addView(point, lp);
		// Only default-mode circles missing from fIndexs animate, and only after they have been
		// added.
		if (anim) {
			AnimUtils.playAnim(point, getContext(), R.anim.point_fade_in, 1000);
		
		}
		
		return point;
	}

	/**
	 * Variant with caller-chosen colors: fIndexs is used without a null check, so a list is
	 * required. forOff is ignored and no animation runs.
	 */
	public void initQuestionIndexView(final int questionNum,
			List<Integer> fIndexs, int defBgColor, int selBgColor) {

		for (int i = 0; i < questionNum; i++) {
			final int index = i + 1;
			ColorCircle cc = new ColorCircle(getContext());
			cc.setText(String.valueOf(index));
			cc.setCircleWidth(mWidth);
			cc.setCircleHeight(mHeight);
			if (fIndexs.contains(index)) {// 已答
				cc.setBgColor(selBgColor);
			} else {
				cc.setBgColor(defBgColor);
			}
			cc.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null)
						listener.onIndexClick(index);

				}
			});
			addView(cc, lp);

		}

	}

	/**
	 * Stored only; neither init method reads it.
	 */
	public int getQuestionNum() {
		return questionNum;
	}

	public void setQuestionNum(int questionNum) {
		this.questionNum = questionNum;
	}

	public IndexListener getIndexListener() {
		return listener;
	}

	public void setIndexListener(IndexListener listener) {
		this.listener = listener;
	}

	public boolean isForOff() {
		return forOff;
	}

	public void setForOff(boolean forOff) {
		this.forOff = forOff;
	}

}
