/*
 * Shows the images of the folio passed in under the intent extra "selected_item" in a swipeable
 * pager with a "current/total" counter, and posts that folio with a caption the user types. Each
 * item in the folio contributes its first image to the pager. The post button sends the user ID,
 * folio ID, trimmed caption and a timestamp as a POST_FOLIO web service call. On success it opens
 * MyWireActivity in a cleared task and finishes. Touches that end outside a focused text field
 * hide the soft keyboard.
 */
package com.quadatec.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.adapters.FolioImagePagerAdapter;
import com.quadatec.adapters.NavigationAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.my_folio.MyFolioItem;
import com.quadatec.utils.MyUtility;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PostFolioActivity extends BaseActivity implements View.OnClickListener, OnWebServiceCompleteListener, OnItemClickListener {

    private TextView mPost, mImageCount;
    private EditText mPostTitile;
    /**
     * Filled from the intent in initViews; postFoliosAPI reads its folio ID when the post button
     * is pressed.
     */
    private MyFolioItem featuredData = null;
    private ViewPager viewPager = null;
    private UnderlinePageIndicator indicator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_folio);
        initViews();
    }

    @Override
    protected void initManagers() {

    }

    @Override
    protected void initViews() {
       indicator =findViewById(R.id.indicator);
        mPostTitile = findViewById(R.id.title);
        mImageCount = findViewById(R.id.image_count);
        mPost = findViewById(R.id.post_folio);
        mPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a whitespace-only caption count as empty: "   " gives length 0,
                // so an error is shown on the field and focus moves there instead of sending a
                // request.
                if(mPostTitile.getText().toString().trim().length() > 0){
                    postFoliosAPI();
                }else{
                    mPostTitile.setError(getString(R.string.please_enter_caption));
                    mPostTitile.requestFocus();
                }
            }
        });

        viewPager = findViewById(R.id.viewPager);
        ImageView mCrossIcon = findViewById(R.id.cross_icon);
        mCrossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               close();
            }
        });
        // The extra must hold a MyFolioItem, since the loop below reads its items straight away.
        featuredData = (MyFolioItem)getIntent().getSerializableExtra("selected_item");

        final FolioImagePagerAdapter folioImagePagerAdapter;
        List<String> images = new ArrayList<>();
        // Only index 0 of each item's image list is used, so the pager has one page per item, and
        // each item needs at least one image for get(0) to succeed.
        for(int i = 0; i < featuredData.getItems().size(); i++){
            images.add(featuredData.getItems().get(i).getItemImage().get(0));
        }
        // With no items the pager gets no adapter and the counter and pager keep the visibility
        // set by the layout.
        if(images.size() > 0) {
            mImageCount.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            // The click listener given to the adapter has an empty body, so it does nothing when a
            // page is tapped.
            folioImagePagerAdapter = new FolioImagePagerAdapter(this, images, new NavigationAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                }
            });

            // The counter starts on the first page: with three images it reads "1/3".
            mImageCount.setText("1/"+folioImagePagerAdapter.getCount());
            viewPager.setAdapter(folioImagePagerAdapter);
            // The indicator takes its page count from the pager's adapter, so it is bound only
            // after setAdapter.
            indicator.setViewPager(viewPager);
            indicator.setFades(true);
            indicator.setSelectedColor(ContextCompat.getColor(this, R.color.black));

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int arg0) {
                    // arg0 is the zero-based page index and arg0+1 is added as ints before the
                    // string join, so selecting the third of three pages shows "3/3".
                    mImageCount.setText(arg0+1+"/"+folioImagePagerAdapter.getCount());
                }
            });
        }

    }
    /**
     * overridePendingTransition is called right after finish so the slide animation applies to
     * this exit.
     */
    public void close(){
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    public void onBackPressed() {
        close();
    }
    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
        // The response bean is not read; clearing the task makes MyWireActivity the only activity
        // left, so back cannot return to this screen.
        Intent intent = new Intent(this, MyWireActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("bottom_index","true");
        startActivity(intent);
        finish();
    }

    /**
     * A failed post leaves the screen unchanged, so the caption stays and the user can press post
     * again.
     */
    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {
    }

    @Override
    public void onItemClick(View v, int position, String quantity) {

    }

    @Override
    public void onClick(View v) {
    }

    private void postFoliosAPI(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());
        params.put("folio_id", featuredData.getFolioId());
        params.put("title", mPostTitile.getText().toString().trim());
        params.put("timestamp", MyUtility.getTimeStamp());

        RetrofitConnection retrofitConnection = new RetrofitConnection();
        // This activity is both the context and the listener, so the result arrives in
        // onWebServiceComplete or onWebServiceFailure above.
        retrofitConnection.callWebService(this, WebserviceType.POST_FOLIO, this, params, true);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Focus is read before the touch is dispatched, because the touch itself can move focus to
        // another view.
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        if (v instanceof EditText && getCurrentFocus() != null) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the frame of the field's parent: with the field
            // at screen x 100, left 20, a touch at raw x 150 gives 150 + 20 - 100 = 70, which is
            // then compared against left and right.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            // Hide the keyboard when a touch ends outside the focused field
            if (ev.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom()) ) {

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // The window token comes from the window's current focus, which the check above
                // found to be non-null.
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return ret;
    }

}
