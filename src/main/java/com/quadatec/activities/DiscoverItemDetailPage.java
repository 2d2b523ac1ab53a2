/*
 * Shows one item's detail screen, starting from the FeaturedSwipeData passed in the intent under
 * "selected_item". onCreate requests GET_ITEM_BY_ID_NEW; its reply overwrites that object's fields
 * and only then calls initView, which binds every view and sends GET_ITEM_BY_ID. That second reply
 * fills discoverItemInfoData and builds the tab pager. Those replies and the comment post all
 * arrive through this class's own onWebServiceComplete, which picks a branch by WebserviceType,
 * while the favourite toggle and the buy-now analytics call use their own listeners. The static
 * CollectionFolioFragment.folioList flag is reset and toggled here, several actions post on the
 * default EventBus, and videos are released on pause, on destroy and on most page changes.
 */
package com.quadatec.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.adapters.CollectionProfilePagerAdapter;
import com.quadatec.adapters.ItemDetailImagePager;
import com.quadatec.customview.CustomTextView;
import com.quadatec.fragments.CollectionFolioFragment;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnClickPagerListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.discover_designer.DiscoverItemInfoData;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.models.featured_swipe.ItemDataNew;
import com.quadatec.models.featured_swipe.NewItemBean;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.MyUtility;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.viewpagerindicator.UnderlinePageIndicator;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import uk.co.senab.photoview.PhotoView;

/**
 * DiscoverItemDetailPage
 * Activity to view the information about the selected item.
 */

public class DiscoverItemDetailPage extends BottomBaseActivityWithNavigationDrawer
        implements OnWebServiceCompleteListener {
    /**
     * Starts as the item from the intent and is updated in place by the GET_ITEM_BY_ID_NEW reply.
     * setUpUi, sharing, favourites and every request read their item id and display values from
     * it.
     */
    private FeaturedSwipeData featuredSwipeData;
    /**
     * Stays null until the GET_ITEM_BY_ID reply arrives. share checks for null, while the Shop Now
     * handler relies on its catch block if the data is not there yet.
     */
    private DiscoverItemInfoData discoverItemInfoData;
    private LinearLayout layoutCenter, lvComment;
    private ImageView mShare, imgBack, imgHeart, logo, imgBackground, imgLeft, imgHearTb, imgSwitch, imgSwitch2, imgShop;
    private CustomTextView tvTitle, tvTitleTb, tvTitle2;
    private TextView tvPostCount, tvItemPrice, tvFollowersCount, mCancel,tvSendComment, sNow;
    private ViewPager viewPager;
    private FrameLayout layout;
    private RelativeLayout layout1;
    private RelativeLayout layout2;
    private TabLayout tabLayout;
    private RelativeLayout layoutCollapse, layoutNotCollapse;
    private ViewPager viewPager2;
    private UnderlinePageIndicator indicator;
    /**
     * Static, so the last selected tab position is shared by every instance of this screen and
     * outlives any single instance.
     */
    private static int tabIndex;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    private EditText etComment;
    boolean isCollapse = false;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private AppBarLayout appBarLayout;
    /**
     * Kept as a field because Picasso holds its Target only weakly. Without this strong reference
     * the target could be garbage-collected before the image loads, and the share chooser would
     * never open.
     */
    private Target shareTarget;


    /**
     * folioList is reset to false so the grid/stack toggle starts in grid mode, matching the grid
     * icon that viewGrid sets. No views are bound here: initView runs only after the
     * GET_ITEM_BY_ID_NEW reply, so every view field is null until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_discover_item_detail_page);
        setNavigationItemIndex(AppPreference.newInstance(this).getIndex());
        CollectionFolioFragment.folioList = false;
        featuredSwipeData = (FeaturedSwipeData) getIntent().getSerializableExtra("selected_item");
        getItemById();
    }

    /**
     * setUp ui for top ones
     */
    void initView() {
        // Runs from the GET_ITEM_BY_ID_NEW reply, so featuredSwipeData already holds server
        // values. GET_ITEM_BY_ID is sent first, but its reply handler uses tabLayout, viewPager,
        // lvComment and appBarLayout, which are all assigned below. setTabLayout adds the INFO tab
        // the adapter is sized from, and setUpUi comes last because it reads views found here.
        hitAPIToKnowTheExistence();
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        layoutCenter = (LinearLayout) findViewById(R.id.layoutCenter);
        lvComment = (LinearLayout) findViewById(R.id.lv_comment);
        logo = (ImageView) findViewById(R.id.logo);
        imgBackground = (ImageView) findViewById(R.id.img_background);
        tvTitle = (CustomTextView) findViewById(R.id.tv_title);
        tvTitleTb = (CustomTextView) findViewById(R.id.tv_toolbar_title);
        tvTitle2 = (CustomTextView) findViewById(R.id.tv_title2);
        tvPostCount = (TextView) findViewById(R.id.tv_postCount);
        tvItemPrice = (TextView) findViewById(R.id.item_price);
        tvSendComment = (TextView) findViewById(R.id.tvSend);
        tvFollowersCount = (TextView) findViewById(R.id.tv_FollowersCount);
        layout = (FrameLayout) findViewById(R.id.layout);
        layoutCollapse = (RelativeLayout) findViewById(R.id.layoutCollapse);
        imgLeft = (ImageView) findViewById(R.id.imgLeft);
        imgShop = (ImageView) findViewById(R.id.shop_now);
        mCancel = (TextView) findViewById(R.id.tv_cancel);
        viewPager2 = (ViewPager) findViewById(R.id.viewPager);
        indicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyBoard();
            }
        });
        sNow = (TextView) findViewById(R.id.mark);
        imgBack = (ImageView) findViewById(R.id.ic_toolbar_back);
        imgSwitch = (ImageView) findViewById(R.id.swap);
        imgSwitch2 = (ImageView) findViewById(R.id.swap2);

        imgSwitch.setVisibility(View.GONE);
        imgSwitch2.setVisibility(View.GONE);
        imgHeart = (ImageView) findViewById(R.id.imgHeart);
        imgHearTb = (ImageView) findViewById(R.id.tv_toolbar_fav);
        mShare = (ImageView) findViewById(R.id.share);
        etComment = (EditText) findViewById(R.id.et_comment);

        layoutNotCollapse = (RelativeLayout) findViewById(R.id.layoutNotCollapse);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        setTabLayout();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // The total scroll range is read once, on the first callback, and cached for every
            // later offset.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout barLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = barLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when fully expanded down to minus the total range, so
                // the sum is zero only when fully collapsed. With a range of 300, an offset of
                // -300 shows layoutNotCollapse and hides layoutCollapse, while -299 does the
                // reverse.
                if (scrollRange + verticalOffset == 0) {
                    Log.e("collapsed ", "....");
                    layoutCollapse.setVisibility(View.GONE);
                    layoutNotCollapse.setVisibility(View.VISIBLE);
                } else {
                    isCollapse = false;
                    Log.e("not collapsed ", "....");
                    layoutCollapse.setVisibility(View.VISIBLE);
                    layoutNotCollapse.setVisibility(View.GONE);
                }
            }
        });
        tvSendComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so a comment of only spaces is never sent; the same trim rule drives the
                // Send button's enabled state below.
                String comment = etComment.getText().toString().trim();
                if (comment.length() > 0) {
                    addCommentAPI(comment);
                }
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Send is enabled only while the trimmed text is non-empty: "  hi " enables it and
                // "   " disables it.
                if (s.toString().trim().length() > 0)
                    tvSendComment.setEnabled(true);
                else
                    tvSendComment.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        imgLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without posting on EventBus, unlike the toolbar back arrow below.
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            }
        });
        imgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty String is posted on the default EventBus before finishing, so
                // String-event subscribers receive it before this screen closes.
                EventBus.getDefault().post("");
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        sNow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics request is sent before the browser opens, and its outcome is
                // ignored. If discoverItemInfoData is still null or the URL cannot be opened, the
                // exception is caught and printed, so nothing opens and the screen stays as it is.
                buyNow();
                try {
                    // pass the site to open from the intent
                    String url = discoverItemInfoData.getData().getItem().getItem_url_new();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });

        imgShop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares only the first image; an empty image list makes get(0) throw
                // IndexOutOfBoundsException here.
                String url = featuredSwipeData.getItemImage().get(0);
                share(url);
            }
        });
        setUpUi();
    }

    /**
     * getCurrentFocus() returns null when nothing has focus. The resulting NullPointerException is
     * caught, so the keyboard is simply left as it is.
     */
    private void closeKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = this.getCurrentFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the image through Picasso, writes the bitmap to a file via getLocalBitmapUri and opens
     * a chooser with that image and a text line. The text is the designer name and item name, then
     * on a new line the item URL, or nothing if discoverItemInfoData has not arrived. For example,
     * it reads "Name, Dress" followed by a newline before GET_ITEM_BY_ID replies.
     */
    private void share(final String url) {
        // Installs a VM policy built with no checks enabled, replacing whatever process-wide VM
        // policy was set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Picasso.with(getApplicationContext()).load(url).into(shareTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("image/*");
                // The read grant lets the receiving app open the content URI placed in
                // EXTRA_STREAM.
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String message = featuredSwipeData.getDesignerName() + ", " + featuredSwipeData.getItemName() + "\n" + (discoverItemInfoData != null ? Html.fromHtml(discoverItemInfoData.getData().getItem().getItem_url_new()) : "");
                i.putExtra(Intent.EXTRA_TEXT, message);
                i.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                startActivity(Intent.createChooser(i, "Share Item"));


            }

            // A failed load does nothing, so no chooser appears and the user gets no feedback.
            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }


    /**
     * Saves the bitmap as a PNG in the app-specific external Pictures directory and returns a
     * content URI for it. The millisecond timestamp in the name keeps separate shares from
     * overwriting each other. On IOException the result is null, so the share intent then carries
     * a null stream.
     */
    private Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share  " + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // The authority must match a FileProvider declared for the app. Otherwise
            // getUriForFile throws IllegalArgumentException, which the IOException catch does not
            // handle.
            bmpUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * JCVideoPlayer.backPress() gets the first chance at the back key, and when it returns true
     * the activity stays open. Any exception from the player is printed, and back handling then
     * continues normally.
     */
    @Override
    public void onBackPressed() {
        try {
            if (JCVideoPlayer.backPress()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onBackPressed();
    }

    /**
     * Binds the item name, price, favourite state, header image and swipeable image pager from
     * featuredSwipeData. The image list must hold at least one entry because get(0) is read for
     * the header.
     */
    private void setUpUi() {
        MyUtility.getIconImageWithProgress(imgBackground, featuredSwipeData.getItemImage().get(0) + "", null);
        // Tapping a page passes its position to onZoom, which reads that same index from the image
        // list.
        ItemDetailImagePager wvp = new ItemDetailImagePager(DiscoverItemDetailPage.this, new OnClickPagerListener() {
            @Override
            public void goToSpecific(int position) {
                onZoom(featuredSwipeData.getItemImage().get(position));
            }
        }, featuredSwipeData.getItemImage(), featuredSwipeData);
        viewPager2.setAdapter(wvp);
        indicator.setViewPager(viewPager2);
        indicator.setFades(true);
        indicator.setSelectedColor(ContextCompat.getColor(this, R.color.black));

        tvPostCount.setText(featuredSwipeData.getItemName());
        tvTitleTb.setText(featuredSwipeData.getItemName());
        // Only the exact text "0.00" blanks the price. Currency "$" with price "12.50" shows
        // "$12.50", while a price of "0" would still show "$0".
        if (!featuredSwipeData.getItemPrice().equalsIgnoreCase("0.00")) {
            tvItemPrice.setText(featuredSwipeData.getItemCurrency() + featuredSwipeData.getItemPrice());
        } else {
            tvItemPrice.setText("");
        }

        // Any value other than 1 counts as not favourite.
        if (featuredSwipeData.getIsFavorite().intValue() == 1) {
            imgHeart.setBackgroundResource(R.drawable.heart_black_filled);
            imgHearTb.setBackgroundResource(R.drawable.heart_black_filled);
        } else {
            imgHeart.setBackgroundResource(R.drawable.heart_black_stroke);
            imgHearTb.setBackgroundResource(R.drawable.heart_black_stroke);
        }
        imgHeart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callAPI();
            }
        });
        imgHearTb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callAPI();
            }
        });


        viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Playback is kept only when the item has a video and the selected position equals
                // the number of images. With 3 images that is position 3; every other page
                // releases all videos.
                if (featuredSwipeData.getItem_video().equalsIgnoreCase("") || featuredSwipeData.getItemImage().size() != position) {
                    JCVideoPlayer.releaseAllVideos();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Both heart icons share this handler, so they always show the same state.
     */
    private void callAPI() {
        // The icons flip at once, based on the current flag. The flag itself flips only in the
        // request's success callback, and both callbacks then redraw the icons from the flag.
        if (featuredSwipeData.getIsFavorite().intValue() == 0) {
            imgHeart.setBackgroundResource(R.drawable.heart_black_filled);
            imgHearTb.setBackgroundResource(R.drawable.heart_black_filled);
        } else {
            imgHeart.setBackgroundResource(R.drawable.heart_black_stroke);
            imgHearTb.setBackgroundResource(R.drawable.heart_black_stroke);
        }
        addRemoveFavoriteFolio(featuredSwipeData);
    }

    /**
     * Redraws both hearts from the stored flag. After a failure the flag is unchanged, so this
     * reverts the early flip done in callAPI.
     */
    private void showFavoriteState() {
        int icon = featuredSwipeData.getIsFavorite().intValue() == 1 ? R.drawable.heart_black_filled : R.drawable.heart_black_stroke;
        imgHeart.setBackgroundResource(icon);
        imgHearTb.setBackgroundResource(icon);
    }


    /**
     * Opens a full-width dialog pinned to the top of the window, with a zoomable PhotoView for the
     * given image URL. It closes through its close icon or, being cancelable, through the back
     * key.
     */
    public void onZoom(String image) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final Dialog dialog = new Dialog(DiscoverItemDetailPage.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        dialog.setCancelable(true);
        wlp.gravity = Gravity.TOP;
        window.setAttributes(wlp);
        ImageView imgClose = (ImageView) dialog.findViewById(R.id.close);
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        PhotoView touchImageView = (PhotoView) dialog.findViewById(R.id.image);
        MyUtility.getIconImageWithProgress(touchImageView, image + "", null);
        dialog.show();
        // The size is applied after show(), on the window that is now displayed, so the dialog
        // fills the width and wraps its height.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Left empty; all view setup happens in initView once the item data has arrived.
     */
    @Override
    protected void initManagers() {

    }

    @Override
    protected void initViews() {

    }


    /**
     * Hit API To Add/Remove the item To My Favorite Items
     */
    private void addRemoveFavoriteFolio(final FeaturedSwipeData featuredSwipeData) {
        // The same request serves both add and remove. The parameter is the same object as the
        // field, so the flag set on success is the one that setUpUi and showFavoriteState read.
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", getAppPref().getUserID());
        params.put("item_id", featuredSwipeData.getItemId());

        new RetrofitConnection().callWebService(DiscoverItemDetailPage.this, WebserviceType.ADD_REMOVE_FAVORITE_ITEMS, new OnWebServiceCompleteListener() {
                    @Override
                    public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
                        // Flips 1 to 0 and any other value to 1.
                        if (featuredSwipeData.getIsFavorite().intValue() == 1) {
                            featuredSwipeData.setIsFavorite(0);
                        } else {
                            featuredSwipeData.setIsFavorite(1);
                        }
                        showFavoriteState();
                    }

                    @Override
                    public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {
                        showFavoriteState();
                    }
                }, params,
                false);
    }

    /**
     * Records a Shop Now tap for the item under ITEM_ANALYTIC. Both callbacks are empty, so
     * success and failure leave the screen unchanged.
     */
    private void buyNow() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("item_id", featuredSwipeData.getItemId());

        new RetrofitConnection().callWebService(DiscoverItemDetailPage.this, WebserviceType.ITEM_ANALYTIC, new OnWebServiceCompleteListener() {
                    @Override
                    public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
                    }

                    @Override
                    public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {

                    }
                }, params,
                false);
    }


    /**
     * @param comment Add Comment With the Item ID
     */
    private void addCommentAPI(String comment) {
        // Sends the trimmed text with the item id, user id and current timestamp. The reply
        // reaches onWebServiceComplete, which clears the field and hides the keyboard. A failed
        // post lands in the empty onWebServiceFailure, so the text stays in the box.
        HashMap<String, Object> params = new HashMap<>();
        params.put("item_id", featuredSwipeData.getItemId());
        params.put("comment", comment);
        params.put("user_id", getAppPref().getUserID());
        params.put("timestamp", MyUtility.getTimeStamp());
        new RetrofitConnection().callWebService(DiscoverItemDetailPage.this, WebserviceType.ADD_COMMENT_BY_ITEM_ID, DiscoverItemDetailPage.this, params,
                true);
    }

    private void setTabLayout() {
        // Links tabLayout to the pager before any adapter exists, then adds a single INFO tab.
        // That tab is what tabLayout.getTabCount() reports when the GET_ITEM_BY_ID reply builds
        // the adapter. Both swap icons share switchSwap and start on the grid image.
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addTab(tabLayout.newTab().setText("INFO"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        imgSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchSwap();
            }
        });
        imgSwitch2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchSwap();
            }
        });
        viewGrid();
    }

    /**
     * Toggles the shared static folioList and switches both icons to stack when it becomes true or
     * grid when it becomes false. It then posts Boolean true on EventBus in both directions, so
     * subscribers have to read the flag itself.
     */
    private void switchSwap() {
        if (!CollectionFolioFragment.folioList) {
            CollectionFolioFragment.folioList = true;
            viewStack();
        } else {
            CollectionFolioFragment.folioList = false;
            viewGrid();
        }
        EventBus.getDefault().post(true);
    }

    private void viewGrid() {
        imgSwitch.setBackgroundResource(R.drawable.grid);
        imgSwitch2.setBackgroundResource(R.drawable.grid);
    }

    private void viewStack() {
        imgSwitch.setBackgroundResource(R.drawable.stack);
        imgSwitch2.setBackgroundResource(R.drawable.stack);
    }


    /**
     * Requests GET_ITEM_BY_ID for this item at offset 0. The reply is handled by the last branch
     * of onWebServiceComplete, which casts it to DiscoverItemInfoData.
     */
    private void hitAPIToKnowTheExistence() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("item_id", featuredSwipeData.getItemId());

        params.put("offset", 0);
        new RetrofitConnection().callWebService(DiscoverItemDetailPage.this, WebserviceType.GET_ITEM_BY_ID, DiscoverItemDetailPage.this, params,
                true);
    }

    /**
     * Requests GET_ITEM_BY_ID_NEW; its reply is cast to NewItemBean and drives the rest of setup.
     */
    private void getItemById() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("item_id", featuredSwipeData.getItemId());

        params.put("offset", 0);
        new RetrofitConnection().callWebService(DiscoverItemDetailPage.this, WebserviceType.GET_ITEM_BY_ID_NEW, DiscoverItemDetailPage.this, params,
                true);

    }

    /**
     * Dispatches by request type. Any type other than the comment and GET_ITEM_BY_ID_NEW falls to
     * the last branch, which casts to DiscoverItemInfoData. Of the requests in this class that use
     * this listener, only GET_ITEM_BY_ID gets there.
     */
    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
        if (type.equals(WebserviceType.ADD_COMMENT_BY_ITEM_ID)) {
            // To update the overall comments
            EventBus.getDefault().post("update");
            // Clearing the field also disables Send through the text watcher, since the trimmed
            // text becomes empty.
            etComment.setText("");

            // Unlike closeKeyBoard, this checks for a null focus before hiding the keyboard.
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } else if (type.equals(WebserviceType.GET_ITEM_BY_ID_NEW)) {

            NewItemBean bean = (NewItemBean) baseBean;
            ItemDataNew dataNew = bean.getData();
            // Eight fields are copied onto the intent's object rather than replacing it, so every
            // later read of featuredSwipeData, including request parameters, sees the server
            // values.
            featuredSwipeData.setItemPrice(dataNew.getItemPrice());
            featuredSwipeData.setItemName(dataNew.getItemName());
            featuredSwipeData.setItemImage(dataNew.getItemImage());
            featuredSwipeData.setIsFavorite(dataNew.getIsFavorite());
            featuredSwipeData.setDesignerName(dataNew.getDesignerName());
            featuredSwipeData.setVideo_thumb(dataNew.getVideo_thumb());
            featuredSwipeData.setItem_video(dataNew.getItem_video());
            featuredSwipeData.setItemCurrency(dataNew.getItemCurrency());

            // initView runs each time this reply arrives, and this is its only caller in the
            // class.
            initView();
        } else {
            discoverItemInfoData = (DiscoverItemInfoData) baseBean;
            // The adapter gets the current tab count, the item id and the info data.
            final CollectionProfilePagerAdapter adapter = new CollectionProfilePagerAdapter(getSupportFragmentManager(),
                    tabLayout.getTabCount(), featuredSwipeData.getItemId(), discoverItemInfoData.getData());
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Both branches hide lvComment, so the comment row stays hidden whichever page
                    // is chosen.
                    if (position == 1) {
                        lvComment.setVisibility(View.GONE);
                    } else {
                        lvComment.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Selecting a tab collapses the app bar and stores the position in the static
                    // tabIndex; both branches below hide the swap icons.
                    appBarLayout.setExpanded(false);
                    tabIndex = tab.getPosition();
                    if (tabIndex == 1) {
                        imgSwitch.setVisibility(View.GONE);
                        imgSwitch2.setVisibility(View.GONE);
                    } else {
                        imgSwitch.setVisibility(View.GONE);
                        imgSwitch2.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // getTop() below zero means the bar is at least partly scrolled up, so
                    // reselecting expands it; otherwise it collapses. lvComment ends up hidden on
                    // every path.
                    if (appBarLayout.getTop() < 0) {
                        appBarLayout.setExpanded(true);
                        if (tab.getPosition() == 1) {
                            lvComment.setVisibility(View.GONE);
                        }
                    } else {
                        appBarLayout.setExpanded(false);
                        lvComment.setVisibility(View.GONE);
                    }
                    lvComment.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Empty, so failed comment, GET_ITEM_BY_ID and GET_ITEM_BY_ID_NEW requests change nothing.
     * After a failed GET_ITEM_BY_ID_NEW, initView never runs and no view is bound.
     */
    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {

    }

    @Override
    protected void onDestroy() {
        // Releasing again on destroy covers any player still held when the activity ends.
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Videos are released whenever the screen leaves the foreground, so playback stops behind
        // another screen.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }


}
