/*
 * Shows one designer's folios in two ways at once: a two-column grid and a swipeable card stack,
 * both filled from the same DESIGNER_FOLIOS response held in foliosBean. A card swipe sends a vote
 * through SWIPE_DIRECTION for the card just swiped. It then refreshes the bottom bar for the new
 * top card, or requests the folios again once the stack runs out.
 * DesignerProfileActivity.fashedList chooses whether the grid or the card area is shown, and a
 * String posted on EventBus re-applies that choice while tabIndex is 2. Taps on a card, the info
 * view or a grid item open FolioItemDetailPage with the chosen FolioData.
 */
package com.quadatec.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.quadatec.activities.DesignerProfileActivity;
import com.quadatec.activities.FolioItemDetailPage;
import com.quadatec.adapters.DesignerFolioGridAdapter;
import com.quadatec.adapters.DesignerFoliosPassFashAdapter;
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

public class DesignerFolioFragment extends BaseFragment implements
        OnWebServiceCompleteListener, OnItemClickListener {

    private RecyclerView mRecyclerView;
    private CardStackView  cardStackView;
    /**
     * Last DESIGNER_FOLIOS response, and null until the first one arrives. Swipe, tap and vote
     * handlers index its data list by card or grid position.
     */
    private DesignerFoliioBean foliosBean;
    /**
     * Read from the "designerId" argument in onCreateView and sent with every folio request.
     */
    private String mDesignerId;
    private TextView mFashPercentage, mPassPercentage;
    private RelativeLayout linearLayout;
    private RelativeLayout bottomLayout;
    private TextView mInfo;
    /**
     * The view_snack view that showSnakBar builds its snackbar on.
     */
    private View relativeLayout;
    private ImageView arrowLeft, arrowRight;


    /**
     * Card stack adapter. Its count decides whether a swipe moves on to the next card or requests
     * the folios again.
     */
    private DesignerFoliosPassFashAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Registration is guarded because onCreateView can run again for the same fragment
        // instance, while unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View rootView = inflater.inflate(R.layout.fragment_discover_folio,
                container, false);
        // The arguments must hold "designerId" before the view is created, since the folio request
        // below sends it.
        mDesignerId = getArguments().getString("designerId");

        relativeLayout = rootView.findViewById(R.id.view_snack);

        initViews(rootView);
        // The request goes out right away, and foliosBean and both adapters stay empty until
        // onWebServiceComplete runs.
        callDiscoverFoliosAPI();

        return rootView;
    }


    @Override
    protected void initViews(View view) {
        arrowLeft= (ImageView)view.findViewById(R.id.arrow_right);

        arrowRight= (ImageView)view.findViewById(R.id.arrow_left);

        arrowRight= (ImageView)view.findViewById(R.id.arrow_left);

        linearLayout = (RelativeLayout) view.findViewById(R.id.top);

        bottomLayout= (RelativeLayout)view.findViewById(R.id.rel_bottom);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_grid);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        mFashPercentage = (TextView) view.findViewById(R.id.tv_fash_percentage);
        mPassPercentage = (TextView) view.findViewById(R.id.tv_pass_percentage);

        mInfo = (TextView) view.findViewById(R.id.info);
        cardStackView = (CardStackView) view.findViewById(R.id.activity_main_card_stack_view);

        // Only swipes and clicks do work here; the other callbacks just log.
        cardStackView.setCardEventListener(new CardStackView.CardEventListener() {
            @Override
            public void onCardDragging(float percentX, float percentY) {
                Log.d("CardStackView", "onCardDragging");
            }

            @Override
            public void onCardSwiped(SwipeDirection direction) {
                // A vote is only sent while the swiped folio is unreviewed (0). A right swipe
                // sends status "2" and a left swipe sends "1", matching the love and leave labels
                // below.
                if(foliosBean.getData().get(cardStackView.getTopIndex() - 1).getIsReviewed() == 0) {
                    if (direction.toString().equalsIgnoreCase("Right")) {
                        callApiSwipeDirection("2");
                    } else if (direction.toString().equalsIgnoreCase("Left")) {
                        callApiSwipeDirection("1");
                    }
                }
                // By now getTopIndex() has moved past the swiped card and points at the next one.
                // With 5 cards, swiping the fourth gives a top index of 4, which is below 5, so
                // the fifth card's stats are shown. Swiping the fifth gives 5, which triggers a
                // fresh request.
                if (cardStackView.getTopIndex() < adapter.getCount()){
                    setPercentage(foliosBean.getData().get(cardStackView.getTopIndex()));
                }
                else{
                    // The request always sends offset 0, so the same list is loaded again and both
                    // adapters are rebuilt from the new response.
                    callDiscoverFoliosAPI();
                }
                if (cardStackView.getTopIndex() == adapter.getCount() - 5) {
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
                // The card index is used directly as an index into foliosBean's data list.
                callDetail(index);
            }
        });
       setUpList();
        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the current top card. The checks skip taps before the first response and
                // after the last card is gone.
                if (foliosBean != null && cardStackView.getTopIndex() < foliosBean.getData().size()) {
                    callDetail(cardStackView.getTopIndex());
                }
            }
        });
        // The bar stays hidden until setPercentage shows it for a folio.
        bottomLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Passes the folio at index as a Serializable "selected_item" extra and plays the slide-in
     * animation. Unlike onItemClick, it adds no "bottom_index".
     */
    private void callDetail(int index) {
        FolioData selectedItem = foliosBean.getData().get(index);

        Intent intent = new Intent(getActivity(), FolioItemDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", selectedItem);
        intent.putExtras(bundle);
        startActivity(intent);

        getActivity().overridePendingTransition(R.anim.right_in,
                R.anim.left_out);
    }

    /**
     * EventBus handler for any posted String. The content is ignored: it only re-applies the grid
     * or card choice, and only while the profile's tabIndex is 2.
     */
    public void onEvent(String event) {

        if (DesignerProfileActivity.tabIndex == 2) {
            setUpList();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Votes on the card just swiped, at topIndex - 1, because the stack has already advanced. The
     * status is "1" or "2" from onCardSwiped, and is_featured is always "1".
     */
    private void callApiSwipeDirection(String swipeDirectionYes) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", getAppPref().getUserID());
        params.put("item_id", foliosBean.getData().get(cardStackView.getTopIndex()-1).getFolioId());
        params.put("status", swipeDirectionYes);
        params.put("is_featured", "1");
        new RetrofitConnection().callWebService(getActivity(),
                WebserviceType.SWIPE_DIRECTION, this, params, false);
    }

    /**
     * Always asks for offset "0", so each call reloads the designer's folios from the start rather
     * than fetching a further page.
     */
    private void callDiscoverFoliosAPI() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", getAppPref().getUserID());
        params.put("offset", "0");
        params.put("designer_id", mDesignerId);
        new RetrofitConnection().callWebService(getActivity(),
                WebserviceType.DESIGNER_FOLIOS, this, params, true);
    }

    @Override
    public void onWebServiceComplete(BaseBean mdata,
                                     WebserviceType webserviceType) {
        // Vote responses need no handling here.
        if (webserviceType == WebserviceType.SWIPE_DIRECTION) {
        } else if (webserviceType == WebserviceType.DESIGNER_FOLIOS){
            // The cast relies on DESIGNER_FOLIOS always returning a DesignerFoliioBean.
            foliosBean = (DesignerFoliioBean) mdata;
            DesignerFolioGridAdapter discoverFwGridAdapter = new DesignerFolioGridAdapter(
                    this, getActivity(), foliosBean.getData());
            mRecyclerView.setAdapter(discoverFwGridAdapter);
            // Errors while building the card stack are only printed, so the grid above and the
            // bottom bar below are still set.
            try {
                adapter= new DesignerFoliosPassFashAdapter(this, getActivity(),foliosBean.getData());
                adapter.addAll(foliosBean.getData());

                cardStackView.setAdapter(adapter);
                cardStackView.setVisibility(View.VISIBLE);
            }
            catch (Exception e){
                e.printStackTrace();
            }
            // The bottom bar is only filled in when the response holds at least one folio.
            if (foliosBean.getData().size() > 0) {
                setPercentage(foliosBean.getData().get(0));
            }

        }

    }

    @Override
    public void onWebServiceFailure(BaseBean mdata,
                                    WebserviceType webserviceType) {

    }

    @Override
    public void onItemClick(View v, int position, String status) {
        // Grid taps use their position in foliosBean's list. The detail page also gets
        // bottom_index 4, which callDetail does not send.
        FolioData selectedItem = foliosBean.getData().get(position);

        Intent intent = new Intent(getActivity(), FolioItemDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", selectedItem);
        bundle.putInt("bottom_index", 4);
        intent.putExtras(bundle);
        startActivity(intent);

        getActivity().overridePendingTransition(R.anim.right_in,
                R.anim.left_out);

    }
    /**
     * Fills the bottom bar for one folio and makes it visible. An unreviewed folio shows the
     * arrows and bare labels. A reviewed one hides the arrows and shows each label's share of the
     * votes.
     */
    private void setPercentage(FolioData folioData) {

        bottomLayout.setVisibility(View.VISIBLE);
        if(folioData.getIsReviewed() == 0) {

            arrowLeft.setVisibility(View.VISIBLE);
            arrowRight.setVisibility(View.VISIBLE);
            mFashPercentage.setText(" " + getString(R.string.love_it));
            mPassPercentage.setText(" " + getString(R.string.leave_it));

        } else {

            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(View.INVISIBLE);

            int fashCount = folioData.getFashCount();
            int passCount = folioData.getPassCount();

            // For example, 3 love and 1 leave votes give a total of 4, then 75.0 and 25.0, shown
            // as "75% " and "25% " before the labels.
            int total = fashCount + passCount;
            float fashPercentage = ((float) fashCount / (float) total) * 100;
            float passPercentage = ((float) passCount / (float) total) * 100;

            mFashPercentage.setText(Math.round(fashPercentage) + "% " + getString(R.string.love_it));
            mPassPercentage.setText(Math.round(passPercentage) + "% " + getString(R.string.leave_it));
        }

        // The listeners are set again on every call. Tapping leave asks MyUtility to swipe the
        // stack left and tapping love to swipe it right, matching the direction mapping in
        // onCardSwiped.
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
     * Shows either the grid or the top card area, based on the static fashedList flag. It runs
     * from initViews and from onEvent.
     */
    private void setUpList() {
        if (DesignerProfileActivity.fashedList){
            mRecyclerView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        }
        else {
            mRecyclerView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Shows a short, swipeable snackbar on view_snack with a folio's love and leave percentages,
     * white-tinted icons and its first item's first image. Tapping the click area opens the
     * folio's detail page with bottom_index 4. The folio needs at least one item with at least one
     * image.
     */
    public void showSnakBar(final FolioData featuredSwipeData){

        CustomSnackbar customSnackbar = CustomSnackbar.Builder(getActivity())
                .layout(R.layout.my_snackbar)
                .background(R.color.colorPrimary)
                .duration(CustomSnackbar.LENGTH.SHORT)
                .swipe(true)
                .build(relativeLayout);
        customSnackbar.show();

        int fashCount = featuredSwipeData.getFashCount();
        int passCount = featuredSwipeData.getPassCount();

        // Same percentage formula as setPercentage, so 2 love and 2 leave votes show 50% each.
        int total = fashCount + passCount;
        float fashPercentage = ((float) fashCount / (float) total) * 100;
        float passPercentage = ((float) passCount / (float) total) * 100;

        ImageView fire = (ImageView) customSnackbar.getContentView().findViewById(R.id.flame_swipe);
        ImageView x = (ImageView) customSnackbar.getContentView().findViewById(R.id.x_swipe);

        // Both icons are wrapped with DrawableCompat so the white tint can be applied to them.
        Drawable wrappedDrawable = DrawableCompat.wrap(fire.getDrawable());
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(getActivity(), R.color.white));

        Drawable wrappedDrawable1 = DrawableCompat.wrap(x.getDrawable());
        DrawableCompat.setTint(wrappedDrawable1, ContextCompat.getColor(getActivity(), R.color.white));

        TextView fashPercentageTV = (TextView) customSnackbar.getContentView().findViewById(R.id.tv_fash_percentage);

        RelativeLayout click = (RelativeLayout) customSnackbar.getContentView().findViewById(R.id.click);

        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), FolioItemDetailPage.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_item", featuredSwipeData);
                bundle.putInt("bottom_index", 4);
                intent.putExtras(bundle);
                startActivity(intent);

                getActivity().overridePendingTransition(R.anim.right_in,
                        R.anim.left_out);
            }
        });

        ImageView imageView = (ImageView) customSnackbar.getContentView().findViewById(R.id.item_image);
        TextView passPercentageTV = (TextView) customSnackbar.getContentView().findViewById(R.id.tv_pass_percentage);

        // Only the numbers appear here, without the love and leave labels used in the bottom bar.
        fashPercentageTV.setText(Math.round(fashPercentage) + "% ");
        passPercentageTV.setText(Math.round(passPercentage) + "% ");
        MyUtility.getIconImageWithProgress(imageView, featuredSwipeData.getItems().get(0).getItemImage().get(0), null);

    }
}
