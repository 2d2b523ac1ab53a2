// Stand-in for Google Places (com.google.android.libraries.places:places), whose served versions clash with the app's androidx set and which needs an API key and Google's servers.
package com.google.android.libraries.places.widget;

/**
 * The place search screen's result codes.
 */
public final class AutocompleteActivity {

    /** Result code of a search that failed; the status is in the result intent. */
    public static final int RESULT_ERROR = 2;

    private AutocompleteActivity() {
    }
}
