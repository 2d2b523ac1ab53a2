// Stand-in for HashTagHelper (com.github.danylovolokh:hashtag-helper), which the registry does not serve.
package com.volokh.danylo.hashtaghelper;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Colours the #tags in a TextView's text and reports a tapped tag without its '#'.
 */
public final class HashTagHelper {

    /** Hears taps on tags. */
    public interface OnHashTagClickListener {
        void onHashTagClicked(String hashTag);
    }

    /** Makes helpers. */
    public static final class Creator {

        private Creator() {
        }

        public static HashTagHelper create(int color, OnHashTagClickListener listener) {
            return new HashTagHelper(color, listener);
        }
    }

    private static final Pattern TAG = Pattern.compile("#(\\w+)");
    private final int mColor;
    private final OnHashTagClickListener mListener;

    private HashTagHelper(int color, OnHashTagClickListener listener) {
        mColor = color;
        mListener = listener;
    }

    /** Marks the tags in the view's current text. */
    public void handle(TextView textView) {
        SpannableString text = new SpannableString(textView.getText());
        Matcher matcher = TAG.matcher(text);
        while (matcher.find()) {
            final String tag = matcher.group(1);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    mListener.onHashTagClicked(tag);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(mColor);
                }
            }, matcher.start(), matcher.end(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
