/*
 * Shows a paged list of spotlight items in a RecyclerView. onCreate requests the first page with
 * offset 0. Scrolling down to the last item requests the next page using the offset the server
 * returned. The loading flag blocks another request until a reply or failure clears it. The first
 * reply creates the adapter, and later replies are passed to its update method.
 */
package com.quadatec.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.SpotLightAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.SpotLightResponse;
import com.quadatec.utils.FashWireLogger;

import java.util.HashMap;

public class SpotLightActivity extends BottomBaseActivityWithNavigationDrawer implements View.OnClickListener, OnWebServiceCompleteListener {
    private Toolbar mToolbar = null;


    private ImageView mCrossIcon;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private SpotLightAdapter spotLightAdapter;
    /**
     * Filled on each downward scroll from the layout manager and used only to detect the end of
     * the list.
     */
    private int visibleItemCount,totalItemCount,pastVisiblesItems;
    /**
     * True means a new page may be requested; it is set false when a request starts and back to
     * true when it ends.
     */
    private boolean loading = true;
    /**
     * Sent with each request and replaced by the offset in each reply; 0 marks the first page.
     */
    private int offset=0;
    private SpotLightResponse spotLightResponse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_spotlight);

        initViews();
        callRewardApi();

        setNavigationItemIndex(3);

    }

    @Override
    public void onBackPressed() {
        // finish is called before super.onBackPressed, so the activity closes even if the base
        // class handles back differently.
        close();
        super.onBackPressed();
    }

    private void close() {
        finish();

    }

    @Override
    protected void initViews() {
        // Reset so that the first reply builds a new adapter instead of calling update on a null
        // one.
        offset=0;
        mToolbar = (Toolbar) findViewById(R.id.tb_home);
        TextView title = (TextView) mToolbar.findViewById(R.id.title_text);
        title.setText("Spotlight");
        mCrossIcon = (ImageView) mToolbar.findViewById(R.id.iv_burger_icon);
        mCrossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                close();
            }
        });

        mRecyclerView =  (RecyclerView) findViewById(R.id.recycler_view_rewards);
        mLayoutManager=new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView,
                                   int dx, int dy) {
                // Upward and horizontal scrolls never trigger a load.
                if (dy > 0) { //check for scroll down
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if(loading){
                        // Example: 5 children visible, first visible position 15, 20 items in
                        // total; 5 + 15 = 20 >= 20, so the next page is requested.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            // Do pagination.. i.e. fetch new data
                            loading = false;

                                callRewardApi();


                        }
                    }

                }
            }
        });
    }

    private void callRewardApi() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("offset", offset);
        new RetrofitConnection().callWebService(this, WebserviceType.SPOT_LIGHT, this, params, true);
    }



    @Override
    public void onWebServiceComplete(BaseBean response, WebserviceType webserviceType) {
        spotLightResponse = (SpotLightResponse) response;

        // Relies on offset still being 0 when the first reply arrives; every later reply goes to
        // update.
        if (offset == 0) {
            spotLightAdapter=new SpotLightAdapter(this,this,this,spotLightResponse.getData());
            mRecyclerView.setAdapter(spotLightAdapter);
        }else {
            spotLightAdapter.update(spotLightResponse.getData());
        }
FashWireLogger.createLog("Sizeeeeeee: "+spotLightResponse.getData().size());
        // The next request uses this server-supplied value, so paging depends on the server
        // advancing it.
        offset = spotLightResponse.getOffset();


        loading = true;

    }

    @Override
    public void onWebServiceFailure(BaseBean errors, WebserviceType webserviceType) {
        // Re-enabled without changing offset, so the next downward scroll to the end retries the
        // same page.
        loading = true;
    }

    @Override
    protected void initManagers() {

    }
}
