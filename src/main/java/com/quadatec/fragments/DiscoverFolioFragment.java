/*
 * Shows folios either as a swipeable card stack or as a two-column grid, both backed by the same
 * paged ALL_FOLIOS list held in `data`. onCreateView registers on the EventBus, builds the views
 * and requests a page. onWebServiceComplete then replaces or extends `data`, refreshes the grid at
 * once and the card adapter after a delay, and stores the server's next offset. A swipe posts a
 * vote through SWIPE_DIRECTION for an unreviewed card and redraws the vote bar from the new top
 * card. Search events restart paging at offset 0, and a String event re-applies the grid-or-stack
 * choice read from DiscoverActivity.folioList.
 */
package com.quadatec.fragments;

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
import com.quadatec.activities.DiscoverActivity;
import com.quadatec.activities.FolioItemDetailPage;
import com.quadatec.adapters.FoliosPassFashAdapter;
import com.quadatec.adapters.UserFolioGridAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.discover_designer.SearchBean;
import com.quadatec.models.folios.FolioData;
import com.quadatec.models.folios.FoliosBean;
import com.quadatec.utils.CustomSnackbar;
import com.quadatec.utils.FashWireLogger;
import com.quadatec.utils.MyUtility;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.SwipeDirection;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class DiscoverFolioFragment extends BaseFragment implements OnWebServiceCompleteListener, OnItemClickListener {

    private CardStackView cardStackView;
    /**
     * Backs the card adapter, the grid adapter and every index lookup in this class. It is null
     * until the first response arrives, then holds the first page's list, which later pages grow
     * in place.
     */
    private List<FolioData> data;
    private FoliosPassFashAdapter adapter;
    private ImageView arrowLeft, arrowRight;
    private RecyclerView mRecyclerView;
    private GridLayoutManager mLayoutManager;
    private RelativeLayout linearLayout, bottomLayout;
    private UserFolioGridAdapter userFolioGridAdapter;
    /**
     * True when no grid page request is pending; the grid scroll listener clears it before
     * requesting, and both web-service callbacks set it again.
     */
    private boolean loading = true;
    /**
     * offset is the paging position sent with each ALL_FOLIOS request. At 0 the next response
     * replaces the list; after every response it takes the value the server returns.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems, offset = 0, topIndex;
    private TextView mFashPercentage, mPassPercentage, mInfo, likevot, likevote;
    private View relativeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The isRegistered check keeps a second onCreateView on the same instance from registering
        // it twice; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_discover_folio, parent, false);
        // Anchor view for the snackbar that showSnakBar builds.
        relativeLayout = view.findViewById(R.id.view_snack);
        initViews(view);
        // Requests a page at the current offset; on a fresh instance that is 0, so the response
        // builds both adapters.
        callDiscoverFoliosAPI();
        return view;
    }


    @Override
    protected void initViews(View view) {

        mInfo = (TextView) view.findViewById(R.id.info);
        arrowLeft = (ImageView) view.findViewById(R.id.arrow_right);
        arrowRight = (ImageView) view.findViewById(R.id.arrow_left);
        linearLayout = (RelativeLayout) view.findViewById(R.id.top);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.rel_bottom);
        cardStackView = (CardStackView) view.findViewById(R.id.activity_main_card_stack_view);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_grid);
        // Two columns; the scroll listener below reads this manager's child and item counts.
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mFashPercentage = (TextView) view.findViewById(R.id.tv_fash_percentage);
        mPassPercentage = (TextView) view.findViewById(R.id.tv_pass_percentage);
        likevot = (TextView) view.findViewById(R.id.textView);
        likevote = (TextView) view.findViewById(R.id.textView2);

        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips taps before the first page arrives, when data is null, and after the last
                // card is swiped, when the top index equals the list size.
                if (data != null && cardStackView.getTopIndex() < data.size())
                    callDetail(cardStackView.getTopIndex());
            }
        });

        // Of these callbacks, only onCardSwiped and onCardClicked act; the others log or do
        // nothing.
        cardStackView.setCardEventListener(new CardStackView.CardEventListener() {
            @Override
            public void onCardDragging(float percentX, float percentY) {

            }

            @Override
            public void onCardSwiped(SwipeDirection direction) {

                // By the time this callback runs, the top index has already moved to the next
                // card, so the swiped card, which gets the vote, is at topIndex - 1.
                if (data.get(cardStackView.getTopIndex() - 1).getIsReviewed() == 0) {

                    // A right swipe sends status "2" and a left swipe sends "1"; any other
                    // direction sends no vote.
                    if (direction.toString().equalsIgnoreCase("Right"))
                        callApiSwipeDirection("2");
                    else if (direction.toString().equalsIgnoreCase("Left")) {
                        callApiSwipeDirection("1");
                    }
                }
                // The bounds check keeps data.get from reading past the end once the last card is
                // gone.
                if (cardStackView.getTopIndex() < adapter.getCount()) {

                    setPercentage(data.get(cardStackView.getTopIndex()));
                } else {
                    adapter.notifyDataSetChanged();
                }

                // Prefetch: with 20 cards loaded, reaching top index 15 requests the next page.
                // The equality makes it fire once per list size, and it does not consult the
                // `loading` flag used by the grid.
                if (cardStackView.getTopIndex() == adapter.getCount() - 5) {
                    callDiscoverFoliosAPI();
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
                callDetail(index);
            }
        });

        // Applies the grid-or-stack choice once the views exist.
        setUpList();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a page load.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    // `loading` lets only one page request be outstanding. onWebServiceComplete,
                    // or a failed page request, sets it back to true.
                    if (loading) {
                        // True once the last item is on screen: 6 visible children starting at
                        // position 14 give 20, which meets a total of 20.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            if (isAdded())
                                callDiscoverFoliosAPI();
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the detail page for data[detail], passing the whole FolioData as a Serializable extra;
     * onItemClick does the same for grid taps.
     */
    private void callDetail(int detail) {
        FolioData folioData = data.get(detail);
        Intent intent = new Intent(getActivity(), FolioItemDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", folioData);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * DiscoverActivity.folioList is a static flag read on each call: true shows the grid and hides
     * the card-stack area, false does the reverse.
     */
    private void setUpList() {

        if (DiscoverActivity.folioList) {
            mRecyclerView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The response arrives in onWebServiceComplete as ALL_FOLIOS, where the current offset decides
     * between replacing and appending.
     */
    private void callDiscoverFoliosAPI() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        map.put("offset", offset);
        RetrofitConnection connection = new RetrofitConnection();
        connection.callWebService(getActivity(),
                WebserviceType.ALL_FOLIOS, this, map, true);
    }

    /**
     * The results come back through the same ALL_FOLIOS callback as paging. The `offset` field is
     * reset to 0 here, so they replace the list.
     */
    private void callDiscoverFoliosByKeywardAPI(SearchBean searchItem) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        map.put("offset", "0");
        map.put("keyword", searchItem.getQuery());
        offset = 0;
        RetrofitConnection connection = new RetrofitConnection();
        connection.callWebService(getActivity(),
                WebserviceType.ALL_FOLIOS, this, map, true);
    }

    /**
     * Votes on the card just swiped, at topIndex - 1, so it only fits onCardSwiped after the index
     * has advanced. onWebServiceComplete ignores the reply.
     */
    private void callApiSwipeDirection(String direction) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        map.put("item_id", data.get(cardStackView.getTopIndex() - 1).getFolioId());
        map.put("status", direction);
        map.put("is_featured", "1");
        RetrofitConnection connection = new RetrofitConnection();
        connection.callWebService(getActivity(),
                WebserviceType.SWIPE_DIRECTION, this, map, false);
    }

    /**
     * EventBus delivers posted SearchBean events here by the onEvent naming convention; each
     * search is logged and restarts the list from offset 0.
     */
    public void onEvent(SearchBean searchItem) {
        FashWireLogger.createLog(searchItem.getQuery());
        callDiscoverFoliosByKeywardAPI(searchItem);
    }

    /**
     * Any posted String lands here; its content is ignored and only the grid/stack choice is
     * re-applied.
     */
    public void onEvent(String searchItem) {
        setUpList();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onWebServiceComplete(BaseBean responseBean, WebserviceType webServiceCode) {

        // Swipe replies carry nothing to merge, so only folio pages pass this check.
        if (webServiceCode != WebserviceType.SWIPE_DIRECTION) {
            loading = true;
            FoliosBean dataBean = (FoliosBean) responseBean;

            // An offset of 0 means the first page: the list and the grid adapter are replaced.
            // get(0) is only read when the page is non-empty.
            if (offset == 0) {
                if (!dataBean.getData().isEmpty())
                    setPercentage(dataBean.getData().get(0));
                // The response list itself becomes `data`, so later pages are appended into that
                // same list.
                data = dataBean.getData();
                userFolioGridAdapter = new UserFolioGridAdapter(getActivity(), this, data);
                mRecyclerView.setAdapter(userFolioGridAdapter);
            } else {
                // Appending keeps earlier positions unchanged, so indices the card stack already
                // holds still point at the same folios.
                data.addAll(dataBean.getData());
                userFolioGridAdapter.update(data);
            }

            // After a one-second delay, the card stack is rebuilt from the whole list for the
            // first page; a later page only adds cards behind the current one. The null check
            // skips this if the fragment has been detached in the meantime.
            final boolean firstPage = offset == 0;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        if (!firstPage && adapter != null) {
                            cardStackView.setPaginationReserved();
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        adapter = new FoliosPassFashAdapter(DiscoverFolioFragment.this, getActivity(), data);
                        adapter.addAll(data);
                        cardStackView.setAdapter(adapter);
                        cardStackView.setVisibility(View.VISIBLE);
                        cardStackView.setVisibleCount(200);
                    }
                }
            }, 1000);

            // Read after firstPage was captured, so the delayed runnable still knows whether it
            // handles a first page.
            offset = dataBean.getOffset();
        }

    }

    @Override
    public void onWebServiceFailure(BaseBean error, WebserviceType webServiceCode) {

        // A failed vote changes nothing; any other failure re-enables grid paging so a later
        // scroll retries.
        if (webServiceCode == WebserviceType.SWIPE_DIRECTION) {
        } else {
            loading = true;
        }
    }

    /**
     * Grid taps arrive here through the listener passed to UserFolioGridAdapter; pos indexes
     * `data`.
     */
    @Override
    public void onItemClick(View v, int pos, String tag) {
        FolioData folioData = data.get(pos);
        Intent intent = new Intent(getActivity(), FolioItemDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", folioData);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Fills the vote bar under the stack for one folio. A reviewed folio, with isReviewed
     * non-zero, hides the swipe arrows and shows each side's share of fash plus pass votes: 3 fash
     * and 1 pass give 75% and 25%. Value 2 shows likevote and 1 shows likevot. An unreviewed folio
     * shows the labels without numbers.
     */
    private void setPercentage(FolioData foliosData) {

        bottomLayout.setVisibility(View.VISIBLE);

        if (foliosData.getIsReviewed() != 0) {

            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(View.INVISIBLE);

            int fashCount = foliosData.getFashCount();
            int passCount = foliosData.getPassCount();

            float total = fashCount + passCount;
            float passPercentage = passCount;
            float fashPercentage = fashCount;

            mFashPercentage.setText(Math.round((fashPercentage / total) * 100) + "% " + getString(R.string.love_it));
            mPassPercentage.setText(Math.round((passPercentage / total) * 100) + "% " + getString(R.string.leave_it));
            if (foliosData.getIsReviewed() == 2) {
                likevot.setVisibility(View.GONE);
                likevote.setVisibility(View.VISIBLE);
            } else if (foliosData.getIsReviewed() == 1) {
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

        // The pass label calls MyUtility.swipeLeft and the fash label MyUtility.swipeRight on the
        // stack; the listeners are set again on every call.
        mPassPercentage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyUtility.swipeLeft(cardStackView);
            }
        });

        mFashPercentage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyUtility.swipeRight(cardStackView);
            }
        });

    }

    @Override
    public boolean getUserVisibleHint() {
        // Whenever the visibility hint is read, the shared static DiscoverActivity.page is set to
        // 2 before the normal value is returned.
        DiscoverActivity.page = 2;
        return super.getUserVisibleHint();
    }

    /**
     * Builds a short snackbar over view_snack for one folio. It tints the icons white, shows fash
     * and pass percentages computed as in setPercentage, and makes a tap target that opens the
     * detail page with bottom_index 4. It also loads the first image of the first item into
     * item_image.
     */
    public void showSnakBar(final FolioData featuredSwipeData) {

        final CustomSnackbar snackbar = CustomSnackbar.Builder(getActivity())
                .layout(R.layout.my_snackbar)
                .background(R.color.colorPrimary)
                .duration(CustomSnackbar.LENGTH.SHORT)
                .swipe(true)
                .build(relativeLayout);
        snackbar.show();
        int fashCount = featuredSwipeData.getFashCount();
        int passCount = featuredSwipeData.getPassCount();

        float total = fashCount + passCount;
        float passPercentage = passCount;
        float fashPercentage = fashCount;

        ImageView mFlame = (ImageView) snackbar.getContentView().findViewById(R.id.flame_swipe);
        ImageView mX_Swipe = (ImageView) snackbar.getContentView().findViewById(R.id.x_swipe);

        DrawableCompat.setTint(DrawableCompat.wrap(mFlame.getDrawable()), ContextCompat.getColor(getActivity(), R.color.white));
        DrawableCompat.setTint(DrawableCompat.wrap(mX_Swipe.getDrawable()), ContextCompat.getColor(getActivity(), R.color.white));
        TextView mFashPercentage = (TextView) snackbar.getContentView().findViewById(R.id.tv_fash_percentage);
        RelativeLayout click = (RelativeLayout) snackbar.getContentView().findViewById(R.id.click);
        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FolioItemDetailPage.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_item", featuredSwipeData);
                bundle.putInt("bottom_index", 4);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
        ImageView itemImage = (ImageView) snackbar.getContentView().findViewById(R.id.item_image);
        TextView mPassPercentage = (TextView) snackbar.getContentView().findViewById(R.id.tv_pass_percentage);
        mFashPercentage.setText(Math.round((fashPercentage / total) * 100) + "% ");
        mPassPercentage.setText(Math.round((passPercentage / total) * 100) + "% ");
        // Covers a folio whose item or image lists are empty or null; the image is then left
        // unset.
        try {
            MyUtility.getIconImageWithProgress(itemImage, featuredSwipeData.getItems().get(0).getItemImage().get(0), null);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
