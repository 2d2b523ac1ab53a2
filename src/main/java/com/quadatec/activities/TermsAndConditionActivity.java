/*
 * Fetches the terms of use when the screen is created, by sending a TERMS_OF_USE request with no
 * parameters, and shows the returned HTML description in a scrollable text view. The toolbar's
 * cross icon closes the screen. initViews runs before the request because the response callback
 * writes into customTextView.
 */
package com.quadatec.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.quadatec.R;
import com.quadatec.customview.CustomTextView;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.designer_collection.TermsOfUseBean;
import com.quadatec.models.designer_collection.TermsOfUseData;

import java.util.HashMap;

public class TermsAndConditionActivity extends BaseActivity implements OnWebServiceCompleteListener {
    CustomTextView customTextView;
    TermsOfUseData termsOfUseData;
    private Toolbar mToolbar = null;
    private ImageView mCrossIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.termsandcondition);
        initViews();
        callTermsAndConstionApi();
    }

    private void callTermsAndConstionApi() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        new RetrofitConnection().callWebService(this, WebserviceType.TERMS_OF_USE, this, params, true);
    }

    @Override
    protected void initViews() {
        customTextView=findViewById(R.id.termsandCondition);
        // ScrollingMovementMethod lets the TextView scroll long text itself, without a surrounding
        // ScrollView.
        customTextView.setMovementMethod(new ScrollingMovementMethod());

        mToolbar = findViewById(R.id.tb_home);
        mCrossIcon = mToolbar.findViewById(R.id.cross_icon);
        mCrossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initManagers() {

    }

    @Override
    public void onWebServiceComplete(BaseBean response, WebserviceType serviceType) {
        // The cast relies on TERMS_OF_USE responses being TermsOfUseBean. On a failure the text
        // view stays empty, because onWebServiceFailure does nothing.
        termsOfUseData = ((TermsOfUseBean) response).getData();
        // The description is parsed as HTML, so its markup is rendered as styled text instead of
        // being shown literally.
        customTextView.setText(Html.fromHtml(termsOfUseData.getDescription()));
    }

    @Override
    public void onWebServiceFailure(BaseBean response, WebserviceType serviceType) {

    }
}
