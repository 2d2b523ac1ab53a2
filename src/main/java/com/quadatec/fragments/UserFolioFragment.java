/*
 * Shows another user's folios, loaded page by page from the GET_USER_FOLIO web service, either as
 * a two-column grid or as a swipeable card stack, depending on the static folioList flag. Each
 * response is merged into fashedItems, a single list shared by the grid adapter and the card
 * adapter. The offset field drives paging: zero means the next response replaces the list, and
 * otherwise the response is appended. A swipe on an unreviewed card posts a SWIPE_DIRECTION vote
 * and updates the love-it and leave-it percentages below the stack. Tapping a card, a grid cell or
 * the info view opens FolioItemDetailPage for that folio.
 */
package com.quadatec.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.quadatec.activities.FolioItemDetailPage;
import com.quadatec.adapters.FoliosPassFashAdapter;
import com.quadatec.adapters.UserFolioGridAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.models.folios.FolioData;
import com.quadatec.models.folios.FoliosBean;
import com.quadatec.utils.CustomSnackbar;
import com.quadatec.utils.MyUtility;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.SwipeDirection;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * EventBus Boolean events delivered to onEvent re-apply the grid or stack choice while the
 * fragment is registered.
 */
public class UserFolioFragment extends BaseFragment implements OnWebServiceCompleteListener, OnItemClickListener {
    /**
     * When true, setUpList shows the grid and hides the card-stack area; when false, it does the
     * reverse.
     */
    public static boolean folioList;
    public static boolean fashedList;
    private CardStackView cardStackView;
    private FoliosPassFashAdapter adapter;
    private TextView mFashPercentage, mInfo, mPassPercentage;
    private TextView likevot, likevote;
    private ImageView arrowLeft, arrowRight;
    private RelativeLayout linearLayout, relayBottom;
    /**
     * Holds every folio loaded so far, and the same reference is given to both adapters, so an
     * addAll here is seen by both; it stays null until the first page arrives.
     */
    private List<FolioData> fashedItems;

    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems, offset = 0;
    /**
     * Gates grid paging: onScrolled clears it when it asks for a page, and both web-service
     * callbacks set it again, so only one page request is in flight at a time.
     */
    private boolean loading = true;

    private RecyclerView mRecyclerView;
    private GridLayoutManager mLayoutManager;
    private UserFolioGridAdapter userFolioGridAdapter;
    private View relativeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registered here unless already registered, and unregistered in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_user_folio, container, false);
        relativeLayout = view.findViewById(R.id.view_snack);
        initViews(view);
        // The first request goes out with offset 0, so its response replaces the list and builds
        // both adapters.
        callUserFoliosAPI();
        return view;
    }

    @Override
    protected void initViews(View view) {
        mFashPercentage = (TextView) view.findViewById(R.id.tv_fash_percentage);
        mPassPercentage = (TextView) view.findViewById(R.id.tv_pass_percentage);
        mInfo = (TextView) view.findViewById(R.id.info);
        arrowLeft = (ImageView) view.findViewById(R.id.arrow_right);
        arrowRight = (ImageView) view.findViewById(R.id.arrow_left);
        linearLayout = (RelativeLayout) view.findViewById(R.id.top);
        relayBottom = (RelativeLayout) view.findViewById(R.id.rel_bottom);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_grid);
        likevot = (TextView) view.findViewById(R.id.textView);
        likevote = (TextView) view.findViewById(R.id.textView2);
        // Two columns, so each row of the grid holds two folios.
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mLayoutManager);

        cardStackView = (CardStackView) view.findViewById(R.id.activity_main_card_stack_view);

        cardStackView.setCardEventListener(new CardStackView.CardEventListener() {
            @Override
            public void onCardDragging(float percentX, float percentY) {
            }

            @Override
            public void onCardSwiped(SwipeDirection direction) {
                // After a swipe, the top index already points at the next card, so the swiped
                // folio is at topIndex - 1; for example, swiping the first card gives a top index
                // of 1 and reads fashedItems.get(0).
                if (cardStackView.getTopIndex() <= adapter.getCount()) {
                    // A vote is sent only for folios not yet reviewed, where getIsReviewed() is 0;
                    // the percentages are refreshed either way.
                    if (fashedItems.get(cardStackView.getTopIndex() - 1).getIsReviewed() == 0) {
                        if (direction.toString().equalsIgnoreCase("Right")) {
                            callApiSwipeDirection("2");
                        } else if (direction.toString().equalsIgnoreCase("Left")) {
                            callApiSwipeDirection("1");
                        }
                    }
                    setPercentage(fashedItems.get(cardStackView.getTopIndex() - 1));
                }
                // Once the last card has gone, reload rebuilds the stack from the whole loaded
                // list.
                if (cardStackView.getTopIndex() >= adapter.getCount()) {
                    reload();
                }

                // Asks for the next page while five cards remain; with 20 cards this fires when
                // the top index reaches 15. An equality test fires only once per count, so the
                // request is not repeated on each swipe.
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
                callInfo(index);

            }
        });
        setUpList();

        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check keeps the info tap from reading past the list once the stack
                // has run out or before any data has loaded.
                if (fashedItems != null && cardStackView.getTopIndex() < fashedItems.size()) {
                    callInfo(cardStackView.getTopIndex());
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
                // Paging is checked only when the grid scrolls downward.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        // Fires when the last adapter item is on screen; for example, 6 visible
                        // children starting at position 14 out of 20 gives 20 >= 20.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;

                            // The request needs getArguments() and the activity, so it is skipped
                            // when the fragment is not attached.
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
     * Opens the detail page for the folio at the given index, which must be within fashedItems;
     * bottom_index 4 is passed to the detail page along with the folio.
     */
    private void callInfo(int index) {
        FolioData data = fashedItems.get(index);
        Intent intent = new Intent(getActivity(), FolioItemDetailPage.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", data);
        bundle.putInt("bottom_index", 4);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Builds a fresh card adapter over the same shared list and attaches it, refilling the stack
     * with every folio loaded so far.
     */
    private void reload() {


        adapter = new FoliosPassFashAdapter(this, getActivity(), fashedItems);
        adapter.addAll(fashedItems);
        cardStackView.setAdapter(adapter);
    }

    private void callApiSwipeDirection(String directionValue) {
        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("user_id", getAppPref().getUserID());

        // Must run before the stack moves again, because the folio id is read from the card just
        // below the current top index.
        paramHashMap.put("item_id", fashedItems.get(cardStackView.getTopIndex() - 1).getFolioId());
        paramHashMap.put("status", directionValue);
        // A right swipe sends status "2" and a left swipe sends "1", and each vote is sent with
        // is_featured set to "1".
        paramHashMap.put("is_featured", "1");

        new RetrofitConnection().callWebService(getActivity(),
                WebserviceType.SWIPE_DIRECTION, this, paramHashMap, false);
    }

    private void setUpList() {
        if (folioList == true) {
            mRecyclerView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Expects the fragment arguments to carry the profile owner under "user_id"; getArguments() is
     * used without a null check. The current offset selects the page.
     */
    private void callUserFoliosAPI() {
        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("user_id", getAppPref().getUserID());
        paramHashMap.put("offset", offset);
        paramHashMap.put("profile_user_id", getArguments().getString("user_id"));

        new RetrofitConnection().callWebService(getActivity(), WebserviceType.GET_USER_FOLIO, this, paramHashMap, true);
    }

    /**
     * Only a true event re-applies the layout; false is ignored.
     */
    public void onEvent(Boolean list) {
        if (list) {
            setUpList();
        }


    }

    /**
     * Fills the bar under the stack for one folio and shows it. A reviewed folio hides the swipe
     * arrows and shows rounded shares of fash and pass counts. For example, 3 fash and 1 pass
     * gives total 4.0f, so 75% and 25%. If both counts are 0, 0f/0f is NaN and Math.round returns
     * 0, so both read 0%.
     */
    private void setPercentage(FolioData data) {
        relayBottom.setVisibility(View.VISIBLE);
        if (data.getIsReviewed() != 0) {
            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(View.INVISIBLE);

            int fashCount = data.getFashCount();
            int passCount = data.getPassCount();
            // The total is a float so the division keeps its fraction; with int operands, 3 / 4
            // would be 0.
            float total = fashCount + passCount;

            mFashPercentage.setText(Math.round(fashCount / total * 100) + "% " + getString(R.string.love_it));
            mPassPercentage.setText(Math.round(passCount / total * 100) + "% " + getString(R.string.leave_it));

            // Review state 2 shows likevote and state 1 shows likevot; any other non-zero value
            // leaves both as they were.
            if (data.getIsReviewed() == 2) {
                likevot.setVisibility(View.GONE);
                likevote.setVisibility(View.VISIBLE);
            } else if (data.getIsReviewed() == 1) {
                likevote.setVisibility(View.GONE);
                likevot.setVisibility(View.VISIBLE);
            }


        } else {
            likevote.setVisibility(View.GONE);
            likevot.setVisibility(View.GONE);
            arrowLeft.setVisibility(View.VISIBLE);
            arrowRight.setVisibility(View.VISIBLE);
            mFashPercentage.setText(" " + getString(R.string.love_it));
            mPassPercentage.setText(" " + getString(R.string.leave_it));


        }


        // The listeners are set again on every call; tapping the pass label swipes left and
        // tapping the fash label swipes right, which reaches onCardSwiped like a drag would.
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
    public void onDestroy() {
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, final WebserviceType type) {
        // Swipe-vote responses are ignored here; every other response is cast to FoliosBean, and a
        // failed cast is caught below.
        if (type != WebserviceType.SWIPE_DIRECTION) {
            try {
                FoliosBean foliosBean = (FoliosBean) baseBean;
                // Set first so grid paging is re-enabled even if the code below throws; for
                // example, an empty first page fails at get(0).
                loading = true;
                // Captured before offset is overwritten, because the delayed runnable must know
                // whether this response was the first page.
                final boolean firstPage = offset == 0;

                if (offset == 0) {
                    fashedItems = foliosBean.getData();
                    setPercentage(fashedItems.get(0));

                    userFolioGridAdapter = new UserFolioGridAdapter(getActivity(), this, fashedItems);
                    mRecyclerView.setAdapter(userFolioGridAdapter);

                } else {
                    fashedItems.addAll(foliosBean.getData());
                    userFolioGridAdapter.update(fashedItems);

                }

                // The server supplies the next offset, so a response is never requested twice with
                // the same offset value unless the server repeats it.
                offset = foliosBean.getOffset();

                // The card stack is rebuilt from the whole list after a one-second delay for the
                // first page; a later page only adds cards behind the current one. The
                // getActivity() check skips this if the fragment has detached in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            // The stack has its own adapter; on a later page, when one already
                            // exists, it is notified of the appended items rather than rebuilt, so
                            // the current top card is kept.
                            if (!firstPage && adapter != null) {
                                cardStackView.setPaginationReserved();
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter = new FoliosPassFashAdapter(UserFolioFragment.this, getActivity(), fashedItems);
                                adapter.addAll(fashedItems);
                                cardStackView.setAdapter(adapter);
                                cardStackView.setVisibility(View.VISIBLE);
                            }
                            // Makes every loaded card part of the visible stack.
                            cardStackView.setVisibleCount(adapter.getCount());
                        }
                    }
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {
        try {
            // Clearing back to true after a failed page lets the next downward scroll retry it.
            if (type != WebserviceType.SWIPE_DIRECTION) {
                loading = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grid cells report their adapter position, which indexes fashedItems directly because the
     * grid adapter was given the same list.
     */
    @Override
    public void onItemClick(View view, int position, String from) {
        FolioData data = fashedItems.get(position);
        Intent intent = new Intent(getActivity(), FolioItemDetailPage.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", data);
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
     * Shows a short, swipeable snackbar in the view_snack container with the folio's fash and pass
     * shares and its first image; tapping it opens the detail page. The percentage arithmetic
     * matches setPercentage, without the labels.
     */
    public void showSnakBar(final FolioData featuredSwipeData) {
        final CustomSnackbar snackbar1 = CustomSnackbar.Builder(getActivity())
                .layout(R.layout.my_snackbar)
                .background(R.color.colorPrimary)
                .duration(CustomSnackbar.LENGTH.SHORT)
                .swipe(true)
                .build(relativeLayout);
        snackbar1.show();
        int fashCount = featuredSwipeData.getFashCount();
        int passCount = featuredSwipeData.getPassCount();
        float total = fashCount + passCount;


        ImageView flame = (ImageView) snackbar1.getContentView().findViewById(R.id.flame_swipe);
        ImageView x = (ImageView) snackbar1.getContentView().findViewById(R.id.x_swipe);

        // Wrapping through DrawableCompat lets the tint apply on all API levels; both icons are
        // tinted white.
        final Drawable wrappedDrawable = DrawableCompat.wrap(flame.getDrawable());
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(getActivity(), R.color.white));

        final Drawable wrappedx = DrawableCompat.wrap(x.getDrawable());
        DrawableCompat.setTint(wrappedx, ContextCompat.getColor(getActivity(), R.color.white));

        TextView fash = (TextView) snackbar1.getContentView().findViewById(R.id.tv_fash_percentage);
        RelativeLayout click = (RelativeLayout) snackbar1.getContentView().findViewById(R.id.click);

        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FolioItemDetailPage.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_item", featuredSwipeData);
                bundle.putInt("bottom_index", 4);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        });

        ImageView item_image = (ImageView) snackbar1.getContentView().findViewById(R.id.item_image);
        TextView pass = (TextView) snackbar1.getContentView().findViewById(R.id.tv_pass_percentage);
        fash.setText(Math.round(fashCount / total * 100) + "% ");
        pass.setText(Math.round(passCount / total * 100) + "% ");

        // Assumes the folio has at least one item, that the item is a FeaturedSwipeData, and that
        // it has at least one image; the first image URL is loaded with no placeholder.
        MyUtility.getIconImageWithProgress(item_image,
                (String) ((FeaturedSwipeData) featuredSwipeData.getItems().get(0)).getItemImage().get(0),
                null);

    }


}
