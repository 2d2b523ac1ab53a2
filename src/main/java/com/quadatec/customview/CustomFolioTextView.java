/*
 * TextView that, when inflated from XML, reads a font asset name and an HTML string from the
 * ViewShofur styleable, applies the font from the assets "fonts/" folder and sets the parsed HTML
 * as its text. Each text it receives passes through the setText override, which turns it into a
 * plain String, so spans from the parsed HTML are dropped.
 */
package com.quadatec.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quadatec.R;

public class CustomFolioTextView extends TextView {

    private String mFont;
    private String htmlText;

    public CustomFolioTextView(Context context) {
        super(context, null);
        init(context);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Calling toString() strips styling spans such as bold or links, so only the characters
        // are shown; a null text stays null.
        super.setText(text == null ? null : text.toString(), type);
    }

    public CustomFolioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ViewShofur, 0, 0);
        // Styleable indexes 1 and 2 hold the font name and the HTML text; the finally block
        // recycles the TypedArray even if a read throws.
        try {
            mFont = a.getString(1);
            htmlText = a.getString(2);
        } finally {
            a.recycle();
        }
        init(context);
    }

    public CustomFolioTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ViewShofur, 0, 0);
        try {
            mFont = a.getString(1);
            htmlText = a.getString(2);
        } finally {
            a.recycle();
        }
        init(context);
    }

    private void init(Context context) {
        if (mFont != null) {
            Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + mFont);
            setTypeface(myTypeface);
        }
        if (htmlText != null && !htmlText.isEmpty())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
            else setText(Html.fromHtml(htmlText));

    }
}
