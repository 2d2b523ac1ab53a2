package com.quadatec.mention;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Colours the #tags and @mentions in a TextView's text and reports a tapped one without its
 * leading character.
 */
public class Helper {

    /** Hears taps on a tag or mention. */
    public interface OnHashTagClickListener {
        void onHashTagClicked(String hashTag);
    }

    /** Makes helpers. */
    public static final class Creator {

        private Creator() {
        }

        public static Helper create(int color, OnHashTagClickListener listener) {
            return new Helper(color, listener);
        }
    }

    private static final Pattern TAG = Pattern.compile("[#@](\\w+)");
    private final int color;
    private final OnHashTagClickListener listener;

    private Helper(int color, OnHashTagClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    /** Marks the tags in the view's current text and makes them tappable. */
    public void handle(TextView textView) {
        SpannableString text = new SpannableString(textView.getText());
        Matcher matcher = TAG.matcher(text);
        while (matcher.find()) {
            final String tag = matcher.group(1);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onHashTagClicked(tag);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(color);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
