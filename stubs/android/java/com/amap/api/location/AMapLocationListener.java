// Stand-in for the AMap location SDK (a location device, which can't run here): receives positions.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
