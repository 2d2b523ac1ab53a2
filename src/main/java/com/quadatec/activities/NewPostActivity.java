/*
 * Lets a user start a post from images or from a video. Tiles open a multi-image picker, a camera
 * capture, a video picker or recorder, or another posting screen, and the media actions first
 * check the runtime permission they need. Permission answers come back to
 * onRequestPermissionsResult, which re-runs the same action on a grant. Picked media come back to
 * onActivityResult, which dispatches on the request code. Image results go on in a Bundle to
 * TagActivity or CreatePostActivity. A chosen video is previewed in the embedded player, and its
 * file path is kept for the share button, which sends the file, caption, place name and
 * coordinates as one multipart request.
 */
package com.quadatec.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quadatec.R;
import com.quadatec.customview.CustomTextView;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.matisse.Matisse;
import com.quadatec.models.BaseBean;
import com.quadatec.utils.AppPreference;
import com.quadatec.utils.MyUtility;
import com.esafirm.imagepicker.features.ImagePicker;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NewPostActivity extends BaseActivity implements OnWebServiceCompleteListener {

    /**
     * Request codes for startActivityForResult and requestPermissions. The two callbacks are
     * routed separately, so a permission code and a result code may share a value, as
     * REQUEST_CAMERA_PERMISSION and AUTOCOMPLETE_REQUEST_CODE both do with 1.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    private static final int REQUEST_OPEN_GALLERY = 2;
    private static final int RESULT_LOAD_VIDEO = 3;
    private static final int RESULT_LOAD_VIDEO_CAMERA = 4;
    private static final int REQUEST_OPEN_VIDEO_GALLERY = 5;

    /**
     * Permission code for the combined camera and storage request made before recording a video.
     */
    final int PERMISSION_REQUEST_CODE = 100;
    private CustomTextView sharePost;
    private LinearLayout videoView;
    private JCVideoPlayerStandard videoPlayerStandard;
    /**
     * Content Uri returned by the video picker or recorder. galleryUriVideo holds the file path
     * resolved from it through MediaStore, and that path is what uploadVideo reads.
     */
    private Uri selectedVideo;
    private EditText etCaption;
    private EditText mLocation;
    private String galleryUriVideo;
    /**
     * Stays at (0, 0) until a place is picked, so an upload without a place sends "0.0" as both
     * latitude and longitude.
     */
    private LatLng latLng = new LatLng(0, 0);
    private Uri imageUri;
    /**
     * Set only after uploadVideo has started the request, so it is null until the first share.
     */
    private Dialog progressDialog;

    /**
     * Result code matched in onActivityResult for Matisse selections.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    int AUTOCOMPLETE_REQUEST_CODE = 1;
    /**
     * Parallel lists filled from a picker result: entry i of path and entry i of uri describe the
     * same image. Both are cleared before each refill.
     */
    private List<String> path = new ArrayList<>();
    private List<Uri> uri = new ArrayList<>();

    /**
     * Width and height of the display in pixels, measured once in initViews.
     */
    private Point mSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_post);
        initViews();
    }

    @Override
    public void onBackPressed() {
        close();
        super.onBackPressed();
    }

    private void close() {
        finish();
    }

    @Override
    protected void initViews() {
        // The Places SDK has to be initialised before the autocomplete intent for the location
        // field is built.
        Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");

        Display display = getWindowManager().getDefaultDisplay();
        mSize = new Point();
        display.getSize(mSize);

        ImageView crossIcon = (ImageView) findViewById(R.id.cross_icon);
        crossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

        RelativeLayout postMyFolio = (RelativeLayout) findViewById(R.id.post_folio);
        postMyFolio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewPostActivity.this, PostMyFolioActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        RelativeLayout postImage = (RelativeLayout) findViewById(R.id.post_image);
        postImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage();
            }
        });

        RelativeLayout postVideo = (RelativeLayout) findViewById(R.id.post_video);
        postVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectVideoGallery();
            }
        });

        videoView = (LinearLayout) findViewById(R.id.rl1);
        videoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.picassoVideoView);
        etCaption = (EditText) findViewById(R.id.et_caption);
        mLocation = (EditText) findViewById(R.id.location);

        sharePost = (CustomTextView) findViewById(R.id.share_post);
        sharePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the caption is checked here. Whether a video was picked shows up in
                // uploadVideo, which sends nothing when galleryUriVideo is null.
                if (etCaption.getText().length() > 0)
                    uploadVideo();
                else
                    etCaption.setError(getString(R.string.field_required));
            }
        });

        // Tapping the location field opens full-screen Places autocomplete asking only for
        // coordinates and name, which onActivityResult writes back. If building the intent throws,
        // the error is printed and the tap does nothing.
        mLocation.setOnClickListener(view -> {
            try {
                List fieldList = Arrays.asList(Place.Field.LAT_LNG, Place.Field.NAME);

                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.FULLSCREEN,
                        fieldList
                ).build(NewPostActivity.this);


                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


    }

    /**
     * Builds the CREATE_USER_POST multipart request from the user id, caption, current timestamp,
     * picked video file, place name and coordinates. It then passes the parts to
     * callMultipartWebServiceMultiple, with the two null arguments and the false flag as given.
     * The answer arrives in onWebServiceComplete or onWebServiceFailure. If no video has been
     * picked, galleryUriVideo is null and new File throws; the catch prints the error, and neither
     * a request nor a dialog follows.
     */
    private void uploadVideo() {
        try {
            File videoFile = new File(galleryUriVideo);
            // The content type is fixed to video/mp4 whatever the picked file's format.
            RequestBody filePart = RequestBody.create(MediaType.parse("video/mp4"), videoFile);

            MultipartBody.Part userIdPart = MultipartBody.Part.createFormData("user_id", AppPreference.newInstance(this).getUserID());

            MultipartBody.Part titlePart = MultipartBody.Part.createFormData("title", etCaption.getText().toString());
            MultipartBody.Part publishAtPart = MultipartBody.Part.createFormData("timestamp", MyUtility.getTimeStamp());
            // The third argument sets the upload's filename from the local file: a path ending in
            // clip.mp4 is sent as clip.mp4.
            MultipartBody.Part filePartName = MultipartBody.Part.createFormData("video", videoFile.getName(), filePart);

            MultipartBody.Part locationPart = MultipartBody.Part.createFormData("location", mLocation.getText().toString());
            MultipartBody.Part locationLatPart = MultipartBody.Part.createFormData("latitude", String.valueOf(latLng.latitude));
            MultipartBody.Part locationLongPart = MultipartBody.Part.createFormData("longitude", String.valueOf(latLng.longitude));

            RetrofitConnection retrofitConnection = new RetrofitConnection();
            retrofitConnection.callMultipartWebServiceMultiple(NewPostActivity.this, WebserviceType.CREATE_USER_POST, NewPostActivity.this, userIdPart, titlePart, null, publishAtPart, false, null, locationPart, locationLatPart, locationLongPart, filePartName);

            // Shown after the request is issued and not cancelable, so back and outside taps
            // cannot close it. It is stored so onWebServiceFailure can dismiss it.
            final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_progressbar_new);
            dialog.show();
            progressDialog = dialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom sheet for an image source. Camera goes through the permission check in
     * requestForCameraPermission and gallery goes through pickImage, and either choice dismisses
     * the sheet after starting its action.
     */
    private void selectCameraGallery() {
        View sheetView = getLayoutInflater().inflate(R.layout.choose_cam_gal, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(sheetView);

        TextView cameraBtn = (TextView) sheetView.findViewById(R.id.btn_camera);
        TextView galleryBtn = (TextView) sheetView.findViewById(R.id.btn_gallery);
        TextView cancelBtn = (TextView) sheetView.findViewById(R.id.btn_cancel);

        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestForCameraPermission();
                dialog.dismiss();
            }
        });

        galleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage();
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Reuses the same sheet layout as selectCameraGallery, but here camera records a video and
     * gallery picks a video file.
     */
    private void selectVideoGallery() {
        View sheetView = getLayoutInflater().inflate(R.layout.choose_cam_gal, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(sheetView);

        TextView cameraBtn = (TextView) sheetView.findViewById(R.id.btn_camera);
        TextView galleryBtn = (TextView) sheetView.findViewById(R.id.btn_gallery);
        TextView cancelBtn = (TextView) sheetView.findViewById(R.id.btn_cancel);

        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With CAMERA already granted, capture starts at once; otherwise requestPermission
                // asks for camera and storage access.
                if (checkPermission()) {
                    try {
                        requestForCameraPermissionVideo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        requestPermission();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });

        galleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickVideo();
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Without storage read access this only asks for it under REQUEST_OPEN_VIDEO_GALLERY; the video
     * picker is not opened in this call.
     */
    private void pickVideo() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            Log.i("OnCLick", "Permission not granted");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_OPEN_VIDEO_GALLERY);
        } else {
            Intent mediaIntent = new Intent("android.intent.action.PICK");
            mediaIntent.setType("video/*");
            mediaIntent.setAction(Intent.ACTION_PICK);
            startActivityForResult(mediaIntent, RESULT_LOAD_VIDEO);
        }
    }

    /**
     * Whether or not Android reports that a rationale should be shown, camera, read and write
     * storage are requested together under PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() throws IOException {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Starts the system video capture screen. The recorded clip's Uri comes back under
     * RESULT_LOAD_VIDEO_CAMERA.
     */
    private void requestForCameraPermissionVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        startActivityForResult(intent, RESULT_LOAD_VIDEO_CAMERA);
    }

    /**
     * Same pattern as pickVideo. Without read storage access it only requests it under
     * REQUEST_OPEN_GALLERY, and onRequestPermissionsResult opens the picker once access is
     * granted.
     */
    private void pickImage() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            Log.i("OnCLick", "Permission not granted");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_OPEN_GALLERY);
        } else {
            callMultipleImagePick();
        }
    }

    /**
     * Multi-select picker with a camera tile and videos excluded, capped at 5 images. Its result
     * is recognised by ImagePicker.shouldHandle in onActivityResult.
     */
    private void callMultipleImagePick() {
        ImagePicker.create(this)
                .theme(R.style.AppTheme)
                .folderMode(false) // folder mode
                .toolbarFolderTitle("Select Folder") // folder selection title
                .toolbarImageTitle("Tap to select") // image selection title
                .toolbarArrowColor(Color.WHITE) // Toolbar 'up' arrow color
                .includeVideo(false) // Show video on image picker
                .multi() // multi mode
                .limit(5) // max images can be selected
                .showCamera(true) // show camera or not
                .enableLog(false) // disabling log
                .start();
    }

    /**
     * Both rationale branches make the same request. When CAMERA is already granted, launch opens
     * the camera at once.
     */
    public void requestForCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.CAMERA)) {
                requestForPermission(android.Manifest.permission.CAMERA);
            } else {
                requestForPermission(android.Manifest.permission.CAMERA);
            }
        } else {
            launch();
        }

    }


    /**
     * Write storage is appended after the given permission, so grantResults holds two entries, the
     * first for the given permission. The REQUEST_CAMERA_PERMISSION case depends on that layout.
     */
    private void requestForPermission(String permissionType) {
        ActivityCompat.requestPermissions(this,
                new String[]{permissionType, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_CAMERA_PERMISSION);
    }


    /**
     * Camera-only capture through ImagePicker, started under REQUEST_CAMERA.
     */
    private void launch() {
        ImagePicker.cameraOnly().start(this, REQUEST_CAMERA);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {

            case REQUEST_CAMERA_PERMISSION:
                // Camera and storage were both requested; launch once the camera one is granted
                if (grantResults.length == 2
                        && grantResults[grantResults.length - 2] == PackageManager.PERMISSION_GRANTED) {
                    // Only index 0 is read. With results [granted, denied] the camera still opens,
                    // while a cancelled request gives an empty array and fails the length test.
                    launch();
                }
                break;

            // Only READ_EXTERNAL_STORAGE was requested for this code and for
            // REQUEST_OPEN_VIDEO_GALLERY, so index 0 is its result. On a grant the same entry
            // action runs again and now passes its check, and a denial does nothing.
            case REQUEST_OPEN_GALLERY:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callMultipleImagePick();
                }
                break;

            case REQUEST_OPEN_VIDEO_GALLERY:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickVideo();
                }
                break;

            case PERMISSION_REQUEST_CODE:
                // Camera is the first of the requested permissions
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The storage results at indexes 1 and 2 are not read, so recording starts
                    // even if they were denied.
                    requestForCameraPermissionVideo();
                }
                break;
        }
    }

    @Override
    public void onWebServiceComplete(BaseBean bean, WebserviceType type) {
        // Only uploadVideo calls a web service in this activity, so any completion is the post
        // upload. It shows the server's message and ends the screen.
        Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onWebServiceFailure(BaseBean bean, WebserviceType type) {
        // The dialog field is assigned only after uploadVideo has started the request, hence the
        // null check.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results return here before any request code is examined, so every
        // branch below runs only with RESULT_OK.
        if (resultCode != Activity.RESULT_OK)
            return;

        // The place name fills the field and its coordinates replace latLng for the next upload.
        // The return keeps this request code from reaching the checks below.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                mLocation.setText(place.getName());
                latLng = place.getLatLng();
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i("TAG", status.getStatusMessage());
            }
            return;
        }

        // One entry per picked image is added to each list. For example, 3 picked images give 3
        // paths and 3 Uris, sent to TagActivity under "paths" and "Uri".
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            path.clear();
            uri.clear();
            for (int i = 0; i < ImagePicker.getImages(data).size(); i++) {
                path.add(ImagePicker.getImages(data).get(i).getPath());
                uri.add(ImagePicker.getImages(data).get(i).getUri());
            }

            Bundle bundle = new Bundle();
            // Bundle needs an ArrayList for putStringArrayList and a Serializable for
            // putSerializable, hence the casts on the List-typed fields.
            bundle.putStringArrayList("paths", (ArrayList<String>) path);
            bundle.putSerializable("Uri", (Serializable) uri);
            callCreatePostActivityG(bundle);
            return;
        }

        switch (requestCode) {
            // A single captured image becomes one-entry lists sent to TagActivity like a picker
            // result. The path here is the Uri's path component, not a MediaStore lookup as in
            // getRealPathFromURI.
            case REQUEST_CAMERA:
                uri.clear();
                path.clear();
                Uri selectedUri = data.getData();
                uri.add(selectedUri);
                path.add(data.getData().getPath());
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("paths", (ArrayList<String>) path);
                bundle.putSerializable("Uri", (Serializable) uri);
                callCreatePostActivityG(bundle);
                break;

            // The fields are replaced by the lists Matisse returns. Any exception while reading
            // the result shows the canceled message instead of opening TagActivity.
            case REQUEST_CODE_CHOOSE:
                try {
                    path = Matisse.obtainPathResult(data);
                    uri = Matisse.obtainResult(data);
                    Bundle bundle1 = new Bundle();
                    bundle1.putStringArrayList("paths", (ArrayList<String>) path);
                    bundle1.putSerializable("Uri", (Serializable) uri);
                    callCreatePostActivityG(bundle1);
                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.canceled), Toast.LENGTH_SHORT).show();
                }
                break;

            case REQUEST_OPEN_GALLERY:

                try {
                    String path = getRealPathFromURI(data.getData(), this);
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("image/jpeg", path);
                    bundle3.putInt("image/*", 0);
                    callCreatePostActivity(bundle3);
                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.canceled), Toast.LENGTH_SHORT).show();
                }
                break;

            // Makes the preview container and share button visible, resolves the video's file
            // path, hides the player's battery, back and time controls, and loads the path into
            // the player. If the lookup throws, the canceled toast shows, while the earlier
            // visibility changes stay and galleryUriVideo keeps its previous value.
            case RESULT_LOAD_VIDEO:
                try {
                    videoView.setVisibility(View.VISIBLE);
                    sharePost.setVisibility(View.VISIBLE);
                    selectedVideo = data.getData();
                    galleryUriVideo = getRealPathFromURIVideo(selectedVideo, this);
                    videoPlayerStandard.setVisibility(View.VISIBLE);
                    videoPlayerStandard.battery_level.setVisibility(View.GONE);
                    videoPlayerStandard.backButton.setVisibility(View.GONE);
                    videoPlayerStandard.battery_level.setVisibility(View.GONE);
                    videoPlayerStandard.currentTimeTextView.setVisibility(View.GONE);
                    videoPlayerStandard.tinyBackImageView.setVisibility(View.GONE);
                    videoPlayerStandard.backButton.setVisibility(View.GONE);
                    videoPlayerStandard.video_current_time.setVisibility(View.GONE);
                    videoPlayerStandard.setVisibility(View.VISIBLE);
                    videoPlayerStandard.setUp(galleryUriVideo, 0);

                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.canceled), Toast.LENGTH_SHORT).show();
                }

                break;

            // Same preview steps as the gallery case, applied to the clip just recorded.
            case RESULT_LOAD_VIDEO_CAMERA:
                try {
                    videoView.setVisibility(View.VISIBLE);
                    sharePost.setVisibility(View.VISIBLE);
                    selectedVideo = data.getData();

                    galleryUriVideo = getRealPathFromURIVideo(selectedVideo, this);
                    videoPlayerStandard.setVisibility(View.VISIBLE);
                    videoPlayerStandard.battery_level.setVisibility(View.GONE);
                    videoPlayerStandard.backButton.setVisibility(View.GONE);
                    videoPlayerStandard.battery_level.setVisibility(View.GONE);
                    videoPlayerStandard.currentTimeTextView.setVisibility(View.GONE);
                    videoPlayerStandard.tinyBackImageView.setVisibility(View.GONE);
                    videoPlayerStandard.backButton.setVisibility(View.GONE);
                    videoPlayerStandard.video_current_time.setVisibility(View.GONE);
                    videoPlayerStandard.setUp(galleryUriVideo, 0);

                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.canceled), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Reads the DATA column through managedQuery, which leaves the cursor to the activity's
     * lifecycle, so it is not closed here. It returns null when there is no cursor or the cursor
     * has no rows.
     */
    public String getRealPathFromURI(Uri contentUri, Activity activity) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(contentUri, proj, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        if (cursor.moveToFirst()) {
            return cursor.getString(column_index);
        }
        return null;
    }

    /**
     * MediaStore.Images.Media.DATA names the same _data column that video rows carry. Unlike
     * getRealPathFromURI, it closes its cursor in finally and has no null or empty-cursor guard,
     * so those cases throw; the video branches of onActivityResult catch that and show the
     * canceled toast.
     */
    private String getRealPathFromURIVideo(Uri contentUri, Context context) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Checks CAMERA only; storage access is not part of this check.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens TagActivity with the multi-image bundle holding "paths" and "Uri".
     */
    private void callCreatePostActivityG(Bundle bundle) {
        Intent intent = new Intent(this, TagActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens CreatePostActivity with the single gallery image bundle.
     */
    private void callCreatePostActivity(Bundle bundle) {
        Intent intent = new Intent(this, CreatePostActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void initManagers() { }
}
