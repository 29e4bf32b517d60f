/*
 * Robolectric shadow for Geocoder, used by tests that list it in their config: getFromLocation
 * answers one Locale.CHINA address whose admin area, locality and address line are fixed and whose
 * coordinates echo the query.
 */
package com.example.administrator.hua_young;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The device's geocoding service in the tests: every position lies in 广东省深圳市. */
@Implements(Geocoder.class)
public class CityGeocoder {

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        address.setAddressLine(0, "广东省深圳市南山区");
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        // maxResults is ignored, and the singleton list cannot be changed by the caller.
        return Collections.singletonList(address);
    }
}
