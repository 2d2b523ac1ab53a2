/*
 * Edits the user's profile (name, username, link, location, bio and social links), starting from a
 * UserProfileData passed in the intent. onCreate looks up the views, then define fills them from
 * that object. define also attaches watchers that keep a bio counter and strip disallowed
 * characters from the username as it is typed. Tapping done sends every field, trimmed, to the
 * profile update service. On success the screen closes and a static flag on MyProfileActivity is
 * set to false.
 */
package com.quadatec.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.quadatec.R;
import com.quadatec.customview.CustomTextView;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.userprofile.UserProfileData;
import com.quadatec.utils.UsernameValidator;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

public class EditProfileInfo extends BaseActivity implements View.OnClickListener {

    private LinearLayout lvBurgerIcon;
    private CustomTextView customTextView, tvDone;
    private TextInputEditText etFullname, ieFirstName;
    private EditText etDesc, tvUrllink, tvFb, tvTwitter, tvInstagram, tvLocation;

    private LinearLayout ivBackIcon;
    private ConstraintLayout main;
    private CustomTextView customTextView2, titleText;
    private RelativeLayout tvContent;
    private TextInputLayout textInputLayout4, fullName;
    private TextView tvCount;
    private TextView textViewCount;
    private UserProfileData profileData;
    private Toolbar toolbar;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_info);
        initView();
        define();
    }

    @Override
    public void onBackPressed() {
        // Uses the same slide animation pair as the back icon and a successful save.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onBackPressed();
    }

    /**
     * Left empty; the views are set up by initView, which onCreate calls directly.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initManagers() {

    }


    private void initView() {
        main = findViewById(R.id.main);

        customTextView2 = findViewById(R.id.customTextView2);
        customTextView = findViewById(R.id.customTextView);
        textInputLayout4 = findViewById(R.id.textInputLayout4);
        ieFirstName = findViewById(R.id.ie_first_name);
        fullName = findViewById(R.id.fullName);
        etFullname = findViewById(R.id.et_fullname);
        tvUrllink = findViewById(R.id.tv_urllink);
        tvContent = findViewById(R.id.tv_content);
        imageView = findViewById(R.id.imageView);
        etDesc = findViewById(R.id.et_desc);
        tvFb = findViewById(R.id.tv_fb);
        tvTwitter = findViewById(R.id.tv_twitter);
        tvInstagram = findViewById(R.id.tv_instagram);
        // textViewCount and tvCount below both hold the same tv_count view; the bio watcher writes
        // through textViewCount.
        textViewCount = findViewById(R.id.tv_count);
        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.title_text);
        tvDone = findViewById(R.id.tv_done);
        tvCount = findViewById(R.id.tv_count);

        ivBackIcon = findViewById(R.id.iv_back_icon);
        tvLocation = findViewById(R.id.tv_location);

        // Any touch on the root hides the keyboard. Returning true consumes the touch, so the root
        // does no further handling of it.
        main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return true;
            }
        });
    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard for whichever view currently holds focus. The bio watcher calls it when
     * the limit is reached.
     */
    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    private void define() {
        // The "selected_item" extra must hold a UserProfileData; every field below is filled from
        // it before the watchers are attached.
        profileData = (UserProfileData) getIntent().getSerializableExtra("selected_item");
        tvDone.setOnClickListener(this);
        ivBackIcon.setOnClickListener(this);
        etFullname.setText(profileData.getName());
        ieFirstName.setText(profileData.getUsername());
        tvUrllink.setText(profileData.getUrl());
        tvLocation.setText(profileData.getLocation());
        etDesc.setText(profileData.getAbout());
        tvFb.setText(profileData.getFacebookProfileURL());
        tvTwitter.setText(profileData.getTwitterProfileURL());
        tvInstagram.setText(profileData.getInstagramProfileURL());
        final CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinatorLayout);
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // s is the text before the edit. The "0/500" written here is replaced by
                // afterTextChanged in the same edit. When the old text already has 500 or more
                // characters, a warning is shown and the keyboard closes, but the text is not cut
                // here.
                textViewCount.setText("0/" + 500);
                if (s.length() >= 500) {

                    Snackbar.make(coordinatorLayout, "Bio must not have more than 500 characters.", Snackbar.LENGTH_LONG).show();
                    closeKeyboard();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Shows the typed count and then the remaining count; for example, 120 characters
                // shows "120/380".
                textViewCount.setText(s.length() + "/" + String.valueOf(500 - s.length()));
            }
        });

        final UsernameValidator usernameValidator = new UsernameValidator();

        ieFirstName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires when the validator rejects the text or when it holds a hyphen. The
                // setText below runs this watcher again with the cleaned text.
                if (!usernameValidator.validate(s.toString()) || s.toString().contains("-")) {
                    // The first pass removes whitespace, hyphens and parentheses. The second
                    // removes everything outside a-z, 0-9, hyphen, space and underscore. For example,
                    // "Ab-c d(1)" becomes "Abcd1" and then "bcd1".
                    String _illigalChar = s.toString().replaceAll("[\\s\\-()]", "").replaceAll("([^a-z0-9- _])", "");
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "Only lowercase letters, numbers and underscore are allowed.", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    ieFirstName.setText(_illigalChar);
                    // setText moves the cursor to the start, so it is moved back to the end to let
                    // typing continue.
                    ieFirstName.setSelection(ieFirstName.getText().length());
                    View view = snackbar.getView();
                    // The cast relies on the snackbar's view sitting in the CoordinatorLayout
                    // passed to make. Gravity TOP moves it to the top, and the snackbar is shown
                    // again after that change.
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
                    params.gravity = Gravity.TOP;
                    view.setLayoutParams(params);
                    snackbar.show();

                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_icon:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.tv_done:
                checkValidations();
                break;

        }
    }


    /**
     * Passes straight to saveUserData; no fields are checked here first.
     */
    private void checkValidations() {
        saveUserData();
    }

    /**
     * Every value is trimmed before sending. The user id comes from app preferences, not from the
     * profile passed in.
     */
    private void saveUserData() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("user_id", getAppPref().getUserID());
        data.put("name", etFullname.getText().toString().trim());
        data.put("username", ieFirstName.getText().toString().trim());
        data.put("url", tvUrllink.getText().toString().trim());
        data.put("location", tvLocation.getText().toString().trim());
        data.put("about", etDesc.getText().toString().trim());
        data.put("facebook_profile_URL", tvFb.getText().toString().trim());
        data.put("instagram_profile_URL", tvInstagram.getText().toString().trim());
        data.put("twitter_profile_URL", tvTwitter.getText().toString().trim());


        RetrofitConnection connection = new RetrofitConnection();
        connection.callWebService(EditProfileInfo.this, WebserviceType.UPDATE_PROFILE, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {
                Toast.makeText(EditProfileInfo.this, baseBean.message, Toast.LENGTH_SHORT).show();
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The field is static, so the value stays set for MyProfileActivity code in this
                // process after this screen finishes.
                MyProfileActivity.update = false;
            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {
                Toast.makeText(EditProfileInfo.this, baseBean.message, Toast.LENGTH_SHORT).show();

            }
        }, data, true);
    }
}
