/*
 * Option row for a choice exercise, made of a WebView that renders the option content as HTML and
 * a RadioButton that carries the option tag and checked state. Every Checkable call is passed
 * straight to the RadioButton, so a list can treat the row itself as checkable.
 */
package com.talletia.syncpractice.ui.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;
import com.talletia.syncpractice.R;

public class ExerciseOptionView extends FrameLayout implements Checkable {
    WebView content;
    RadioButton checkBox;
	WebViewImageHtmlParser mWebViewImageHtmlParser;
    public ExerciseOptionView(Context context) {
        super(context);
        View.inflate(context, R.layout.practice_exercise_option_list_item, this);
        this.content = (WebView) findViewById(R.id.option_content);
        this.checkBox = (RadioButton) findViewById(R.id.option_tag);
        // HTML passed to setText is loaded into the content WebView through this parser.
        mWebViewImageHtmlParser = new WebViewImageHtmlParser(content, context);
		// A colour value of 0 is fully transparent, so the row background shows through the web
		// content.
		this.content.setBackgroundColor(0);
		this.content.setAlpha(1.0f);
    }

    public void setText(String text) {
		mWebViewImageHtmlParser.loadHtml(text);
    }

    public void setRadioText(String text) {
        this.checkBox.setText(text);
    }

    @Override
    public void setChecked(boolean check) {
        checkBox.setChecked(check);
    }

    public void setMultipleChoice() {
        // Changes only the button image. The view stays a RadioButton, so checking still behaves
        // as for a radio button.
        checkBox.setButtonDrawable(R.drawable.practice_iwork_btn_multiple_radio);
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void toggle() {
        // RadioButton.toggle checks the button but leaves an already checked button checked, so
        // this never unchecks. Use setChecked(false) to clear it.
        checkBox.toggle();
    }
}
