package com.talletia.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talletia.live.R;

/**
 * ImageView that draws its bitmap with corners rounded by mRadius pixels.
 */
public class RoundCornerImageView extends ImageView
{
    private final float DEFAULT_RADIUS = 25f;

    private float mRadius;

    public RoundCornerImageView(Context context)
    {
        super(context);
    }

    public RoundCornerImageView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.RoundCornerImageView);
        // Only this constructor reads roundRadius (default 25). The others leave mRadius at 0,
        // which gives square corners.
        mRadius = typedArray.getFloat(R.styleable.RoundCornerImageView_roundRadius,DEFAULT_RADIUS);
        typedArray.recycle();

    }

    public RoundCornerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Any drawable that is not a BitmapDrawable throws ClassCastException here.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getDrawable();

        if (null != bitmapDrawable && 0 != getWidth() && 0 != getHeight())
        {
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // super.onDraw is never called, so scaleType is ignored. The bitmap is drawn at its
            // own pixel size from the top-left, and CLAMP repeats its edge pixels when the view is
            // larger.
            BitmapShader bitmapShader = new BitmapShader(bitmap,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(bitmapShader);

            RectF rectF = new RectF(0,0,getWidth(),getHeight());
            canvas.drawRoundRect(rectF,mRadius,mRadius,paint);
        }

    }
}
