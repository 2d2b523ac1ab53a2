/*
 * Filters the shared featured-item list in DiscoverGridCollectionFragment.featuredSwipeDataList by
 * a case-insensitive substring match on item names and shows the results in a two-column grid. The
 * query lives in searchQuery, which can be set from the toolbar SearchView, from a tap on
 * customTextView, or from an ACTION_SEARCH intent. searchNow builds the filtered list and loadList
 * puts it on screen. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, so a posted "Close" string can finish it while it is alive.
 */
package com.quadatec.activities;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.FavGridAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectionItemSearchActivity extends BaseActivity implements OnWebServiceCompleteListener {
    /**
     * Starts empty so that a searchNow call made before any typing shows the whole list instead of
     * filtering it.
     */
    private String searchQuery = "";
    private SearchView searchView;
    private SearchManager searchManager;
    /**
     * Created only when loadList receives a non-empty list. Later calls with an empty or null list
     * reuse it through update.
     */
    private FavGridAdapter favGridAdapter = null;

    public CollectionItemSearchActivity() {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers posted String events to this method by its name. Only "Close" finishes the
     * activity, but the slide transition is applied for every string.
     */
    public void onEvent(String event) {
        if (event.equals("Close")) {
            finish();
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initManagers() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_collection_search);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        TextView customTextView = findViewById(R.id.customTextView);
        customTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchNow();
            }
        });
        // The full shared list is shown at start, before any query exists.
        loadList(DiscoverGridCollectionFragment.featuredSwipeDataList);
    }

    /**
     * A non-empty list builds a fresh adapter and attaches it. An empty or null list is passed to
     * update on the adapter from an earlier non-empty call. Any exception is caught and printed.
     */
    private void loadList(List<FeaturedSwipeData> featuredSwipeDataList) {
        try {
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_grid);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            if (featuredSwipeDataList != null && featuredSwipeDataList.size() > 0) {
                // Item taps are ignored because this listener does nothing.
                favGridAdapter = new FavGridAdapter(this, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, String type) {
                    }
                }, featuredSwipeDataList);

                recyclerView.setAdapter(favGridAdapter);
            } else {
                favGridAdapter.update(featuredSwipeDataList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        // Links the SearchView to this activity's searchable configuration, so a submitted query
        // comes back as an ACTION_SEARCH intent.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint("Search");
        searchView.setIconifiedByDefault(false);
        // Looks up the framework's internal search plate by its resource name. The null check
        // skips the styling when no such view is found.
        int searchPlateId = searchView.getContext().getResources()
                .getIdentifier("android:id/search_plate", null, null);
        View searchPlate = searchView.findViewById(searchPlateId);
        if (searchPlate != null) {
            searchPlate.setBackgroundColor(Color.TRANSPARENT);
        }
        searchView.setMaxWidth(Integer.MAX_VALUE);

        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves a submit to the SearchView's default handling, which
                // launches the search intent handled in onNewIntent.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchQuery = newText;
                // Clearing the box restores the full list. Only queries longer than 3 characters
                // filter as you type: "gow" does nothing, while "gown" filters.
                if (searchQuery.isEmpty()) {
                    loadList(DiscoverGridCollectionFragment.featuredSwipeDataList);
                } else if (searchQuery.length() > 3) {
                    searchNow();
                }
                return false;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);
        return true;
    }

    /**
     * Lowercases both sides, so the query "Red" matches an item named "Bright red coat". Items
     * with a null name are skipped. An empty query reloads the full list.
     */
    private void searchNow() {
        try {
            if (!searchQuery.equals("")) {
                List<FeaturedSwipeData> list = new ArrayList<>();

                for (FeaturedSwipeData item : DiscoverGridCollectionFragment.featuredSwipeDataList) {
                    if (item.getItemName() != null) {
                        if (item.getItemName().toLowerCase().contains(searchQuery.toLowerCase())) {
                            list.add(item);
                        }
                    }
                }
                loadList(list);
            } else {
                loadList(DiscoverGridCollectionFragment.featuredSwipeDataList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {

    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to the already-running instance, such as search submissions, are
        // routed through handleIntent.
        handleIntent(intent);
    }


    /**
     * ACTION_SEARCH saves the query to recent suggestions and then filters. ACTION_VIEW only
     * stores the query text and does not refresh the grid.
     */
    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            searchQuery = intent.getStringExtra(SearchManager.QUERY);
            // The authority string must match the suggestions provider's declaration. The last
            // argument caps the saved history at 3 entries.
            SearchRecentSuggestionsLimited suggestions = new SearchRecentSuggestionsLimited(this,
                    "com.quadatec.utils.SuggestionsProvider", 1, 3);
            suggestions.saveRecentQuery(searchQuery, null);
            searchNow();
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            String Url = intent.getStringExtra(SearchManager.QUERY);
            searchQuery = Url;
        }
    }

    @Override
    public void onBackPressed() {
        if (searchView.isPressed()) {
            finish();
        } else {
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Overrides truncateHistory to drop the limit the framework passes in and use the
     * constructor's limit instead. As a result, the history written by saveRecentQuery is trimmed
     * to that many entries.
     */
    public class SearchRecentSuggestionsLimited extends SearchRecentSuggestions {

        private int limit;

        public SearchRecentSuggestionsLimited(Context context, String authority, int mode, int limit) {
            super(context, authority, mode);
            this.limit = limit;
        }
        @Override
        protected void truncateHistory(ContentResolver cr, int limit) {
            super.truncateHistory(cr, this.limit);
        }
    }
}
