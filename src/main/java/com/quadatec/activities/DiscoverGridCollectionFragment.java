/*
 * Shows one designer's items from the server, either as a two-column grid or as a swipeable card
 * deck, and the toolbar icon toggles between them. Swiping an unreviewed card records a vote for
 * it. Each page request goes out through callDiscoverCollectionsByItem with the current offset and
 * category. onWebServiceComplete stores the result in the static featuredSwipeDataList, which the
 * grid adapter reads and which, after a 100 ms delay, also feeds the card adapter. The offset
 * returned by the server drives the next request, and picking a category in the spinner resets it
 * to 0 so the next response rebuilds both views.
 */
package com.quadatec.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quadatec.fragments.BaseFragment;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.AddVoteResponse;
import com.quadatec.models.BaseBean;
import com.quadatec.models.designer_collection.DiscoverCollectionByCatBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.utils.CustomSnackbar;
import com.quadatec.utils.MyUtility;
import com.bumptech.glide.Glide;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.SwipeDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives page responses as OnWebServiceCompleteListener and grid item taps as
 * OnItemClickListener; vote responses go to a separate anonymous listener built in
 * callApiSwipeDirection.
 */
public class DiscoverGridCollectionFragment extends BaseFragment implements OnWebServiceCompleteListener, OnItemClickListener {

    private View view;
    private RecyclerView mFeaturedList;
    private GridLayoutManager mLayoutManager;
    private ImageView arrowLeft;
    private ImageView arrowRight;
    private String mCollectionId;
    private TextView mFashPercentage, mPassPercentage, mInfo;
    private CardStackView cardStackView;
    private List<FeaturedSwipeData> featuredSwipeData;
    private Toolbar mToolbar = null;
    private ImageView imBack, imTool;
    private TextView likevot, likevote;
    private TextView mTvTitle, mTvSubTitle;
    /**
     * Static, so one list is shared by every instance of this fragment and outlives it. It is
     * replaced on an offset-0 response and grown on later pages, and card, grid and detail lookups
     * all index into it.
     */
    public static List<FeaturedSwipeData> featuredSwipeDataList;
    /**
     * Card deck adapter. It is null until the delayed runnable in onWebServiceComplete builds it,
     * and it is set back to null on a category change so the next response builds a fresh one.
     */
    private SwipeLeftRightUpAdapter adapter;

    private CollectionGridAdapter collectionGridAdapter;
    private ImageView mFlame, mX;
    private Spinner spnCat;
    /**
     * Spinner labels: entry 0 is the all-items count, then one entry per category in server order,
     * so spinner position p maps to category p - 1.
     */
    private ArrayList<String> defaultCat = new ArrayList<>();
    private DiscoverCollectionByCatBean discoverCollectionByCatBean;
    private boolean checkValue = false;
    private LinearLayout swipeView, mButtomview;
    private int top;
    private int swipedIndex;


    /**
     * Guards grid paging. It is cleared just before a scroll-triggered request and set again when
     * a page response or any failure arrives, so one scroll burst sends at most one request.
     */
    private boolean loading = true;
    /**
     * Offset of the next page as reported by the server; 0 means the next response starts a new
     * list instead of appending to it.
     */
    private int offset = 0;
    /**
     * Category id sent as category_id; the empty string stands for all items.
     */
    private String cat = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_discover_collection_grid, container, false);
        // setup() runs before initViews() so that cardStackView is bound before the info button
        // listener is wired and the first request, whose response fills the deck, goes out.
        setup(view);
        initViews(view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        ImageView pulsator = (ImageView) view.findViewById(R.id.iv_right_tool_animation);
        Glide.with(this).load(R.drawable.circle_anim).into(pulsator);

        if (!getAppPref().getGifCheck()) {
            pulsator.setVisibility(View.INVISIBLE);

        } else {
            pulsator.setVisibility(View.INVISIBLE);

        }
        pulsator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Records the tap in app prefs before hiding the icon.
                getAppPref().setGifCheck();
                pulsator.setVisibility(View.INVISIBLE);

            }
        });

        Button btOverlay = (Button) view.findViewById(R.id.overlay_swipe);
        if (!getAppPref().getOverlayCheck()) {
            btOverlay.setVisibility(View.INVISIBLE);

        } else {
            btOverlay.setVisibility(View.INVISIBLE);

        }

        btOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GONE rather than INVISIBLE, so the overlay stops taking layout space once
                // dismissed; the pref then records the dismissal.
                btOverlay.setVisibility(View.GONE);
                getAppPref().setOverlayCheck();
            }
        });
        mFeaturedList = view.findViewById(R.id.rv_featured);

        // Two columns; the scroll listener below measures with this same manager to decide when to
        // request the next page.
        mLayoutManager = new GridLayoutManager(requireActivity(), 2);
        mFeaturedList.setLayoutManager(mLayoutManager);
        mFeaturedList.setNestedScrollingEnabled(false);
        arrowLeft = view.findViewById(R.id.arrow_left);
        arrowRight = view.findViewById(R.id.arrow_right);
        mFashPercentage = view.findViewById(R.id.tv_fash_percentage);
        mPassPercentage = view.findViewById(R.id.tv_pass_percentage);
        mInfo = view.findViewById(R.id.info);
        mToolbar = (Toolbar) view.findViewById(R.id.tb_discover);
        spnCat = view.findViewById(R.id.spn_cat);
        likevot = view.findViewById(R.id.textView);
        likevote = view.findViewById(R.id.textView2);
        swipeView = view.findViewById(R.id.top);
        mButtomview = view.findViewById(R.id.buttom);


        mTvSubTitle = (TextView) mToolbar.findViewById(R.id.tv_sub_title_toolbar);
        mTvTitle = (TextView) mToolbar.findViewById(R.id.tv_title_toolbar);
        imBack = (ImageView) mToolbar.findViewById(R.id.iv_back_icon);

        imTool = (ImageView) view.findViewById(R.id.iv_right_tool);
        mFlame = view.findViewById(R.id.flame);
        mX = view.findViewById(R.id.x);
        DrawableCompat.setTint(
                DrawableCompat.wrap(mFlame.getDrawable()),
                ContextCompat.getColor(requireActivity(), R.color.black)
        );


        DrawableCompat.setTint(
                DrawableCompat.wrap(mX.getDrawable()),
                ContextCompat.getColor(requireActivity(), R.color.black)
        );
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().finish();
            }
        });

        mCollectionId = getArguments().getString("collection_id");
        // The first page loads as soon as views are bound; the grid is shown first and the deck
        // stays hidden until toggled.
        callDiscoverCollectionsByItem(true);
        swipeView.setVisibility(View.GONE);
        mFeaturedList.setVisibility(View.VISIBLE);
        imTool.setImageResource(R.drawable.stack);
        imTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon shows the mode a tap switches to: stack while the grid is up, grid
                // while the deck is up.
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
            public void onClick(View view) {
                // Opens details for the card currently on top of the deck.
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
                // Only downward scrolls can reach the end. Example: with 20 items loaded, first
                // visible position 14 and 6 children on screen, 14 + 6 >= 20, so the next page is
                // requested.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the call so further scroll events cannot start
                            // duplicate requests while this one is pending.
                            loading = false;
                            callDiscoverCollectionsByItem(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * The index is looked up in featuredSwipeDataList, which holds every page the deck shows.
     */
    private void callInfo(int index) {
        Intent intent = new Intent(requireActivity(), DiscoverItemDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", featuredSwipeDataList.get(index));
        bundle.putInt("bottom_index", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void setUpCatSpin() {

        // The adapter shows defaultCat as filled in onWebServiceComplete, so this must run after
        // that list has its entries.
        ArrayAdapter<String> aa = new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_item, defaultCat);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnCat.setAdapter(aa);
        spnCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Resetting offset and dropping both adapters makes the next response take the
                // offset-0 path: a new list, a new grid adapter and a new card adapter.
                offset = 0;
                adapter = null;
                collectionGridAdapter = null;
                // Position 0 is the all-items entry; any other position p selects category p - 1
                // from the latest response, so position 3 picks the third category.
                if (position == 0) {
                    cat = "";
                    callDiscoverCollectionsByItem(true);
                } else {

                    cat = discoverCollectionByCatBean.getCategories().get(position - 1).getId();


                    callDiscoverCollectionsByItem(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setup(View root) {
        cardStackView = (CardStackView) root.findViewById(R.id.activity_main_card_stack_view);

        // Deck swipes drive voting and paging here; card taps open the detail page.
        cardStackView.setCardEventListener(new CardStackView.CardEventListener() {
            @Override
            public void onCardDragging(float percentX, float percentY) {
            }

            @Override
            public void onCardSwiped(SwipeDirection direction) {
                // After a swipe the top index already points at the next card; swipedIndex is the
                // card just swiped, and it gets the vote.
                top = cardStackView.getTopIndex();
                swipedIndex = cardStackView.getTopIndex() - 1;


                // When the top index is 0 there is no earlier card to vote on, so the deck is
                // refilled through reload() instead.
                if (swipedIndex >= 0) {
                    if (swipedIndex < adapter.getCount()) {
                        FeaturedSwipeData swipeData = adapter.getItem(swipedIndex);

                        // Unreviewed items get voted on: right sends status "2", left sends "1"
                        if (swipeData.getIsReviewed().equals("0")) {
                            if (direction.toString().equalsIgnoreCase("Right")) {

                                callApiSwipeDirection("2", swipeData, swipedIndex);

                            } else if (direction.toString().equalsIgnoreCase("Left")) {

                                callApiSwipeDirection("1", swipeData, swipedIndex);
                            }
                        } else {
                            // Already-reviewed cards send no vote; their stored results are shown
                            // instead.
                            setPercentage(swipeData);
                        }
                    }
                    // Once the top index passes the last card, reload() adds the list to the
                    // adapter again so the deck keeps going. With 10 cards, reaching top index 10
                    // triggers it.
                    if (top >= adapter.getCount()) {
                        reload();
                    }
                    // Requests the next page when one card remains. With 10 cards, reaching top
                    // index 9 fires the request, and its response appends to the deck through the
                    // delayed runnable.
                    if (cardStackView.getTopIndex() == (adapter.getCount() - 1)) {

                        callDiscoverCollectionsByItem(false);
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

                // index is the card's deck position, used directly as an index into
                // featuredSwipeDataList.
                callInfo(index);

            }
        });
    }

    private void reload() {

        // Appends the whole shared list again, then re-attaches the adapter to the view.
        adapter.addAll(featuredSwipeDataList);
        adapter.notifyDataSetChanged();
        cardStackView.setAdapter(adapter);
        cardStackView.setVisibility(View.VISIBLE);
        // With exactly one card the visible count is left as it was; otherwise every card in the
        // adapter is made visible in the stack.
        if (adapter.getCount() == 1) {

        } else {
            cardStackView.setVisibleCount(adapter.getCount());
        }

    }

    private void callDiscoverCollectionsByItem(boolean isFirstTime) {
        // Sends the server offset, designerId from the arguments, the current category (empty for
        // all items) and the user id; the reply returns to onWebServiceComplete on this fragment.
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("offset", offset);
        mParams.put("designer_id", getArguments().getString("designerId"));
        mParams.put("category_id", cat);
        mParams.put("user_id", getAppPref().getUserID());

        new RetrofitConnection().callWebService(
                requireActivity(),
                WebserviceType.GET_ITEM_BY_COLLECTION,
                this,
                mParams, isFirstTime);

    }

    /**
     * Flings the top card: it tilts 10 degrees over 200 ms while, after a 100 ms delay, it moves
     * 2000 px right and 500 px down over 500 ms. The library runs the set as a Top swipe, and any
     * exception is only logged.
     */
    public void swipeTop() {
        View target = cardStackView.getTopView();
        ObjectAnimator rotation = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat("rotation", 10f));
        rotation.setDuration(200);
        ObjectAnimator translateX = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat("translationX", 0f, 2000f));
        ObjectAnimator translateY = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat("translationY", 0f, 500f));
        translateX.setStartDelay(100);
        translateY.setStartDelay(100);
        translateX.setDuration(500);
        translateY.setDuration(500);
        AnimatorSet cardAnimationSet = new AnimatorSet();
        cardAnimationSet.playTogether(rotation, translateX, translateY);

        try {
            cardStackView.swipe(SwipeDirection.Top, cardAnimationSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebServiceComplete(BaseBean mBaseBean, WebserviceType mWebserviceType) {
        // SWIPE_DIRECTION results take no action in this listener.
        if (mWebserviceType == WebserviceType.SWIPE_DIRECTION) {


        } else if (mWebserviceType == WebserviceType.GET_ITEM_BY_COLLECTION) {
            // Re-arms grid paging now that the requested page has arrived.
            loading = true;

            discoverCollectionByCatBean = (DiscoverCollectionByCatBean) mBaseBean;
            try {
                // Reads the designer name from the page just received. Any exception, including
                // an empty page, is only logged.
                mTvSubTitle.setText(discoverCollectionByCatBean.getData().get(0).getDesignerName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // offset still holds the value this request was sent with, because it is overwritten
            // only at the end of this method. A value of 0 means the list and grid adapter start
            // over; any other value appends.
            if (offset == 0) {
                featuredSwipeData = discoverCollectionByCatBean.getData();

                featuredSwipeDataList = discoverCollectionByCatBean.getData();
                collectionGridAdapter = new CollectionGridAdapter(requireActivity(), DiscoverGridCollectionFragment.this, discoverCollectionByCatBean.getData());
                mFeaturedList.setAdapter(collectionGridAdapter);
            } else {
                featuredSwipeData = discoverCollectionByCatBean.getData();
                // Later pages grow the shared list in place, and the grid adapter is given the
                // whole list again.
                featuredSwipeDataList.addAll(discoverCollectionByCatBean.getData());
                collectionGridAdapter.update(featuredSwipeDataList);
            }

            // Labels are built once: the all-items label when the list is empty, then the
            // categories while it holds only that label. If the response lists no categories the
            // size stays 1, so this block and setUpCatSpin run again on the next response.
            if (defaultCat.size() == 0) {
                defaultCat.add("ALL ITEMS" + "(" + discoverCollectionByCatBean.getTotalItems() + ")");
            }
            if (defaultCat.size() == 1) {
                for (int i = 0; i < discoverCollectionByCatBean.getCategories().size(); i++) {
                    defaultCat.add(discoverCollectionByCatBean.getCategories().get(i).getName() + "(" + discoverCollectionByCatBean.getCategories().get(i).getTotal() + ")");

                }
                setUpCatSpin();
            }


            // The deck stays hidden until the delayed runnable refills or extends its adapter.
            cardStackView.setVisibility(View.GONE);
            // The page's first item fills the vote area, so the results strip matches the first
            // card of the page.
            if (discoverCollectionByCatBean.getData().size() > 0) {
                setPercentage(discoverCollectionByCatBean.getData().get(0));
            }

            // After 100 ms a later page is appended to the current deck; otherwise the card
            // adapter is rebuilt from the shared list as it stands at that moment.
            final boolean nextPage = offset != 0;
            // nextPage and page are captured now because offset is overwritten below, and a later
            // response can replace discoverCollectionByCatBean before the runnable runs.
            final List<FeaturedSwipeData> page = discoverCollectionByCatBean.getData();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (nextPage && adapter != null) {
                        cardStackView.setPaginationReserved();
                        // Only the new page is appended here, so cards already in the deck keep
                        // their positions.
                        adapter.addAll(page);
                        adapter.notifyDataSetChanged();
                        cardStackView.setVisibility(View.VISIBLE);
                        return;
                    }

                    adapter = new SwipeLeftRightUpAdapter(requireActivity(), featuredSwipeDataList);

                    adapter.addAll(featuredSwipeDataList);
                    cardStackView.setAdapter(adapter);
                    cardStackView.setVisibility(View.VISIBLE);
                    if (adapter.getCount() == 1) {

                    } else {
                        cardStackView.setVisibleCount(adapter.getCount());

                    }
                }
            }, 100);

        }
        // The server's offset for the next page is stored last, after the branch above has read
        // the old value.
        offset = discoverCollectionByCatBean.getOffset();

    }

    /**
     * pos is the deck index of the swiped card. The request carries the user, the item id and the
     * status, with is_featured fixed at "1".
     */
    private void callApiSwipeDirection(String status, FeaturedSwipeData data, int pos) {
        HashMap<String, Object> mMap = new HashMap<>();
        mMap.put("user_id", getAppPref().getUserID());
        mMap.put("item_id", data.getItemId());
        mMap.put("status", status);
        mMap.put("is_featured", "1");
        new RetrofitConnection().callWebService(requireActivity(), WebserviceType.SWIPE_DIRECTION, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean mBaseBean, WebserviceType mWebserviceType) {

                // The item at the swipe-time card index in featuredSwipeDataList takes the vote
                // status. setPercentage() then shows its results instead of arrows. Failures leave
                // it marked "0".
                featuredSwipeDataList.get(pos).setIsReviewed(status);
                AddVoteResponse addVoteResponse = (AddVoteResponse) mBaseBean;

            }

            @Override
            public void onWebServiceFailure(BaseBean mBaseBean, WebserviceType mWebserviceType) {

            }
        }, mMap, false);
    }


    private void setPercentage(final FeaturedSwipeData item) {
        mButtomview.setVisibility(View.VISIBLE);
        // Any status other than "0" counts as reviewed: the arrows hide and the fash/pass split is
        // shown. For example, 3 fash and 1 pass give 75% and 25%. With both counts 0, 0f/0f is NaN
        // and Math.round returns 0, so both read 0%.
        if (!item.getIsReviewed().equals("0")) {
            arrowLeft.setVisibility(View.INVISIBLE);

            arrowRight.setVisibility(View.INVISIBLE);
            int fashC = item.getFashCount();
            int passC = item.getPassCount();
            float fash = fashC;
            float pass = passC;
            float total = fash + pass;
            mFashPercentage.setText(Math.round((fash / total) * 100) + "%");
            mPassPercentage.setText(Math.round((pass / total) * 100) + "%");

            // Status "2" shows likevote and "1" shows likevot; other non-zero values leave both as
            // they were.
            if (item.getIsReviewed().equals("2")) {
                likevot.setVisibility(View.GONE);
                likevote.setVisibility(View.VISIBLE);
            } else if (item.getIsReviewed().equals("1")) {

                likevote.setVisibility(View.GONE);
                likevot.setVisibility(View.VISIBLE);
            }
        } else {
            // Unreviewed items show the swipe arrows with blank percentages.
            arrowLeft.setVisibility(View.VISIBLE);

            arrowRight.setVisibility(View.VISIBLE);
            likevot.setVisibility(View.GONE);
            likevote.setVisibility(View.GONE);
            mFashPercentage.setText("");
            mPassPercentage.setText("");
        }
        // The listeners are set again on every call, each replacing the last. They act on
        // cardStackView rather than on item, so item only affects the text above.
        mFlame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MyUtility.swipeLeft(cardStackView);


            }
        });
        mX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyUtility.swipeRight(cardStackView);


            }
        });


    }

    @Override
    public void onWebServiceFailure(BaseBean mBaseBean, WebserviceType mWebserviceType) {
        // Any failure re-arms paging so the next scroll can retry.
        loading = true;
    }

    @Override
    public void onItemClick(View v, final int pos, String value) {
        Intent intent = new Intent(requireActivity(), DiscoverItemDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", featuredSwipeDataList.get(pos));
        bundle.putInt("bottom_index", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Shows a short, swipe-dismissable snackbar in view_snack with the vote split from
     * addVoteResponse, white-tinted vote icons and the item's first image; tapping it opens that
     * item's detail page.
     */
    public void showSnakBar(final FeaturedSwipeData featuredSwipeData, AddVoteResponse addVoteResponse) {
        View parentLayout = view.findViewById(R.id.view_snack);
        CustomSnackbar mCustomSnackbar = CustomSnackbar.Builder(requireActivity())
                .layout(R.layout.my_snackbar)
                .background(R.color.colorPrimary)
                .duration(CustomSnackbar.LENGTH.SHORT)
                .swipe(true)
                .build(parentLayout);
        mCustomSnackbar.show();

        // Same split as setPercentage but taken from the response counts, so 1 fash and 3 pass
        // give 25% and 75%.
        int fashC = addVoteResponse.getFashCount();
        int passC = addVoteResponse.getPassCount();
        float fash = fashC;
        float pass = passC;
        float total = fash + pass;
        ImageView mFlame = (ImageView) mCustomSnackbar.getContentView().findViewById(R.id.flame_swipe);
        ImageView mX = (ImageView) mCustomSnackbar.getContentView().findViewById(R.id.x_swipe);
        DrawableCompat.setTint(
                DrawableCompat.wrap(mFlame.getDrawable()),
                ContextCompat.getColor(requireActivity(), R.color.white)
        );

        DrawableCompat.setTint(
                DrawableCompat.wrap(mX.getDrawable()),
                ContextCompat.getColor(requireActivity(), R.color.white)
        );

        TextView mFashPercentage = (TextView) mCustomSnackbar.getContentView().findViewById(R.id.tv_fash_percentage);
        RelativeLayout click = (RelativeLayout) mCustomSnackbar.getContentView().findViewById(R.id.click);

        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(requireContext(), DiscoverItemDetailPage.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_item", featuredSwipeData);
                // Unlike callInfo and onItemClick, bottom_index here comes from this fragment's
                // arguments and defaults to 0.
                bundle.putInt("bottom_index", getArguments().getInt("bottom_index", 0));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        ImageView mItemImg = (ImageView) mCustomSnackbar.getContentView().findViewById(R.id.item_image);
        TextView mPassPercentage = (TextView) mCustomSnackbar.getContentView().findViewById(R.id.tv_pass_percentage);

        mFashPercentage.setText(Math.round((fash / total) * 100) + "%");
        mPassPercentage.setText(Math.round((pass / total) * 100) + "%");

        // Reads the first entry of getItemImage(), so the item needs at least one image.
        MyUtility.getIconImageWithProgress(mItemImg, featuredSwipeData.getItemImage().get(0), null);

    }
}
