/*
 * Draws a filled outer circle and a centred inner circle over a solid background, sized from the
 * view's measured size. onMeasure sets the outer radius and the centre. setInRadius scales the
 * inner radius against that outer radius, so it only gives proportional results after measuring.
 * setInCircleColor redraws at once, while setBgColor and setOutCircleColor only store the colour
 * for the next draw.
 */
package com.talletia.homework.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.talletia.homework.utils.DisplayUtils;

/**
 * 绘制圆圈，Android平台实现
 */
public class UIZoomCircle extends View{
    private Point centerPoint;       //圆心的位置
    private float radius;            //外圆半径
    private float cycleSize;         //圆环的厚度
    private float inRadius;          //内圆半径
    private int outCircleColor;      //外圆圈的颜色
    private int inCircleColor;       //内圆圈的颜色
    private int bgColor;             //View背景颜色

    private Context mContext;

    /**
     * 获取内圈颜色
     * @return
     */
    public int getInCircleColor() {
        return inCircleColor;
    }

    /**
     * 设置内圈颜色
     * @param inCircleColor
     */
    public void setInCircleColor(int inCircleColor) {
        this.inCircleColor = inCircleColor;
        this.invalidate();
    }

    /**
     * 获取背景颜色
     * @return
     */
    public int getBgColor() {
        return bgColor;
    }

    /**
     * 设置背景颜色
     * @param bgColor
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * 获取内圆尺寸大小
     * @return
     */
    public float getInRadius() {
        return inRadius;
    }

    /**
     * 设置内圆尺寸大小
     * @param inRadius
     * @param maxCycle
     */
    public void setInRadius(float inRadius,float maxCycle) {
        // Values of 2 or less are ignored, and the previous inner radius is kept.
        if(inRadius>2)
        {
            // Maps inRadius on a 0..maxCycle scale onto 0..radius-2; radius 50, maxCycle 10 and
            // input 5 give 24. Before onMeasure the radius is 0, which gives a negative result. A
            // maxCycle of 0 yields infinity rather than an exception, because this is float
            // division.
            this.inRadius = (this.radius-2)/maxCycle*inRadius;
            this.invalidate();
        }
    }

    private void init()
    {
        // The inner radius starts equal to the stroke width, 6 px.
        this.cycleSize = 6;
        this.outCircleColor = Color.BLACK;
        this.inCircleColor = Color.WHITE;
        this.bgColor = 0xFF242424;
        this.centerPoint=new Point();
        this.inRadius=this.cycleSize;
    }

    public UIZoomCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }

    public UIZoomCircle(Context context)
    {
        super(context);
        mContext=context;
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        // The radius is half the smaller side minus a margin: a 200x300 view with a 10 px margin
        // gives (200-10)/2 = 95.
        int measHeight = this.getMeasuredHeight();
        int measWidth = this.getMeasuredWidth();
        //设置半径大小，为了不影响圈圈显示，预留了5个dp，用于圈圈的延伸显示
        this.radius = ((measHeight > measWidth?measWidth:measHeight) - DisplayUtils.dpToPx(mContext,5))/2;
        //设置中心点的位置
        this.centerPoint.x = measWidth/2;
        // The centre uses integer halves, so a 201 px width puts it at x 100.
        this.centerPoint.y = measHeight/2;

        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any exception while drawing is logged and the frame is left as far as it got, instead of
        // being thrown.
        try
        {
            super.onDraw(canvas);
            // Fills the whole canvas first, so the circles are drawn over the stored background
            // colour.
            canvas.drawColor(this.bgColor);
            Paint paints = new Paint(Paint.ANTI_ALIAS_FLAG);
            paints.setAntiAlias(true);
            // With FILL_AND_STROKE, each circle reaches half the 6 px stroke, 3 px, beyond its
            // radius; the margin from onMeasure leaves room for that.
            paints.setStrokeWidth(this.cycleSize);
            paints.setColor(this.outCircleColor);
            //画外圆
            paints.setStyle(Paint.Style.FILL_AND_STROKE);
            //绘制外圆
            canvas.drawCircle(this.centerPoint.x, this.centerPoint.y, radius, paints);

            paints.setStyle(Paint.Style.FILL_AND_STROKE);
            paints.setColor(this.inCircleColor);
            //绘制内圆
            canvas.drawCircle(this.centerPoint.x, this.centerPoint.y, inRadius, paints);
        }
        catch (Exception e)
        {
            Log.e("UIZoomCircle.onDraw()","=========================="+e.getMessage());
            e.printStackTrace();
        }
    }

    public int getOutCircleColor() {
        return outCircleColor;
    }

    public void setOutCircleColor(int outCircleColor) {
        this.outCircleColor = outCircleColor;
    }
}
