// Stand-in for the maker's AppMetrica location module (not the real library): the settings of a
// last-known-location read; only the members the app calls.
package io.appmetrica.analytics.location.impl;

import android.location.Location;
import android.location.LocationManager;

public class r_2 {
    /** The location provider read from, e.g. "network" or "gps". */
    public final String provider;

    public r_2(String provider) {
        this.provider = provider;
    }

    /** The provider's last known location, or null without settings or a location manager. */
    public static Location a(r_2 settings, LocationManager locationManager) {
        if (settings == null || locationManager == null) {
            return null;
        }
        try {
            return locationManager.getLastKnownLocation(settings.provider);
        } catch (SecurityException e) {
            return null;
        }
    }
}
