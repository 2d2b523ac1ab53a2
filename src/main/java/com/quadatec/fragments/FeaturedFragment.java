/*
 * Drives a featured home screen: a header video, two featured category grids, a list of designers
 * grouped by country, and a swipeable card stack on which signed-in users vote on items. Each
 * request goes through RetrofitConnection, and onWebServiceComplete picks a branch by
 * WebserviceType to fill the matching views. For the card stack, the GET_FEATURED_ITEMS response
 * fills featuredSwipeDataList and the card adapter. onCardSwiped then maps the swiped card back to
 * its list item, posts the vote with callApiSwipeDirection, shows the counts through
 * setPercentage, and rebuilds the stack with reload when the index runs out. The text, slider,
 * popular and voting sections are filled by public update methods called from outside, which rely
 * on onCreateView having bound the views first.
 */
package com.quadatec.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.CategorySwipeLeftRightActivity;
import com.quadatec.activities.DesignerActivity;
import com.quadatec.activities.DiscoverItemDetailPage;
import com.quadatec.activities.WebViewActivity;
import com.quadatec.adapters.CatSwipeLeftRightUpAdapter;
import com.quadatec.adapters.ExpandableListAdapter;
import com.quadatec.adapters.FeaturedAdapter;
import com.quadatec.adapters.FeaturedListAdapter;
import com.quadatec.adapters.PopularItemAdapter;
import com.quadatec.adapters.VotingAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.AllSildeData;
import com.quadatec.models.BaseBean;
import com.quadatec.models.ContentTextData;
import com.quadatec.models.CountryDesignerList;
import com.quadatec.models.CountryDesignersBean;
import com.quadatec.models.Data;
import com.quadatec.models.FeaturedBean;
import com.quadatec.models.SliderData;
import com.quadatec.models.discover_designer.DiscoverDesignerData;
import com.quadatec.models.feature_header.ContestBean;
import com.quadatec.models.feature_header.FeaturedHeaderBean;
import com.quadatec.models.feature_header.Video;
import com.quadatec.models.featured_swipe.FeaturedSwipeBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.utils.CustomSnackbar;
import com.quadatec.utils.LoopingViewPager;
import com.quadatec.utils.MyUtility;
import com.quadatec.utils.NonScrollExpandableListView;
import com.marcinmoskala.videoplayview.VideoPlayView;
import com.rd.PageIndicatorView;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.SwipeDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements both listener interfaces, so the fragment itself receives every web-service result
 * passed as this and the clicks from the main featured grid.
 */
public class FeaturedFragment extends BaseFragment implements OnWebServiceCompleteListener, OnItemClickListener {

    private RecyclerView mFeaturedTopList,mFeaturedList,rvVoting,rvVoting1,mPopularList,mRecyclerView;
    private ExpandableListAdapter expandableListAdapter;
    private List<String> parent_title;
    private HashMap<String, List<DiscoverDesignerData>> child_title;
    private TextView mInfo,tvUserTitle,mFashPercentage,mPassPercentage,homeCountryText,tvTitle,tvSubTitle,tvPopularCat,tvPopularSab,tvDesignerEdit,tvDesignerEditText,vLove,vlike,tvVoting1,tvUserFirstName,tvDesignerEditTextTop;
    private LoopingViewPager viewPager;
    private VideoPlayView videoPlayView;
    private FeaturedListAdapter featuredListAdapter;
    private PageIndicatorView indicator;
    private RelativeLayout mVideoLayout;
    private RelativeLayout mSlideShowLayout;
    private FeaturedAdapter featuredAdapter;
    private RelativeLayout rlHeader,rlSlider;
    private NonScrollExpandableListView expandableListView;
    private ImageView bannerImage,mFlame,mX,listSwitch,arrowRight,arrowLeft;
    private Toolbar mToolbar = null;
    private TextView mToolbarTitle;
    private CardStackView cardStackView;
    private String mCategoryId;
    /**
     * Public static flags shared by every instance and reachable from other classes; folioList
     * starts true and fashedList starts false by default.
     */
    public static boolean folioList = true,fashedList;
    /**
     * Hold the top index and the swiped index from the most recent onCardSwiped call.
     */
    private int top,swipedIndex;
    private CatSwipeLeftRightUpAdapter adapter;
    /**
     * Starts empty, so the banner click does nothing until update() stores a URL from the
     * single-image section.
     */
    private String singleImageURL="";
    private boolean checkValue = false;
    private RelativeLayout linearLayout,relayBottom;
    /**
     * Null until the GET_FEATURED_ITEMS response arrives; the swipe listener, reload and callInfo
     * read it by card position, so card positions must line up with list positions.
     */
    private List<FeaturedSwipeData> featuredSwipeDataList;
    /**
     * Anchor view for the snackbar built in showSnakBar.
     */
    private View relativeLayout;

    public FeaturedFragment() {
        //Empty Constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_featured, container, false);
        // Views are bound before any request is sent, because the response handlers write straight
        // into these fields.
        initViews(view);
        callFeaturedHeaderAPI();
        callFeaturedAPI();
        // Binds the card-stack views before the swipe-data request, whose response handler uses
        // cardStackView, relayBottom and the percentage views.
        setUpCard(view);
        callApiSwipeData();
        return view;
    }

    /**
     * Asks for swipe items in a fixed category for the current user; the result is handled in the
     * GET_FEATURED_ITEMS branch of onWebServiceComplete.
     */
    private void callApiSwipeData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        map.put("category_id", "533");
        RetrofitConnection connection = new RetrofitConnection();
        connection.callWebService(getActivity(), WebserviceType.GET_FEATURED_ITEMS, this, map, false);
    }


    /**
     * Binds the voting-card views, tints the flame and X icons black, and wires the card event
     * listener and the info button. It must run before any swipe response is handled, since those
     * handlers use these fields.
     */
    private void setUpCard(View view) {
        relativeLayout=view.findViewById(R.id.view_snack);
        mFlame = view.findViewById(R.id.flame);
        mX = view.findViewById(R.id.x);
        mToolbar = view.findViewById(R.id.toolbar);
        mRecyclerView = view.findViewById(R.id.rv_grid);
        listSwitch = view.findViewById(R.id.iv_right_tool);
        arrowLeft = view.findViewById(R.id.arrow_left);
        arrowRight = view.findViewById(R.id.arrow_right);
        relayBottom = view.findViewById(R.id.rl);
        linearLayout = view.findViewById(R.id.card_view);
        vlike = view.findViewById(R.id.textView);
        vLove = view.findViewById(R.id.textView2);
        tvUserFirstName = view.findViewById(R.id.tv_user_first_name);
        tvUserTitle = view.findViewById(R.id.sub_text);
        tvVoting1 = view.findViewById(R.id.tv_voting1);
        mFashPercentage = view.findViewById(R.id.tv_fash_percentage);
        mPassPercentage = view.findViewById(R.id.tv_pass_percentage);
        mInfo = view.findViewById(R.id.info);
        // The icon drawables are wrapped through DrawableCompat so the tint is applied through the
        // compat layer on every API level.
        Drawable tintFire = DrawableCompat.wrap(mFlame.getDrawable());
        DrawableCompat.setTint(tintFire, ContextCompat.getColor(getActivity(),R.color.black));
        Drawable tintX = DrawableCompat.wrap(mX.getDrawable());
        DrawableCompat.setTint(tintX, ContextCompat.getColor(getActivity(),R.color.black));
        cardStackView = view.findViewById(R.id.activity_main_card_stack_view);

        CardStackView.CardEventListener listener = new CardStackView.CardEventListener() {
            @Override
            public void onCardDragging(float percentX, float percentY) {
            }

            @Override
            public void onCardSwiped(SwipeDirection direction) {
                // Only signed-in users can vote; for guests the swipe is undone and a dialog asks
                // them to sign in.
                if (getAppPref().isUserLogin()) {
                    // The card one below the current top index is taken as the one just swiped. If
                    // swipedIndex is below 0 or past the adapter count, the stack is rebuilt instead
                    // of the list being read.
                    swipedIndex = cardStackView.getTopIndex() - 1;
                    top = cardStackView.getTopIndex();
                    if (swipedIndex >= 0) {
                        if (swipedIndex < adapter.getCount()) {
                            FeaturedSwipeData data = featuredSwipeDataList.get(swipedIndex);
                            // Only items still marked "0" are posted: a right swipe sends status
                            // "2" and a left swipe sends "1". Items that already have a status are
                            // not posted again, but their percentages are still shown.
                            if (data.getIsReviewed().equals("0")) {
                                if (direction.toString().equalsIgnoreCase("Right")) {
                                    callApiSwipeDirection("2", data);

                                } else if (direction.toString().equalsIgnoreCase("Left")) {
                                    callApiSwipeDirection("1", data);
                                }
                            }
                            setPercentage(data);

                        } else {
                            reload();
                        }

                        // With three cards, the top index goes 1, 2, 3 over three swipes; after
                        // the third swipe the top index 3 equals the count 3, so the stack is
                        // rebuilt from the same list and starts again at the first card.
                        if (cardStackView.getTopIndex() == adapter.getCount()) {
                            reload();
                            Log.d("CardStackView", "Paginate: " + cardStackView.getTopIndex());
                        }
                    } else {
                        reload();
                    }
                } else {
                    // reverse() brings the swiped card back onto the stack, so a guest's swipe
                    // leaves no change.
                    cardStackView.reverse();
                    new AlertDialog.Builder(getActivity())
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
                // Tapping a card opens the detail page for that card's index in
                // featuredSwipeDataList.
                callInfo(index);
            }
        };

        cardStackView.setCardEventListener(listener);
        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info button opens details for whichever card is currently on top.
                callInfo(cardStackView.getTopIndex());
            }
        });

    }

    /**
     * Shows a short swipe-to-dismiss snackbar over view_snack. It gives the item's first image and
     * its fash and pass shares as rounded percentages, and a tap opens the item detail page.
     */
    public void showSnakBar(FeaturedSwipeData featuredSwipeData){


        CustomSnackbar customSnackbar  = CustomSnackbar.Builder(getActivity())
                .layout(R.layout.my_snackbar)
                .background(R.color.colorPrimary)
                .duration(CustomSnackbar.LENGTH.SHORT)
                .swipe(true)//indicates whether it enables the swipe to dismiss function or not
                .build(relativeLayout); //return a object of CustomSnackbar
        customSnackbar.show(); //shows layout
        Integer fashPercentage = (featuredSwipeData.getFashCount());
        Integer passPercentage = (featuredSwipeData.getPassCount());
        float fashPos = fashPercentage;
        float passPos = passPercentage;
        // Shares are taken from the sum of both counts. For example, fash 1 and pass 2 give
        // 1/3*100 = 33.3, rounded to 33%, and 66.7, rounded to 67%. If both counts are 0, the
        // division gives NaN and Math.round returns 0, so both show 0%.
        float percentage = (fashPos+passPos);
        float fashPercentageX = (fashPos/percentage*100.0F);
        float passPercentageY = (passPos/percentage*100.0F);

        ImageView mFlame,mX;
        mFlame = customSnackbar.getContentView().findViewById(R.id.flame_swipe);
        mX = customSnackbar.getContentView().findViewById(R.id.x_swipe);
        Drawable tintFire = DrawableCompat.wrap(mFlame.getDrawable());
        DrawableCompat.setTint(tintFire, ContextCompat.getColor(getActivity(),R.color.white));
        Drawable tintX = DrawableCompat.wrap(mX.getDrawable());
        DrawableCompat.setTint(tintX, ContextCompat.getColor(getActivity(),R.color.white));

        TextView mFashPercentage = customSnackbar.getContentView().findViewById(R.id.tv_fash_percentage);
        RelativeLayout snackLayout = customSnackbar.getContentView().findViewById(R.id.click);
        snackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DiscoverItemDetailPage.class);
                Bundle mBundle = new Bundle();
                // bottom_index is 0 here, while callInfo passes 1 for the same detail page.
                mBundle.putSerializable("selected_item", featuredSwipeData);
                mBundle.putInt("bottom_index",0);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });

        ImageView mImage = customSnackbar.getContentView().findViewById(R.id.item_image);
        TextView mPassPercentage = customSnackbar.getContentView().findViewById(R.id.tv_pass_percentage);

        int fashBoost = Math.round(fashPercentageX);
        int passBoost = Math.round(passPercentageY);

        mFashPercentage.setText(fashBoost+"%");
        mPassPercentage.setText(passBoost+"%");


        // Expects the item to have at least one image, since only the first entry is loaded.
        MyUtility.getIconImageWithProgress(mImage, featuredSwipeData.getItemImage().get(0), null);

    }


    /**
     * Posts the user's vote for one featured item, with the item id and status and is_featured set
     * to "1".
     */
    private void callApiSwipeDirection(String status, FeaturedSwipeData featuredSwipeData) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        map.put("item_id", featuredSwipeData.getItemId());
        map.put("status", status);
        map.put("is_featured", "1");

        RetrofitConnection connection = new RetrofitConnection();
        connection.callWebService(getActivity(), WebserviceType.SWIPE_DIRECTION, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean response, WebserviceType webServiceType) {
                // On success, the item in memory takes the sent status. After a reload, that card
                // then shows percentages and is not posted again.
                featuredSwipeData.setIsReviewed(status);


            }

            // On failure, nothing changes and the item stays "0", so swiping it again after a
            // reload sends the vote again.
            @Override
            public void onWebServiceFailure(BaseBean response, WebserviceType webServiceType) {

            }
        }, map, false);
    }


    /**
     * Rebuilds the card stack from featuredSwipeDataList with a fresh adapter, starting again at
     * the first card. It expects the list to have been filled by the GET_FEATURED_ITEMS response.
     */
    private void reload() {

        adapter = new CatSwipeLeftRightUpAdapter(getActivity());
        adapter.addAll(featuredSwipeDataList);

        cardStackView.setAdapter(adapter);
        cardStackView.setVisibility(View.VISIBLE);

        // The visible count is set to the number of cards, except when there is exactly one card;
        // an empty list passes 0.
        if (adapter.getCount() != 1) {
            cardStackView.setVisibleCount(adapter.getCount());
        }
        // Refreshes the bottom bar for the first card, since that card is on top again after the
        // rebuild.
        if (featuredSwipeDataList.size() > 0) {
            setPercentage(featuredSwipeDataList.get(0));
        }



    }
    /**
     * Updates the bottom bar for one item. Once the item is reviewed, it hides the swipe arrows
     * and shows the rounded fash and pass shares plus the icon for the status. An unreviewed item
     * shows the arrows and blank percentages instead.
     */
    private void setPercentage(FeaturedSwipeData data) {
        try {
            relayBottom.setVisibility(View.VISIBLE);

            // Any status other than "0" counts as reviewed.
            if (!data.getIsReviewed().equals("0")) {
                arrowLeft.setVisibility(View.INVISIBLE);
                arrowRight.setVisibility(View.INVISIBLE);
                Integer fashPercentage = (data.getFashCount());
                Integer passPercentage = (data.getPassCount());
                float fashPos = fashPercentage;
                float passPos = passPercentage;
                // The same arithmetic as in showSnakBar applies: fash 3 and pass 1 give 75% and
                // 25%, and two zero counts give NaN, which rounds to 0%.
                float percentage = (fashPos + passPos);
                float fashPercentageX = (fashPos / percentage * 100.0F);
                float passPercentageY = (passPos / percentage * 100.0F);

                int fashBoost = Math.round(fashPercentageX);
                int passBoost = Math.round(passPercentageY);

                mFashPercentage.setText(fashBoost + "%");
                mPassPercentage.setText(passBoost + "%");

                // Status "1", sent on a left swipe, shows vLove; status "2", sent on a right
                // swipe, shows vlike.
                if (data.getIsReviewed().equals("1")) {
                    vLove.setVisibility(View.VISIBLE);
                    vlike.setVisibility(View.INVISIBLE);
                } else  if (data.getIsReviewed().equals("2")) {
                    vLove.setVisibility(View.INVISIBLE);
                    vlike.setVisibility(View.VISIBLE);
                }
            }
            else {
                arrowLeft.setVisibility(View.VISIBLE);
                arrowRight.setVisibility(View.VISIBLE);
                vLove.setVisibility(View.INVISIBLE);
                vlike.setVisibility(View.INVISIBLE);
                mFashPercentage.setText("");
                mPassPercentage.setText("");
            }

            // The click listeners are set again on every call, each replacing the previous one.
            // The flame and the left arrow both call MyUtility.swipeLeft; the X and the right
            // arrow both call MyUtility.swipeRight.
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

            arrowLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyUtility.swipeLeft(cardStackView);

                }
            });

            arrowRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyUtility.swipeRight(cardStackView);

                }
            });
        } catch (Exception e) {
            // Any exception, such as a null status, is printed and swallowed, so the bar keeps
            // whatever state it reached before the failure.
            e.printStackTrace();
        }
    }
    /**
     * Opens the detail page for the list item at the given card index, with bottom_index 1.
     */
    private void callInfo(int index) {
        try {
            // An index outside the list throws here; the exception is caught and printed, so no
            // page opens.
            FeaturedSwipeData data = featuredSwipeDataList.get(index);
            Intent intent = new Intent(getActivity(), DiscoverItemDetailPage.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("selected_item", data);
            mBundle.putInt("bottom_index",1);
            intent.putExtras(mBundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds the header, grid, slider, designer-list and text views used by the response handlers
     * and the public update methods. It also wires the designer card and banner clicks.
     */
    @Override
    protected void initViews(View view) {
        rlHeader = view.findViewById(R.id.rl_header);
        mFeaturedTopList = view.findViewById(R.id.rv_featured_top);
        mFeaturedList = view.findViewById(R.id.rv_featured);
        rvVoting = view.findViewById(R.id.rv_voting);
        rvVoting1 = view.findViewById(R.id.rv_voting1);
        viewPager = view.findViewById(R.id.pagers);
        indicator = view.findViewById(R.id.indicators);
        mVideoLayout = view.findViewById(R.id.rv_video_layout);
        mSlideShowLayout = view.findViewById(R.id.rv_slide_show_layout);
        // Both featured grids use two columns, with nested scrolling turned off so they scroll
        // with the enclosing layout.
        mFeaturedList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mFeaturedList.setNestedScrollingEnabled(false);
        mFeaturedTopList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mFeaturedTopList.setNestedScrollingEnabled(false);
        // The slideshow area starts visible; only the header response without a slideshow hides
        // it.
        mSlideShowLayout.setVisibility(View.VISIBLE);
        videoPlayView = view.findViewById(R.id.picassoVideoView);
        expandableListView = view.findViewById(R.id.expandable_list_view);
        homeCountryText = view.findViewById(R.id.home_country_text);
        tvDesignerEdit = view.findViewById(R.id.tv_designer_edit);
        tvDesignerEditText = view.findViewById(R.id.designer_edit_text);
        tvDesignerEditTextTop = view.findViewById(R.id.feature_top_text);
        mPopularList = view.findViewById(R.id.rv_popular_items);
        tvTitle = view.findViewById(R.id.tv_collection_subtitle);
        tvSubTitle = view.findViewById(R.id.sub_title);
        tvPopularCat = view.findViewById(R.id.tv_popular_cat);
        tvPopularSab = view.findViewById(R.id.tv_popular_sub);
        bannerImage = view.findViewById(R.id.bannerImage);
        CardView mCardView = view.findViewById(R.id.designer_click);
        rlSlider = view.findViewById(R.id.rl_slider);
        mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the card is tapped.
                Intent intent = new Intent(requireActivity(), DesignerActivity.class);
                intent.putExtra("selected_item","DISCOVER");
                intent.putExtra("type","Shop By Brand");
                startActivity(intent);

            }
        });
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The web view opens only after update() has stored a non-empty single-image URL.
                if (singleImageURL!=null&&!singleImageURL.isEmpty()){
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url",singleImageURL);
                    startActivity(intent);
                }

            }
        });

    }


    /**
     * Adds each country as a group title and maps it to its designers. If a country appears twice,
     * it is added twice as a title, but the map keeps only the later designer list.
     */
    private void getExpandableList(List<CountryDesignerList> countryDesignerList) {
        for (int i = 0; i < countryDesignerList.size(); i++) {
            parent_title.add(countryDesignerList.get(i).getCountry());
            child_title.put(countryDesignerList.get(i).getCountry(),countryDesignerList.get(i).getDesigners());

        }
    }

    /**
     * Fetches the featured category data with no parameters; the result fills both featured grids.
     */
    private void callFeaturedAPI() {
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.GET_FEATURED,
                this, null, true);
    }

    /**
     * Fetches the header media; a failure of this request hides the header in onWebServiceFailure.
     */
    private void callFeaturedHeaderAPI() {
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.GET_FEATURED_HEADER_WOMEN,
                this, null, false);
    }

    /**
     * Fetches designers grouped by country for the current user. It runs on every onResume, so the
     * list is rebuilt each time the fragment returns.
     */
    private void getCountryDesignersAPI() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.GET_COUNTRY_LIST,
                this, map, true);
    }

    /**
     * Picks the branch by WebserviceType; types with no branch here are ignored.
     */
    @Override
    public void onWebServiceComplete(BaseBean response, WebserviceType webServiceType) {
        if (webServiceType == WebserviceType.GET_CONTEST) {
            ContestBean mContestData = (ContestBean) response;
            // featuredAdapter holds whichever adapter was assigned last, which after GET_FEATURED
            // is the top-grid adapter. This branch therefore needs GET_FEATURED to have completed
            // first.
            if (!mContestData.getImage().equals("")) {
                featuredAdapter.update(mContestData.getImage());
            }
        }

        else if (webServiceType == WebserviceType.GET_FEATURED) {
            FeaturedBean mFeaturedData = (FeaturedBean) response;
            // The main grid uses this fragment as its click listener, which routes to onItemClick.
            featuredAdapter = new FeaturedAdapter(getActivity(), this, mFeaturedData.getData());
            mFeaturedList.setAdapter(featuredAdapter);
            // The top grid gets its own listener, which opens the same category swipe screen.
            // After this line the field refers to this top-grid adapter.
            featuredAdapter = new FeaturedAdapter(getActivity(), new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String categoryId) {
                    Intent mIntent = new Intent(getActivity(), CategorySwipeLeftRightActivity.class);
                    mIntent.putExtra("category_id",categoryId);
                    mIntent.putExtra("bottom_index",0);
                    startActivity(mIntent);
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            }, mFeaturedData.getTop());
            mFeaturedTopList.setAdapter(featuredAdapter);
        }
        else if (webServiceType == WebserviceType.GET_COUNTRY_LIST) {
            homeCountryText.setVisibility(View.VISIBLE);
            CountryDesignersBean countryDesignersBean = (CountryDesignersBean) response;
            List<CountryDesignerList> countryDesignerList = countryDesignersBean.getData();

            // Fresh title and mapping collections are built on each response, so repeated onResume
            // calls do not pile up duplicate groups.
            parent_title = new ArrayList<String>();
            child_title = new HashMap<String, List<DiscoverDesignerData>>();

            // initializing the adapter object
            expandableListAdapter = new ExpandableListAdapter(parent_title, child_title, getActivity());

            // preparing list data
            getExpandableList(countryDesignerList);

            // setting list adapter
            expandableListView.setAdapter(expandableListAdapter);
            // Passing null removes the default expand indicator from the group rows.
            expandableListView.setGroupIndicator(null);


            // Listview Group click listener
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    Intent intent=new Intent(getActivity(), com.quadatec.activities.CountryDesignerList.class);
                    intent.putExtra("designer_id",countryDesignersBean);
                    intent.putExtra("designer_name",groupPosition);
                    getActivity().startActivity(intent);
                    // Returning true consumes the group click, so the list does not toggle the
                    // group. Instead, the whole bean and the tapped group position go to the
                    // country designer screen.
                    return true;
                }
            });

            // Listview Group expanded listener
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                @Override
                public void onGroupExpand(int groupPosition) {
                    Toast.makeText(getActivity(),
                            parent_title.get(groupPosition) + " expanded",
                            Toast.LENGTH_SHORT).show();
                }
            });

            // Listview on child click listener
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                @Override
                public boolean onChildClick(ExpandableListView parent, View v,
                                            int groupPosition, int childPosition, long id) {
                    Toast.makeText(
                            getActivity(),
                            parent_title.get(groupPosition)
                                    + " -> "
                                    + child_title.get(
                                    parent_title.get(groupPosition)).get(
                                    childPosition), Toast.LENGTH_SHORT)
                            .show();
                    return true;
                }
            });
        }else if (webServiceType == WebserviceType.GET_FEATURED_HEADER_WOMEN) {
            FeaturedHeaderBean mFeaturedHeader = (FeaturedHeaderBean) response;

            // The header is only changed when there is no slideshow. With a video, the first video
            // is played; without one, the whole header is hidden.
            if (mFeaturedHeader.getResponse().getSlideshow()==null) {
                if (mFeaturedHeader.getResponse().getVideo()!=null&&!mFeaturedHeader.getResponse().getVideo().isEmpty()) {
                    rlHeader.setVisibility(View.VISIBLE);
                    mSlideShowLayout.setVisibility(View.GONE);
                    mVideoLayout.setVisibility(View.VISIBLE);
                    Video video = mFeaturedHeader.getResponse().getVideo().get(0);
                    videoPlayView.setVideoUrl(video.getFile());
                }else {
                    mVideoLayout.setClickable(false);
                    rlHeader.setVisibility(View.GONE);
                    mSlideShowLayout.setVisibility(View.GONE);
                    mVideoLayout.setVisibility(View.GONE);
                }
            }
        }

        else if (webServiceType == WebserviceType.GET_FEATURED_ITEMS) {
            final FeaturedSwipeBean mItemsData = (FeaturedSwipeBean) response;
            // Kept so the swipe listener, reload and callInfo can map card indexes back to items.
            featuredSwipeDataList = mItemsData.getData();
            if (mItemsData.getData().size()>0){
                setPercentage(mItemsData.getData().get(0));
            }
            if (featuredSwipeDataList.size()==0){
                relayBottom.setVisibility(View.INVISIBLE);
            }
                // The card adapter is built 100 ms later through a Handler on the current thread's
                // looper, after the bottom bar has already been set for the first item.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new CatSwipeLeftRightUpAdapter(getActivity());
                        // update(true) is applied only to this first adapter; adapters rebuilt by
                        // reload skip it.
                        adapter.update(true);
                        adapter.addAll(mItemsData.getData());
                        cardStackView.setAdapter(adapter);
                        cardStackView.setVisibility(View.VISIBLE);
                        if (mItemsData.getData().size()==0){
                            relayBottom.setVisibility(View.INVISIBLE);
                        }
                        if (adapter.getCount() != 1) {
                            cardStackView.setVisibleCount(adapter.getCount());
                        }

                    }
                }, 100);
            }

    }

    @Override
    public void onWebServiceFailure(BaseBean response, WebserviceType webServiceType) {
        // Only a header failure has a visible effect; failures of other requests leave the views
        // as they were.
        if (webServiceType == WebserviceType.GET_FEATURED_HEADER_WOMEN) {
            rlHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position, String categoryId) {
        Intent mIntent = new Intent(getActivity(), CategorySwipeLeftRightActivity.class);
        mIntent.putExtra("category_id",categoryId);
        mIntent.putExtra("bottom_index",0);
        startActivity(mIntent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Requests the country list before calling super.onResume, on the first show and on every
        // later return.
        getCountryDesignersAPI();
        super.onResume();
    }

    /**
     * Fills the section titles, banner and user texts from one content response. Every section
     * getter is used without a null check, so an exception stops the remaining lines; it is caught
     * and printed, leaving those views unchanged.
     */
    public void update(ContentTextData body) {
        try {
            tvTitle.setText(body.getDesignerText().getTitle());

            tvSubTitle.setText(body.getDesignerText().getText());
            if (body.getCategoryText().getTitle().length()>0) {
                tvPopularCat.setText(body.getCategoryText().getTitle());
                tvPopularCat.setVisibility(View.GONE);
            } else {
                tvPopularCat.setVisibility(View.GONE);
            }
            if (body.getCategoryText().getText().length()>0) {
                tvPopularSab.setText(body.getCategoryText().getText());
                tvPopularSab.setVisibility(View.GONE);
            } else {
                tvPopularSab.setVisibility(View.GONE);
            }
            if (!body.getVotingText().getTitle().isEmpty()) {
                tvDesignerEdit.setText(body.getVotingText().getTitle());
                tvDesignerEdit.setVisibility(View.GONE);
            }else {
                tvDesignerEdit.setVisibility(View.GONE);
            }
            if (!body.getSingleImage().getTitle().isEmpty()) {
                tvDesignerEditText.setText(body.getSingleImage().getTitle());
                tvDesignerEditText.setVisibility(View.VISIBLE);
            }else {
                tvDesignerEditText.setVisibility(View.GONE);
            }
            if (!body.getSingleImageTop().getTitle().isEmpty()) {
                tvDesignerEditTextTop.setText(body.getSingleImageTop().getTitle());
                tvDesignerEditTextTop.setVisibility(View.VISIBLE);
            }else {
                tvDesignerEditTextTop.setVisibility(View.GONE);
            }
            if (body.getVotingText().getTitle().length()>0) {
                tvVoting1.setText(body.getVotingText().getTitle());
                tvVoting1.setVisibility(View.VISIBLE);
            } else {
                tvVoting1.setVisibility(View.GONE);
            }
            MyUtility.getIconImageWithProgress(bannerImage, body.getSingleImage().getImage(), null);
            // Stored after the banner image is loaded; the banner click only navigates once this
            // is non-empty.
            singleImageURL = body.getSingleImage().getUrl();
            tvUserFirstName.setText(body.getUser_text().getTitle());
            tvUserTitle.setText(body.getUser_text().getText());
            homeCountryText.setText(body.getHome_country_text().getTitle());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the looping header slider from the women entries and keeps the page indicator in step
     * with it through the indicator callbacks.
     */
    public void updateSlider(SliderData sliderData) {
        if (sliderData.getWomen()!=null&&sliderData.getWomen().size()>0) {
            featuredListAdapter = new FeaturedListAdapter(getActivity(), sliderData.getWomen(), true);
            viewPager.setAdapter(featuredListAdapter);
            // The dot count comes from the pager's own indicator count, not from the raw list
            // size.
            indicator.setCount(viewPager.getIndicatorCount());
            viewPager.setIndicatorPageChangeListener(new LoopingViewPager.IndicatorPageChangeListener() {
                @Override
                public void onIndicatorProgress(int selectingPosition, float progress) {
                    indicator.setProgress(selectingPosition, progress);
                }

                @Override
                public void onIndicatorPageChange(int newIndicatorPosition) {
                    indicator.setSelected(newIndicatorPosition);
                }
            });
            rlSlider.setVisibility(View.GONE);
        }else {
            rlSlider.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a horizontal popular-item list from the women entries, with the label "Women".
     */
    public void updateSlideCategories(AllSildeData body) {
        if (body.getWomen()!=null&&body.getWomen().size()>0) {
            mPopularList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            mPopularList.setNestedScrollingEnabled(false);
            PopularItemAdapter popularList = new PopularItemAdapter(getActivity(), body.getWomen(), "Women");
            mPopularList.setAdapter(popularList);
            mPopularList.setVisibility(View.GONE);
        }else {
            mPopularList.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the first horizontal voting list from the women entries and passes "0" as the last
     * adapter argument; with no entries, the list is hidden.
     */
    public void updateVotingList(Data body) {
        if (body.getWomen()!=null&&body.getWomen().size()>0) {
            rvVoting.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            rvVoting.setNestedScrollingEnabled(false);
            VotingAdapter votingList = new VotingAdapter(getActivity(), body.getWomen(), "Women","0");
            rvVoting.setAdapter(votingList);
            rvVoting.setVisibility(View.VISIBLE);
        }else {
            rvVoting.setVisibility(View.GONE);
        }
    }
    /**
     * Same as updateVotingList, but fills rvVoting1 and passes "1" as the last adapter argument.
     */
    public void updateVotingList2(Data body) {
        if (body.getWomen()!=null&&body.getWomen().size()>0) {
            rvVoting1.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            rvVoting1.setNestedScrollingEnabled(false);
            VotingAdapter votingList = new VotingAdapter(getActivity(), body.getWomen(), "Women","1");
            rvVoting1.setAdapter(votingList);
            rvVoting1.setVisibility(View.VISIBLE);
        }else {
            rvVoting1.setVisibility(View.GONE);
        }
    }

    private void callContestAPI() {
    }
}
