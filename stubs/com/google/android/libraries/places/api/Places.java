// Stand-in for Google Places (com.google.android.libraries.places:places), whose served versions clash with the app's androidx set and which needs an API key and Google's servers.
package com.google.android.libraries.places.api;

import android.content.Context;

/**
 * Start-up of Places; the stand-in's search needs no key.
 */
public final class Places {

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
    }
}
