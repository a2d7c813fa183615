/*
 * Stand-in for the Baidu location SDK's BDLocationListener (proprietary, not served); location is
 * null when no fix can be had.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
