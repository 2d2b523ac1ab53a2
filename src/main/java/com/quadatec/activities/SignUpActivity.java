/*
 * Runs a sign-up form that collects an email, username, password and confirmation. Each field's
 * TextWatcher stores its trimmed text in a shared String field and calls checkEmptyField, which
 * enables or disables Done. Edits to the email and username also go through
 * hitAPIToKnowTheExistence, which sends CHECK_EMAIL or CHECK_USERNAME requests. The replies come
 * back through onWebServiceComplete or onWebServiceFailure and are written into the error
 * TextViews under each field. Done posts all four values as REGISTER_USERNAME; on success the
 * returned UserBean is saved to app preferences and the flow moves on to SignUp2Activity.
 */
package com.quadatec.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.quadatec.R;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.Errors;
import com.quadatec.models.UserBean;
import com.quadatec.utils.UsernameValidator;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

/**
 * Sign-up form. Done stays disabled until all four fields are filled, the password has at least 7
 * characters, the confirmation matches it and the email is valid. Email and username availability
 * is checked with the server as the user types.
 */
public class SignUpActivity extends BaseActivity implements View.OnClickListener, OnWebServiceCompleteListener {
    private EditText mUserName,mEmail,mPass,mCPass;
    private TextView mButtonDone,errUsername,errEmail,errPass,errCnfPass;
    private ImageView imageView;
    /**
     * Latest trimmed field values, written by the watchers and read by checkEmptyField,
     * checkValidEmail and callApi; each stays null until its field first changes, which
     * TextUtils.isEmpty in checkEmptyField treats as empty.
     */
    private String username,email,pass,confirmPass,preUserName,preEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        initViews();
    }

    @Override
    protected void initManagers() {


    }

    @Override
    protected void initViews() {
        mButtonDone = (TextView)findViewById(R.id.btn_done);
        mEmail = (EditText) findViewById(R.id.et_email);
        mUserName = (EditText) findViewById(R.id.et_username);
        mPass = (EditText) findViewById(R.id.et_pass);
        mCPass = (EditText) findViewById(R.id.et_confirm_pass);
        errEmail=(TextView)findViewById(R.id.err_email);
        errPass=(TextView)findViewById(R.id.err_pass);
        errCnfPass=(TextView)findViewById(R.id.err_confirm_pass);
        errUsername=(TextView)findViewById(R.id.err_username);
        imageView=(ImageView)findViewById(R.id.iv_close);
        imageView.setOnClickListener(this);
        mButtonDone.setOnClickListener(this);
        // Done starts disabled because every field starts empty; only checkEmptyField turns it on.
        mButtonDone.setEnabled(false);
        mButtonDone.setClickable(false);

        // Used as the Snackbar anchor in the username watcher; it must be final to be captured by
        // the anonymous class.
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                errEmail.setText(null);
                email=mEmail.getText().toString().trim();
                hitAPIToKnowTheExistence(email,1);
                checkEmptyField();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        UsernameValidator usernameValidator=new UsernameValidator();
        mUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                errUsername.setText(null);
                String textWithoutSpace;
                String getText=s.toString();
                // Text containing "-" is rejected here even if the validator accepts it, and goes
                // through the filtering branch instead.
                if(usernameValidator.validate(getText) && !getText.contains("-")){
                    textWithoutSpace=getText.replaceAll("[\\s\\-()]", "");


                    // Reads the EditText again and trims it, rather than using s, so the stored
                    // username never has surrounding spaces.
                    username= mUserName.getText().toString().trim();
                    hitAPIToKnowTheExistence(username,2);
                    checkEmptyField();

                }else{
                    // Strips whitespace, hyphens and parentheses, then anything other than a
                    // lowercase letter, digit, hyphen, space or underscore. For example, "Ab-c d"
                    // becomes "Abcd", then "bcd".
                    String specialCharRemoved=getText.replaceAll("[\\s\\-()]", "");
                    String str = specialCharRemoved.replaceAll("([^a-z0-9- _])", "");
                    Snackbar snackbar=Snackbar.make(coordinatorLayout, "Only lowercase letters, numbers and underscore are allowed.", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    // setText fires this watcher again with the filtered text, so if the result is
                    // accepted the availability check runs on that second pass.
                    mUserName.setText(str);
                    // setText moves the cursor to the start, so it is placed back at the end to
                    // let typing continue.
                    mUserName.setSelection(mUserName.getText().length());
                    View sbView = snackbar.getView();
                    // The cast relies on the Snackbar being attached inside the CoordinatorLayout
                    // passed to make; gravity TOP then shows it at the top of the screen.
                    CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) sbView.getLayoutParams();
                    lp.gravity = Gravity.TOP;
                    sbView.setLayoutParams(lp);
                    snackbar.show();
                }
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
                // Trimmed, so surrounding spaces do not count: "  abc123  " gives "abc123", length
                // 6, and the length error is shown.
                pass= mPass.getText().toString().trim();
                checkEmptyField();
                // The error is cleared on the line above on every change and set again while the
                // password is short, so it goes away at the seventh character.
                if(pass.length()<7){
                    errPass.setText(getString(R.string.password_length));
                }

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
                // Unlike the other watchers, this one does not clear errCnfPass first; the
                // mismatch text stays until checkEmptyField enables Done and blanks it.
                confirmPass=mCPass.getText().toString().trim();
                checkEmptyField();
                // Case counts, as in checkEmptyField, so "Secret1" and "secret1" do not match.
                if(!confirmPass.equals(pass)){
                    errCnfPass.setText(getString(R.string.password_match));
                }

                // Runs after checkEmptyField so that an invalid email also shows its error text.
                checkValidEmail();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Losing focus re-checks the email so that the error text appears when the user
                // leaves the field, not only when the confirmation changes.
                if(!b && preEmail==null){
                    checkValidEmail();
                }else if(!b && preEmail!=null && !preEmail.equals(email)){
                    checkValidEmail();
                }



            }
        });
    }

    /**
     * Only ever disables Done and sets the error; it never enables Done or clears the text, since
     * that is left to checkEmptyField and the email watcher.
     */
    private void checkValidEmail() {
        try {
            // If the email field was never edited, email is null and matcher throws; the catch
            // prints the trace and leaves Done and the error text as they were.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                mButtonDone.setEnabled(false);
                mButtonDone.setClickable(false);
                errEmail.setText("Enter a valid email.");
                errEmail.setTextColor(Color.parseColor("#8B0000"));
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Enables Done only when all four fields are non-empty, the passwords pass and the email is
     * valid; otherwise Done is disabled.
     * Enabling Done also clears both password error texts.
     */
    private void checkEmptyField() {
        if(!TextUtils.isEmpty(email) && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(pass)
                && !TextUtils.isEmpty(confirmPass)){
            if(pass.length()>=7 && confirmPass.equals(pass) && Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                mButtonDone.setEnabled(true);
                mButtonDone.setClickable(true);
                errCnfPass.setText("");
                errPass.setText("");



            }else{
                mButtonDone.setEnabled(false);
                mButtonDone.setClickable(false);
            }
        }else{
            mButtonDone.setEnabled(false);
            mButtonDone.setClickable(false);
        }

    }


    @Override
    public void onClick(View v) {
        // The two ids are checked with separate ifs, and any other clicked view is ignored.
        if(v.getId()==R.id.btn_done){
            callApi();


        }
        if(v.getId()==R.id.iv_close){
            finish();
        }
    }

    private void callApi() {

        // Sends all four values, including the confirmation; registration passes true as the last
        // argument, where the availability checks pass false.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("email", email);
        params.put("password", pass);
        params.put("username", username);
        params.put("confirm_password", confirmPass);
        new RetrofitConnection().callWebService(this, WebserviceType.REGISTER_USERNAME, this, params, true);
    }

    @Override
    public void onWebServiceComplete(BaseBean response, WebserviceType webserviceType) {
        if(webserviceType==WebserviceType.REGISTER_USERNAME){
            // The cast assumes a REGISTER_USERNAME reply is always a UserBean.
            UserBean userBean = (UserBean) response;
            getAppPref().setUserLoginDetails(userBean);
            startActivity(new Intent(this, SignUp2Activity.class));
            finish();
            // Called after startActivity and finish so the slide animation replaces the default
            // transition.
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }else if(webserviceType==WebserviceType.CHECK_USERNAME){
            errUsername.setText("This username looks good.");
            errUsername.setTextColor(Color.parseColor("#a4c639"));

        }

    }

    @Override
    public void onWebServiceFailure(BaseBean errors, WebserviceType webserviceType) {

        // A CHECK_EMAIL or CHECK_USERNAME failure with an empty message is not shown here; it
        // drops to the else branch and is cast to Errors like a registration failure.
        if(webserviceType==WebserviceType.CHECK_EMAIL && !errors.message.isEmpty()){
            errEmail.setText(errors.message);
            errEmail.setTextColor(Color.parseColor("#8B0000"));
        }else if(webserviceType==WebserviceType.CHECK_USERNAME && !errors.message.isEmpty()){
            errUsername.setText(errors.message);
            errUsername.setTextColor(Color.parseColor("#8B0000"));
        }else {
            setErrors((Errors) errors);
        }

    }

    private void setErrors(Errors errors) {
        // Each field's message is written only when it is non-empty, so fields without one keep
        // whatever text they already had.
        if(!TextUtils.isEmpty(errors.getEmail())){
            errEmail.setText(errors.getEmail().toString());
        }
        if(!TextUtils.isEmpty(errors.getUsername())){
            errUsername.setText(errors.getUsername().toString());
        }
        if(!TextUtils.isEmpty(errors.getPassword())){
            errPass.setText(errors.getPassword().toString());
        }
    }

    /**
     * type 1 means email and type 2 means username; any other value sends nothing.
     */
    private void hitAPIToKnowTheExistence(String input,int type) {

        if(type==1){
            if (Patterns.EMAIL_ADDRESS.matcher(input).matches()){
                HashMap<String,Object> params=new HashMap<String, Object>();
                params.put("email",input);
                new RetrofitConnection().callWebService(this, WebserviceType.CHECK_EMAIL, this, params, false);
            }

        }else if(type==2){
            // Usernames are sent on every accepted edit with no format check here, while emails
            // must first match Patterns.EMAIL_ADDRESS.
            HashMap<String,Object> params=new HashMap<String, Object>();
            params.put("username",input);
            new RetrofitConnection().callWebService(this, WebserviceType.CHECK_USERNAME, this, params, false);

        }

    }






}
