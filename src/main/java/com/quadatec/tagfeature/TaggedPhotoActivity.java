/*
 * Screen that fetches the user's feed and shows its tagged images as swipeable pages, one fragment
 * per image, with an "n/total" counter. onCreate inflates the layout, looks up views and sizes the
 * header to a square before the feed request returns. The web service callback then builds the
 * fragments and adapter, so the pager stays empty until the response arrives.
 */
package com.quadatec.tagfeature;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.activities.BottomBaseActivityWithNavigationDrawer;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.feed_data.Feed;
import com.quadatec.models.feed_data.FeedData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaggedPhotoActivity extends BottomBaseActivityWithNavigationDrawer {

    private CustomViewPager customViewPager;
    /**
     * Also read by the page listener to get the total page count.
     */
    private DisplayTagPagerAdapter mAdapter;
    private TextView mImageCount;
    private RelativeLayout head;
    private CardView countView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFeedData();
        setContentView(R.layout.activity_tagged_photo);
        customViewPager = (CustomViewPager) findViewById(R.id.image_pager);
        mImageCount = (TextView) findViewById(R.id.image_count);
        head = (RelativeLayout) findViewById(R.id.head);
        countView = (CardView) findViewById(R.id.count_view);
        setLayoutParamsToBeSetForRootLayout();


        getFeedData();

    }




    /**
     * Dividing widthPixels by density and converting back through applyDimension gives about the
     * screen width in pixels. For example, 1080 px at density 3 becomes 360 dp and then 1080 px.
     * The header is then set to a square of that size.
     */
    private void setLayoutParamsToBeSetForRootLayout() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float screenDensity = metrics.density;
        float dpWidth = metrics.widthPixels / screenDensity;
        int pxHeight = metrics.heightPixels;
        float dpHeight = metrics.density;

        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpWidth, getResources().getDisplayMetrics());
        ViewGroup.LayoutParams backdrop_layout_params = head.getLayoutParams();
        {
            backdrop_layout_params.height = dp;
            backdrop_layout_params.width = dp;
            head.setLayoutParams(backdrop_layout_params);
        }
    }


    /**
     * Only the first FeedData is read, and an empty list gives no pages. Each page gets a
     * one-item list with its image and its index.
     */
    private void setupSlider(List<FeedData> feedDataList) {
        List<Fragment> fragments = new ArrayList<>();
        List<TagImage> tagImages = feedDataList.isEmpty() ? null : feedDataList.get(0).getTagImages();
        // The null check in the loop condition stops before size() is called on a null list.
        for (int i = 0; tagImages != null && i < tagImages.size(); i++) {


            if (tagImages != null) {
                List<TagImage> tagImages1 = new ArrayList<>();
                tagImages1.add(tagImages.get(i));

                // Each fragment gets a one-item list plus the image's index i in the full list.
                fragments.add(DisplayTagFragment.newInstance(tagImages1, i));


            }
        }

        mAdapter = new DisplayTagPagerAdapter(getSupportFragmentManager(), fragments);
        customViewPager.setAdapter(mAdapter);
        customViewPager.setClipToPadding(false);
        customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Turns the 0-based page into a 1-based label; selecting i = 2 of 5 pages shows
                // "3/5".
                mImageCount.setText((i + 1) + "/" + mAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The listener only updates the text on a page change, so the first label is set here. The
        // counter shows only for two or more pages. INVISIBLE keeps its layout space.
        if (mAdapter.getCount() > 1) {
            mImageCount.setText("1" + "/" + mAdapter.getCount());
            countView.setVisibility(View.VISIBLE);
        } else
            countView.setVisibility(View.INVISIBLE);
    }


    private void getFeedData() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", getAppPref().getUserID());
        // Sends the user id as user_id to GET_FEED and builds the pager from the response. On
        // failure nothing is built and the pager stays empty.
        new RetrofitConnection().callWebService(this, WebserviceType.GET_FEED, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean responseObject, WebserviceType webserviceType) {
                // Assumes a successful GET_FEED response is a Feed; any other type throws
                // ClassCastException.
                Feed feed = (Feed) responseObject;

                setupSlider(feed.getData());
            }

            @Override
            public void onWebServiceFailure(BaseBean errorObject, WebserviceType webserviceType) {
            }
        }, map, true);
    }

}
