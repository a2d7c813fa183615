/*
 * Renders one answer option of an exercise as an inflated row. The row's WebView shows the option
 * body as HTML through WebViewImageHtmlParser, and its RadioButton shows the option label and
 * holds the checked state. Checkable calls are forwarded to that RadioButton, so a list can check
 * and query the row as a whole. setMultipleChoice only swaps the button drawable, so the check
 * logic is unchanged.
 */
package com.talletia.homework.ui.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.talletia.homework.R;
import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;

/**
 * @desc 选项的布局
 */
public class ExerciseOptionView extends FrameLayout implements Checkable {

    WebView content;
    RadioButton checkBox;
    WebViewImageHtmlParser webViewImageHtmlParser;

    public ExerciseOptionView(Context context) {
        super(context);
        View.inflate(context, R.layout.exercise_option_list_item, this);
        content = (WebView) findViewById(R.id.option_content);
        checkBox = (RadioButton) findViewById(R.id.option_tag);
        webViewImageHtmlParser = new WebViewImageHtmlParser(content, context);

        // A colour of 0 is fully transparent, so the row background shows behind the HTML.
        content.setBackgroundColor(0);
        content.setAlpha(1);
    }

    public void setText(String text) {
        webViewImageHtmlParser.loadHtml(text);
    }

    public void setRadioText(String text) {
        checkBox.setText(text);
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setMultipleChoice() {
        checkBox.setButtonDrawable(R.drawable.ihw_btn_multiple_radio);
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void toggle() {
        checkBox.toggle();
    }
}
