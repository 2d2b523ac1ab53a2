/*
 * Shows the signed-in user's own profile. It fetches the profile from the web service using the
 * stored user id, then fills the header, the post and follower counts and a two-tab pager from the
 * reply. It also lets the user replace the cover or profile picture from the camera screen or the
 * gallery. A picture change passes through two bottom sheets, a permission check, an activity
 * result and a multipart upload. The upload reply returns through the same completion callback as
 * the profile fetch and updates the images in place. Static fields carry the pending upload kind,
 * the selected tab and a refresh flag between these steps.
 */
package com.quadatec.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.R;
import com.quadatec.adapters.UserProfilePagerAdapter;
import com.quadatec.camera.CameraActivity;
import com.quadatec.camera.ImageUtility;
import com.quadatec.customview.CustomTextView;
import com.quadatec.fragments.UserLovedFragment;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.userprofile.UserProfileBean;
import com.quadatec.models.userprofile.UserProfileData;
import com.quadatec.utils.MyUtility;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * This Activity class is useful for show the my profile and its other related information
 */
public class MyProfileActivity extends BaseActivity implements OnWebServiceCompleteListener {

    private CollapsingToolbarLayout collapsingToolbar;

    private Toolbar toolbar;
    private ImageView imgBackground;
    private ImageView isVerified;
    private ImageView logo;
    private ImageView imgToppic;
    private LinearLayout layoutCenter;
    private ImageView imDrawer;
    private CustomTextView tvTitle;
    private CustomTextView tvTitle2;
    private CustomTextView tvTitle3;
    private TextView tvPostCount;
    private TextView tvFollowersCount;
    private FrameLayout layout;
    private RelativeLayout layout2, layout1;
    private ViewPager viewPager;
    /**
     * Set on every web service reply, for profile fetches and uploads alike. It stays null until
     * the first reply arrives, so the count click handlers throw and catch until then.
     */
    private UserProfileBean userProfileBean;
    private RelativeLayout layoutCollapse;
    private ImageView imgLeft;
    private ImageView imgEdit;
    private ImageView imgEditTop;
    private RelativeLayout layoutNotCollapse;
    private AppBarLayout appBarLayout;
    /**
     * Screen size in pixels, measured in initViews. The camera result uses its width to size the
     * decoded image.
     */
    private Point mSize;
    /**
     * Cleared whenever the app bar is not fully collapsed; nothing in this class sets it to true.
     */
    boolean isCollapse = false;
    private ImageView imSwap, imSwapa;
    /**
     * Static, so the last selected tab position is shared by every instance of this screen. It is
     * written by the tab listener and read by switchSwap.
     */
    private static int tabIndex = 0;
    /**
     * Static refresh flag: editProfile sets it to false and onResume refetches the profile while
     * it is false. Nothing in this class sets it back to true, so after the edit screen has been
     * opened once, every later resume refetches.
     */
    public static boolean update = true;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private UserProfileData userProfileData;
    private LinearLayout layoutPost, layoutFollower;
    private TabLayout tabLayout;
    /**
     * Kept so the listener from an earlier profile reply can be removed before a new one is added.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * Request code for the camera screen's result, handled in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 0;
    /**
     * Request code used only for the camera permission prompt.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    /**
     * Shared by the storage permission prompt and the gallery picker result; the two callbacks use
     * separate code spaces, so the reuse does not clash.
     */
    private static final int REQUEST_OPEN_GALLERY = 2;
    /**
     * Values 101 and 102 are never sent as request codes. They only mark which picture the next
     * camera or gallery result uploads.
     */
    private static final int COVER_IMAGE_UPLOAD = 101;
    private static final int PROFILE_IMAGE_UPLOAD = 102;
    private Boolean collapse = false;
    /**
     * Static pending upload kind, set in selectCameraGallery and read when the picked image
     * returns. Any value other than COVER_IMAGE_UPLOAD leads to a profile picture upload.
     */
    private static int SELECTED_IMAGE_UPLOAD = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyUtility.setStatusBarColor(this);
        setContentView(R.layout.activity_my_profile);
        // The fetch starts before initViews runs, and the reply handler uses views that initViews
        // assigns, so the reply must arrive after this method has finished.
        getUserProfileAPI();
        initViews();
    }

    @Override
    protected void initViews() {
        // Only the width is used later, as both target dimensions when decoding a camera image;
        // for example, a 1080-pixel-wide screen gives a 1080 by 1080 target.
        Display display = getWindowManager().getDefaultDisplay();
        mSize = new Point();
        display.getSize(mSize);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        layoutCenter = findViewById(R.id.layoutCenter);
        layoutPost = findViewById(R.id.post);
        layoutFollower = findViewById(R.id.follower);
        logo = findViewById(R.id.logo);
        imgBackground = findViewById(R.id.img_background);
        imDrawer = findViewById(R.id.ic_toolbar_title);
        imgToppic = findViewById(R.id.iv_designer_image);
        toolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle2 = findViewById(R.id.tv_title2);
        tvTitle3 = findViewById(R.id.tv_toolbar_title);
        tvPostCount = findViewById(R.id.tv_postCount);
        tvFollowersCount = findViewById(R.id.tv_FollowersCount);
        layout = findViewById(R.id.layout);
        layoutCollapse = findViewById(R.id.layoutCollapse);
        imgLeft = findViewById(R.id.imgLeft);
        imgEdit = findViewById(R.id.img_edit);
        imgEditTop = findViewById(R.id.edit_profile);
        layoutNotCollapse = findViewById(R.id.layoutNotCollapse);
        appBarLayout = findViewById(R.id.app_bar_layout);
        imSwapa = findViewById(R.id.im_swapa);
        imSwap = findViewById(R.id.im_swap);
        isVerified = findViewById(R.id.verified);
        tabLayout = findViewById(R.id.tabLayout);
        // The grid and stack toggle icons start hidden, and tabs 0 and 1 keep them hidden.
        imSwap.setVisibility(View.GONE);
        imSwapa.setVisibility(View.GONE);
        // Adds the two tabs before any profile data exists; onWebServiceComplete attaches the
        // pager adapter later.
        setTabLayout();

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Cached on the first offset callback because the layout's scroll range is known by
            // then. -1 marks it as not yet read.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // Fully collapsed when the offset cancels the range. For example, a range of 400
                // with offset -400 shows the compact toolbar row; offset -399 or 0 shows the
                // centered header instead.
                if (scrollRange + verticalOffset == 0) {
                    appBarLayout.setBackgroundColor(ContextCompat.getColor(MyProfileActivity.this, R.color.transparent_back));
                    Log.e("collapsed ", "....");
                    layoutCenter.setVisibility(View.GONE);
                    layoutCollapse.setVisibility(View.GONE);
                    layoutNotCollapse.setVisibility(View.VISIBLE);

                } else {
                    layoutCenter.setVisibility(View.VISIBLE);
                    isCollapse = false;
                    Log.e("not collapsed ", "....");
                    layoutCollapse.setVisibility(View.VISIBLE);
                    layoutNotCollapse.setVisibility(View.GONE);
                }
            }
        });


        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePicFunction();
            }
        });
        imgEditTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePicFunction();

            }
        });
        imSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        imSwapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the logo goes straight to the camera or gallery choice for a profile
                // picture, skipping the edit sheet.
                selectCameraGallery(PROFILE_IMAGE_UPLOAD);
            }
        });
        layoutPost.setClickable(false);
        layoutPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the post list only when the count is positive. Before the profile has
                    // loaded, userProfileBean is null, and the resulting exception is caught, so
                    // the tap does nothing.
                    if (userProfileBean.getData().getPostNumber() > 0) {
                        Intent intent = new Intent(MyProfileActivity.this, MyPostActivity.class);
                        intent.putExtra("user_id", userProfileBean.getData().getId());
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        layoutFollower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same guard as the post count. The id comes from userProfileData, which holds
                    // the same object as userProfileBean.getData() after a reply.
                    if (userProfileBean.getData().getFollowerNumber() > 0) {
                        Intent intent = new Intent(MyProfileActivity.this, UserFollowersActivity.class);
                        intent.putExtra("profile_user_id", userProfileData.getId());
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * method to switch between grid or stack view
     */
    private void switchSwap() {
        // Acts only on the likes tab (position 1). It flips the shared list mode flag on
        // UserLovedFragment, shows the matching icon and posts false on the default EventBus for
        // subscribers to react to the change.
        if (tabIndex == 1) {
            if (!UserLovedFragment.fashedList) {
                UserLovedFragment.fashedList = true;
                viewStack();
            } else {
                viewGrid();
                UserLovedFragment.fashedList = false;
            }
            EventBus.getDefault().post(false);
        }
    }

    /**
     * method to show the change profile and cover pic layout
     */
    private void changePicFunction() {
        // Bottom sheet with three actions: cover picture, profile picture and edit profile info.
        // Every action dismisses the sheet after starting its next step.
        View sheetView = getLayoutInflater().inflate(R.layout.edit_profile, null);

        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(sheetView);

        // The variables are crossed relative to their ids. What matters is the id: btn_cover
        // starts a cover upload and btn_profile starts a profile picture upload.
        final TextView txtprofile = sheetView.findViewById(R.id.btn_cover);
        final TextView txtCover = sheetView.findViewById(R.id.btn_profile);
        final TextView editProfile = sheetView.findViewById(R.id.edit_profile);
        final TextView txtcancel = sheetView.findViewById(R.id.btn_cancel);

        txtprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCameraGallery(COVER_IMAGE_UPLOAD);
                dialog.dismiss();
            }
        });

        txtCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCameraGallery(PROFILE_IMAGE_UPLOAD);
                dialog.dismiss();
            }
        });

        editProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editProfile();
                dialog.dismiss();
            }
        });

        txtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * method to show picker dialog to choose between camera and gallery image
     *
     * @param i int imageUpload type
     */
    private void selectCameraGallery(int i) {

        // Stored before the sheet appears, because the choice is only needed later in
        // onActivityResult, after the camera screen or gallery returns.
        SELECTED_IMAGE_UPLOAD = i;
        View sheetView = getLayoutInflater().inflate(R.layout.choose_cam_gal, null);

        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(sheetView);

        final TextView camera = sheetView.findViewById(R.id.btn_camera);
        final TextView gallery = sheetView.findViewById(R.id.btn_gallery);
        final TextView txtcancel = sheetView.findViewById(R.id.btn_cancel);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera path checks the camera permission, and the gallery path checks
                // storage permission in pickImage. Both dismiss the sheet at once and do not wait
                // for the outcome.
                requestForCameraPermission();
                dialog.dismiss();
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
                dialog.dismiss();
            }
        });

        txtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * method to check permission to pick up the image from the gallery
     */
    private void pickImage() {
        // Without read permission this asks for it and returns. If permission is granted,
        // onRequestPermissionsResult opens the same picker with the same request code, so the flow
        // continues from there.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Log.i("OnCLick", "Permission not granted");
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_OPEN_GALLERY);
        } else {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickPhoto, REQUEST_OPEN_GALLERY);
        }
    }

    /**
     * method to request for camera pemission
     */
    public void requestForCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // When Android says a rationale should be shown, a dialog explains first and its OK
            // button asks again. Otherwise the permission is requested directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showPermissionRationaleDialog("Permissions", Manifest.permission.CAMERA);
            } else {
                requestForPermission(Manifest.permission.CAMERA);
            }
        } else {
            // Permission is already held, so the camera screen opens immediately.
            launch();
        }
    }

    /**
     * method to show the icon of stack view
     */
    private void viewStack() {
        imSwap.setBackgroundResource(R.drawable.stack_white);
        imSwapa.setBackgroundResource(R.drawable.stack_white);
    }

    /**
     * method to show the icon of grid view
     */
    private void viewGrid() {
        imSwap.setBackgroundResource(R.drawable.grid_white);
        imSwapa.setBackgroundResource(R.drawable.grid_white);
    }

    /**
     * method to start the Edit profile activity
     */
    private void editProfile() {
        // Passes the current profile data as a serializable extra, which is null if no reply has
        // arrived yet.
        Intent in = new Intent(MyProfileActivity.this, EditProfileInfo.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_item", userProfileData);
        in.putExtras(bundle);
        startActivity(in);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        // Lowered so onResume reloads the profile when this screen comes back from the edit
        // screen.
        update = false;
    }

    @Override
    public void onBackPressed() {
        // Sets slide animations for the return transition, then lets the base class finish the
        // screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onBackPressed();
    }

    /**
     * method to add the Tablayout in the profile screen
     */
    private void setTabLayout() {

        // The text given here is replaced by the custom tab views set below, which show string
        // resources instead.
        tabLayout.addTab(tabLayout.newTab().setText("INFO"));
        tabLayout.addTab(tabLayout.newTab().setText("MY LIKES"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = findViewById(R.id.pager);
        // No adapter exists yet at this point. The adapter is set when the profile reply arrives.
        tabLayout.setupWithViewPager(viewPager);

        LinearLayout tabLayoutPost = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_top_bar, null);
        TextView txtMyFaves = tabLayoutPost.findViewById(R.id.tab);
        txtMyFaves.setText(getResources().getString(R.string.my_faves));
        // Tabs are addressed by fixed positions 0 and 1, so this depends on the two tabs added
        // above.
        tabLayout.getTabAt(0).setCustomView(txtMyFaves);

        LinearLayout tabLayoutLike = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_top_bar, null);
        TextView txtLike = tabLayoutLike.findViewById(R.id.tab);
        txtLike.setText(getResources().getString(R.string.my_likes));
        tabLayout.getTabAt(1).setCustomView(txtLike);
    }

    @Override
    protected void initManagers() {

    }

    /**
     * Api to get profile information
     */
    private void getUserProfileAPI() {
        // Sends the same id as both the viewer and the viewed profile, which makes this the user's
        // own profile.
        String userId = getAppPref().getUserID();
        HashMap<String, Object> params = new HashMap<>();
        params.put("profile_user_id", userId);
        params.put("user_id", userId);
        new RetrofitConnection().callWebService(this, WebserviceType.GET_USER_PROFILE, this, params, true);
    }

    @Override
    public void onWebServiceComplete(BaseBean bean, final WebserviceType type) {

        // Every reply is cast to UserProfileBean, including picture upload replies, so those
        // replies must carry the updated profile data too.
        userProfileBean = (UserProfileBean) bean;
        userProfileData = userProfileBean.getData();
        // A cover upload only refreshes the background, and only when the reply has a non-empty
        // cover URL.
        if (type == WebserviceType.UPDATE_COVER_PHOTO) {
            if (userProfileData.getCoverImg() != null && !userProfileData.getCoverImg().equals("")) {
                MyUtility.getIconImageWithProgress(imgBackground, userProfileData.getCoverImg(), null);
            }
        } else if (type == WebserviceType.UPDATE_PROFILE_PIC) {
            // With no cover image, the background also shows the profile picture, the same
            // fallback used in the full load below. So a new profile picture replaces the
            // background only in that case.
            if (userProfileData.getCoverImg() == null || userProfileData.getCoverImg().equals("")) {
                MyUtility.getIconImageprofile(imgBackground, userProfileData.getProfilePic(), null);
            }
            MyUtility.getIconImageprofile(imgToppic, userProfileData.getProfilePic(), null);
        } else {
            // Any verified value other than 0 shows the badge.
            if (userProfileData.getIsVerified() == 0) {
                isVerified.setVisibility(View.GONE);
            } else {
                isVerified.setVisibility(View.VISIBLE);
            }

            // Uses the cover image as the background when present, otherwise the profile picture.
            if (userProfileData.getCoverImg() != null && !userProfileData.getCoverImg().equals(""))
                MyUtility.getIconImageWithProgress(imgBackground, userProfileData.getCoverImg(), null);
            else
                MyUtility.getIconImageWithProgress(imgBackground, userProfileData.getProfilePic(), null);
            MyUtility.getIconImageprofile(imgToppic, userProfileData.getProfilePic(), null);
            tvTitle.setText(userProfileData.getName());
            tvTitle2.setText("@" + userProfileData.getUsername());
            // The collapsed toolbar shows the bare username, while the expanded header prefixes it
            // with @.
            tvTitle3.setText(userProfileData.getUsername());
            if (!userProfileData.getPostNumber().equals(""))
                tvPostCount.setText("" + userProfileData.getPostNumber());
            if (!userProfileData.getFollowerNumber().equals(""))
                tvFollowersCount.setText("" + userProfileData.getFollowerNumber());
            // A new adapter is built on each full load, so every refetch in onResume rebuilds the
            // pager pages from fresh data. The page count follows the tab count.
            final UserProfilePagerAdapter userPostPagerAdapter = new UserProfilePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), userProfileData);
            viewPager.setAdapter(userPostPagerAdapter);
            // Without this removal, each refetch would stack another listener, and every tab
            // change would run the handler once per load.
            if (tabSelectedListener != null) {
                tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            }
            tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Selecting a tab collapses the header so the tab content gets the screen.
                    appBarLayout.setExpanded(false);
                    tabIndex = tab.getPosition();
                    // Tabs 0 and 1 keep the toggle icons hidden. Only positions beyond 1 would
                    // show them. On tab 1 the hidden icon is still updated to match the current
                    // list mode flag.
                    if (tabIndex == 0) {
                        imSwap.setVisibility(View.GONE);
                        imSwapa.setVisibility(View.GONE);
                    } else if (tabIndex == 1) {
                        imSwap.setVisibility(View.GONE);
                        imSwapa.setVisibility(View.GONE);
                        if (!UserLovedFragment.fashedList) {
                            viewGrid();
                        } else {
                            viewStack();
                        }
                    } else {
                        imSwap.setVisibility(View.VISIBLE);
                        imSwapa.setVisibility(View.VISIBLE);
                        if (!UserLovedFragment.fashedList) {
                            viewGrid();
                        } else
                            viewStack();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // A negative top means the app bar has scrolled up at least partly.
                    // Reselecting then expands it, and from the fully expanded position it
                    // collapses instead.
                    if (appBarLayout.getTop() < 0)
                    {
                        appBarLayout.setExpanded(true); //EXPAND
                    } else
                    {
                        appBarLayout.setExpanded(false); //COLLAPSE
                    }
                }
            };
            tabLayout.addOnTabSelectedListener(tabSelectedListener);

            LinearLayout tabLayoutPost = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_top_bar, null);
            TextView txtMyFaves = tabLayoutPost.findViewById(R.id.tab);
            txtMyFaves.setText(getResources().getString(R.string.my_faves));
            // The custom tab views are applied again here after the adapter has been attached,
            // with the same layout and strings as in setTabLayout.
            tabLayout.getTabAt(0).setCustomView(txtMyFaves);

            LinearLayout tabLayoutLike = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_tab_top_bar, null);
            TextView txtLike = tabLayoutLike.findViewById(R.id.tab);
            txtLike.setText(getResources().getString(R.string.my_likes));
            tabLayout.getTabAt(1).setCustomView(txtLike);
        }
    }

    @Override
    public void onWebServiceFailure(BaseBean object, WebserviceType type) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after onCreate the flag is still true, so this does not duplicate
        // the fetch started in onCreate.
        if (!update) {
            getUserProfileAPI();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns here with no upload, and the pending upload kind
        // stays as it was.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case REQUEST_CAMERA:
                // The camera screen returns a URI whose path is used as a local file path, both
                // here and in the upload method.
                Uri uri = data.getData();
                // The decode targets the screen width in both dimensions.
                ImageUtility.decodeSampledBitmapFromPath(uri.getPath(), mSize.x, mSize.x);
                if (SELECTED_IMAGE_UPLOAD == COVER_IMAGE_UPLOAD)
                    callCoverImageUploadAPI(uri, null);
                else
                    callProfileUploadApi(uri, null);
                break;

            case REQUEST_OPEN_GALLERY:
                try {
                    Uri imageUri = data.getData();
                    // The path comes from the media store data column. If it is null, creating the
                    // file in the upload method throws, and the catch below shows the canceled
                    // message.
                    String path = getRealPathFromURI(imageUri, this);
                    if (SELECTED_IMAGE_UPLOAD == COVER_IMAGE_UPLOAD)
                        callCoverImageUploadAPI(null, path);
                    else
                        callProfileUploadApi(null, path);
                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.canceled), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * another way to request for Camera permission
     *
     * @param view - view reference
     */
    public void requestForCameraPermission(View view) {
        // Unlike the no-argument version, this opens the camera screen both when the permission is
        // granted and when a rationale would be shown. It asks for the permission only when no
        // rationale applies.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                launch();
            } else {
                // No explanation needed, we can request the permission.
                requestForPermission(Manifest.permission.CAMERA);
            }
        } else {
            launch();
        }
    }

    /**
     * method to show the dialog of permission
     *
     * @param message    - String message hold message text
     * @param permission - String permission hold the name of permission type
     */
    private void showPermissionRationaleDialog(final String message, final String permission) {
        // Android shows the given message as the dialog text. Cancel only closes the dialog, so
        // the camera flow stops there.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestForPermission(permission);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }

    /**
     * method to request for permission
     *
     * @param permission - String hold the permission
     */
    private void requestForPermission(String permission) {
        // Always uses the camera permission request code, so onRequestPermissionsResult treats any
        // permission asked through here as the camera permission.
        ActivityCompat.requestPermissions(this,
                new String[]{permission},
                REQUEST_CAMERA_PERMISSION);
    }

    /**
     * method to start the Camera activity
     */
    private void launch() {
        Intent intent = new Intent(MyProfileActivity.this, CameraActivity.class);
        // The result returns in onActivityResult under REQUEST_CAMERA.
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION: {
                // Requires exactly one result and that it is granted. An empty array, which
                // Android delivers when the prompt is interrupted, therefore does not open the
                // camera.
                boolean allGranted = grantResults.length == 1 &&

                        grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED;
                if (allGranted) {
                    launch();
                }
                break;
            }
            case REQUEST_OPEN_GALLERY:
                // Granted storage permission opens the gallery picker that pickImage would have
                // opened. A denial or an empty result shows the canceled message.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickPhoto, REQUEST_OPEN_GALLERY);
                } else {
                    Toast.makeText(this, getString(R.string.canceled), Toast.LENGTH_SHORT).show();
                }
        }

    }

    /**
     * Api to call Profile Upload Api
     *
     * @param uri uri hold the image uri
     */
    private void callProfileUploadApi(Uri uri, String path) {
        RequestBody uploadFile;
        MultipartBody.Part fileToUpload, userId;
        HashMap<String, Object> params = new HashMap<>();
        // The user id goes into the multipart request as its own form part. The file part is named
        // profile_pic, which is how this upload differs from the cover upload.
        String id = getAppPref().getUserID();
        params.put("user_id", id);
        File file;
        if (uri != null) {
            // Both branches build the same parts, and only the source of the file path differs:
            // the camera URI's path or the gallery path. The body is always labelled image/jpeg,
            // whatever the file is.
            file = new File(uri.getPath().toString());
            uploadFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            userId = MultipartBody.Part.createFormData("user_id", id);
            fileToUpload = MultipartBody.Part.createFormData("profile_pic", file.getName(), uploadFile);
        } else {
            file = new File(path);
            uploadFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            userId = MultipartBody.Part.createFormData("user_id", id);
            fileToUpload = MultipartBody.Part.createFormData("profile_pic", file.getName(), uploadFile);
        }
        // The reply arrives in onWebServiceComplete as UPDATE_PROFILE_PIC, which reloads the top
        // picture, and the background too when no cover is set.
        new RetrofitConnection().callMultipartWebService(MyProfileActivity.this,
                WebserviceType.UPDATE_PROFILE_PIC, MyProfileActivity.this,
                userId, null, null, true, fileToUpload);
    }

    /**
     * Api to call Cover Image upload Api
     *
     * @param uri uri hold the image uri
     */
    private void callCoverImageUploadAPI(Uri uri, String path) {
        RequestBody uploadFile;
        MultipartBody.Part fileToUpload, userId;
        HashMap<String, Object> params = new HashMap<>();
        String id = getAppPref().getUserID();
        params.put("user_id", id);
        File file;
        if (uri != null) {
            file = new File(uri.getPath().toString());
            uploadFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            userId = MultipartBody.Part.createFormData("user_id", id);
            // The same request shape as the profile picture upload, but the file part is named
            // cover_img.
            fileToUpload = MultipartBody.Part.createFormData("cover_img", file.getName(), uploadFile);
        } else {
            file = new File(path);
            uploadFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            userId = MultipartBody.Part.createFormData("user_id", id);
            fileToUpload = MultipartBody.Part.createFormData("cover_img", file.getName(), uploadFile);
        }

        // The reply arrives in onWebServiceComplete as UPDATE_COVER_PHOTO, which reloads only the
        // background.
        new RetrofitConnection().callMultipartWebService(this, WebserviceType.UPDATE_COVER_PHOTO,
                this, userId, null, null, true, fileToUpload);
    }

    /**
     * method to get image path from uri
     *
     * @param contentURI Uri to get the image
     * @return the path of image
     */
    public String getRealPathFromURI(Uri contentURI, Activity activit) {
        // Asks the media store only for the data column, which holds the file path of the picked
        // image.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activit.managedQuery(contentURI, proj, null, null, null);
        // Returns null when the query produces no cursor or no rows. The caller turns either case
        // into the canceled message through its catch.
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        if (cursor.moveToFirst()) {
            // Only the first row is read, since a single picked image URI is expected to match one
            // media entry.
            return cursor.getString(column_index);
        }
        return null;
    }
}
