/*
 * Lets the user change the caption of one post passed in through the intent and save it to the
 * server. initViews reads the post, shows its image and current caption, and wires the close and
 * save buttons. Saving sends the post id and the new caption, and the screen closes only when the
 * server reports success. dispatchTouchEvent hides the keyboard and drops focus when a tap ends
 * outside the field that has focus.
 */
package com.quadatec.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.quadatec.R;
import com.quadatec.customview.CustomTextView;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.feed_data.FeedData;
import com.quadatec.utils.MyUtility;

import java.util.HashMap;

public class EditPostActivity extends BaseActivity {
    private EditText etCaption;
    private CustomTextView savePost;
    private ImageView postImage;
    private FeedData feedData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_post);
        // Called here after setContentView, because initViews looks up views from this layout.
        initViews();
    }

    @Override
    protected void initViews() {

        // The "selected_item" extra must hold a FeedData; its image, title and id are all read
        // from this object.
        feedData = (FeedData) getIntent().getSerializableExtra("selected_item");
        ImageView userPic = findViewById(R.id.postImage);
        MyUtility.getIconImageprofile(userPic, feedData.getPostImage(), null);
        ImageView cross = findViewById(R.id.cross_icon);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etCaption = findViewById(R.id.title);
        etCaption.setText(feedData.getPostTitle());
        savePost = findViewById(R.id.save_post);
        savePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check counts every character, so a caption of only spaces passes. An empty
                // caption shows an error on the field and sends nothing.
                if (etCaption.getText().length() > 0)
                    savePost();
                else {
                    etCaption.setError(getString(R.string.please_enter_caption));
                }
            }
        });
    }

    @Override
    protected void initManagers() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * The caption is sent exactly as typed, without trimming. On failure the screen stays open
     * with the server's message so the user can try again.
     */
    private void savePost() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("post_id", feedData.getPostId());
        data.put("post_title", etCaption.getText().toString());

        RetrofitConnection connection = new RetrofitConnection();
        connection.callWebService(EditPostActivity.this, WebserviceType.EDIT_MY_WIRE, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
                Toast.makeText(EditPostActivity.this, baseBean.message, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {
                Toast.makeText(EditPostActivity.this, baseBean.message, Toast.LENGTH_SHORT).show();
            }
        }, data, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Focus is captured before dispatch, so the check below knows whether an EditText had
        // focus when the touch started.
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);
        View view = getCurrentFocus();
        if (v instanceof EditText && getCurrentFocus() != null) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // This converts the raw screen point into the focused view's parent coordinates. For
            // example, with the view at screen x 100 and left 20, a touch at raw x 50 gives 50 +
            // 20 - 100 = -30, which is left of 20 and so outside.
            float x = event.getRawX() + w.getLeft() - scrcoords[0];
            float y = event.getRawY() + w.getTop() - scrcoords[1];

            try {
                // The keyboard is hidden only when the finger lifts outside the focused view's
                // bounds. Taps inside the field keep the keyboard up.
                if (event.getAction() == MotionEvent.ACTION_UP &&
                        (x < w.getLeft() || x >= w.getRight()
                                || y < w.getTop() || y > w.getBottom())) {
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

                    view.clearFocus();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

}
