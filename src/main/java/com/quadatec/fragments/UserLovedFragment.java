/*
 * Shows the items a profile user has loved, both as a two-column grid and as a swipeable card
 * stack, with only one of the two visible at a time. Both views are fed from fashedItems, which
 * callUserFoliosAPI fills page by page through onWebServiceComplete. The first page replaces the
 * list and builds both adapters, and later pages append to it. Paging is triggered by scrolling
 * the grid to its end or by the card stack nearing its last cards. Swiping an unreviewed card
 * reports the swipe to the server, the bottom bar shows fash and pass percentages for the item
 * just swiped, and a Boolean EventBus event switches between grid and cards by the static
 * fashedList flag.
 */
package com.quadatec.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.DiscoverItemDetailPage;
import com.quadatec.adapters.UserFashGridAdapter;
import com.quadatec.adapters.UserLovedSwipeLeftRightUpAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.models.userprofile.UserFashedBean;
import com.quadatec.utils.CustomSnackbar;
import com.quadatec.utils.MyUtility;
import com.facebook.FacebookSdk;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.SwipeDirection;
import com.yuyakaido.android.cardstackview.internal.CardContainerView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class UserLovedFragment extends BaseFragment implements OnWebServiceCompleteListener, OnItemClickListener {

    /**
     * Static, so its value is shared by every instance: false shows the grid and true shows the
     * card area. initViews resets it to false, so each new view starts in grid mode until it is
     * set to true and a false Boolean event is posted.
     */
    public static boolean fashedList=false;
    private RecyclerView mRecyclerView;
    private GridLayoutManager mLayoutManager;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * Guards paging from the grid. A scroll to the end clears it before sending a request, and the
     * next item response or a failed item request sets it again, so each scroll to the end sends
     * only one request.
     */
    private boolean loading = true;
    private UserFashGridAdapter gridadapter;
    private UserLovedSwipeLeftRightUpAdapter adapter;
    private CardStackView cardStackView;
    private ImageView mFlame;
    private ImageView mX;
    private RelativeLayout relayBottom;
    private TextView mFashPercentage;
    private TextView mPassPercentage;
    private TextView mInfo;
    private TextView vLove, vlike;
    /**
     * Backing list for the grid, the card stack and detail lookups by position. It is null until
     * the first page arrives, so the card and click handlers assume a response has already been
     * loaded.
     */
    private List<FeaturedSwipeData> fashedItems;
    /**
     * Offset sent with the next item request, where 0 means the first page. After each item
     * response it is taken from the server's reply rather than counted locally.
     */
    private int offset = 0;
    private boolean checkValue = false;
    private View relativeLayout;
    private RelativeLayout linearLayout;
    private ImageView arrowRight, arrowLeft;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // greenrobot EventBus throws if the same object is registered twice, so the check matters
        // when the view is recreated while the fragment lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_user_fashed, container, false);
        initViews(view);
        // Starts loading the first page (offset 0) as soon as the views exist; results arrive in
        // onWebServiceComplete.
        callUserFoliosAPI();
        return view;
    }

    @Override
    protected void initViews(View view) {
        fashedList=false;
        mFlame = (ImageView) view.findViewById(R.id.flame);
        mX = (ImageView) view.findViewById(R.id.x);
        relativeLayout = view.findViewById(R.id.view_snack);
        arrowLeft = (ImageView) view.findViewById(R.id.arrow_right);
        arrowRight = (ImageView) view.findViewById(R.id.arrow_left);


        mFashPercentage = (TextView) view.findViewById(R.id.tv_fash_percentage);
        mPassPercentage = (TextView) view.findViewById(R.id.tv_pass_percentage);
        mInfo = (TextView) view.findViewById(R.id.info);
        vlike = (TextView) view.findViewById(R.id.textView);
        vLove = (TextView) view.findViewById(R.id.textView2);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_grid);
        linearLayout = (RelativeLayout) view.findViewById(R.id.top);
        relayBottom = (RelativeLayout) view.findViewById(R.id.rel_bottom);

        // The same manager is kept in mLayoutManager so the scroll listener can read child counts
        // and positions for paging.
        mRecyclerView.setLayoutManager(mLayoutManager = new GridLayoutManager(getActivity(), 2));


        cardStackView = (CardStackView) view.findViewById(R.id.activity_main_card_stack_view);

        DrawableCompat.setTint(DrawableCompat.wrap(mFlame.getDrawable()), ContextCompat.getColor(getActivity(), R.color.black));

        DrawableCompat.setTint(DrawableCompat.wrap(mX.getDrawable()), ContextCompat.getColor(getActivity(), R.color.black));


        cardStackView.setCardEventListener(new CardStackView.CardEventListener() {
            @Override
            public void onCardDragging(float percentX, float percentY) {
            }

            @Override
            public void onCardSwiped(SwipeDirection direction) {
                // The code treats the card just swiped as the one at getTopIndex() - 1, and this
                // bound keeps that index within the adapter's count.
                if (cardStackView.getTopIndex() <= adapter.getCount()) {
                    // Only items not yet reviewed ("0") send a swipe to the server: right sends
                    // status "2" and left sends "1", while other directions send nothing. The
                    // percentage bar is updated in every case.
                    if (fashedItems.get(cardStackView.getTopIndex() - 1).getIsReviewed().equals("0")) {
                        if (direction.toString().equalsIgnoreCase("Right")) {
                            callApiSwipeDirection("2");
                        } else if (direction.toString().equalsIgnoreCase("Left")) {
                            callApiSwipeDirection("1");
                        }
                    }

                    setPercentage(fashedItems.get(cardStackView.getTopIndex() - 1));
                }
                // Once the top index reaches the count the stack has run out, so reload rebuilds
                // the adapter from the whole list and the cards start again from the first.
                if (cardStackView.getTopIndex() >= adapter.getCount()) {

                    reload();

                }

                // Prefetch the next page a few cards early: with 20 cards the request goes out
                // when the top index equals 15.
                if (cardStackView.getTopIndex() == adapter.getCount() - 5) {
                    callUserFoliosAPI();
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
                // The index comes from the card stack and is used directly as a position in
                // fashedItems.
                callDetail(index);

            }
        });

        setUpList();

        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a tap before the first page has loaded or after the last card,
                // when the top index lies past the list.
                if (fashedItems != null && cardStackView.getTopIndex() < fashedItems.size()) {
                    callDetail(cardStackView.getTopIndex());
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can reach the end, so upward scrolls skip the paging
                // check.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        // The end is reached when the first visible position plus the visible
                        // child count covers the total. For example, with 10 items, first visible
                        // 6 and 4 children on screen, 6 + 4 >= 10 sends the next request.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            // Skips the request once the fragment is no longer attached to an
                            // activity, which the request needs.
                            if (isAdded()) {
                                callUserFoliosAPI();
                            }

                        }
                    }
                }

            }
        });
    }

    /**
     * Throws the top card off as a Top swipe with a custom animation. A 10-degree rotation runs
     * over 200 ms, and after a 100 ms delay a 500 ms move of 2000 px right and 500 px down plays
     * together with it. Any exception from the swipe is printed and otherwise ignored.
     */
    private void swipeTop() {

        CardContainerView target = cardStackView.getTopView();

        ValueAnimator rotation = ObjectAnimator.ofPropertyValuesHolder(
                target, PropertyValuesHolder.ofFloat("rotation", 10f));
        rotation.setDuration(200);
        ValueAnimator translateX = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat("translationX", 0f, +2000f));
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

    /**
     * Opens the detail page for the item at index in fashedItems. The item goes in the
     * serializable "selected_item" extra with bottom_index 4, and the right-in / left-out
     * transition plays.
     */
    private void callDetail(int index) {

        FeaturedSwipeData featuredSwipeData = fashedItems.get(index);
        Intent intent = new Intent(getActivity(), DiscoverItemDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", featuredSwipeData);
        bundle.putInt("bottom_index", 4);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);

    }

    /**
     * Replaces the card adapter with a new one over the full list, which restarts the stack at its
     * first card. It uses the application context from the Facebook SDK rather than the activity.
     */
    private void reload() {

        adapter = new UserLovedSwipeLeftRightUpAdapter(this, FacebookSdk.getApplicationContext(), fashedItems);
        adapter.addAll(fashedItems);
        cardStackView.setAdapter(adapter);
    }

    /**
     * Reports a swipe on the card at getTopIndex() - 1, so it must run inside onCardSwiped before
     * the top index moves again. The reply comes back as SWIPE_DIRECTION, which both completion
     * callbacks ignore.
     */
    private void callApiSwipeDirection(String status) {
        HashMap<String, Object> mparams = new HashMap<>();
        mparams.put("user_id", getAppPref().getUserID());
        mparams.put("item_id", fashedItems.get(cardStackView.getTopIndex() - 1).getItemId());
        mparams.put("status", status);
        mparams.put("is_featured", "1");
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.SWIPE_DIRECTION, this, mparams, false);
    }

    /**
     * Requests one page of loved items starting at offset. The profile being viewed comes from the
     * "user_id" argument, so the fragment must be created with that argument set.
     */
    private void callUserFoliosAPI() {
        HashMap<String, Object> mparams = new HashMap<>();
        mparams.put("user_id", getAppPref().getUserID());
        mparams.put("offset", offset);
        mparams.put("profile_user_id", getArguments().getString("user_id"));
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.GET_FASHED_ITEM, this, mparams, true);
    }

    /**
     * Shows either the grid or the card area (the top layout) according to fashedList; the two are
     * never visible together.
     */
    private void setUpList(){
        if (!fashedList) {
            mRecyclerView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Receives Boolean events posted to EventBus. Only false re-applies the current fashedList
     * mode; true is ignored.
     */
    public void onEvent(Boolean tab) {
        if (!tab) {
            setUpList();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView, so EventBus stops holding and delivering to
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType reqType) {


        // Swipe-report replies carry nothing to show; every other reply is handled as a page of
        // items.
        if (reqType != WebserviceType.SWIPE_DIRECTION) {
            try {
                // A failed cast or an empty first page (get(0) below) throws into the catch, which
                // only prints the trace.
                UserFashedBean bean = (UserFashedBean) baseBean;

                // Re-arms grid paging now that the request has answered.
                loading = true;
                // offset still holds the value the request was sent with, so 0 here means this is
                // the first page.
                if (offset == 0) {
                    fashedItems = bean.getData();

                    setPercentage(bean.getData().get(0));
                    gridadapter = new UserFashGridAdapter(this, getActivity(), bean.getData());
                    mRecyclerView.setAdapter(gridadapter);
                } else {

                    fashedItems.addAll(bean.getData());
                    gridadapter.update(fashedItems);
                }

                // Captured before offset is overwritten, because the delayed task runs after that
                // and must still know which page this was.
                final boolean firstPage = offset == 0;
                final List<FeaturedSwipeData> page = bean.getData();
                // The next request continues from the offset the server returns.
                offset = bean.getOffset();

                // One second later the card stack is built from the whole list for the first page;
                // later pages are appended to it, so appended items appear as cards too.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (firstPage) {
                                adapter = new UserLovedSwipeLeftRightUpAdapter(UserLovedFragment.this, getActivity(), fashedItems);
                                adapter.addAll(fashedItems);
                                cardStackView.setAdapter(adapter);
                                cardStackView.setVisibility(View.VISIBLE);
                            } else {
                                // Marks the change as pagination before appending only this page's
                                // items to the card adapter.
                                cardStackView.setPaginationReserved();
                                adapter.addAll(page);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * Updates the bottom bar for one item. Reviewed items (any value other than "0") hide the
     * swipe arrows and show rounded shares of the fash and pass counts. Unreviewed items show the
     * arrows and blank percentages.
     */
    private void setPercentage(FeaturedSwipeData swipeData) {

        relayBottom.setVisibility(View.VISIBLE);

        if (!swipeData.getIsReviewed().equals("0")) {
            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(View.INVISIBLE);

            int flamePass = swipeData.getFashCount();
            int xPass = swipeData.getPassCount();

            float floatFlamePass = (float) flamePass;
            float floatXPass = (float) xPass;
            float floatSum = floatFlamePass + floatXPass;

            // Each share is count / total * 100, rounded: 3 fashes and 1 pass give 75% and 25%,
            // and 1 and 2 give 33% and 67%. With both counts zero the division is 0/0 = NaN and
            // Math.round returns 0, so both read 0%.
            float aFlamePass = (floatFlamePass / floatSum) * 100;
            float aXPass = (floatXPass / floatSum) * 100;
            int roundedFlamePass = Math.round(aFlamePass);
            int roundedXPass = Math.round(aXPass);

            mFashPercentage.setText(roundedFlamePass + "%");
            mPassPercentage.setText(roundedXPass + "%");

            // Value "1" ends with vLove hidden and "2" ends with vlike shown; other reviewed
            // values leave both labels as they were.
            if (swipeData.getIsReviewed().equals("1")) {
                vLove.setVisibility(View.VISIBLE);
                vLove.setVisibility(View.INVISIBLE);
            } else if (swipeData.getIsReviewed().equals("2")) {
                vlike.setVisibility(View.INVISIBLE);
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

        // The flame and X buttons are rebound on every call, replacing the previous listeners.
        // Flame swipes the stack left and X swipes it right through MyUtility.
        mFlame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType reqType) {
        // Re-arms grid paging after a failed item request so a later scroll to the end can retry;
        // a failed swipe report changes nothing.
        if (reqType != WebserviceType.SWIPE_DIRECTION) {
            loading = true;
        }
    }


    /**
     * Grid item click: position indexes fashedItems, which the grid adapter shows in the same
     * order. It opens the same detail page, with the same extras, as callDetail.
     */
    @Override
    public void onItemClick(View v, int position, String categoryId) {
        FeaturedSwipeData featuredSwipeData = fashedItems.get(position);
        Intent intent = new Intent(getActivity(), DiscoverItemDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", featuredSwipeData);
        bundle.putInt("bottom_index", 4);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);

    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }


    /**
     * Shows a short, swipe-dismissible snackbar in the view_snack area. It carries the item's fash
     * and pass percentages (computed as in setPercentage, so zero counts give 0%), white-tinted
     * icons and the item's first image. Tapping it opens the detail page for that item.
     */
    public void showSnakBar(final FeaturedSwipeData featuredSwipeData) {
        CustomSnackbar snackbar = CustomSnackbar.Builder(getActivity())
                .layout(R.layout.my_snackbar)
                .background(R.color.colorPrimary)
                .duration(CustomSnackbar.LENGTH.SHORT)
                .swipe(true)
                .build(relativeLayout);
        snackbar.show();
        int flamePass = featuredSwipeData.getFashCount();
        int xPass = featuredSwipeData.getPassCount();

        float floatFlamePass = (float) flamePass;
        float floatXPass = (float) xPass;
        float floatSum = floatFlamePass + floatXPass;

        float aFlamePass = (floatFlamePass / floatSum) * 100;
        float aXPass = (floatXPass / floatSum) * 100;
        int roundedFlamePass = Math.round(aFlamePass);
        int roundedXPass = Math.round(aXPass);

        ImageView flame = (ImageView) snackbar.getContentView().findViewById(R.id.flame_swipe);
        ImageView xpass = (ImageView) snackbar.getContentView().findViewById(R.id.x_swipe);

        DrawableCompat.setTint(DrawableCompat.wrap(flame.getDrawable()), ContextCompat.getColor(getActivity(), R.color.white));

        DrawableCompat.setTint(DrawableCompat.wrap(xpass.getDrawable()), ContextCompat.getColor(getActivity(), R.color.white));


        // These local views shadow the fields of the same name; they belong to the snackbar
        // layout, not to the fragment's bottom bar.
        TextView mFashPercentage = (TextView) snackbar.getContentView().findViewById(R.id.tv_fash_percentage);

        RelativeLayout click = (RelativeLayout) snackbar.getContentView().findViewById(R.id.click);

        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DiscoverItemDetailPage.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_item", featuredSwipeData);
                bundle.putInt("bottom_index", 4);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });


        ImageView profile = (ImageView) snackbar.getContentView().findViewById(R.id.item_image);
        TextView mPassPercentage = (TextView) snackbar.getContentView().findViewById(R.id.tv_pass_percentage);

        mFashPercentage.setText(roundedFlamePass + "%");
        mPassPercentage.setText(roundedXPass + "%");

        // Needs at least one entry in getItemImage(), since it loads index 0.
        MyUtility.getIconImageWithProgress(profile, featuredSwipeData.getItemImage().get(0), null);
    }
}
