/*
 * Draws a progress bar in the lower half of the view, with a percentage label just past the bar's
 * filled end. initView converts the dp and sp sizes to pixels and builds both paints. onDraw sizes
 * the bar from progress and max on each redraw, and the setters store values and request a redraw.
 */
package com.talletia.knowledgemap.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talletia.iwork.framework.utils.DensityUtil;

public class CustomProgressBar extends View {
    private Context mContext;
    String testString = "80%";
    private float max = 100;
    private float progress = 0;
    private int progressColor;
    private Paint paint;
    private Paint paintText;
    /**
     * Radius, label width, margin and text size start as dp or sp values; initView overwrites them
     * with pixel values, so calling it twice would convert them twice.
     */
    private int progressRadius = 5;
    private int progressTextWith = 46;
    private int progressTextMarginLeft = 5;
    private int textSize = 18;
    private View progressView;
    private TextView progressTv;

    public CustomProgressBar(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        setMinimumWidth(20);
        setMinimumHeight(10);
        progressRadius = DensityUtil.dip2px(mContext, progressRadius);
        progressTextWith = DensityUtil.dip2px(mContext, progressTextWith);
        progressTextMarginLeft = DensityUtil.dip2px(mContext, progressTextMarginLeft);
        textSize = DensityUtil.sp2px(mContext, textSize);

        progressView = new View(mContext);
        paint = new Paint();
        paint.setAntiAlias(true);
        // progressColor is still 0 when a constructor reaches this line, so the bar starts black
        // until setProgressColor is called.
        if (progressColor > 0) {
            paint.setColor(progressColor);
        } else {
            paint.setColor(Color.BLACK);
        }
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.FILL);

        paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText.setStrokeWidth(4);
        paintText.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF progressRect = new RectF();
        progressRect.left = 0;
        // Top is half the height and bottom is the full height, so the bar covers only the lower
        // half.
        progressRect.top = getHeight() / 2;

        if (progress <= 0 || max <= 0) {
            progressRect.right = 0;
        } else {
            // The label width is subtracted first, so a full bar still leaves room for the text.
            // For example, width 300px, label 92px and progress 40 of 100 give right = 208 * 0.4 =
            // 83.2px.
            progressRect.right = (getWidth() - progressTextWith) * (progress / max);
        }
        progressRect.bottom = getHeight();

        canvas.drawRoundRect(progressRect, progressRadius, progressRadius, paint); // 绘制ProgressBar圆角矩形

        Paint.FontMetricsInt fontMetrics = paintText.getFontMetricsInt();
        // The text is centred on the bar's vertical midpoint, shifted by half the font's
        // top-to-bottom extent (fontMetrics.top is negative).
        int baseline = (int) (progressRect.bottom + progressRect.top - fontMetrics.bottom - fontMetrics.top) / 2;

        paint.setTextAlign(Paint.Align.CENTER);
        // The label starts at the bar's right edge plus the margin, so it moves along as progress
        // grows.
        canvas.drawText(getProgressString(), progressRect.right + progressTextMarginLeft, baseline, paintText);

    }


    private String getProgressString() {
        // The percentage is truncated, not rounded: 33.7 of 100 shows "33%".
        return (int)(progress / max * 100) + "%";
    }

    public float getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }



    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // A negative value is still stored, but no redraw is requested; onDraw would treat it as
        // an empty bar.
        this.progress = progress;
        if(progress >= 0){
            invalidate();
        }

    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        paint.setColor(progressColor);
        invalidate();
    }
}
