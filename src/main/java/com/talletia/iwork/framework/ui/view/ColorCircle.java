/*
 * Draws a filled circle with optional centred text: onMeasure asks for a size from mWidth and
 * mHeight or the defaults, and onDraw draws at the current width and height, falling back to 140
 * by 130 pixels until a size is stored.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class ColorCircle extends View
{

  /**
   * 半径
   */
  private float mRadius = 0;

  /**
   * 圆圈的画笔
   */
  private Paint mCirclePaint;

  /**
   * 背景色
   */
  private int bgColor = Color.rgb(38, 180, 113);

  /**
   * 文字颜色
   */
  private int mTextColor = Color.WHITE;

  
  /**
   * 默认圆的宽度
   */
  private static final int DEFAULT_CIRCLE_WIDTH = 140;

  /**
   * 圆圈默认半径
   */
  private static final int DEFAULT_RADIUS = 60;

  /**
   * 默认圆的高度
   */
  private static final int DEFAULT_CIRCLE_HEIGHT = 130;

  /**
   * 可以设置文字的大小
   */
  private float mTextSize = dipToPx(20);

  private Paint mTextPaint;
  /**
   * 文字内容
   */
  private String text;

  public float getRadius()
  {
    return mRadius;
  }

  public ColorCircle(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public ColorCircle(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  public ColorCircle(Context context)
  {
    this(context, null);
  }

  private void init(Context context, AttributeSet attrs, int defStyle)
  {
    // 圆圈的画笔
    mCirclePaint = new Paint();
    mCirclePaint.setAntiAlias(true);
    mCirclePaint.setColor(bgColor);
    mCirclePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    mCirclePaint.setStyle(Paint.Style.FILL);
    mTextPaint = new Paint();
    mTextPaint.setTextSize(mTextSize);
    mTextPaint.setColor(mTextColor);
    mTextPaint.setTextAlign(Paint.Align.CENTER);
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // On the first draw mWidth is still 0, so the defaults 140 and 130 are used and stored. After
    // that the fields are non-zero, so each draw uses the view's actual size and replaces any
    // value from setCircleWidth or setCircleHeight.
    mWidth = mWidth == 0.0f ? DEFAULT_CIRCLE_WIDTH
        : getWidth();
    mHeight = mHeight == 0.0f ? DEFAULT_CIRCLE_HEIGHT
        : getHeight();
    float centerX = mWidth / 2;
    float centerY = mHeight / 2;
    // The radius comes from the smaller side, e.g. 65 for 140 by 130, so the circle stays inside
    // the view.
    mRadius = Math.min(mWidth, mHeight) / 2;
    // 画圆
    canvas.drawCircle(centerX, centerY, mRadius, mCirclePaint);
    if(!TextUtils.isEmpty(text))
    {
      // The baseline sits a third of the text size below the centre; 20 dp at density 2.0 is 40
      // px, about 13 px lower, so the glyphs look vertically centred.
      canvas.drawText(text, centerX, centerY + 1.0f * mTextSize / 3.0f,
          mTextPaint);
    }
 
  }

  private float mWidth;

  private float mHeight;

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Asks for mWidth by mHeight, or 140 by 130 while no size is set, within the layout's specs.
    int w = resolveSize(mWidth == 0.0f ? DEFAULT_CIRCLE_WIDTH : (int) mWidth, widthMeasureSpec);
    int h = resolveSize(mHeight == 0.0f ? DEFAULT_CIRCLE_HEIGHT : (int) mHeight, heightMeasureSpec);
    setMeasuredDimension(w, h);
  }

  public int getBgColor()
  {
    return bgColor;
  }

  /**
   * No invalidate is requested here or in the text setters; changes show on the next redraw.
   */
  public void setBgColor(int bgColor)
  {
    this.bgColor = bgColor;
    mCirclePaint.setColor(bgColor);
  }

  public String getText()
  {
    return text;
  }

  public void setText(String text)
  {
    this.text = text;
  }

  public void setTextColor(int mTextColor)
  {
    this.mTextColor = mTextColor;
    mTextPaint.setColor(mTextColor);
  }

  public float getCircleWidth()
  {
    return mWidth;
  }

  /**
   * Used by onMeasure; onDraw later replaces it with the laid-out width.
   */
  public void setCircleWidth(float mWidth)
  {
    this.mWidth = mWidth;
  }

  public float getCircleHeight()
  {
    return mHeight;
  }

  public void setCircleHeight(float mHeight)
  {
    this.mHeight = mHeight;
  }

  /**
   * mTextSize calls this during field initialization, after the View constructor has set the
   * context.
   */
  private int dipToPx(float dip)
  {
    float density = getContext().getResources().getDisplayMetrics().density;
    return (int) (dip * density + 0.5f * (dip >= 0 ? 1 : -1));
  }
}
