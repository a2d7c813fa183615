/*
 * Keeps an ordered column of EditText and ImageView children inside the ScrollView's single
 * LinearLayout, starting with one empty text field. insertImage decodes the picture near screen
 * width and places it after the focused text field, or after mLastEdit when none has focus. It
 * then adds a fresh text field after the image. buildEditData later walks the same children in
 * order and relies on each ImageView carrying its EditData as the view tag.
 */
package com.talletia.assignwork.ui.view.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文混排的输入框：文字段与图片按顺序排列，图片插在当前文字段之后，图片后再接一个文字段。
 */
public class RichTextEditor extends ScrollView {

    /**
     * The only child of the ScrollView, which accepts just one direct child; every segment lives
     * here.
     */
    private LinearLayout mContainer;
    /**
     * The text field added most recently; it is the insertion point when no text field has focus.
     */
    private EditText mLastEdit;

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mLastEdit = addEdit(0);
    }

    /**
     * Child 0 is the text field created in the constructor. Inserts always land at index 1 or
     * later, so it stays at the top.
     */
    public void setInputHint(String hint) {
        ((EditText) mContainer.getChildAt(0)).setHint(hint);
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * 在获得焦点的文字段之后插入图片 (按图片路径解码)
     */
    public void insertImage(String imagePath) {
        Bitmap bitmap = decodeSampledBitmap(imagePath);
        // findFocus returns the focused view inside the container, or null; anything other than an
        // EditText falls back to mLastEdit.
        View focused = mContainer.findFocus();
        // For example, with children [text0, image, text1] and text0 focused, index is 1, so the
        // new image goes before the old one and its new text field goes to index 2.
        int index = mContainer.indexOfChild(focused instanceof EditText ? focused : mLastEdit) + 1;
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        imageView.setTag(new EditData(null, imagePath, bitmap));
        mContainer.addView(imageView, index, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A text field right after the image keeps every image followed by text, and focusing it
        // puts the cursor where typing continues.
        mLastEdit = addEdit(index + 1);
        mLastEdit.requestFocus();
    }

    /**
     * Decodes in two passes. The first, with inJustDecodeBounds, only reads the size; the second
     * decodes pixels with the chosen power-of-two inSampleSize.
     */
    private Bitmap decodeSampledBitmap(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int reqWidth = getResources().getDisplayMetrics().widthPixels;
        int sampleSize = 1;
        // Doubles the sample size while halving again would still leave the width at or above the
        // screen width. For example, a width of 4000 on a 1080-pixel screen moves to 2, because
        // 4000 / 2 = 2000 is at least 1080. It stops there, because 4000 / 4 = 1000 is less than
        // 1080, so the image decodes 2000 wide.
        while (reqWidth > 0 && options.outWidth / (sampleSize * 2) >= reqWidth) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * 按顺序列出各段：文字段给 inputStr，图片给 imagePath 和 bitmap
     */
    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<EditData>();
        // The result follows on-screen order and includes empty text segments.
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View child = mContainer.getChildAt(i);
            if (child instanceof EditText) {
                dataList.add(new EditData(((EditText) child).getText().toString(), null, null));
            } else {
                // The only non-text children are the ImageViews from insertImage, each tagged with
                // its EditData, so this cast holds.
                dataList.add((EditData) child.getTag());
            }
        }
        return dataList;
    }

    private EditText addEdit(int index) {
        // A transparent background removes the default underline, so text segments blend into the
        // column.
        EditText editText = new EditText(getContext());
        editText.setBackgroundResource(android.R.color.transparent);
        mContainer.addView(editText, index, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    /**
     * Exactly one kind of data is set: text segments have inputStr with a null path and bitmap,
     * and image segments have a path and bitmap with a null inputStr.
     */
    public static class EditData {
        private String inputStr;
        private String imagePath;
        private Bitmap bitmap;

        EditData(String inputStr, String imagePath, Bitmap bitmap) {
            this.inputStr = inputStr;
            this.imagePath = imagePath;
            this.bitmap = bitmap;
        }

        public String getInputStr() {
            return inputStr;
        }

        public String getImagePath() {
            return imagePath;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
