/*
 * Bare activity whose only job at creation is to initialise the knowledge map API with itself as
 * its context.
 */
package com.talletia.knowledgemap.api.test;

import android.app.Activity;
import android.os.Bundle;

import com.talletia.knowledgemap.api.KMapApi;

public class ApiTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //api初始化
        KMapApi.build().init(this);
    }
}
