/*
 * Renders HTML into TextViews with the RichText library and resizes each image in a callback once
 * it has loaded, relative to the screen width, the view width or a fixed height from a dimension
 * resource. Alongside sit a power-of-two sample size helper and a rewrite of &nbsp entities inside
 * <u> spans into underscores. Only FIX_MODE_ALL_SCREEN has its own case in the adjust methods.
 */
package com.talletia.iwork.framework.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.talletia.iwork.framework.R;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

public class RichTextUtils {

  /**
   * Any value other than FIX_MODE_ALL_SCREEN, this one included, takes the default branch, which
   * caps images at the target view's width.
   */
  public static final int FIX_MODE_SELF = 1;//自身宽度的FIX
  public static final int FIX_MODE_ALL_SCREEN = 2;//系统屏幕宽度FIX 宽度为屏幕宽度的x/7

  /**
   * Null or empty HTML, or a null view, leaves the view untouched; no fix callback is set, so
   * nothing here changes image sizes.
   */
  public static void loadRichText(String imgUrl, TextView target) {
    if (!TextUtils.isEmpty(imgUrl) && target != null) {
      RichText.fromHtml(imgUrl)
              .autoFix(false)
              .resetSize(true)
              .autoPlay(true)
              .scaleType(3)
              .into(target);
    }
  }

  /**
   * Same builder settings as loadRichText, so both render alike.
   */
  public static void loadRichTextFix(String imgUrl, TextView target) {
    if (!TextUtils.isEmpty(imgUrl) && target != null) {
      RichText.fromHtml(imgUrl)
              .autoFix(false)
              .resetSize(true)
              .autoPlay(true)
              .scaleType(3)
              .into(target);
    }
  }

  public static void loadRichTextFix(String imgUrl, TextView target, final Context content) {
    if (!TextUtils.isEmpty(imgUrl) && target != null) {
      RichText.fromHtml(imgUrl)
              .autoFix(false)
              .resetSize(true)
              .autoPlay(true)
              .scaleType(3)
              .fix(new SimpleImageFixCallback() {
                @Override
                public void onImageReady(ImageHolder holder, int width, int height) {
                  super.onImageReady(holder, width, height);
                  float rate = (float) width / height;
                  float winWidth = ScreenUtils.getScreenWidth(content);
                  int winHeight = ScreenUtils.getScreenHeight(content);
                  // Four times the screen's width-to-height ratio: at 1080 by 1920 that is 0.5625
                  // * 4 = 2.25, so a 200 by 100 image becomes 450 by 225.
                  float inSampleSize = (winWidth / winHeight) * 4;
                  Log.e("Mine", "inSampleSize==>" + inSampleSize);
                  int newWidth = (int) (width * inSampleSize);
                  int newHeight = (int) (height * inSampleSize);
                  holder.setSize(newWidth, newHeight);
                }
              })
              .into(target);
      target.invalidate();
    }
  }

  /**
   * 计算采样率，按2的倍数递增直到宽高的一半不再大于目标宽高
   *
   * @param width
   * @param height
   * @param reqWidth
   * @param reqHeight
   * @return
   */
  public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
    int inSampleSize = 1;

    // For 4000 by 3000 with a 1000 by 750 target, the halves are 2000 and 1500; at 1 both exceed,
    // giving 2; at 2 the height half is 750, not above 750, so 2 is returned. The result is a
    // power of two.
    if (height > reqHeight || width > reqWidth) {
      final int halfHeight = height / 2;
      final int halfWidth = width / 2;

      while ((halfHeight / inSampleSize) > reqHeight
              && (halfWidth / inSampleSize) > reqWidth) {
        inSampleSize *= 2;
      }
    }

    return inSampleSize;
  }

  /**
   * 将富文本中的带有nbsp的文本都进行替换
   *
   * @param richTxtStr  富文本
   * @param startTagPos 上一个开始位置
   * @return
   */
  public static String replaceAllNBSP(String richTxtStr, int startTagPos) {
    String reqString = richTxtStr;
    // A startTagPos of -1 ends the recursion; indexOf returns it when no further <u> follows.
    if (!TextUtils.isEmpty(richTxtStr) && startTagPos != -1) {
      StringBuilder builder = new StringBuilder(richTxtStr);
      String startTag = "<u>";
      String endTag = "</u>";
      int start = builder.indexOf(startTag, startTagPos);
      if (start != -1) {
        int end = builder.indexOf(endTag, start += startTag.length());
        if (end != -1) {
          String reqStr = builder.substring(start, end);
          // Normalizing "&nbsp;" first makes each entity, with or without its semicolon, become
          // one underscore: "a&nbsp;&nbsp;b" becomes "a__b".
          String reStr2 = reqStr.replaceAll("&nbsp;", "&nbsp");
          String reStr = reStr2.replaceAll("&nbsp", "_");
          builder = builder.replace(start, end, reStr);
          // The search restarts inside the replaced span, so the next <u> after it is found; each
          // span adds one recursion level.
          reqString = replaceAllNBSP(builder.toString(), builder.indexOf(startTag, start));
        } else {
          // A <u> without a closing </u> stops the rewrite, keeping spans already rewritten.
          reqString = builder.toString();
        }
      }
    }
    return reqString;
  }

  /**
   * 适配页面
   *
   * @param txtStr
   * @param targetView
   * @param fixMode
   * @param context
   */
  public static void adjustRichTextImg(String txtStr, final TextView targetView, int fixMode, final Context context) {
    if (context != null && txtStr != null && targetView != null) {
      try {
        Log.e("Mine", "context==>{" + context.getClass().getSimpleName() + "}; adjustRichTextImg==fixMode==>【" + fixMode + "】; richContent==>" + txtStr);
        // Read once and captured by the callbacks, so sizing uses the width at call time.
        final int screenWidth = ScreenUtils.getScreenWidth(context);
        Log.i("Mine", "screenWidth==>" + screenWidth);
        switch (fixMode) {
          case FIX_MODE_ALL_SCREEN:
            RichText.fromHtml(txtStr)
                    .autoFix(false)
                    .resetSize(true)
                    .autoPlay(true)
                    .scaleType(3)
                    .fix(new SimpleImageFixCallback() {
                      @Override
                      public void onImageReady(ImageHolder holder, int width, int height) {
                        super.onImageReady(holder, width, height);
                        float rate = (float) width / height;
                        // On 1080-wide screens the cap is 1080*5/7 = 771 in integer math; a 300 by
                        // 200 image tripled is 900, so it becomes 771 by 514, keeping its ratio,
                        // while 200 by 100 becomes 600 by 300.
                        if (screenWidth >= 1080) {
                          if (width * 3 > (screenWidth * 5 / 7)) {
                            holder.setSize(screenWidth * 5 / 7, (int) ((screenWidth * 5 / 7) / rate));
                          } else {
                            holder.setSize(width * 3, height * 3);
                          }
                        } else if (screenWidth >= 720 && width <= 400) {
                          if (width * 3 / 2 > (screenWidth * 4 / 5)) {
                            holder.setSize(screenWidth * 4 / 5, (int) ((screenWidth * 4 / 5) / rate));
                          } else {
                            holder.setSize(width * 3 / 2, height * 3 / 2);
                          }
                        }
                      }
                    }).into(targetView);
            break;
          default:
            RichText.fromHtml(txtStr)
                    .autoFix(false)
                    .resetSize(true)
                    .autoPlay(true)
                    .scaleType(3)
                    .fix(new SimpleImageFixCallback() {
                      @Override
                      public void onInit(ImageHolder holder) {
                        super.onInit(holder);
                        // Read only for logging; the source is not changed.
                        String old_source = holder.getSource();
                        Log.e("Mine", "old_source==>" + old_source);
                      }

                      @Override
                      public void onImageReady(ImageHolder holder, int width, int height) {
                        super.onImageReady(holder, width, height);
                        float rate = ((float) width) / height;//保留小数点
                        // Same thresholds as above, but capped at the target view's current width,
                        // and the 720 branch applies to any image width; below 720 no size is set.
                        if (screenWidth >= 1080) {
                          if (width * 3 > targetView.getWidth()) {
                            holder.setSize(targetView.getWidth(), (int) (targetView.getWidth() / rate));
                          } else {
                            holder.setSize(width * 3, height * 3);
                          }
                        } else if (screenWidth >= 720) {
                          if (width * 3 / 2 > targetView.getWidth()) {
                            holder.setSize(targetView.getWidth(), (int) (targetView.getWidth() / rate));
                          } else {
                            holder.setSize(width * 3 / 2, height * 3 / 2);
                          }
                        }
                      }
                    }).into(targetView);
            break;
        }
      } catch (Exception e) {
        e.printStackTrace();
        Log.e("Mine", "RichTextUtils==Exception==>" + e.getMessage());
      }
    }
  }

  /**
   * 适配页面
   *
   * @param txtStr
   * @param targetView
   * @param fixMode
   * @param context
   */
  public static void adjustRichTextImg2(String txtStr, final TextView targetView, int fixMode, final Context context) {
    // Same guards and logging as adjustRichTextImg, but both branches scale every image to one
    // fixed height.
    if (context != null && txtStr != null && targetView != null) {
      try {
        Log.e("Mine", "context==>{" + context.getClass().getSimpleName() + "}; adjustRichTextImg==fixMode==>【" + fixMode + "】; richContent==>" + txtStr);
        final int screenWidth = ScreenUtils.getScreenWidth(context);
        Log.i("Mine", "screenWidth==>" + screenWidth);
        switch (fixMode) {
          case FIX_MODE_ALL_SCREEN:
            RichText.fromHtml(txtStr)
                    .autoFix(false)
                    .resetSize(true)
                    .autoPlay(true)
                    .scaleType(3)
                    .fix(new SimpleImageFixCallback() {
                      @Override
                      public void onImageReady(ImageHolder holder, int width, int height) {
                        super.onImageReady(holder, width, height);//设置宽高
                        // The height comes from work_repost_max_heiht and the ratio is kept: at
                        // 300 px a 600 by 400 image gets rate 0.75 and becomes 450 by 300; shorter
                        // images are enlarged.
                        int hgt = context.getResources().getDimensionPixelSize(R.dimen.work_repost_max_heiht);
                        float rate = hgt / (float) height;
                        holder.setSize((int) (width * rate), hgt);
                      }
                    }).into(targetView);
            break;
          default:
            // Differs from the branch above only in scaleType 2 and in logging the image source at
            // init.
            RichText.fromHtml(txtStr)
                    .autoFix(false)
                    .resetSize(true)
                    .autoPlay(true)
                    .scaleType(2)
                    .fix(new SimpleImageFixCallback() {
                      @Override
                      public void onInit(ImageHolder holder) {
                        super.onInit(holder);
                        String old_source = holder.getSource();
                        Log.e("Mine", "old_source==>" + old_source);
                      }

                      @Override
                      public void onImageReady(ImageHolder holder, int width2, int height2) {
                        super.onImageReady(holder, width2, height2);//设置宽高
                        int hgt = context.getResources().getDimensionPixelSize(R.dimen.work_repost_max_heiht);
                        float rate = hgt / (float) height2;
                        holder.setSize((int) (width2 * rate), hgt);
                      }
                    }).into(targetView);
            break;
        }
      } catch (Exception e) {
        e.printStackTrace();
        Log.e("Mine", "RichTextUtils==Exception==>" + e.getMessage());
      }
    }
  }
}
