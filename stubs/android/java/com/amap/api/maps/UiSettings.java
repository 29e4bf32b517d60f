// Stand-in for the AMap SDK (map renderer and location device, which can't run here): the map's own buttons (none are drawn here).
package com.amap.api.maps;

public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
