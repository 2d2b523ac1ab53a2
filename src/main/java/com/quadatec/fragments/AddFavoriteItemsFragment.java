/*
 * Shows a list of items in a two-column grid and, in a card stack, lets each item be swiped right
 * or left, reporting those swipes to the server. initViews requests the item list with this
 * fragment as listener; the response marks items already in AddItemsActivity's list, fills the
 * grid, stores the list in featuredSwipeDataList and, after a delay, loads the same list into the
 * card stack. Swipes read that shared list by the stack's top index to send the swiped item and to
 * show love/leave percentages for the next card, and the deck restarts when it runs out.
 */
package com.quadatec.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.AddItemsActivity;
import com.quadatec.adapters.AddFavItemGridAdapter;
import com.quadatec.adapters.CatSwipeLeftRightUpAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.models.folios.DesignerFolioItem;
import com.quadatec.utils.MyUtility;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.SwipeDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddFavoriteItemsFragment extends BaseFragment implements
        OnWebServiceCompleteListener, OnItemClickListener {

    private CardStackView cardStackView;

    private CatSwipeLeftRightUpAdapter adapter;
    private RecyclerView mRecyclerView;
    private RelativeLayout linearLayout;
    private List<FeaturedSwipeData> featuredSwipeDataList;
    /**
     * Index of the card now on top of the stack, refreshed after each swipe.
     */
    private int topIndex;
    private TextView mFashPercentage;
    private TextView mPassPercentage;

    public static boolean folioList = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(
                R.layout.fragment_favorite_item, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_grid);
        linearLayout = (RelativeLayout) view.findViewById(R.id.card_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mFashPercentage = (TextView) view.findViewById(R.id.tv_fash_percentage);
        cardStackView = (CardStackView) view.findViewById(R.id.activity_main_card_stack_view);
        mPassPercentage = (TextView) view.findViewById(R.id.tv_pass_percentage);
        // The response reaches onWebServiceComplete because this fragment is passed as the
        // listener; it fills both the grid and the card stack.
        callApiSwipeData();
        setup();
        setUpList();
    }

    /**
     * Shows the grid list and hides the card view.
     */
    private void setUpList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
    }

    private void setup() {
        cardStackView.setCardEventListener(new CardStackView.CardEventListener() {
            @Override
            public void onCardDragging(float percentX, float percentY) {
                Log.d("CardStackView", "onCardDragging");
            }

            @Override
            public void onCardSwiped(SwipeDirection direction) {

                // Right sends status "2" and left status "1"; any other direction sends no request
                // but still updates the percentages below.
                if (direction.toString().equalsIgnoreCase("Right")) {
                    callApiSwipeDirection("2");
                } else if (direction.toString().equalsIgnoreCase("Left")) {
                    callApiSwipeDirection("1");

                }
                // After a swipe the top index already points at the next card: swiping card 0 of
                // 10 gives 1, and 1 < 10 shows that card's percentages; once it reaches 10, reload
                // restarts the deck from the same list.
                topIndex = cardStackView.getTopIndex();
                if (cardStackView.getTopIndex() < adapter.getCount()) {
                    FeaturedSwipeData data = featuredSwipeDataList.get(topIndex);
                    setPercentage(data);
                } else {
                    reload();
                }
                // Only logs when five cards remain; no further page is requested here.
                if (cardStackView.getTopIndex() == adapter.getCount() - 5) {
                    Log.d("CardStackView", "Paginate: " + cardStackView.getTopIndex());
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
                Log.d("CardStackView", "onCardClicked: " + index);
            }
        });
    }

    /**
     * Fetches the first page, offset 0, of items for the stored user id.
     */
    private void callApiSwipeData() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());
        params.put("offset", "0");
        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(getActivity(),
                WebserviceType.GET_FAV_ITEMS,
                this, params, true);
    }

    /**
     * Rebuilds the card adapter from the last fetched list, putting its first card back on top.
     */
    private void reload() {
        adapter = new CatSwipeLeftRightUpAdapter(getActivity());
        adapter.addAll(featuredSwipeDataList);
        cardStackView.setAdapter(adapter);
    }

    @Override
    public void onWebServiceComplete(BaseBean responseBean,
                                     WebserviceType type) {
        // Swipe-direction responses are ignored; only the item-list response updates the screen.
        if (type != WebserviceType.SWIPE_DIRECTION) {
            if (type == WebserviceType.GET_FAV_ITEMS) {
                final FeaturedSwipeBean featuredSwipeBean = (FeaturedSwipeBean) responseBean;
                ArrayList<DesignerFolioItem> mainItemList = AddItemsActivity.getList();
                // Each fetched item is compared by id with every entry of AddItemsActivity's list,
                // and matches are flagged as added before the grid adapter receives the data; a
                // null or empty list flags nothing.
                if (mainItemList != null) {
                    if (mainItemList.size() > 0) {
                        for (int i = 0; i < featuredSwipeBean.getData().size(); i++) {
                            for (int j = 0; j < mainItemList.size(); j++) {
                                if (mainItemList.get(j).getItemId().equals(featuredSwipeBean.getData().get(i).getItemId())) {
                                    featuredSwipeBean.getData().get(i).setAdded(true);
                                }
                            }
                        }
                    }
                }
                final AddFavItemGridAdapter addItemGridAdapter = new AddFavItemGridAdapter(
                        getActivity(), this, featuredSwipeBean.getData());
                mRecyclerView.setAdapter(addItemGridAdapter);
                // Kept for swipe requests, percentage updates and reload, which all index into
                // this list.
                featuredSwipeDataList = featuredSwipeBean.getData();
                // An empty list leaves the percentage labels unchanged.
                if (featuredSwipeBean.getData().size() > 0)
                    setPercentage(featuredSwipeBean.getData().get(0));
                // The stack stays hidden until the delayed runnable attaches a new adapter with
                // the same data 500 ms later and makes it visible; the Handler posts to the looper
                // of the thread running this callback.
                cardStackView.setVisibility(View.GONE);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new CatSwipeLeftRightUpAdapter(getActivity());
                        adapter.addAll(featuredSwipeBean.getData());
                        cardStackView.setAdapter(adapter);
                        cardStackView.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }
        }
    }

    private void callApiSwipeDirection(String direction) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());

        // The stack has already advanced when onCardSwiped runs, so the swiped card sits at top
        // index minus one: after swiping the first card the top index is 1 and the item at 0 is
        // sent.
        params.put("item_id", featuredSwipeDataList.get(cardStackView.getTopIndex() - 1).getItemId());
        params.put("status", direction);
        params.put("is_featured", "1");
        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(getActivity(),
                WebserviceType.SWIPE_DIRECTION,
                this, params, false);
    }

    @Override
    public void onWebServiceFailure(BaseBean responseBean,
                                    WebserviceType type) {
    }

    @Override
    public void onItemClick(View view, int position, String action) {
    }

    /**
     * Shares are computed in float: counts 3 and 1 give total 4, so 75% and 25%. When both counts
     * are 0 the division yields NaN and Math.round turns it into 0, so both labels show 0%.
     */
    private void setPercentage(FeaturedSwipeData featuredSwipeData) {

        int fashPer = featuredSwipeData.getFashCount();
        int passPer = featuredSwipeData.getPassCount();

        float total = (fashPer + passPer);
        float fash = ((fashPer / total) * 100);
        float pass = ((passPer / total) * 100);

        mFashPercentage.setText(Math.round(fash) + "% " + getString(R.string.love_it));
        mPassPercentage.setText(Math.round(pass) + "% " + getString(R.string.leave_it));


        // Tapping the leave label swipes the stack left and the love label swipes it right through
        // MyUtility; each call replaces the previous listeners.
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
}
