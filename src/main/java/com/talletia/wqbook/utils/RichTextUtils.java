/*
 * Renders an HTML string into a TextView with the RichText builder. Every loader applies the same
 * base chain (autoFix off, resetSize on, GIF autoplay, scaleType 3); they differ only in how each
 * loaded image is resized. The two-argument loaders leave sizing to the library. The
 * three-argument loader scales each image by a factor taken from the screen's aspect ratio.
 * adjustRichTextImg caps image width per screen-width tier, either at a fraction of the screen or
 * at the target view's width. calculateInSampleSize is a separate power-of-two downsampling helper
 * that the loaders do not call.
 */
package com.talletia.wqbook.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.talletia.iwork.framework.utils.ScreenUtils;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

public class RichTextUtils {
    /**
     * Mode values for adjustRichTextImg: FIX_MODE_ALL_SCREEN selects screen-fraction sizing, and
     * any other value, including FIX_MODE_SELF, falls to the default branch, which sizes images
     * against the target view.
     */
    public static final int FIX_MODE_SELF = 1;
    public static final int  FIX_MODE_ALL_SCREEN= 2;
    /**
     * Loads richContent with the base settings and no fix callback, so image sizes come from the
     * library; returns silently when the HTML is null or empty or the view is null.
     */
    public static void loadRichText(String richContent,TextView textView){
        if(!TextUtils.isEmpty(richContent) && textView != null)
        {
            RichText.fromHtml(richContent)
                    .autoFix(false)//对非标准img标签进行自动适配,默认true
                    .resetSize(true)//如果已知图片的宽高(单位dp,只能设置一边)，但不知大小，可以再设置一个默认大小。默认false
                    .autoPlay(true)//是否自动播放gif图，默认true
                    .scaleType(3)
                    .into(textView);
        }
    }
    /**
     * Same guards and chain as loadRichText; this overload installs no fix callback either, so it
     * renders the same way.
     */
    public static void loadRichTextFix(String richContent,TextView textView){
        if(!TextUtils.isEmpty(richContent) && textView != null) {
            RichText.fromHtml(richContent)
                    .autoFix(false)//对非标准img标签进行自动适配,默认true
                    .resetSize(true)//如果已知图片的宽高(单位dp,只能设置一边)，但不知大小，可以再设置一个默认大小。默认false
                    .autoPlay(true)//是否自动播放gif图，默认true
                    .scaleType(3)
                    .into(textView);
        }
    }

    /**
     * Installs a fix callback that rescales each image once its natural size is known; content is
     * the Context, used only to read the screen dimensions.
     */
    public static void loadRichTextFix(String richContent,TextView textView,Context content){
        if(!TextUtils.isEmpty(richContent) && textView != null) {
            RichText.fromHtml(richContent)
                    .autoFix(false)//对非标准img标签进行自动适配,默认true
                    .resetSize(true)//如果已知图片的宽高(单位dp,只能设置一边)，但不知大小，可以再设置一个默认大小。默认false
                    .autoPlay(true)//是否自动播放gif图，默认true
                    .scaleType(3)
                    .fix(new SimpleImageFixCallback() {
                             @Override
                             public void onImageReady(ImageHolder holder, int width, int height) {
                                 super.onImageReady(holder, width, height);
                                     float rate = (float) width / height;
                                     float winWidth = ScreenUtils.getScreenWidth(content);
                                     int winHeight = ScreenUtils.getScreenHeight(content);
                                     // The factor is four times the screen's width-to-height
                                     // ratio, so it depends on orientation: a 1080x1920 portrait
                                     // screen gives 1080/1920*4 = 2.25, and the same screen in
                                     // landscape gives about 7.1.
                                     float inSampleSize = winWidth/ winHeight * 4;
                                     Log.e("Mine", "inSampleSize==>" + inSampleSize);

                                     // Both sides use the same factor, so the aspect ratio is
                                     // kept; at factor 2.25 a 200x100 image becomes 450x225, with
                                     // the int cast dropping any fraction.
                                     int newWidth = (int) (width * inSampleSize);
                                     int newHeight =(int)(height * inSampleSize);
                                     holder.setSize(newWidth, newHeight);
                             }
                         }
                    ).into(textView);
            // Requests a redraw of the view once the rich text has been handed to it.
            textView.invalidate();
        }
    }
    /**
     * Returns the largest power of two that still leaves both halved sides above the target, or 1
     * when no side exceeds it. Example: 4000x3000 to 500x500 gives halves 2000 and 1500; 1500/1
     * and 1500/2 exceed 500, so the factor doubles to 4; 1500/4 = 375 stops the loop, and the
     * result is 4.
     */
    public static int calculateInSampleSize(
            int width ,int   height, int reqWidth, int reqHeight){
        int inSampleSize = 1;

        // The block is entered if either side is too large, but the loop needs both halves above
        // the target; an image too tall whose half-width is already within reqWidth returns 1.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth  = width / 2;
            // 取最大的2的幂作为inSampleSize，使宽高的一半缩放后仍大于目标宽高
            while((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth)
                inSampleSize *=  2;
        }
        return inSampleSize;
    }
    /**
     * Renders richContent into targetView and resizes images by fixMode and screen-width tier: at
     * least 1080, at least 720, or narrower, where no size is set. It returns early only on null
     * arguments, so an empty string is still loaded. Exceptions thrown while building the request
     * are caught and logged rather than propagated.
     */
    public static void adjustRichTextImg(String richContent,final TextView targetView, int fixMode, Context context){
        if(context  != null && richContent != null && targetView != null)
        {
            try {
                Log.e("Mine","context==>{"+ context.getClass().getSimpleName() + "}; adjustRichTextImg==fixMode==>【"+fixMode+"】; richContent==>" + richContent);
                // Final so the anonymous callbacks can read it; the width is read once per call,
                // not again when each image arrives.
                final int screenWidth = ScreenUtils.getScreenWidth(context);
                Log.i("Mine", "screenWidth==>" + screenWidth);
                switch (fixMode) {
                    case FIX_MODE_ALL_SCREEN:
                        RichText.fromHtml(richContent)
                                .autoFix(false)//对非标准img标签进行自动适配,默认true
                                .resetSize(true)//如果已知图片的宽高(单位dp,只能设置一边)，但不知大小，可以再设置一个默认大小。默认false
                                .autoPlay(true)//是否自动播放gif图，默认true
                                .scaleType(3)
                                .fix(new SimpleImageFixCallback() {
                                         @Override
                                         public void onImageReady(ImageHolder holder, int width, int height) {
                                             super.onImageReady(holder, width, height);
                                             float rate = (float) width / height;
                                             // Images are tripled, capped at five-sevenths of the
                                             // screen with height from the aspect ratio. For a
                                             // 1080-wide screen the cap is 5400/7 = 771; a 300x200
                                             // image tripled to 900 exceeds it, so it becomes
                                             // 771x514.
                                             if (screenWidth >= 1080) {
                                                 if (width * 3 > screenWidth * 5/7) {
                                                     holder.setSize(screenWidth * 5/7, (int) (screenWidth * 5/7 / rate));
                                                 } else {
                                                     holder.setSize(width * 3, height * 3);
                                                 }
                                             } else if (screenWidth >= 720) {
                                                 if (width <= 400) {
                                                     // Grows by half, capped at four-fifths of the
                                                     // screen: on a 720 screen the cap is 576, so a
                                                     // 400x200 image (600 after growth) becomes 576x288.
                                                     if (width * 3 / 2 > screenWidth * 4/5) {
                                                         holder.setSize(screenWidth*4/5, (int) (screenWidth * 4/5 / rate));
                                                     } else {
                                                         holder.setSize(width * 3 / 2, height * 3 / 2);
                                                     }
                                                 }
                                             }
                                         }
                                     }
                                ).into(targetView);
                        break;
                    // Also reached for FIX_MODE_SELF; caps images at the target view's width
                    // instead of a screen fraction.
                    default://自适应View
                        RichText.fromHtml(richContent)
                                .autoFix(false)//对非标准img标签进行自动适配,默认true
                                .resetSize(true)//如果已知图片的宽高(单位dp,只能设置一边)，但不知大小，可以再设置一个默认大小。默认false
                                .autoPlay(true)//是否自动播放gif图，默认true
                                .scaleType(3)
                                .fix(new SimpleImageFixCallback(){
                                         @Override
                                         public void onInit(ImageHolder holder) {
                                             super.onInit(holder);
                                             // Only logs the source when the image holder is
                                             // created; the source is left unchanged.
                                             String old_source = holder.getSource();
                                             Log.e("Mine", "old_source==>" + old_source);
                                         }
                                         @Override
                                         public void onImageReady(ImageHolder holder, int width, int height) {
                                             super.onImageReady(holder, width, height);
                                             float rate = (float) width / height;
                                             if (screenWidth >= 1080) {
                                                 // The cap is the view's width at the moment each
                                                 // image is ready. With a 600-wide view on a 1080
                                                 // screen, a 150x100 image triples to 450x300, while
                                                 // a 250x100 image would reach 750 and is set to
                                                 // 600x240.
                                                 if (width * 3 > targetView.getWidth()) {
                                                     holder.setSize(targetView.getWidth(), (int) (targetView.getWidth() / rate));
                                                 } else {
                                                     holder.setSize(width * 3, height * 3);
                                                 }
                                             } else if (screenWidth >= 720) {
                                                 // Same rule with 1.5x growth; unlike the full-screen
                                                 // mode, there is no 400-pixel filter here.
                                                 if (width * 3 / 2 > targetView.getWidth()) {
                                                     holder.setSize(targetView.getWidth(), (int) (targetView.getWidth() / rate));
                                                 } else {
                                                     holder.setSize(width * 3 / 2, height * 3 / 2);
                                                 }
                                             }
                                         }
                                     }
                                ).into(targetView);
                        break;

                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.e("Mine","RichTextUtils==Exception==>"+e.getMessage());
            }
        }
    }
}
