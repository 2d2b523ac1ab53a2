/*
 * Shows one category's featured items either as a swipeable card stack or as a paged two-column
 * grid, and records a vote when a signed-in user swipes a card not yet reviewed. onCreate resets
 * the static view toggle and builds the views in initViews, which also requests the first page at
 * offset 0; it then wires the card listener in setup. The GET_FEATURED_ITEMS response fills
 * featuredSwipeDataList and the grid adapter, and attaches the card adapter after a 100 ms delay;
 * later pages go only to the grid adapter's addAll, and offset is replaced from each response.
 * Swipes post SWIPE_DIRECTION requests through their own listener, and setPercentage redraws the
 * bottom bar's vote state for one item.
 */
package com.quadatec.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.adapters.CatSwipeLeftRightUpAdapter;
import com.quadatec.adapters.FeaturedGridAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.AddVoteResponse;
import com.quadatec.models.BaseBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.CustomSnackbar;
import com.quadatec.utils.MyUtility;
import com.bumptech.glide.Glide;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.SwipeDirection;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own listener for the featured-items request and for grid item taps; the vote
 * request uses a separate anonymous listener.
 */
public class CategorySwipeLeftRightActivity extends BottomBaseActivityWithNavigationDrawer implements OnWebServiceCompleteListener, OnItemClickListener {

    private Toolbar mToolbar = null;
    private TextView mFashPercentage, mPassPercentage;
    private ImageView mFlame, mX;
    private TextView mToolbarTitle;
    private String mCategoryId;
    /**
     * Assigned in setup(), which onCreate runs after initViews.
     */
    private CardStackView cardStackView;
    private CatSwipeLeftRightUpAdapter adapter;
    private ImageView listSwitch;
    private RelativeLayout relayBottom;
    private TextView mInfo;
    private int swipedIndex;
    private ImageView arrowRight, arrowLeft, backButton;
    /**
     * Assigned only from the first page's response; the swipe handler, callInfo, onItemClick and
     * reload all index into it, and it stays null until that response arrives.
     */
    private List<FeaturedSwipeData> featuredSwipeDataList;
    private RelativeLayout linearLayout;
    private TextView vlike, vLove;
    /**
     * true means the next setUpList() call switches to the grid. The field is static, so onCreate
     * resets it to match the stack shown by each new instance.
     */
    public static boolean folioList = true;
    private RecyclerView mRecyclerView;
    private GridLayoutManager mLayoutManager;
    /**
     * Sent with each featured-items request; 0 selects the first-page branch of
     * onWebServiceComplete, which then replaces it with the offset the server returns.
     */
    private Integer offset = 0;
    private int top;
    private Button close;
    /**
     * loading is true while another page may be requested. It is cleared before each request so
     * further scroll events do not fire duplicates, and it is set again when a page arrives or the
     * request fails.
     */
    private boolean checkValue = false, loading = true;
    /**
     * Created only for the first page; later pages call addAll on it, so it must exist before any
     * response with a non-zero offset.
     */
    FeaturedGridAdapter featuredGridAdapter;

    public static boolean fashedList = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; while registered, any String posted on
        // the default EventBus toggles the view through onEvent.
        EventBus.getDefault().register(this);
        folioList = true;
        setMyContentView(R.layout.activity_category_swipe_left_right);
        setNavigationItemIndex(AppPreference.newInstance(this).getIndex());
        initViews();
        setup();

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The event text is ignored; each posted String flips between grid and stack exactly as a tap
     * on the toolbar toggle does.
     */
    public void onEvent(String event) {
        setUpList();
    }

    @Override
    protected void initManagers() {

    }

    @Override
    protected void initViews() {
        // The animated hint over the toggle is shown only while getGifCheck is false; tapping it
        // calls setGifCheck and hides it, and visibility is chosen again from the preference each
        // time views are built.
        final ImageView pulsator = findViewById(R.id.iv_right_tool_animation);
        Glide.with(CategorySwipeLeftRightActivity.this).load(R.drawable.circle_anim).into(pulsator);

        if (!getAppPref().getGifCheck()) {
            pulsator.setVisibility(View.VISIBLE);
        } else {
            pulsator.setVisibility(View.INVISIBLE);
        }


        pulsator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAppPref().setGifCheck();
                pulsator.setVisibility(View.INVISIBLE);

            }
        });


        // Same pattern as the hint above: the overlay shows until tapped once, and the tap records
        // that through setOverlayCheck.
        final Button btOverlay = findViewById(R.id.overlay_swipe);

        if (!getAppPref().getOverlayCheck()) {
            btOverlay.setVisibility(View.VISIBLE);
        } else {
            btOverlay.setVisibility(View.INVISIBLE);
        }


        btOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btOverlay.setVisibility(View.GONE);
                getAppPref().setOverlayCheck();

            }
        });

        close = findViewById(R.id.close);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_grid);
        listSwitch = findViewById(R.id.iv_right_tool);
        arrowLeft = findViewById(R.id.arrow_left);
        arrowRight = findViewById(R.id.arrow_right);
        relayBottom = findViewById(R.id.rl);
        backButton = findViewById(R.id.iv_back_icon);
        linearLayout = findViewById(R.id.card_view);
        vlike = findViewById(R.id.textView);
        vLove = findViewById(R.id.textView2);
        // Two columns; the scroll listener below reads this manager's counts to decide when to
        // load the next page.
        mLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // getExtras() must not be null here, since the launching Intent has to carry category_id,
        // which every featured-items request sends.
        mCategoryId = getIntent().getExtras().getString("category_id");
        mToolbarTitle = (TextView) findViewById(R.id.tv_toolbar);
        mFashPercentage = (TextView) findViewById(R.id.tv_fash_percentage);
        mPassPercentage = (TextView) findViewById(R.id.tv_pass_percentage);
        mFlame = (ImageView) findViewById(R.id.flame);
        mX = (ImageView) findViewById(R.id.x);
        mInfo = (TextView) findViewById(R.id.info);

        Drawable fashDraw = mFlame.getDrawable();
        fashDraw = DrawableCompat.wrap(fashDraw);
        DrawableCompat.setTint(fashDraw, ContextCompat.getColor(this, R.color.black));

        Drawable passDraw = mX.getDrawable();
        passDraw = DrawableCompat.wrap(passDraw);
        DrawableCompat.setTint(passDraw, ContextCompat.getColor(this, R.color.black));

        // offset is still 0 here, so this request's response takes the first-page branch of
        // onWebServiceComplete.
        callApiSwipeData();


        listSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUpList();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            }
        });

        // Loads the next page once the grid is scrolled down to its last items
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int pastVisiblesItems, visibleItemCount, totalItemCount;

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so upward scrolling never requests a page.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // Example: with 6 children visible, the first at position 14, and 20 items
                        // in total, 6 + 14 = 20 >= 20 and the next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            callApiSwipeData();
                        }
                    }
                }
            }
        });


    }

    /**
     * The toolbar icon shows the view the next tap will switch to, so the stack icon appears while
     * the grid is visible and the grid icon while the stack is visible.
     */
    private void setUpList() {
        if (folioList) {
            mRecyclerView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
            listSwitch.setImageResource(R.drawable.stack);
            folioList = false;
        } else {
            mRecyclerView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            listSwitch.setImageResource(R.drawable.grid);
            folioList = true;

        }
    }

    /**
     * Swipes the top card upward with a custom AnimatorSet: a 200 ms tilt to 10 degrees and,
     * starting 100 ms in, a 500 ms slide of 2000 px right and 500 px down; any exception from the
     * library's swipe is only logged.
     */
    public void swipeTop() {
        View target = cardStackView.getTopView();
        ObjectAnimator rotation = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("rotation", 10f));
        rotation.setDuration(200);
        ObjectAnimator translateX = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("translationX", 0f, 2000f));
        ObjectAnimator translateY = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("translationY", 0f, 500f));
        translateX.setStartDelay(100);
        translateY.setStartDelay(100);
        translateX.setDuration(500);
        translateY.setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotation, translateX, translateY);


        try {
            cardStackView.swipe(SwipeDirection.Top, animatorSet);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void setup() {

        cardStackView = (CardStackView) findViewById(R.id.activity_main_card_stack_view);
        cardStackView.setCardEventListener(new CardStackView.CardEventListener() {

            @Override
            public void onCardDragging(float percentX, float percentY) {
            }

            @Override
            public void onCardSwiped(SwipeDirection direction) {
                try {

                    // Guests cannot vote: the card is put back with reverse() and a non-cancelable
                    // dialog asks them to sign in.
                    if (getAppPref().isUserLogin()) {
                        // The card just swiped sits one below the current top index, so it is read
                        // from swipedIndex, while top keeps the current top index.
                        swipedIndex = cardStackView.getTopIndex() - 1;
                        top = cardStackView.getTopIndex();
                        // A negative index means no card sits below the top, so the handler goes
                        // straight to reload().
                        if (swipedIndex >= 0) {
                            if (swipedIndex < adapter.getCount()) {
                                FeaturedSwipeData data = featuredSwipeDataList.get(swipedIndex);
                                // Only cards still marked "0" post a vote: a right swipe sends
                                // status 2 and a left swipe status 1, the same values
                                // setPercentage reads to pick the love or like label.
                                if (data.getIsReviewed().equals("0")) {
                                    if (direction.toString().equalsIgnoreCase("Right")) {
                                        callApiSwipeDirection("2", data);
                                    } else if (direction.toString().equalsIgnoreCase("Left")) {
                                        callApiSwipeDirection("1", data);
                                    }
                                }
                                // The vote response has not arrived yet, so for a newly voted card
                                // the bar still shows the unreviewed state.
                                setPercentage(data);
                            } else {
                                reload();
                            }

                            // Once the top index equals the count, every card has been swiped;
                            // with 5 cards, the fifth swipe gives top index 5 and swipedIndex 4,
                            // so the card's vote is sent and then reload() shows the finish panel.
                            if (cardStackView.getTopIndex() == adapter.getCount()) {
                                reload();

                                Log.d("CardStackView", "Paginate: " + cardStackView.getTopIndex());
                            }
                        } else {
                            reload();
                        }

                    } else {
                        cardStackView.reverse();
                        new AlertDialog.Builder(CategorySwipeLeftRightActivity.this)
                                .setTitle("You are not sign in")
                                .setMessage("Please sign into your account")
                                .setCancelable(false)
                                .setNegativeButton("Ok", null)
                                .show();

                    }


                } catch (Exception e) {
                    // Any exception thrown while handling the swipe also ends in reload().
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
                // Tapping a card opens the detail page for that card's index.
                callInfo(index);
            }

        });

        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info button opens the detail page for the card currently on top.
                callInfo(cardStackView.getTopIndex());

            }
        });


    }

    /**
     * Opens the detail page for the card at index with bottom_index fixed at 1; an out-of-range
     * index or a null list throws inside the try and is only logged.
     */
    private void callInfo(int index) {
        try {
            FeaturedSwipeData data = featuredSwipeDataList.get(index);

            Intent intent = new Intent(CategorySwipeLeftRightActivity.this, DiscoverItemDetailPage.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected_item", data);
            bundle.putInt("bottom_index", 1);
            intent.putExtras(bundle);
            startActivity(intent);

            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Sends the user, category and current offset; the result or failure comes back to this
     * activity's onWebServiceComplete or onWebServiceFailure.
     */
    private void callApiSwipeData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", getAppPref().getUserID());
        map.put("category_id", mCategoryId);
        map.put("offset", offset);


        new RetrofitConnection().callWebService(this, WebserviceType.GET_FEATURED_ITEMS, this, map, false);
    }

    /**
     * Rebuilds the card adapter from featuredSwipeDataList and refreshes the bar from its first
     * item, then disables swiping, hides the stack and the bar, and shows the finish panel whose
     * close button finishes the activity.
     */
    private void reload() {
        adapter = new CatSwipeLeftRightUpAdapter(this);
        adapter.addAll(featuredSwipeDataList);
        cardStackView.setAdapter(adapter);
        cardStackView.setVisibility(View.VISIBLE);
        // setVisibleCount is skipped only when there is exactly one card; for any other count the
        // stack is asked to show that many.
        if (adapter.getCount() != 1)
            cardStackView.setVisibleCount(adapter.getCount());


        if (featuredSwipeDataList.size() > 0) {
            setPercentage(featuredSwipeDataList.get(0));
        }

        RelativeLayout finish = findViewById(R.id.finish);
        finish.setVisibility(View.VISIBLE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        cardStackView.setSwipeEnabled(false);
        cardStackView.setVisibility(View.GONE);
        relayBottom.setVisibility(View.GONE);
    }

    @Override
    public void onWebServiceComplete(final BaseBean objBaseBean,
                                     WebserviceType webserviceType) {
        // Vote results never arrive here, because callApiSwipeDirection passes its own listener.
        if (webserviceType == WebserviceType.SWIPE_DIRECTION) {

        } else if (webserviceType == WebserviceType.GET_FEATURED_ITEMS) {

            final FeaturedSwipeBean featuredSwipeBean = (FeaturedSwipeBean) objBaseBean;

            // An offset of 0 marks the first page, which builds the grid adapter, the list and the
            // card adapter; any other offset only appends to the grid.
            if (offset == 0) {
                featuredGridAdapter = new FeaturedGridAdapter(this, this, featuredSwipeBean.getData());
                mRecyclerView.setAdapter(featuredGridAdapter);

                featuredSwipeDataList = featuredSwipeBean.getData();
                mToolbarTitle.setText(featuredSwipeBean.getCategory());

                if (featuredSwipeBean.getData().size() > 0) {
                    setPercentage(featuredSwipeBean.getData().get(0));
                }
                if (featuredSwipeDataList.size() == 0) {
                    relayBottom.setVisibility(View.INVISIBLE);
                }

                // The stack stays hidden until the delayed runnable below attaches its adapter 100
                // ms later and makes it visible.
                cardStackView.setVisibility(View.GONE);


                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new CatSwipeLeftRightUpAdapter(CategorySwipeLeftRightActivity.this);
                        adapter.addAll(featuredSwipeBean.getData());
                        cardStackView.setAdapter(adapter);
                        cardStackView.setVisibility(View.VISIBLE);
                        // An empty first page keeps the bottom bar invisible, matching the check
                        // made before the delay.
                        if (featuredSwipeBean.getData().size() == 0) {
                            relayBottom.setVisibility(View.INVISIBLE);
                        }

                        if (adapter.getCount() != 1)
                            cardStackView.setVisibleCount(adapter.getCount());
                    }
                }, 100);
            } else {
                featuredGridAdapter.addAll(featuredSwipeBean.getData());
            }


            // Re-arms pagination and stores the server's offset, so the next request sent from the
            // scroll listener starts from the returned offset.
            loading = true;
            offset = featuredSwipeBean.getOffset();
        }
    }


    /**
     * Posts the vote with is_featured set to 1; on success the item's isReviewed becomes the sent
     * status, so a later setPercentage call for it shows percentages, while a failure leaves it at
     * "0".
     */
    private void callApiSwipeDirection(final String status, final FeaturedSwipeData featuredSwipeData) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", getAppPref().getUserID());
        map.put("item_id", featuredSwipeData.getItemId());
        map.put("status", status);
        map.put("is_featured", "1");

        new RetrofitConnection().callWebService(this, WebserviceType.SWIPE_DIRECTION, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean objBaseBean, WebserviceType webserviceType) {
                featuredSwipeData.setIsReviewed(status);
                AddVoteResponse addVoteResponse = (AddVoteResponse) objBaseBean;


            }

            @Override
            public void onWebServiceFailure(BaseBean obj, WebserviceType type) {

            }
        }, map, false);
    }

    /**
     * Shows arrows and blank percentages for an unreviewed item ("0"); otherwise it hides the
     * arrows, shows each side's share of the votes and a label for the vote given.
     */
    private void setPercentage(final FeaturedSwipeData data) {


        relayBottom.setVisibility(View.VISIBLE);

        if (!data.getIsReviewed().equals("0")) {
            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(View.INVISIBLE);

            int fashCount = data.getFashCount();
            int passCount = data.getPassCount();
            // The total is a float, so the divisions are not truncated: 3 fash and 1 pass give 4.0
            // and 75% against 25%; with no votes both divisions give NaN and Math.round turns that
            // into 0%.
            float tottalCount = fashCount + passCount;
            float fashPercentage = (fashCount / tottalCount) * 100;
            float passPercentage = (passCount / tottalCount) * 100;

            mFashPercentage.setText(Math.round(fashPercentage) + "% ");
            mPassPercentage.setText(Math.round(passPercentage) + "% ");

            // Status 2 shows the love label and 1 the like label; any other non-zero value leaves
            // both labels as they were.
            if (data.getIsReviewed().equals("2")) {
                vLove.setVisibility(View.VISIBLE);
                vlike.setVisibility(View.INVISIBLE);

            } else if (data.getIsReviewed().equals("1")) {
                vLove.setVisibility(View.INVISIBLE);
                vlike.setVisibility(View.VISIBLE);

            }
        } else {
            arrowLeft.setVisibility(View.VISIBLE);
            arrowRight.setVisibility(View.VISIBLE);
            vLove.setVisibility(View.INVISIBLE);
            vlike.setVisibility(View.INVISIBLE);
            mFashPercentage.setText("");
            mPassPercentage.setText("");
        }

        // These listeners are replaced on every call; the flame icon triggers MyUtility.swipeLeft
        // and the X icon swipeRight on the stack.
        mFlame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtility.swipeLeft(cardStackView);
            }
        });


        mX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtility.swipeRight(cardStackView);
            }
        });


    }

    @Override
    public void onWebServiceFailure(BaseBean objBaseBean,
                                    WebserviceType webserviceType) {
        // Only a failed featured-items request re-arms pagination; offset is unchanged, so the
        // next scroll to the end asks for the same page again.
        if (webserviceType == WebserviceType.GET_FEATURED_ITEMS) {
            loading = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same slide-out animation as the toolbar back icon.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }


    /**
     * Grid taps open the same detail page as callInfo, but bottom_index comes from this activity's
     * own extras, defaulting to 0, and position indexes featuredSwipeDataList.
     */
    @Override
    public void onItemClick(View view, int position, String value) {

        FeaturedSwipeData data = featuredSwipeDataList.get(position);

        Intent intent = new Intent(CategorySwipeLeftRightActivity.this, DiscoverItemDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", data);
        bundle.putInt("bottom_index", getIntent().getExtras().getInt("bottom_index", 0));
        intent.putExtras(bundle);
        startActivity(intent);

        overridePendingTransition(R.anim.right_in, R.anim.left_out);

    }

    /**
     * Builds and shows a short swipeable snackbar summarizing a vote; tapping its content opens
     * the item's detail page with the same extras as a grid tap.
     */
    public void showSnakBar(final FeaturedSwipeData featuredSwipeData, AddVoteResponse addVoteResponse) {
        final View contextView = findViewById(R.id.view_snack);
        final CustomSnackbar customSnackbar = CustomSnackbar.Builder(this)
                .layout(R.layout.my_snackbar)
                .background(R.color.colorPrimary)
                .duration(CustomSnackbar.LENGTH.SHORT)
                .swipe(true)
                .build(contextView);

        customSnackbar.show();


        int fashCount = addVoteResponse.getFashCount();
        int passCount = addVoteResponse.getPassCount();
        // Same float arithmetic as setPercentage: 1 fash and 3 pass votes give 25% and 75%, and
        // zero votes show 0% on both sides.
        float totalCount = fashCount + passCount;
        float fashPercentage = (fashCount / totalCount) * 100;
        float passPercentage = (passCount / totalCount) * 100;


        ImageView flameSwipe = (ImageView) customSnackbar.getContentView().findViewById(R.id.flame_swipe);
        ImageView xSwipe = (ImageView) customSnackbar.getContentView().findViewById(R.id.x_swipe);
        Drawable fashDraw = flameSwipe.getDrawable();
        fashDraw = DrawableCompat.wrap(fashDraw);
        DrawableCompat.setTint(fashDraw, ContextCompat.getColor(this, R.color.white));

        Drawable passDraw = xSwipe.getDrawable();
        passDraw = DrawableCompat.wrap(passDraw);
        DrawableCompat.setTint(passDraw, ContextCompat.getColor(this, R.color.white));


        // These views come from the snackbar's layout and shadow the activity's fields of the same
        // names, so the bottom bar is not changed here.
        TextView mFashPercentage = (TextView) customSnackbar.getContentView().findViewById(R.id.tv_fash_percentage);

        RelativeLayout linearLayout = (RelativeLayout) customSnackbar.getContentView().findViewById(R.id.click);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CategorySwipeLeftRightActivity.this, DiscoverItemDetailPage.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_item", featuredSwipeData);
                bundle.putInt("bottom_index", getIntent().getExtras().getInt("bottom_index", 0));
                intent.putExtras(bundle);
                startActivity(intent);

                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        ImageView mImage = (ImageView) customSnackbar.getContentView().findViewById(R.id.item_image);
        TextView mPassPercentage = (TextView) customSnackbar.getContentView().findViewById(R.id.tv_pass_percentage);

        mFashPercentage.setText(Math.round(fashPercentage) + "%");
        mPassPercentage.setText(Math.round(passPercentage) + "%");


        // The thumbnail is the item's first image, so getItemImage() must hold at least one entry.
        MyUtility.getIconImageWithProgress(mImage, featuredSwipeData.getItemImage().get(0), null);

    }


}
