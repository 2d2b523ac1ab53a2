/*
 * Runs the login slide of the home screen: an email and password form, Facebook and Google
 * sign-in, a forgot-password dialog, and links to the sign-up, explore, privacy and terms screens.
 * While the user types, the text watchers keep the trimmed field text in email and password, and
 * the login button is enabled only while both are non-empty; tapping it sends a LOGIN request
 * whose reply comes back to this fragment as listener. Facebook and Google results arrive through
 * onActivityResult, are turned into profile fields, and go through callNextScreen, which either
 * opens the username screen or registers the user through REGISTER_USERNAME. A successful LOGIN or
 * REGISTER_USERNAME stores the returned user, opens HomeActivity and finishes the hosting
 * activity. initViews must run before any click, since it builds the shared progress dialog and
 * the Facebook callback manager.
 */
package com.quadatec.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.R;
import com.quadatec.activities.HomeActivity;
import com.quadatec.activities.PrivacyPolicyActivity;
import com.quadatec.activities.SignUpActivity;
import com.quadatec.activities.TermsAndConditionActivity;
import com.quadatec.activities.UserNameFacebook;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.Errors;
import com.quadatec.models.UserBean;
import com.quadatec.utils.FashWireLogger;
import com.quadatec.utils.MyUtility;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as the web-service listener for LOGIN and REGISTER_USERNAME,
 * so every reply to those two requests lands in onWebServiceComplete or onWebServiceFailure below.
 */
public class HomeSlideLogin extends BaseFragment implements View.OnClickListener, OnWebServiceCompleteListener {
    private EditText mEmail;
    private EditText mPassword;
    private TextView mForgetPassword;
    private TextView privacyPolicy;
    private TextView termsUse;
    private ImageView mLogin;
    private ImageView mGoogleLogin;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * One non-cancelable progress dialog shared by every sign-in path; each path has to dismiss it
     * itself on success, cancel or error.
     */
    private Dialog mProgressDialog;
    private RelativeLayout mParentLayout;
    private ImageView mSignUpbutton;
    private ImageView mSignUp;
    private Button mtvLogin;
    /**
     * Trimmed copies of the input fields, written only by the text watchers; they stay null until
     * the first edit, and TextUtils.isEmpty treats null as empty, so the button starts disabled.
     */
    private String email;
    private String password;
    private TextView errEmail, errPassword, explore;
    /**
     * Static, so it is shared by all instances of this fragment; each call to initViews replaces
     * it with a new manager.
     */
    private static CallbackManager callbackManager;
    /**
     * Read by FBLoginClick, so every caller assigns it before calling that method.
     */
    private List<String> permissionNeeds;
    /**
     * Request code that lets onActivityResult tell the Google sign-in result apart from the
     * Facebook result, which gets forwarded to callbackManager.
     */
    private static final int RC_SIGN_IN = 9001;
    boolean check = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_slide_fourth, container, false);
        ImageView menuButton = view.findViewById(R.id.iv_menu);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the plain string on the default EventBus; any subscriber for String events
                // in the app receives it.
                EventBus.getDefault().post("scroll");
            }
        });

        // initViews runs first because it creates mProgressDialog and callbackManager, which the
        // click handlers and onActivityResult use.
        initViews(view);
        setupGoogleLogin();
        return view;
    }

    /**
     * Builds the Google client with the default sign-in plus the email scope; signIn later takes
     * its sign-in intent from this client.
     */
    private void setupGoogleLogin() {
        // Configure Google Sign-In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
    }

    /**
     * Called from onActivityResult with the task for RC_SIGN_IN. A successful task with a stored
     * account goes straight to registration, while a successful task without one goes through
     * callNextScreen. An unsuccessful task only shows a toast.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        // The dialog was shown by the click that started sign-in, so it is closed here before any
        // outcome is handled.
        if (mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        try {
            if (completedTask.isSuccessful()) {
                // For a successful task this reads the account that Google Sign-In stores on the
                // device, not the account inside the task.
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getActivity());

                if (account != null) {
                    String personName = account.getDisplayName();
                    String personGivenName = account.getGivenName();
                    String personFamilyName = account.getFamilyName();
                    String personEmail = account.getEmail();
                    String personId = account.getId();
                    Uri personPhoto = account.getPhotoUrl();
                    Log.e("personName", personName + "");
                    Log.e("personGivenName", personGivenName + "");
                    Log.e("personFamilyName", personFamilyName + "");
                    Log.e("personEmail", personEmail);
                    Log.e("personId", personId);
                    Log.e("personPhoto", personPhoto + "");
                    Log.e("acct", account + "");

                    String image_URI;

                    // A missing photo becomes an empty string, so the request never carries the
                    // text "null" that string concatenation would produce.
                    if(personPhoto == null){
                        image_URI = "";
                    }else{
                        image_URI = personPhoto + "";
                    }


                    try {
                        // This branch skips the email check and sends REGISTER_USERNAME directly;
                        // the display name goes in as username and gender as an empty string, and
                        // the reply reaches this fragment's listener methods.
                        callGmailApi(personEmail, personId, personName, "", image_URI);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // getResult throws ApiException when the task holds an error; the catch at the
                    // end of this method only prints it.
                    GoogleSignInAccount acct = completedTask.getResult(ApiException.class);
                    if (acct != null) {

                        String personName = acct.getDisplayName();
                        String personGivenName = acct.getGivenName();
                        String personFamilyName = acct.getFamilyName();
                        String personEmail = acct.getEmail();
                        String personId = acct.getId();
                        Uri personPhoto = acct.getPhotoUrl();
                        Log.e("personName", personName + "");
                        Log.e("personGivenName", personGivenName + "");
                        Log.e("personFamilyName", personFamilyName + "");
                        Log.e("personEmail", personEmail);
                        Log.e("personId", personId);
                        Log.e("personPhoto", personPhoto + "");
                        Log.e("acct", acct + "");

                        String image_URI;

                        if(personPhoto == null){
                            image_URI = "";
                        }else{
                            image_URI = personPhoto + "";
                        }

                        try {
                            // The tag "GL" makes callNextScreen fall back to callGmailApi rather
                            // than callApi when the email check fails.
                            callNextScreen(personEmail, personId, personName, "", image_URI, "GL");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Google login canceled!", Toast.LENGTH_LONG).show();
                    }

                }
            } else {
                Toast.makeText(getActivity(), "Google login canceled!", Toast.LENGTH_LONG).show();
            }
        } catch (ApiException e) {

            e.printStackTrace();
        }

    }

    /**
     * Starts the Google account picker; its result returns through onActivityResult under
     * RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    @Override
    protected void initViews(View view) {
        // Progress overlay with no title that the user cannot cancel, so only code can close it.
        mProgressDialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.custom_progressbar);

        mForgetPassword = view.findViewById(R.id.btn_forgot);
        termsUse = (TextView) view.findViewById(R.id.terms_use);
        privacyPolicy = (TextView) view.findViewById(R.id.privacy_policy);
        mLogin = view.findViewById(R.id.button_fb);
        mLogin.setOnClickListener(this);
        mGoogleLogin = (ImageView) view.findViewById(R.id.g_signup);
        mSignUp = view.findViewById(R.id.iv_sign_up);
        mGoogleLogin.setOnClickListener(this);

        mSignUpbutton = (ImageView) view.findViewById(R.id.btn_signup);
        mSignUpbutton.setOnClickListener(this);


        // Both the image and the text login controls get this fragment as listener; the text
        // button starts disabled until checkEmptyField finds both fields filled.
        mtvLogin = view.findViewById(R.id.tv_done);
        mSignUp.setOnClickListener(this);
        mtvLogin.setOnClickListener(this);
        termsUse.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);


        mForgetPassword.setOnClickListener(this);
        // login button
        mtvLogin.setEnabled(false);

        errEmail = (TextView) view.findViewById(R.id.tv_err_email);

        explore = (TextView) view.findViewById(R.id.explore);
        explore.setOnClickListener(this);

        errPassword = (TextView) view.findViewById(R.id.tv_err_pass);

        mEmail = view.findViewById(R.id.et_email);
        mPassword = view.findViewById(R.id.et_pass);

        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                errEmail.setError(null);
                // Only the trimmed text is stored, so an email of spaces alone counts as empty.
                email = mEmail.getText().toString().trim();

                checkEmptyField();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged runs before the edit, so this check still sees the previous
                // password value; the calls after the edit use the new one.
                checkEmptyField();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                errPassword.setError(null);
                password = mPassword.getText().toString().trim();

                checkEmptyField();
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEmptyField();
            }
        });

        // Sets the Facebook application id from resources and creates the callback manager before
        // any Facebook click can use them.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        callbackManager = CallbackManager.Factory.create();
        // Runs once at setup so the button state matches fields that may already hold text.
        checkEmptyField();

    }

    @Override
    public void onClick(View v) {
        // The Facebook button sets the read permissions and shows the dialog before checking the
        // network, so the offline branch has to dismiss it again.
        if (v.getId() == R.id.button_fb) {
            permissionNeeds = Arrays.asList("public_profile", "email");
            mProgressDialog.show();
            try {
                if (MyUtility.isNetworkAvailable(getActivity())) {
                    FBLoginClick();
                } else {
                    mProgressDialog.dismiss();
                    Toast.makeText(getActivity(), getString(R.string.you_are_not_connected_with_internet), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any exception from the login start is logged and the progress dialog stays as it
                // is.
                FashWireLogger.createLog("Message1" + e.getMessage());
            }
        } else if(v.getId() == R.id.iv_sign_up){

                Intent intent = new Intent(getActivity(), SignUpActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);

        } else if (v.getId() == R.id.tv_done) {
            // Reachable only while checkEmptyField has the button enabled, that is while both
            // trimmed fields are non-empty.
            callApiLogin();
        }else if(v.getId() == R.id.g_signup){
            if (MyUtility.isNetworkAvailable(getActivity())) {
                mProgressDialog.show();
                signIn();
            } else {
                Toast.makeText(getActivity(), getString(R.string.you_are_not_connected_with_internet), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.btn_signup) {
            Intent intent = new Intent(getActivity(), SignUpActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else if(v.getId() == R.id.explore){
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.putExtra("selected_item", "home");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else if (v.getId() == R.id.btn_forgot) {
            resetPassword();
        } else if (v.getId() == R.id.privacy_policy) {
            startActivity(new Intent(requireActivity(), PrivacyPolicyActivity.class));
        } else if (v.getId() == R.id.terms_use){
            startActivity(new Intent(requireActivity(), TermsAndConditionActivity.class));
        }
    }



    /**
     * Clears the error markers, then sends the email under the "username" key together with the
     * password; the reply comes back to onWebServiceComplete or onWebServiceFailure with type
     * LOGIN.
     */
    private void callApiLogin() {
        errPassword.setError(null);
        errEmail.setError(null);

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("username", email);
        hashMap.put("password", password);

        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(getActivity(), WebserviceType.LOGIN, this, hashMap, true);
    }

    /**
     * Shows a bottom sheet with four actions: btn_cover starts Facebook login, btn_profile starts
     * Google sign-in, edit_profile opens sign-up, and cancel only closes the sheet; each action
     * closes the sheet after it acts.
     */
    private void changePicFunction() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.signup_profile, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.CustomBottomSheetDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(view);
        TextView btnCover = (TextView) view.findViewById(R.id.btn_cover);
        TextView btnProfile = (TextView) view.findViewById(R.id.btn_profile);
        TextView btnEdit = (TextView) view.findViewById(R.id.edit_profile);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);

        btnCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionNeeds = Arrays.asList("public_profile", "email");
                mProgressDialog.show();
                try {
                    if (MyUtility.isNetworkAvailable(getActivity())) {
                        FBLoginClick();
                    } else {
                        mProgressDialog.dismiss();
                        Toast.makeText(getActivity(), getString(R.string.you_are_not_connected_with_internet), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    FashWireLogger.createLog("Message" + e.getMessage());
                }
                dialog.dismiss();

            }
        });
        btnProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyUtility.isNetworkAvailable(getActivity())) {
                    mProgressDialog.show();
                    signIn();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.you_are_not_connected_with_internet), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();

            }
        });
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SignUpActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
                dialog.dismiss();

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Starts the Facebook login with permissionNeeds. The callback is registered only when there
     * is no current access token; otherwise the profile is read straight away with the existing
     * token.
     */
    protected void FBLoginClick() {
        mProgressDialog.show();
        mProgressDialog.setCancelable(false);
        // The login result is delivered later through onActivityResult and callbackManager, so the
        // callback registered just below is in place before that result arrives.
        LoginManager.getInstance().logInWithReadPermissions(this, permissionNeeds);
        if (AccessToken.getCurrentAccessToken() == null) {

            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {

                            GraphRequest request = GraphRequest.newMeRequest(
                                    loginResult.getAccessToken(),
                                    new GraphRequest.GraphJSONObjectCallback() {
                                        @Override
                                        public void onCompleted(JSONObject object, GraphResponse response) {
                                            try {

                                                FashWireLogger.createLog("UserBean Fb1: " + response.toString());
                                                // A failed Graph call gives a null object; the
                                                // dialog is closed and nothing else happens.
                                                if (object == null) {
                                                    if (mProgressDialog.isShowing())
                                                        mProgressDialog.dismiss();
                                                    return;
                                                }

                                                // getString throws JSONException when "email" is
                                                // absent, which jumps to the catch below, so such an
                                                // account ends with the dialog closed and no next
                                                // screen.
                                                String email = object.getString("email");
                                                String profilePic = "https://graph.facebook.com/v16.0/" + object.getString("id") + "/picture?type=large";
                                                if (object.getString("email") != null) {
                                                    email = object.getString("email");
                                                } else {
                                                    email = "";
                                                }
                                                String firstName = object.getString("first_name");
                                                // yields an empty string when the last name is missing
                                                object.optString("last_name");
                                                if (mProgressDialog.isShowing())
                                                    mProgressDialog.dismiss();

                                                // The Graph id is used as the provider id and
                                                // first_name as the name; gender is sent as an empty
                                                // string, and "FB" selects callApi as the fallback.
                                                callNextScreen(email, object.getString("id"), firstName, "", profilePic, "FB");

                                                Toast.makeText(getActivity(), "Successfully Logged In : " + firstName, Toast.LENGTH_SHORT).show();
                                            } catch (JSONException e) {
                                                if (mProgressDialog.isShowing())
                                                    mProgressDialog.dismiss();
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                            // Limits the profile request to the listed fields; executeAsync
                            // returns at once and onCompleted above runs when the reply arrives.
                            Bundle parameters = new Bundle();

                            parameters.putString("fields",
                                    "id,name,first_name,last_name,email,gender,picture");

                            request.setParameters(parameters);
                            request.executeAsync();
                        }

                        @Override
                        public void onCancel() {
                            // Cancel and error both close the dialog first; on error the toast
                            // shows the exception text.
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Toast.makeText(getActivity(), "facebook login canceled!", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Toast.makeText(getActivity(), exception.toString(), Toast.LENGTH_LONG).show();
                        }
                    });

        } else {
            // With a token already present there is no login callback to wait for, so the profile
            // is read directly.
            loginViaFacebookWithCurrentAccessToken();
        }
    }

    /**
     * Sends CHECK_EMAIL for the account's email. A success opens the username screen with all
     * profile fields, and a failure registers the user at once. For example, a Google user with id
     * "123" whose email check fails reaches callGmailApi with gmail_id "123".
     */
    private void callNextScreen(final String email, final String fbId, final String name, final String gender, final String profile_pic, String type) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("email", email);
        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(getActivity(), WebserviceType.CHECK_EMAIL, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
                Intent intent = new Intent(getActivity(), UserNameFacebook.class);
                intent.putExtra("facebook_id", fbId);
                // The same provider id is stored under both the Facebook and Gmail keys, and the
                // "type" extra tells the two apart.
                intent.putExtra("gmail_id", fbId);
                intent.putExtra("email", email);
                intent.putExtra("username", name);
                intent.putExtra("gender", gender);
                intent.putExtra("profile_pic", profile_pic);
                intent.putExtra("type", type);
                startActivity(intent);
            }

            @Override
            public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {
                // "GL" selects the Gmail registration; any other type, including "FB", selects the
                // Facebook one.
                if(type.equalsIgnoreCase("GL")){
                    callGmailApi(email, fbId, name, gender, profile_pic);
                }else{
                    callApi(email, fbId, name, gender, profile_pic);
                }
            }
        }, hashMap, true);
    }

    /**
     * Registers or logs in a Facebook user; it builds the same request as callGmailApi except that
     * the id goes under "facebook_id".
     */
    private void callApi(String email, String facebookId, String username, String gender, String profile_pic) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("email", email);
        hashMap.put("facebook_id", facebookId);
        hashMap.put("username", username);
        hashMap.put("gender", gender);
        hashMap.put("profile_pic", profile_pic);
        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(getActivity(), WebserviceType.REGISTER_USERNAME, this, hashMap, true);
    }

    /**
     * Same REGISTER_USERNAME request as callApi, with the id under "gmail_id"; both report to this
     * fragment's listener methods.
     */
    private void callGmailApi(String email, String gmailId, String username, String gender, String profile_pic) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("email", email);
        hashMap.put("gmail_id", gmailId);
        hashMap.put("username", username);
        hashMap.put("gender", gender);
        hashMap.put("profile_pic", profile_pic);
        RetrofitConnection retrofitConnection = new RetrofitConnection();
        retrofitConnection.callWebService(getActivity(), WebserviceType.REGISTER_USERNAME, this, hashMap, true);
    }

    /**
     * Reads the profile with the stored token and hands it to callNextScreen with type "FB"; it
     * does nothing when no token is present.
     */
    public void loginViaFacebookWithCurrentAccessToken() {
        if (AccessToken.getCurrentAccessToken() != null) {
            GraphRequest request = GraphRequest.newMeRequest(
                    AccessToken.getCurrentAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            try {
                                FashWireLogger.createLog("UserBean Fb: " + response.toString());
                                try {
                                    String firstName = object.getString("first_name");
                                    // yields an empty string when the last name is missing
                                    object.optString("last_name");
                                    String profilePic = "https://graph.facebook.com/v16.0/" + object.getString("id") + "/picture?type=large";
                                    String email;
                                    // Unlike the callback in FBLoginClick, this checks
                                    // has("email") first, so a profile without email goes on with
                                    // an empty string instead of throwing.
                                    if (object.has("email") && object.getString("email") != null) {
                                        email = object.getString("email");
                                    } else {
                                        email = "";
                                    }

                                    callNextScreen(email, object.getString("id"), firstName, "", profilePic, "FB");
                                    // callNextScreen only starts an asynchronous request, so the
                                    // dialog is closed before that request's reply arrives.
                                    if (mProgressDialog.isShowing())
                                        mProgressDialog.dismiss();

                                } catch (JSONException e) {
                                    if (mProgressDialog.isShowing())
                                        mProgressDialog.dismiss();
                                    e.printStackTrace();
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();
                            }
                        }
                    });
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,name,first_name,last_name,email,gender,picture");
            request.setParameters(parameters);
            request.executeAsync();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Google results come back under RC_SIGN_IN; every other request code goes to the Facebook
        // callback manager, which drives the callback registered in FBLoginClick.
        if (requestCode == RC_SIGN_IN) {
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void signInFacebookAPI(final String fbId, String firebaseEmail, String firebaseName, String firebaseProfilePic) {
        mProgressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fb_id", fbId);
            jsonObject.put("device_type", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void checkEmptyField() {
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {

            if (password.length() >= 1) {
                mtvLogin.setEnabled(true);
                mtvLogin.setClickable(true);
            } else {
                mtvLogin.setEnabled(false);
                mtvLogin.setClickable(false);
            }
        } else {
            mtvLogin.setEnabled(false);
            mtvLogin.setClickable(false);
        }
    }

    @Override
    public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
        // Handles both replies this fragment sends. The user bean is saved to preferences before
        // HomeActivity opens, so the home screen can find the logged-in user.
        if (webserviceType == WebserviceType.LOGIN) {
            UserBean userBean = (UserBean) baseBean;
            getAppPref().setUserLoginDetails(userBean);
            // Clearing the fields fires the text watchers, which reset email and password to empty
            // strings; the button is then disabled explicitly as well.
            mEmail.setText(null);
            mPassword.setText(null);
            mtvLogin.setClickable(false);
            mtvLogin.setEnabled(false);
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.putExtra("selected_item", "home");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }else if(webserviceType == WebserviceType.REGISTER_USERNAME) {
            UserBean userBean = (UserBean) baseBean;
            getAppPref().setUserLoginDetails(userBean);
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.putExtra("selected_item", "home");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
        // These two lines run for every reply type. Finishing the hosting activity removes the
        // login screen from the back stack.
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
        getActivity().finish();
    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {
        if (webserviceType == WebserviceType.LOGIN) {
            // A LOGIN failure is cast to Errors, so the failure object for this request type has
            // to be an Errors instance.
            setErrors((Errors) baseBean);

        }else if (webserviceType == WebserviceType.REGISTER_USERNAME) {
            // Registration failures only show the server message as a toast.
            Toast.makeText(getActivity(), baseBean.message, Toast.LENGTH_SHORT).show();
        } else if (webserviceType == WebserviceType.REGISTER_USERNAME) {
            Toast.makeText(getActivity(), baseBean.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes only the messages the server filled in; a field with no message keeps whatever text
     * it already had.
     */
    private void setErrors(Errors errors) {
        if (!TextUtils.isEmpty(errors.getUsername())) {
            errEmail.setText(errors.getUsername().toString());

        }
        if (!TextUtils.isEmpty(errors.getPassword())) {
            errPassword.setText(errors.getPassword().toString());
        }
    }

    /**
     * Shows a non-cancelable dialog that asks for an email and sends FORGOT_PASSWORD with it; it
     * closes on success or through the cancel button.
     */
    private void resetPassword() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.custom_dialog, null);
        Dialog alertDialogBuilder = new Dialog(getActivity());
        alertDialogBuilder.setTitle("Reset password");
        TextView reset = (TextView) view.findViewById(R.id.reset);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        alertDialogBuilder.setTitle(getString(R.string.reset_password));
        EditText input = (EditText) view.findViewById(R.id.et_input);
        alertDialogBuilder.setContentView(view);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputEmail = input.getText().toString();
                // An empty input or one that fails the platform's email pattern, such as "abc",
                // puts an error on the field and sends nothing.
                if (TextUtils.isEmpty(inputEmail) || !Patterns.EMAIL_ADDRESS.matcher(inputEmail).matches()) {
                    input.setError("Enter a valid email.");
                    input.requestFocus();
                } else {
                    input.setError(null);
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("email", inputEmail);
                    RetrofitConnection retrofitConnection = new RetrofitConnection();
                    retrofitConnection.callWebService(getActivity(), WebserviceType.FORGOT_PASSWORD, new OnWebServiceCompleteListener() {
                        @Override
                        public void onWebServiceComplete(BaseBean baseBean, WebserviceType webserviceType) {
                            // Success closes the dialog and shows the server's message as a toast.
                            alertDialogBuilder.cancel();
                            Toast.makeText(getActivity(), baseBean.message, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onWebServiceFailure(BaseBean baseBean, WebserviceType webserviceType) {
                            // Failure keeps the dialog open and shows the server message as the
                            // field error, so the user can correct the email and try again.
                            input.setError(baseBean.message);
                            input.requestFocus();
                        }
                    }, hashMap, true);
                }

            }
        });

        // Cancel only closes the dialog; a request already sent still delivers its reply to the
        // listener above.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBuilder.dismiss();
            }
        });
        alertDialogBuilder.show();
    }

    private void callForgetPasswordAPI() {

    }
}
