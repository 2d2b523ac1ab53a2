// Stand-in for Google Places (com.google.android.libraries.places:places), whose served versions clash with the app's androidx set and which needs an API key and Google's servers.
package com.google.android.libraries.places.widget.model;

/**
 * How the place search is shown.
 */
public enum AutocompleteActivityMode {
    FULLSCREEN
}
