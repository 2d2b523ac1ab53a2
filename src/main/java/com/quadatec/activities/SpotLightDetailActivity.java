/*
 * Shows one spotlight item. It reads the "spotlight_id" string extra from the launching Intent and
 * sends a SPOT_LIGHT_DETAILS request with it. The reply fills the cover image, title, subtitle,
 * author and date. The item's HTML body is rendered in a WebView with JavaScript enabled.
 */
package com.quadatec.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadatec.R;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.Itemdata;
import com.quadatec.models.SpotLightDetailsResponse;
import com.quadatec.utils.MyUtility;

import java.util.HashMap;

public class SpotLightDetailActivity extends BaseActivity implements OnWebServiceCompleteListener {
    private ImageView imageVie;
    private TextView title,subTitle,byDesigner,timeStamp;
    private WebView webView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spot_light_details);

        imageVie=(ImageView)findViewById(R.id.rewards_background);
        title=(TextView)findViewById(R.id.title);
        subTitle=(TextView)findViewById(R.id.sub_title);
        byDesigner=(TextView)findViewById(R.id.author_name);
        timeStamp=(TextView)findViewById(R.id.tv_date);
        ImageView backButton=(ImageView)findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webView=(WebView)findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // Lets scripts in the spotlight HTML run when it is loaded into the WebView.
        webSettings.setJavaScriptEnabled(true);
        callRewardApi();



    }

    private void callRewardApi() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // If the extra is absent, getStringExtra returns null and null is sent as the id.
        params.put("spotlight_id",getIntent().getStringExtra("spotlight_id"));
        new RetrofitConnection().callWebService(this, WebserviceType.SPOT_LIGHT_DETAILS, this, params, true);
    }

    @Override
    public void onWebServiceComplete(BaseBean response, WebserviceType webserviceType) {
        SpotLightDetailsResponse spotLightDetailsResponse=(SpotLightDetailsResponse)response;
        Itemdata itemdata=spotLightDetailsResponse.getItemdata();


        // Any exception while filling, such as a null itemdata, is printed, and the views after
        // the failing line keep their layout contents.
        try{
            MyUtility.getIconImageWithProgress(imageVie, itemdata.getCoverImage(), null);
            // The HTML string is loaded directly with a null base URL, so relative links in it
            // have no base to resolve against.
            webView.loadDataWithBaseURL(null, itemdata.getSpotlight(), "text/html", "UTF-8", null);
            title.setText(itemdata.getTitle());
            subTitle.setText(itemdata.getSubTitle());
            byDesigner.setText("By: "+itemdata.getAuthorName());
            timeStamp.setText(itemdata.getDate());

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Failures are ignored, so the screen stays empty apart from its layout.
     */
    @Override
    public void onWebServiceFailure(BaseBean errors, WebserviceType webserviceType) {

    }

    @Override
    protected void initManagers() {

    }

    @Override
    protected void initViews() {

    }
}
