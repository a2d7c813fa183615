/*
 * Shows one exercise answer option as a radio button beside a web view that renders the option's
 * HTML, and presents the pair as a single Checkable. The constructor inflates the layout and looks
 * up both children, so every other method depends on it having run. Each Checkable call goes to
 * the radio button, which holds the only checked state.
 */
package com.talletia.wqbook.ui.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;
import com.talletia.wqbook.R;

public class ExerciseOptionView extends FrameLayout implements Checkable {
    RadioButton checkBox;
    WebView content;
    WebViewImageHtmlParser contentParser;

    public ExerciseOptionView(Context context) {
        super(context);
        View.inflate(context, R.layout.ctb_exercise_option_list_item, this);
        this.content = (WebView) findViewById(R.id.option_content);
        this.checkBox = (RadioButton) findViewById(R.id.option_tag);
        // Colour 0 is fully transparent, so the row's own background shows through behind the
        // rendered HTML.
        this.content.setBackgroundColor(0);
        this.content.setAlpha(1.0f);
        this.contentParser = new WebViewImageHtmlParser(this.content, getContext());
    }

    public void setText(String text) {
        this.contentParser.loadHtml(text);
    }

    public void setRadioText(String text) {
        this.checkBox.setText(text);
    }

    /**
     * Only the button drawable changes; the view is still a RadioButton underneath.
     */
    public void setMultipleChoice() {
        this.checkBox.setButtonDrawable(R.drawable.ctb_iwork_btn_multiple_radio);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checkBox.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return this.checkBox.isChecked();
    }

    @Override
    public void toggle() {
        this.checkBox.toggle();
    }
}
