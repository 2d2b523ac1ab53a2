/*
 * Lets the user build or edit a folio, called a LOOKBOOK in its messages, from a list of items.
 * The list is shown twice: as a grid of square thumbnails at the bottom, which can be reordered by
 * drag and drop or pruned with each cell's cancel icon, and as a full-size pager above. The "MY
 * FOLIOS" intent extra picks the mode: 1 seeds the list from an existing folio and updates that
 * folio on save, 3 seeds it with one swiped item, and any other value starts empty; every mode
 * except 1 creates a new folio. Item lists posted through EventBus arrive in onEvent, which
 * replaces selectedIds and rebuilds the grid and the pager through setThumbnail, which calls
 * setUpPager. When the save call completes, the screen either closes or, if checkCall was set by
 * the last event, moves on to SubmitFolioActivity or MyFolioActivity.
 */
package com.quadatec.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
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
import com.viewpagerindicator.UnderlinePageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class UpdateFolioActivity extends BaseActivity implements View.OnClickListener, OnWebServiceCompleteListener {
    private TextView tvItemCount,tvContinue;
    private ImageView mAdditem,cancel_action,mBack;
    private GridLayout mGrid;
    /**
     * Ordered list of chosen items. The grid, the pager, the DragListener (which holds this same
     * list instance) and the save payload all read it, so its order is the folio's item order.
     */
    private ArrayList<DesignerFolioItem> selectedIds = new ArrayList<>();
    private LinearLayout topView;
    private RelativeLayout mainView;
    private ViewPager viewPager;
    private UnderlinePageIndicator indicator;
    private TextView tvImageCount,tvSave;
    private EditText etTitleText;
    /**
     * width is the screen width in pixels, filled by setView; grid cells are width/5 square and
     * the grid is two cells tall.
     */
    private int folioType,width;
    private FolioData folioData=null;
    private View childView;
    /**
     * During a drag, startIndex is the grid slot where the drag began and index is the latest slot
     * under the pointer; position is only the loop counter of setThumbnail.
     */
    private int index,position,startIndex;
    private ScrollView mScrollView;
    /**
     * Non-null while an auto-scroll animation runs; startScrolling will not start a second one
     * until this is cleared.
     */
    private ValueAnimator mAnimator;
    private AtomicBoolean mIsScrolling = new AtomicBoolean(false);
    /**
     * checked records that startIndex has been captured for the current drag and is reset on drag
     * end. checkCall is set by onEvent when check_call is 1 and decides where onWebServiceComplete
     * navigates.
     */
    private boolean checked=false,checkCall=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; while registered, DesignerFoliData posts reach
        // onEvent.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_add_folio);

        topView = (LinearLayout) findViewById(R.id.top_view);
        mainView = (RelativeLayout) findViewById(R.id.main);
        mAdditem = (ImageView) findViewById(R.id.add_item);
        mBack = (ImageView) findViewById(R.id.cross_icon);
        mGrid = (GridLayout) findViewById(R.id.grid_layout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tvImageCount = (TextView) findViewById(R.id.image_count);
        etTitleText = (EditText) findViewById(R.id.title_text);
        tvItemCount = (TextView) findViewById(R.id.itemAdded);
        tvContinue = (TextView) findViewById(R.id.tv_continue);
        tvSave = (TextView) findViewById(R.id.save);
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        mAdditem.setOnClickListener(this);
        mBack.setOnClickListener(this);
        tvContinue.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // setView must run before initViews, because setThumbnail sizes each cell from width,
        // which setView fills in.
        setView();
        initViews();
    }


    /**
     * Sizes the grid to two rows of width/5 cells and gives the rest of the screen height, minus
     * the status bar, to the top area. Example: on a 1080x1920 display with a 63 px status bar, h
     * = 1080/5*2 = 432, so the top view gets 1920-432-63 = 1425 px.
     */
    private void setView() {
        int statusBarHeight = 0;
        int h;
        // calc exact length of grid cells
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, in which case the status bar
        // height stays 0.
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        width = dm.widthPixels;
        h = width / 5;
        h = h * 2;
        ViewGroup.LayoutParams params = mGrid.getLayoutParams();
        params.height = h;
        mGrid.setLayoutParams(params);

        ViewGroup.LayoutParams params1 = topView.getLayoutParams();
        params1.height = height - h - statusBarHeight;
        params1.width = width;
        topView.setLayoutParams(params1);
    }

    @Override
    protected void initViews() {
        // Tapping the background hides the soft keyboard.
        mainView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                        0);

            }
        });
        folioType = getIntent().getIntExtra("MY FOLIOS", 0);
        if(folioType==1){
            folioData = (FolioData) getIntent().getSerializableExtra("selected_item");
            etTitleText.setText(folioData.getFolioTitle());
            // Takes the first image of each existing item as its thumbnail. getItems() must hold
            // at least getTotalItems() entries, each with at least one image.
            for(int i=0; i<folioData.getTotalItems(); i++){
                DesignerFolioItem bean=new DesignerFolioItem();
                bean.setItemName(folioData.getItems().get(i).getItemImage().get(0));
                bean.setItemId(folioData.getItems().get(i).getItemId());
                selectedIds.add(bean);
            }

            setThumbnail();

        }else if(folioType==3){
            FeaturedSwipeData bean = (FeaturedSwipeData) getIntent().getSerializableExtra("selected_item");
            DesignerFolioItem folioItem=new DesignerFolioItem();
            folioItem.setItemName(bean.getItemImage().get(0));
            folioItem.setItemId(bean.getItemId());
            selectedIds.add(folioItem);
            setThumbnail();

        }else {
            // Empty mode: the counter is hidden and Save is disabled and dimmed until items arrive
            // through onEvent.
            tvImageCount.setVisibility(View.GONE);
            tvSave.setEnabled(false);
            tvSave.setTextColor(ContextCompat.getColor(this, R.color.dull_white));
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // The title is checked before the item count, and both errors are shown on the
                // title field.
                if (etTitleText.getText().toString().trim().length() > 0) {
                    if(selectedIds.size()>=2){
                        // Only mode 1 has folioData, which supplies the folio_id that
                        // updateFolioAPI needs.
                        if(folioType==1){
                            updateFolioAPI();
                        }else {
                            createFolioAPI();
                        }
                    }else{
                        etTitleText.setError(Html.fromHtml("<font color=\"#c5c5c5\">" + "You must add at least two items to create your Lookbook. " + "</font>"));
                        etTitleText.requestFocus();
                    }
                } else {
                    etTitleText.setError(Html.fromHtml("<font color=\"#c5c5c5\">" + "Please add a title for LOOKBOOKS. " + "</font>"));
                    etTitleText.requestFocus();
                }
                break;

            case R.id.add_item:

                Intent intent = new Intent(UpdateFolioActivity.this, AddItemsActivity.class);
                Bundle args = new Bundle();
                // Hands the current list to AddItemsActivity under "selected_item".
                args.putSerializable("selected_item", selectedIds);
                intent.putExtras(args);
                startActivity(intent);
                break;
            case R.id.tv_continue:
                // Clears checkCall and brings the existing AddItemsActivity to the front with
                // REORDER_TO_FRONT rather than starting a new one; no list is passed here.
                checkCall=false;
                Intent intnt = new Intent(UpdateFolioActivity.this, AddItemsActivity.class);
                intnt.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intnt);
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
                break;
            case R.id.cross_icon:
                confirm();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key and the cross icon both go through the same discard dialog.
        confirm();
    }

    private void close() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Rebuilds the adapter from selectedIds on every call, so the pager always follows the current
     * list order, and resets the counter to 1/N.
     */
    private void setUpPager() {
        if (selectedIds.size() > 0) {

            tvImageCount.setText("1/" + selectedIds.size());
            tvImageCount.setVisibility(View.VISIBLE);
            tvItemCount.setText(selectedIds.size() + " ITEMS");
            tvSave.setEnabled(true);
            viewPager.setVisibility(View.VISIBLE);
        } else {
            tvImageCount.setVisibility(View.GONE);
            tvItemCount.setText("0 ITEMS");
            tvSave.setEnabled(false);
            viewPager.setVisibility(View.GONE);
        }


        final MyFolioDetailImagePagerAdapter myCustomPagerAdapter = new MyFolioDetailImagePagerAdapter(this, selectedIds);
        viewPager.setAdapter(myCustomPagerAdapter);

        indicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        indicator.setFades(true);
        indicator.setSelectedColor(ContextCompat.getColor(this, R.color.black));

        // Clearing first keeps repeated calls from stacking listeners that each rewrite the
        // counter.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: selecting page index 2 of 5 shows "3/5".
                tvImageCount.setText((position + 1) + "/" + myCustomPagerAdapter.getCount());

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }


    @Override
    protected void initManagers() {

    }

    // Create Folio API/////
    private void createFolioAPI() {
        // Ids are collected in the current list order, which is the order the drag handling leaves
        // behind.
        ArrayList<String> folioIds=new ArrayList<>();
        for(int i=0; i<selectedIds.size(); i++){
            folioIds.add(selectedIds.get(i).getItemId());
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", getAppPref().getUserID());
        params.put("folio_title", etTitleText.getText().toString().trim());
        params.put("items", folioIds);
        // Only the create request carries a timestamp.
        params.put("timestamp", MyUtility.getTimeStamp());
        RetrofitConnection req = new RetrofitConnection();
        req.callWebService(UpdateFolioActivity.this, WebserviceType.CREATE_FOLIO, UpdateFolioActivity.this, params, true);
    }

    private void updateFolioAPI() {
        ArrayList<String> folioIds=new ArrayList<>();
        for(int i=0; i<selectedIds.size(); i++){
            folioIds.add(selectedIds.get(i).getItemId());
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", getAppPref().getUserID());
        params.put("folio_title", etTitleText.getText().toString().trim());
        params.put("items", folioIds);
        // Uses folioData, so this method depends on mode 1.
        params.put("folio_id", folioData.getFolioId());
        RetrofitConnection req = new RetrofitConnection();
        req.callWebService(UpdateFolioActivity.this, WebserviceType.UPDATE_FOLIO, UpdateFolioActivity.this, params, true);
    }



    @Override
    public void onWebServiceComplete(BaseBean webServiceResponse, WebserviceType callType) {

        // Neither the response nor callType is inspected; any completion navigates, and failures
        // go to onWebServiceFailure instead.
        if(checkCall){
            // Broadcasts "finish" to EventBus subscribers before leaving.
            EventBus.getDefault().post("finish");
            // A static flag on ContestsActivity decides whether to continue to submission or go to
            // the folio list.
            if(ContestsActivity.check){
                Intent intnt = new Intent(UpdateFolioActivity.this, SubmitFolioActivity.class);
                intnt.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intnt);
            }else {
                Intent intnt = new Intent(UpdateFolioActivity.this, MyFolioActivity.class);
                intnt.putExtra("selected_item", "MY FOLIOS");
                // NEW_TASK with CLEAR_TASK empties the back stack, so MyFolioActivity becomes the
                // only screen.
                intnt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intnt);
            }
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_down);
        }else {
            close();
        }

    }

    /**
     * Failure does nothing, so the screen stays open with its edits.
     */
    @Override
    public void onWebServiceFailure(BaseBean webServiceResponse, WebserviceType callType) {

    }

    /**
     * This rebuilds every grid cell from selectedIds. Delete uses the cell's current position in
     * the grid, which follows any drag.
     */
    private void setThumbnail() {
        // Called repeatedly (seeding, onEvent, delete), so the grid is emptied before cells are
        // added again.
        mGrid.removeAllViews();
        String s = etTitleText.getText().toString().trim();
        // Only the text colour reflects readiness here; Save is enabled or disabled in setUpPager.
        if (selectedIds.size() >= 2 && s.length() > 0) {
            tvSave.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            tvSave.setTextColor(ContextCompat.getColor(this, R.color.theme_secondary_text));
        }
        LayoutInflater mInflater = LayoutInflater.from(this);
        for (position = 0; position < selectedIds.size(); position++) {
            // Inflated without attaching, then added in list order, so child i matches list entry
            // i until a drag moves cells.
            final View inflatedLayout = mInflater.inflate(R.layout.recycler_view_custom, mGrid, false);


            final CardView cardView = (CardView) inflatedLayout.findViewById(R.id.card);
            final ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            layoutParams.height = width / 5;
            layoutParams.width = width / 5;
            cardView.setLayoutParams(layoutParams);

            ImageView img = (ImageView) inflatedLayout.findViewById(R.id.image);
            // The field is overwritten on each pass; every click listener captures its own
            // inflatedLayout, not this field.
            cancel_action = (ImageView) inflatedLayout.findViewById(R.id.cancel_action);


            MyUtility.getIconImageWithProgress(img, selectedIds.get(position).getItemName(), null);
            // Any touch on a cell starts a drag and hides the cell. The DragListener makes it
            // visible again when the drag ends.
            inflatedLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view1, MotionEvent motionEvent) {
                    // The clip data is empty; the cell view itself travels as the drag's local
                    // state, which DragListener reads back.
                    ClipData data = ClipData.newPlainText("", "");

                    // Instantiates the drag shadow builder.

                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view1);
                    // Newer platform levels use startDragAndDrop and older ones use startDrag;
                    // both take the same arguments.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        // Starts the drag
                        view1.startDragAndDrop(data, shadowBuilder, view1, 0);
                    } else {
                        view1.startDrag(data, shadowBuilder, view1, 0);
                    }

                    view1.setVisibility(View.INVISIBLE);
                    return true;
                }
            });

            cancel_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    // The index is read at click time, so it reflects the cell's place after any
                    // earlier moves.
                    int position = mGrid.indexOfChild(inflatedLayout);
                    Log.e("position", position + "");
                    selectedIds.remove(position);

                    mGrid.removeAllViews();
                    setThumbnail();
                    setUpPager();

                }
            });

            mGrid.addView(inflatedLayout);

            // The same listener type is set on every pass with the same list, so the last one set
            // is the one that handles drags.
            mGrid.setOnDragListener(new DragListener(selectedIds));


        }
        setUpPager();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Focus is captured before dispatch and the event is handled normally first. If focus was
        // in an EditText and a touch ends outside the focused view, the keyboard is hidden, the
        // title error is cleared and focus is dropped.
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);

        View w = getCurrentFocus();
        if (v instanceof EditText && getCurrentFocus() != null) {
            View w1 = getCurrentFocus();

            int scrcoords[] = new int[2];
            w1.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the focused view's parent coordinates so it can
            // be compared with getLeft and getRight. Example: with left 20 and screen x 100, a
            // touch at raw x 50 gives x = 50+20-100 = -30, which is outside.
            float x = event.getRawX() + w1.getLeft() - scrcoords[0];
            float y = event.getRawY() + w1.getTop() - scrcoords[1];

            if (event.getAction() == MotionEvent.ACTION_UP
                    && (x < w1.getLeft() || x >= w1.getRight()
                    || y < w1.getTop() || y > w1.getBottom())
                    ) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                etTitleText.setError(null);
                w.clearFocus();
            }
        }
        // Returns the normal dispatch result, so the keyboard handling never consumes touches.
        return ret;

    }

    /**
     * Attached to the grid. It moves the dragged cell live on each DRAG_LOCATION event, then on
     * DRAG_ENDED applies the same move from startIndex to index to the list and rebuilds the
     * pager, so the list order matches the grid.
     */
    class DragListener implements View.OnDragListener {


        /**
         * Shares the list instance handed in, which is selectedIds at the time setThumbnail ran.
         */
        public ArrayList<DesignerFolioItem> imagesList;

        public DragListener(ArrayList<DesignerFolioItem> imageList) {
            this.imagesList = imageList;
        }

        @Override
        public boolean onDrag(View v, DragEvent event) {

            // The dragged view and the action type of the incoming event
            View view = (View) event.getLocalState();
            final int action = event.getAction();
            // Handles each of the expected events
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:

                    break;

                case DragEvent.ACTION_DRAG_ENTERED:

                    break;

                case DragEvent.ACTION_DRAG_EXITED:

                    break;

                case DragEvent.ACTION_DROP:

                    break;

                case DragEvent.ACTION_DRAG_LOCATION:
                // Location events whose local state is the listening view itself are accepted
                // without moving anything.
                if(view!=v) {
                    //here we are getting the index in order to drag the dragged view to the new position
                    index = calculateNewIndex(event.getX(), event.getY());
                    if (!checked) {
                        // The first location event of a drag fixes startIndex; later events only
                        // update index.
                        startIndex = index;
                        checked=true;
                    }
                    Rect r = new Rect();
                    mScrollView.getHitRect(r);
                    final int scrollY = mScrollView.getScrollY();
                    // Auto-scrolls when the pointer is within 250 px of the scroll view's top or
                    // bottom. Example: at scrollY 0 with bottom 1900, y 1700 exceeds 1650, so
                    // scrolling runs toward the grid height.
                    if (event.getY() - scrollY > mScrollView.getBottom() - 250) {
                        startScrolling(scrollY, mGrid.getHeight());
                    } else if (event.getY() - scrollY < mScrollView.getTop() + 250) {
                        startScrolling(scrollY, 0);
                    } else {
                        stopScrolling();
                    }
                    // Removing the cell and reinserting it at index shows the move live; any
                    // exception from the reinsertion is caught and printed.
                    try {
                        (mGrid).removeView(view);
                        (mGrid).addView(view, index);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }else{
                    return true;
                }
                    break;

                case DragEvent.ACTION_DRAG_ENDED:

                    if (!event.getResult()) {
                        view.setVisibility(View.VISIBLE);
                    }

                    // Visibility is restored whatever the drop result, undoing the hide done when
                    // the drag started.
                    view.setVisibility(View.VISIBLE);
                    checked=false;
                    // Move toward the front. Example: with A B C D, startIndex 3 and index 1, add
                    // gives A D B C D and remove(4) gives A D B C.
                    if(startIndex>index){ //which implies we have moved the item to lower position
                        imagesList.add(index,imagesList.get(startIndex));
                        imagesList.remove(startIndex+1);

                        // Only the pager is rebuilt; the grid cells were already moved during the
                        // drag.
                        setUpPager();
                    }else if(startIndex<index){ //which implies we have moved the item to higher position

                        // Move toward the back. Example: with A B C D, startIndex 0 and index 2, B
                        // and C shift down to give B C C D, then A is set at 2, giving B C A D.
                        DesignerFolioItem temp = imagesList.get(startIndex);
                        for (int i = startIndex + 1; i <= index; i++) {
                            imagesList.set(i - 1, imagesList.get(i));
                        }
                        imagesList.set(index, temp);

                        setUpPager();
                    }
                    // Keeps the two equal, so a later end event without new location events
                    // changes nothing.
                    startIndex = index;

                    break;
                // An unknown action type was received.
                default:

                    break;
            }

            return true;
        }



        private void startScrolling(int scrollY, final int bottom) {
            // Returns early when already at the target or when an animation is running. The
            // duration equals the distance in milliseconds, so scrolling from 0 to 800 px takes
            // 800 ms.
            if (scrollY == bottom || mAnimator != null) {

                return;
            }

            mIsScrolling.set(true);
            mAnimator = new ValueAnimator();
            mAnimator.setInterpolator(new OvershootInterpolator());
            mAnimator.setDuration(Math.abs(bottom - scrollY));
            mAnimator.setIntValues(scrollY, bottom);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mScrollView.smoothScrollTo(0, (Integer) animation.getAnimatedValue());
                }
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsScrolling.set(false);
                    // Clearing the field lets the next scroll start. cancel() also triggers
                    // onAnimationEnd, so stopScrolling clears it the same way.
                    mAnimator = null;
                }
            });
            mAnimator.start();
        }

        private void stopScrolling() {
            if (mAnimator != null)
                mAnimator.cancel();
        }

        //here the main logic of grid works.
        private int calculateNewIndex(float dragX, float dragY) {

            // Integer cell size times pointer position. Example: a grid 1080 px wide with 5
            // columns has 216 px cells, so x 500 gives column 2. At 432 px high with 2 rows, y 300
            // gives row 1, so the index is 1*5+2 = 7; with 4 children it is clamped to 3.
            int column = (int) (dragX / (mGrid.getWidth() / mGrid.getColumnCount()));
            int row = (int) Math.floor(dragY / (mGrid.getHeight() / mGrid.getRowCount()));

            int newIndex = row * mGrid.getColumnCount() + column;
            if (newIndex >= mGrid.getChildCount())
                newIndex = mGrid.getChildCount() - 1;
            return newIndex;

        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    public void onEvent(DesignerFoliData data) {
        // check_call 1 swaps the add and back icons for Continue and sets checkCall, so the next
        // save completion navigates onward instead of only closing.
        if(data.getCheck_call()==1){
            checkCall=true;
            mAdditem.setVisibility(View.GONE);
            mBack.setVisibility(View.GONE);
            tvContinue.setVisibility(View.VISIBLE);
        }else{
            mAdditem.setVisibility(View.VISIBLE);
            mBack.setVisibility(View.VISIBLE);
            tvContinue.setVisibility(View.GONE);
            checkCall = false;
        }
        // Replaces the list reference; setThumbnail then builds a new DragListener on this list,
        // so drag reordering updates the list being saved.
        selectedIds = data.getItems();
        setThumbnail();
    }

    private void confirm(){

        // The dialog cannot be dismissed by tapping outside. Discard closes without saving and
        // Stay leaves everything as it was.
        new AlertDialog.Builder(this)
                .setTitle("Exit LOOKBOOK Edit?")
                .setMessage("If you exit now, all your changes will be lost. Are you sure?")
                .setCancelable(false)
                .setPositiveButton("Discard", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        close();
                    }
                })
                .setNegativeButton("Stay", null).show();

    }
}
