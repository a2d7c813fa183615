/*
 * Seek bar that paints a bucket number over its thumb, counting progress in steps of 25 starting
 * from 1. The constructor reads the thumb bitmap's width and sets up a bold centred text paint.
 * onDraw draws the label after the standard bar, so the label sits on top.
 */
package com.talletia.assignwork.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.talletia.homework.R;

public class ValueWeightSeekbar extends AppCompatSeekBar {
    private TextPaint mTextPaint;
    private int mThumbSize;
    private int mSeekBarMin=0;

    public ValueWeightSeekbar(Context context) {
        this(context, null);
    }

    public ValueWeightSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValueWeightSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.move_thumbs);
        // The bitmap is decoded only to learn the thumb width that the label is centred against.
        mThumbSize = bitmap.getWidth();
        bitmap.getHeight();


        this.mTextPaint = new TextPaint();
        this.mTextPaint.setColor(Color.WHITE);
        this.mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.textSize_thumbs));
        this.mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.mTextPaint.setTextAlign(Paint.Align.CENTER);
    }
    
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Absolute value of mSeekBarMin, added to progress before bucketing.
		int realExtra = mSeekBarMin < 0 ? mSeekBarMin * -1 : mSeekBarMin;
		// Integer division: 0..24 shows 1, 25..49 shows 2; e.g. 60 gives 60/25 = 2, shown as "3".
		String valueStr = String.valueOf(((getProgress()+realExtra)/25)+1);
		Rect bound = new Rect();
		mTextPaint.getTextBounds(valueStr, 0, valueStr.length(), bound);
		// Replaces the white set in the constructor on every draw.
		mTextPaint.setColor(getResources().getColor(R.color.colorEbb517));
        int thumbMin = getPaddingLeft()
                - getThumbOffset();
        int thumbMax = getPaddingRight()
                - getThumbOffset();
        // Below, at progress 0 the text sits half a thumb right of thumbMin, and at max half a
        // thumb left of the track end, so it tracks the thumb centre; at half progress the thumb
        // term is zero.
        int thumbWidth = getWidth() - thumbMin - thumbMax;
        // 左边距 + 滑块x轴偏移量 + 文字居中
        float xSeek = thumbMin + ((float) getProgress() / (float) getMax() * thumbWidth) + (0.5f-(float) getProgress() / (float) getMax())*(float)mThumbSize;
        // 文字y轴居中
        float ySeek = getHeight() / 2.0f + bound.height() / 2.0f;
        canvas.drawText(valueStr, xSeek, ySeek, mTextPaint);
	}
    
}
