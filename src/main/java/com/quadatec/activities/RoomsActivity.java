/*
 * Lists the rooms of one designer, whose ID and name come from the intent extras "designer_id" and
 * "name", and loads more pages as the user scrolls down. The first ROOM request goes out with
 * offset 0. Each response either builds the adapter, on the first page, or appends through update.
 * It then stores the offset the server returns as the next one. The loading flag gates the scroll
 * listener so one page request is pending at a time: it is cleared when a request is triggered and
 * set again on success or failure.
 */
package com.quadatec.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.RoomsAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.GetRoomsResponse;
import com.quadatec.utils.FashWireLogger;

import java.util.HashMap;

public class RoomsActivity extends BaseActivity implements OnWebServiceCompleteListener {
    private Toolbar mToolbar = null;
    private LinearLayout mCrossIcon;
    private TextView mTitle;
    private RecyclerView mRecyclerView;
    private RoomsAdapter roomsAdapter;
    private GetRoomsResponse getRoomsResponse;
    private LinearLayoutManager mLayoutManager;
    /**
     * Recomputed from the layout manager on each downward scroll to decide whether the end of the
     * list is visible.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * True when another page may be requested; false while one is pending.
     */
    private boolean loading = true;
    /**
     * Holds the server's next offset; the value 0 marks that the first page is being loaded.
     */
    private double offset = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rooms);
        initViews();
        interiorDesignerAPI();

    }

    @Override
    protected void initManagers() {

    }

    @Override
    public void onBackPressed() {
        // close() finishes the activity before the default back handling runs.
        close();
        super.onBackPressed();
    }

    private void close() {
        finish();
    }

    @Override
    protected void initViews() {
        // Reset before the first request so its response is treated as the first page.
        offset = 0;
        mToolbar = findViewById(R.id.tb_home);
        mTitle = mToolbar.findViewById(R.id.title_text);
        mTitle.setText(getIntent().getStringExtra("name"));
        mCrossIcon = mToolbar.findViewById(R.id.iv_back_icon);
        mCrossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView = findViewById(R.id.recycler_view_rewards);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override

            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Triggers when the last item is on screen: with 10 items, 5 visible
                        // starting at position 5, 5 + 5 >= 10 requests the next page.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            // Cleared before the request so further scroll events do not send the
                            // same page again.
                            loading = false;
                            interiorDesignerAPI();
                        }
                    }
                }
            }
        });

    }

    private void interiorDesignerAPI() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("room_designer_id", getIntent().getStringExtra("designer_id"));
        // The current offset selects which page the server returns.
        params.put("offset", offset);

        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(this, WebserviceType.ROOM, this, params, true);
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
        getRoomsResponse = (GetRoomsResponse) baseBean;
        // An offset still at 0 means this is the first page; an empty first page shows a toast but
        // still attaches an adapter.
        if(offset == 0) {
            if (getRoomsResponse.getData().size() > 0) {

            } else {
                Toast.makeText(RoomsActivity.this, "This designer has not added any parlour yet.", Toast.LENGTH_LONG).show();
            }
            roomsAdapter = new RoomsAdapter(RoomsActivity.this, this, this, getRoomsResponse.getData());
            mRecyclerView.setAdapter(roomsAdapter);
        }else{
            // Later pages are appended through the existing adapter, which was built for the first
            // page.
            roomsAdapter.update(getRoomsResponse.getData());
        }
            FashWireLogger.createLog("Sizeeeeeee: " + getRoomsResponse.getData().size());
            // The offset returned by the server becomes the one sent with the next request.
            offset = getRoomsResponse.getOffset();
            // Re-armed so the next scroll to the end can request another page.
            loading = true;
    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {
        // Shows the server's message and re-arms loading, so a later scroll to the end retries the
        // same offset.
        Toast.makeText(RoomsActivity.this,baseBean.message,Toast.LENGTH_LONG).show();
        loading = true;
    }
}
