// Stand-in for Google Places (com.google.android.libraries.places:places), whose served versions clash with the app's androidx set and which needs an API key and Google's servers.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * A picked place: its name and position.
 */
public final class Place {

    /** Fields a caller can ask for. */
    public enum Field {
        NAME, LAT_LNG
    }

    private final String mName;
    private final LatLng mLatLng;

    public Place(String name, LatLng latLng) {
        mName = name;
        mLatLng = latLng;
    }

    public String getName() {
        return mName;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }
}
