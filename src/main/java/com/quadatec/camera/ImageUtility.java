package com.quadatec.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helpers for the camera and post screens.
 */
public final class ImageUtility {

    private ImageUtility() {
    }

    /**
     * Decodes the image file at path, scaled down by the largest power of two that keeps it at
     * least reqWidth x reqHeight (e.g. 4000 x 3000 for 1080 x 1080 decodes at 2000 x 1500).
     * Returns null when the file can't be decoded.
     */
    public static Bitmap decodeSampledBitmapFromPath(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
