// Stand-in for the AMap location SDK (a location device, which can't run here): reports the device's position from
// android.location.LocationManager, with the address fields from android.location.Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private final Context context;
    private final LocationManager manager;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** The last known position at once, then each new one while located continuously. */
    public void startLocation() {
        try {
            // Only the GPS provider is asked, where the SDK also locates by network and Wi-Fi.
            final Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        report(last);
                    }
                });
            }
            // In once mode this stub reports only the cached position, or nothing when there is
            // none, where the SDK makes one new fix.
            if (!option.onceLocation) {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // A missing permission is only printed and nothing reaches the listener, where the SDK
            // reports a location with a nonzero error code.
            e.printStackTrace();
        }
    }

    /** Stops the continuous updates. */
    public void stopLocation() {
        manager.removeUpdates(updates);
    }

    /** Stops locating and reports no more. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report(Location location) {
        Address address = null;
        try {
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(location, address));
        }
    }
}
