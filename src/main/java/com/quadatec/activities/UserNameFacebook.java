/*
 * Finishes a social-account sign-up by collecting a username. The email, gender, profile picture,
 * account type and account id arrive as Intent extras, and the email is shown read-only. Each edit
 * of the username field sends an availability check, and the result colours the message line under
 * the field and may switch the Done button. Done posts everything as a registration request; on
 * success the returned user is stored in preferences and SignUp2Activity opens. Check and
 * registration replies both come back to this activity's listener methods, which branch on the
 * request type.
 */
package com.quadatec.activities;

import static com.quadatec.http.WebserviceType.CHECK_USERNAME;
import static com.quadatec.http.WebserviceType.REGISTER_USERNAME;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadatec.R;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.Errors;
import com.quadatec.models.UserBean;

import java.util.HashMap;

public class UserNameFacebook extends BaseActivity implements OnWebServiceCompleteListener {

    private EditText mEmail, mUserName;
    /**
     * username is refreshed on every keystroke and is the value callApi sends; fbid and gmailID
     * hold whichever account id the intent carried, and callApi sends only one of them, chosen by
     * type.
     */
    private String username, email, gender, profilePic, type, fbid, gmailID;
    private TextView errUsername;
    private Button mDone;
    private ImageView mClose;
    private TextView mTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_facbook);
        initViews();

        // Runs after initViews because it writes the email into mEmail, which initViews looks up.
        getSetIntentValues();
    }

    private void getSetIntentValues() {
        email = getIntent().getExtras().getString("email");
        gender = getIntent().getExtras().getString("gender");
        profilePic = getIntent().getExtras().getString("profile_pic");

        // Bundle.getString returns null for an absent key rather than throwing, so a missing id
        // reaches callApi as null.
        try {
            gmailID = getIntent().getExtras().getString("gmail_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            fbid = getIntent().getExtras().getString("facebook_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        mEmail.setText(email);
    }

    @Override
    protected void initManagers() {

    }

    @Override
    protected void initViews() {

        mTitleText = (TextView) findViewById(R.id.customTextView4);

        // type must be present in the extras, since it is dereferenced here and again in callApi;
        // any value other than "GL" (case ignored) keeps the layout's title and sends the other id
        // key.
        type = getIntent().getExtras().getString("type");

        if (type.equalsIgnoreCase("GL")) {
            mTitleText.setText("GOOGLE SIGN UP");
        }

        mEmail = (EditText) findViewById(R.id.et_email);
        mEmail.setEnabled(false);

        mUserName = (EditText) findViewById(R.id.et_username);

        mClose = (ImageView) findViewById(R.id.iv_close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        mDone = (Button) findViewById(R.id.tv_done);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callApi();
            }
        });

        errUsername = (TextView) findViewById(R.id.err_username);


        mUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                errUsername.setError(null);

                // The text is trimmed, so whitespace-only input counts as empty; typing "ab" sends
                // two checks, one for "a" and one for "ab".
                username = mUserName.getText().toString().trim();
                if (!username.equalsIgnoreCase("")) {
                    hitAPIToKnowTheExistence(username, 2);
                    checkEmptyField();
                } else {
                    // Empty input shows the empty-field message in dark red, and checkEmptyField
                    // then disables Done.
                    errUsername.setText(getString(R.string.empty));
                    errUsername.setTextColor(Color.parseColor("#8B0000"));
                    checkEmptyField();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        try {
            // Setting the prefilled username fires onTextChanged above, so the watcher must
            // already be registered for the prefill to be checked and Done enabled.
            mUserName.setText(getIntent().getExtras().getString("username"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the registration with a progress dialog; the id key is picked by type and the username
     * is the last trimmed field value.
     */
    private void callApi() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("email", email);

        if (type.equalsIgnoreCase("GL")) {
            data.put("gmail_id", gmailID);

        } else {
            data.put("facebook_id", fbid);

        }

        data.put("username", username);
        data.put("gender", gender);
        data.put("profile_pic", profilePic);
        new RetrofitConnection().callWebService(this, REGISTER_USERNAME, this, data, true);

    }

    /**
     * Only from == 2 sends a request, and the single caller passes 2.
     */
    private void hitAPIToKnowTheExistence(String username, int from) {

        if (from == 2) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("username", username);
            new RetrofitConnection().callWebService(this, CHECK_USERNAME, this, data, false);
        }

    }

    /**
     * Done follows only whether username is empty; a failed availability check can disable it
     * again while the field still has text.
     */
    private void checkEmptyField() {

        if (!TextUtils.isEmpty(username)) {
            mDone.setEnabled(true);
            mDone.setClickable(true);
        } else {
            mDone.setEnabled(false);
            mDone.setClickable(false);
        }
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType type) {

        if (type == REGISTER_USERNAME) {
            // The cast relies on the registration reply being a UserBean.
            UserBean userBean = (UserBean) baseBean;
            getAppPref().setUserLoginDetails(userBean);
            Intent intent = new Intent(UserNameFacebook.this, SignUp2Activity.class);
            intent.putExtra("selected_item", "home");
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else if (type == CHECK_USERNAME) {
            // A successful check means the name is free and shows a green message; Done keeps the
            // state checkEmptyField gave it.
            errUsername.setText("This username looks good.");
            errUsername.setTextColor(Color.parseColor("#a4c639"));
        }

    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {
        // A check failure with a non-empty message shows it in red and blocks Done; every other
        // failure, including a check failure with an empty message, is cast to Errors.
        if (type == CHECK_USERNAME && !baseBean.message.isEmpty()) {
            errUsername.setText(baseBean.message);
            errUsername.setTextColor(Color.parseColor("#8B0000"));
            mDone.setEnabled(false);
            mDone.setClickable(false);
        } else {
            setErrors((Errors) baseBean);
        }
    }

    private void setErrors(Errors errors) {

        // Only the username error is displayed; any other field errors in the response are
        // ignored.
        if (!TextUtils.isEmpty(errors.getUsername())) {
            errUsername.setText(errors.getUsername().toString());
        }

    }


}
