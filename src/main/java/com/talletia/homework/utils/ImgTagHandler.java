/*
 * Runs while Html.fromHtml builds a Spanned: each call finds the ImageSpans already in the output
 * and puts a ClickableSpan over each one, whose tap opens ViewImageActivity with the list of all
 * those pictures' urls and the url of the one tapped.
 */
package com.talletia.homework.utils;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.entity.PicUrl;
import com.talletia.homework.ui.ViewImageActivity;

import org.xml.sax.XMLReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes the pictures of html shown in a TextView open in ViewImageActivity when tapped.
 */
public class ImgTagHandler implements Html.TagHandler {
    private final Context context;

    public ImgTagHandler(Context context) {
        this.context = context;
    }

    /**
     * The parser calls this only at tags it does not handle itself, so only pictures already in
     * the output at such a tag get the click.
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        ImageSpan[] images = output.getSpans(0, output.length(), ImageSpan.class);
        // The list is built anew on each call and shared by the spans added in that call, so it
        // holds the pictures found up to that point.
        final List<PicUrl> urls = new ArrayList<PicUrl>();
        for (ImageSpan image : images) {
            PicUrl picUrl = new PicUrl();
            picUrl.setUrl(HomeWorkApi.getImageUrl(image.getSource()));
            urls.add(picUrl);
        }
        for (final ImageSpan image : images) {
            int start = output.getSpanStart(image);
            int end = output.getSpanEnd(image);
            // Skips pictures wrapped by an earlier call, so repeated calls do not stack several
            // click spans over one picture.
            if (output.getSpans(start, end, ClickableSpan.class).length > 0) {
                continue;
            }
            output.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(context, ViewImageActivity.class);
                    intent.putExtra(ViewImageActivity.IMG_URLS, (Serializable) urls);
                    intent.putExtra(ViewImageActivity.IMG_URL, HomeWorkApi.getImageUrl(image.getSource()));
                    // Starting an activity from a context that is not an Activity needs a new
                    // task.
                    if (!(context instanceof android.app.Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
