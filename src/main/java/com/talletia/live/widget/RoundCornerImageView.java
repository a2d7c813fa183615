/*
 * ImageView that draws a bitmap image with rounded corners. onDraw paints the bitmap through a
 * shader placed just where ImageView would place it, then fills a rounded rectangle over the part
 * of the view that the image covers. Drawables that are not bitmaps fall back to normal drawing.
 */
package com.talletia.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talletia.live.R;

public class RoundCornerImageView extends ImageView
{
    private final float DEFAULT_RADIUS = 25f;

    /**
     * Corner radius in pixels for drawRoundRect. Only the two-argument constructor sets it, from
     * roundRadius or DEFAULT_RADIUS; otherwise it is 0, which draws square corners.
     */
    private float mRadius;

    public RoundCornerImageView(Context context)
    {
        super(context);
    }

    public RoundCornerImageView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.RoundCornerImageView);
        // getFloat reads the attribute as a plain float, so it is not scaled by density.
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
        // Any drawable that is not a BitmapDrawable is drawn by ImageView without rounding.
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable))
        {
            super.onDraw(canvas);
            return;
        }
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;

        // A view of zero width or height draws nothing.
        if (null != bitmapDrawable && 0 != getWidth() && 0 != getHeight())
        {
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // The bitmap is mapped through the drawable bounds, image matrix and padding as
            // ImageView would draw it, so scaleType is honoured, and only the area it covers
            // inside the view is filled.
            BitmapShader bitmapShader = new BitmapShader(bitmap,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
            Rect bounds = bitmapDrawable.getBounds();
            Matrix matrix = new Matrix();
            // The first stage scales the bitmap to the drawable's bounds; for example, a 100x100
            // bitmap with 200x200 bounds is scaled by 2.
            matrix.setScale((float) bounds.width() / bitmap.getWidth(), (float) bounds.height() / bitmap.getHeight());
            matrix.postTranslate(bounds.left, bounds.top);
            matrix.postConcat(getImageMatrix());
            matrix.postTranslate(getPaddingLeft(), getPaddingTop());
            bitmapShader.setLocalMatrix(matrix);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(bitmapShader);

            RectF rectF = new RectF(0,0,getWidth(),getHeight());
            // The bitmap's full area is mapped into view coordinates, and intersect shrinks rectF
            // to the overlap. When the image doesn't fill the view, the rounded corners therefore
            // sit on the image rather than on the view edges, and with no overlap nothing is
            // drawn.
            RectF imageRect = new RectF(0,0,bitmap.getWidth(),bitmap.getHeight());
            matrix.mapRect(imageRect);
            if (rectF.intersect(imageRect))
            {
                canvas.drawRoundRect(rectF,mRadius,mRadius,paint);
            }
        }

    }
}
