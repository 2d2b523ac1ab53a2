/*
 * Shows one folio: a collapsing header with a swipeable pager of its item images, a two-column
 * grid of its items, and either a favorite heart or an edit/delete menu. onCreate reads the folio
 * passed as the serializable "selected_item" extra, requests its items from the server, then fills
 * the header from the data it already has. When the item response arrives, onWebServiceComplete
 * replaces the folio's items and builds the grid. featuredSwipeData is the shared state that every
 * handler reads and that the favorite toggles and server responses write, and a successful delete
 * sends the user to MyFolioActivity and closes this page.
 */
package com.quadatec.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.adapters.FolioDetailImagePagerAdapter;
import com.quadatec.adapters.FolioItemsGridAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.models.folios.FolioData;
import com.quadatec.models.my_folio.MyFolioItemBean;
import com.quadatec.utils.AppPreference;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.viewpagerindicator.UnderlinePageIndicator;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnItemClickListener for grid taps and OnWebServiceCompleteListener for the item-list
 * and delete requests.
 */
public class FolioItemDetailPage extends BottomBaseActivityWithNavigationDrawer implements OnWebServiceCompleteListener, OnItemClickListener {

    private RecyclerView mRecyclerView;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    private ImageView imgBackground, imgLeft, imgBack, imgHeart,imgHearTb;
    private TextView tvTitle, tvTitle2, tvImageCount;
    private List<FolioData> item;
    private RelativeLayout layoutCollapse, layoutNotCollapse;
    private AppBarLayout appBarLayout;
    boolean isCollapse = false;
    private ViewPager viewPager;
    private UnderlinePageIndicator indicator;
    /**
     * Folio received from the launching screen; it must be non-null before hitFolioAPI and setUpUi
     * run, since both read it directly.
     */
    private FolioData featuredSwipeData = null;


    /**
     * Both base-class hooks are left empty, and all setup runs from onCreate through initView and
     * setUpUi.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initManagers() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_folio_item_detail_page);

        setNavigationItemIndex(AppPreference.newInstance(this).getIndex());

        initView();

        setUpUi();

    }

    void initView() {
        // Read before the request is sent, because the request body needs its folio id.
        featuredSwipeData= (FolioData) getIntent().getSerializableExtra("selected_item");
        hitFolioAPI();
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_grid);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        imgBackground = (ImageView) findViewById(R.id.img_background);
        tvTitle = (TextView) findViewById(R.id.tv_folio_title);
        tvTitle2 = (TextView) findViewById(R.id.tv_toolbar_title);
        tvImageCount = (TextView) findViewById(R.id.image_count);
        layoutCollapse = findViewById(R.id.layoutCollapse);
        imgLeft = findViewById(R.id.imgLeft);
        imgBack = findViewById(R.id.ic_toolbar_back);
        imgHeart = findViewById(R.id.imgHeart);
        imgHearTb = findViewById(R.id.tv_toolbar_fav);

        layoutNotCollapse = findViewById(R.id.layoutNotCollapse);
        appBarLayout = findViewById(R.id.app_bar_layout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        indicator = (UnderlinePageIndicator) findViewById(R.id.indicator);


        // Switches between the two header layouts according to how far the app bar has scrolled.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Cached on the first callback from getTotalScrollRange and reused afterwards.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Kept transparent on every offset change, whether collapsed or not.
                toolbar.setBackgroundColor(ContextCompat.getColor(FolioItemDetailPage.this, R.color.transparent));
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset is 0 when fully expanded and minus the total range when fully
                // collapsed, so a sum of 0 means collapsed. Example: range 400 and offset -400
                // show layoutNotCollapse, while offset -399 still shows layoutCollapse.
                if (scrollRange + verticalOffset == 0) {
                    toolbar.setBackgroundColor(ContextCompat.getColor(FolioItemDetailPage.this, R.color.transparent));
                    Log.e("collapsed ", "....");
                    layoutCollapse.setVisibility(View.GONE);
                    layoutNotCollapse.setVisibility(View.VISIBLE);

                } else {
                    isCollapse = false;
                    Log.e("not collapsed ", "....");
                    layoutCollapse.setVisibility(View.VISIBLE);
                    layoutNotCollapse.setVisibility(View.GONE);
                }
            }
        });

        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This back button posts an empty event before closing so subscribers can refresh,
                // whereas imgBack below closes without posting.
                EventBus.getDefault().post("");

                FolioItemDetailPage.this.finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);


            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FolioItemDetailPage.this.finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }




    @Override
    public void onBackPressed() {
        // Sets the slide-out animation, then lets the default handling close the page.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onBackPressed();
    }


    private void setUpUi() {


        tvTitle.setText(featuredSwipeData.getFolioTitle());
        tvTitle2.setText(featuredSwipeData.getFolioTitle());
        // The label starts at the first image, e.g. "1/5" for a folio of five items, and
        // onPageSelected keeps it current.
        tvImageCount.setText("1" + "/" + featuredSwipeData.getTotalItems());

        List<String> images = new ArrayList<>();
        // Takes the first image of each of the first getTotalItems items, so the item list must
        // hold at least that many entries, each a FeaturedSwipeData with at least one image.
        for (int j = 0; j < featuredSwipeData.getTotalItems().intValue(); j++) {
            images.add((String) ((FeaturedSwipeData) featuredSwipeData.getItems().get(j)).getItemImage().get(0));
        }


        final FolioDetailImagePagerAdapter myCustomPagerAdapter = new FolioDetailImagePagerAdapter(FolioItemDetailPage.this, images);

        viewPager.setAdapter(myCustomPagerAdapter);

        indicator.setViewPager(viewPager);

        indicator.setFades(true);
        indicator.setSelectedColor(ContextCompat.getColor(this, R.color.black));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, so the second page of five shows "2/5".
                tvImageCount.setText((position+1) + "/" + myCustomPagerAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A non-null favorite flag shows the heart toggle; a null one shows the edit icon, which
        // opens the edit/delete sheet instead.
        if (featuredSwipeData.getIsFavorite() != null) {
            if (featuredSwipeData.getIsFavorite() == 1) {
                imgHeart.setBackgroundResource(R.drawable.heart_black_filled);
                imgHearTb.setBackgroundResource(R.drawable.heart_black_filled);
            } else {
                imgHeart.setBackgroundResource(R.drawable.heart_black_stroke);
                imgHearTb.setBackgroundResource(R.drawable.heart_black_stroke);
            }
            imgHeart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The flag and both icons change before the request is sent. If the request
                    // fails, they are set back to the previous state.
                    if(featuredSwipeData.getIsFavorite()==1) {
                        featuredSwipeData.setIsFavorite(0);
                        imgHeart.setBackgroundResource(R.drawable.heart_black_stroke);
                        imgHearTb.setBackgroundResource(R.drawable.heart_black_stroke);
                    } else {
                        featuredSwipeData.setIsFavorite(1);
                        imgHeart.setBackgroundResource(R.drawable.heart_black_filled);
                        imgHearTb.setBackgroundResource(R.drawable.heart_black_filled);
                    }

                    addRemoveFavoriteFolio(featuredSwipeData);


                }
            });


            imgHearTb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same toggle as imgHeart's handler, so both icons and the flag stay in step
                    // whichever one is tapped.
                    if(featuredSwipeData.getIsFavorite()==1) {
                        featuredSwipeData.setIsFavorite(0);
                        imgHeart.setBackgroundResource(R.drawable.heart_black_stroke);
                        imgHearTb.setBackgroundResource(R.drawable.heart_black_stroke);
                    } else {
                        featuredSwipeData.setIsFavorite(1);
                        imgHearTb.setBackgroundResource(R.drawable.heart_black_filled);
                        imgHeart.setBackgroundResource(R.drawable.heart_black_filled);
                    }

                    addRemoveFavoriteFolio(featuredSwipeData);
                }
            });

        } else {
            imgHeart.setImageResource(R.drawable.edit_black);
            imgHearTb.setImageResource(R.drawable.edit_black);
            imgHeart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changePicFunction();



                }
            });
            imgHearTb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changePicFunction();

                }
            });
        }

    }


    /**
     * Opens a bottom sheet with delete, edit and cancel; every choice dismisses the sheet, and
     * delete and edit start their action first.
     */
    private void changePicFunction() {
        final View view = getLayoutInflater().inflate(R.layout.edit_folio, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);

        final TextView deleteView = (TextView) view.findViewById(R.id.delete_profile);
        final TextView editView = (TextView) view.findViewById(R.id.edit_profile);
        final TextView cancelView = (TextView) view.findViewById(R.id.btn_cancel);

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the delete request; the result arrives in onWebServiceComplete, which
                // navigates away.
                deleteFolioAPI();
                dialog.dismiss();
            }
        });

        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editFolio();
                dialog.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void editFolio() {

        Intent intent = new Intent(this, UpdateFolioActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", featuredSwipeData);
        // Passes the folio under the same "selected_item" key this page reads, plus an int 1 under
        // "MY FOLIOS".
        bundle.putInt("MY FOLIOS",1);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);

    }

    /**
     * Sends the new favorite state for this folio; the UI already shows it, so success needs no
     * action.
     */
    private void addRemoveFavoriteFolio(FolioData item) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        map.put("folio_id", item.getFolioId());
        // Captured now because it is the value the click handler just set; the failure callback
        // inverts it to restore the state from before the tap.
        final int requested = item.getIsFavorite();

        RetrofitConnection connection = new RetrofitConnection();
        connection.callWebService(this, WebserviceType.ADD_REMOVE_FAVORITE_FOLIO, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean item, WebserviceType result) {
            }

            @Override
            public void onWebServiceFailure(BaseBean item, WebserviceType result) {
                // Example: a tap that set the flag to 1 fails, so previous is 0 and both hearts go
                // back to the stroke icon.
                int previous = requested == 1 ? 0 : 1;
                featuredSwipeData.setIsFavorite(previous);
                int icon = previous == 1 ? R.drawable.heart_black_filled : R.drawable.heart_black_stroke;
                imgHeart.setBackgroundResource(icon);
                imgHearTb.setBackgroundResource(icon);
            }
        }, map, false);
    }

    private void hitFolioAPI() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        map.put("folio_id", featuredSwipeData.getFolioId());

        RetrofitConnection connection = new RetrofitConnection();
        // This activity is the listener, so the item list arrives in onWebServiceComplete.
        connection.callWebService(this, WebserviceType.USER_FOLIOS_ITEMS, this, map, true);
    }

    private void deleteFolioAPI() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        map.put("folio_id", featuredSwipeData.getFolioId());

        RetrofitConnection connection = new RetrofitConnection();
        connection.callWebService(this, WebserviceType.DELETE_FOLIO, this, map, true);
    }

    @Override
    public void onWebServiceComplete(BaseBean responseStatus, WebserviceType result) {
        // Only hitFolioAPI and deleteFolioAPI pass this activity as listener, so any result other
        // than DELETE_FOLIO is the item-list response and is cast to MyFolioItemBean.
        if (result == WebserviceType.DELETE_FOLIO) {
            // Opens the folio list with "MY FOLIOS" as its "selected_item" extra and finishes, so
            // going back does not return to the deleted folio.
            Intent intent = new Intent(this, MyFolioActivity.class);
            intent.putExtra("selected_item","MY FOLIOS");
            startActivity(intent);
            finish();
        } else {
            MyFolioItemBean responseStatus1 = (MyFolioItemBean) responseStatus;
            // Replaces the items that came with the intent, which the header pager was built from,
            // with the server's list.
            featuredSwipeData.setItems(responseStatus1.getData());
            setUpGrid();
        }
    }

    /**
     * Failures of the load or delete request leave the page as it is.
     */
    @Override
    public void onWebServiceFailure(BaseBean responseStatus, WebserviceType result) {

    }

    public void setUpGrid() {


        // The adapter gets this activity as its click listener and the same list that onItemClick
        // indexes into.
        FolioItemsGridAdapter adapter = new FolioItemsGridAdapter(this, this, featuredSwipeData.getItems());
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onItemClick(View v, int pos, String name) {
        Intent intent = new Intent(this, DiscoverItemDetailPage.class);
        Bundle bundle = new Bundle();
        // pos indexes the list given to the grid adapter, and the item is passed on as
        // "selected_item", the key this page itself reads.
        bundle.putSerializable("selected_item", (Serializable) featuredSwipeData.getItems().get(pos));
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);

    }


}
