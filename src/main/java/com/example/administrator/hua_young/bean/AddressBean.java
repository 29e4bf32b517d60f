/*
 * Describes one place with an id, a title, address text, an icon string and an AMap LatLng
 * position. It is a plain holder with getters and setters and no checks.
 */
package com.example.administrator.hua_young.bean;

import com.amap.api.maps.model.LatLng;

public class AddressBean {

    private String id;
    private String title;
    private String address;
    private String icon;
    /**
     * The position is stored as a single LatLng object rather than as separate latitude and
     * longitude fields.
     */
    private LatLng latLng;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

}
