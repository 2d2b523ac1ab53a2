/*
 * Runs a keyword search against the SEARCH web service and lays out the reply as designer,
 * category, item, tag and collection sections, each shown only when its list has entries. A full
 * search (from onCreate, a tap on the search text view, or a search intent) sets refresh and sends
 * only keyword and user id. Its reply rebuilds every section and takes both offsets from the
 * server. A "view more" tap sends a single offset chosen by offsetType, and its reply redraws only
 * that paged section plus designers, categories and tags. The SearchView listener keeps the query
 * in searchQuery, and an EventBus "Close" string ends the activity.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.adapters.DiscoverCollectionListAdapter;
import com.quadatec.adapters.DiscoverDesignerListAdapter;
import com.quadatec.adapters.FavGridAdapter;
import com.quadatec.adapters.HomeSearchPagerAdapter;
import com.quadatec.adapters.MenWomenCatListAdapter;
import com.quadatec.adapters.TagListAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.HomeSearchBean;
import com.quadatec.models.HomeSearchData;
import com.quadatec.models.HomeSearchTag;
import com.quadatec.models.designer_collection.DiscoverCollectionData;
import com.quadatec.models.discover_designer.DiscoverDesignerData;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.models.men_women.SubCategory;
import com.quadatec.utils.DummyNestedScrollView;
import com.quadatec.utils.MyUtility;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * User in this activity able to search data using multiple tabs
 */
public class HomeSearchActivity extends BaseActivity implements OnWebServiceCompleteListener {

    private SearchManager searchManager;
    private SearchView searchView;
    /**
     * Starts empty, so the first request from onCreate searches with an empty keyword; each
     * request reads this field when it is sent.
     */
    private String searchQuery = "";
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mSearchList;
    private TextView tvDesigners,tvCategories,tvItems,tvTags, tvCollections;
    private List<SubCategory> subCategories;
    private DummyNestedScrollView nested;
    /**
     * Kept so a later item page can go to the adapter built for the first page.
     */
    private FavGridAdapter favGridAdapter = null;
    private MenWomenCatListAdapter menWomenCatListAdapter;
    /**
     * Static and public, so the last reply's data is shared beyond this instance and outlives it;
     * each reply that casts cleanly replaces it.
     */
    public static List<HomeSearchData> homeSearchData;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Set by getEmptySearchData and cleared by the next reply, which reads it to tell a full
     * search from a page request.
     */
    private Boolean refresh = false;
    private TextView tvViewMoreCollection,tvViewMoreItems;
    private HomeSearchBean homeSearchBean;
    /**
     * True pages items and false pages collections; the view-more listeners set it before
     * getSearchData, and the reply handler reads it again to pick which offset and section to
     * update.
     */
    private Boolean offsetType = false;
    /**
     * Overwritten with the server's values on each full-search reply; the reply handler also
     * compares them with 8 to choose between a new adapter and an existing one.
     */
    private int collectionOffset = 8, itemOffset = 8;
    private DiscoverCollectionListAdapter discoverCollectionListAdapter = null;

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate; without it the bus keeps a reference to the
        // destroyed activity and keeps calling onEvent on it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(String event) {
        // Any code that posts "Close" on the default EventBus closes this screen while it is
        // registered.
        if (event.equals("Close")) {
            finish();
        }overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This greenrobot EventBus finds the handler by the method name onEvent and the String
        // parameter type.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_home_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        ImageView ivBack = findViewById(R.id.back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Raises the static DiscoverActivity.load flag before finishing, so it is already
                // set when that screen comes back.
                DiscoverActivity.load = true;
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        nested = findViewById(R.id.nested);
        tvViewMoreCollection = findViewById(R.id.tv_viewmore_collection);
        tvViewMoreItems = findViewById(R.id.tv_viewmore_item);
        tvDesigners = findViewById(R.id.tv_designers);
        tvCollections = findViewById(R.id.tv_collection_subtitle);
        tvTags = findViewById(R.id.tv_tags_subtitle);
        tvCategories = findViewById(R.id.tv_categories);
        tvItems = findViewById(R.id.tv_item_subtitle);

        TextView tv = findViewById(R.id.customTextView);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats a full search only for a non-empty query; the empty one is what onCreate
                // already sent.
                if( !searchQuery.equals("")){
                    getEmptySearchData();
                }
            }
        });


        tvViewMoreCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A collection page: getSearchData then sends collection_offset, and the reply
                // leaves the item grid untouched.
                offsetType = false;
                getSearchData();
            }
        });

        tvViewMoreItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item page: getSearchData then sends item_offset, and the reply leaves the
                // collection list untouched.
                offsetType = true;
                getSearchData();
            }
        });

        tabLayout  = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("DesignerFragment"));
        tabLayout.addTab(tabLayout.newTab().setText("Categories"));
        tabLayout.addTab(tabLayout.newTab().setText("Items"));
        tabLayout.addTab(tabLayout.newTab().setText("Tags"));


        viewPager = findViewById(R.id.pager);
        // Keeps up to four pages on each side alive, so switching tabs does not recreate their
        // fragments.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        HomeSearchPagerAdapter mFragmentPagerAdapter = new HomeSearchPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(mFragmentPagerAdapter);

        // First full search, with an empty keyword; the menu and its SearchView may not exist yet
        // at this point.
        getEmptySearchData();

    }


    /**
     * Full search: it sends no offsets, and refresh tells onWebServiceComplete to scroll to the
     * top, rebuild every section and take both offsets from the reply.
     */
    private void getEmptySearchData() {
        refresh = true;

        // The SearchView is null until onCreateOptionsMenu has run; passing false fills in the
        // text without submitting it again.
        if(searchView != null){
        searchView.setQuery(searchQuery,false);
        }

        MyUtility.hideKeyboard(HomeSearchActivity.this);

        String userId = getAppPref().getUserID();

        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("keyword", searchQuery);
        parameters.put("user_id", userId);
        new RetrofitConnection().callWebService(HomeSearchActivity.this, WebserviceType.SEARCH, this, parameters, true);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Links the view to this activity's searchable configuration, so a submitted query goes
        // out as a search intent that onNewIntent passes to handleIntent.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint("Search");
        searchView.setIconifiedByDefault(false);

        // Looks up the platform's internal search plate by resource name; the lookup may find
        // nothing, hence the null check.
        int searchPlateId = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = searchView.findViewById(searchPlateId);
        if (searchPlate!=null) {
            searchPlate.setBackgroundColor(Color.TRANSPARENT);
        }
        // Lifts the SearchView's default width cap so the field can span the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to the SearchView's default handling, which
                // sends the search intent set up above.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Each keystroke only updates searchQuery; a later view-more tap also searches
                // with whatever text is typed at that moment.
                searchQuery = newText;
                return false;
            }
        });

        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);

    }

    private void handleIntent(Intent intent) {

        // ACTION_SEARCH also records the query as a recent suggestion, trimmed by
        // SearchRecentSuggestionsLimited; ACTION_VIEW only takes the query.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            searchQuery = query;
            // The authority must match the one of the suggestions provider declared for the app,
            // or saving the query cannot reach its database.
            SearchRecentSuggestions suggestions = new SearchRecentSuggestionsLimited(this, "com.quadatec.utils.SuggestionsProvider", 1, 3);
            suggestions.saveRecentQuery(searchQuery, null);

        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            String data = intent.getStringExtra(SearchManager.QUERY);
            searchQuery = data;
        }
        // Any other action leaves searchQuery as it was, and a full search is still sent.
        getEmptySearchData();
    }

    @Override
    public void onBackPressed() {

        // Both branches leave the screen; the animation call after them sets the exit slide.
        if (searchView.isPressed()) {
            finish();
        } else {
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void initManagers() {

    }

    @Override
    protected void initViews() {

    }

    /**
     * Page request: sends the current keyword and one offset chosen by offsetType, and does not
     * set refresh, so its reply is handled as a page.
     */
    private void getSearchData() {
        String userId = getAppPref().getUserID();

        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("keyword", searchQuery);
        parameters.put("user_id", userId);
        if(offsetType){
            parameters.put("item_offset", itemOffset);
        }else {
            parameters.put("collection_offset", collectionOffset);
        }
        new RetrofitConnection().callWebService(HomeSearchActivity.this, WebserviceType.SEARCH, this, parameters, true);
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
        // Copied before refresh is cleared below, and the later sections read this copy. A reply
        // that arrives while refresh is false counts as a page of the section that offsetType
        // names.
        boolean fullSearch = refresh;
        if(refresh) {
            // New results start at the top; page replies keep the scroll position.
            nested.scrollTo(0, 0);
            refresh = false;
        }
        searchView.clearFocus();
        MyUtility.hideKeyboard(HomeSearchActivity.this);

        try {
            // Each section sits in its own try block, so a failed cast or a malformed section only
            // skips that block and the rest still run.
            homeSearchBean = (HomeSearchBean) baseBean;
            homeSearchData = homeSearchBean.getData();
            // The server's offsets replace the local ones and are sent back on the next "view
            // more" tap. A page request keeps the other section's offset.
            if (fullSearch || !offsetType) collectionOffset = homeSearchBean.getCollection_Offset();
            if (fullSearch || offsetType) itemOffset = homeSearchBean.getItemOffset();

            // Sections are read by fixed position in the data list: 0 categories, 1 designers, 2
            // items, 3 tags, 4 collections. A shorter list throws, and that section keeps its old
            // views.
            List<DiscoverDesignerData> designer = homeSearchData.get(1).getDesigner();
            mSearchList = findViewById(R.id.rv_search_designer);
            if (designer == null || designer.size() == 0) {
                tvDesigners.setVisibility(View.GONE);
                mSearchList.setVisibility(View.GONE);
            } else {
                mSearchList = findViewById(R.id.rv_search_designer);
                mLayoutManager = new LinearLayoutManager(HomeSearchActivity.this);
                mSearchList.setLayoutManager(mLayoutManager);

                RecyclerView.ItemDecoration decoration = new DividerItemDecoration(mSearchList.getContext(), DividerItemDecoration.VERTICAL);
                // The RecyclerView is reused across replies, so the divider is added only once;
                // otherwise each reply would stack another one.
                if (mSearchList.getItemDecorationCount() == 0) mSearchList.addItemDecoration(decoration);

                DiscoverDesignerListAdapter designerListAdapter = new DiscoverDesignerListAdapter(null, this, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, String itemId) {

                        Intent intent = new Intent(HomeSearchActivity.this, DesignerProfileActivity.class);
                        // The click position indexes the same designer list the adapter was given;
                        // the favourite flag is passed as a string.
                        intent.putExtra("designer_id",designer.get(position).getDesignerId());
                        intent.putExtra("FAVORITES", designer.get(position).getIsFavorite()+"");

                        startActivity(intent);
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);

                    }
                }, designer);

                mSearchList.setAdapter(designerListAdapter);
                tvDesigners.setVisibility(View.VISIBLE);
                mSearchList.setVisibility(View.VISIBLE);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        try {
            subCategories = homeSearchData.get(0).getCategories();
            RecyclerView rvCat = findViewById(R.id.rv_search_cat);

            if (subCategories == null || subCategories.size() == 0) {
                tvCategories.setVisibility(View.GONE);
                rvCat.setVisibility(View.GONE);
            } else {
                // Sorts in place with String.compareTo, which is case-sensitive, so uppercase
                // names come before lowercase. The adapter and the click handler share this sorted
                // list, so positions line up.
                Collections.sort(subCategories, new Comparator<SubCategory>() {
                            @Override
                        public int compare(SubCategory o1, SubCategory o2) {
                                return o1.getCategoryName().compareTo(o2.getCategoryName());
                            }
                        });

                rvCat.setLayoutManager(new LinearLayoutManager(this));
                if (rvCat.getItemDecorationCount() == 0) rvCat.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

                menWomenCatListAdapter = new MenWomenCatListAdapter(null, HomeSearchActivity.this, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, String itemId) {
                        Intent intent = new Intent(HomeSearchActivity.this, CategoryMenWomenSwipeLeftRightActivity.class);
                        intent.putExtra("category_id", itemId);
                        // Reads the field at click time; each reply reassigns it together with the
                        // adapter.
                        intent.putExtra("category_name", subCategories.get(position).getCategoryName());
                        intent.putExtra("bottom_index", 0);
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                }, subCategories);

                rvCat.setAdapter(menWomenCatListAdapter);
                tvCategories.setVisibility(View.VISIBLE);
                rvCat.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // A collection page request leaves the item grid as it is.
        if(fullSearch || offsetType) try{
            // The reply carries one page of items; the section below decides whether it starts a
            // new grid or goes to the existing adapter.
            List<FeaturedSwipeData> items = homeSearchData.get(2).getItems();
            RecyclerView rvGrid = findViewById(R.id.rv_grid);

            rvGrid.setLayoutManager(new GridLayoutManager(this, 2));

            if(items == null || items.size() == 0){
                tvItems.setVisibility(View.GONE);
                tvViewMoreItems.setVisibility(View.GONE);
                rvGrid.setVisibility(View.GONE);
            } else {
                // An offset of 8 or less marks the first page and gets a new adapter; a larger one
                // hands the page to the earlier adapter. Example: a full search that returns item
                // offset 8 builds a new adapter, and a view-more reply with offset 16 goes to
                // update.
                if(itemOffset<=8) {
                    favGridAdapter = new FavGridAdapter(HomeSearchActivity.this, new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position, String itemId) {

                        }
                    }, items);
                    rvGrid.setAdapter(favGridAdapter);
                } else {
                    favGridAdapter.update(items);
                }

                // View more shows when this page's count is a multiple of four: 8 items show it
                // and 6 hide it. An empty page takes the branch above instead.
                if(items.size()%4 == 0){
                    tvViewMoreItems.setVisibility(View.VISIBLE);
                } else {
                    tvViewMoreItems.setVisibility(View.GONE);
                }

                tvItems.setVisibility(View.VISIBLE);
                rvGrid.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }

        // An item page request leaves the collection list as it is.
        if(fullSearch || !offsetType) try{
            // Collections follow the same paging as items, but with their own offset and adapter.
            List<DiscoverCollectionData> discoverCollectionData = homeSearchData.get(4).getCollection();
            RecyclerView rv_search_collection = findViewById(R.id.rv_discover_collection);
            rv_search_collection.setLayoutManager(new GridLayoutManager(this, 2));

            if (discoverCollectionData == null || discoverCollectionData.size() == 0){
                tvCollections.setVisibility(View.GONE);
                tvViewMoreCollection.setVisibility(View.GONE);
                rv_search_collection.setVisibility(View.GONE);
            } else {
                // Offset 8 or less builds a new adapter; a larger offset passes this page to
                // addList on the adapter kept from the first page.
                if(collectionOffset<=8) {
                    discoverCollectionListAdapter = new DiscoverCollectionListAdapter(HomeSearchActivity.this, new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position, String s) {

                        }
                    }, discoverCollectionData);
                    rv_search_collection.setAdapter(discoverCollectionListAdapter);
                } else {
                    discoverCollectionListAdapter.addList(discoverCollectionData);
                }
                // Same multiple-of-four rule as items; for example, 4 collections keep view more
                // visible and 3 hide it.
                if(discoverCollectionData.size()%4 == 0){
                    tvViewMoreCollection.setVisibility(View.VISIBLE);
                } else {
                    tvViewMoreCollection.setVisibility(View.GONE);
                }

                tvCollections.setVisibility(View.VISIBLE);
                rv_search_collection.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }

        try{
            List<HomeSearchTag> tags = homeSearchData.get(3).getTags();
            RecyclerView recyclerView = findViewById(R.id.rv_search_tag);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            // The divider is added before the empty check, so it is in place once tags arrive.
            if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            if(tags == null || tags.size() == 0){
                tvTags.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {
                // Sorts labels in place, case-sensitively, so the click position and the adapter
                // refer to the same order.
                Collections.sort(tags, new Comparator<HomeSearchTag>() {
                            @Override
                        public int compare(HomeSearchTag o1, HomeSearchTag o2) {
                                return o1.getLabel().compareTo(o2.getLabel());
                            }
                        });
                TagListAdapter tagListAdapter = new TagListAdapter(null, HomeSearchActivity.this, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, String itemId) {

                        Intent intent = new Intent(HomeSearchActivity.this, TagItemsActivity.class);
                        intent.putExtra("tag_id", itemId);
                        // The click reads the list this reply captured, which is the same sorted
                        // list the adapter shows.
                        intent.putExtra("tag", tags.get(position).getLabel());

                        startActivity(intent);
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                }, tags);

                recyclerView.setAdapter(tagListAdapter);
                tvTags.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }


    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {

    }

    /**
     * Recent-suggestions helper whose history cap comes from the constructor; as an inner class,
     * each instance holds this activity.
     */
    public class SearchRecentSuggestionsLimited extends SearchRecentSuggestions {

        private int limit;

        public SearchRecentSuggestionsLimited(Context context,
                                              String authority, int mode, int limit) {
            super(context, authority, mode);
            this.limit = limit;
        }

        @Override
        protected void truncateHistory(ContentResolver cr, int maxEntries) {
            // Ignores maxEntries and trims to limit, so with the 3 passed in handleIntent only the
            // three newest queries stay.
            super.truncateHistory(cr, limit);
        }
    }
}
