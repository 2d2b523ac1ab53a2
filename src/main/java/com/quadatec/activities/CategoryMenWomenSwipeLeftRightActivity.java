/*
 * Shows the items of one category, whose id comes from the launching intent, as a swipeable card
 * stack and as a two-column grid, and lets the user switch between the two. initViews starts two
 * requests with the same user and category parameters; onWebServiceComplete tells them apart by
 * WebserviceType, filling featuredSwipeDataList and the card stack from the full response and the
 * grid from the short one. A swipe on a card that is not yet reviewed sends a vote, and the bottom
 * bar then shows the vote split of the new top card. When the stack runs out or a swipe fails,
 * reload rebuilds the stack from the same list and shows the finish panel. featuredSwipeDataList,
 * adapter and the static folioList flag are shared by the swipe callbacks, the click handlers and
 * the EventBus handler.
 */
package com.quadatec.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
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
import com.quadatec.adapters.MensWomenGridAdapter;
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
import com.yuyakaido.android.cardstackview.internal.CardContainerView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own listener both for the two item fetches and for clicks on grid cells, so one
 * onWebServiceComplete handles results for both views.
 */
public class CategoryMenWomenSwipeLeftRightActivity extends BottomBaseActivityWithNavigationDrawer implements OnWebServiceCompleteListener, OnItemClickListener {
    /**
     * These flags are static. folioList true means the stack is showing; onCreate resets it, as
     * each new screen shows the stack.
     */
    public static boolean folioList = true, fashedList = false;
    /**
     * Set only from the full-category response; the card stack, callInfo, reload and grid clicks
     * all index into it, so its order must match the adapter built from it.
     */
    private List<FeaturedSwipeData> featuredSwipeDataList;
    /**
     * Replaced on each build of the stack; its count is compared with the stack's top index to
     * detect that every card has been swiped.
     */
    private CatSwipeLeftRightUpAdapter adapter;
    private CardStackView cardStackView;
    private ImageView backButton;
    private boolean checkValue = false;
    private TextView vLove, vlike;
    private ImageView arrowLeft, arrowRight, mFlame, mX;
    private Toolbar mToolbar = null;
    private RelativeLayout linearLayout, relayBottom;

    private ImageView listSwitch;
    private TextView mFashPercentage, mPassPercentage, mInfo;
    private TextView mToolbarTitle;
    /**
     * Index of the card just swiped, one below the stack's top index after the swipe.
     */
    private int swipedIndex;
    private RecyclerView mRecyclerView;
    /**
     * Read once from the "category_id" extra and sent with both item fetches.
     */
    private String mCategoryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the screen and unregistered in onDestroy, so String
        // events stop arriving once the screen is destroyed.
        EventBus.getDefault().register(this);
        folioList = true;
        setMyContentView(R.layout.activity_category_swipe_left_right);
        setNavigationItemIndex(AppPreference.newInstance(this).getIndex());

        // initViews runs first because setup attaches a listener to mInfo, which initViews looks
        // up.
        initViews();
        setup();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any String posted on the default bus toggles between grid and stack; the event text is not
     * read.
     */
    public void onEvent(String event) {
        setUpList();
    }


    @Override
    protected void initManagers() {

    }

    @Override
    protected void initViews() {


        final ImageView pulsator = (ImageView) findViewById(R.id.iv_right_tool_animation);
        Glide.with(this).load(R.drawable.circle_anim).into(pulsator);
        // The pulsing hint stays visible until the user has tapped it once; the tap stores that in
        // preferences, so later screens start with it hidden.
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

        final Button btOverlay = (Button) findViewById(R.id.overlay_swipe);
        // The swipe overlay follows the same show-until-dismissed rule, kept in its own
        // preference.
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



        mFlame = (ImageView) findViewById(R.id.flame);
        mX = (ImageView) findViewById(R.id.x);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_grid);
        listSwitch = (ImageView) findViewById(R.id.iv_right_tool);
        arrowLeft = (ImageView) findViewById(R.id.arrow_left);
        arrowRight = (ImageView) findViewById(R.id.arrow_right);
        relayBottom = (RelativeLayout) findViewById(R.id.rl);
        backButton = (ImageView) findViewById(R.id.iv_back_icon);
        linearLayout = (RelativeLayout) findViewById(R.id.card_view);
        vlike = (TextView) findViewById(R.id.textView);
        vLove = (TextView) findViewById(R.id.textView2);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The launching intent must carry extras with "category_id"; both fetches below depend on
        // this value.
        mCategoryId = getIntent().getExtras().getString("category_id");
        mToolbarTitle = (TextView) findViewById(R.id.tv_toolbar);
        mFashPercentage = (TextView) findViewById(R.id.tv_fash_percentage);
        mPassPercentage = (TextView) findViewById(R.id.tv_pass_percentage);
        mInfo = (TextView) findViewById(R.id.info);

        Drawable flameDrawable = mFlame.getDrawable();
        // Wrapping lets the tint apply through DrawableCompat on every supported API level.
        flameDrawable = DrawableCompat.wrap(flameDrawable);
        DrawableCompat.setTint(flameDrawable, ContextCompat.getColor(this, R.color.black));
        Drawable xDrawable = mX.getDrawable();
        xDrawable = DrawableCompat.wrap(xDrawable);
        DrawableCompat.setTint(xDrawable, ContextCompat.getColor(this, R.color.black));

        // Both requests go out together and their responses may arrive in either order; each
        // response only touches its own view.
        callApiSwipeData();
        call2ApiSwipeData();

        listSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
    }

    private void setUpList() {
        // folioList true means the stack is on screen, so a toggle shows the grid, sets the icon
        // to the stack image, the view it would switch back to, and flips the flag.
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

    private void setup() {
        cardStackView = findViewById(R.id.activity_main_card_stack_view);
        cardStackView.setCardEventListener(new CardStackView.CardEventListener() {
            @Override
            public void onCardDragging(float percentX, float percentY) {
            }

            @Override
            public void onCardSwiped(SwipeDirection direction) {
                try {
                    if (getAppPref().isUserLogin()) {
                        // After a swipe the top index already points at the next card. Example:
                        // swiping the first card makes the top index 1, so swipedIndex is 0.
                        swipedIndex = cardStackView.getTopIndex() - 1;
                        int top = cardStackView.getTopIndex();
                        if (swipedIndex >= 0) {

                            if (swipedIndex < adapter.getCount()) {
                                FeaturedSwipeData data = featuredSwipeDataList.get(swipedIndex);
                                // Only items still marked "0" send a vote; once the vote callback
                                // stores the status, swiping that item again after a reload sends
                                // nothing.
                                if (data.getIsReviewed().equals("0")) {
                                    // status "2" for a right swipe, "1" for a left swipe
                                    if (direction.toString().equalsIgnoreCase("Right")) {
                                        callApiSwipeDirection("2", featuredSwipeDataList.get(swipedIndex));
                                    } else if (direction.toString().equalsIgnoreCase("Left")) {
                                        callApiSwipeDirection("1", featuredSwipeDataList.get(swipedIndex));

                                    }
                                }
                                // Shows the split for the new top card only if one remains; with 5
                                // items, the fifth swipe gives top 5 and skips this.
                                if (top < adapter.getCount()) {
                                    setPercentage(featuredSwipeDataList.get(top));
                                }
                            } else {
                                reload();

                            }

                            // A top index equal to the count means the last card has gone, so the
                            // stack is rebuilt and the finish panel shown.
                            if (cardStackView.getTopIndex() == adapter.getCount()) {
                                reload();
                                Log.d("CardStackView", "Paginate: " + cardStackView.getTopIndex());

                            }


                        } else {
                            reload();
                        }

                    } else {
                        // A guest's swipe is undone, so the card returns to the top before the
                        // sign-in dialog appears.
                        cardStackView.reverse();
                        new AlertDialog.Builder(CategoryMenWomenSwipeLeftRightActivity.this)
                                .setTitle("You are not sign in")
                                .setMessage("Please sign into your account")
                                .setCancelable(false)
                                .setNegativeButton("Ok", null)
                                .show();
                    }
                } catch (Exception e) {
                    // Any failure while handling a swipe, such as a list not yet loaded, falls
                    // back to rebuilding the stack.
                    reload();
                    e.printStackTrace();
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
                // Clicking a card opens the details of the item at the given index.
                callInfo(index);

            }
        });


        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the current top index, the card the user is looking at.
                callInfo(cardStackView.getTopIndex());
            }
        });
    }

    /**
     * Swipes the top card upward with a custom animation: it rotates to 10 degrees over 200 ms
     * while, after a 100 ms delay, it moves 2000 px right and 500 px down over 500 ms.
     */
    public void swipeTop() {

        CardContainerView v = cardStackView.getTopView();
        ValueAnimator rotation = ObjectAnimator.ofPropertyValuesHolder(v, PropertyValuesHolder.ofFloat("rotation", 10F));
        rotation.setDuration(200);
        ValueAnimator translateX = ObjectAnimator.ofPropertyValuesHolder(v, PropertyValuesHolder.ofFloat("translationX", 0f, 2000.0F));
        ValueAnimator translateY = ObjectAnimator.ofPropertyValuesHolder(v, PropertyValuesHolder.ofFloat("translationY", 0f, 500F));
        translateX.setStartDelay(100);
        translateY.setStartDelay(100);
        translateX.setDuration(500);
        translateY.setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotation, translateX, translateY);
        // Errors from the swipe call are printed and otherwise ignored.
        try {
            cardStackView.swipe(SwipeDirection.Top, animatorSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An index outside the list, or a list not yet loaded, ends in the catch and no screen opens.
     * The detail screen always gets bottom index 1 here.
     */
    private void callInfo(int index) {
        try {
            FeaturedSwipeData featuredSwipeData = featuredSwipeDataList.get(index);
            Intent i = new Intent(this, DiscoverItemDetailPage.class);
            Bundle b = new Bundle();
            b.putSerializable("selected_item", featuredSwipeData);
            b.putInt("bottom_index", 1);
            i.putExtras(b);
            startActivity(i);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full item list for the category, used by the card stack.
     */
    private void callApiSwipeData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id", getAppPref().getUserID());
        hashMap.put("category_id", mCategoryId);

        new RetrofitConnection().callWebService(CategoryMenWomenSwipeLeftRightActivity.this, WebserviceType.GET_ITEMS_BY_MEN_WOMEN_CATEGORY, this, hashMap, false);
    }

    /**
     * Short item list for the same category, used only by the grid.
     */
    private void call2ApiSwipeData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id", getAppPref().getUserID());
        hashMap.put("category_id", mCategoryId);

        new RetrofitConnection().callWebService(CategoryMenWomenSwipeLeftRightActivity.this, WebserviceType.GET_ITEMS_BY_MEN_WOMEN_CATEGORY_SHORT, this, hashMap, false);
    }

    /**
     * Builds a fresh adapter from the current list, so statuses already set by vote callbacks
     * carry over and those cards show their split instead of voting again.
     */
    private void reload() {
        adapter = new CatSwipeLeftRightUpAdapter(CategoryMenWomenSwipeLeftRightActivity.this);
        adapter.addAll(featuredSwipeDataList);
        cardStackView.setAdapter(adapter);
        cardStackView.setVisibility(View.VISIBLE);
        // The visible count is set to the item count except when there is exactly one item.
        if (adapter.getCount() != 1) {
            cardStackView.setVisibleCount(adapter.getCount());
        }
        // Bottom bar is refreshed for the first card, matching the restarted stack.
        if (featuredSwipeDataList.size() > 0)
            setPercentage(featuredSwipeDataList.get(0));

        Button close = (Button) findViewById(R.id.close);
        // Closing the finish panel opens the home screen with "home" selected and ends this
        // screen.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(CategoryMenWomenSwipeLeftRightActivity.this, HomeActivity.class);
                intent.putExtra("selected_item", "home");
                startActivity(intent);
                finish();
            }
        });

        RelativeLayout finish = (RelativeLayout) findViewById(R.id.finish);
        finish.setVisibility(View.VISIBLE);
    }


    @Override
    public void onWebServiceComplete(BaseBean responseBean, WebserviceType webserviceType) {
        // Vote results are handled by the listener passed in callApiSwipeDirection; this branch
        // does nothing.
        if (webserviceType == WebserviceType.SWIPE_DIRECTION) {
        } else if (webserviceType == WebserviceType.GET_ITEMS_BY_MEN_WOMEN_CATEGORY_SHORT) {
            final FeaturedSwipeBean featuredSwipeBean = (FeaturedSwipeBean) responseBean;
            // Grid cells report clicks back to this activity through onItemClick.
            MensWomenGridAdapter mensWomenGridAdapter = new MensWomenGridAdapter(CategoryMenWomenSwipeLeftRightActivity.this, this, featuredSwipeBean.getData());
            mRecyclerView.setAdapter(mensWomenGridAdapter);
        } else if (webserviceType == WebserviceType.GET_ITEMS_BY_MEN_WOMEN_CATEGORY) {
            final FeaturedSwipeBean featuredSwipeBean = (FeaturedSwipeBean) responseBean;
            featuredSwipeDataList = featuredSwipeBean.getData();
            if (featuredSwipeBean.getData().size() > 0) {
                setPercentage(featuredSwipeBean.getData().get(0));
            }

            // An empty list hides the bottom bar; otherwise the toolbar takes the first item's
            // category name.
            if (featuredSwipeDataList.size() == 0) {
                relayBottom.setVisibility(View.INVISIBLE);
            } else {
                mToolbarTitle.setText(featuredSwipeDataList.get(0).getItem_category());
            }
            // The stack is hidden and filled 100 ms later; new Handler() binds to the calling
            // thread's looper, so the Runnable runs on the same thread.
            cardStackView.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter = new CatSwipeLeftRightUpAdapter(CategoryMenWomenSwipeLeftRightActivity.this);
                    adapter.addAll(featuredSwipeBean.getData());
                    cardStackView.setAdapter(adapter);
                    cardStackView.setVisibility(View.VISIBLE);
                    if (featuredSwipeBean.getData().size() == 0) {
                        relayBottom.setVisibility(View.INVISIBLE);
                    }
                    // Same rule as in reload: with one item the visible count is left as it is.
                    if (adapter.getCount() != 1)
                        cardStackView.setVisibleCount(adapter.getCount());
                }
            }, 100);


        }
    }

    @Override
    public void onWebServiceFailure(BaseBean responseBean, WebserviceType webserviceType) {

    }


    /**
     * Sends a vote for one item with is_featured fixed at "1". Only a successful response marks
     * the item reviewed with the sent status; a failure leaves it "0", so the next swipe on it
     * votes again.
     */
    private void callApiSwipeDirection(final String status, final FeaturedSwipeData featuredSwipeData1) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id", getAppPref().getUserID());
        hashMap.put("item_id", featuredSwipeData1.getItemId());
        hashMap.put("status", status);
        hashMap.put("is_featured", "1");

        new RetrofitConnection().callWebService(this, WebserviceType.SWIPE_DIRECTION, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean responseBean, WebserviceType webserviceType) {
                featuredSwipeData1.setIsReviewed(status);
                AddVoteResponse addVoteResponse = (AddVoteResponse) responseBean;
            }

            @Override
            public void onWebServiceFailure(BaseBean responseBean, WebserviceType webserviceType) {

            }
        }, hashMap, false);
    }

    /**
     * Fills the bottom bar for one item. A reviewed item hides the swipe arrows and shows each
     * side's share of the votes; an item still at "0" shows the arrows and blank percentages.
     */
    private void setPercentage(FeaturedSwipeData featuredSwipeData) {
        try {
            relayBottom.setVisibility(View.VISIBLE);
            if (!featuredSwipeData.getIsReviewed().equals("0")) {
                arrowLeft.setVisibility(View.INVISIBLE);
                arrowRight.setVisibility(View.INVISIBLE);
                int fashCount = featuredSwipeData.getFashCount();
                int passCount = featuredSwipeData.getPassCount();
                // Float total so the division is not integer division. Example: 3 and 1 give 75%
                // and 25%; 2 and 1 give 67% and 33%. With no votes 0/0 is NaN and Math.round
                // returns 0, so both read "0%".
                float total = fashCount + passCount;
                mFashPercentage.setText("" + Math.round(((fashCount * 1.0f) / (total * 1.0f)) * 100) + "%");
                mPassPercentage.setText("" + Math.round(((passCount * 1.0f) / (total * 1.0f)) * 100) + "%");
                // Status "1" shows vLove and "2" shows vlike; any other reviewed value leaves both
                // as they were.
                if (featuredSwipeData.getIsReviewed().equals("1")) {
                    vLove.setVisibility(View.VISIBLE);
                    vlike.setVisibility(View.INVISIBLE);
                } else if (featuredSwipeData.getIsReviewed().equals("2")) {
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
            // The flame and X buttons are bound again on every call; each drives the stack through
            // MyUtility.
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

        } catch (Exception e) {
            e.printStackTrace();
            // On any failure here, for example a null review status, the card listeners are
            // attached again.
            setup();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves with the same slide animation as the toolbar back button.
        finish();

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onItemClick(View view, int position, String item_id) {


        // The grid position is looked up in the full-category list, not in the short list the grid
        // was built from.
        FeaturedSwipeData featuredSwipeData = featuredSwipeDataList.get(position);
        Intent i = new Intent(this, DiscoverItemDetailPage.class);
        Bundle b = new Bundle();
        b.putSerializable("selected_item", featuredSwipeData);
        // Passes on this screen's own "bottom_index" extra, defaulting to 0.
        b.putInt("bottom_index", getIntent().getExtras().getInt("bottom_index", 0));
        i.putExtras(b);
        startActivity(i);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }


    /**
     * Shows a custom snackbar anchored to view_snack for an item just voted on, with white icons,
     * the vote split from the response, and a tap target that opens the item's details.
     */
    public void showSnakBar(final FeaturedSwipeData featuredSwipeData, AddVoteResponse addVoteResponse) {

        View view = findViewById(R.id.view_snack);
        CustomSnackbar snackbar = CustomSnackbar.Builder(this)
                .layout(R.layout.my_snackbar)
                .background(R.color.colorPrimary)
                .duration(CustomSnackbar.LENGTH.SHORT)
                .swipe(true)
                .build(view);

        snackbar.show();

        int fashCount = addVoteResponse.getFashCount();
        int passCount = addVoteResponse.getPassCount();
        // Same percentage formula as setPercentage, fed by the vote response's counts rather than
        // the item's.
        float total = fashCount + passCount;

        ImageView mFlam = (ImageView) snackbar.getContentView().findViewById(R.id.flame_swipe);
        ImageView mX = (ImageView) snackbar.getContentView().findViewById(R.id.x_swipe);
        Drawable flameDrawable = mFlam.getDrawable();
        flameDrawable = DrawableCompat.wrap(flameDrawable);
        DrawableCompat.setTint(flameDrawable, ContextCompat.getColor(this, R.color.white));
        Drawable xDrawable = mX.getDrawable();
        xDrawable = DrawableCompat.wrap(xDrawable);
        DrawableCompat.setTint(xDrawable, ContextCompat.getColor(this, R.color.white));

        TextView mFashPercentag = (TextView) snackbar.getContentView().findViewById(R.id.tv_fash_percentage);
        RelativeLayout view1 = (RelativeLayout) snackbar.getContentView().findViewById(R.id.click);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(CategoryMenWomenSwipeLeftRightActivity.this, DiscoverItemDetailPage.class);
                Bundle b = new Bundle();
                b.putSerializable("selected_item", featuredSwipeData);
                b.putInt("bottom_index", getIntent().getExtras().getInt("bottom_index", 0));
                i.putExtras(b);
                startActivity(i);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        });

        ImageView mImage = (ImageView) snackbar.getContentView().findViewById(R.id.item_image);
        TextView mPassPercentag = (TextView) snackbar.getContentView().findViewById(R.id.tv_pass_percentage);
        mFashPercentag.setText("" + Math.round(((fashCount * 1.0f) / (total * 1.0f)) * 100) + "%");
        mPassPercentag.setText("" + Math.round(((passCount * 1.0f) / (total * 1.0f)) * 100) + "%");

        // Loads the item's first image, so the item needs at least one image URL.
        MyUtility.getIconImageWithProgress(mImage, featuredSwipeData.getItemImage().get(0), null);
    }
}
