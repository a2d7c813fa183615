/*
 * Stand-in for zzhoujay's RichText (com.zzhoujay.richtext, not served): renders HTML into a
 * TextView with the platform's Html parser, loading each image through Glide and drawing it at the
 * size the fix callback gives (its own size unless changed). With autoFix an image wider than the
 * TextView is scaled down to its width. Images are drawn still: GIFs are not played, and the scale
 * type and size reset settings change nothing here.
 */
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

public class RichText {

    private final String html;
    private boolean autoFix = true;
    private SimpleImageFixCallback fixCallback;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public RichText autoFix(boolean autoFix) {
        this.autoFix = autoFix;
        return this;
    }

    public RichText resetSize(boolean resetSize) {
        return this;
    }

    public RichText autoPlay(boolean autoPlay) {
        return this;
    }

    public RichText scaleType(int scaleType) {
        return this;
    }

    public RichText fix(SimpleImageFixCallback callback) {
        this.fixCallback = callback;
        return this;
    }

    public void into(final TextView textView) {
        textView.setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                ImageHolder holder = new ImageHolder(source);
                if (fixCallback != null) {
                    fixCallback.onInit(holder);
                }
                ImageDrawable drawable = new ImageDrawable();
                load(textView, holder, drawable);
                return drawable;
            }
        }, null));
    }

    private void load(final TextView textView, final ImageHolder holder, final ImageDrawable drawable) {
        Glide.with(textView.getContext()).load(holder.getSource()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                holder.setSize(bitmap.getWidth(), bitmap.getHeight());
                if (fixCallback != null) {
                    fixCallback.onImageReady(holder, bitmap.getWidth(), bitmap.getHeight());
                }
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (autoFix && maxWidth > 0 && holder.width > maxWidth) {
                    holder.setSize(maxWidth, holder.height * maxWidth / holder.width);
                }
                drawable.image = new BitmapDrawable(textView.getResources(), bitmap);
                drawable.image.setBounds(0, 0, holder.width, holder.height);
                drawable.setBounds(0, 0, holder.width, holder.height);
                textView.setText(textView.getText());
            }
        });
    }

    /** Stands in the text until its image has loaded, then draws it. */
    private static class ImageDrawable extends Drawable {
        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
