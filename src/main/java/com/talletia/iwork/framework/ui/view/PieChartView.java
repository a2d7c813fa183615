/*
 * Draws a ring chart of weighted slices that starts at 12 o'clock and runs clockwise, and reports
 * which slice a press lands in. addType rebuilds every slice's ShapeDrawable, colour and start
 * angle from the new running total, but does not redraw; callers must call invalidate. onDraw
 * paints the slices and then a white disc of one third the radius in the centre. onTouchEvent
 * turns a press into a clockwise angle from 3 o'clock with getTouchedPointAngle, finds the slice
 * with getShowItem, notifies the listener and dims that slice until release.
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

public class PieChartView extends View {
    /**
     * In Android arc degrees 0 is 3 o'clock and angles grow clockwise, so 270 is 12 o'clock.
     */
    private static final float INI_ANGLE = 270;
    /**
     * Radius in pixels. The chart always occupies the square from 0 to 2r at the top left of the
     * view, with its centre at (r, r).
     */
    private int pieChartradius = 350;

    private ArrayList<TypePair> list;
    OnSelectListener onSelectListener = null;

    TypePair selectedItem;
    private Paint paint;

    /**
     * One slice: its weight, colour, ready-to-draw arc, the point on the rim where the slice ends,
     * and the slice's start angle in the same degree system as the arc.
     */
    private class TypePair {
        ShapeDrawable typePortion;
        private float typeTotal;
        private int typeColor;
        private int textDisplayX = 0;
        private int textDisplayY = 0;
        private float startAngle;

        public TypePair(int typeColor, float typtTotal) {
            this.typeColor = typeColor;
            this.typeTotal = typtTotal;
        }
    }

    private float total = 0;

    public PieChartView(Context context) {
        super(context);
        list = new ArrayList<TypePair>();
        paint = new Paint();
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获得我们所定义的自定义样式属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PieChartView);
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            // The loop exists only to find the radius attribute and stops at the first match;
            // without the attribute the radius stays 350 px.
            if (attr == R.styleable.PieChartView_pieChart_radius) {
                // A radius given as a resource reference is resolved through the resources; a
                // literal dimension is read directly.
                int resourceId = ta.getResourceId(R.styleable.PieChartView_pieChart_radius, 0);
                if (resourceId > 0) {
                    pieChartradius = (int) getResources().getDimension(resourceId);
                } else {
                    // 默认配置
                    pieChartradius = (int) ta.getDimension(
                            R.styleable.PieChartView_pieChart_radius, 350);
                }
                break;
            }
        }
        ta.recycle();

        list = new ArrayList<TypePair>();
        paint = new Paint();

    }

    /**
     * 点击事件监听
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * 清空数据
     */
    public void clearTypeList() {
        list.clear();
        total = 0;
        invalidate();
    }

    /**
     * 添加饼图数据,需要重绘刷新
     *
     * @param typeColor
     * @param typeTotal
     */
    public void addType(int typeColor, float typeTotal) {
        float iniAngle = INI_ANGLE;
        float typeAngle;
        // Each new value changes every slice's share of the total, so the loop below recomputes
        // all slices, not only the new one.
        total += typeTotal;
        TypePair newPair = new TypePair(typeColor, typeTotal);
        list.add(newPair);
        for (TypePair typePair : list) {
            // With values 1 and 3 the total is 4, so slice 0 sweeps 90 degrees from 270 and slice
            // 1 sweeps 270 degrees from 360.
            typeAngle = typePair.typeTotal / total * 360f;
            ShapeDrawable shapeDrawable = new ShapeDrawable(new ArcShape(iniAngle, typeAngle));
            double trad = (iniAngle + typeAngle) * (Math.PI / 180D);
            // This is the point on the rim at the slice's end angle. For slice 0 above, 360
            // degrees gives (2r, r).
            int tvDisplayX = (int) (pieChartradius * Math.cos(trad) + pieChartradius);
            int tvDisplayY = (int) (pieChartradius * Math.sin(trad) + pieChartradius);
            shapeDrawable.getPaint().setColor(typePair.typeColor);
            shapeDrawable.setBounds(0, 0, 2 * pieChartradius, 2 * pieChartradius);

            typePair.typePortion = shapeDrawable;
            typePair.textDisplayX = tvDisplayX;
            typePair.textDisplayY = tvDisplayY;
            // The rim point is turned back into an angle and the sweep subtracted. For slice 0
            // above, (2r, r) gives 360, and 360 minus 90 gives a start of 270; slice 1 gets 270
            // minus 270, which is 0.
            typePair.startAngle = getTouchedPointAngle(pieChartradius, pieChartradius, tvDisplayX,
                    tvDisplayY) - typeAngle;

            // The next slice starts where this one ends, so the slices together cover exactly 360
            // degrees.
            iniAngle += typeAngle;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth, measureHeight;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);// 得到模式
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);// 得到尺寸

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST is treated like UNSPECIFIED, so wrap_content always asks for the full diameter
        // even when the parent offers less.
        if (widthMode == MeasureSpec.EXACTLY)// match_parent , accurate
        {
            measureWidth = widthSize;// 父容器已经为该控件指定了确切的宽度；
        } else {
            measureWidth = 2 * pieChartradius;// view wrap内容
        }
        if (heightMode == MeasureSpec.EXACTLY)// match_parent , accurate
        {
            measureHeight = heightSize;
        } else {
            measureHeight = 2 * pieChartradius;
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true); // 反锯齿
        paint.setStrokeWidth(2);

        for (TypePair typePair : list) {
            typePair.typePortion.draw(canvas);
        }
        // Painted last, this white disc covers the centre of every slice and turns the pie into a
        // ring.
        canvas.drawCircle(pieChartradius, pieChartradius, pieChartradius / 3, paint);
    }

    public boolean onTouchEvent(MotionEvent event) {
        int event_type = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit test uses the full circle, so a press on the white centre disc still
                // selects a slice.
                if (this.isInsideCircle(x, y, pieChartradius) && !list.isEmpty()) {
                    // The touch is given in view coordinates, and the chart's centre is at (r, r).
                    float f = getTouchedPointAngle(pieChartradius, pieChartradius, x, y);
                    int selectItem = getShowItem(f);
                    Log.e("xxx", "f=" + f + "  -- in item " + selectItem);
                    if (onSelectListener != null) {
                        onSelectListener.OnSelectListener(selectItem);
                    }
                    // The slice stays referenced after release, so ACTION_UP can restore its full
                    // opacity.
                    selectedItem = list.get(selectItem);
                    if (selectedItem != null) {
                        selectedItem.typePortion.setAlpha(160);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (selectedItem != null) {
                    selectedItem.typePortion.setAlpha(255);
                }
                break;
        }
        // Every event is consumed and triggers a redraw so the alpha change shows.
        postInvalidate();
        return true;
    }

    /**
     * 判断点击位置时候在圆内
     *
     * @param pointX 点击点x坐标
     * @param pointY 点击点y坐标
     * @param radius 饼图半径
     * @return
     */
    private boolean isInsideCircle(float pointX, float pointY, float radius) {
        // Uses the radius as both the centre coordinate and the radius, which matches the chart
        // being drawn in the square from 0 to 2r.
        if ((pointX - radius) * (pointX - radius) + (pointY - radius) * (pointY - radius)
                - radius * radius > 0) {
            // 点击的位置不在圆中
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取点击位置相比圆心的角度，弧度统一换算成角度。
     * 点击点从3点方向顺时针数。
     *
     * @param radiusX 圆心的x坐标
     * @param radiusY 圆心的y坐标
     * @param x1 点击点 x坐标
     * @param y1 点击点 y坐标
     * @return 返回该点至于饼图的角度(0,360]
     */
    private float getTouchedPointAngle(float radiusX, float radiusY, float x1, float y1) {
        float differentX = x1 - radiusX;
        float differentY = y1 - radiusY;
        // 斜边长度
        double hypotenuse = Math.sqrt(differentX * differentX + differentY * differentY);
        // 斜边所在直线相对于水平方向所呈角度（为方便计算，我们先不要区位，统一用正值表示，只要最后差值是对的就可以了）
        // 一个角的正弦为对边与斜边的比，逆过来，一个对边与斜边的比也对应着一个角。
        double t = differentY / hypotenuse;
        // In screen coordinates y grows downward, so asin of dy over the hypotenuse measures the
        // angle below the horizontal; each branch turns that into a counterclockwise angle, which
        // the last step flips to clockwise.
        double angle = t;
        if (differentX > 0) {
            // 在原点到圆心的假想线的右侧(第1、4象限)
            if (differentY > 0) {
                // 第4象限，坐标轴中y取负数时处于该象限
                angle = 2 * Math.PI - Math.asin(t);
            } else {
                // 第1象限
                angle = -Math.asin(t);
            }
        } else {
            // 在原点到圆心的假想线的左侧(第2、3象限)
            if (differentY > 0) {
                // 第3象限，坐标轴中y取负数时处于该象限
                angle = Math.PI + Math.asin(t);
            } else {
                // 第2象限
                angle = Math.PI + Math.asin(t);
            }
        }
        angle = angle * 180 / Math.PI;
        // Subtracting from 360 flips the direction to clockwise from 3 o'clock. A point straight
        // below the centre gives 90, and one straight above gives 270.
        angle = 360 - angle % 360;

        return (float) (angle);
    }

    /**
     * Returns the first slice whose next slice starts after the touch angle; the last slice
     * catches everything else.
     */
    private int getShowItem(float touchAngle) {
        int position = 0;
        float end = 0;
        for (int i = 0; i < list.size(); i++) {
            if (i < list.size() - 1) {
                TypePair t = list.get(i + 1);
                if (t != null) {
                    // The boundary for slice i is the start angle of slice i+1.
                    end = t.startAngle;
                }

            } else {
                position = list.size() - 1;
                break;
            }
            // Both angles are shifted so that 12 o'clock becomes 0 before comparing. For the
            // slices above, a touch at 315 gives 45, which is less than the boundary 0 shifted to
            // 90, so slice 0 is chosen; a touch at 90 gives 180, so slice 1 is chosen.
            if (getRem360(touchAngle) < getRem360(end)) {
                position = i;
                break;
            }
        }
        return position;
    }

    private float getRem360(float inputValue) {
        // Maps 270 to 0 and 360 to 90, so angles are measured from the chart's starting line.
        return (inputValue + 360 - INI_ANGLE) % 360;
    }

    /**
     * 供外部监听实现，用来监听点击区域。
     */
    public interface OnSelectListener {

        void OnSelectListener(int position);
    }

}
