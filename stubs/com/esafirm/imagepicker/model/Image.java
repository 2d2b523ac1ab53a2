// Stand-in for esafirm's Image model (com.github.esafirm.android-image-picker:imagepicker), which the registry does not serve.
package com.esafirm.imagepicker.model;

import android.net.Uri;

/**
 * One chosen image.
 */
public class Image {

    private final Uri mUri;

    public Image(Uri uri) {
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }

    public String getPath() {
        return mUri.getPath();
    }
}
