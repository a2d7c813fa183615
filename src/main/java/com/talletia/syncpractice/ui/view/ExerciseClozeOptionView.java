/*
 * Inflates the cloze option layout into itself and keeps references to its tag label and answer
 * text field. The setters only swap the held references and leave the inflated layout untouched.
 */
package com.talletia.syncpractice.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talletia.syncpractice.R;

public class ExerciseClozeOptionView extends FrameLayout {
    TextView tx;
    EditText et;

    public ExerciseClozeOptionView(Context context) {
        super(context);
        View.inflate(context, R.layout.practice_exercise_cloze_option_list_item, this);
        this.tx = (TextView) findViewById(R.id.option_tag);
        this.et = (EditText) findViewById(R.id.option_et);
    }

    public TextView getTx() {
        return tx;
    }

    public void setTx(TextView tx) {
        this.tx = tx;
    }

    public EditText getEt() {
        return et;
    }

    public void setEt(EditText et) {
        this.et = et;
    }
}
