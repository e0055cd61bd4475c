/*
 * A Robolectric shadow of Geocoder that reports a backend as present and answers every reverse
 * lookup with one fixed English-locale address carrying the coordinates it was asked about.
 */
package obteza.orionro;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Stand-in for the phone's geocoder (Robolectric's finds no address): one street address for any position. */
@Implements(Geocoder.class)
public class PhoneGeocoder {
    /**
     * Returning true lets code that checks Geocoder.isPresent before a lookup go on to call
     * getFromLocation.
     */
    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    /**
     * The list always has one element, whatever max is; the latitude and longitude are copied back
     * so the address matches the queried position.
     */
    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) {
        Address a = new Address(Locale.ENGLISH);
        a.setAddressLine(0, "1 Janpath, Connaught Place");
        a.setAdminArea("Delhi");
        a.setSubAdminArea("New Delhi");
        a.setLatitude(lat);
        a.setLongitude(lng);
        return Collections.singletonList(a);
    }
}
