/*
 * Touch listener that forwards a finger-up on a WebView inside a list row to the list as an item
 * click, so tapping the web content selects the row.
 */
package com.talletia.wqbook.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

public class WebViewClickListener implements View.OnTouchListener{
    private ViewGroup vg;
    private int position;
    private WebView wv;
    
    public WebViewClickListener(WebView wv, ViewGroup vg, int position){
        this.vg = vg;
        this.position = position;
        this.wv = wv;
    }

    
    @Override
    public boolean onTouch(View  v, MotionEvent event) {
        int action = event.getAction(); 
        switch (action) {  
        case MotionEvent.ACTION_UP:  
            sendClick();
            break;  
        case MotionEvent.ACTION_CANCEL:  
            break;  
        // Down and move events return false so the WebView still handles them; up and cancel are
        // consumed.
        default: return false;  
        }  
        return true; 
    }
    public void sendClick(){
        ListView lv = (ListView)vg;
        // vg must be a ListView or the cast throws, and the position is shifted by one before the
        // click is performed.
        lv.performItemClick(wv, position+1, 0);

    }



}
