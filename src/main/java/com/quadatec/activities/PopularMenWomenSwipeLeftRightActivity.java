/*
 * Shows a set of items two ways, as a swipeable card stack and as a two-column grid, and lets a
 * signed-in user vote on each card by swiping it right or left. initViews fires two requests:
 * SEE_MORE_ITEMS fills both the stack and the grid, and GET_ITEMS_BY_MEN_WOMEN_CATEGORY_SHORT
 * fills only the grid. Both replies arrive through onWebServiceComplete. The stack reads from
 * featuredSwipeDataList, so card indices match list indices. Each swipe posts a vote whose reply
 * writes the new counts back into that list. A toolbar button, or any String posted on the default
 * EventBus, flips the static folioList flag to switch between the two views.
 */
package com.quadatec.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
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

public class PopularMenWomenSwipeLeftRightActivity extends BottomBaseActivityWithNavigationDrawer implements OnWebServiceCompleteListener, OnItemClickListener {

    /**
     * Read from the launching intent's extras and sent only with the category request; getExtras()
     * must not be null, or initViews fails.
     */
    private String mCategoryId;
    private CatSwipeLeftRightUpAdapter adapter;
    private CardStackView cardStackView;
    private TextView mToolbarTitle;
    /**
     * Backs the card stack and is replaced only by a SEE_MORE_ITEMS reply. reload() and the swipe
     * handler index into it by card position, so it must match what the adapter was filled with.
     */
    private List<FeaturedSwipeData> featuredSwipeDataList;
    private TextView mFashPercentage;
    private TextView mPassPercentage;
    private TextView mInfo;
    private boolean checkValue = false;
    /**
     * Set on each signed-in swipe: top is the stack's new top index and swipedIndex is the card
     * just swiped off it.
     */
    private int swipedIndex,top;
    private ImageView listSwitch;
    private RelativeLayout relayBottom;
    /**
     * This is static and is reset in onCreate() to match the freshly inflated layout. true means
     * the card stack is showing and the next toggle shows the grid.
     */
    public static boolean folioList = true;
    public static boolean fashedList = false;
    private TextView vlike, vLove;
    private ImageView mFlame, mX;
    private Toolbar mToolbar = null;
    // grid
    private RecyclerView mRecyclerView;
    //Arrows on bottom.
    private ImageView arrowLeft, arrowRight, backButton;
    //layout holding the cardStackView
    private RelativeLayout linearLayout;
    //list currently shown in the grid
    private List<FeaturedSwipeData> gridDataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent can switch views only while
        // this activity exists.
        EventBus.getDefault().register(this);
        setMyContentView(R.layout.activity_category_swipe_left_right);
        // Reset because the field is static and would otherwise keep the value from an earlier
        // instance, which no longer matches the freshly inflated layout.
        folioList = true;
        setNavigationItemIndex(AppPreference.newInstance(this).getIndex());
        initViews();
        // setup() assigns cardStackView after initViews has already fired both requests, and the
        // SEE_MORE_ITEMS handler relies on that field.
        setup();

    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy() so no EventBus delivery reaches the activity while
        // it is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @SuppressWarnings("unused")
    public void onEvent(String string){

        setUpList();

    }


    @Override
    protected void initViews() {


        final ImageView pulsator = (ImageView) findViewById(R.id.iv_right_tool_animation);
        Glide.with(this).load(R.drawable.circle_anim).into(pulsator);
        // The animated hint icon stays visible until it is tapped once; the tap is saved through
        // setGifCheck, so it stays hidden on later launches.
        if(!getAppPref().getGifCheck()){
            pulsator.setVisibility(View.VISIBLE);
        }else {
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
        // Same one-time pattern for the swipe overlay: shown until the first tap, which is saved
        // with setOverlayCheck.
        if (!getAppPref().getOverlayCheck()){
            btOverlay.setVisibility(View.VISIBLE);
        }else {
            btOverlay.setVisibility(View.INVISIBLE);
        }

        btOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btOverlay.setVisibility(View.GONE);
                getAppPref().setOverlayCheck();
            }
        });


        mFlame = (ImageView) findViewById(R.id.flame);
        mX = (ImageView) findViewById(R.id.x);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        //Initialize grid
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_grid);
        listSwitch = (ImageView) findViewById(R.id.iv_right_tool);
        arrowLeft = (ImageView) findViewById(R.id.arrow_left);
        arrowRight = (ImageView) findViewById(R.id.arrow_right);
        relayBottom = (RelativeLayout) findViewById(R.id.rl);
        backButton = (ImageView) findViewById(R.id.iv_back_icon);
        linearLayout = (RelativeLayout) findViewById(R.id.card_view);

        vlike = (TextView) findViewById(R.id.textView);
        vLove = (TextView) findViewById(R.id.textView2);

        // Two columns; the adapter is attached later, when one of the item requests returns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        //getting category id
        mCategoryId = getIntent().getExtras().getString("category_id");
        mToolbarTitle = (TextView) findViewById(R.id.tv_toolbar);
        mFashPercentage = (TextView) findViewById(R.id.tv_fash_percentage);
        mPassPercentage = (TextView) findViewById(R.id.tv_pass_percentage);
        mInfo = (TextView) findViewById(R.id.info);

        // Wrapping and tinting the drawables turns the vote icons black on the card screen;
        // showSnakBar tints its own copies white.
        DrawableCompat.setTint(DrawableCompat.wrap(mFlame.getDrawable()), ContextCompat.getColor(this, R.color.black));
        DrawableCompat.setTint(DrawableCompat.wrap(mX.getDrawable()), ContextCompat.getColor(this, R.color.black));
        // Both requests go out together with no fixed order of replies, and each reply replaces
        // the grid's adapter and gridDataList, so the grid ends up with whichever reply arrived
        // last.
        callApiSwipeData();
        call2ApiSwipeData();

        //toggles between the grid and the card stack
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
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);}

        });


    }


    /**
     * Flips visibility between the RecyclerView and the card container. The switch icon shows the
     * view the next tap will open: stack while the grid is up, grid while the stack is up.
     */
    private void setUpList(){

        if(folioList){
            mRecyclerView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
            listSwitch.setImageResource(R.drawable.stack);
            folioList = false;
        }else {
            mRecyclerView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            listSwitch.setImageResource(R.drawable.grid);
            folioList = true;
        }

    }
    @Override
    protected void initManagers() {

    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
        // Vote replies from callApiSwipeDirection go to that method's own listener; this branch
        // takes no action.
        if (type == WebserviceType.SWIPE_DIRECTION) {

        } else if (type == WebserviceType.GET_ITEMS_BY_MEN_WOMEN_CATEGORY_SHORT) {
            final FeaturedSwipeBean cs = (FeaturedSwipeBean) baseBean;
            // Kept so onItemClick can map a grid position back to its item.
            gridDataList = cs.getData();


            MensWomenGridAdapter adapter = new MensWomenGridAdapter(PopularMenWomenSwipeLeftRightActivity.this,this, cs.getData());
            mRecyclerView.setAdapter(adapter);


        } else if (type == WebserviceType.SEE_MORE_ITEMS) {
            final FeaturedSwipeBean cs = (FeaturedSwipeBean) baseBean;
            // This reply is the one that changes the stack's list, so later swipes, reload() and
            // callInfo all index into this data.
            featuredSwipeDataList = cs.getData();
            gridDataList = cs.getData();

            MensWomenGridAdapter adapter = new MensWomenGridAdapter(PopularMenWomenSwipeLeftRightActivity.this,this, cs.getData());
            mRecyclerView.setAdapter(adapter);

            // Only the first item's vote state is shown here, because it is the card on top once
            // the stack is filled.
            if (cs.getData().size() > 0)
                setPercentage(cs.getData().get(0));

            if (featuredSwipeDataList.size() == 0) {
                relayBottom.setVisibility(View.INVISIBLE);
            }

            mToolbarTitle.setText(cs.getTitle());
            // The stack stays hidden until the delayed runnable below gives it a fresh adapter,
            // then it is shown again.
            cardStackView.setVisibility(View.GONE);

            // Runs 100 ms later on the main thread; it reads cs captured from the reply, not the
            // field, so a later reply does not change what this runnable adds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    PopularMenWomenSwipeLeftRightActivity.this.adapter = new CatSwipeLeftRightUpAdapter(PopularMenWomenSwipeLeftRightActivity.this);
                    PopularMenWomenSwipeLeftRightActivity.this.adapter.addAll(cs.getData());
                    cardStackView.setAdapter(PopularMenWomenSwipeLeftRightActivity.this.adapter);
                    cardStackView.setVisibility(View.VISIBLE);
                    if (cs.getData().size() == 0) {
                        relayBottom.setVisibility(View.INVISIBLE);
                    }
                    // Every card is made visible at once, except when there is exactly one card,
                    // where the view's own visible count is left unchanged.
                    if (PopularMenWomenSwipeLeftRightActivity.this.adapter.getCount() != 1)
                        cardStackView.setVisibleCount(PopularMenWomenSwipeLeftRightActivity.this.adapter.getCount());
                }
            }, 100);


        }

    }


    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {

    }


    private void setup() {

        cardStackView = (CardStackView) findViewById(R.id.activity_main_card_stack_view);

        // Only onCardSwiped and onCardClicked act; the other callbacks are empty or only log.
        cardStackView.setCardEventListener(new CardStackView.CardEventListener() {

            @Override
            public void onCardDragging(float percentX, float percentY) {
            }
            @Override
            public void onCardSwiped(SwipeDirection direction) {//called after every swipe
                // Guests cannot vote: the swipe is undone with reverse() and a sign-in dialog is
                // shown instead.
                if (PopularMenWomenSwipeLeftRightActivity.this.getAppPref().isUserLogin()) {
                    // The stack's top index has already moved past the swiped card, so the card
                    // just swiped is one below it. For example, swiping the first card makes
                    // getTopIndex() 1 and swipedIndex 0.
                    swipedIndex = cardStackView.getTopIndex() - 1;
                    top = cardStackView.getTopIndex();
                // A negative index, as when the top index is still 0, or an index past the
                // adapter's count does not cast a vote; the stack is rebuilt from the list
                // instead.
                if((swipedIndex>=0)){
                if(swipedIndex<adapter.getCount()){
                        FeaturedSwipeData itemData = featuredSwipeDataList.get(swipedIndex);
                        // A vote is sent only for items not yet reviewed ("0"). A right swipe
                        // sends status "2" and a left swipe sends "1"; any other direction sends
                        // nothing.
                        if (itemData.getIsReviewed().equals("0")) {
                            if (direction.toString().equalsIgnoreCase("Right")) {
                                callApiSwipeDirection("2", itemData, swipedIndex);
                            } else if (direction.toString().equalsIgnoreCase("Left"))
                                callApiSwipeDirection("1", itemData, swipedIndex);
                        }
                        // Runs right away with the item as it is now; the server's counts are
                        // written into the list only later, by the reply listener in
                        // callApiSwipeDirection.
                        setPercentage(itemData);

                }else
                        reload();

                // When the last card has gone, the top index equals the count. With 5 cards,
                // swiping the fifth makes getTopIndex() 5 == getCount() 5, so reload() refills the
                // stack from the first card.
                if (cardStackView.getTopIndex() == adapter.getCount()) {
                        reload();
                        Log.d("CardStackView", "Paginate: " + cardStackView.getTopIndex());
                }
               }else
                     reload();
                }else {
                    cardStackView.reverse();
                    new AlertDialog.Builder(PopularMenWomenSwipeLeftRightActivity.this)
                            .setTitle("You are not sign in")
                            .setMessage("Please sign into your account")

                            .setCancelable(false)
                            .setNegativeButton("Ok", null)
                            .show();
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
                // A tap on a card opens the detail page for that card's index in
                // featuredSwipeDataList.
                callInfo(index);
            }
        });
        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the current top index, which is the card now showing.
                callInfo(cardStackView.getTopIndex());
            }
        });
    }

    /**
     * Throws the top card upward with a custom animation: a 10-degree rotation over 200 ms, plus a
     * move of 2000 px right and 500 px down that starts after 100 ms and lasts 500 ms, so about
     * 600 ms in all. Any exception from the swipe is printed and ignored.
     */
    public void swipeTop() {
        CardContainerView target = cardStackView.getTopView();

        ValueAnimator rotation = ObjectAnimator.ofPropertyValuesHolder(
                target, PropertyValuesHolder.ofFloat("rotation", 10f));
        rotation.setDuration(200);
        ValueAnimator translateX = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat("translationX", 0f, 2000f));
        ValueAnimator translateY = ObjectAnimator.ofPropertyValuesHolder(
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

    //Opens the detail page for the card at the given index
    private void callInfo(int index) {
        try {
            // An index outside the list, such as the top index after the last card, throws here;
            // the catch prints it and no page opens.
            FeaturedSwipeData itemData = featuredSwipeDataList.get(index);
            Intent intent = new Intent(PopularMenWomenSwipeLeftRightActivity.this, DiscoverItemDetailPage.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected_item", itemData);
            // The card path always passes bottom_index 1, while the grid and snackbar paths
            // forward the launching intent's value.
            bundle.putInt("bottom_index", 1);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Loads items for the type and position passed in the intent
    private void callApiSwipeData() {

        // The type and position extras are forwarded as strings; if the intent lacks them, null
        // values go into the map.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        map.put("type", getIntent().getStringExtra("type"));
        map.put("position", getIntent().getStringExtra("position"));

        new RetrofitConnection().callWebService(PopularMenWomenSwipeLeftRightActivity.this, WebserviceType.SEE_MORE_ITEMS,
                PopularMenWomenSwipeLeftRightActivity.this, map, false);
    }

    /**
     * Fetches the category's items by mCategoryId; only the grid uses this reply.
     */
    private void call2ApiSwipeData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        map.put("category_id", mCategoryId);

        new RetrofitConnection().callWebService(PopularMenWomenSwipeLeftRightActivity.this,
                WebserviceType.GET_ITEMS_BY_MEN_WOMEN_CATEGORY_SHORT,
                PopularMenWomenSwipeLeftRightActivity.this, map, false);
    }


    //reloading adapter and cardstack view when every time data to show
    private void reload() {

        // A new adapter is built rather than the old one refilled. Setting it on the view starts
        // the stack again from the first card, so the percentages are reset to item 0.
        adapter = new CatSwipeLeftRightUpAdapter(PopularMenWomenSwipeLeftRightActivity.this);
        adapter.addAll(featuredSwipeDataList);
        cardStackView.setAdapter(adapter);
        cardStackView.setVisibility(View.VISIBLE);
        if (adapter.getCount() != 1) {
            cardStackView.setVisibleCount(adapter.getCount());
        }
        if (featuredSwipeDataList.size() > 0)
            setPercentage(featuredSwipeDataList.get(0));
    }

    /**
     * status is "1" for left and "2" for right, and is_featured is always "1". position is the
     * card's index in featuredSwipeDataList at the time of the swipe.
     */
    private void callApiSwipeDirection(final String status, final FeaturedSwipeData itemData, final int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        map.put("item_id", itemData.getItemId());
        map.put("status", status);
        map.put("is_featured", "1");

        new RetrofitConnection().callWebService(PopularMenWomenSwipeLeftRightActivity.this, WebserviceType.SWIPE_DIRECTION,
                new OnWebServiceCompleteListener() {
                    @Override
                    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
                        // On success the item is marked reviewed with the same status, and the
                        // fash and pass counts the server returned are stored on the list entry at
                        // position. A failed request leaves the item unreviewed.
                        itemData.setIsReviewed(status);
                        AddVoteResponse as = (AddVoteResponse) baseBean;
                        featuredSwipeDataList.get(position).setIsReviewed(status);
                        featuredSwipeDataList.get(position).setFashCount(as.getFashCount());
                        featuredSwipeDataList.get(position).setPassCount(as.getPassCount());
                    }

                    @Override
                    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {

                    }
                }, map, false);
    }
/////////////////////////////////////////// for percentage show

    private void setPercentage(FeaturedSwipeData itemData) {
        // A reviewed item ("1" or "2") hides the swipe arrows and shows the rounded share of each
        // count. For example, fash 3 and pass 1 make sum 4.0, so 75% and 25%. If both counts are
        // 0, 0/0.0 is NaN and Math.round gives 0, so both show 0%.
        try {
            relayBottom.setVisibility(View.VISIBLE);
            if (!itemData.getIsReviewed().equals("0")) {
                arrowLeft.setVisibility(View.INVISIBLE);
                arrowRight.setVisibility(View.INVISIBLE);
                int fashCount = itemData.getFashCount();
                int passCount = itemData.getPassCount();
                float sum = fashCount + passCount;
                mFashPercentage.setText(Math.round((fashCount / sum) * 100f) + "%");
                mPassPercentage.setText(Math.round((passCount / sum) * 100f) + "%");
                // Status "1" (left swipe) shows vLove and status "2" (right swipe) shows vlike;
                // any other reviewed value leaves both as they were.
                if (itemData.getIsReviewed().equals("1")) {
                    vLove.setVisibility(View.VISIBLE);
                    vlike.setVisibility(View.INVISIBLE);
                } else if (itemData.getIsReviewed().equals("2")) {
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
            // Rebound on every call so the icon buttons always drive the current cardStackView.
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
            // On any exception, such as a null isReviewed value, the trace is printed and setup()
            // runs again, which looks up the card stack and rebinds its listeners.
            e.printStackTrace();
            this.setup();
        }
    }

    @Override
    public void onBackPressed() {

        // Finishes with the same slide animation as the toolbar back button.
        finish();
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }


    //Opens the detail page for the clicked grid item
    @Override
    public void onItemClick(View itemView, int position, String jsonString) {

        // The position is looked up in the list currently shown in the grid.
        FeaturedSwipeData itemData = gridDataList.get(position);
        Intent intent = new Intent(PopularMenWomenSwipeLeftRightActivity.this, DiscoverItemDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", itemData);
        // Forwards the launching intent's bottom_index, or 0 if it is absent.
        bundle.putInt("bottom_index", getIntent().getExtras().getInt("bottom_index", 0));

        intent.putExtras(bundle);

        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }


    /**
     * Pops a short, swipe-dismissable custom snackbar anchored on view_snack, showing the item's
     * image and its fash and pass percentages. Tapping it opens the item's detail page.
     */
    @SuppressWarnings("deprecation")
    public void showSnakBar(final FeaturedSwipeData itemData) {

        View view = findViewById(R.id.view_snack);

        CustomSnackbar customSnackbar = null;
        customSnackbar = CustomSnackbar.Builder(this)
                .layout(R.layout.my_snackbar)
                .background(R.color.colorPrimary)
                .duration(CustomSnackbar.LENGTH.SHORT)
                .swipe(true)
                .build(view);
        customSnackbar.show();



        int fashCount = itemData.getFashCount();
        int passCount = itemData.getPassCount();
        // The same rounding as setPercentage: with counts 2 and 2, sum is 4.0 and each side shows
        // 50%.
        float sum = fashCount + passCount;
        ImageView fl = (ImageView) customSnackbar.getContentView().findViewById(R.id.flame_swipe);
        ImageView f2 = (ImageView) customSnackbar.getContentView().findViewById(R.id.x_swipe);
        // Tinted white here, unlike the black icons on the main screen.
        DrawableCompat.setTint(DrawableCompat.wrap(fl.getDrawable()), ContextCompat.getColor(this, R.color.white));
        DrawableCompat.setTint(DrawableCompat.wrap(f2.getDrawable()), ContextCompat.getColor(this, R.color.white));
        TextView tv =  (TextView) customSnackbar.getContentView().findViewById(R.id.tv_fash_percentage);

        RelativeLayout r = (RelativeLayout) customSnackbar.getContentView().findViewById(R.id.click);
        r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PopularMenWomenSwipeLeftRightActivity.this, DiscoverItemDetailPage.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_item", itemData);
                bundle.putInt("bottom_index", getIntent().getExtras().getInt("bottom_index", 0));

                intent.putExtras(bundle);

                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        ImageView iv = (ImageView) customSnackbar.getContentView().findViewById(R.id.item_image);
        TextView tv2 =  (TextView) customSnackbar.getContentView().findViewById(R.id.tv_pass_percentage);

        tv.setText(Math.round((fashCount / sum) * 100f) + "%");

        tv2.setText(Math.round((passCount / sum) * 100f) + "%");
        // Loads only the item's first image, so getItemImage() must hold at least one entry or
        // this call throws.
        MyUtility.getIconImageWithProgress(iv, itemData.getItemImage().get(0), null);
    }
}
