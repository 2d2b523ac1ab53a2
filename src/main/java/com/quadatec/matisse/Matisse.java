package com.quadatec.matisse;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * Reads a media picker's result: the picked items' Uris and file paths, in the same order.
 */
public final class Matisse {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private Matisse() {
    }

    /** The picked Uris (an ArrayList), or null when the result holds none. */
    public static List<Uri> obtainResult(Intent data) {
        return data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
    }

    /** The picked files' paths (an ArrayList), or null when the result holds none. */
    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }
}
