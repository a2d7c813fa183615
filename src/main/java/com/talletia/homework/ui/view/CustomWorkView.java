/*
 * Creates a plain TextView holding the given text, with a click listener that does nothing, which
 * makes the view clickable without any action on tap.
 */
package com.talletia.homework.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class CustomWorkView {

    public static TextView getTextView(final Context mContext, String txtString) {
        TextView mTextView = new TextView(mContext);
        mTextView.setText(txtString);
        mTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });
        return mTextView;
    }

}
