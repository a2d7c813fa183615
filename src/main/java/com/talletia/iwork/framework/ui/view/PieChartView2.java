/*
 * Draws a pie chart from values added with addType, and reports which slice a finger presses. Each
 * addType call rebuilds every slice's arc drawable from its share of the running total. Slices
 * start at 270 degrees (the top) and run clockwise. Each slice also records its start angle,
 * measured clockwise from the right. On ACTION_DOWN inside the circle, getTouchedPointAngle turns
 * the touch into an angle and getShowItem matches it against those start angles. The matching
 * slice is passed to the listener and dimmed until ACTION_UP. The radius, taken from XML or
 * defaulting to 350, sets both the slice bounds and the wrapped size.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.talletia.iwork.framework.R;

import java.util.ArrayList;

public class PieChartView2 extends View {

	/**
	 * Receives the index of the pressed slice; while null, a press only dims the slice.
	 */
	OnSelectListener onSelectListener = null;

	public interface OnSelectListener {
		void OnSelectListener(int selectItem);
	}

	public PieChartView2(Context context) {
		super(context);
		list = new ArrayList<PieChartView2.TypePair>();
		paint = new Paint();
	}

	public PieChartView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		// ui引用
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.PieChartView);
		final int count = ta.getIndexCount();
		for (int i = 0; i < count; i++) {
			int attr = ta.getIndex(i);
			// A reference to a dimension resource is resolved through getResources(); anything
			// else is read as a literal dimension with 350 as fallback. Without the attribute, the
			// field initializer's 350 stays.
			if (attr == R.styleable.PieChartView_pieChart_radius) {
				int resourceId = ta.getResourceId(
						R.styleable.PieChartView_pieChart_radius, 0);
				if (resourceId > 0) {
					pieChartradius = (int) getResources().getDimension(
							resourceId);
				} else {
					pieChartradius = (int) ta.getDimension(
							R.styleable.PieChartView_pieChart_radius, 350);
				}
				break;
			}
		}
		ta.recycle();
		/* 初始化 */
		list = new ArrayList<PieChartView2.TypePair>();
		paint = new Paint();
	}

	public void setOnSelectListener(OnSelectListener l) {
		this.onSelectListener = l;
	}

	/**
	 * One slice: its color and value, the arc drawable built by addType, its start angle in the
	 * frame used for hit-testing, and the rim point at its end.
	 */
	private class TypePair {
		private int typeColor;
		private float typeTotal;
		ShapeDrawable typePortion;
		private float startAngle;
		private int textDisplayX = 0;
		private int textDisplayY = 0;

		public TypePair(int typeColor, float typtTotal) {
			this.typeColor = typeColor;
			this.typeTotal = typtTotal;
		}
	}

	public void clearTypeList() {
		list.clear();
		// The total is reset so later addType shares are computed from zero.
		total = 0;
		invalidate();
	}

	public void addType(int typeColor, float typeTotal) {
		total += typeTotal;
		TypePair tp = new TypePair(typeColor, typeTotal);
		list.add(tp);
		// The total changes with every add, so every slice's angle is recomputed, not only the new
		// one's. With values 1 then 3 (total 4), slice 0 spans 90 degrees from 270 to 360, and
		// slice 1 spans 270 degrees from 360 to 630.
		float iniAngle = INI_ANGLE;
		for (TypePair tpInner : list) {
			// 使每一部分的总和占360度
			float typeAngle = (tpInner.typeTotal / total) * 360;
			ShapeDrawable sd = new ShapeDrawable(new ArcShape(iniAngle,
					typeAngle));
			// 获取文字的坐标
			double tvX = iniAngle + typeAngle;
			// The slice's end angle is turned into a point on the rim with cos and sin, offset by
			// the radius so that (r, r) is the center of the 2r box.
			int tvDisplayX = (int) (pieChartradius + pieChartradius * Math
					.cos(tvX * 0.017453292519943295));
			int tvDisplayY = (int) (pieChartradius + pieChartradius * Math
					.sin(tvX * 0.017453292519943295));
			this.tvX = tvDisplayX;
			this.tvY = tvDisplayY;
			sd.getPaint().setColor(tpInner.typeColor);
			sd.setBounds(0, 0, pieChartradius * 2, pieChartradius * 2);
			tpInner.typePortion = sd;
			tpInner.textDisplayX = tvDisplayX;
			tpInner.textDisplayY = tvDisplayY;
			// 该部分的起始角度
			float d = getTouchedPointAngle(pieChartradius, pieChartradius,
					tvDisplayX, tvDisplayY) - typeAngle;
			tpInner.startAngle = d;
			iniAngle += typeAngle;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// EXACTLY keeps the parent's size; AT_MOST and UNSPECIFIED both fall back to the diameter,
		// e.g. 700 for radius 350.
		int exceptW;
		int exceptH;
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);// 获取宽的模式
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);// 获取宽的尺寸
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);// 获取高的模式
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);// 获取高的尺寸
		/**
		 * 计算View的宽 高 如果是wrap_content 则 按照预设宽高
		 */
		if (widthMode == MeasureSpec.EXACTLY) {
			exceptW = widthSize;
		} else {
			exceptW = pieChartradius * 2;
		}
		if (heightMode == MeasureSpec.EXACTLY) {
			exceptH = heightSize;
		} else {
			exceptH = pieChartradius * 2;
		}
		setMeasuredDimension(exceptW, exceptH);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(2);
		for (TypePair tp : list) {
			tp.typePortion.draw(canvas);
		}
		// 在中心画一个空心圆
		canvas.drawCircle(tvX, tvX, pieChartradius / 3, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 如果触摸的区域在圆内
			if (!list.isEmpty() && isInsideCircle(x, y, pieChartradius)) {
				float f = getTouchedPointAngle(pieChartradius, pieChartradius,
						x, y);
				int selectItem = getShowItem(f);
				Log.e("xxx", "f=" + f + "  -- in item " + selectItem);
				if (this.onSelectListener != null)
					this.onSelectListener.OnSelectListener(selectItem);
				// The dimmed slice is kept so that ACTION_UP can restore full opacity.
				selectedItem = list.get(selectItem);
				if (selectedItem != null)
					selectedItem.typePortion.setAlpha(160);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (selectedItem != null)
				selectedItem.typePortion.setAlpha(255);
			// 恢复透明度
			break;
		default:
			break;
		}
		postInvalidate();
		// Returning true keeps the view receiving the rest of the gesture, including ACTION_UP.
		return true;
	}

	/**
	 * 判断触摸的区域是否在圆内
	 * 
	 * @param x
	 *            触摸区域的X坐标
	 * @param y
	 *            触摸区域的Y坐标
	 * @param radius
	 *            圆的半径
	 */
	private boolean isInsideCircle(float x, float y, float radius) {
		return (x - radius) * (x - radius) + (y - radius) * (y - radius)
				- radius * radius <= 0.0f;
	}

	/**
	 * 根据圆心坐标和被点击点的坐标计算被点击点的角度(坐标为屏幕坐标)
	 * 从0-360度 顺时针去计算
	 * @param cenX
	 *            圆心的X坐标
	 * @param cenY
	 *            圆心的Y坐标
	 * @param x
	 *            被点击点的X坐标
	 * @param y
	 *            被点击点的Y坐标
	 */
	private float getTouchedPointAngle(float cenX, float cenY, float x, float y) {
		// The center is subtracted first. A point straight right gives 360, straight down 90, left
		// 180, up 270, and down-right at 45 degrees gives 45, so results lie in (0, 360].
		x -= cenX;
		y -= cenY;
		double bevel = Math.sqrt(x * x + y * y);
		double a = Math.asin(y / bevel);
		double f;
		if (x > 0)
			f = y > 0 ? Math.PI * 2 - a : -a;
		else
			f = y > 0 ? a + Math.PI : a + Math.PI;
		return (float) (360 - (f * 180 / Math.PI) % 360);
	}

	/**
	 * Item n is chosen when the shifted touch angle lies before the next item's shifted start; a
	 * next item with value zero is passed over, and the last item takes what is left. In the
	 * example, a touch at 315 shifts to 45, which is below slice 1's 90, so it picks item 0; a
	 * touch at 90 shifts to 180 and picks item 1.
	 */
	private int getShowItem(float f) {
		int position = 0;
		float end = 0;
		for (int n = 0; n < list.size(); n++) {
			if (n < list.size() - 1) {
				TypePair tp = list.get(n + 1);
				if (tp.typeTotal != 0) {
					if (tp != null) {
						end = tp.startAngle;
					}
					if (getRem360(f) < getRem360(end)) {
						position = n;
						break;
					}
				}
			} else {
				position = list.size() - 1;
			}
		}
		return position;
	}

	/**
	 * Rotates angles so that INI_ANGLE becomes 0: 270 maps to 0, and 0 and 360 both map to 90.
	 */
	private float getRem360(float temp) {
		temp += 360;
		temp -= INI_ANGLE;
		temp = temp % 360;
		return temp;
	}

	private ArrayList<TypePair> list;
	private static final float INI_ANGLE = 270;
	private Paint paint;
	private float total = 0;
	/**
	 * Overwritten on each addType pass, so these hold the end point of the last slice.
	 */
	private int tvX = 0;
	private int tvY = 0;
	private int pieChartradius = 350;
	TypePair selectedItem;
}
