/*
 * Runs a sign-up form whose four text fields feed trimmed values into fields; after each edit,
 * checkEmptyField enables or disables the Done button. When the email or username field loses
 * focus, the value is sent to the CHECK_EMAIL or CHECK_USERNAME service to check whether it
 * exists. Done sends all four values to REGISTER_USERNAME, and every request reports back to this
 * fragment. Failures put server messages into the error label under the matching field. A
 * successful registration stores the returned user as the login and opens HomeActivity, and the
 * close icon removes this fragment from its activity.
 */
package com.quadatec.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.quadatec.R;
import com.quadatec.activities.HomeActivity;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.Errors;
import com.quadatec.models.UserBean;

import java.util.HashMap;

public class SignUpfragment extends BaseFragment implements
        View.OnClickListener, OnWebServiceCompleteListener {

    private TextView mButtonDone;
    private EditText mEmail, mCPass, mPass, mUserName;
    private ImageView imageView;
    /**
     * preEmail and preUserName hold the trimmed value last sent for an existence check, so leaving
     * a field unchanged does not repeat the request. They stay null until the first check.
     */
    private String email, confirmPass, pass, username, preEmail, preUserName;
    private TextView errEmail, errUsername, errPass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sign_upfragment, container, false);
        initViews(view);

        return view;
    }

    /**
     * Requires all four trimmed values to be non-empty, a password of at least 5 characters, and a
     * confirmation that matches exactly. For example, "abcd" keeps Done off, while "Abcde"
     * with "Abcde" turns it on. If any field is empty, the button is disabled.
     */
    private void checkEmptyField() {
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(username) &&
                !TextUtils.isEmpty(pass) && !TextUtils.isEmpty(confirmPass)) {
            //enable doneButton
            if (pass.length()>=5 && confirmPass.equals(pass)) {
                mButtonDone.setEnabled(true);
                mButtonDone.setClickable(true);
            } else {
                mButtonDone.setEnabled(false);
                mButtonDone.setClickable(false);
            }
        } else {
            mButtonDone.setEnabled(false);
            mButtonDone.setClickable(false);
        }

    }

    @Override
    public void onClick(View v) {
        // The two ids are tested separately, so a click matches at most one branch.
        if (v.getId() == R.id.btn_done)
            callApi();
        if (v.getId() == R.id.iv_close) {
            // Only this fragment is removed; the hosting activity stays in place.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commit();
        }
    }

    /**
     * Sends the trimmed values captured by the text watchers, not the raw field text.
     * confirm_password goes out even though checkEmptyField has already required it to equal the
     * password.
     */
    private void callApi() {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        fields.put("password", pass);
        fields.put("username", username);
        fields.put("confirm_password", confirmPass);
        new RetrofitConnection().callWebService(getActivity(), WebserviceType.REGISTER_USERNAME, SignUpfragment.this, fields, true);
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webservice) {
        if (webservice == WebserviceType.REGISTER_USERNAME) {
            UserBean userBean = (UserBean) baseBean;
            // The returned user is saved as the login details before HomeActivity starts.
            getAppPref().setUserLoginDetails(userBean);
            Toast.makeText(getContext(), userBean.getEmail(), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getContext(), HomeActivity.class));
            getActivity().overridePendingTransition(R.anim.right_in,R.anim.left_out);
        } else if (webservice == WebserviceType.CHECK_EMAIL) {
            Toast.makeText(getContext(), baseBean.message, Toast.LENGTH_SHORT).show();
        } else if (webservice == WebserviceType.CHECK_USERNAME) {
            Toast.makeText(getContext(), baseBean.message, Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webservice) {
        // A failed existence check with a non-empty message goes to its matching label. Every
        // other failure, including a failed registration or a check with an empty message, is cast
        // to Errors and spread over the three labels.
        if (webservice == WebserviceType.CHECK_EMAIL && !baseBean.message.isEmpty()) {
            errEmail.setText(baseBean.message);
        } else if (webservice == WebserviceType.CHECK_USERNAME && !baseBean.message.isEmpty()) {
            errUsername.setText(baseBean.message);
        } else
            setErrors((Errors) baseBean);
    }

    private void setErrors(Errors baseBean) {
        // Only non-empty entries overwrite a label, so a field without a server error keeps
        // whatever text it had.
        if (!TextUtils.isEmpty(baseBean.getEmail()))
            errEmail.setText(baseBean.getEmail().toString());
        if (!TextUtils.isEmpty(baseBean.getUsername()))
            errUsername.setText(baseBean.getUsername().toString());
        if (!TextUtils.isEmpty(baseBean.getPassword()))
            errPass.setText(baseBean.getPassword().toString());
    }


    @Override
    protected void initViews(View view) {
        mButtonDone = (TextView) view.findViewById(R.id.btn_done);
        mEmail = (EditText) view.findViewById(R.id.et_email);
        mUserName = (EditText) view.findViewById(R.id.et_username);
        mPass = (EditText) view.findViewById(R.id.et_pass);
        mCPass = (EditText) view.findViewById(R.id.et_confirm_pass);
        errEmail = (TextView) view.findViewById(R.id.err_email);
        errPass = (TextView) view.findViewById(R.id.err_pass);
        errUsername = (TextView) view.findViewById(R.id.err_username);
        imageView= (ImageView)view.findViewById(R.id.iv_close);
        imageView.setOnClickListener(this);
        mButtonDone.setOnClickListener(this);

        // Done starts disabled and stays so until checkEmptyField accepts all four values.
        mButtonDone.setEnabled(false);
        mButtonDone.setClickable(false);

        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each edit clears this field's error label and recomputes the button state from
                // the trimmed text.
                errEmail.setText(null);
                email = mEmail.getText().toString().trim();
                checkEmptyField();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                errUsername.setText(null);
                username = mUserName.getText().toString().trim();
                checkEmptyField();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                errPass.setText(null);
                pass = mPass.getText().toString().trim();
                checkEmptyField();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mCPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm field has no error label, so only the stored value and the button
                // state change.
                confirmPass = mCPass.getText().toString().trim();
                checkEmptyField();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The button state is rechecked on any focus change of the email field, whether
                // gaining or losing focus.
                checkEmptyField();
                // On leaving the field, the first blur always checks and records the value. Later
                // blurs check only if the trimmed value differs from the last one checked, and the
                // raw, untrimmed text is what gets sent.
                if (!hasFocus && preEmail == null) {
                    preEmail = email;
                    hitAPIToKnowTheExistence(mEmail.getText().toString(), v);

                } else if (!hasFocus && preEmail != null && !preEmail.equals(email)) {
                    hitAPIToKnowTheExistence(mEmail.getText().toString(), v);
                    preEmail = email;
                }
            }
        });

        mUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The first check needs more than 4 raw characters. "anna" is skipped and leaves
                // preUserName null, so the next blur tries again, while "annab" is checked and
                // recorded. Once a value is recorded, any changed value is checked whatever its
                // length.
                if (!hasFocus && preUserName == null && mUserName.getText().toString().length() > 4) {
                    preUserName = username;
                    checkEmptyField();
                    hitAPIToKnowTheExistence(mUserName.getText().toString(), v);
                } else if (!hasFocus && preUserName != null && !preUserName.equals(username)) {
                    hitAPIToKnowTheExistence(mUserName.getText().toString(), v);
                    preUserName = username;
                }
            }
        });

    }

    /**
     * Picks the service by the id of the field that lost focus; the email parameter carries the
     * username when called for the username field.
     */
    private void hitAPIToKnowTheExistence(String email, View v) {
        if (v.getId() == R.id.et_email) {
            // An email that fails the Patterns.EMAIL_ADDRESS match gets a local error and no
            // request. Usernames go to the server without local validation.
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

                HashMap<String, Object> fields = new HashMap<>();
                fields.put("email", email);
                new RetrofitConnection().callWebService(getActivity(), WebserviceType.CHECK_EMAIL, SignUpfragment.this, fields, true);
            } else
                errEmail.setText("Enter a valid email.");
        } else if (v.getId() == R.id.et_username) {

            HashMap<String, Object> fields = new HashMap<>();
            fields.put("username", email);
            new RetrofitConnection().callWebService(getActivity(), WebserviceType.CHECK_USERNAME, SignUpfragment.this, fields, true);
        }
    }

}
