/*
 * Shows the top-level shop category list. onCreate wires the toolbar, the banner and a header row,
 * then getShopCat requests SHOP_CATEGORIES. When the response arrives it shows or hides the banner
 * and passes the category list to setupList. setupList keeps only categories that are featured or
 * have children. Its click handler routes each tapped entry: featured ones open DesignerActivity,
 * ones with children open ShopCatChildActivity, and the rest open
 * CategoryMenWomenSwipeLeftRightActivity. The static cat_id is shared state and is cleared or set
 * just before each DesignerActivity launch from here.
 */
package com.quadatec.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.ShopCatListAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.CatItem;
import com.quadatec.models.NewCatResponse;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.MyUtility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopCatActivity extends BottomBaseActivityWithNavigationDrawer implements  View.OnClickListener {
    private SearchView mSearchView;

    private MenuItem searchMenuItem;
    /**
     * Static, so the value belongs to the class rather than this instance and other classes can
     * read it; onResume sets it true every time this screen resumes.
     */
    public static boolean showSearch;
    public static int page;
    /**
     * Shared through the class rather than through the intent. It is emptied before the header row
     * opens DesignerActivity, and it is set to the adapter's id before a featured category opens
     * it.
     */
    public static String cat_id="";
    private ImageView mBurgerIcon;
    private TextView mTitleText;
    private ImageView mSearchIcon,mBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_shop_cat);
        Toolbar toolbar = findViewById(R.id.tb_home);
        // The drawer selection comes from the index stored in AppPreference rather than a value
        // fixed for this screen.
        setNavigationItemIndex(AppPreference.newInstance(this).getIndex());

        mBanner= (ImageView) findViewById(R.id.shop_banner);

        RelativeLayout parent_view=(RelativeLayout)findViewById(R.id.parent_view);
        // Clears cat_id first so that no id left over from an earlier featured-category tap
        // remains in the shared field when DesignerActivity opens in "Shop by Brand" mode.
        parent_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopCatActivity.cat_id="";
                Intent intent=new Intent(ShopCatActivity.this,DesignerActivity.class);
                intent.putExtra("selected_item","DISCOVER");
                intent.putExtra("type","Shop by Brand");
                startActivity(intent);
            }
        });

        mTitleText = toolbar.findViewById(R.id.title_text);
        mBurgerIcon = toolbar.findViewById(R.id.iv_burger_icon);
        mSearchIcon = toolbar.findViewById(R.id.search_icon);
        mBurgerIcon.setOnClickListener(this);
        mSearchIcon.setOnClickListener(this);
        mTitleText.setText("Shop");
        // Starts the request whose callback fills the screen later. mBanner is looked up above
        // because the callback uses it directly, while setupList looks up the RecyclerView itself.
        getShopCat();

        ImageView favorite=(ImageView) findViewById(R.id.iv_designer_image);
        // The empty url makes the image loader use the showImageForEmptyUri drawable, so this view
        // shows the atoz placeholder. The null argument means no progress bar is toggled.
        getIconImageWithProgress(favorite,"",null);
    }

    /**
     * Loads url into the given view through the shared ImageLoader, caching in memory and on disc,
     * with the atoz drawable shown for an empty URI or a failed load. progressBar is optional:
     * when given, it becomes visible on start and is hidden on failure, on completion and on
     * cancel.
     */
    public static void getIconImageWithProgress(ImageView profile_pic, String url, final ProgressBar progressBar){

        ImageLoader.getInstance().displayImage(url,profile_pic
                ,new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.atoz).showImageOnFail(R.drawable.atoz)
                        .considerExifParams(true).cacheInMemory()
                        .cacheOnDisc()
                        .considerExifParams(true)
                        .build(),
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        if(progressBar!=null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        if(progressBar!=null)
                            progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if(progressBar!=null)
                            progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        if(progressBar!=null)
                            progressBar.setVisibility(View.GONE);
                    }
                }
        );
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_view, menu);

        menu.findItem(R.id.action_search).getActionView();

        searchMenuItem=menu.findItem(R.id.action_search);
        mSearchView= (SearchView) searchMenuItem.getActionView();
        // Expands the search action as soon as the menu is built, so the query field is open
        // without a tap.
        searchMenuItem.expandActionView();
        mSearchView.setQueryHint("Search by ");

        // The listener field is initialised when the activity object is constructed, before any
        // menu callback, so it is already non-null here.
        mSearchView.setOnQueryTextListener(listener);
        return true;
    }
    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false lets the SearchView carry out its default submit handling.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Each change of the query text, including every keystroke, shows the current text as
            // a long toast; returning false leaves further handling to the SearchView.
            Toast.makeText(getApplicationContext(), newText, Toast.LENGTH_LONG).show();
            return false;
        }
    };

    @Override
    public void onClick(View view) {
        // Only the burger icon and the search icon register this activity as their click listener,
        // so any other id falls through without effect.
        switch (view.getId()) {
            case R.id.iv_burger_icon:
                openCloseNavigationDrawer();
                break;
            case R.id.search_icon:
                startActivity(new Intent(this,HomeSearchActivity.class));
                // Called right after startActivity so that the slide animation applies to this
                // transition.
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

        }
    }

    @Override
    protected void onResume() {
        // Assigned before super.onResume, so the flag is already true while the base class's
        // resume code runs.
        showSearch=true;
        super.onResume();
    }

    private void getShopCat()
    {
        HashMap<String, Object> params = new HashMap<>();
        // The offset is sent as an empty string, and it is the only parameter this screen adds.
        params.put("offset", "");
        new RetrofitConnection().callWebService(this, WebserviceType.SHOP_CATEGORIES, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean response, WebserviceType webServiceType) {
                NewCatResponse cat=(NewCatResponse)response;
                // The banner is shown only when the response carries an image; a null response or
                // a missing image hides it. If the request fails, the banner keeps its layout
                // state because the failure callback does nothing.
                if(cat!=null && cat.getImage()!=null) {
                    mBanner.setVisibility(View.VISIBLE);
                    MyUtility.getIconImageWithProgress(mBanner, cat.getImage(), null);
                }else
                {
                    mBanner.setVisibility(View.GONE);
                }
                // A null response leaves the list unbuilt. A response with a null category list
                // reaches setupList, whose try block catches the resulting exception and prints
                // it.
                if(cat!=null) {
                    setupList(cat.getCat());
                }
            }

            @Override
            public void onWebServiceFailure(BaseBean response, WebserviceType webServiceType) {

            }
        }, params, false);
    }

    /**
     * Builds the list in three steps: filter items into temp, set a vertical LinearLayoutManager
     * with a divider, then attach a ShopCatListAdapter over temp. The click handler indexes temp,
     * not items, by adapter position. Example: items [A featured, B with no children, C with 2
     * children] becomes temp [A, C], and position 1 means C. Any exception is printed and leaves
     * the list without an adapter.
     */
    private void setupList(List<CatItem> items)
    {
        try
        {
            final List<CatItem> temp=new ArrayList<>();
            for(int i=0;i<items.size();i++) {

                // A null child list and an empty child list both count as having no children.
                if((items.get(i).getChild()!=null && items.get(i).getChild().size()!=0) || items.get(i).isDesigner_featured())//featured category or category with children
                {
                    temp.add(items.get(i));
                }
            }

            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_shop);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                    DividerItemDecoration.VERTICAL);
            // onCreate makes one getShopCat call and so reaches this once; each further call would
            // stack another divider.
            recyclerView.addItemDecoration(dividerItemDecoration);
            // The filtered temp list passed last must be the same list the click handler indexes;
            // the first constructor argument is null.
            ShopCatListAdapter shopListAdapter = new ShopCatListAdapter(null, this,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, String cat_id) {
                            // The featured check runs first, so a featured category that also has
                            // children opens DesignerActivity rather than its children. The
                            // adapter's cat_id is stored in the static field before the launch.
                            if(temp.get(position).isDesigner_featured()) {  //isfeatured
                                ShopCatActivity.cat_id=cat_id;
                                Intent intent=new Intent(ShopCatActivity.this,DesignerActivity.class);
                                intent.putExtra("selected_item","DISCOVER");
                                intent.putExtra("type",temp.get(position).getCategoryName());
                                startActivity(intent);
                                return;
                            }else  if((temp.get(position).getChild())!=null && temp.get(position).getChild().size() != 0)  //if child is present then open child
                            {
                                Intent intent = new Intent(ShopCatActivity.this, ShopCatChildActivity.class);
                                intent.putExtra("category_name", temp.get(position).getCategoryName());
                                // The child list must be an ArrayList of Parcelable elements for
                                // putParcelableArrayListExtra. ShopCatChildActivity reads it back
                                // under the same "DATA" key, along with "category_name".
                                intent.putParcelableArrayListExtra("DATA", (ArrayList<? extends Parcelable>) temp.get(position).getChild());
                                startActivity(intent);
                            }else
                            {
                                Intent intent = new Intent(ShopCatActivity.this, CategoryMenWomenSwipeLeftRightActivity.class);
                                intent.putExtra("category_id", cat_id);
                                intent.putExtra("category_name", temp.get(position).getCategoryName());
                                intent.putExtra("bottom_index", 0);
                                startActivity(intent);
                            }
                        }
                    }, temp);
            recyclerView.setAdapter(shopListAdapter);
        }catch (Exception e)
        {e.printStackTrace();}
    }
}
