/*
 * Stand-in for the Baidu map SDK's SDKInitializer (a proprietary jar with native libraries, not
 * served). The location stand-in (net.lbh.baidumap.BaiduMapAgent) works on the platform's own
 * location and geocoder services, so there is nothing to set up here.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
