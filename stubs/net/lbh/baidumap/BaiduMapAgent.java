/*
 * Stand-in for the Baidu map wrapper net.lbh.baidumap.BaiduMapAgent (a module over the proprietary
 * Baidu location and map SDKs, not served). Locating uses the platform's location service (network
 * and GPS providers) and reverse geocoding the platform's Geocoder; every answer reaches the
 * caller on the main thread. There is no map view to show the fix on.
 */
package net.lbh.baidumap;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;
import java.util.Locale;

public class BaiduMapAgent {

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationListener locationListener;

    public BaiduMapAgent(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Reports each fix until stopLocation; reports null once when no provider is on or the app may
     * not locate.
     */
    public void startLocation(final BDLocationListener listener) {
        stopLocation();
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onReceiveLocation(new BDLocation(location));
            }
        };
        boolean started = false;
        try {
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, 1000, 0, locationListener, Looper.getMainLooper());
                    started = true;
                }
            }
        } catch (SecurityException e) {
            started = false;
        }
        if (!started) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceiveLocation(null);
                }
            });
        }
    }

    public void stopLocation() {
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
            locationListener = null;
        }
    }

    /** The map view shows the fix; the stand-in has no map. */
    public void setMyLocationData(BDLocation location) {
    }

    public void deCode(final double latitude, final double longitude, final OnGetGeoCoderResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String address = null;
                try {
                    if (Geocoder.isPresent()) {
                        List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(latitude, longitude, 1);
                        if (found != null && !found.isEmpty()) {
                            address = found.get(0).getAddressLine(0);
                        }
                    }
                } catch (Exception e) {
                    address = null;
                }
                final ReverseGeoCodeResult result = new ReverseGeoCodeResult(address == null
                        ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR, address);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onGetReverseGeoCodeResult(result);
                    }
                });
            }
        }).start();
    }
}
