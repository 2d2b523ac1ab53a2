// Stand-in for Caffeine's ViewUtils (com.percolate:caffeine), which the registry does not serve.
package com.percolate.caffeine;

import android.app.Activity;
import android.view.View;

/**
 * Finds, shows and hides views by id.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    public static void showView(Activity activity, int id) {
        activity.findViewById(id).setVisibility(View.VISIBLE);
    }

    public static void hideView(Activity activity, int id) {
        activity.findViewById(id).setVisibility(View.GONE);
    }
}
