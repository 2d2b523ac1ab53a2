/*
 * Login screen that signs a user in with Facebook or Google and then checks or registers that user
 * on the app's server. A button, or an option in a bottom sheet, starts either Google's sign-in
 * intent or the Facebook LoginManager flow. Both results return through onActivityResult, which
 * routes them by request code. The profile from Google or from the Graph me request goes to
 * callNextScreen, which checks the email and then either opens UserNameFacebook or registers at
 * once through REGISTER_USERNAME. A shared, non-cancelable progress dialog covers each login, and
 * a successful registration stores the user and finishes the host activity.
 */
package com.quadatec.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadatec.R;
import com.quadatec.activities.HomeActivity;
import com.quadatec.activities.SignUpActivity;
import com.quadatec.activities.UserNameFacebook;
import com.quadatec.http.OnWebServiceCompleteListener;
import com.quadatec.http.RetrofitConnection;
import com.quadatec.http.WebserviceType;
import com.quadatec.models.BaseBean;
import com.quadatec.models.UserBean;
import com.quadatec.utils.FashWireLogger;
import com.quadatec.utils.MyUtility;
import com.bumptech.glide.Glide;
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

public class NewSlideLogin extends BaseFragment implements View.OnClickListener, OnWebServiceCompleteListener {
    /**
     * Static, so one CallbackManager is shared by every instance of this fragment. initViews
     * replaces it each time a view is built, and onActivityResult forwards Facebook results to
     * whichever one was created last.
     */
    private  static CallbackManager callbackManager;
    /**
     * Read permissions for the next Facebook login. Each caller sets it just before FBLoginClick,
     * which reads it.
     */
    private List<String> permissionNeeds;
    /**
     * Built in initViews. It cannot be canceled by the user, so each login path has to dismiss it
     * itself.
     */
    private Dialog mProgressDialog;
    /**
     * Request code passed to startActivityForResult for Google sign-in. onActivityResult matches
     * it to tell Google's result apart from Facebook's.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Set in setupGoogleLogin, which onCreateView runs after initViews. signIn relies on it
     * already being set.
     */
    private GoogleSignInClient mGoogleSignInClient;
    private ImageView mLogin,mSignUpbutton,mGoogleLogin;
    private TextView login;
    boolean check = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_new_home_slide, container, false);

        ImageView toggle = view.findViewById(R.id.iv_menu);

        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a plain string over EventBus. Whatever opens or closes the menu subscribes
                // elsewhere.
                EventBus.getDefault().post("openClose");
            }


        });
        initViews(view);
        setupGoogleLogin();
        // Runs after initViews, which has already set the Facebook application id and created the
        // CallbackManager.
        FacebookSdk.sdkInitialize(requireContext());
        return view;
    }
    /**
     * Adds the email scope to the default sign-in, so handleSignInResult can read an address to
     * send to the server.
     */
    private void setupGoogleLogin() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()

                .build();


        mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
    }


    /**
     * Handles the Google result passed on by onActivityResult. If the task succeeded and a cached
     * last signed-in account exists, that account is registered at once with callGmailApi.
     * Otherwise the task's own account goes through callNextScreen with type GL, which checks the
     * email first. A failed task or a null account shows a canceled toast.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        // Dismissed first, so every outcome below leaves the dialog closed, including the caught
        // ApiException.
        if (mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        try {

            if (completedTask.isSuccessful()) {
                GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(getActivity());
                if (acct != null) {
                    String personName = acct.getDisplayName();
                    String personGivenName = acct.getGivenName();
                    String personFamilyName = acct.getFamilyName();
                    String personEmail = acct.getEmail();
                    String personId = acct.getId();
                    Uri personPhoto = acct.getPhotoUrl();

                    Log.e("personName", "" + personName);
                    Log.e("personGivenName", "" + personGivenName);
                    Log.e("personFamilyName", "" + personFamilyName);
                    Log.e("personEmail", personEmail);
                    Log.e("personId", personId);
                    Log.e("personPhoto", "" + personPhoto);
                    Log.e("acct", "" + acct);
                    // A null photo gives an empty string. Otherwise the concatenation gives the
                    // Uri's string form.
                    String profilePicture = "";

                    if (personPhoto == null)
                        profilePicture = "";
                    else
                        profilePicture = profilePicture + personPhoto;
                    try {
                        // This path skips the CHECK_EMAIL step, and the gender slot is sent empty.
                        callGmailApi(personEmail, personId, personName, "", profilePicture);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else {
                    // Only reached for a successful task, where getResult returns the account
                    // instead of throwing ApiException.
                    acct = completedTask.getResult(ApiException.class);
                    if (acct != null) {
                        String personName = acct.getDisplayName();
                        String personGivenName = acct.getGivenName();
                        String personFamilyName = acct.getFamilyName();
                        String personEmail = acct.getEmail();
                        String personId = acct.getId();
                        Uri personPhoto = acct.getPhotoUrl();

                        Log.e("personName", "" + personName);
                        Log.e("personGivenName", "" + personGivenName);
                        Log.e("personFamilyName", "" + personFamilyName);
                        Log.e("personEmail", personEmail);
                        Log.e("personId", personId);
                        Log.e("personPhoto", "" + personPhoto);
                        Log.e("acct", "" + acct);
                        String profilePicture = "";

                        if (personPhoto == null)
                            profilePicture = "";
                        else
                            profilePicture = profilePicture + personPhoto;
                        try {
                            // Type GL makes the failure branch in callNextScreen use callGmailApi
                            // rather than callApi.
                            callNextScreen(personEmail,personId,personName,"",profilePicture,"GL");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        Toast.makeText(getActivity(), "Google login canceled!", Toast.LENGTH_LONG).show();
                    }
                }
            }
            else {
                Toast.makeText(getActivity(), "Google login canceled!", Toast.LENGTH_LONG).show();
            }
        } catch (ApiException e) {
            e.printStackTrace();

        }
    }


    /**
     * Opens Google's sign-in activity. Its result comes back to onActivityResult under RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }
    @Override
    protected void initViews(View view) {
        // A title-less dialog showing only the custom progress layout. Turning off cancel keeps a
        // back press from hiding it mid-login.
        mProgressDialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.custom_progressbar);
        mLogin = (ImageView) view.findViewById(R.id.button_fb);
        mLogin.setOnClickListener(this);
        mGoogleLogin = (ImageView) view.findViewById(R.id.g_signup);
        mGoogleLogin.setOnClickListener(this);
        mSignUpbutton = (ImageView) view.findViewById(R.id.btn_signup);
        mSignUpbutton.setOnClickListener(this);
        login = (TextView) view.findViewById(R.id.login);
        login.setOnClickListener(this);


        // Sets the app id from resources. The CallbackManager created next is the one
        // onActivityResult feeds with Facebook results.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        callbackManager = CallbackManager.Factory.create();

        ImageView mfwiv = (ImageView) view.findViewById(R.id.iv_right_tool_animation);
        Glide.with(this).load(R.drawable.sign_in_animation11_2).into(mfwiv);


    }

    /**
     * Dispatches by view id. The Facebook and Google buttons check the network before starting a
     * login, and the sign-up button opens a bottom sheet that offers the same choices.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_fb) {
            // The direct Facebook button asks for three permissions. The bottom-sheet option asks
            // only for public_profile and email.
            permissionNeeds = Arrays.asList("public_profile", "email", "user_friends");

            try {
                if (MyUtility.isNetworkAvailable(getActivity())) {
                    FBLoginClick();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.you_are_not_connected_with_internet), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any exception raised while starting the login is only logged.
                FashWireLogger.createLog("Message1" + e.getMessage());
            }

        } else if (v.getId() == R.id.iv_sign_up) {
            Intent signUpIntent = new Intent(getActivity(), SignUpActivity.class);
            startActivity(signUpIntent);
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.stay);
        }  else if (v.getId() == R.id.g_signup) {
            if (MyUtility.isNetworkAvailable(getActivity())) {
                // Shown before the sign-in activity opens, and dismissed in handleSignInResult.
                mProgressDialog.show();
                signIn();
            } else {
                Toast.makeText(getActivity(), getString(R.string.you_are_not_connected_with_internet), Toast.LENGTH_SHORT).show();
            }
        }
        else if (v.getId() == R.id.btn_signup) {
            changePicFunction();
        }
        else if (v.getId() == R.id.explore) {
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.putExtra("selected_item", "home");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
        else if (v.getId() == R.id.login) {
            // Posts a string event so another subscriber can react to the login tap.
            EventBus.getDefault().post("login");


        }

    }

    /**
     * Shows a bottom sheet offering Facebook login, Google sign-in, email sign-up or cancel. Each
     * option closes the sheet after starting its flow.
     */
    private void changePicFunction() {
        View bottomSheet = getActivity().getLayoutInflater().inflate(R.layout.signup_profile, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.CustomBottomSheetDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background, so only the sheet layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(bottomSheet);
        TextView camera = (TextView) bottomSheet.findViewById(R.id.btn_cover);
        TextView gallery = (TextView) bottomSheet.findViewById(R.id.btn_profile);
        TextView linkCaia = (TextView) bottomSheet.findViewById(R.id.edit_profile);
        TextView cancel = (TextView) bottomSheet.findViewById(R.id.btn_cancel);

        // The option held in camera starts a Facebook login with two permissions.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionNeeds = Arrays.asList("public_profile", "email");
                // Shown before the network check, so the offline branch has to dismiss it again.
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
        // The option held in gallery starts Google sign-in. The dialog it shows is closed in
        // handleSignInResult.
        gallery.setOnClickListener(new View.OnClickListener() {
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
        // linkCaia opens the email sign-up screen.
        linkCaia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent signUpIntent = new Intent(getActivity(), SignUpActivity.class);
                startActivity(signUpIntent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Starts a Facebook login with permissionNeeds. If no access token exists yet, it registers a
     * callback on callbackManager; on success that callback runs a Graph me request and hands the
     * profile to callNextScreen as FB. If a token already exists,
     * loginViaFacebookWithCurrentAccessToken fetches the profile with it instead.
     */
    protected void FBLoginClick() {
        mProgressDialog.show();
        mProgressDialog.setCancelable(false);
        // The login result arrives later, through onActivityResult and callbackManager. By then
        // the callback registered below is in place.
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
                                        public void onCompleted(
                                                JSONObject object,
                                                GraphResponse response) {

                                            try {
                                                FashWireLogger.createLog("UserBean Fb1: " + response.toString());
                                                // A null object means the Graph request returned no
                                                // profile, so the dialog is closed and nothing else
                                                // happens.
                                                if (object == null) {
                                                    if (mProgressDialog.isShowing())
                                                        mProgressDialog.dismiss();
                                                    return;
                                                }
                                                String email;
                                                // Picture address built from the Graph user id,
                                                // asking for the large size.
                                                String userImg = "https://graph.facebook.com/v16.0/" + object.getString("id") + "/picture?type=large";
                                                // Email is optional in the Graph response. For a
                                                // profile without it, email becomes an empty string,
                                                // and the server check still runs with that value.
                                                if (object.has("email") && object.getString("email") != null) {
                                                    email = object.getString("email");
                                                } else {
                                                    email = "";
                                                }
                                                // getString throws JSONException when first_name is
                                                // absent. The catch below then closes the dialog.
                                                String firstName = object.getString("first_name");
                                                String lastName = object.optString("last_name");

                                                if (mProgressDialog.isShowing())
                                                    mProgressDialog.dismiss();
                                                // The dialog is already dismissed here. Type FB
                                                // makes the CHECK_EMAIL failure branch call callApi.
                                                callNextScreen(email, object.getString("id"), firstName, "", userImg, "FB");
                                                Toast.makeText(getActivity(), "Successfully Logged In : " + firstName, Toast.LENGTH_SHORT).show();
                                            } catch (JSONException e) {
                                                if (mProgressDialog.isShowing())
                                                    mProgressDialog.dismiss();
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                            // Limits what the me request returns. Of these fields, id, first_name
                            // and email are the ones read above.
                            Bundle parameters = new Bundle();
                            parameters.putString(
                                    "fields",
                                    "id,name,first_name,last_name,email,gender,picture"
                            );

                            request.setParameters(parameters);
                            request.executeAsync();
                        }

                        @Override
                        public void onCancel() {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();

                            Toast.makeText(getActivity(), "facebook login canceled!", Toast.LENGTH_LONG).show();

                        }

                        @Override
                        public void onError(FacebookException e) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Log.d("Grafika", e.toString());
                            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            // A token from an earlier session skips the callback and fetches the profile straight
            // away.
            loginViaFacebookWithCurrentAccessToken();
        }

    }

    /**
     * Sends the email to CHECK_EMAIL with a listener of its own, so this fragment's
     * onWebServiceComplete never sees that reply. A success opens UserNameFacebook with the
     * profile as extras. A failure registers the user directly, using callGmailApi for type GL and
     * callApi for any other type.
     */
    private void callNextScreen(final String emailId, final String fbID, final String username, final String gender, final String profilePic, final String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", emailId);
        RetrofitConnection connection = new RetrofitConnection();
        connection.  callWebService(getActivity(), WebserviceType.CHECK_EMAIL, new OnWebServiceCompleteListener() {
            @Override
            public void onWebServiceComplete(BaseBean bean, WebserviceType webserviceType) {
                Intent signUpIntent = new Intent(getActivity(), UserNameFacebook.class);
                signUpIntent.putExtra("facebook_id", fbID);
                // The same id is stored under both facebook_id and gmail_id. The type extra
                // carries FB or GL alongside it.
                signUpIntent.putExtra("gmail_id", fbID);
                signUpIntent.putExtra("email", emailId);
                signUpIntent.putExtra("username", username);
                signUpIntent.putExtra("gender", gender);
                signUpIntent.putExtra("profile_pic", profilePic);
                signUpIntent.putExtra("type", type);
                startActivity(signUpIntent);
            }

            @Override
            public void onWebServiceFailure(BaseBean bean, WebserviceType webserviceType) {
                if (type.equalsIgnoreCase("GL")) {
                    callGmailApi(emailId, fbID, username, gender, profilePic);
                } else {
                    callApi(emailId, fbID, username, gender, profilePic);
                }
            }
        }, params, true);
    }

    /**
     * Registers a Facebook user through REGISTER_USERNAME. This fragment is the listener, so the
     * reply lands in onWebServiceComplete or onWebServiceFailure below.
     */
    private void callApi(String email, String facebook_id, String username, String gender, String profile_pic) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("facebook_id", facebook_id);
        params.put("username", username);
        params.put("gender", gender);
        params.put("profile_pic", profile_pic);

        RetrofitConnection connection = new RetrofitConnection();
        connection.callWebService(getActivity(), WebserviceType.REGISTER_USERNAME, this, params, true);
    }


    /**
     * Same registration as callApi, but the id goes under gmail_id. Its type parameter is sent as
     * gender, and both callers pass an empty string for it.
     */
    private void callGmailApi(String email, String id, String username, String type, String profile_pic) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("gmail_id", id);
        params.put("username", username);
        params.put("gender", type);
        params.put("profile_pic", profile_pic);

        RetrofitConnection connection = new RetrofitConnection();
        connection.callWebService(getActivity(), WebserviceType.REGISTER_USERNAME, this, params, true);
    }

    /**
     * Fetches the profile with the stored token and sends it through callNextScreen as FB. Does
     * nothing if no token is stored.
     */
    public void loginViaFacebookWithCurrentAccessToken() {
        if (AccessToken.getCurrentAccessToken() != null) {
            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    try {
                        FashWireLogger.createLog("UserBean Fb: " + response.toString());
                        // The outer catch handles a null object, where the first getString throws
                        // NullPointerException. The inner catch handles missing JSON fields.
                        try {
                            String email;
                            String firstName = object.getString("first_name");
                            String lastName = object.optString("last_name");
                            String userImg = "https://graph.facebook.com/v16.0/" + object.getString("id") + "/picture?type=large";
                            if (object.has("email") && object.getString("email") != null) {
                                email = object.getString("email");
                            } else {
                                email = "";
                            }

                            callNextScreen(email, object.getString("id"), firstName, "", userImg, "FB");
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
            parameters.putString(
                    "fields",
                    "id,name,first_name,last_name,email,gender,picture"
            );
            request.setParameters(parameters);
            request.executeAsync();
        }
    }

    /**
     * Routes by request code. RC_SIGN_IN goes to the Google handler; every other code goes to the
     * Facebook CallbackManager, which fires the callback registered in FBLoginClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            // Reads the sign-in result from the returned intent as a Task. handleSignInResult then
            // checks whether it succeeded.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }
    private void signInFacebookAPI(String fb_id, String email, String name, String profilePic) {
        mProgressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fb_id", fb_id);
            jsonObject.put("device_type", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Receives the REGISTER_USERNAME replies started by callApi and callGmailApi. For that type
     * the reply is cast to UserBean, saved as the logged-in user, and HomeActivity opens. The cast
     * assumes the service returns a UserBean for this type.
     */
    @Override
    public void onWebServiceComplete(BaseBean data, WebserviceType type) {
        if (type == WebserviceType.REGISTER_USERNAME) {
            UserBean userBean = (UserBean) data;
            getAppPref().setUserLoginDetails(userBean);
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.putExtra("selected_item", "home");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);

        }

        // Runs for any type, so the host activity finishes and the login screen leaves the back
        // stack.
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
        getActivity().finish();
    }

    @Override
    public void onWebServiceFailure(BaseBean baseBean, WebserviceType type) {

        // Shows the server's message for a failed registration. Failures of other types are
        // ignored.
        if (type == WebserviceType.REGISTER_USERNAME) {
            Toast.makeText(getActivity(), baseBean.message, Toast.LENGTH_SHORT).show();
        }

    }
}
