/*
 * Draws a progress ring: a full background circle, a coloured arc whose sweep is progress over max
 * times the sweep span, and one or two lines of centred text. init reads the XML attributes into
 * fields and builds the four paints from them. onDraw recomputes the geometry from mWidth, mHeight
 * and DEFAULT_PADDING on each pass. setProgress turns progress into a target angle and animates
 * mProgressCurAngle to it from mProgressLastAngle, the angle of the previous draw, while
 * setProgressNoAnimation jumps straight there. Progress, max, sweep and the current angle are
 * state that the setters, the animator and onDraw all read and write.
 */
package com.talletia.iwork.framework.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.talletia.iwork.framework.R;
import com.talletia.iwork.framework.utils.LogUtils;

public class CircleProgressWithTextBar extends View
{
  private static final String TAG = LogUtils.makeLogTag(CircleProgressWithTextBar.class);

  /**
   * 圆心的x坐标
   */
  private float centerX;

  /**
   * 圆心的y坐标
   */
  private float centerY;

  /**
   * 半径
   */
  private float mRadius;

  /**
   * 圆圈的画笔
   */
  private Paint mCirclePaint;

  /**
   * Inset in pixels between the view edge and the ring's box on every side; for 8 dp at density
   * 2.0, dipToPx gives (int)(16 + 0.5) = 16. It calls getContext() during field initialization,
   * which works because the View constructor has already run.
   */
  private final int DEFAULT_PADDING = dipToPx(8);

  /**
   * 圆环的宽度
   */
  private float mStrokeWidth = 15;

  private int mCirCleColor = 0xFFCCCCCC;

  /**
   * 默认圆的宽度
   */
  private static final int DEFAULT_CIRCLE_WIDTH = 150;

  /**
   * 默认圆的高度
   */
  private static final int DEFAULT_CIRCLE_HEIGHT = 150;

  /**
   * 抗锯齿绘制过滤器
   */
  private PaintFlagsDrawFilter mDrawFilter;

  /**
   * 当前进度
   */
  private float mProgress;

  /**
   * 画圆所在的距形区域
   */
  private RectF mArcRectF = new RectF();

  private Paint mArcPaint;

  /**
   * Paint for the itemInfo line, sized by mTextProgressSize.
   */
  private Paint mProcessPaint;

  /**
   * 圆弧的颜色
   */
  private int mArcColor = 0xFFFF0000;

  /**
   * 动画时长
   */
  private static final int DEFAULT_ANIM_SPEED = 1000;

  /**
   * Kept so a later setProgress or setProgressNoAnimation can cancel a running animation.
   */
  private ValueAnimator progressAnimator;

  /**
   * 最大进度
   */
  private float mMax;

  /**
   * 圆弧的总长度（默认360度）
   */
  private float mSweepAngle = 360;

  /**
   * 第一个圆弧的起始角度(默认从顶部开始)
   */
  private static final float DEFAULT_START_ANGLE = -90;

  /**
   * 第一个圆弧的起始角度
   */
  private float mStartAngle;

  /**
   * 可以设置文字的大小
   */
  private float mTextProgressSize = dipToPx(30);

  /**
   * 可以设置文字的颜色
   */
  private int mTextProgressColor = 0xFF000000;

  /**
   * 描述信息
   */
  private String itemInfo;

  /**
   * Paint for the showText line, sized by mTextSize.
   */
  private Paint mTextPaint;

  private float mTextSize = dipToPx(16);

  private int mTextColor = 0xFFCCCCCC;
  
  /**
   * Added to centerY for the itemInfo baseline when both text lines are drawn.
   */
  private float mPaddingTxt2Pro;
  
  /**
   * Angle drawn by the most recent onDraw; setProgress starts its animation here so the arc moves
   * on from what is on screen.
   */
  private float mProgressLastAngle = 0;

  /**
   * Sweep passed to drawArc; setProgress sets it to the target, then each animator frame
   * overwrites it with the animated value.
   */
  private float mProgressCurAngle;

  public float getStrokeWidth()
  {
    return mStrokeWidth;
  }

  /**
   * Both ring paints share the width, so the background circle and the arc keep the same
   * thickness.
   */
  public void setStrokeWidth(float mStrokeWidth)
  {
    this.mStrokeWidth = mStrokeWidth;
    mCirclePaint.setStrokeWidth(mStrokeWidth);
    mArcPaint.setStrokeWidth(mStrokeWidth);
    invalidate();
  }

  public int getCirCleColor()
  {
    return mCirCleColor;
  }

  public void setCirCleColor(int mCirCleColor)
  {
    this.mCirCleColor = mCirCleColor;
    mCirclePaint.setColor(mCirCleColor);
    invalidate();
  }

  public int getArcColor()
  {
    return mArcColor;
  }

  public void setArcColor(int mArcColor)
  {
    this.mArcColor = mArcColor;
    mArcPaint.setColor(mArcColor);
    invalidate();
  }

  /**
   * No redraw is requested; the new text shows on the next onDraw.
   */
  public void setText(String text)
  {
    this.itemInfo = text;
  }

  public float getTextProgressSize()
  {
    return mTextProgressSize;
  }

  public void setTextProgressSize(float mTextProgressSize)
  {
    this.mTextProgressSize = mTextProgressSize;
    mProcessPaint.setTextSize(mTextProgressSize);
    invalidate();
  }

  public int getTextProgressColor()
  {
    return mTextProgressColor;
  }

  public void setTextProgressColor(int mTextProgressColor)
  {
    this.mTextProgressColor = mTextProgressColor;
    mProcessPaint.setColor(mTextProgressColor);
    invalidate();
  }

  public float getTextSize()
  {
    return mTextSize;
  }

  public void setTextSize(float mTextSize)
  {
    this.mTextSize = mTextSize;
    mTextPaint.setTextSize(mTextSize);
    invalidate();
  }

  public int getTextColor()
  {
    return mTextColor;
  }

  public void setTextColor(int mTextColor)
  {
    this.mTextColor = mTextColor;
    mTextPaint.setColor(mTextColor);
    invalidate();
  }

  public float getStartAngle()
  {
    return mStartAngle;
  }

  public void setStartAngle(float mStartAngle)
  {
    this.mStartAngle = mStartAngle;
  }

  public float getSweepAngle()
  {
    return mSweepAngle;
  }

  private boolean isHidenProgress = false;

  public boolean isHidenProgress()
  {
    return isHidenProgress;
  }

  /**
   * When true, onDraw skips itemInfo and draws showText alone, nearer the centre.
   */
  public void setHidenProgress(boolean isHidenProgress)
  {
    this.isHidenProgress = isHidenProgress;
  }

  /**
   * Only the next setProgress, setProgressNoAnimation or setMax uses the new span; the current
   * angle is not rescaled.
   */
  public void setSweepAngle(float mSweepAngle)
  {
    this.mSweepAngle = mSweepAngle;
  }

  public float getProgressCurAngle()
  {
    return mProgressCurAngle;
  }

  public void setProgressCurAngle(float mProgressCurAngle)
  {
    this.mProgressCurAngle = mProgressCurAngle;
  }

  /**
   * Derives the angle from mProgress, mMax and mSweepAngle through getProgressAngle.
   */
  private void setCurrentAngle(float mProgress)
  {
    this.mProgressCurAngle = getProgressAngle();
  }

  /**
   * Lower text line; when it is null or empty, onDraw draws at most itemInfo.
   */
  private String showText;

  public String getShowText()
  {
    return showText;
  }

  public void setShowText(String showText)
  {
    this.showText = showText;
  }

  public CircleProgressWithTextBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public CircleProgressWithTextBar(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  public CircleProgressWithTextBar(Context context)
  {
    this(context, null);
  }

  /**
   * 获取当前progress对应的圆弧角度
   */
  private float getProgressAngle()
  {
    // Maps progress onto the arc span. For example, 20 of 100 with a 360 sweep gives 72 degrees.
    // A zero mMax gives an angle of 0.
    return mMax == 0 ? 0 : mProgress / mMax * mSweepAngle;
  }

  private void init(Context context, AttributeSet attrs, int defStyle)
  {

    final TypedArray a = context.obtainStyledAttributes(attrs,
        R.styleable.CircleProgressWithTextBar, defStyle, 0);
    try
    {
      // Values read here replace the field initializers, e.g. the progress text falls back to 35
      // dp instead of 30. The width and height defaults are 150 raw pixels, not dp.
      mWidth = a.getDimension(R.styleable.CircleProgressWithTextBar_cpw_width,
          DEFAULT_CIRCLE_WIDTH);
      mHeight = a.getDimension(R.styleable.CircleProgressWithTextBar_cpw_height,
          DEFAULT_CIRCLE_HEIGHT);
      
      mPaddingTxt2Pro = a.getDimension(R.styleable.CircleProgressWithTextBar_cpw_padding_txt_pro,0);
      mStrokeWidth = a.getDimension(R.styleable.CircleProgressWithTextBar_cpw_stroke_width,
          10);
      mCirCleColor = a.getColor(R.styleable.CircleProgressWithTextBar_cpw_circle_color,
          0xFFCCCCCC);
      mArcColor = a.getColor(R.styleable.CircleProgressWithTextBar_cpw_arc_color,
          0xFFFF0000);
      // Progress and max are read as integers; with the defaults 20 and 100 the starting arc is 20
      // / 100 * 360 = 72 degrees.
      mProgress = a.getInt(R.styleable.CircleProgressWithTextBar_cpw_progress,
          20);
      itemInfo = a.getString(R.styleable.CircleProgressWithTextBar_cpw_info);
      mMax = a.getInt(R.styleable.CircleProgressWithTextBar_cpw_progress_max, 100);
      mStartAngle = a.getFloat(R.styleable.CircleProgressWithTextBar_cpw_arc_start_angle,
          DEFAULT_START_ANGLE);

      mTextProgressSize = a.getDimensionPixelSize(
          R.styleable.CircleProgressWithTextBar_cpw_text_progress_size,
          dipToPx(35));
      mTextProgressColor = a.getColor(
          R.styleable.CircleProgressWithTextBar_cpw_text_progress_color,
          0xFFFF0000);
      mTextSize = a.getDimensionPixelSize(
          R.styleable.CircleProgressWithTextBar_cpw_text_size,
          dipToPx(20));
      mTextColor = a.getColor(R.styleable.CircleProgressWithTextBar_cpw_text_color,
          0xFF888888);
      showText = a.getString(R.styleable.CircleProgressWithTextBar_cpw_show_text);
    }
    finally
    {
      // A TypedArray must be recycled once read; finally ensures this even if a lookup throws.
      a.recycle();
    }
    // Must follow the attribute reads, since it uses mProgress and mMax; the paints below are
    // built from the values just read for the same reason.
    setCurrentAngle(mProgress);
    // 圆圈的画笔
    mCirclePaint = new Paint();
    mCirclePaint.setAntiAlias(true);
    mCirclePaint.setColor(mCirCleColor);
    mCirclePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    mCirclePaint.setStrokeWidth(mStrokeWidth);
    mCirclePaint.setStyle(Paint.Style.STROKE);

    // 抗锯齿绘制过滤器
    mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
        | Paint.FILTER_BITMAP_FLAG);

    // 圆弧
    mArcPaint = new Paint();
    mArcPaint.setAntiAlias(true);
    mArcPaint.setStyle(Paint.Style.STROKE);
    mArcPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    mArcPaint.setStrokeWidth(mStrokeWidth);
    mArcPaint.setColor(mArcColor);

    // 圆弧进度画笔
    mProcessPaint = new Paint();
    mProcessPaint.setTextSize(mTextProgressSize);
    mProcessPaint.setColor(mTextProgressColor);
    mProcessPaint.setTextAlign(Paint.Align.CENTER);

    // 圆弧文字画笔
    mTextPaint = new Paint();
    mTextPaint.setTextSize(mTextSize);
    mTextPaint.setColor(mTextColor);
    mTextPaint.setTextAlign(Paint.Align.CENTER);
  }

  private float mWidth;

  private float mHeight;

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);

    // Adds anti-aliasing and bitmap filtering to every paint drawn on this canvas, including the
    // two text paints that do not set anti-aliasing themselves.
    canvas.setDrawFilter(mDrawFilter);

    calculateCircle();

    // 画圆
    canvas.drawCircle(centerX, centerY, mRadius, mCirclePaint);

    // 画圆弧进度
    calculateArcRect();
    /**
     * 绘制圆弧 drawArc RectF oval 圆心Rect的四周。 float startAngle起始的角度。 float sweepAngle从startAngle开始，延伸多少弧度。 boolean useCenter
     * 是否绘制一条弧到中心的弧度。
     */
    canvas.drawArc(mArcRectF, mStartAngle, mProgressCurAngle, false, mArcPaint);

    // 画圆弧文字，第一个要画的上面，第二个要画的下面<br>
    if (!TextUtils.isEmpty(showText))
    {
      // With both lines, itemInfo goes in the larger progress paint at centerY + mPaddingTxt2Pro,
      // and showText below it with its baseline 4/3 of mTextSize under the centre, e.g. about 53
      // px for 40 px text.
      if (!isHidenProgress)
      {
        // A null description becomes an empty string for drawText, and the field keeps that value
        // for later draws.
        itemInfo = null==itemInfo ? "" : itemInfo;
        canvas.drawText(itemInfo, centerX, centerY+mPaddingTxt2Pro, mProcessPaint);
        canvas.drawText(showText, centerX, centerY + 4.0f * mTextSize / 3.0f,
            mTextPaint);
      }
      else
      {
        // With progress hidden, showText's baseline sits half a text height below centre, e.g. 20
        // px for 40 px text, so the line looks roughly centred.
        canvas.drawText(showText, centerX, centerY + 1.0f * mTextSize / 2.0f,
            mTextPaint);
      }
    }
    else
    {
      if (!isHidenProgress)
      {
        itemInfo = null==itemInfo ? "" : itemInfo;
        // The offset uses mTextSize, the secondary text size, even though the line is drawn with
        // the progress paint.
        canvas.drawText(itemInfo, centerX, centerY + 1.0f * mTextSize / 3.0f,
            mProcessPaint);
      }

    }
    // Records what was drawn so the next setProgress animates from this angle.
    mProgressLastAngle = mProgressCurAngle;
  }

  /**
   * With mWidth and mHeight 150 and 16 px padding, the centre is (91, 91) and the radius 75; using
   * the smaller side keeps the circle inside a non-square box.
   */
  private void calculateCircle()
  {
    centerX = mWidth / 2 + DEFAULT_PADDING;
    centerY = mHeight / 2 + DEFAULT_PADDING;
    mRadius = Math.min(mWidth, mHeight) / 2;
  }

  /**
   * The arc's oval is the whole mWidth by mHeight box, so it matches the circle only when width
   * equals height.
   */
  private void calculateArcRect()
  {
    mArcRectF.top = DEFAULT_PADDING;
    mArcRectF.left = DEFAULT_PADDING;
    mArcRectF.right = mWidth + DEFAULT_PADDING;
    mArcRectF.bottom = mHeight + DEFAULT_PADDING;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // The measured size is the ring box plus padding on both sides, e.g. 150 + 2 * 16 = 182 px;
    // the parent's specs are not consulted.
    int w = (int) (mWidth + DEFAULT_PADDING * 2);
    int h = (int) (mHeight + DEFAULT_PADDING * 2);
    setMeasuredDimension(w, h);
  }

  /**
   * 设置最大进度
   * @param max
   */
  public synchronized void setMax(int max)
  {
    // A negative max is clamped to 0, and current progress is lowered to fit the new max. The arc
    // angle is recomputed for the new max.
    if (max < 0)
      max = 0;

    if (max != mMax)
    {
      mMax = max;
      postInvalidate();
      // Lowering max below the progress pulls the progress down, e.g. max 100 to 50 with progress
      // 80 gives progress 50 and a full 360 degree angle.
      if (mProgress > max)
      {
        mProgress = max;
      }
      mProgressCurAngle = getProgressAngle();
    }
  }

  /**
   * 获取最大进度
   */
  public synchronized float getMax()
  {
    return mMax;
  }

  /**
   * 这个主要用户更新进度条progress
   * @param progress
   */
  public synchronized void setProgress(float progress)
  {
    // Clamps to the range 0 to mMax; with mMax 0, every value becomes 0.
    if (progress < 0)
      progress = 0;
    if (progress > mMax)
      progress = mMax;
    if (progress != mProgress)
    {
      mProgress = progress;
    }
    // Target angle, e.g. progress 50 of 100 with a 360 sweep gives 180.
    this.mProgressCurAngle = getProgressAngle();
    // Animates from the last drawn angle, e.g. 72 to 180 over 1000 ms. Each frame also rewrites
    // mProgress, so getProgress returns in-between values until the animation ends.
    setAnimation(mProgressLastAngle,mProgressCurAngle,DEFAULT_ANIM_SPEED);      
    if (mProgressListener != null)
    {
      // The listener gets the clamped target progress and the final angle at once, not the
      // animated values.
      mProgressListener.onChange(mMax, progress,this.mProgressCurAngle);
    }
    // invalidate must run on the UI thread, unlike the postInvalidate that setProgressNoAnimation
    // uses.
    invalidate();
  }
  
  /**
   * 这个主要用户更新进度条progress（无动画）
   * @param progress
   */
  public synchronized void setProgressNoAnimation(float progress)
  {
    if (progress < 0)
      progress = 0;
    if (progress > mMax)
      progress = mMax;
    if (progress != mProgress)
    {
      mProgress = progress;
    }
    // Cancelling first stops a running animation from overwriting the angle set below.
    if (progressAnimator != null)
      progressAnimator.cancel();
    this.mProgressCurAngle = getProgressAngle();
    // Aligning the last angle makes a later setProgress animate from this position.
    mProgressLastAngle = mProgressCurAngle;
    if (mProgressListener != null)
    {
      mProgressListener.onChange(mMax, progress, mProgressCurAngle);
    }
    postInvalidate();
  }

  public synchronized float getProgress()
  {
    return mProgress;
  }

  /**
   * Same effect as setArcColor.
   */
  public void setProgressColor(int color)
  {
    mArcColor = color;
    mArcPaint.setColor(color);
    invalidate();
  }

  /**
   * 次要API,如果想自定义圆环宽度
   * @param width
   */
  public void setCircleWidth(float width)
  {
    mStrokeWidth = width;
    mCirclePaint.setStrokeWidth(width);
    mArcPaint.setStrokeWidth(width);
    invalidate();
  }

  private ProgressChangeListener mProgressListener;

  public void setOnProgressChangeListener(ProgressChangeListener listener)
  {
    mProgressListener = listener;
  }

  /**
   * 更新进度时的回调
   */
  public interface ProgressChangeListener
  {
    /**
     * 当进度发生改变时的回调方法
     * @param max 最大值
     * @param progress 当前改变的值
     * @param cuAngle 当前圆弧角度
     */
    void onChange(float max, float progress, float cuAngle);
  }

  /**
   * Converts dp to whole pixels, rounding half away from zero: 20 dp at density 1.33 gives 26.6 +
   * 0.5 = 27.1, truncated to 27.
   */
  private int dipToPx(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int)(dip * density + 0.5f * (dip >= 0 ? 1 : -1));
    }
   
    /**
     * 添加属性动画
     * @param lastAngle 起始角度
     * @param cuAngle 目标角度
     * @param length 动画时长
     */
    private void setAnimation(float lastAngle ,float cuAngle ,int length){
        float startAngle = lastAngle;
        float endAngle = cuAngle;
        if (progressAnimator != null)
          progressAnimator.cancel();
        // A new animator is made for each call; the previous one is cancelled just above, so only
        // one animation writes the angle at a time.
        progressAnimator = ValueAnimator.ofFloat(startAngle, endAngle);
       
        progressAnimator.setDuration(length);
       
        progressAnimator.setTarget(mProgressCurAngle);
        
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
              
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Each frame drives the arc directly and derives progress back from the angle,
				// e.g. 126 degrees with max 100 and sweep 360 gives 35.
				mProgressCurAngle  = (Float) animation.getAnimatedValue();
                mProgress = Math.abs((mProgressCurAngle * mMax / mSweepAngle));
                postInvalidate();
			}
        }); 
        progressAnimator.start();
    }
}
