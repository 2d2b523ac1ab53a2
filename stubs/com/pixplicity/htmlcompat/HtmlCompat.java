// Stand-in for pixplicity HtmlCompat (com.pixplicity.htmlcompat:library), which the registry does not serve.
package com.pixplicity.htmlcompat;

import android.content.Context;
import android.text.Spanned;

/**
 * Hands HTML on to androidx.core's HtmlCompat.
 */
public final class HtmlCompat {

    public static final int FROM_HTML_MODE_LEGACY = androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY;

    private HtmlCompat() {
    }

    public static Spanned fromHtml(Context context, String source, int flags) {
        return androidx.core.text.HtmlCompat.fromHtml(source, flags);
    }
}
