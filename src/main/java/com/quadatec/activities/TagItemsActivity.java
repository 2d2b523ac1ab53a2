/*
 * Shows the items for one tag as a two-column grid and as a swipeable card stack, and lets a
 * signed-in user rate the card they swipe. initViews reads the tag id and title from the launching
 * intent and requests that tag's items. onWebServiceComplete stores the returned list in
 * featuredSwipeDataList, which the grid adapter, the card adapter, setPercentage, callInfo and
 * onItemClick all index by position. A right swipe on an unreviewed card sends status "2" and a
 * left swipe sends "1"; a successful reply marks the item reviewed locally, so setPercentage then
 * shows love/leave percentages instead of the arrows.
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
import com.quadatec.adapters.FeaturedGridAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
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

public class TagItemsActivity extends BottomBaseActivityWithNavigationDrawer implements OnWebServiceCompleteListener, OnItemClickListener {


    private Toolbar mToolbar = null;
    private RecyclerView mRecyclerView;
    private CardStackView cardStackView;
    private CatSwipeLeftRightUpAdapter adapter;
    private RelativeLayout linearLayout;
    /**
     * swipedIndex is the position of the card that was just swiped, and top is the stack's top
     * index after that swipe; both are set in onCardSwiped.
     */
    private int swipedIndex = 0, top = 0;

    private String mCategoryId;
    private RelativeLayout relayBottom;
    private ImageView listSwitch, arrowLeft, arrowRight;
    /**
     * These flags are static, so they are shared by every instance of this screen; setUpList
     * clears folioList.
     */
    public static boolean folioList = true, fashedList = false;
    private ImageView backButton;
    private TextView vLove, vlike, mFashPercentage, mPassPercentage, mToolbarTitle, mInfo;
    /**
     * Stays null until the tag response arrives; the grid adapter and the card adapter are built
     * from the same getData() list, so a position in either view matches a position here.
     */
    private List<FeaturedSwipeData> featuredSwipeDataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration here is paired with the unregistration in onDestroy, so no events are
        // delivered to a destroyed activity.
        EventBus.getDefault().register(this);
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
     * This EventBus version dispatches to public methods named onEvent by parameter type, so any
     * posted String, whatever its content, switches the screen back to grid mode.
     */
    public void onEvent(String event) {
        setUpList();
    }

    private boolean checkValue = false;

    @Override
    protected void initManagers() {

    }


    @Override
    protected void initViews() {
        // The pulsing hint and the overlay button are shown only until the user taps them once,
        // because each tap stores a preference flag that initViews checks.
        final ImageView pulsator = (ImageView) findViewById(R.id.iv_right_tool_animation);
        Glide.with(this).load(R.drawable.circle_anim).into(pulsator);
        if (!getAppPref().getGifCheck()) {
            pulsator.setVisibility(View.VISIBLE);
        } else pulsator.setVisibility(View.INVISIBLE);

        pulsator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAppPref().setGifCheck();
                pulsator.setVisibility(View.INVISIBLE);
            }
        });
        final Button btOverlay = (Button) findViewById(R.id.overlay_swipe);
        if (!getAppPref().getOverlayCheck()) {
            btOverlay.setVisibility(View.VISIBLE);
        } else btOverlay.setVisibility(View.INVISIBLE);

        btOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btOverlay.setVisibility(View.GONE);
                getAppPref().setOverlayCheck();
            }
        });
        mToolbar = findViewById(R.id.toolbar);
        mRecyclerView = findViewById(R.id.rv_grid);
        listSwitch = findViewById(R.id.iv_right_tool);
        arrowLeft = findViewById(R.id.arrow_left);
        arrowRight = findViewById(R.id.arrow_right);
        relayBottom = findViewById(R.id.rl);
        backButton = findViewById(R.id.iv_back_icon);

        linearLayout = findViewById(R.id.card_view);
        vlike = findViewById(R.id.textView);
        vLove = findViewById(R.id.textView2);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));


        // The "tag_id" extra is kept in mCategoryId and sent as the tag filter by callTagData and
        // as category_id by callApiSwipeData.
        mCategoryId = getIntent().getStringExtra("tag_id");

        mToolbarTitle = findViewById(R.id.tv_toolbar);
        mToolbarTitle.setText(getIntent().getStringExtra("tag"));
        mFashPercentage = findViewById(R.id.tv_fash_percentage);
        mPassPercentage = findViewById(R.id.tv_pass_percentage);
        mInfo = findViewById(R.id.info);
        // The request is only sent here; the items arrive later through onWebServiceComplete, and
        // featuredSwipeDataList stays null until then.
        callTagData();

        listSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUpList();
            }
        });
        listSwitch.setVisibility(View.GONE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        // After the listeners are wired, grid mode is forced and both first-run hints are hidden,
        // whatever the stored flags say.
        setUpList();
        btOverlay.setVisibility(View.GONE);
        pulsator.setVisibility(View.INVISIBLE);


    }

    /**
     * Grid mode shows the RecyclerView and hides the card_view layout. The card stack itself keeps
     * its own visibility.
     */
    private void setUpList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        folioList = false;

    }

    /**
     * This must run after initViews, because it attaches a listener to mInfo, which initViews
     * looks up.
     */
    private void setup() {
        cardStackView = findViewById(R.id.activity_main_card_stack_view);
        // The stack stays hidden until reload or the delayed callback in onWebServiceComplete
        // installs an adapter.
        cardStackView.setVisibility(View.INVISIBLE);

        cardStackView.setCardEventListener(new CardStackView.CardEventListener() {
            @Override
            public void onCardDragging(float percentX, float percentY) {
            }

            @Override
            public void onCardSwiped(SwipeDirection direction) {
                // The top index has already advanced when the swipe is reported, so the swiped
                // card sits one position earlier. Swiping the first card gives a top index of 1
                // and a swipedIndex of 0. With five items, the fifth swipe brings the top index to
                // 5, which equals the count, so reload rebuilds the deck from the first card.
                if (getAppPref().isUserLogin()) {
                    swipedIndex = cardStackView.getTopIndex() - 1;
                    top = cardStackView.getTopIndex();
                    if (swipedIndex >= 0) {
                        if (swipedIndex < adapter.getCount()) {
                            FeaturedSwipeData featuredSwipeData = featuredSwipeDataList.get(swipedIndex);
                            // Only unreviewed cards ("0") are rated. Top or bottom swipes match
                            // neither direction and send nothing, but the percentage bar still
                            // updates for the swiped card.
                            if (featuredSwipeData.getIsReviewed().equals("0")) {
                                if (direction.toString().equalsIgnoreCase("Right")) {
                                    callApiSwipeDirection("2", featuredSwipeData);

                                } else if (direction.toString().equalsIgnoreCase("Left")) {
                                    callApiSwipeDirection("1", featuredSwipeData);

                                }

                            }
                            setPercentage(featuredSwipeData);

                        } else {
                            reload();
                        }
                        if (cardStackView.getTopIndex() == adapter.getCount()) {
                            reload();
                            Log.d("CardStackView", "Paginate: " + cardStackView.getTopIndex());
                        }

                    } else reload();
                } else {
                    // A guest's swipe is undone by putting the card back on the stack, and a
                    // non-cancelable dialog asks them to sign in.
                    cardStackView.reverse();
                    new AlertDialog.Builder(TagItemsActivity.this)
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
                // The tap position goes straight to callInfo. Any exception from the list lookup
                // or the launch is caught there, so a bad index only prints a stack trace.
                callInfo(index);
            }
        });
        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callInfo(cardStackView.getTopIndex());
            }
        });
    }

    /**
     * Builds a custom exit animation: the card rotates to 10 degrees over 200 ms, and after a 100
     * ms delay it slides 2000 px right and 500 px down over 500 ms, with all three animators
     * started together. The stack is then swiped in the Top direction, and any exception is
     * printed and dropped.
     */
    public void swipeTop() {
        final CardContainerView targetView = cardStackView.getTopView();
        final ValueAnimator rotation = ObjectAnimator.ofPropertyValuesHolder(targetView, PropertyValuesHolder.ofFloat("rotation", 10f));
        rotation.setDuration(200);
        final ValueAnimator translateX = ObjectAnimator.ofPropertyValuesHolder(targetView, PropertyValuesHolder.ofFloat("translationX", 0f, 2000f));
        final ValueAnimator translateY = ObjectAnimator.ofPropertyValuesHolder(targetView, PropertyValuesHolder.ofFloat("translationY", 0f, 500f));
        translateX.setStartDelay(100);
        translateY.setStartDelay(100);
        translateX.setDuration(500);
        translateY.setDuration(500);
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(rotation, translateX, translateY);
        try {
            cardStackView.swipe(SwipeDirection.Top, set);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void callInfo(int index) {
        try {
            FeaturedSwipeData featuredSwipeData = featuredSwipeDataList.get(index);
            Intent intent = new Intent(TagItemsActivity.this, DiscoverItemDetailPage.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected_item", featuredSwipeData);
            bundle.putInt("bottom_index", 1);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests featured items for the logged-in user, filtered by mCategoryId.
     */
    private void callApiSwipeData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", getAppPref().getUserID());
        params.put("category_id", mCategoryId);
        new RetrofitConnection().callWebService(this, WebserviceType.GET_FEATURED_ITEMS, this, params, false);
    }

    /**
     * Sends only the tag id. The response is handled in the GET_ITEM_BY_TAG branch of
     * onWebServiceComplete.
     */
    private void callTagData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("tag_id", mCategoryId);
        new RetrofitConnection().callWebService(this, WebserviceType.GET_ITEM_BY_TAG, this, params, true);
    }

    /**
     * Rebuilds the deck from the full list so swiping starts again at the first card. For example,
     * four items give a visible count of 4. A single item leaves the visible count unchanged, and
     * an empty list skips the percentage update.
     */
    private void reload() {
        adapter = new CatSwipeLeftRightUpAdapter(TagItemsActivity.this);
        adapter.addAll(featuredSwipeDataList);
        cardStackView.setAdapter(adapter);
        cardStackView.setVisibility(View.VISIBLE);
        if (adapter.getCount() != 1) {
            cardStackView.setVisibleCount(adapter.getCount());
        }
        if (featuredSwipeDataList.size() > 0)
            setPercentage(featuredSwipeDataList.get(0));
    }

    @Override
    public void onWebServiceComplete(BaseBean response, WebserviceType serviceType) {
        // Swipe results are handled by the anonymous listener in callApiSwipeDirection, so nothing
        // is done here.
        if (serviceType == WebserviceType.SWIPE_DIRECTION) {
        } else if (serviceType == WebserviceType.GET_ITEM_BY_TAG) {
            // The cast relies on GET_ITEM_BY_TAG responses being FeaturedSwipeBean.
            final FeaturedSwipeBean featuredSwipeBean = (FeaturedSwipeBean) response;

            FeaturedGridAdapter featuredGridAdapter = new FeaturedGridAdapter(this, this, featuredSwipeBean.getData());
            mRecyclerView.setAdapter(featuredGridAdapter);

            featuredSwipeDataList = featuredSwipeBean.getData();
            if (featuredSwipeBean.getData().size() > 0) {
                setPercentage(featuredSwipeBean.getData().get(0));

            }
            // With no items, the bottom rating bar is hidden.
            if (featuredSwipeDataList.size() == 0) {
                relayBottom.setVisibility(View.INVISIBLE);
            }
            cardStackView.setVisibility(View.GONE);
            // The card adapter is installed 100 ms later through a Handler. The Handler is created
            // on the main thread, so the Runnable runs on its looper and can touch views.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    adapter = new CatSwipeLeftRightUpAdapter(TagItemsActivity.this);
                    adapter.addAll(featuredSwipeBean.getData());
                    cardStackView.setAdapter(adapter);
                    cardStackView.setVisibility(View.VISIBLE);
                    if (featuredSwipeBean.getData().size() == 0) {
                        relayBottom.setVisibility(View.INVISIBLE);
                    }

                    if (adapter.getCount() != 1) {
                        cardStackView.setVisibleCount(adapter.getCount());
                    }
                }
            }, 100);
        }
    }

    /**
     * The like argument is "1" for leave (left) and "2" for love (right), and is_featured is fixed
     * at "1". On success, the item's isReviewed takes the same value. On failure it stays "0", so
     * the card is sent again on its next swipe.
     */
    private void callApiSwipeDirection(String like, FeaturedSwipeData featuredSwipeData) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", getAppPref().getUserID());
        params.put("item_id", featuredSwipeData.getItemId());
        params.put("status", like);
        params.put("is_featured", "1");
        new RetrofitConnection().callWebService(this, WebserviceType.SWIPE_DIRECTION, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean response, WebserviceType serviceType) {
                featuredSwipeData.setIsReviewed(like);
            }

            @Override
            public void onWebServiceFailure(BaseBean response, WebserviceType serviceType) {
            }
        }, params, false);

    }

    /**
     * Fills the bottom bar for one item. Reviewed items show rounded shares of the total; for
     * example, 3 loves and 1 leave give a float total of 4.0, so the bar reads 75% and 25%. If
     * both counts are 0, the division yields NaN and Math.round returns 0, so the bar shows "0%".
     */
    private void setPercentage(FeaturedSwipeData featuredSwipeData) {
        relayBottom.setVisibility(View.VISIBLE);
        if (!featuredSwipeData.getIsReviewed().equals("0")) {
            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(View.INVISIBLE);
            int fashCount = featuredSwipeData.getFashCount();
            int passCount = featuredSwipeData.getPassCount();
            float totalCount = (float) fashCount + passCount;
            mFashPercentage.setText(Math.round((fashCount / totalCount) * 100) + "% " + getString(R.string.love_it));
            mPassPercentage.setText(Math.round((passCount / totalCount) * 100) + "% " + getString(R.string.leave_it));
            // Status "1" (left) shows vlike and status "2" (right) shows vLove. Any other non-zero
            // value leaves both views as they were.
            if (featuredSwipeData.getIsReviewed().equals("1")) {
                vLove.setVisibility(View.INVISIBLE);
                vlike.setVisibility(View.VISIBLE);
            } else if (featuredSwipeData.getIsReviewed().equals("2")) {
                vLove.setVisibility(View.VISIBLE);
                vlike.setVisibility(View.INVISIBLE);


            }
        } else {
            arrowLeft.setVisibility(View.VISIBLE);
            arrowRight.setVisibility(View.VISIBLE);
            mFashPercentage.setText(" " + getString(R.string.love_it));
            mPassPercentage.setText(" " + getString(R.string.leave_it));
        }
        // These listeners are set again on every call and replace the earlier ones. Tapping the
        // leave text asks MyUtility to swipe the stack left, and tapping the love text swipes it
        // right.
        mPassPercentage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtility.swipeLeft(cardStackView);
            }
        });
        mFashPercentage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtility.swipeRight(cardStackView);
            }
        });
    }

    @Override
    public void onWebServiceFailure(BaseBean response, WebserviceType serviceType) {

    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onItemClick(View view, int position, String itemId) {
        // The grid position maps directly onto featuredSwipeDataList, because the grid adapter was
        // built from the same data. Unlike callInfo, which always passes 1, this forwards the
        // launching intent's bottom_index, defaulting to 0.
        FeaturedSwipeData featuredSwipeData = featuredSwipeDataList.get(position);

        Intent intent = new Intent(TagItemsActivity.this, DiscoverItemDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", featuredSwipeData);
        bundle.putInt("bottom_index", getIntent().getExtras().getInt("bottom_index", 0));
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);

    }

    /**
     * Shows a short, swipe-dismissable snackbar with the item's love/leave percentages, computed
     * the same way as in setPercentage, and the item's first image, so the item needs at least one
     * image. Both icon drawables are tinted white, and tapping the card opens the item's detail
     * page.
     */
    public void showSnakBar(final FeaturedSwipeData featuredSwipeData) {
        View view = findViewById(R.id.view_snack);
        CustomSnackbar customSnackbar = CustomSnackbar.Builder(this)
                .layout(R.layout.my_snackbar)
                .background(R.color.colorPrimary)
                .duration(CustomSnackbar.LENGTH.SHORT)
                .swipe(true)
                .build(view);
        customSnackbar.show();
        int fashCount = featuredSwipeData.getFashCount();
        int passCount = featuredSwipeData.getPassCount();
        float totalCount = (float) fashCount + passCount;
        ImageView fImage = (ImageView) customSnackbar.getContentView().findViewById(R.id.flame_swipe);
        ImageView pImage = (ImageView) customSnackbar.getContentView().findViewById(R.id.x_swipe);
        Drawable wrappedDrawable = DrawableCompat.wrap(fImage.getDrawable());
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this, R.color.white));
        wrappedDrawable = DrawableCompat.wrap(pImage.getDrawable());
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(this, R.color.white));
        TextView tvL = (TextView) customSnackbar.getContentView().findViewById(R.id.tv_fash_percentage);
        RelativeLayout card = (RelativeLayout) customSnackbar.getContentView().findViewById(R.id.click);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TagItemsActivity.this, DiscoverItemDetailPage.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_item", featuredSwipeData);
                bundle.putInt("bottom_index", getIntent().getExtras().getInt("bottom_index", 0));
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);


            }
        });
        ImageView iImage = (ImageView) customSnackbar.getContentView().findViewById(R.id.item_image);
        TextView tvP = (TextView) customSnackbar.getContentView().findViewById(R.id.tv_pass_percentage);
        tvL.setText(Math.round((fashCount / totalCount) * 100) + "% ");
        tvP.setText(Math.round((passCount / totalCount) * 100) + "% ");
        MyUtility.getIconImageWithProgress(iImage, featuredSwipeData.getItemImage().get(0), null);
    }


}
