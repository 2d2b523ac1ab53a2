/*
 * Shows the user's favorite folios in two ways: a two-column grid and a swipeable card stack, with
 * EventBus messages choosing which one is visible. Each folio-list response replaces the shared
 * data list, rebuilds the grid adapter at once and rebuilds the card adapter one second later,
 * both over that same list. Swiping a card that has not been reviewed sends a vote for the swipe
 * direction. The bottom bar then shows the vote split for the new top card, and once the stack
 * runs out the cards are rebuilt from data. Removing an item through either adapter's callback
 * deletes it from data and refreshes the grid.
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.DiscoverActivity;
import com.quadatec.activities.DiscoverItemDetailPage;
import com.quadatec.activities.FavoriteActivity;
import com.quadatec.activities.FolioItemDetailPage;
import com.quadatec.adapters.FavFolioGridAdapter;
import com.quadatec.adapters.FavFoliosPassFashAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.CommentOnItemClickListener;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.discover_designer.SearchBean;
import com.quadatec.models.folios.FolioData;
import com.quadatec.models.folios.FoliosBean;
import com.quadatec.models.my_folio.AllCommentData;
import com.quadatec.utils.CustomSnackbar;
import com.quadatec.utils.FashWireLogger;
import com.quadatec.utils.MyUtility;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.SwipeDirection;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class FavoriteFolioFragment extends BaseFragment implements OnWebServiceCompleteListener {

    private RecyclerView mRecyclerView;

    private ImageView mFlame, mX, arrowLeft, arrowRight;
    private TextView mFashPercentage, mPassPercentage, mInfo;
    private CardStackView cardStackView;
    private FavFoliosPassFashAdapter adapter;
    private RelativeLayout linearLayout, relayBottom;
    /**
     * Latest folio-list response; callApiSwipeDirection and the grid click read folios from it
     * rather than from data.
     */
    private FoliosBean foliosBean;
    /**
     * Folio list shared by the grid adapter, the card adapter and the callbacks. Removals go
     * through it by position, and card indexes from the stack are read against it.
     */
    private List<FolioData> data;
    private TextView likevot, likevote;
    private View relativeLayout;
    private FavFolioGridAdapter favFolioGridAdapter;


    public FavoriteFolioFragment() {
        // Required empty public constructor
    }
    private Boolean load=false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_discover_folio, container, false);

        initViews(view);
        callDiscoverFoliosAPI();

        return view;
    }

    @Override
    protected void initViews(View view) {
        mFlame = (ImageView) view.findViewById(R.id.flame);
        mX = (ImageView) view.findViewById(R.id.x);
        relativeLayout = view.findViewById(R.id.view_snack);
        arrowLeft = (ImageView) view.findViewById(R.id.arrow_right);
        arrowRight = (ImageView) view.findViewById(R.id.arrow_left);
        linearLayout = (RelativeLayout) view.findViewById(R.id.top);
        relayBottom = (RelativeLayout) view.findViewById(R.id.rel_bottom);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_grid);
        // The grid lays folios out in two columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mFashPercentage = (TextView) view.findViewById(R.id.tv_fash_percentage);
        cardStackView = (CardStackView) view.findViewById(R.id.activity_main_card_stack_view);
        mPassPercentage = (TextView) view.findViewById(R.id.tv_pass_percentage);
        mInfo = (TextView) view.findViewById(R.id.info);
        likevot = (TextView) view.findViewById(R.id.textView);
        likevote = (TextView) view.findViewById(R.id.textView2);
        Drawable drawable;

        // Each button image is wrapped so the black tint applies through DrawableCompat, including
        // on older platform versions.
        drawable = mFlame.getDrawable();
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(getActivity(), R.color.black));

        drawable = mX.getDrawable();
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(getActivity(), R.color.black));

        cardStackView.setCardEventListener(new CardStackView.CardEventListener() {
            @Override
            public void onCardDragging(float percentX, float percentY) {
                Log.d("CardStackView", "onCardDragging");
            }

            @Override
            public void onCardSwiped(SwipeDirection direction) {
                // The code treats topIndex - 1 as the card just swiped. A vote is sent only if
                // that folio's isReviewed is 0.
                if (data.get(cardStackView.getTopIndex() - 1).getIsReviewed() == 0) {
                    // A right swipe sends status "2" and a left swipe sends "1", matched by name
                    // through toString with case ignored; other directions send nothing.
                    if (direction.toString().equalsIgnoreCase("Right")) {
                        callApiSwipeDirection("2");
                    } else if (direction.toString().equalsIgnoreCase("Left")) {
                        callApiSwipeDirection("1");

                    }
                }
                // While cards remain, the bar shows the split for the new top card. For example,
                // with 5 cards, after the fifth swipe topIndex is 5, which is not below 5, so
                // reload runs instead.
                if (cardStackView.getTopIndex() < adapter.getCount()) {
                    setPercentage(data.get(cardStackView.getTopIndex()));
                }else {
                    reload();
                }

                cardStackView.getTopIndex();
                adapter.getCount();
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

        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against opening details before anything has loaded or after every card
                // has been swiped.
                if (data != null && cardStackView.getTopIndex() < data.size()) {
                    callInfo(cardStackView.getTopIndex());
                }
            }
        });
    }

    /**
     * index is a position in data. The detail page receives that folio as a Serializable extra,
     * with bottom_index 3.
     */
    private void callInfo(int index) {
        Intent intent = new Intent(getActivity(), FolioItemDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", data.get(index));
        bundle.putInt("bottom_index", 3);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }


    /**
     * Builds a new card adapter over data and sets it on the stack, with every remaining folio
     * counted as a visible card.
     */
    private void reload() {

        adapter = new FavFoliosPassFashAdapter( new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion,String type) {
                // Removes the card at that position from the card adapter, then from data at the
                // same index, then refreshes both views.
                adapter.remove(adapter.getItem(postion));
                data.remove(postion);
                adapter.notifyDataSetChanged();
                favFolioGridAdapter.notifyDataSetChanged();
            }
        },getActivity(), data);
        adapter.addAll(data);
        cardStackView.setAdapter(adapter);
        cardStackView.setVisibleCount(adapter.getCount());

    }


    /**
     * Reads the folio id from foliosBean at topIndex - 1, the card just swiped; is_featured is
     * always sent as "1".
     */
    private void callApiSwipeDirection(String status) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());
        params.put("item_id", foliosBean.getData().get(cardStackView.getTopIndex() - 1).getFolioId());
        params.put("status", status);
        params.put("is_featured", "1");

        new RetrofitConnection().callWebService(getActivity(), WebserviceType.SWIPE_DIRECTION, this, params, false);
    }


    /**
     * For a reviewed folio, hides the swipe arrows and shows each count's share of their sum,
     * rounded. For example, 3 fash and 1 pass give a total of 4, so mFashPercentage shows 75% and
     * mPassPercentage shows 25%.
     */
    private void setPercentage(FolioData folioData) {
        relayBottom.setVisibility(View.VISIBLE);
        if (folioData.getIsReviewed() != 0) {
            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(View.INVISIBLE);
            int pass = folioData.getFashCount();
            int fash = folioData.getPassCount();
            // If both counts are 0, total is 0 and both float divisions give NaN. Math.round turns
            // NaN into 0, so both labels read 0%.
            float total = pass + fash;
            float passPercentage = (float) pass / total;
            float fasPercentage = (float) fash / total;

            passPercentage *= 100;
            fasPercentage *= 100;

            mFashPercentage.setText(Math.round(passPercentage) + "%");
            mPassPercentage.setText(Math.round(fasPercentage) + "%");

            // isReviewed 2 shows likevote and 1 shows likevot; any other non-zero value leaves
            // both labels as they were.
            if (folioData.getIsReviewed() == 2) {
                likevot.setVisibility(View.GONE);
                likevote.setVisibility(View.VISIBLE);

            } else if (folioData.getIsReviewed() == 1) {
                likevote.setVisibility(View.GONE);
                likevot.setVisibility(View.VISIBLE);

            }

        } else {
            // An unreviewed folio shows both arrows and neither label.
            likevot.setVisibility(View.GONE);
            likevote.setVisibility(View.GONE);
            arrowLeft.setVisibility(View.VISIBLE);
            arrowRight.setVisibility(View.VISIBLE);
        }
        // The listeners are set again on each call, replacing the earlier ones. The flame button
        // calls MyUtility.swipeLeft on the stack and the X button calls MyUtility.swipeRight.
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
     * Any String posted on the EventBus arrives here. It changes which view is shown only while
     * FavoriteActivity.tabIndex is 2.
     */
    public void onEvent(String string) {

        if (FavoriteActivity.tabIndex == 2) {
            setUpList();
        }


    }

    /**
     * Shows a short snackbar on view_snack that can be swiped away. It holds the folio's image and
     * the same vote split as setPercentage, and tapping its body opens the item detail page with
     * bottom_index 4.
     */
    public void showSnakBar(final FolioData folioData) {

        CustomSnackbar customSnackbar = CustomSnackbar.Builder(getActivity())
                .layout(R.layout.my_snackbar)
                .background(R.color.colorPrimary) // @RES or int color
                .duration(CustomSnackbar.LENGTH.SHORT) // use LENGTH.SHORT , LENGTH.LONG or LENGTH.INDEFINITE. Default: LENGTH.SHORT
                .swipe(true) // enable swipe for dismiss
                .build(relativeLayout);
        customSnackbar.show(); // show snakbar
        final int pass = folioData.getFashCount();
        final int fash = folioData.getPassCount();
        // Same split as setPercentage, including the 0% result when both counts are 0.
        float total = pass + fash;
        float passPercentage = (float) pass / total;
        float fasPercentage = (float) fash / total;


        final ImageView mFlame = (ImageView) customSnackbar.getContentView().findViewById(R.id.flame_swipe);
        final ImageView mx = (ImageView) customSnackbar.getContentView().findViewById(R.id.x_swipe);


        Drawable drawable = mFlame.getDrawable();
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(getActivity(), R.color.white));
        Drawable dbDrawable = mx.getDrawable();
        dbDrawable = DrawableCompat.wrap(dbDrawable);
        DrawableCompat.setTint(dbDrawable, ContextCompat.getColor(getActivity(), R.color.white));

        TextView fashPercentage = (TextView) customSnackbar.getContentView().findViewById(R.id.tv_fash_percentage);
        RelativeLayout click = (RelativeLayout) customSnackbar.getContentView().findViewById(R.id.click);
        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DiscoverItemDetailPage.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_item", folioData);
                bundle.putInt("bottom_index", 4);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
        ImageView imageView = (ImageView) customSnackbar.getContentView().findViewById(R.id.item_image);
        TextView passPercentage1 = (TextView) customSnackbar.getContentView().findViewById(R.id.tv_pass_percentage);

        passPercentage *= 100;
        fasPercentage *= 100;

        fashPercentage.setText(Math.round(passPercentage) + "%");
        passPercentage1.setText(Math.round(fasPercentage) + "%");
        // Uses the first image of the folio's first item; get(0) throws if either list is empty.
        MyUtility.getIconImageWithProgress(imageView, folioData.getItems().get(0).getItemImage().get(0), null);
    }


    /**
     * When FavoriteActivity.folioList is set, the grid is shown; otherwise the card area (the top
     * layout) is shown.
     */
    private void setUpList() {

        if (FavoriteActivity.folioList) {
            mRecyclerView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Always asks for offset "0", so each call fetches the list from the start, and the response
     * replaces data.
     */
    private void callDiscoverFoliosAPI() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());
        params.put("offset", "0");
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.GET_FAVORITE_FOLIOS, this, params, true);
    }

    /**
     * Sends the keyword with ALL_FOLIOS. Its response goes through onWebServiceComplete like a
     * favorites list.
     */
    private void callDiscoverFoliosByKeywardAPI(SearchBean searchBean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());
        params.put("offset", "0");
        params.put("keyword", searchBean.getQuery());
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.ALL_FOLIOS, this, params, true);
    }

    /**
     * Sends the keyword search and then a fresh favorites request. Both answers are handled the
     * same way, so the list that arrives last is the one shown.
     */
    public void onEvent(SearchBean searchBean, String count) {

        FashWireLogger.createLog(searchBean.getQuery());
        callDiscoverFoliosByKeywardAPI(searchBean);
        callDiscoverFoliosAPI();

    }

    @Override
    public void onResume() {
        // Requests the list on every resume, so the view picks up changes made on other screens.
        // On first display this is a second request after the one from onCreateView.
        load=true;
        callDiscoverFoliosAPI();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregisters only at destroy, matching the guarded registration in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
        // A vote's answer carries nothing to show; only folio lists are handled.
        if (webserviceType == WebserviceType.SWIPE_DIRECTION) return;
        foliosBean = (FoliosBean) baseBean;

        // Fills the bottom bar from the first folio; an empty list leaves the bar as it was.
        if (foliosBean.getData().size() > 0)
            setPercentage(foliosBean.getData().get(0));
        // data now points at the response's list, which both the grid and the card adapters
        // receive.
        data = foliosBean.getData();
         favFolioGridAdapter = new FavFolioGridAdapter(getActivity(), new CommentOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, AllCommentData allCommentData) {

                // foliosBean is read when the click happens, so the position is looked up in the
                // latest response.
                FolioData folioData = foliosBean.getData().get(position);
                Intent intent = new Intent(getActivity(), FolioItemDetailPage.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_item", folioData);
                bundle.putInt("bottom_index", 4);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        }, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, String type) {
                // If removing from the card adapter throws, for example before the delayed card
                // adapter exists, the trace is printed. The item is still removed from data and
                // the grid.
                try {
                    adapter.remove(adapter.getItem(postion));
                }catch (Exception e){
                    e.printStackTrace();
                    if (adapter != null && postion > 0) {
                        adapter.getItem(postion-1);
                    }
                }
                data.remove(postion);
                favFolioGridAdapter.notifyDataSetChanged();
                // Hides the bottom bar once no folios are left.
                if (data.size() == 0) {
                    relayBottom.setVisibility(View.INVISIBLE);
                }
            }
        }, data);
        mRecyclerView.setAdapter(favFolioGridAdapter);

        // The card stack is rebuilt one second after the grid, and each response posts its own
        // rebuild. The getActivity() check skips the rebuild if the fragment was detached in the
        // meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (getActivity() != null) {
                    adapter = new FavFoliosPassFashAdapter( new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion,String type) {
                            adapter.remove(adapter.getItem(postion));
                            data.remove(postion);
                            adapter.notifyDataSetChanged();
                            favFolioGridAdapter.notifyDataSetChanged();
                            if (data.size() == 0) {
                                relayBottom.setVisibility(View.INVISIBLE);
                            }
                        }
                    },getActivity(), data);
                    adapter.addAll(data);
                    cardStackView.setAdapter(adapter);
                    cardStackView.setVisibility(View.VISIBLE);
                    // Every folio counts as a visible card.
                    cardStackView.setVisibleCount(adapter.getCount());
                }
            }
        }, 1000);

    }

    /**
     * Failures are ignored, and the current views stay as they are.
     */
    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {

    }

    @Override
    public boolean getUserVisibleHint() {

        // Each read of the visibility hint also writes 2 to DiscoverActivity.page.
        DiscoverActivity.page = 2;

        return super.getUserVisibleHint();
    }
}
