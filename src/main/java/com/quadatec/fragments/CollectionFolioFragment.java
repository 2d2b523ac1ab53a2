/*
 * Loads one designer's folios from the web service and shows them two ways: as a two-column grid
 * and as a swipeable card stack. The static flag folioList picks which of the two is visible, and
 * it is applied whenever a true Boolean arrives over EventBus. Swiping a card that is not yet
 * reviewed posts a vote, and the bottom bar then shows either vote prompts or love/leave
 * percentages for the new top card. All of this reads foliosBean, which stays null until the
 * DESIGNER_FOLIOS answer arrives. The card stack gets its adapter one second after that answer,
 * while the grid gets its adapter at once.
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
import com.quadatec.activities.DiscoverItemDetailPage;
import com.quadatec.activities.FolioItemDetailPage;
import com.quadatec.adapters.DesignerFoliFashAdapter;
import com.quadatec.adapters.UserFolioGridAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.folios.DesignerFoliioBean;
import com.quadatec.models.folios.FolioData;
import com.quadatec.utils.CustomSnackbar;
import com.quadatec.utils.MyUtility;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.SwipeDirection;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class CollectionFolioFragment extends BaseFragment implements OnWebServiceCompleteListener, OnItemClickListener {

    /**
     * Anchor view (id view_snack) that showSnakBar builds its snackbar on.
     */
    private View relativeLayout;

    private RecyclerView mRecyclerView;
    private RelativeLayout mRelativelayout;
    private CardStackView cardStackView;
    private ImageView arrowLeft, arrowRight;

    private DesignerFoliioBean foliosBean;
    private TextView mFashPercentage, mPassPercentage, mInfo;
    private RelativeLayout realyBottom;
    private DesignerFoliFashAdapter adapter;
    private String mDesignerId;
    /**
     * Static, so one value is shared by every instance; true shows the grid and false shows the
     * layout with id top, and only setUpList reads it.
     */
    public static boolean folioList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_folio, container, false);
        // Paired with the unregister in onDestroyView, so onEvent is only delivered while this
        // fragment's views exist.
        EventBus.getDefault().register(this);
        // The fragment must be created with an arguments Bundle; without one getArguments()
        // returns null and this line throws.
        mDesignerId = getArguments().getString("designerId");
        initViews(view);
        // The request is sent before the view is returned, and its answer fills foliosBean in
        // onWebServiceComplete.
        callDiscoverFoliosAPI();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_grid);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        mFashPercentage = (TextView) view.findViewById(R.id.tv_fash_percentage);
        mPassPercentage = (TextView) view.findViewById(R.id.tv_pass_percentage);
        mRelativelayout = (RelativeLayout) view.findViewById(R.id.top);
        realyBottom = (RelativeLayout) view.findViewById(R.id.rel_bottom);
        mInfo = (TextView) view.findViewById(R.id.info);
        relativeLayout = view.findViewById(R.id.view_snack);
        arrowLeft = (ImageView) view.findViewById(R.id.arrow_right);
        arrowRight = (ImageView) view.findViewById(R.id.arrow_left);
        cardStackView = (CardStackView) view.findViewById(R.id.activity_main_card_stack_view);
        cardStackView.setCardEventListener(new CardStackView.CardEventListener() {
            @Override
            public void onCardDragging(float percentX, float percentY) {
                Log.d("CardStackView", "onCardDragging");
            }

            @Override
            public void onCardSwiped(SwipeDirection direction) {
                // The swiped card is read at getTopIndex() - 1, so the top index is taken as
                // already moved past it; only cards with isReviewed 0 send a vote.
                if (foliosBean.getData().get(cardStackView.getTopIndex() - 1).getIsReviewed() == 0) {
                    // The direction is matched by its text, so Right sends status "2", Left sends
                    // "1", and any other direction sends nothing.
                    if (direction.toString().equalsIgnoreCase("Right")) {
                        callApiSwipeDirection("2");
                    } else if (direction.toString().equalsIgnoreCase("Left")) {
                        callApiSwipeDirection("1");
                    }
                }
                // While cards remain, the bar shows the new top card; once the last card is gone
                // the stack is rebuilt from the same list, e.g. with 3 folios the third swipe
                // makes the top index 3, which equals the count, so reload runs.
                if (cardStackView.getTopIndex() < adapter.getCount()) {
                    setPercentage(foliosBean.getData().get(cardStackView.getTopIndex()));
                } else {
                    reload();
                }
                // Five cards before the end this only logs; no further request is made here.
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
                callDetail(index);
            }
        });

        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a tap before the list has loaded and after the stack has run out,
                // both of which would make callDetail fail.
                if (foliosBean != null && cardStackView.getTopIndex() < foliosBean.getData().size()) {
                    callDetail(cardStackView.getTopIndex());
                }
            }
        });
    }

    /**
     * Receives Boolean events posted on the default EventBus; true re-applies folioList, and false
     * changes nothing.
     */
    public void onEvent(Boolean refresh) {
        if (refresh) {
            setUpList();
        }
    }

    private void setUpList() {
        if (folioList) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRelativelayout.setVisibility(View.GONE);

        } else {
            mRecyclerView.setVisibility(View.GONE);
            mRelativelayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Opens the detail page for the folio at index in foliosBean's list, passing it serialized as
     * "selected_item"; unlike onItemClick, no "bottom_index" is added.
     */
    private void callDetail(int index) {
        FolioData folioData = foliosBean.getData().get(index);
        Intent intent = new Intent(getActivity(), FolioItemDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", folioData);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Builds a new adapter over the same list foliosBean already holds and lets every card be
     * visible, so the stack starts again from its first card.
     */
    private void reload() {
        adapter = new DesignerFoliFashAdapter(getActivity(), foliosBean.getData());
        adapter.addAll(foliosBean.getData());
        cardStackView.setAdapter(adapter);
        cardStackView.setVisibleCount(adapter.getCount());
    }

    /**
     * Unreviewed cards show plain love/leave prompts with both arrows; reviewed cards hide the
     * arrows and show the share of each count, e.g. fash 3 and pass 1 give a total of 4, so 75%
     * and 25%.
     */
    private void setPercentage(final FolioData featuredSwipeData) {
        realyBottom.setVisibility(View.VISIBLE);

        if (featuredSwipeData.getIsReviewed() == 0) {
            arrowLeft.setVisibility(View.VISIBLE);
            arrowRight.setVisibility(View.VISIBLE);

            mFashPercentage.setText(" " + getString(R.string.love_it));
            mPassPercentage.setText(" " + getString(R.string.leave_it));
        } else {
            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(View.INVISIBLE);
            int fashCount = featuredSwipeData.getFashCount();
            int passCount = featuredSwipeData.getPassCount();

            float floatFlame = (float) fashCount;
            float floatX = (float) passCount;
            float totalCount = floatFlame + floatX;
            // totalCount is a float, so this is float division; each share is rounded on its own,
            // so 1 and 7 give 12.5 and 87.5, shown as 13% and 88%, and if both counts are 0 the
            // result is NaN, which Math.round turns into 0.
            int progressFlame = Math.round(fashCount / totalCount * 100);
            int progressX = Math.round(passCount / totalCount * 100);
            mFashPercentage.setText(progressFlame + "% " + getString(R.string.love_it));
            mPassPercentage.setText(progressX + "% " + getString(R.string.leave_it));
        }
        // The listeners are set again on every call; tapping a text hands cardStackView to
        // MyUtility to swipe it.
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

    /**
     * Shows a short, swipeable snackbar for one folio with its two counts as percentages, computed
     * as in setPercentage, and its first image; the folio needs at least one item, and that item
     * needs at least one image, or get(0) throws.
     */
    public void showSnakBar(final FolioData featuredSwipeData) {
        CustomSnackbar customSnackbar = CustomSnackbar.Builder(getActivity())
                .layout(R.layout.my_snackbar)
                .background(R.color.colorPrimary)
                .duration(CustomSnackbar.LENGTH.SHORT)
                .swipe(true)
                .build(relativeLayout);
        // The snackbar is shown first and its content view is filled in afterwards.
        customSnackbar.show();

        int fashCount = featuredSwipeData.getFashCount();
        int passCount = featuredSwipeData.getPassCount();

        float floatFlame = (float) fashCount;
        float floatX = (float) passCount;
        float totalCount = floatFlame + floatX;
        ImageView fl = (ImageView) customSnackbar.getContentView().findViewById(R.id.flame_swipe);
        ImageView x = (ImageView) customSnackbar.getContentView().findViewById(R.id.x_swipe);
        // Both icons are wrapped and tinted white.
        Drawable drawableF = DrawableCompat.wrap(fl.getDrawable());
        DrawableCompat.setTint(drawableF, ContextCompat.getColor(getActivity(), R.color.white));
        Drawable drawableX = DrawableCompat.wrap(x.getDrawable());
        DrawableCompat.setTint(drawableX, ContextCompat.getColor(getActivity(), R.color.white));
        TextView fashPercentage = (TextView) customSnackbar.getContentView().findViewById(R.id.tv_fash_percentage);

        RelativeLayout clickPhoto = (RelativeLayout) customSnackbar.getContentView().findViewById(R.id.click);
        // A tap on the snackbar opens DiscoverItemDetailPage for this folio with "bottom_index" 4.
        clickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DiscoverItemDetailPage.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_item", featuredSwipeData);
                bundle.putInt("bottom_index", 4);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
        ImageView itemImageView = (ImageView) customSnackbar.getContentView().findViewById(R.id.item_image);
        TextView passPercentage = (TextView) customSnackbar.getContentView().findViewById(R.id.tv_pass_percentage);
        int progressFlame = Math.round(fashCount / totalCount * 100);
        int progressX = Math.round(passCount / totalCount * 100);
        fashPercentage.setText(progressFlame + "% ");
        passPercentage.setText(progressX + "% ");

        MyUtility.getIconImageWithProgress(itemImageView, featuredSwipeData.getItems().get(0).getItemImage().get(0), null);

    }


    /**
     * Votes on the card just swiped, sent with its folio id as item_id and "is_featured" always
     * "1"; the answer reaches onWebServiceComplete, which returns early for SWIPE_DIRECTION.
     */
    private void callApiSwipeDirection(String status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        map.put("item_id", foliosBean.getData().get(cardStackView.getTopIndex() - 1).getFolioId());
        map.put("status", status);
        map.put("is_featured", "1");
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.SWIPE_DIRECTION, this, map, false);
    }

    /**
     * Asks for this designer's folios, always starting at offset "0".
     */
    private void callDiscoverFoliosAPI() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        map.put("offset", "0");
        map.put("designer_id", mDesignerId);
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.DESIGNER_FOLIOS, CollectionFolioFragment.this, map, true);
    }


    /**
     * Failures are ignored, so foliosBean stays null, the grid and stack stay empty, and info taps
     * do nothing.
     */
    @Override
    public void onWebServiceFailure(BaseBean bean, WebserviceType webserviceType) {

    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {

        // A vote's answer carries nothing to show; the folio list is cast to DesignerFoliioBean.
        if (webserviceType == WebserviceType.SWIPE_DIRECTION) return;
        // Only two request types are sent from here and the other one returned above, so this cast
        // expects every other answer to be the folio list.
        foliosBean = (DesignerFoliioBean) baseBean;
        // An empty list leaves the bottom bar as the layout defines it.
        if (foliosBean.getData().size() > 0) {
            setPercentage(foliosBean.getData().get(0));
        }
        // This local adapter is a different object from the field of the same name; the grid
        // reports clicks back to onItemClick.
        UserFolioGridAdapter adapter = new UserFolioGridAdapter(getActivity(), CollectionFolioFragment.this, foliosBean.getData());
        mRecyclerView.setAdapter(adapter);
        try {
            // The card stack is filled one second later, and the getActivity() check skips this if
            // the fragment has been detached by then; the try covers only the posting, not the run
            // body.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        CollectionFolioFragment.this.adapter = new DesignerFoliFashAdapter(getActivity(), foliosBean.getData());
                        CollectionFolioFragment.this.adapter.addAll(foliosBean.getData());
                        cardStackView.setAdapter(CollectionFolioFragment.this.adapter);
                        cardStackView.setVisibility(View.VISIBLE);
                        cardStackView.setVisibleCount(CollectionFolioFragment.this.adapter.getCount());
                    }
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View v, int position, String id) {
        // position indexes the same list the grid adapter was given, and "bottom_index" 4 goes to
        // the detail page.
        FolioData folioData = foliosBean.getData().get(position);

        Intent intent = new Intent(getActivity(), FolioItemDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", folioData);
        bundle.putInt("bottom_index", 4);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
