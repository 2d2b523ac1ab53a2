/*
 * Fetches the privacy policy from the PRIVACY_POLICY web service and shows it, rendered from HTML,
 * in a scrollable text view. onCreate runs initViews before the request so the text view exists
 * when the response arrives. The toolbar's cross icon closes the screen.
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
import com.quadatec.models.designer_collection.PrivacyBean;
import com.quadatec.models.designer_collection.PrivacyData;

import java.util.HashMap;

public class PrivacyPolicyActivity extends BaseActivity implements OnWebServiceCompleteListener {

    private Toolbar mToolbar = null;
    private ImageView mCrossIcon;
    CustomTextView customTextView;
    PrivacyData privacyData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_activity);
        initViews();
        callTermsAndConstionApi();
    }

    @Override
    protected void initManagers() {

    }

    private void callTermsAndConstionApi() {
        HashMap<String, Object> params = new HashMap<>();

        RetrofitConnection retrofitConnection = new RetrofitConnection();
        // No parameters are sent; the map is empty.
        retrofitConnection.callWebService(this, WebserviceType.PRIVACY_POLICY, this, params, true);

    }

    @Override
    protected void initViews() {
       customTextView =  findViewById(R.id.privacy_textview);
        // Lets the text view scroll its own content without being wrapped in a scroll container.
        customTextView.setMovementMethod(new ScrollingMovementMethod());
        mToolbar = findViewById(R.id.tb_home);
        mCrossIcon = mToolbar.findViewById(R.id.cross_icon);
        mCrossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
        // The cast relies on this listener receiving only the PRIVACY_POLICY response.
        PrivacyBean privacyBean = (PrivacyBean) baseBean;
        privacyData =privacyBean.getData();
        // fromHtml turns the policy's markup into styled text, so tags are rendered rather than
        // shown as text.
        customTextView.setText( Html.fromHtml(privacyData.getPolicy()) );

    }

    /**
     * On failure the text view stays empty.
     */
    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {

    }
}
