/*
 * Bare Activity that runs only the default creation step, with no layout.
 */
package com.talletia.homework.api.test;

import android.app.Activity;
import android.os.Bundle;

public class ApiTestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
