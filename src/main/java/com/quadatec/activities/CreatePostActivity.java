package com.quadatec.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadatec.R;
import com.quadatec.camera.ImageUtility;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.listeners.OnItemClickListener;
import com.quadatec.models.BaseBean;
import com.quadatec.models.my_folio.MyFolioItem;
import com.quadatec.utils.MyUtility;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreatePostActivity extends BaseActivity implements View.OnClickListener,OnWebServiceCompleteListener,OnItemClickListener {


    private EditText mPostTitile;
    private TextView mPost;
    private ImageView mPhoto;
    private MyFolioItem featuredData = null;
    private Uri uri = null;
    private String path="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_post);
        initViews();
    }

    @Override
    protected void initManagers() {

    }


    @Override
    protected void initViews() {

        mPostTitile = findViewById(R.id.title);
        mPhoto = findViewById(R.id.photo);
        mPost = findViewById(R.id.post_folio);

        mPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A caption made only of spaces trims to length 0 and is rejected with an inline
                // error instead of being uploaded.
                if (mPostTitile.getText().toString().trim().length() > 0) {
                    callCoverImageUploadAPI();
                } else {
                    mPostTitile.setError(getString(R.string.please_enter_caption));
                    mPostTitile.requestFocus();
                }

            }
        });
        View close=findViewById(R.id.cross_icon);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        int value = getIntent().getIntExtra("image/*", 0);
        if (value == 1) {
            // Decodes the file without sampling, and the same path string is parsed into uri for
            // the later upload.
            mPhoto.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("image/jpeg")));
            uri = Uri.parse(getIntent().getStringExtra("image/jpeg"));
        } else {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Both target dimensions are the screen width size.x, for example 1080 and 1080 on a
            // display 1080 pixels wide.
            Bitmap thumbnail = ImageUtility.decodeSampledBitmapFromPath(getIntent().getStringExtra("image/jpeg"), size.x, size.x);
            mPhoto.setImageBitmap(thumbnail);
            path=getIntent().getStringExtra("image/jpeg");
        }

    }
    public void close(){
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }
    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void onWebServiceComplete(BaseBean mResponse, WebserviceType mWebserviceType) {
        // Every successful response leads here whatever its type. NEW_TASK plus CLEAR_TASK removes
        // this screen and everything beneath it, and bottom_index is sent as the string "true".
        Intent intent=new Intent(this,MyWireActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("bottom_index","true");
        startActivity(intent);
        finish();
    }

    @Override
    public void onWebServiceFailure(BaseBean mResponse, WebserviceType mWebserviceType) {

    }

    private void callCoverImageUploadAPI() {
        String userID = getAppPref().getUserID();
        MultipartBody.Part mSlug, mTitle,mTime;
        MultipartBody.Part body;
        // Both branches build the same four parts: user_id, the trimmed title, the timestamp, and
        // an image part named after the file and typed image/jpeg. Only the source of the file
        // differs.
        if (uri != null) {
            // uri was produced by Uri.parse of a plain path string, so getPath turns it back into
            // that filesystem path for the File.
            File file = new File(uri.getPath().toString());
            final RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/jpeg"), file);
            mSlug = MultipartBody.Part.createFormData("user_id", userID);
            mTitle = MultipartBody.Part.createFormData("title", mPostTitile.getText().toString().trim());
            mTime = MultipartBody.Part.createFormData("timestamp", MyUtility.getTimeStamp());
            body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
            new RetrofitConnection().callMultipartWebService(CreatePostActivity.this, WebserviceType.CREATE_POST, this, mSlug, mTitle,mTime, true, body);
        } else {
            File file = new File(path);
            final RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/jpeg"), file);
            mSlug = MultipartBody.Part.createFormData("user_id", userID);
            mTitle = MultipartBody.Part.createFormData("title", mPostTitile.getText().toString().trim());
            mTime = MultipartBody.Part.createFormData("timestamp", MyUtility.getTimeStamp());
            body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
            new RetrofitConnection().callMultipartWebService(CreatePostActivity.this, WebserviceType.CREATE_POST, this, mSlug, mTitle,mTime, true, body);

        }
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(View view, int position, String id) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent mEvent) {
        // Focus is read before the event is dispatched, so the keyboard is only considered when an
        // EditText already had focus as the touch began.
        View v = getCurrentFocus();
        // The normal dispatch result is returned unchanged, so hiding the keyboard never consumes
        // the touch.
        boolean result =super.dispatchTouchEvent(mEvent);

        if (v instanceof EditText && getCurrentFocus() != null) {
            View w = getCurrentFocus();

            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts raw screen coordinates into the focused view's parent coordinates so they
            // can be compared with getLeft, getRight, getTop and getBottom. For example, with left
            // 20 and on-screen x 120, a tap at raw x 50 gives 50 + 20 - 120 = -50, which is left
            // of 20 and therefore outside.
            float x = mEvent.getRawX() + w.getLeft() - scrcoords[0];
            float y = mEvent.getRawY() + w.getTop() - scrcoords[1];

            // The keyboard is hidden only when the finger lifts outside the field's bounds;
            // touches inside the field keep it open.
            if (mEvent.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom()) ) {

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow((getWindow().getCurrentFocus()).getWindowToken(), 0);

            }
        }
        return result;

    }
}
