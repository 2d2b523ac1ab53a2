/*
 * Lets the user build a new folio or edit an existing one: a title, plus an ordered list of items
 * held in selectedIds. That list feeds three things: a grid of square thumbnails that can be
 * dragged to reorder or removed, a ViewPager that shows the images with a position counter, and
 * the item ids sent on save. An EventBus event can replace the whole list, and the grid is then
 * rebuilt from it. Saving calls the create or update web service, and a successful reply closes
 * the screen.
 */
package com.quadatec.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.adapters.MyFolioDetailImagePagerAdapter;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.models.folios.DesignerFoliData;
import com.quadatec.models.folios.DesignerFolioItem;
import com.quadatec.models.folios.FolioData;
import com.quadatec.utils.MyUtility;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class BottomUpdateFolioActivity extends BaseActivity implements View.OnClickListener,OnWebServiceCompleteListener {

    private EditText etTitleText;
    private View childView;
    private ImageView mAdditem,mBack,cancel_action;
    private GridLayout mGrid;
    private int width;
    private ViewPager viewPager;
    private TextView tvImageCount,tvItemCount,tvSave;
    /**
     * Ordered selection shared by the grid, the pager adapter and DragListener; its order is the
     * order of item ids sent on save.
     */
    private ArrayList<DesignerFolioItem> selectedIds=new ArrayList<>();
    /**
     * Used as the loop counter in setThumbnail.
     */
    int i;
    /**
     * startIndex is the grid slot where the current drag began; index is the slot under the finger
     * at the latest drag event.
     */
    private int startIndex,index;
    private LinearLayout topView;


    /**
     * Set only in edit mode (folioType 1); updateFolioAPI reads its folio id.
     */
    private FolioData featuredSwipeData=null;
    private int folioType;
    /**
     * mAnimator is non-null only while an auto-scroll animation runs, and startScrolling uses that
     * to avoid starting a second one.
     */
    private AtomicBoolean mIsScrolling;
    private ValueAnimator mAnimator;

    private ScrollView mScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsScrolling = new AtomicBoolean(false);
        // Paired with the unregister in onDestroy, so onEvent can receive DesignerFoliData while
        // this screen exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_add_folio);

        topView=(LinearLayout)findViewById(R.id.top_view);
        mAdditem=(ImageView)findViewById(R.id.add_item);
        mBack=(ImageView)findViewById(R.id.cross_icon);
        mGrid=(GridLayout)findViewById(R.id.grid_layout);
        viewPager=(ViewPager)findViewById(R.id.viewPager);
        tvImageCount=(TextView)findViewById(R.id.image_count);
        etTitleText=(EditText)findViewById(R.id.title_text);
        tvItemCount=(TextView)findViewById(R.id.itemAdded);
        tvSave=(TextView)findViewById(R.id.save);
        mScrollView=(ScrollView)findViewById(R.id.scroll_view);


        mAdditem.setOnClickListener(this);
        mBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        // setView runs before initViews so the grid already has its height when thumbnails are
        // added.
        setView();
        initViews();
    }

    private void setView(){
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Despite the name, this holds the screen height in pixels, not a density.
        int screendpi = metrics.heightPixels;
        width=metrics.widthPixels;
        // The grid gets two fifths of the width, which is two rows of the width/5 thumbnails made
        // in setThumbnail. For a width of 1080, thumbnails are 216 and the grid is 432 tall; the
        // top view gets the rest of the height minus the status bar.
        int bottomhight=(width/5)*2;

        ViewGroup.LayoutParams layoutParam=mGrid.getLayoutParams();
        layoutParam.height=bottomhight;
        mGrid.setLayoutParams(layoutParam);

        ViewGroup.LayoutParams layoutParam2=topView.getLayoutParams();
        layoutParam2.height=screendpi-bottomhight-statusBarHeight;
        layoutParam2.width=width;
        topView.setLayoutParams(layoutParam2);
    }

    @Override
    protected void initViews() {

        // 1 means editing an existing folio; any other value, including the default 0, means
        // creating one.
        folioType=getIntent().getIntExtra("MY FOLIOS",0);
        if(folioType==1) {
            featuredSwipeData  = (FolioData) getIntent().getSerializableExtra("selected_item");
            etTitleText.setText(featuredSwipeData.getFolioTitle());
            // Each existing item becomes a DesignerFolioItem that keeps only its id and its first
            // image, which is used as the thumbnail.
            for(int i=0;i<featuredSwipeData.getTotalItems();i++){
                DesignerFolioItem item=new DesignerFolioItem();
                item.setItemName(featuredSwipeData.getItems().get(i).getItemImage().get(0));
                item.setItemId(featuredSwipeData.getItems().get(i).getItemId());
                selectedIds.add(item);
            }
            setThumbnail();
        }else {
            // In create mode the list starts empty, so the counter and Save stay hidden until
            // items arrive.
            tvImageCount.setVisibility(View.GONE);
            tvSave.setVisibility(View.GONE);
        }
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cross_icon:
                confirm();
                break;
            case R.id.add_item:
                Intent in=new Intent(this,AddItemsActivity.class);
                Bundle bundle=new Bundle();
                // Passes the current selection so the next screen starts from it.
                bundle.putSerializable("selected_item",selectedIds);
                in.putExtras(bundle);
                startActivity(in);
                break;
            case R.id.save:
                // A title that is blank after trimming blocks saving and shows an error on the
                // field.
                if(etTitleText.getText().toString().trim().length()>0){
                    if(folioType==1)
                        updateFolioAPI();
                    else
                        createFolioAPI();
                }else {
                    etTitleText.setError(getString(R.string.please_add_title));
                    etTitleText.requestFocus();
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        confirm();
    }

    private void close(){
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    private void setUpPager(){
        // With an empty list the counters and Save are hidden, so a folio with no items cannot be
        // saved from here.
        if(selectedIds.size()>0) {
            tvImageCount.setText("1/" + selectedIds.size());
            tvImageCount.setVisibility(View.VISIBLE);
            tvItemCount.setText(selectedIds.size()+ " ITEMS");
            tvSave.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        } else {
            tvImageCount.setVisibility(View.GONE);
            tvItemCount.setText("0 ITEMS");
            tvSave.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);

        }

        // A new adapter is built on each call so the pager reflects the list's current order and
        // size.
        final MyFolioDetailImagePagerAdapter myCustomPagerAdapter = new MyFolioDetailImagePagerAdapter(this,selectedIds);
        viewPager.setAdapter(myCustomPagerAdapter);
        // Clearing first stops a listener from stacking up each time this method runs again.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the second page shows "2/n".
                tvImageCount.setText((position + 1) + "/" + myCustomPagerAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void createFolioAPI(){
        ArrayList<String> itemId=new ArrayList<>();
        // Ids are collected in list order, so a drag reorder changes the order the server
        // receives.
        for(int i=0;i<selectedIds.size();i++){
            itemId.add(selectedIds.get(i).getItemId());
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", getAppPref().getUserID());
        params.put("folio_title", etTitleText.getText().toString().trim());
        params.put("items", itemId);
        // A create request carries a timestamp; an update request carries folio_id instead.
        params.put("timestamp", MyUtility.getTimeStamp());
        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(BottomUpdateFolioActivity.this, WebserviceType.CREATE_FOLIO, BottomUpdateFolioActivity.this, params, true);
    }

    private void updateFolioAPI(){
        ArrayList<String> itemId=new ArrayList<>();
        for(int i=0;i<selectedIds.size();i++){
            itemId.add(selectedIds.get(i).getItemId());
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", getAppPref().getUserID());
        params.put("folio_title", etTitleText.getText().toString().trim());
        params.put("items", itemId);
        params.put("folio_id", featuredSwipeData.getFolioId());
        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(this, WebserviceType.UPDATE_FOLIO, this, params, true);
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType serviceType) {
        // Closes on any successful reply, whether it was a create or an update.
        close();
    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType serviceType) {


    }

    /**
     * False until the first location event of a drag records startIndex; DRAG_ENDED sets it back
     * to false.
     */
    private boolean checked=false;
    private void setThumbnail() {
        // Rebuilds every child from selectedIds, so the grid always matches the list after a
        // removal or a new event.
        mGrid.removeAllViews();
        LayoutInflater li = LayoutInflater.from(this);
        for(i=0;i<selectedIds.size();i++) {
            View vi = li.inflate(R.layout.recycler_view_custom, mGrid, false);

            final CardView cardView=(CardView)vi.findViewById(R.id.card);
            ViewGroup.LayoutParams layoutParams=cardView.getLayoutParams();
            // Square cards one fifth of the screen width, so five fit across a row.
            layoutParams.height=width/5;
            layoutParams.width=width/5;
            cardView.setLayoutParams(layoutParams);

            ImageView itemImage = (ImageView) vi.findViewById(R.id.image);
            cancel_action=(ImageView)vi.findViewById(R.id.cancel_action);
            // Cancel looks this thumbnail's item up in selectedIds, which a drag may have reordered.
            final DesignerFolioItem shownItem = selectedIds.get(i);
            MyUtility.getIconImageWithProgress(itemImage, selectedIds.get(i).getItemName(), null);
            vi.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Any touch starts a drag. The touched view is passed as local state so
                        // DragListener can move it, and it is hidden so its slot looks empty while
                        // the shadow follows the finger.
                        ClipData data = ClipData.newPlainText("", "");
                        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                        // startDragAndDrop is used only above API 24; API 24 and below use the
                        // older startDrag.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                            view.startDragAndDrop(data, shadowBuilder, view, 0);
                        } else {
                            view.startDrag(data, shadowBuilder, view, 0);
                        }
                        view.setVisibility(View.INVISIBLE);
                        return true;
                }
            });

            cancel_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // indexOf finds where the item sits now. The loop index could be out of date
                    // after a drag, and a negative result means the item is already gone.
                    int position = selectedIds.indexOf(shownItem);
                    if (position < 0) {
                        return;
                    }
                    Log.e("position", "" + position);
                    selectedIds.remove(position);
                    mGrid.removeAllViews();
                    setThumbnail();
                    setUpPager();
                }
            });

            mGrid.addView(vi);
            // Setting it on each pass leaves one listener on the grid, bound to the current
            // selectedIds list.
            mGrid.setOnDragListener(new DragListener(selectedIds));
        }
        setUpPager();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Focus is read before dispatching because the touch itself may move focus.
        View v = getCurrentFocus();

        boolean ret = super.dispatchTouchEvent(ev);

        if (v instanceof EditText && getCurrentFocus() != null) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Turns the raw screen point into the field's parent coordinates. For a field at
            // screen x 100 with left 40, a touch at raw x 90 gives 90 + 40 - 100 = 30, which is
            // left of 40 and so outside.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            // hide the keyboard when a touch ends outside the focused field
            if (ev.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {

                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(DesignerFoliData event) {
        // Replaces the list outright instead of merging, then rebuilds the grid and pager.
        selectedIds=((DesignerFoliData)event).getItems();
        setThumbnail();
    }

    @Override
    protected void initManagers() {

    }


    private void confirm(){
        // The dialog cannot be dismissed by tapping outside. Discard finishes the screen without
        // saving, and Stay only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("Exit folio Edit?")
                .setMessage("If you exit now, all your changes will be lost. Are you sure?")
                .setCancelable(false)
                .setPositiveButton("Discard", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        close();
                    }
                })
                .setNegativeButton("Stay", null)
                .show();

    }

    /**
     * Reorders grid children live while a thumbnail is dragged, auto-scrolls the ScrollView near
     * its edges, and when the drag ends applies the same move to the item list.
     */
    class DragListener implements View.OnDragListener {
        /**
         * Holds the same list object as selectedIds at creation, so changes here change what is
         * saved.
         */
        public ArrayList<DesignerFolioItem> imagesList;

        public DragListener(ArrayList<DesignerFolioItem> imagesList) {
            this.imagesList = imagesList;
        }
        @Override
        public boolean onDrag(View v, DragEvent event) {
            final View view = (View) event.getLocalState();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_LOCATION:
                    if (view == v) {
                        return true;
                    }
                    // The first location event of a drag sets startIndex, and that slot is treated
                    // as where the drag started.
                    index = calculateNewIndex(event.getX(), event.getY());
                    if(checked==false){
                        startIndex=index;
                        checked=true;
                    }
                    Rect scrollRect=new Rect();
                    mScrollView.getHitRect(scrollRect);
                    final int currentY = mScrollView.getScrollY();
                    // The drag's y is shifted by the scroll offset. Within 250 px of the scroll
                    // view's bottom it scrolls toward the grid height, within 250 px of its top it
                    // scrolls back to 0, and anywhere else any running scroll stops.
                    if ((event.getY()-currentY) > mScrollView.getBottom() - 250){
                        startScrolling(currentY, mGrid.getHeight());
                    } else if ((event.getY()-currentY) < mScrollView.getTop() + 250) {
                        startScrolling(currentY, 0);
                    } else {
                        stopScrolling();
                    }

                    try {
                        // Removing the hidden child and adding it back at the slot under the
                        // finger shifts the other thumbnails to show where it will land.
                        mGrid.removeView(view);
                        mGrid.addView(view, index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    // Visibility is restored whether or not the drop succeeded.
                    if (!event.getResult()) {
                        view.setVisibility(View.VISIBLE);
                    }
                    view.setVisibility(View.VISIBLE);
                    checked=false;
                    int mPhotoViewNum=index;
                    // Moving left, for example from 3 to 1: the item at 3 is inserted at 1, which
                    // pushes the original to 4, so index 4 is removed.
                    if(startIndex>mPhotoViewNum){
                        imagesList.add(mPhotoViewNum, imagesList.get(startIndex));
                        imagesList.remove(startIndex+1);
                        setUpPager();
                    }else if(startIndex<mPhotoViewNum){
                        DesignerFolioItem item=imagesList.get(startIndex);
                        for (int i=startIndex + 1;i<=mPhotoViewNum;++i) {
                            imagesList.set(i - 1, imagesList.get(i));
                        }
                        imagesList.set(mPhotoViewNum,item);
                        setUpPager();

                    }
                    // If start and end are equal, the list is left as it is and the pager is not
                    // rebuilt.
                    startIndex = index;

                    break;
            }
            return true;
        }

        private void startScrolling(final int currentY, final int endY) {
            // Does nothing when already at the target or while an animation is running, so
            // repeated location events do not restart the scroll.
            if(currentY == endY){
                return;
            }
            if(mAnimator != null) {
                return;
            }
            mIsScrolling.set(true);
            mAnimator = new ValueAnimator();
            mAnimator.setInterpolator(new OvershootInterpolator());
            // Duration in milliseconds equals the pixel distance, so scrolling from 0 to 600 takes
            // 600 ms.
            mAnimator.setDuration(Math.abs(endY - currentY));
            mAnimator.setIntValues(currentY, endY);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    mScrollView.smoothScrollTo(0, (Integer) animation.getAnimatedValue());
                }
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    // Clearing mAnimator here lets the next edge hit start a new scroll;
                    // cancelling in stopScrolling also ends up here.
                    mIsScrolling.set(false);
                    mAnimator = null;
                }
            });
            mAnimator.start();
        }

        private void stopScrolling() {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
        }

        // maps a drag position to a child index in the grid, clamped to the last child
        private int calculateNewIndex(final float x, final float y) {
            // Cell size is the grid size divided by its column or row count. With a 1080-wide grid
            // of 5 columns and a 432-tall grid of 2 rows, cells are 216 square, so point (500,
            // 300) is column 2, row 1, index 7, which becomes 5 if the grid has 6 children.
            final int column = (int) (x / (mGrid.getWidth() / mGrid.getColumnCount()));
            final int row = (int) Math.floor(y / (mGrid.getHeight() / mGrid.getRowCount()));

            int index = row * mGrid.getColumnCount() + column;
            if (index >= mGrid.getChildCount()) {
                index = mGrid.getChildCount() - 1;
            }
            return index;
        }
    }

}
