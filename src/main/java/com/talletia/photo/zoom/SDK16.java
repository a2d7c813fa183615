/*
 * Posts a runnable to run on the view's next animation frame through the API 16 call.
 */
package com.talletia.photo.zoom;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {
    public static void postOnAnimation(View view, Runnable r) {
       view.postOnAnimation(r);
    }
}
