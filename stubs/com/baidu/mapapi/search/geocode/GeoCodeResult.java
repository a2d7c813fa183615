/*
 * Stand-in for the Baidu map SDK's GeoCodeResult (proprietary, not served): the result of an
 * address search, which the app never starts.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    public GeoCodeResult(ERRORNO error) {
        super(error);
    }
}
