/*
 * Lists the designers of one country, sorted alphabetically by name without regard to case. The
 * designers come from a CountryDesignersBean passed in the launching intent. The designer_name
 * extra holds the index of the country inside that bean's data list, and the designer_id
 * parcelable is the bean itself. Tapping a row opens DesignerProfileActivity for the designer at
 * that position in the sorted list. No web requests are made here, so the service callbacks stay
 * empty.
 */
package com.quadatec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.CountryDesignerListAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.CountryDesignersBean;
import com.quadatec.models.discover_designer.DiscoverDesignerData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountryDesignerList extends BaseActivity implements OnWebServiceCompleteListener, OnItemClickListener {

    private LinearLayout ivBackIcon;
    private RecyclerView mRecyclerView;
    private List<DiscoverDesignerData> discoverDesignerDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_designers);

        initViews();
    }

    @Override
    protected void initManagers() {
    }

    @Override
    protected void initViews() {
        ivBackIcon = findViewById(R.id.iv_back_icon);
        TextView mTitleText = findViewById(R.id.title_text);
        mRecyclerView = findViewById(R.id.rv_feed);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        ivBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // The slide pair runs right after finish so the screen leaves to the right;
                // onBackPressed repeats the same pair.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // Despite its name, this is the index into countryDesigners.getData() and defaults to
            // 0 when absent; for example, 2 selects the third country for both the title and the
            // designer list.
            int packageName = getIntent().getIntExtra("designer_name", 0);
            CountryDesignersBean countryDesigners = mBundle.getParcelable("designer_id");
            mTitleText.setText(countryDesigners.getData().get(packageName).getCountry());

            discoverDesignerDataList = countryDesigners.getData().get(packageName).getDesigners();

            // Sorted in place before the adapter is built; onItemClick indexes this same sorted
            // list by the clicked position.
            Collections.sort(discoverDesignerDataList, new CustomComparator());
        }
        CountryDesignerListAdapter mDesignerAdapter = new CountryDesignerListAdapter(this, this, this, discoverDesignerDataList);
        mRecyclerView.setAdapter(mDesignerAdapter);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onWebServiceComplete(BaseBean mResponse, WebserviceType mWebserviceType) {

    }

    @Override
    public void onWebServiceFailure(BaseBean mResponse, WebserviceType mWebserviceType) {

    }

    @Override
    public void onItemClick(View view, int position, String designerID) {
        Intent intent = new Intent(this, DesignerProfileActivity.class);
        // The designer id is read from the stored list by position rather than from the designerID
        // argument.
        intent.putExtra("designer_id", discoverDesignerDataList.get(position).getDesignerId());
        // Sent as a string built by concatenation with "", so whatever getIsFavorite returns
        // arrives as text and the receiver must read it with getStringExtra.
        intent.putExtra("FAVORITES", ""+discoverDesignerDataList.get(position).getIsFavorite());
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Compares lower-cased names, so "adam" sorts before "Bella", even though plain String order
     * would put the upper-case B first.
     */
    public class CustomComparator implements Comparator<DiscoverDesignerData> {
        @Override
        public int compare(DiscoverDesignerData o1, DiscoverDesignerData o2) {
            return o1.getDesignerName().toLowerCase().compareTo(o2.getDesignerName().toLowerCase());
        }
    }
}
