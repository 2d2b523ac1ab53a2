/*
 * Opens the address passed in the "url" extra in a WebView with JavaScript enabled, and the back
 * button closes the screen.
 */
package com.quadatec.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.quadatec.R;

public class WebViewActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);

        ImageView back = (ImageView) findViewById(R.id.back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        try {
            webView = (WebView) findViewById(R.id.webView);
            webView.getSettings().setJavaScriptEnabled(true);
            // Uri.parse throws on a null extra; the catch logs it and the page stays empty.
            webView.loadUrl(String.valueOf(Uri.parse(getIntent().getStringExtra("url"))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
