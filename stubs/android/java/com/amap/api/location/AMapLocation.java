// Stand-in for the AMap location SDK (a location device, which can't run here): a position with its address, as android.location.Geocoder gives it.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {

    private final Address address;

    AMapLocation(Location location, Address address) {
        super(location);
        this.address = address == null ? new Address(null) : address;
    }

    public int getErrorCode() {
        return 0;
    }

    public int getLocationType() {
        return 1;
    }

    public String getAddress() {
        return address.getAddressLine(0);
    }

    public String getCountry() {
        return address.getCountryName();
    }

    public String getProvince() {
        return address.getAdminArea();
    }

    public String getCity() {
        return address.getLocality();
    }

    public String getDistrict() {
        return address.getSubLocality();
    }

    public String getStreet() {
        return address.getThoroughfare();
    }

    public String getStreetNum() {
        return address.getSubThoroughfare();
    }

    /**
     * Both codes give the Geocoder's postal code, where the SDK gives a city code and an
     * administrative area code.
     */
    public String getCityCode() {
        return address.getPostalCode();
    }

    public String getAdCode() {
        return address.getPostalCode();
    }
}
