/*
 * Shows the user's favorite items either as a two-column grid or as a swipeable card stack, and
 * reports swipes on unreviewed cards to the server. Each fetch goes through callApiSwipeData.
 * onWebServiceComplete stores the returned list in featuredSwipeDataList, builds the grid adapter
 * over it and hides the card stack, while the card stack's own adapter is built only in reload,
 * once the top index reaches the end. featuredSwipeDataList is shared by the grid click handler,
 * the card callbacks, callInfo and callApiSwipeDirection, which all index it by position. A String
 * event from EventBus switches between the grid and card layouts while FavoriteActivity.tabIndex
 * is 1.
 */
package com.quadatec.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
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
import com.quadatec.activities.FavoriteActivity;
import com.quadatec.adapters.FavGridAdapter;
import com.quadatec.adapters.FavSwipeLeftRightUpAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.utils.CustomSnackbar;
import com.quadatec.utils.MyUtility;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.SwipeDirection;
import com.yuyakaido.android.cardstackview.internal.CardContainerView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class FavoriteItemsFragment extends BaseFragment implements OnWebServiceCompleteListener {
    private CardStackView cardStackView;
    /**
     * Set from each GET_FAV_ITEMS response and null until the first one is handled, so the card
     * callbacks and callInfo assume a response has already arrived.
     */
    private List<FeaturedSwipeData> featuredSwipeDataList;
    private FavSwipeLeftRightUpAdapter adapter;
    private ImageView arrowRight;
    private ImageView arrowLeft;
    private View relativeLayout;
    private ImageView mFlame;
    private ImageView mX;
    private RelativeLayout relayBottom;
    private TextView mFashPercentage, mPassPercentage;
    private TextView mInfo;
    private int top;
    private int topIndex;
    private RecyclerView mRecyclerView;
    /**
     * Replaced by a new adapter on every GET_FAV_ITEMS response.
     */
    private FavGridAdapter favGridAdapter = null;
    private RelativeLayout linearLayout;

    public Boolean load = false;
    private TextView vLove, vlike;
    public static boolean folioList = false;
    private boolean checkValue = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again for the same instance while onDestroy unregisters only once,
        // and EventBus rejects a second registration of the same subscriber, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_favorite_item, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initViews(View view) {
        vlike = (TextView) view.findViewById(R.id.textView);
        vLove = (TextView) view.findViewById(R.id.textView2);
        arrowLeft = (ImageView) view.findViewById(R.id.arrow_right);
        arrowRight = (ImageView) view.findViewById(R.id.arrow_left);
        relativeLayout = view.findViewById(R.id.view_snack);
        mFlame = (ImageView) view.findViewById(R.id.flame);
        mX = (ImageView) view.findViewById(R.id.x);
        relayBottom = (RelativeLayout) view.findViewById(R.id.rel_bottom);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_grid);
        linearLayout = (RelativeLayout) view.findViewById(R.id.card_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mFashPercentage = (TextView) view.findViewById(R.id.tv_fash_percentage);
        cardStackView = (CardStackView) view.findViewById(R.id.activity_main_card_stack_view);
        mPassPercentage = (TextView) view.findViewById(R.id.tv_pass_percentage);
        mInfo = (TextView) view.findViewById(R.id.info);
        // Tints the flame and X icons of the bottom bar black; the snackbar tints its own icons
        // white.
        DrawableCompat.setTint(DrawableCompat.wrap(mFlame.getDrawable()), ContextCompat.getColor(getActivity(), R.color.black));
        DrawableCompat.setTint(DrawableCompat.wrap(mX.getDrawable()), ContextCompat.getColor(getActivity(), R.color.black));
        // onResume also calls callApiSwipeData, so a newly created view sends two GET_FAV_ITEMS
        // requests.
        callApiSwipeData();
        setup();
    }

    /**
     * Chooses the layout from the static FavoriteActivity.itemList flag: true shows the
     * RecyclerView grid and hides the card container, false does the reverse.
     */
    private void setUpList() {
        if (FavoriteActivity.itemList) {
            mRecyclerView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setup() {
        cardStackView.setCardEventListener(new CardStackView.CardEventListener() {
            @Override
            public void onCardDragging(float percentX, float percentY) {

            }

            @Override
            public void onCardSwiped(SwipeDirection direction) {
                // The code treats getTopIndex() - 1 as the card just swiped. While the top index
                // is still below the adapter count, that card is handled here. Once the stack runs
                // out, reload rebuilds it from the current list. Example: with 8 cards, swiping
                // the 8th makes the top index 8, which is not below 8, so reload runs.
                if (cardStackView.getTopIndex() < adapter.getCount()) {
                    // Only a card whose isReviewed is "0" sends a swipe to the server; an already
                    // reviewed card skips the call but still updates the percentages below.
                    if (!featuredSwipeDataList.get(cardStackView.getTopIndex() - 1).getIsReviewed().equals("0")) {
                    } else {
                        // The direction is matched by its enum name: Right sends status "2" and
                        // Left sends "1". Any other direction, such as Top from swipeTop, sends
                        // nothing.
                        if (direction.toString().equalsIgnoreCase("Right"))
                        {
                            callApiSwipeDirection("2");
                        } else if (direction.toString().equalsIgnoreCase("Left"))
                        {
                            callApiSwipeDirection("1");
                        }
                    }

                    // Shows the vote split of the card just swiped, not of the new top card.
                    setPercentage(featuredSwipeDataList.get(cardStackView.getTopIndex() - 1));
                } else {
                    reload();
                }
                // Load more when only five cards remain
                if (cardStackView.getTopIndex() == adapter.getCount() - 5) {
                    // The check is an equality, so it fires once per pass, for example at top
                    // index 15 of 20 cards. The request still sends offset 0, and its response
                    // replaces the list and grid adapter and hides the card stack.
                    callApiSwipeData();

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
                // The index from the library is passed straight to callInfo as a position in
                // featuredSwipeDataList.
                callInfo(index);

            }
        });
        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info button opens the details of the card at the current top index.
                callInfo(cardStackView.getTopIndex());
            }
        });
    }

    /**
     * Throws the top card upward with its own animation set. It rotates to 10 degrees over 200 ms,
     * while X and Y translations of 2000 and 500 pixels start 100 ms later and last 500 ms, all
     * played together so the set ends at 600 ms. Any exception from the swipe call is printed and
     * ignored.
     */
    public void swipeTop() {
        CardContainerView topCard = cardStackView.getTopView();
        ValueAnimator animatorSet = ObjectAnimator.ofPropertyValuesHolder(topCard,
                PropertyValuesHolder.ofFloat("rotation", 10));
        animatorSet.setDuration(200);
        ValueAnimator animatorX = ObjectAnimator.ofPropertyValuesHolder(topCard,
                PropertyValuesHolder.ofFloat("translationX", 0, 2000f)
        );
        ValueAnimator animatorY = ObjectAnimator.ofPropertyValuesHolder(topCard,
                PropertyValuesHolder.ofFloat("translationY", 0, 500f)
        );

        animatorX.setStartDelay(100);
        animatorY.setStartDelay(100);
        animatorX.setDuration(500);
        animatorY.setDuration(500);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(animatorSet, animatorX, animatorY);
        try {
            cardStackView.swipe(SwipeDirection.Top,
                    animatorSet2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the detail screen with the item at index stored under "selected_item"; index must be a
     * valid position in featuredSwipeDataList.
     */
    private void callInfo(int index) {
        Intent intent = new Intent(getActivity(), DiscoverItemDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", featuredSwipeDataList.get(index));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Always sends offset "0", so each call fetches the list from its start; the result comes back
     * to this fragment in onWebServiceComplete or onWebServiceFailure.
     */
    private void callApiSwipeData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", getAppPref().getUserID());
        params.put("offset", "0");
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.GET_FAV_ITEMS,
                this, params, true);
    }

    /**
     * Builds a fresh swipe adapter over the whole current list and sets it on the stack, which
     * restarts the cards from the first item. This is the only place adapter is assigned, and its
     * click listener does nothing.
     */
    private void reload() {
        adapter = new FavSwipeLeftRightUpAdapter(getActivity(), new OnItemClickListener() {
            @Override
                public void onItemClick(View v, int pos, String from) {
                }
        });
        adapter.addAll(featuredSwipeDataList);
        cardStackView.setAdapter(adapter);
    }

    /**
     * Failures are ignored, so the grid and card stack keep whatever they showed before.
     */
    @Override
    public void onWebServiceFailure(BaseBean bean, WebserviceType webserviceType) {

    }

    @Override
    public void onWebServiceComplete(BaseBean base, WebserviceType webserviceType) {
        // SWIPE_DIRECTION replies need no handling; only the favorites list updates the screen.
        if (webserviceType == WebserviceType.SWIPE_DIRECTION) {

        }else if (webserviceType == WebserviceType.GET_FAV_ITEMS) {
            FeaturedSwipeBean featuredSwipeBean = ((FeaturedSwipeBean) base);
            // Replaces the shared list that the card callbacks, callInfo and the grid click
            // handler index into.
            featuredSwipeDataList = featuredSwipeBean.getData();
            favGridAdapter = new FavGridAdapter(getActivity(), new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos, String from) {
                    // The swipe adapter is assigned only by reload, so the removal from it is
                    // wrapped in try; a failure there is printed and the removal from the list
                    // below still runs.
                    try {
                        adapter.remove(adapter.getItem(pos));
                    }catch (Exception e){
                        e.printStackTrace();
                        if (adapter != null) adapter.getItem(pos-1);
                    }
                    // pos is the grid position and is used directly as an index into the list, so
                    // grid and list positions must line up.
                    featuredSwipeDataList.remove(pos);
                    favGridAdapter.notifyDataSetChanged();


                    // Hides the percentage bar once the last favorite has been removed.
                    if (featuredSwipeDataList.size() == 0){
                        relayBottom.setVisibility(View.INVISIBLE);
                    }

                }
            }, featuredSwipeDataList);


            mRecyclerView.setAdapter(favGridAdapter);
            // Shows the first item's split when the list is non-empty; an empty list leaves the
            // bar as it was.
            if (featuredSwipeBean.getData().size() > 0) {
                setPercentage(featuredSwipeBean.getData().get(0));
            }
            cardStackView.setVisibility(View.GONE);
        }
    }

    private void callApiSwipeDirection(String direction) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", getAppPref().getUserID());
        params.put("item_id", featuredSwipeDataList.get(cardStackView.getTopIndex() - 1).getItemId());
        params.put("status", direction);
        params.put("is_featured", "1");
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.SWIPE_DIRECTION,
                this, params, false);
    }

    /**
     * Fills the bottom bar for one item and rebinds the flame and X listeners on every call. For a
     * reviewed item the arrows are hidden, and each side shows its own rounded share of fash plus
     * pass, so counts of 3 and 1 give 75% and 25%. Counts of 1 and 7 give 13% and 88%, because
     * each side is rounded separately. With both counts at 0, 0/0 is NaN and Math.round(NaN) is 0,
     * so both sides show 0%.
     */
    private void setPercentage(final FeaturedSwipeData featuredSwipeData) {
        relayBottom.setVisibility(View.VISIBLE);
        if (!featuredSwipeData.getIsReviewed().equals("0")) {
            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(View.INVISIBLE);
            int like = featuredSwipeData.getFashCount();
            int dislike = featuredSwipeData.getPassCount();


            float fash = (float) like;
            float pass = (float) dislike;

            float total = fash + pass;
            mFashPercentage.setText(Math.round(fash / total * 100.0f) + "%");
            mPassPercentage.setText(Math.round(pass / total * 100.0f) + "%");

            // "1" shows vLove and "2" shows vlike; any other reviewed value leaves both labels as
            // they were.
            if (featuredSwipeData.getIsReviewed().equals("1")) {
                vLove.setVisibility(View.VISIBLE);
                vlike.setVisibility(View.INVISIBLE);
            } else if (featuredSwipeData.getIsReviewed().equals("2")) {
                vLove.setVisibility(View.INVISIBLE);
                vlike.setVisibility(View.VISIBLE);
            }

        } else {
            // An unreviewed item shows the swipe arrows, hides both labels and clears the
            // percentages.
            arrowLeft.setVisibility(View.VISIBLE);
            arrowRight.setVisibility(View.VISIBLE);
            vLove.setVisibility(View.INVISIBLE);
            vlike.setVisibility(View.INVISIBLE);
            mFashPercentage.setText("");
            mPassPercentage.setText("");
        }

        // The flame button calls MyUtility.swipeLeft and the X button calls MyUtility.swipeRight
        // on the stack; each call of this method replaces the earlier listeners.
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


    /**
     * Shows a short snackbar anchored on view_snack with the item's first image and its fash/pass
     * split, computed and rounded as in setPercentage. The item needs at least one image, because
     * index 0 is read. Tapping the snackbar opens the detail screen with bottom_index 4 and a
     * slide transition.
     */
    public void showSnakBar(FeaturedSwipeData featuredSwipeData) {
        CustomSnackbar snackbar = CustomSnackbar.Builder(getActivity())
                .layout(R.layout.my_snackbar)
                .background(R.color.colorPrimary).duration(CustomSnackbar.LENGTH.SHORT)
                .swipe(true)
                .build(relativeLayout);
        snackbar.show();
        int like = featuredSwipeData.getFashCount();
        int dislike = featuredSwipeData.getPassCount();


        float fash = (float) like;
        float pass = (float) dislike;
        float total = fash + pass;
        ImageView flames = (ImageView) snackbar.getContentView().findViewById(R.id.flame_swipe);
        ImageView imageView = (ImageView) snackbar.getContentView().findViewById(R.id.x_swipe);
        DrawableCompat.setTint(DrawableCompat.wrap(flames.getDrawable()), ContextCompat.getColor(getActivity(), R.color.white));
        DrawableCompat.setTint(DrawableCompat.wrap(imageView.getDrawable()), ContextCompat.getColor(getActivity(), R.color.white));
        TextView tv_fash_percentage = (TextView) snackbar.getContentView().findViewById(R.id.tv_fash_percentage);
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
        ImageView item_image = (ImageView) snackbar.getContentView().findViewById(R.id.item_image);
        TextView tv_pass_percentage = (TextView) snackbar.getContentView().findViewById(R.id.tv_pass_percentage);
        tv_fash_percentage.setText(Math.round(fash / total * 100.0f) + "%");
        tv_pass_percentage.setText(Math.round(pass / total * 100.0f) + "%");
        MyUtility.getIconImageWithProgress(item_image, featuredSwipeData.getItemImage().get(0), null);
    }

    /**
     * EventBus delivers any posted String here, whatever its content; the layout switch applies
     * only while FavoriteActivity.tabIndex is 1.
     */
    public void onEvent(String value) {
        if (FavoriteActivity.tabIndex == 1) {
            setUpList();
        }
    }

    @Override
    public void onResume() {
        // Refetches on every resume, so returning from the detail screen reloads the favorites
        // from offset 0.
        load = true;
        callApiSwipeData();
        super.onResume();
    }
}
