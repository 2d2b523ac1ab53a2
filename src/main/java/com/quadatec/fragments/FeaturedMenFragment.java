/*
 * Runs the men's featured screen. onCreateView binds the views and sends the header, featured-grid
 * and swipe-card requests, and onResume reloads the country designer list. All replies come back
 * through one onWebServiceComplete that branches on WebserviceType. Each branch builds an adapter
 * or changes visibility only for its own section, so replies may arrive in any order, except that
 * the GET_CONTEST branch needs featuredAdapter from the GET_FEATURED_MEN reply. A card stack shows
 * the swipe items: a signed-in user's swipes post a status, refresh the vote percentages and
 * rebuild the stack when its end is reached, and public update methods fill the remaining sections
 * from the objects passed in.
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
import com.quadatec.utils.FashWireLogger;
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

public class FeaturedMenFragment extends BaseFragment implements OnWebServiceCompleteListener, OnItemClickListener {
    private RecyclerView mFeaturedList, mPopularList;
    private FeaturedAdapter featuredAdapter;
    public static boolean fashedList;
    public static boolean folioList = true;
    private LoopingViewPager viewPager;
    private TextView cardView, tvTitle, tvSubTitle;
    private TextView tvPopularCat, tvPopularSab, tvDesignerEdit, tvDesignerEditText;
    private ImageView tvBannerImage;
    private RelativeLayout rlSlider;
    /**
     * URL opened by the banner click; it stays unset until updateContent2 supplies one, and the
     * click handler ignores null or empty values.
     */
    private String singleImageURL = "";

    private RecyclerView rvVoting, rvVoting1;
    private FeaturedListAdapter featuredListAdapter;
    private PageIndicatorView indicator;

    private RelativeLayout mVideoLayout, mSlideShowLayout;
    private VideoPlayView videoPlayView;
    private RelativeLayout rlHeader;
    private TextView tvVoting1;
    private Toolbar mToolbar = null;
    private TextView mToolbarTitle;
    private ImageView listSwitch, arrowLeft, arrowRight;
    private RecyclerView mRecyclerView;
    private ImageView backButton;
    private CatSwipeLeftRightUpAdapter adapter;
    private ImageView mFlame, mX;
    private CardStackView cardStackView;
    private boolean checkValue = false;
    private RelativeLayout linearLayout, relayBottom;
    private TextView vlike, vLove, mFashPercentage, mPassPercentage, mInfo;
    /**
     * Items from the GET_FEATURED_ITEMS reply. onCardSwiped, reload and callInfo index into it by
     * card position, so it must line up with the items in the card adapter.
     */
    private List<FeaturedSwipeData> featuredSwipeDataList;
    private View relativeLayout;
    private NonScrollExpandableListView expandableListView;
    private ExpandableListAdapter expandableListAdapter;
    /**
     * Group titles in list order; child_title maps each title to that country's designers, and the
     * expandable adapter reads both.
     */
    private List<String> parent_title;
    private HashMap<String, List<DiscoverDesignerData>> child_title;

    private String mCategoryId;
    /**
     * Set on each signed-in swipe: swipedIndex is the card that just left the stack, and top is
     * the stack's new top index.
     */
    private int swipedIndex, top;



    /**
     * initViews must run before the requests because the reply handlers write to the views it
     * binds. setUpCard must run before callApiSwipeData because the GET_FEATURED_ITEMS branch uses
     * relayBottom and cardStackView, which setUpCard binds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_featured, container, false);
        initViews(v);
        callFeaturedHeaderAPI();  // Featured Header API
        callFeaturedAPI();    //Featured API
        setUpCard(v);
        callApiSwipeData();
        return v;
    }



    /**
     * Binds the header, grid, slider, voting and text views. The featured grid is set to two
     * columns with nested scrolling off so it scrolls with its parent.
     */
    @Override
    protected void initViews(View v) {
        rlHeader = (RelativeLayout) v.findViewById(R.id.rl_header);
        mFeaturedList = (RecyclerView) v.findViewById(R.id.rv_featured);
        viewPager = (LoopingViewPager) v.findViewById(R.id.pagers);
        cardView = (TextView) v.findViewById(R.id.parent);
        rvVoting = (RecyclerView) v.findViewById(R.id.rv_voting);
        rvVoting1 = (RecyclerView) v.findViewById(R.id.rv_voting1);
        indicator = (PageIndicatorView) v.findViewById(R.id.indicators);
        mVideoLayout = (RelativeLayout) v.findViewById(R.id.rv_video_layout);
        mSlideShowLayout = (RelativeLayout) v.findViewById(R.id.rv_slide_show_layout);
        mFeaturedList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mFeaturedList.setNestedScrollingEnabled(false);
        // The slide-show layout starts visible; the GET_FEATURED_HEADER_MEN branch hides it when
        // the reply has no slideshow.
        mSlideShowLayout.setVisibility(View.VISIBLE);
        videoPlayView = (VideoPlayView) v.findViewById(R.id.picassoVideoView);
        expandableListView = v.findViewById(R.id.expandable_list_view);
        mPopularList = (RecyclerView) v.findViewById(R.id.rv_popular_items);
        tvTitle = (TextView) v.findViewById(R.id.tv_collection_subtitle);
        tvSubTitle = (TextView) v.findViewById(R.id.sub_title);
        tvPopularCat = (TextView) v.findViewById(R.id.tv_popular_cat);
        tvPopularSab = (TextView) v.findViewById(R.id.tv_popular_sub);
        tvDesignerEdit = (TextView) v.findViewById(R.id.tv_designer_edit);
        tvVoting1 = (TextView) v.findViewById(R.id.tv_voting1);
        tvDesignerEditText = (TextView) v.findViewById(R.id.designer_edit_text);
        tvBannerImage = (ImageView) v.findViewById(R.id.bannerImage);
        rlSlider = (RelativeLayout) v.findViewById(R.id.rl_slider);
        CardView card_designer=(CardView) v.findViewById(R.id.designer_click);
        // Opens the designer screen with the DISCOVER selection and the Men type as extras.
        card_designer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getActivity(),DesignerActivity.class);
                i.putExtra("selected_item","DISCOVER");
                i.putExtra("type","Men");
                startActivity(i);

            }
        });
        tvBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (singleImageURL != null && !singleImageURL.isEmpty()) {
                    Intent i = new Intent(getActivity(), WebViewActivity.class);
                    i.putExtra("url", singleImageURL);
                    startActivity(i);
                }
            }
        });

    }


    /* Api Call */

    private void callFeaturedAPI() {
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.GET_FEATURED_MEN, this, null, true);
    }

    private void callFeaturedHeaderAPI() {
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.GET_FEATURED_HEADER_MEN, this, null, false);
    }

    private void callContestAPI() {
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.GET_CONTEST, this, null, false);
    }

    private void getCountryDesignersAPI() {
        // Only the user id is sent; the reply fills the country/designer expandable list.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.GET_COUNTRY_LIST, this, map, true);
    }

    @Override
    public void onWebServiceComplete(final BaseBean baseBean, WebserviceType webserviceType) {
        // Every branch casts baseBean to the bean class that matches its request type, so a new
        // WebserviceType needs its own branch and cast.
        if (webserviceType == WebserviceType.GET_CONTEST) {
            ContestBean bean = (ContestBean) baseBean;
            // Updates the featured grid only when the image is non-empty. featuredAdapter is set
            // only by the GET_FEATURED_MEN branch, so this branch relies on that reply having
            // arrived first.
            if (!bean.getImage().equals("")) {
                featuredAdapter.update(bean.getImage());
            }

        } else if (webserviceType == WebserviceType.GET_COUNTRY_LIST) {

            cardView.setVisibility(View.VISIBLE);
            final CountryDesignersBean countryDesignersBean = (CountryDesignersBean) baseBean;
            List<CountryDesignerList> countryDesignerList = countryDesignersBean.getData();
            // New collections and a new adapter are built on every reply, so the repeated loads
            // from onResume replace the list instead of adding duplicate groups to it.
            parent_title = new ArrayList<>();
            child_title = new HashMap<>();
            expandableListAdapter = new ExpandableListAdapter(parent_title, child_title, getActivity());
            getExpandableList(countryDesignerList);
            expandableListView.setAdapter(expandableListAdapter);
            expandableListView.setGroupIndicator(null);
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Passes the whole designers bean plus the tapped group index; returning true
                    // consumes the click, so tapping a group opens this screen instead of
                    // expanding the group.
                    Intent i = new Intent(getActivity(), com.quadatec.activities.CountryDesignerList.class);
                    i.putExtra("designer_id", countryDesignersBean);
                    i.putExtra("designer_name", groupPosition);
                    getActivity().startActivity(i);
                    return true;
                }
            });
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    Toast.makeText(getActivity(),
                            parent_title.get(groupPosition) + " expanded",
                            Toast.LENGTH_SHORT).show();
                }
            });

            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                            int childPosition, long id) {
                    // Looks up the child by using the group title as the key into child_title,
                    // then takes the tapped position in that country's designer list.
                    Toast.makeText(
                            getActivity(),
                            parent_title.get(groupPosition)
                                    + " -> "
                                    + child_title
                                    .get(parent_title.get(groupPosition))
                                    .get(childPosition), Toast.LENGTH_SHORT)
                            .show();
                    return true;
                }
            });

        } else if (webserviceType == WebserviceType.GET_FEATURED_MEN) {
            // Replaces the grid adapter on every reply; this adapter is also the click listener
            // target, through onItemClick.
            FeaturedBean featuredBean = (FeaturedBean) baseBean;
            featuredAdapter = new FeaturedAdapter(getActivity(), this, featuredBean.getData());
            mFeaturedList.setAdapter(featuredAdapter);
            FashWireLogger.createLog("Size: " + featuredBean.getData().size());

        } else if (webserviceType == WebserviceType.GET_FEATURED_HEADER_MEN) {
            FeaturedHeaderBean featuredHeaderBean = (FeaturedHeaderBean) baseBean;
            // A non-null slideshow leaves the header as initViews set it, with the slide show
            // layout visible. Without a slideshow, a non-empty video list switches to the video
            // layout; otherwise the whole header is hidden.
            if (featuredHeaderBean.getResponse().getSlideshow() == null) {
                if (featuredHeaderBean.getResponse().getVideo() != null && !featuredHeaderBean.getResponse().getVideo().isEmpty()) {
                    rlHeader.setVisibility(View.VISIBLE);
                    mSlideShowLayout.setVisibility(View.GONE);
                    mVideoLayout.setVisibility(View.VISIBLE);
                    // Only the first video is played.
                    Video video = (Video) featuredHeaderBean.getResponse().getVideo().get(0);
                    videoPlayView.setVideoUrl(video.getFile());
                } else {
                    mVideoLayout.setClickable(false);
                    rlHeader.setVisibility(View.GONE);
                    mSlideShowLayout.setVisibility(View.GONE);
                    mVideoLayout.setVisibility(View.GONE);
                }
            }
        } else if (webserviceType == WebserviceType.GET_FEATURED_ITEMS) {

            FeaturedSwipeBean featuredSwipeBean=(FeaturedSwipeBean)baseBean;
            // The list is kept so that swipes and info taps can find items by card index. The
            // percentages are filled from the first item at once, before the cards are built.
            this.featuredSwipeDataList = featuredSwipeBean.getData();
            if(featuredSwipeBean.getData().size()>0){
                FeaturedSwipeData featuredSwipeData=featuredSwipeBean.getData().get(0);
                setPercentage(featuredSwipeData);
            }
            if (featuredSwipeDataList.size() == 0) {
                relayBottom.setVisibility(View.INVISIBLE);
            }

            // A Handler built with no looper argument posts to the current thread's looper; the
            // card adapter is created 100 ms later rather than inside this callback.
            Handler handler = new Handler();
            final FeaturedSwipeBean finalFeaturedSwipeBean = featuredSwipeBean;
            handler
                    .postDelayed(new Runnable() {
                                     @Override
                                     public void run() {
                                         adapter = new CatSwipeLeftRightUpAdapter(getActivity());
                                         // Only this first build calls update(true) on the
                                         // adapter; reload builds its adapter without that call.
                                         adapter.update(true);
                                         adapter.addAll(finalFeaturedSwipeBean.getData());
                                         cardStackView.setAdapter(adapter);
                                         cardStackView.setVisibility(View.VISIBLE);
                                         if (finalFeaturedSwipeBean.getData().size() == 0) {
                                             relayBottom.setVisibility(View.INVISIBLE);
                                         }
                                         // The visible count is raised to the item count unless
                                         // exactly one item exists; for example, 5 items give a
                                         // visible count of 5.
                                         if (adapter.getCount() != 1)
                                             cardStackView.setVisibleCount(adapter.getCount());

                                     }
                                 },
                            100);

        }
    }


    /**
     * Adds one group per entry, keyed by country name. If two entries share a country, both titles
     * are added but the second put replaces the first list, so both groups show the later
     * designers.
     */
    private void getExpandableList(List<CountryDesignerList> countryDesignerList) {
        for (int i = 0; i < countryDesignerList.size(); i++) {
            parent_title.add(countryDesignerList.get(i).getCountry());
            child_title.put(countryDesignerList.get(i).getCountry(), countryDesignerList.get(i).getDesigners());

        }
    }


    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {
        // Only a failed header request is handled, by hiding the header; failures of the other
        // requests change nothing here.
        if (webserviceType == WebserviceType.GET_FEATURED_HEADER_MEN) {
            rlHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View v, int position, String checkBox) {
        // The third argument is used as the category id for the swipe screen, which opens at
        // bottom index 0 with a right-in/left-out slide.
        Intent categoryIntent = new Intent(getActivity(), CategorySwipeLeftRightActivity.class);
        categoryIntent.putExtra("category_id", checkBox);
        categoryIntent.putExtra("bottom_index", 0);
        startActivity(categoryIntent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }


    @Override
    public void onResume() {
        // Restarts slider auto-scroll and fetches the country designers again on every resume, so
        // the list reflects the latest reply.
        viewPager.resumeAutoScroll();
        getCountryDesignersAPI();
        super.onResume();
    }


    public void updateContent2(ContentTextData contentTextData2) {

        // One try covers all the setText calls, so if any nested getter returns null, the fields
        // before it keep their new text, the rest keep their old text, and singleImageURL keeps
        // its previous value because it is set last.
        try {
            tvTitle.setText(contentTextData2.getDesignerText().getTitle());
            tvSubTitle.setText(contentTextData2.getDesignerText().getText());
            tvPopularCat.setText(contentTextData2.getCategoryText().getTitle());
            tvPopularSab.setText(contentTextData2.getCategoryText().getText());
            tvDesignerEdit.setText(contentTextData2.getSingleImage().getTitle());
            tvDesignerEditText.setText(contentTextData2.getSingleImage().getText());
            tvVoting1.setText(contentTextData2.getVotingText().getText());
            MyUtility.getIconImageWithProgress(tvBannerImage, contentTextData2.getSingleImage().getImage(), null);
            singleImageURL = contentTextData2.getSingleImage().getUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses only the Men list. With a non-empty list it installs a looping adapter and ties the
     * page indicator to the pager.
     */
    public void updateSliders(SliderData sliderData) {
        if (sliderData.getMen() != null && sliderData.getMen().size() > 0) {
            featuredListAdapter = new FeaturedListAdapter(getActivity(), sliderData.getMen(),true);
            viewPager.setAdapter(featuredListAdapter);
            // The indicator count is read after setAdapter, because the pager can only report its
            // page count once it has an adapter.
            indicator.setCount(viewPager.getIndicatorCount());
            viewPager.setIndicatorPageChangeListener(new LoopingViewPager.IndicatorPageChangeListener() {
                @Override
                public void onIndicatorProgress(int selectingPosition, float progress) {
                    // Progress and page-change callbacks both forward to the indicator, so it
                    // follows both drag progress and settled pages.
                    indicator.setProgress(selectingPosition, progress);
                }

                @Override
                public void onIndicatorPageChange(int newIndicatorPosition) {
                    indicator.setSelected(newIndicatorPosition);
                }
            });
            rlSlider.setVisibility(View.GONE);
        } else {
            rlSlider.setVisibility(View.GONE);
        }

    }


    /**
     * With a non-empty Men list, builds a horizontal list whose adapter is given the Men list and
     * the "Men" label.
     */
    public void updateSlideCategories(AllSildeData allSildeData) {

        if (allSildeData.getMen() != null && allSildeData.getMen().size() > 0) {
            mPopularList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            mPopularList.setNestedScrollingEnabled(false);
            PopularItemAdapter popularItemAdapter = new PopularItemAdapter(getActivity(), allSildeData.getMen(), "Men");
            mPopularList.setAdapter(popularItemAdapter);
            mPopularList.setVisibility(View.GONE);
        } else {
            mPopularList.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the first voting row from the Men list and hides it when the list is null or empty;
     * updateVotingList2 does the same for the second row.
     */
    public void updateVotingList(Data data) {
        if (data.getMen() != null && data.getMen().size() > 0) {
            rvVoting.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            rvVoting.setNestedScrollingEnabled(false);
            // The last argument, "0" here and "1" in updateVotingList2, is the only difference
            // between the two voting adapters.
            VotingAdapter votingAdapter = new VotingAdapter(getActivity(), data.getMen(), "Men", "0");
            rvVoting.setAdapter(votingAdapter);
            rvVoting.setVisibility(View.VISIBLE);
        } else {
            rvVoting.setVisibility(View.GONE);
        }
    }

    public void updateVotingList2(Data data) {
        if (data.getMen() != null && data.getMen().size() > 0) {
            rvVoting1.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            rvVoting1.setNestedScrollingEnabled(false);
            VotingAdapter votingAdapter = new VotingAdapter(getActivity(), data.getMen(), "Men", "1");
            rvVoting1.setAdapter(votingAdapter);
            rvVoting1.setVisibility(View.VISIBLE);
        } else {
            rvVoting1.setVisibility(View.GONE);
        }
    }


  /*  Swipe function*/

    private void callApiSwipeData() {

        // Requests the swipe items for the signed-in user and a fixed category id; the reply is
        // handled in the GET_FEATURED_ITEMS branch.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        map.put("category_id", "537");
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.GET_FEATURED_ITEMS, this, map, false);
    }


    /**
     * Binds the card-stack views and the bottom bar views that setPercentage updates, and wires
     * the swipe, tap and info events.
     */
    private void setUpCard(View rootView) {
        relativeLayout = rootView.findViewById(R.id.view_snack);
        mFlame = (ImageView) rootView.findViewById(R.id.flame);
        mX = (ImageView) rootView.findViewById(R.id.x);
        mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_grid);
        listSwitch = (ImageView) rootView.findViewById(R.id.iv_right_tool);
        arrowLeft = (ImageView) rootView.findViewById(R.id.arrow_left);
        arrowRight = (ImageView) rootView.findViewById(R.id.arrow_right);
        relayBottom = (RelativeLayout) rootView.findViewById(R.id.rl);
        linearLayout = (RelativeLayout) rootView.findViewById(R.id.card_view);
        vlike = (TextView) rootView.findViewById(R.id.textView);
        vLove = (TextView) rootView.findViewById(R.id.textView2);
        mFashPercentage = (TextView) rootView.findViewById(R.id.tv_fash_percentage);
        mPassPercentage = (TextView) rootView.findViewById(R.id.tv_pass_percentage);
        mInfo = (TextView) rootView.findViewById(R.id.info);
        // Both the flame and the X icons are wrapped and tinted black before any card is shown.
        Drawable drawable = mFlame.getDrawable();
        drawable = DrawableCompat.wrap(drawable);
        int pendingColor = ContextCompat.getColor(getActivity(), R.color.black);
        DrawableCompat.setTint(drawable, pendingColor);
        int fashedColor = ContextCompat.getColor(getActivity(), R.color.black);
        DrawableCompat.setTint(DrawableCompat.wrap(mX.getDrawable()), fashedColor);
        cardStackView = (CardStackView) rootView.findViewById(R.id.activity_main_card_stack_view);
        cardStackView.setCardEventListener(new CardStackView.CardEventListener() {
            @Override
            public void onCardDragging(float percentX, float percentY) {

            }

            @Override
            public void onCardSwiped(SwipeDirection direction) {
                // Swipes count only for a signed-in user; otherwise the card is put back by
                // reverse() and a sign-in dialog is shown.
                if (getAppPref().isUserLogin()) {
                    // The top index has already moved past the swiped card, so the swiped card is
                    // one below it. For example, after the first swipe the top index is 1 and
                    // swipedIndex is 0.
                    swipedIndex = cardStackView.getTopIndex() - 1;
                    top = cardStackView.getTopIndex();
                    if (swipedIndex >= 0) {

                        // An index at or past the adapter's count means the stack is out of step
                        // with the data, so the stack is rebuilt from the start.
                        if (swipedIndex < adapter.getCount()) {
                            FeaturedSwipeData feedback = featuredSwipeDataList.get(swipedIndex);
                            // A status is posted only for an item not yet reviewed: "2" for a
                            // right swipe and "1" for a left swipe. Items already reviewed just
                            // refresh the percentages.
                            if (feedback.getIsReviewed().equals("0")) {
                                if (direction.toString().equalsIgnoreCase("Right")) {

                                    callApiSwipeDirection("2", feedback);

                                } else if (direction.toString().equalsIgnoreCase("Left")) {

                                    callApiSwipeDirection("1", feedback);
                                }

                            }


                            setPercentage(feedback);
                        } else {

                            reload();
                        }

                        // When the top index reaches the count, every card has been swiped, so
                        // reload starts the stack over from the first item.
                        if (cardStackView.getTopIndex() == adapter.getCount()) {
                            reload();
                            Log.d("CardStackView", "Paginate: " + cardStackView.getTopIndex());
                        }
                    } else {
                        reload();
                    }
                } else {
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

            // A tap on a card opens that card's details through callInfo.
            @Override
            public void onCardClicked(int index) {
                callInfo(index);
            }
        });
        // The info button opens the details of the card now on top.
        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callInfo(cardStackView.getTopIndex());
            }
        });
    }


    /**
     * Shows a custom snackbar in the view_snack container with the item's image and its two vote
     * shares, and its content area opens the item's detail page at bottom index 0.
     */
    public void showSnakBar(final FeaturedSwipeData featuredSwipeData) {

        CustomSnackbar customSnackbar = CustomSnackbar.Builder(getActivity())
                .layout(R.layout.my_snackbar)
                .background(R.color.colorPrimary)
                .duration(CustomSnackbar.LENGTH.SHORT)
                .swipe(true)
                .build(relativeLayout);

        customSnackbar.show();

        int fashPercentage = featuredSwipeData.getFashCount();
        int passPercentage = featuredSwipeData.getPassCount();
        // The sum is a float so that the divisions below give fractions instead of truncating to
        // zero.
        float total1 = fashPercentage + passPercentage;

        ImageView flame = (ImageView) customSnackbar.getContentView().findViewById(R.id.flame_swipe);
        ImageView x = (ImageView) customSnackbar.getContentView().findViewById(R.id.x_swipe);
        Drawable drawable = flame.getDrawable();
        DrawableCompat.setTint(DrawableCompat.wrap(drawable), ContextCompat.getColor(getActivity(), R.color.white));
        DrawableCompat.setTint(DrawableCompat.wrap(x.getDrawable()), ContextCompat.getColor(getActivity(), R.color.white));
        TextView fashPercentageView = (TextView) customSnackbar.getContentView().findViewById(R.id.tv_fash_percentage);
        RelativeLayout click = (RelativeLayout) customSnackbar.getContentView().findViewById(R.id.click);
        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DiscoverItemDetailPage.class);
                Bundle b = new Bundle();
                b.putSerializable("selected_item", featuredSwipeData);
                b.putInt("bottom_index", 0);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        ImageView itemImage = (ImageView) customSnackbar.getContentView().findViewById(R.id.item_image);
        TextView passPercentageView = (TextView) customSnackbar.getContentView().findViewById(R.id.tv_pass_percentage);
        // For example, 3 and 1 give a total of 4, which shows as 75% and 25%. If both counts are
        // 0, 0/0f is NaN and Math.round turns it into 0%.
        fashPercentageView.setText(Math.round(fashPercentage / total1 * 100) + "%");
        passPercentageView.setText(Math.round(passPercentage / total1 * 100) + "%");
        // Loads only the first image of the item's image list.
        MyUtility.getIconImageWithProgress(itemImage, featuredSwipeData.getItemImage().get(0), null);
    }

    /**
     * Posts the swipe status for one item, marked with is_featured "1". Its own listener is used,
     * so the reply never reaches the fragment's onWebServiceComplete.
     */
    private void callApiSwipeDirection(final String status, final FeaturedSwipeData feedback) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        map.put("item_id", feedback.getItemId());
        map.put("status", status);
        map.put("is_featured", "1");
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.SWIPE_DIRECTION, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
                // The status is stored on the item only after success, so onCardSwiped sees the
                // item as reviewed on later swipes and does not post it again; a failure leaves it
                // at "0".
                feedback.setIsReviewed(status);
            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {

            }
        }, map, false);
    }

    /**
     * Rebuilds the stack from the full list so it starts again at the first item, and shows that
     * item's percentages.
     */
    private void reload() {
        adapter = new CatSwipeLeftRightUpAdapter(getActivity());
        adapter.addAll(featuredSwipeDataList);
        cardStackView.setAdapter(adapter);
        cardStackView.setVisibility(View.VISIBLE);
        // Same visible-count rule as the first build: the count of items, unless exactly one item
        // exists.
        if (adapter.getCount() != 1)
            cardStackView.setVisibleCount(adapter.getCount());

        if (featuredSwipeDataList.size() > 0) {
            FeaturedSwipeData featuredSwipeData = featuredSwipeDataList.get(0);
            setPercentage(featuredSwipeData);
        }
    }

    private void setPercentage(final FeaturedSwipeData feedback) {
        try {
            // The bottom bar is shown again here, after the GET_FEATURED_ITEMS branch may have
            // hidden it for an empty list.
            relayBottom.setVisibility(View.VISIBLE);
            // "0" means not reviewed: the arrows show and the percentages are cleared. Any other
            // status hides the arrows and shows both percentages.
            if (!feedback.getIsReviewed().equals("0")) {
                arrowLeft.setVisibility(View.INVISIBLE);
                arrowRight.setVisibility(View.INVISIBLE);
                int fashPercentage = feedback.getFashCount();
                int passPercentage = feedback.getPassCount();
                // For example, 2 and 6 give a total of 8, which shows as 25% and 75%. The float
                // total keeps the division from truncating.
                float total = fashPercentage + passPercentage;
                mFashPercentage.setText(Math.round(fashPercentage / total * 100) + "%");
                mPassPercentage.setText(Math.round(passPercentage / total * 100) + "%");
                // Status "1", posted for a left swipe, shows vLove; status "2", posted for a right
                // swipe, shows vlike.
                if (feedback.getIsReviewed().equals("1")) {
                    vLove.setVisibility(View.VISIBLE);
                    vlike.setVisibility(View.INVISIBLE);
                } else if (feedback.getIsReviewed().equals("2")) {
                    vLove.setVisibility(View.INVISIBLE);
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
            // The listeners are set again on each call, each replacing the last. The flame and the
            // left arrow hand the stack to MyUtility.swipeLeft, while the X and the right arrow
            // hand it to MyUtility.swipeRight.
            mFlame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyUtility.swipeLeft(cardStackView);
                }
            });

            mX.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyUtility.swipeRight(cardStackView);
                }
            });
            arrowLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyUtility.swipeLeft(cardStackView);
                }
            });
            arrowRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyUtility.swipeRight(cardStackView);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the details of the item at the given stack index. An index past the list's end, such
     * as a top index equal to the list size, or a list not yet loaded, throws inside the try, so
     * nothing opens.
     */
    private void callInfo(int index) {
        try {
            FeaturedSwipeData feedback = featuredSwipeDataList.get(index);
            Intent intent = new Intent(getActivity(), DiscoverItemDetailPage.class);
            Bundle b = new Bundle();
            b.putSerializable("selected_item", feedback);
            // Card and info taps open the detail page at bottom index 1, while the snackbar opens
            // it at bottom index 0.
            b.putInt("bottom_index", 1);
            intent.putExtras(b);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
