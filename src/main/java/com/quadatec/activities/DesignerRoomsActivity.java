/*
 * Lists interior designers in a vertical RecyclerView. onCreate wires the views and sends a single
 * INTERIOR_DESIGNER request with an empty parameter map, and the response fills the list. The
 * offset field decides whether a response builds a new adapter (offset 0) or is appended through
 * update. After each response, offset is replaced by the value the server returns. The scroll
 * listener only reacts to downward scrolls and clears loading once the last item is in view; each
 * response sets loading back to true.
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
import com.quadatec.adapters.InteriorDesignerAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.InteriorDesignerResponse;
import com.quadatec.utils.FashWireLogger;

import java.util.HashMap;

public class DesignerRoomsActivity extends BottomBaseActivityWithNavigationDrawer implements View.OnClickListener, OnWebServiceCompleteListener{
    private ImageView mCrossIcon;
    private Toolbar mToolbar = null;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Refreshed from the layout manager on every downward scroll event.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * True while the list is not at its end; cleared when the last item is reached and reset by
     * each response.
     */
    private boolean loading = true;
    private InteriorDesignerResponse interiorDesignerResponse;
    private InteriorDesignerAdapter interiorDesignerAdapter;
    /**
     * Zero means the next response starts a fresh adapter; any other value means it appends to the
     * existing one.
     */
    private double offset = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_designer_rooms);

        initViews();
        interiorDesignerAPI();
        // Marks drawer entry 4 as current; the request sent just before is asynchronous and does
        // not wait on this.
        setNavigationItemIndex(4);

    }

    @Override
    public void onBackPressed() {
        close();
        super.onBackPressed();
    }

    private void close() {
        finish();
    }


    @Override
    protected void initManagers() {

    }

    @Override
    protected void initViews() {
        // Resets offset so the next response creates a new adapter instead of calling update on
        // one that may not exist.
        offset = 0;
        mToolbar = findViewById(R.id.tb_home);
        TextView textView = mToolbar.findViewById(R.id.title_text);
        textView.setText(getString(R.string.interior_designs_rooms));
        mCrossIcon = mToolbar.findViewById(R.id.iv_burger_icon);
        mCrossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCloseNavigationDrawer();
            }
        });

        mRecyclerView = findViewById(R.id.recycler_view_rewards);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();

                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // The end is reached when the first visible position plus the visible
                        // count covers every item. For example, 5 children shown from position 15
                        // of 20 items gives 15 + 5 = 20 ≥ 20, so loading becomes false.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                        }
                    }
                }
            }

        });
    }

    private void interiorDesignerAPI() {
        HashMap<String, Object> map = new HashMap<>();

        new RetrofitConnection().callWebService(this, WebserviceType.INTERIOR_DESIGNER, this, map, true);
    }


    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {

    }


    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {

        interiorDesignerResponse = (InteriorDesignerResponse) baseBean;
        // The first page creates the adapter and attaches it. Later pages go through update, which
        // needs the adapter created on that first pass.
        if(offset==0) {
            interiorDesignerAdapter = new InteriorDesignerAdapter(this, this, this, interiorDesignerResponse.getData());
            mRecyclerView.setAdapter(interiorDesignerAdapter);
        }
        else
        {
            interiorDesignerAdapter.update(interiorDesignerResponse.getData());
        }

        FashWireLogger.createLog("Sizeeeeeee: "+interiorDesignerResponse.getData().size());
        // The server's offset replaces the local one, so a response with offset 0 would make the
        // next response rebuild the adapter.
        offset = interiorDesignerResponse.getOffset();
        loading = true;
    }
}
