/*
 * Lets the user pick folio items across three tabs (favorites, all items, folio tray) and carries
 * the picks back to UpdateFolioActivity. Picks arrive as DesignerFolioItem events on the default
 * EventBus while the activity is registered, between onCreate and onDestroy. onEvent adds or
 * removes them in the static selecetedIds list, and setBottomText then refreshes the count label
 * and rebroadcasts the count. Leaving through the back icon, the back key or the bottom label
 * posts a DesignerFoliData holding that same list, then brings UpdateFolioActivity to the front.
 */
package com.quadatec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.adapters.AddItemPagerAdapter;
import com.quadatec.models.folios.DesignerFoliData;
import com.quadatec.models.folios.DesignerFolioItem;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AddItemsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    private ImageView listSwitch;
    public static boolean itemList = false, folioList = false;
    private Toolbar mToolbar;
    private TextView mTitleText, mBottomText;
    private ImageView mBurgerIcon, mSearchIcon;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Static, so it is shared by every instance. onCreate replaces it with the "selected_item"
     * extra, or with an empty list when that extra is absent.
     */
    public static ArrayList<DesignerFolioItem> selecetedIds = new ArrayList<>();
    public static int tabIndex = 0;
    private SearchView mSearchView;
    private MenuItem searchMenuItem;
    private String mSelectedItem;
    /**
     * Static position of the last selected tab, written by onTabSelected: 0 favorites, 1 all
     * items, 2 folio tray. It is not reset in onCreate, so it keeps its last value across
     * instances.
     */
    public static int page = 0;

    /**
     * Returns the shared static list itself, not a copy, so callers see and change the same
     * selection that onEvent edits.
     */
    public static ArrayList<DesignerFolioItem> getList(){

        return selecetedIds;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         // Registering first lets events posted to the default bus reach the onEvent methods for
         // the activity's whole lifetime; onDestroy unregisters it.
         EventBus.getDefault().register(this);

        setContentView(R.layout.activity_add_item);

        mToolbar = (Toolbar) findViewById(R.id.tb_home);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        tabLayout.addTab(tabLayout.newTab().setText("FAVORITES"));
        tabLayout.addTab(tabLayout.newTab().setText("ALL ITEMS"));
        tabLayout.addTab(tabLayout.newTab().setText("FOLIO TRAY"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTitleText = (TextView) mToolbar.findViewById(R.id.title_text);
        mBottomText = (TextView) findViewById(R.id.tab);
        mBurgerIcon =  (ImageView) mToolbar.findViewById(R.id.iv_burger_icon);
        mBurgerIcon.setImageResource(R.drawable.back_black);
        listSwitch =  (ImageView) mToolbar.findViewById(R.id.rv_grid);
        mSearchIcon =  (ImageView) mToolbar.findViewById(R.id.search_icon);

        mSearchIcon.setOnClickListener(this);
        mBottomText.setOnClickListener(this);
        mBurgerIcon.setOnClickListener(this);

        mTitleText.setText("ADD ITEMS");


        viewPager = findViewById(R.id.pager);

        tabLayout.setupWithViewPager(viewPager);

        // The adapter is sized with getTabCount(), which is 3 here because of the three addTab
        // calls above.
        final AddItemPagerAdapter adapter = new AddItemPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);




        // Each tab gets its own inflated custom_tab_top_bar, and only that layout's TextView
        // becomes the tab's custom view, labelled from string resources. getTabAt(0), (1) and (2)
        // expect three tabs to exist at this point.
        LinearLayout viewb = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_top_bar,
                null);
        TextView tabOne = (TextView) viewb.findViewById(R.id.tab);
        tabOne.setText(getResources().getString(R.string.favorites));
        tabLayout.getTabAt(0).setCustomView(tabOne);

        LinearLayout viewc = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_top_bar,
                null);
        TextView tabTwo = (TextView) viewc.findViewById(R.id.tab);
        tabTwo.setText(getResources().getString(R.string.all_items));
        tabLayout.getTabAt(1).setCustomView(tabTwo);


        LinearLayout viewd = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_top_bar,
                null);
        TextView tabThree = (TextView) viewd.findViewById(R.id.tab);
        tabThree.setText(getResources().getString(R.string.folio_tray));
        tabLayout.getTabAt(2).setCustomView(tabThree);


        listSwitch.setVisibility(View.GONE);
        tabLayout.addOnTabSelectedListener(this);


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // The unchecked cast expects the extra to be stored as an ArrayList of DesignerFolioItem;
        // any other Serializable type fails here with ClassCastException.
        selecetedIds = (ArrayList<DesignerFolioItem>)getIntent().getSerializableExtra("selected_item");
        if (selecetedIds == null) {
            selecetedIds = new ArrayList<>();
        }

        setBottomText();

    }

    @Override
    protected void onDestroy() {

        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initManagers() {

    }
    /**
     * Called by EventBus for each posted DesignerFolioItem. A getAddRemove value of exactly
     * "remove" (case-sensitive) drops every entry whose getItemId equals the item's. Any other
     * value appends the item with no duplicate check. getAddRemove must not return null.
     */
    public void onEvent(DesignerFolioItem item) {

        if(item.getAddRemove().equals("remove")){

            for(int i=0;i<selecetedIds.size();i++){

                if(selecetedIds.get(i).getItemId().equals(item.getItemId())){

                    selecetedIds.remove(i);
                    // Steps back because remove shifts later entries left. For example, with ids
                    // [A,B,A] and A removed: i=0 matches and the list becomes [B,A]; i returns to
                    // 0 and B is kept; i=1 matches, leaving [B].
                    i--;

                }


            }


        }else {

            selecetedIds.add(item);

        }

        setBottomText();

    }

    public void onEvent(String str) {

        if(str.equalsIgnoreCase("finish"))

            finish();

    }



    /**
     * Posts the count as an Integer on the default bus for other subscribers. This class has no
     * Integer handler, so it does not receive its own post. A null or empty list shows and posts
     * 0.
     */
    private void setBottomText(){

        if(selecetedIds!=null && selecetedIds.size()>0){

            int count = selecetedIds.size();

            mBottomText.setText("LOOKBOOK Edit Mode: "+count+" items added");
            EventBus.getDefault().post(count);

        }else {

            mBottomText.setText("LOOKBOOK Edit Mode: 0 items added");
            EventBus.getDefault().post(0);

        }

    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        page = tab.getPosition();

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
    /**
     * Expands the search action at once. Each text change shows the query as a long Toast, and
     * submit does nothing; both return false, so the SearchView keeps its default handling.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_view, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchMenuItem =  menu.findItem(R.id.action_search);
        mSearchView = (SearchView) searchMenuItem.getActionView();
        searchMenuItem.expandActionView();
        mSearchView.setQueryHint("Search by ");
        mSearchView.setOnQueryTextListener(listener);

        return true;
    }

    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {

            return false;
        }
        @Override
        public boolean onQueryTextChange(String newText) {
            Toast.makeText(getApplicationContext(), newText, Toast.LENGTH_LONG).show();
            return false;

        }


    };


    /**
     * Routes the three views wired in onCreate: the back icon goes to goBack, the search icon
     * opens SearchActivity with a slide transition, and the bottom label (R.id.tab) goes to
     * bottomUpdateBack.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_burger_icon:


                goBack();

                break;

            case R.id.search_icon:

                startActivity(new Intent(this, SearchActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

                break;

            case R.id.tab:

                bottomUpdateBack();

                break;


        }




    }

    @Override
    public void onBackPressed(){

        goBack();

    }


    /**
     * Posts the selection before starting UpdateFolioActivity, so any registered receiver gets the
     * list first. REORDER_TO_FRONT brings an existing instance forward instead of creating a new
     * one, and finish removes this screen.
     */
    private void goBack(){

        DesignerFoliData foliData = new DesignerFoliData();

        foliData.setItems(selecetedIds);
        EventBus.getDefault().post(foliData);

        Intent i = new Intent(this,UpdateFolioActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        startActivity(i);

        finish();

    }


    /**
     * Like goBack, but it marks the payload with check_call 1, adds a "MY FOLIOS" extra of 3 and
     * slides up. It does not finish, so this activity stays in the back stack.
     */
    private void bottomUpdateBack(){

        DesignerFoliData foliData = new DesignerFoliData();
        foliData.setCheck_call(1);
        foliData.setItems(selecetedIds);
        EventBus.getDefault().post(foliData);

        Intent i = new Intent(this,UpdateFolioActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle b = new Bundle();
        b.putInt("MY FOLIOS",3);
        i.putExtras(b);

        startActivity(i);

        overridePendingTransition(R.anim.slide_up,R.anim.stay);

    }

}
