/*
 * Draws a horizontal row of star images that shows a rating and lets the user set it by tapping.
 * The constructor reads style attributes and adds starNum leading filled images that ignore taps.
 * It then adds starCount rating stars, each with a click listener that turns the star's position
 * into a rating and passes it to setRating and to the listener. setRating paints the rating stars
 * as full, half, empty or default images and sets the isEmpty flag, which both the click handler
 * and onInterceptTouchEvent read. While isEmpty is true, star taps are ignored and touches are
 * intercepted, so a touch-down resets the rating to 0 when clickable.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talletia.iwork.framework.R;

import java.math.BigDecimal;

public class RatingBar extends LinearLayout
{
    
    // the default five star.
    private int starCount;
    
    /**
     * Count of leading images drawn with the fill drawable and given no click listener; every
     * index into the rating stars, in the click handler and in setRating, is offset by this count.
     */
    private int starNum;
    
    private float starImageSize;
    
    /**
     * Height and width default to -2, which after rounding equals
     * ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    private float starImageHeight;
    
    private float starImageWidth;
    
    private float starImagePadding;
    
    private Drawable starFillDrawable;
    
    private Drawable starEmptyDrawable;
    
    /**
     * Shown on stars past the rating, on all stars when the rating truncates to -1, and on every
     * rating star the constructor creates.
     */
    private Drawable starDefaultDrawable;
    
    private Drawable starHalfDrawable;
    
    /**
     * Gates both the star click handler and the touch-down reset in onTouchEvent.
     */
    private boolean mClickable;// 是否可以点击
                               
    // click listener
    private OnRatingChangeListener onRatingChangeListener;
    
    /**
     * Shared by all stars, so its parity alternates across clicks on any star; it starts at 1,
     * making the first such click take the odd branch.
     */
    private int clickCount = 1;
    
    private boolean halfstart;
    
    private boolean zerostart;
    
    public RatingBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        // set the orientation
        this.setOrientation(LinearLayout.HORIZONTAL);
        
        // get user config
        // init basic properties.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        
        starHalfDrawable = mTypedArray.getDrawable(R.styleable.RatingBar_starHalf);
        starEmptyDrawable = mTypedArray.getDrawable(R.styleable.RatingBar_starEmpty);
        starFillDrawable = mTypedArray.getDrawable(R.styleable.RatingBar_starFill);
        starDefaultDrawable = mTypedArray.getDrawable(R.styleable.RatingBar_starDefault);
        starImageSize = mTypedArray.getDimension(R.styleable.RatingBar_starImageSize, 120f);
        starImageWidth = mTypedArray.getDimension(R.styleable.RatingBar_starImageWidth, -2);
        starImageHeight = mTypedArray.getDimension(R.styleable.RatingBar_starImageHeight, -2);
        // A fallback value is returned unconverted by getDimension, so the default padding is 2
        // pixels.
        starImagePadding = mTypedArray.getDimension(R.styleable.RatingBar_starImagePadding, 2);
        starCount = mTypedArray.getInteger(R.styleable.RatingBar_starCount, 5);
        starNum = mTypedArray.getInteger(R.styleable.RatingBar_starNum, 0);
        mClickable = mTypedArray.getBoolean(R.styleable.RatingBar_clickable, true);
        halfstart = mTypedArray.getBoolean(R.styleable.RatingBar_halfstart, false);
        zerostart = mTypedArray.getBoolean(R.styleable.RatingBar_zerostart, false);
        // All values are copied out before this, since the TypedArray must not be read once
        // recycled.
        mTypedArray.recycle();
        // Leading images go first, so the rating stars sit at child indices starNum to starNum +
        // starCount - 1.
        for (int i = 0; i < starNum; i++)
        {
            ImageView imageView = getStarImageView(context, false);
            this.addView(imageView);
        }
        for (int i = 0; i < starCount; i++)
        {
            // isEmpty is already true here, because its field initializer runs before the
            // constructor body, so each rating star starts with the default drawable.
            ImageView imageView = getStarImageView(context, isEmpty);
            this.addView(imageView);
            
            // 監聽每個ImageView的點擊事件
            imageView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Clicks do nothing until a setRating call clears isEmpty, such as the reset
                    // to 0 in onTouchEvent.
                    if (mClickable && !isEmpty)
                    {
                        // The index counts every child, so the starNum leading images added
                        // without listeners are subtracted.
                        int clickPosition = indexOfChild(v) - starNum;
                        float rating = clickPosition;
                        //设置半星
                        if (halfstart)
                        {
                            // Example: with clickCount at 1, tapping the third star (position 2)
                            // gives 2.5; the next click, now even, on that star gives 3.
                            if (clickCount % 2 == 0)
                            {
                                rating += 1f;
                            }
                            else
                            {
                                rating += 0.5f;
                            }
                            clickCount++;
                        }
                        else
                        {
                            //设置0星
                            if (rating == 0f && zerostart)
                            {
                                // On the first star the result alternates: an odd count gives 0,
                                // an even count gives 1.
                                if (clickCount % 2 == 0)
                                {
                                    rating += 1f;
                                }
                                else
                                {
                                    rating += 0f;
                                }
                                clickCount++;
                            }
                            else
                            {
                                // Without either mode, tapping position p gives p + 1, e.g. the
                                // third star gives 3.
                                rating += 1f;
                            }
                        }
                        // The stars are repainted before the listener hears the new value.
                        setRating(rating);
                        if (onRatingChangeListener != null)
                        {
                            onRatingChangeListener.onRatingChange(rating);
                        }
                    }
                    
                }
            });
            
        }
        
    }
    
    /**
     * A touch-down that reaches this view's own handler, either because isEmpty made it intercept
     * or because no star took the touch, resets the rating to 0 and reports it; LinearLayout's
     * handling still runs afterwards.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // 手指按到自己时
        if (event.getAction() == MotionEvent.ACTION_DOWN && mClickable)
        {
            setRating(0f);
            if (onRatingChangeListener != null)
            {
                onRatingChangeListener.onRatingChange(0f);
            }
            
        }
        return super.onTouchEvent(event);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // 如果处于空状态，则拦截所有事件
        if (isEmpty)
        {
            return true;
        }
        else
        {
            return super.onInterceptTouchEvent(ev);
        }
    }
    
    /**
     * Starts true and is set true again only by a rating whose whole part is -1.
     */
    private boolean isEmpty = true;
    
    private ImageView getStarImageView(Context context, boolean isClear)
    {
        ImageView starImageView = new ImageView(context);
        // Sizes are rounded to whole pixels, and only a right padding is set between stars.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Math.round(starImageWidth),
                Math.round(starImageHeight));
        starImageView.setLayoutParams(params);
        starImageView.setPadding(0, 0, Math.round(starImagePadding), 0);
        if (isClear)
        {
            starImageView.setImageDrawable(starDefaultDrawable);
        }
        else
        {
            starImageView.setImageDrawable(starFillDrawable);
        }
        return starImageView;
    }
    
    /**
     * Repaints only the starCount rating stars, never the leading ones. Example with 5 stars: 2.5
     * gives stars 0 and 1 full, star 2 half, stars 3 and 4 default; 3.0 gives stars 0 to 2 full
     * and stars 3 and 4 default.
     */
    public void setRating(float rating)
    {
    
        // Casting truncates toward zero, so -1.5 gives -1 and 0.7 gives 0.
        int num = (int)rating;
        // Subtracting through decimal strings keeps the fractional part exact, e.g. 2.5 minus 2
        // gives 0.5 with no binary rounding error.
        BigDecimal b1 = new BigDecimal(Float.toString(rating));
        BigDecimal b2 = new BigDecimal(Integer.toString(num));
        float bn = b1.subtract(b2).floatValue();
        //根据传入的星数去设置图片
        
        float stop = num > starCount ? starCount : num;
        
        // A whole part of -1 clears the bar: every star shows the default drawable and isEmpty
        // blocks star clicks again.
        if (stop == -1f)
        {
            for (int i = 0; i < starCount; i++)
            {
                ImageView imageView = (ImageView)this.getChildAt(i + starNum);
                imageView.setImageDrawable(starDefaultDrawable);
            }
            
            isEmpty = true;
        }
        else if (stop == 0f)
        {
            // Any rating whose whole part is 0 shows every star with the empty drawable while
            // leaving clicks enabled.
            for (int i = 0; i < starCount; i++)
            {
                ImageView imageView = (ImageView)this.getChildAt(i + starNum);
                imageView.setImageDrawable(starEmptyDrawable);
            }
            isEmpty = false;
        }
        else
        {
            isEmpty = false;
            
            // Whole parts below -1, e.g. -3, are clamped so no star is filled and the default loop
            // covers every star.
            if (stop < 0)
            {
                stop = 0;
            }
            
            for (int i = 0; i < stop; i++)
            {
                ImageView imageView = (ImageView)this.getChildAt(i + starNum);
                imageView.setImageDrawable(starFillDrawable);
            }
            if (bn > 0)
            {
                // The half star sits right after the full ones, at position num.
                ImageView imageView = (ImageView)this.getChildAt(num + starNum);
                imageView.setImageDrawable(starHalfDrawable);
                for (int i = starCount - 1; i >= stop + 1; i--)
                {
                    imageView = (ImageView)this.getChildAt(i + starNum);
                    imageView.setImageDrawable(starDefaultDrawable);
                }
            }
            else
            {
                for (int i = starCount - 1; i >= stop; i--)
                {
                    ImageView imageView = (ImageView)this.getChildAt(i + starNum);
                    imageView.setImageDrawable(starDefaultDrawable);
                }
            }
        }
    }
    
    /**
     * Called with ratings set by a star click or by the touch-down reset.
     */
    public interface OnRatingChangeListener
    {
        void onRatingChange(float RatingCount);
    }
    
    /**
     * Drawable setters change only what later setRating calls paint; stars keep their current
     * image until repainted.
     */
    public void setStarHalfDrawable(Drawable starHalfDrawable)
    {
        this.starHalfDrawable = starHalfDrawable;
    }
    
    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener)
    {
        this.onRatingChangeListener = onRatingChangeListener;
    }
    
    public void setmClickable(boolean mClickable)
    {
        this.mClickable = mClickable;
    }
    
    /**
     * clickCount is not reset here, so the next click's increment depends on earlier clicks.
     */
    public void halfStar(boolean halfstart)
    {
        this.halfstart = halfstart;
    }
    
    public void setStarFillDrawable(Drawable starFillDrawable)
    {
        this.starFillDrawable = starFillDrawable;
    }
    
    public void setStarEmptyDrawable(Drawable starEmptyDrawable)
    {
        this.starEmptyDrawable = starEmptyDrawable;
    }
    
    public void setStarImageSize(float starImageSize)
    {
        this.starImageSize = starImageSize;
    }
    
    /**
     * Width, height and padding are read only when star images are created, which happens only in
     * the constructor, so these setters leave existing stars unchanged.
     */
    public void setStarImageWidth(float starImageWidth)
    {
        this.starImageWidth = starImageWidth;
    }
    
    public void setStarImageHeight(float starImageHeight)
    {
        this.starImageHeight = starImageHeight;
    }
    
    /**
     * Changes only the loop bounds in setRating; the number of star images stays as the
     * constructor built it.
     */
    public void setStarCount(int starCount)
    {
        this.starCount = starCount;
    }
    
    public void setImagePadding(float starImagePadding)
    {
        this.starImagePadding = starImagePadding;
    }
    
}
