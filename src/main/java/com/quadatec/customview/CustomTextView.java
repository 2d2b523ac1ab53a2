/*
 * Attribute-driven TextView like the folio variant but without a setText override, so the HTML set
 * in init keeps its spans and renders formatted.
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

public class CustomTextView extends TextView {

	private String mFont;
	private String htmlText;
	
	public CustomTextView(Context context) {
		// With no attributes both fields stay null, so init changes nothing.
		super(context, null);
		init(context);
	}
	
	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ViewShofur, 0, 0);
		try {
			mFont = a.getString(1);
			htmlText = a.getString(2);
		} finally {
			a.recycle();
		}
		init(context);
	}
	
	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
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
	
	private void init(Context context){
		if(mFont != null){
			// A font value such as "a.ttf" is resolved to the asset path fonts/a.ttf.
			Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + mFont);
			setTypeface(myTypeface);
		}
		// Null or empty HTML is skipped, leaving any text the TextView got from its standard
		// attributes; API 24 and up takes the flag overload, older versions only the one-argument
		// form.
		if(htmlText != null && !htmlText.isEmpty())
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
				setText(Html.fromHtml(htmlText,Html.FROM_HTML_MODE_LEGACY));
			else setText(Html.fromHtml(htmlText));
	}
}
