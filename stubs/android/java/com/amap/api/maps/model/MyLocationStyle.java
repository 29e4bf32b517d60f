// Stand-in for the AMap SDK (map renderer and location device, which can't run here): how the user's own position is drawn.
package com.amap.api.maps.model;

public class MyLocationStyle {

    BitmapDescriptor icon;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }
}
