/*
 * Displays the rewards and official contest rules page in a WebView under a fixed title, with the
 * cross icon closing the screen.
 */
package com.quadatec.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadatec.R;
import com.quadatec.customview.CustomTextView;
import com.quadatec.models.designer_collection.TermsOfUseData;

public class ContestRulesActivity extends BaseActivity {
    private ImageView mCrossIcon;
    private WebView webView;
    CustomTextView customTextView;
    TextView titelText;
    TermsOfUseData termsOfUseData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_rules);
        initViews();
    }

    @Override
    protected void initViews() {
        titelText = findViewById(R.id.title_text);
        titelText.setText("REWARDS AND OFFICIAL CONTEST RULES");
        mCrossIcon = findViewById(R.id.cross_icon);
        mCrossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        try {
            webView = findViewById(R.id.webView);
            // JavaScript is enabled for the loaded page.
            webView.getSettings().setJavaScriptEnabled(true);
            // Parsing with Uri.parse and converting back with String.valueOf hands loadUrl the
            // same text. If anything here throws, the exception is printed and the screen keeps
            // only its title and close icon.
            webView.loadUrl(String.valueOf(Uri.parse("https://www.contest-app.example/official-contest-rules")));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initManagers() {

    }
}
