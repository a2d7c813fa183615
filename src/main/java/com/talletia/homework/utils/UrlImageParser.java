/*
 * Html.fromHtml calls getDrawable once for each img tag and needs a Drawable at once. So it gets
 * an empty placeholder that takes no space. Glide then loads the bitmap, puts it into the
 * placeholder scaled to the TextView's width, and sets the text again so the view lays out with
 * the new size.
 */
package com.talletia.homework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talletia.homework.api.HomeWorkApi;

/**
 * The pictures of html shown in a TextView: each one is loaded in the background (its url as
 * HomeWorkApi.getImageUrl makes it) and the text is laid out again when it has come.
 */
public class UrlImageParser implements Html.ImageGetter {
    private final TextView textView;
    private final Context context;

    public UrlImageParser(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        // Zero bounds keep the picture from taking space until the bitmap arrives.
        drawable.setBounds(0, 0, 0, 0);
        // Glide with the application context ties the load to the application rather than to one
        // screen.
        Glide.with(context.getApplicationContext()).load(HomeWorkApi.getImageUrl(source)).asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        // Before layout the view's width is 0, and then the bitmap's own width is
                        // used as the limit.
                        int maxWidth = textView.getWidth() > 0 ? textView.getWidth() : bitmap.getWidth();
                        int width = Math.min(bitmap.getWidth(), maxWidth);
                        // Scaled to fit: an 800×600 bitmap in a 400 px wide view gives 400×300,
                        // while a bitmap narrower than the view keeps its own size; Math.max
                        // guards against a zero width.
                        int height = bitmap.getHeight() * width / Math.max(1, bitmap.getWidth());
                        drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                        drawable.setBounds(0, 0, width, height);
                        // Level 1 picks the bitmap just added as the drawable's level.
                        drawable.setLevel(1);
                        // Setting the same text again makes the TextView measure the drawable's
                        // new bounds.
                        textView.setText(textView.getText());
                    }
                });
        return drawable;
    }
}
