/*
 * Shows the activity_first_to_do_guidie layout and finishes when a touch that no child view
 * consumed is lifted, so a tap on any unhandled area dismisses it; the superclass still receives
 * the event.
 */
package com.talletia.homework.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.talletia.homework.R;

public class FirstToDo_GuidieActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_to_do_guidie);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == event.ACTION_UP) {
            finish();
        }
        return super.onTouchEvent(event);
    }

}
