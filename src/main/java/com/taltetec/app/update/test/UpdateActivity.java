/*
 * Shows the same layout as MainActivity and attaches a click listener to the check button, but the
 * handler does nothing.
 */
package com.taltetec.app.update.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.taltetec.app.R;

public class UpdateActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.check).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

			}
		});
	}
	
}
