/*
 * A handwriting canvas on ZoomPenView whose settings live in Remember preferences: eraser or pen
 * mode, pen size, pen color and tool type. initPen reads them at construction, after clear, and on
 * an ACTION_DOWN while PEN_CONFIG_CHANGE is true (its default), then clears that flag, so changed
 * preferences apply on the next stroke. Under tool type 2, finger touches are not dispatched.
 */
package com.talletia.homework.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.talletia.iwork.framework.utils.Remember;
import com.talletia.pen.view.ZoomPenView;

public class PaintView extends ZoomPenView {
	@SuppressWarnings("unused")
	private static final String TAG = PaintView.class.getSimpleName();
	public static float PEN_SIZE_MIN = 1;
	public static float PEN_SIZE_SMALL = 7;
	public static float PEN_SIZE_MIDLE = 12;
	public static float PEN_SIZE_BIG = 25;
	public static float DEFAULT_ERASER_PEN_SIZE_PX = 50;

	public boolean isEraserState = false;
	private float mPenSize;
	private int toolType;

	private float mEraserSize;

	/**
	 * Eraser mode restores the saved eraser size, falling back to mEraserSize (50 after initSize),
	 * and keeps the current color. Pen mode restores the size (default 7) and leaves eraser mode.
	 * It then sets the color: a saved value other than -1 wins; otherwise it is black for userType
	 * "00" and red for anyone else.
	 */
	public void initPen() {
		isEraserState = Remember.getBoolean("HAND_IS_ERASER_STATE", false);
		if (isEraserState) {
			mEraserSize = Remember.getFloat("HAND_ERASER_PEN_SIZE", mEraserSize);
			setEraserPen();
		} else {
			mPenSize = Remember.getFloat("HAND_PEN_SIZE", PEN_SIZE_SMALL);
			setPenSize(mPenSize);
			cancelEraserToolType();
			String userType = Remember.getString("userType", "");
			int penColor = Remember.getInt("HAND_PEN_COLOR", -1);
			if (penColor != -1) {
				setPenColor(penColor);
			} else {
				if (userType.equals("00")) {
					setPenColor(Color.BLACK);
				} else {
					setPenColor(Color.RED);
				}
			}
		}
		// Only 1 and 2 are applied, with 2 as the default; any other saved value leaves the field
		// as it was. This local shadows the field that setToolType sets.
		int toolType = Remember.getInt("HAND_PEN_TOOLTYPE", 2);
		if (toolType == 1) {
			setToolType(1);
		} else if (toolType == 2) {
			setToolType(2);
		}
	}

	public PaintView(Context c) {
		super(c);
		initSize();
		initPen();
	}

	public PaintView(Context c, AttributeSet as) {
		super(c, as);
		initSize();
		initPen();
	}

	private void initSize() {
		mPenSize = PEN_SIZE_SMALL;
		mEraserSize = DEFAULT_ERASER_PEN_SIZE_PX;
	}

	public void setPenSize(float size) {
		mPenSize = size;
		setPenSize(PEN_SIZE_MIN, size);
	}

	/**
	 * The max argument is ignored in favour of mPenSize, which setPenSize(float) sets first. On
	 * the matched Samsung model both bounds are mPenSize. Elsewhere every branch passes (min,
	 * mPenSize), for example 1 to 12 for the middle size.
	 */
	@Override
	public void setPenSize(float min, float max) {
		Log.e("forBuild", "Build.Brand==>" + Build.BRAND);
		Log.e("forBuild", "Build.MODEL==>" + Build.MODEL);

		if ("samsung".equals(Build.BRAND) && "SM-P600".equals(Build.MODEL)) {
			super.setPenSize(mPenSize, mPenSize);
		} else {
			if (mPenSize == PEN_SIZE_SMALL) {
				super.setPenSize(min, mPenSize);
			} else if (mPenSize == PEN_SIZE_MIDLE) {
				super.setPenSize(min, mPenSize);
			} else if (mPenSize == PEN_SIZE_BIG) {
				super.setPenSize(min, mPenSize);
			} else {
				super.setPenSize(min, mPenSize);
			}
		}

	}

	@Override
	public void setEraserPen() {
		super.setEraserPenSize((int) mEraserSize);
		super.setEraserPen();
		Remember.putBoolean("HAND_IS_ERASER_STATE", true);
	}

	@Override
	public void cancelEraserToolType() {
		setPenSize(mPenSize);
		super.cancelEraserToolType();
		Remember.putBoolean("HAND_IS_ERASER_STATE", false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean z = false;
		// The tool type is read from Remember on every event, not from the field. Under type 2, an
		// event whose first pointer is a finger returns false without reaching the view.
		int mToolType = Remember.getInt("HAND_PEN_TOOLTYPE", 2);
		if (mToolType == 2) {
			if (ev.getToolType(0) != MotionEvent.TOOL_TYPE_FINGER) { // 并且当前获取不是手指触摸事件
				z = super.dispatchTouchEvent(ev);
			}
		} else {
			z = super.dispatchTouchEvent(ev);
		}
		return z;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			boolean PEN_CONFIG_CHANGE = Remember.getBoolean("PEN_CONFIG_CHANGE",true);
			if(PEN_CONFIG_CHANGE){
				initPen();  // 判断笔是否更改
				Remember.putBoolean("PEN_CONFIG_CHANGE", false);
			}
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void clear(){
		super.clear();
		initPen();
	}

	@Override
	public int getToolType() {
		return toolType;
	}

	@Override
	public void setToolType(int toolType) {
		this.toolType = toolType;
	}
}
