// Stand-in for Google Places (com.google.android.libraries.places:places), whose served versions clash with the app's androidx set and which needs an API key and Google's servers.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

/**
 * Builds the intent of a place search ({@value #ACTION}) and reads its answer back: the place
 * name in {@value #EXTRA_NAME}, its position in {@value #EXTRA_LATITUDE} and
 * {@value #EXTRA_LONGITUDE} (doubles), or an error message in {@value #EXTRA_STATUS}.
 */
public final class Autocomplete {

    public static final String ACTION = "com.google.android.libraries.places.widget.AUTOCOMPLETE";
    public static final String EXTRA_NAME = "places.name";
    public static final String EXTRA_LATITUDE = "places.latitude";
    public static final String EXTRA_LONGITUDE = "places.longitude";
    public static final String EXTRA_STATUS = "places.status";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent data) {
        return new Place(data.getStringExtra(EXTRA_NAME),
                new LatLng(data.getDoubleExtra(EXTRA_LATITUDE, 0), data.getDoubleExtra(EXTRA_LONGITUDE, 0)));
    }

    public static Status getStatusFromIntent(Intent data) {
        return new Status(CommonStatusCodes.ERROR, data.getStringExtra(EXTRA_STATUS));
    }

    /** Builds the search intent. */
    public static final class IntentBuilder {

        private final AutocompleteActivityMode mMode;
        private final List<Place.Field> mFields;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            mMode = mode;
            mFields = fields;
        }

        public Intent build(Context context) {
            return new Intent(ACTION).putExtra("mode", mMode.name()).putExtra("fields", mFields.toString());
        }
    }
}
