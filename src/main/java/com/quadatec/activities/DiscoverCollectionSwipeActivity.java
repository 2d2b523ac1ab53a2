/*
 * Shows one collection's items, fetched page by page from a web service, either as a swipeable
 * card deck or as a two-column grid, and the toolbar tool icon switches between them. Requests go
 * out through callDiscoverCollectionsByItem, and onWebServiceComplete takes each response: it
 * keeps one growing list of items, refreshes the grid, builds the category spinner once, and after
 * a short delay rebuilds or extends the deck. Swiping an unreviewed card sends a vote as a
 * separate request and marks the item reviewed; a reviewed card shows its fash and pass
 * percentages instead. The shared state is offset, cat and byCollection: each response returns the
 * offset for the next request, and picking a category resets offset to 0 and adds collection and
 * category to later requests. A new page is requested when the grid is scrolled to its end or when
 * the deck is down to its last card.
 */
package com.quadatec.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.CollectionGridAdapter;
import com.quadatec.adapters.SwipeLeftRightUpAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.AddVoteResponse;
import com.quadatec.models.BaseBean;
import com.quadatec.models.designer_collection.Category;
import com.quadatec.models.designer_collection.DiscoverCollectionByCatBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.CustomSnackbar;
import com.quadatec.utils.MyUtility;
import com.bumptech.glide.Glide;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.SwipeDirection;
import com.yuyakaido.android.cardstackview.internal.CardContainerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity listens for its own item-list requests and handles grid item clicks, so both paths
 * end in methods of this class.
 */
public class DiscoverCollectionSwipeActivity extends BottomBaseActivityWithNavigationDrawer implements OnWebServiceCompleteListener, OnItemClickListener {

    private Toolbar mToolbar = null;
    private TextView mTvSubTitle;
    private TextView mTvTitle;
    private TextView mInfo;

    private TextView mFashPercentage;
    private TextView mPassPercentage;
    private ImageView arrowLeft;
    private ImageView arrowRight;
    private ImageView mFlame;
    private ImageView mX;
    private TextView likevot;
    private TextView likevote;
    private LinearLayout mButtomview;

    private CardStackView cardStackView;
    private SwipeLeftRightUpAdapter adapter;

    private DiscoverCollectionByCatBean discoverCollectionByCatBean;
    private List<FeaturedSwipeData> featuredSwipeData;
    private List<FeaturedSwipeData> featuredSwipeDataList;
    private GridLayoutManager mLayoutManager;

    private RecyclerView mFeaturedList;
    private CollectionGridAdapter collectionGridAdapter;

    private LinearLayout swipeView;

    private Spinner spnCat;
    /**
     * Spinner labels. Index 0 is the all-items entry and each later entry is the category at index
     * minus one, which onItemSelected relies on.
     */
    private ArrayList<String> defaultCat = new ArrayList<>();
    private ImageView imBack;
    private ImageView imTool;
    private String mCollectionId ;
    /**
     * Both are set on every swipe from the stack's top index; swipedIndex, one less than top, is
     * the card that was just swiped.
     */
    private int top;
    private int swipedIndex;
    private boolean checkValue = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_discover_collection_swipe);
        setNavigationItemIndex(AppPreference.newInstance(DiscoverCollectionSwipeActivity.this).getIndex());
        // setup must run before initViews. initViews sends the first request and wires the info
        // button, and both the response handler and that button use cardStackView, which setup
        // assigns.
        setup();
        initViews();

    }

    @Override
    protected void initManagers() {

    }

    @Override
    protected void initViews() {
        final ImageView pulsator = findViewById(R.id.iv_right_tool_animation);
        Glide.with(this)
                .load(R.drawable.circle_anim)
                .into(pulsator);
        // The pulsing hint stays visible until it is tapped once; the tap stores a flag in
        // preferences so it stays hidden on later launches.
        if (!getAppPref().getGifCheck()) {
            pulsator.setVisibility(View.VISIBLE);
        } else {
            pulsator.setVisibility(View.INVISIBLE);
        }
        pulsator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAppPref().setGifCheck();
                pulsator.setVisibility(View.INVISIBLE);
            }
        });
        final Button btOverlay = findViewById(R.id.overlay_swipe);
        // The overlay button follows the same one-time pattern, except that a tap removes it with
        // GONE rather than INVISIBLE.
        if (!getAppPref().getOverlayCheck()) {
            btOverlay.setVisibility(View.VISIBLE);
        } else {
            btOverlay.setVisibility(View.INVISIBLE);
        }

        btOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btOverlay.setVisibility(View.GONE);
                getAppPref().setOverlayCheck();
            }
        });
        mFeaturedList = findViewById(R.id.rv_featured);
        mLayoutManager = new GridLayoutManager(this, 2);
        mFeaturedList.setLayoutManager(mLayoutManager);
        // disables nested scrolling so the parent scroll view handles it
        mFeaturedList.setNestedScrollingEnabled(false);
        arrowLeft = findViewById(R.id.arrow_left);
        arrowRight = findViewById(R.id.arrow_right);
        mFashPercentage = findViewById(R.id.tv_fash_percentage);
        mPassPercentage = findViewById(R.id.tv_pass_percentage);
        mInfo = findViewById(R.id.info);
        mToolbar = (Toolbar) findViewById(R.id.tb_discover);
        spnCat = (Spinner) findViewById(R.id.spn_cat);
        likevot = (TextView) findViewById(R.id.textView);
        likevote = (TextView) findViewById(R.id.textView2);
        swipeView = (LinearLayout) findViewById(R.id.top);
        mButtomview = (LinearLayout) findViewById(R.id.buttom);
        mTvSubTitle = (TextView) mToolbar.findViewById(R.id.tv_sub_title_toolbar);
        mTvTitle = (TextView) mToolbar.findViewById(R.id.tv_title_toolbar);
        imBack = (ImageView) mToolbar.findViewById(R.id.iv_back_icon);
        imTool = (ImageView) findViewById(R.id.iv_right_tool);
        mFlame = (ImageView) findViewById(R.id.flame);
        mX = (ImageView) findViewById(R.id.x);
        // The flame and X icons are tinted black here; showSnakBar tints its own copies white.
        Drawable wrappedDrawable = DrawableCompat.wrap(mFlame.getDrawable());
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this, R.color.black));
        Drawable wrappedDrawable1 = DrawableCompat.wrap(mX.getDrawable());
        DrawableCompat.setTint(wrappedDrawable1, ContextCompat.getColor(this, R.color.black));
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // This slide pair is also used by onBackPressed, so both ways out look the same.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        // getExtras() is read with no null check, so the launching intent must carry extras with
        // title and collection_id.
        mTvTitle.setText(getIntent().getExtras().getString("title"));
        mCollectionId = getIntent().getExtras().getString("collection_id");
        // The first request leaves out collection and category because byCollection starts false;
        // only a spinner choice adds them. The grid is hidden so the deck shows first.
        callDiscoverCollectionsByItem(true, false);
        mFeaturedList.setVisibility(View.GONE);
        imTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The icon becomes stack while the grid shows and grid while the deck shows.
                if (swipeView.getVisibility() == View.VISIBLE) {
                    swipeView.setVisibility(View.GONE);
                    mFeaturedList.setVisibility(View.VISIBLE);
                    imTool.setImageResource(R.drawable.stack);
                } else {
                    swipeView.setVisibility(View.VISIBLE);
                    mFeaturedList.setVisibility(View.GONE);
                    imTool.setImageResource(R.drawable.grid);
                }
            }
        });
        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callInfo(cardStackView.getTopIndex());
            }
        });

        mFeaturedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int visibleItemCount, totalItemCount, pastVisiblesItems;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The grid pages only on downward scrolls while loading is true, once the last
                // item is visible. Example: 10 items, first visible position 6 and 4 children
                // gives 6 + 4 = 10 ≥ 10, so the next page is requested. loading then stays false
                // until a callback sets it true, which stops repeat requests while the first is
                // pending.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            // byCollection keeps the next page under whatever collection and
                            // category filter is in effect.
                            callDiscoverCollectionsByItem(false, byCollection);
                        }
                    }
                }

            }
        });
    }

    /**
     * The index points into featuredSwipeDataList, which holds every page the deck shows, as the
     * grid click does.
     */
    private void callInfo(int cardStackView) {
        Intent intent = new Intent(DiscoverCollectionSwipeActivity.this, DiscoverItemDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", featuredSwipeDataList.get(cardStackView));
        bundle.putInt("bottom_index", 1);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * This gates grid paging. It is cleared when a scroll request goes out and set again by both
     * the success and the failure callback.
     */
    private boolean loading = true;

    private void setUpCatSpin() {

        // The spinner reads defaultCat directly, so the all-items entry and any category labels
        // must already be in it when this runs.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, defaultCat);

        arrayAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);

        spnCat.setAdapter(arrayAdapter);

        spnCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new filter starts over. Offset 0 makes the response replace the lists and
                // build a new grid adapter, and a null adapter makes the delayed block build a new
                // deck instead of appending.
                offset = 0;
                adapter = null;
                collectionGridAdapter = null;
                // From here on, paging requests from scrolls and swipes also send collection_id
                // and category_id.
                byCollection = true;
                if (position == 0) {
                    cat = "";
                    callDiscoverCollectionsByItem(true, true);
                } else {

                    // Position 0 is the all-items entry, so position n maps to categories index n
                    // - 1; for example, position 3 reads categories.get(2).
                    cat = ((Category) discoverCollectionByCatBean.getCategories().get(position - 1)).getId();
                    callDiscoverCollectionsByItem(true, true);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onBackPressed();
    }

    private void setup() {
        cardStackView = findViewById(R.id.activity_main_card_stack_view);
        cardStackView.setCardEventListener(new CardStackView.CardEventListener() {
            @Override
            public void onCardDragging(float percentX, float percentY) {
            }

            @Override
            public void onCardSwiped(SwipeDirection direction) {
                // After a swipe, the top index already points at the next card, so top-1 is the
                // card just swiped; it gets its vote. A negative value or a top past the end
                // reloads the stack.
                top = cardStackView.getTopIndex();
                swipedIndex = cardStackView.getTopIndex() - 1;
                if (swipedIndex >= 0) {

                    // This bounds check uses the deck's current count. The reload and next-page
                    // checks below run even when it fails.
                    if (swipedIndex < adapter.getCount()) {
                        FeaturedSwipeData status = adapter.getItem(swipedIndex);
                        // Only an item whose isReviewed is "0" gets a vote: a right swipe sends
                        // status "2" and a left swipe "1", and any other direction sends nothing.
                        // An item already reviewed just shows its percentages.
                        if (status.getIsReviewed().equals("0")) {
                            if (direction.toString().equalsIgnoreCase("Right")) {
                                callApiSwipeDirection("2", status, swipedIndex);
                            } else if (direction.toString().equalsIgnoreCase("Left")) {
                                callApiSwipeDirection("1", status, swipedIndex);
                            }
                        } else {
                            setPercentage(status);
                        }
                    }
                    if (top >= adapter.getCount()) {
                        reload();
                    }
                    // When only one card is left, the next page is requested with the same
                    // filters as the current list.
                    if (cardStackView.getTopIndex() == adapter.getCount() - 1) {
                        callDiscoverCollectionsByItem(false, byCollection);
                    }
                } else {
                    reload();
                }
            }

            @Override
            public void onCardReversed() {
                Log.d("CardStackView", "onCardReversed");
            }

            @Override
            public void onCardMovedToOrigin() {
                Log.d("CardStackView", "onCardMovedToOrigin");
            }

            @Override
            public void onCardClicked(int index) {
                // A tapped card's adapter index is used to look up featuredSwipeDataList.
                callInfo(index);
            }
        });

    }

    /**
     * Appends the whole accumulated list to the existing adapter again, so the deck gets another
     * pass through the same items, then reattaches the adapter and shows the stack. The visible
     * count is not set when the count is exactly 1. adapter must not be null, which holds once a
     * response has built the deck.
     */
    private void reload() {
        adapter.addAll(featuredSwipeDataList);
        adapter.notifyDataSetChanged();
        cardStackView.setAdapter(adapter);
        cardStackView.setVisibility(View.VISIBLE);
        if (adapter.getCount() != 1) {
            cardStackView.setVisibleCount(adapter.getCount());
        }
    }

    /**
     * The paging cursor. It is replaced at the end of each list response by the offset that
     * response returns and is sent with the next request; 0 means the next response is handled as
     * a first page.
     */
    private int offset = 0;
    /**
     * The category id sent while byCollection is true, kept as an empty string for the all-items
     * entry.
     */
    private String cat = "";
    private boolean byCollection = false;

    /**
     * offset, user_id and the designer_id extra are always sent. The collection and category are
     * sent only when useCollection is true.
     */
    private void callDiscoverCollectionsByItem(boolean showProgressbar, boolean useCollection) {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("offset", offset);
        if (useCollection) {
            hashMap.put("collection_id", mCollectionId);
            hashMap.put("category_id", cat);
        }
        // If the launching intent has no designer_id, getStringExtra returns null and null goes
        // into the map.
        hashMap.put("designer_id", getIntent().getStringExtra("designer_id"));
        hashMap.put("user_id", getAppPref().getUserID());
        // Passing this as listener routes the result to onWebServiceComplete or
        // onWebServiceFailure. showProgressbar is true for the first load and for filter changes,
        // and false for paging from scrolls and swipes.
        new RetrofitConnection().callWebService(this, WebserviceType.GET_ITEM_BY_COLLECTION, this, hashMap, showProgressbar);

    }

    /**
     * Swipes the top card upward with a custom animation, played together: a 10 degree rotation
     * over 200 ms, and, after a 100 ms delay, a 500 ms move of 2000 px right and 500 px down. Any
     * exception thrown by swipe is printed and ignored.
     */
    public void swipeTop() {
        CardContainerView target;

        target = cardStackView.getTopView();

        // With a single value, the animator rotates from the view's current rotation to 10.
        PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat("rotation", 10f);
        ObjectAnimator rotation = ObjectAnimator.ofPropertyValuesHolder(target, pvhR);
        rotation.setDuration(200);

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", 0f, 2000f);
        ObjectAnimator cardX = ObjectAnimator.ofPropertyValuesHolder(target, pvhX);

        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", 0f, 500f);
        ObjectAnimator cardY = ObjectAnimator.ofPropertyValuesHolder(target, pvhY);

        cardX.setStartDelay(100);
        cardY.setStartDelay(100);
        cardX.setDuration(500);
        cardY.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotation, cardX, cardY);

        try {
            cardStackView.swipe(SwipeDirection.Top, animatorSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {

        // Only the item-list request reports here; votes go to their own listener in
        // callApiSwipeDirection.
        if (webserviceType == WebserviceType.GET_ITEM_BY_COLLECTION) {
            loading = true;
            discoverCollectionByCatBean = (DiscoverCollectionByCatBean) baseBean;
            //setup UI
            try {
                // This reads the first item of this response. Any exception, such as on an empty
                // page, is caught so the rest of the update still runs.
                mTvSubTitle.setText(discoverCollectionByCatBean.getData().get(0).getDesignerName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // offset still holds the value sent with this request, because it is updated only at
            // the end of this method. 0 means a first page or a new filter.
            if (offset == 0) {
                featuredSwipeData = discoverCollectionByCatBean.getData();
                featuredSwipeDataList = discoverCollectionByCatBean.getData();
                collectionGridAdapter = new CollectionGridAdapter(this, this, discoverCollectionByCatBean.getData());
                mFeaturedList.setAdapter(collectionGridAdapter);
            } else {
                featuredSwipeData = discoverCollectionByCatBean.getData();
                // Later pages are appended, so grid positions and deck indexes all point into one
                // growing list.
                featuredSwipeDataList.addAll(discoverCollectionByCatBean.getData());
                collectionGridAdapter.update(featuredSwipeDataList);
            }


            // The spinner is built once. The all-items label goes in while the list is empty, and
            // category labels follow while only that label exists. With 8 items and categories A
            // with total 3 and B with total 5, the labels become ALL ITEMS(8), A(3), B(5). With no
            // categories the size stays 1, so setUpCatSpin runs again on every response.
            if (defaultCat.size() == 0) {
                defaultCat.add("ALL ITEMS(" + discoverCollectionByCatBean.getTotalItems() + ")");
            }
            if (defaultCat.size() == 1) {
                for (int i = 0; i < discoverCollectionByCatBean.getCategories().size(); i++) {
                    defaultCat.add(((Category) discoverCollectionByCatBean.getCategories().get(i)).getName() + "(" + ((Category) discoverCollectionByCatBean.getCategories().get(i)).getTotal() + ")");
                }
                setUpCatSpin();
            }
             cardStackView.setVisibility(View.GONE);

            // The bottom bar shows the first item of this page before any swipe happens.
            if (discoverCollectionByCatBean.getData().size() > 0) {
                setPercentage(discoverCollectionByCatBean.getData().get(0));
            }

            // The stack was hidden above. After 100 ms a later page is appended to the current
            // deck, otherwise the stack is rebuilt with a new adapter over the accumulated list,
            // and it is shown again.
            final boolean nextPage = offset != 0;
            // page and nextPage are kept as finals because offset is overwritten at the end of
            // this method, before the delayed block runs, and a later response can replace
            // discoverCollectionByCatBean.
            final List<FeaturedSwipeData> page = discoverCollectionByCatBean.getData();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Appending needs an existing adapter. If a filter change cleared it, a later
                    // page falls through and a new deck is built from the whole accumulated list.
                    if (nextPage && adapter != null) {
                        cardStackView.setPaginationReserved();
                        adapter.addAll(page);
                        adapter.notifyDataSetChanged();
                        cardStackView.setVisibility(View.VISIBLE);
                        return;
                    }
                    adapter = new SwipeLeftRightUpAdapter(DiscoverCollectionSwipeActivity.this, featuredSwipeDataList);
                    adapter.addAll(featuredSwipeDataList);
                    cardStackView.setAdapter(adapter);
                    cardStackView.setVisibility(View.VISIBLE);
                    // As in reload, the visible count is not set for a deck of one card.
                    if (adapter.getCount() != 1) {
                        cardStackView.setVisibleCount(adapter.getCount());
                    }
                }
            }, 100);


        }
        // Stores the offset the server returned so the next request sends it.
        offset = discoverCollectionByCatBean.getOffset();
    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {
        // Only grid paging is re-enabled. offset and the lists are unchanged, so a later scroll
        // asks for the same page again.
        loading = true;
    }

    /**
     * This sends a vote ("1" or "2") for one item without a progress bar. On success the item at
     * swipedIndex in the deck's accumulated list is marked reviewed, so it shows percentages rather
     * than voting again. Failures are ignored.
     */
    private void callApiSwipeDirection(final String status, final FeaturedSwipeData featuredSwipeData, final int swipedIndex) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id", getAppPref().getUserID());
        hashMap.put("item_id", featuredSwipeData.getItemId());
        hashMap.put("status", status);
        // This screen always sends is_featured as "1".
        hashMap.put("is_featured", "1");
        new RetrofitConnection().callWebService(this, WebserviceType.SWIPE_DIRECTION, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
                // swipedIndex is the deck position at swipe time and is applied to
                // featuredSwipeDataList, the list the grid and detail page read, rather than to
                // the adapter item passed in.
                featuredSwipeDataList.get(swipedIndex).setIsReviewed(status);
                AddVoteResponse addVoteResponse = (AddVoteResponse) baseBean;
            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {

            }
        }, hashMap, false);
    }

    /**
     * Fills the bottom bar for one item. A reviewed item hides the arrows, shows percentages, and
     * shows the marker that matches its isReviewed value: "2" shows likevote and "1" shows
     * likevot. An unreviewed item shows the arrows and clears both texts.
     */
    private void setPercentage(final FeaturedSwipeData status) {
        mButtomview.setVisibility(View.VISIBLE);
        if (!status.getIsReviewed().equals("0")) {
            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(View.INVISIBLE);

            int fash = status.getFashCount();
            int pass = status.getPassCount();

            // total is a float, so the divisions are not integer divisions: fash 1 and pass 2 give
            // 33.33 and 66.67, shown as 33% and 67%. With both counts zero, each division is NaN
            // and Math.round gives 0, so both read 0%.
            float total = fash + pass;
            float fashPercentage = fash / total * 100;
            float passPercentage = pass / total * 100;

            mFashPercentage.setText(Math.round(fashPercentage) + "%");
            mPassPercentage.setText(Math.round(passPercentage) + "%");
            if (status.getIsReviewed().equals("2")) {
                likevot.setVisibility(View.GONE);
                likevote.setVisibility(View.VISIBLE);
            } else if (status.getIsReviewed().equals("1")) {
                likevote.setVisibility(View.GONE);
                likevot.setVisibility(View.VISIBLE);
            }
        } else {
            arrowLeft.setVisibility(View.VISIBLE);
            arrowRight.setVisibility(View.VISIBLE);
            likevot.setVisibility(View.GONE);
            likevote.setVisibility(View.GONE);
            mFashPercentage.setText("");
            mPassPercentage.setText("");
        }
        // The flame and X listeners are set again on every call. A flame click hands the stack to
        // MyUtility.swipeLeft and an X click to MyUtility.swipeRight.
        mFlame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtility.swipeLeft(DiscoverCollectionSwipeActivity.this.cardStackView);
            }
        });
        mX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtility.swipeRight(DiscoverCollectionSwipeActivity.this.cardStackView);
            }
        });
    }

    @Override
    public void onItemClick(View clickView, int position, String clickType) {

        // Grid clicks look up featuredSwipeDataList, the same list the grid adapter was given or
        // updated with, and always send bottom_index 1.
        Intent intent = new Intent(DiscoverCollectionSwipeActivity.this, DiscoverItemDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", featuredSwipeDataList.get(position));
        bundle.putInt("bottom_index", 1);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Shows a short, swipe-dismissable snackbar with the vote result for one item, using counts
     * from the vote response and the same percentage rule as setPercentage, including 0% when both
     * counts are zero. Tapping it opens the item's detail page with bottom_index read from this
     * activity's own extras, default 0.
     */
    @SuppressLint("WrongConstant")
    public void showSnakBar(final FeaturedSwipeData s, AddVoteResponse addVoteResponse) {

        View view = findViewById(R.id.view_snack);
        final CustomSnackbar customSnackbar = CustomSnackbar.Builder(this)
                .layout(R.layout.my_snackbar)
                .background(R.color.colorPrimary)
                .duration(CustomSnackbar.LENGTH.SHORT)
                .swipe(true)
                .build(view);

        customSnackbar.show();
        int fash = addVoteResponse.getFashCount();
        int pass = addVoteResponse.getPassCount();

        float total = fash + pass;
        float fashPercentage = fash / total * 100;
        float passPercentage = pass / total * 100;
        ImageView flame = customSnackbar.getContentView().findViewById(R.id.flame_swipe);
        ImageView x = customSnackbar.getContentView().findViewById(R.id.x_swipe);
        Drawable wrappedDrawable = DrawableCompat.wrap(flame.getDrawable());
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this, R.color.white));
        Drawable wrappedDrawable1 = DrawableCompat.wrap(x.getDrawable());
        DrawableCompat.setTint(wrappedDrawable1, ContextCompat.getColor(this, R.color.white));
        TextView mFashPercentage1 = customSnackbar.getContentView().findViewById(R.id.tv_fash_percentage);
        RelativeLayout mClick = customSnackbar.getContentView().findViewById(R.id.click);
        mClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(DiscoverCollectionSwipeActivity.this, DiscoverItemDetailPage.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_item", s);
                bundle.putInt("bottom_index", getIntent().getExtras().getInt("bottom_index",0));
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
        ImageView itemImage = customSnackbar.getContentView().findViewById(R.id.item_image);
        TextView mPassPercentage1 = customSnackbar.getContentView().findViewById(R.id.tv_pass_percentage);
        mFashPercentage1.setText(Math.round(fashPercentage) + "%");
        mPassPercentage1.setText(Math.round(passPercentage) + "%");
        // The image is the item's first image entry cast to String, so getItemImage must not be
        // empty.
        MyUtility.getIconImageWithProgress(itemImage, (String) s.getItemImage().get(0), null);
    }

}
