/*
 * Turns a request type plus form fields or multipart parts into one asynchronous Retrofit call,
 * shows an optional blocking progress dialog, and hands the outcome to an
 * OnWebServiceCompleteListener. Each public method gets a RetrofitService from ApiBuilder2, picks
 * the service method with a switch on WebserviceType, and enqueues the call. Each callback first
 * closes the dialog. It then either passes the body text through HttpServiceResponse.getResponse
 * to onWebServiceComplete or reports onWebServiceFailure. All three methods read and replace the
 * same context and mProgressDialog fields, so overlapping requests on one instance share one
 * dialog slot. Failures without a server bean go through fail, which wraps a message in an Errors
 * object.
 */
package com.quadatec.http;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Window;

import com.quadatec.R;
import com.quadatec.models.Errors;
import com.quadatec.utils.FashWireLogger;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An instance keeps only the last context and dialog between calls; nothing here resets them or
 * synchronizes access to them.
 */
public class RetrofitConnection {

    /**
     * Every public method overwrites this with its context argument, but the callbacks use the
     * final parameter they captured, so a later call does not change which context an earlier
     * response is parsed with.
     */
    private Context context;

    /**
     * Each call with showProgress set dismisses the previous dialog, then replaces this field. A
     * call with showProgress false leaves the previous dialog in place, and its callbacks may
     * dismiss that one.
     */
    private Dialog mProgressDialog;


    /** The same call for callers that hold their fields as a Map. */
    public void callWebService(Context context, WebserviceType type, OnWebServiceCompleteListener listener,
                               Map<String, Object> params, boolean showProgress, String... params1) {
        // The argument is a new HashMap, so overload resolution picks the HashMap version below,
        // not this method again. params must not be null here, because the HashMap copy
        // constructor throws NullPointerException on null. The request gets a shallow copy, so
        // later changes to the caller's map do not reach it.
        callWebService(context, type, listener, new HashMap<>(params), showProgress, params1);
    }

    /**
     * Sends a form-style request chosen by type with params as its fields, then reports the parsed
     * result. A 200 response that parses reaches onWebServiceComplete; a WebStatusException raised
     * while parsing, network errors, other status codes, JSONException and IOException reach
     * onWebServiceFailure with a bean holding a message. type must match one of the cases
     * below; otherwise call stays null and the enqueue line throws NullPointerException. A null
     * params is passed through unchanged for cases that take it, and it logs as "null".
     */
    public void callWebService(final Context context, final WebserviceType type,
                               final OnWebServiceCompleteListener listener, HashMap<String, Object> params,
                               boolean showProgress, final String... params1) {
        this.context = context;
        // Logs the type's string form at error level on every call, before any dialog or request
        // is made.
        Log.e("Type", "" + type);
        // A new service is obtained from ApiBuilder2 on each call; nothing here caches it.
        RetrofitService service = ApiBuilder2.createApiBuilder();
        Call<ResponseBody> call = null;

        if (showProgress) {
            try {
                // Closes the dialog left by an earlier call on this instance before the field is
                // replaced, since no reference to it remains here afterwards to close it later.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                mProgressDialog = new Dialog(context, R.style.Theme_Dialog);
                // requestWindowFeature has to run before setContentView, because Android rejects
                // window features once content is set.
                mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so Back does not close it; only the dismiss calls in the
                // callbacks or the next call with showProgress remove it.
                mProgressDialog.setCancelable(false);
                mProgressDialog.setContentView(R.layout.custom_progressbar);
                mProgressDialog.show();
            } catch (Exception e) {
                // A failure while building or showing the dialog is only printed; the request
                // below is still sent, and the callbacks then dismiss whatever the field holds.
                e.printStackTrace();
            }
        }


        FashWireLogger.createLog("Params: " + params);
        // Switching on a null type throws NullPointerException before any request. Each case
        // passes the same token literal as its first argument, and cases that pass only the token
        // send none of params, although params was still logged above.
        switch (type) {
            case LOGIN:
                // LOGIN and ADD_VOTING keep the token in a local with the same value as the
                // literal used by every other case.
                String TOKEN_ALLOW_ACCESS_CONTROLLER_A = "YOUR_API_TOKEN";
                call = service.login(TOKEN_ALLOW_ACCESS_CONTROLLER_A, params);
                break;

            case REGISTER_USERNAME:
                call = service.signup("YOUR_API_TOKEN", params);
                break;

            case GET_FEATURED:
                call = service.getFeaturedWomen("YOUR_API_TOKEN");
                break;
                
           
            case ROOM:
                call = service.getrooms("YOUR_API_TOKEN",params);
                break;

            case ADD_VOTING:
                String TOKEN_ALLOW = "YOUR_API_TOKEN";
                call = service.addRemoveVote(TOKEN_ALLOW,params);
                break;

            case TEXT_CONTENT:
                call = service.textContent("YOUR_API_TOKEN", params);

                break;

            case APP_SLIDER:
                call = service.appSlider("YOUR_API_TOKEN");

                break;

            case SPOT_LIGHT_DETAILS:
                call = service.spotlightDetails("YOUR_API_TOKEN", params);
                break;

            case APP_SLIDE_CATEGORIES:
                call = service.appSlideCategories("YOUR_API_TOKEN");
                break;



            case GET_USER_NAME:
                call = service.getUserName("YOUR_API_TOKEN", params);
                break;

            
            case INTERIOR_DESIGNER:
                call = service.interiorDesigner("YOUR_API_TOKEN");
                break;

            case ROOM_COORDINATES:
                call = service.roomCoordinates("YOUR_API_TOKEN", params);
                break;

            case VOTING_LIST:
                call = service.getVotingList("YOUR_API_TOKEN", params);
                break;

            case SEE_MORE_ITEMS:
                call = service.seeMoreItems("YOUR_API_TOKEN", params);
                break;

            case SPOT_LIGHT:
                call = service.spotLight("YOUR_API_TOKEN", params);
                break;


            case GET_FEATURED_MEN:
                call = service.getFeaturedMen("YOUR_API_TOKEN");
                break;

            case GET_FEATURED_HEADER:
                call = service.getFeaturedHeader("YOUR_API_TOKEN");
                break;

            case CHANGE_STATUS:
                call = service.changeStatus("YOUR_API_TOKEN", params);
                break;

            case GET_STATUS:
                call = service.getStatus("YOUR_API_TOKEN", params);
                break;

            case GET_FEATURED_HEADER_MEN:
                call = service.getFeaturedHeaderMen("YOUR_API_TOKEN");
                break;

            case GET_FEATURED_HEADER_WOMEN:
                call = service.getFeaturedHeadSectionWomen("YOUR_API_TOKEN");
                break;

            case EDIT_MY_WIRE:
                call = service.editMyWire("YOUR_API_TOKEN", params);
                break;

            case GET_STREAMS_COMMENT:
                call = service.getStreamsComment("YOUR_API_TOKEN", params);
                break;

            case ADD_COMMENT_FOR_STREAM:
                call = service.addStreamsComment("YOUR_API_TOKEN", params);
                break;

            case GET_FEATURED_ITEMS:
                call = service.getFeaturedItems("YOUR_API_TOKEN", params);
                break;

            case POST_USER_LIKES:
                call = service.postUserLike("YOUR_API_TOKEN", params);
                break;

            case IS_LIVE_AUTHORIZED:
                call = service.isLiveAuthorized("YOUR_API_TOKEN", params);
                break;

            case CHECK_EMAIL:
                call = service.checkEmailExistence("YOUR_API_TOKEN", params);
                break;

            case CHECK_USERNAME:
                call = service.checkUserNameExistence("YOUR_API_TOKEN", params);
                break;

            case SWIPE_DIRECTION:
                call = service.sendSwipeDirectionData("YOUR_API_TOKEN", params);
                break;

            case REVIEW_POST:
                call = service.addRemoveReviewPost("YOUR_API_TOKEN", params);
                break;

            case GET_DESIGNERS_LIST:
                call = service.getDesignersList("YOUR_API_TOKEN", params);
                break;

            case DELETE_FOLIO:
                call = service.deleteFolio("YOUR_API_TOKEN", params);
                break;

            case MY_LIVE_STREAMS:
                call = service.myLiveStreams("YOUR_API_TOKEN", params);
                break;

            case ALL_LIVE_STREAMS:
                call = service.allLiveStreams("YOUR_API_TOKEN", params);
                break;

            case GET_ALL_COLLECTIONS:
                call = service.getAllCollections("YOUR_API_TOKEN", params);
                break;

            case ALL_FOLIOS:
                call = service.getAllFolios("YOUR_API_TOKEN", params);
                break;

            case DESIGNER_FOLIOS:
                call = service.getDesignerFolios("YOUR_API_TOKEN", params);
                break;

            case ADD_LIVE_STREAMS:
                call = service.addLiveStream("YOUR_API_TOKEN", params);
                break;

            case GET_DESIGNER_PROFILE_ACTIVITY:
                call = service.getDesignInfo("YOUR_API_TOKEN", params);
                break;

            case GET_DESIGNER_COLLECTION:
                call = service.getDesignerCollections("YOUR_API_TOKEN", params);
                break;

            case GET_DESIGNER_LIST_BY_KEY_WORD:
                call = service.getDesignersListByKeyword("YOUR_API_TOKEN", params);
                break;

            case GET_DESIGNER_COLLECTION_BY_KEY_WORD:
                call = service.getAllCollectionsByKeyword("YOUR_API_TOKEN", params);
                break;

            case ADD_REMOVE_FAVORITE_DESIGNER:
                call = service.addRemoveFavoriteDesigner("YOUR_API_TOKEN", params);
                break;

            case ADD_REMOVE_FAVORITE_FOLIO:
                call = service.addRemoveFavoriteFolio("YOUR_API_TOKEN", params);
                break;

            case GET_ITEM_BY_COLLECTION:
                call = service.getItemsByCollection("YOUR_API_TOKEN", params);
                break;

            case ADD_REMOVE_FAVORITE_ITEMS:
                call = service.addRemoveFavoriteItem("YOUR_API_TOKEN", params);
                break;

            case ADD_COMMENT_FOR_POST:
                call = service.addCommentForPost("YOUR_API_TOKEN", params);
                break;

            case DELETE_COMMENT_FOR_POST:
                call = service.deleteCommentForPost("YOUR_API_TOKEN", params);
                break;

            case GET_ITEM_BY_ID:
                call = service.getItemById("YOUR_API_TOKEN", params);
                break;

            case GET_ITEM_BY_TAG:
                call = service.getItemByTag("YOUR_API_TOKEN", params);
                break;

            case GET_ITEM_BY_ID_NEW:
                call = service.getItemByIdNew("YOUR_API_TOKEN", params);
                break;

            case GET_COMMENTS_BY_ITEM_ID:
                call = service.getCommentsByItemId("YOUR_API_TOKEN", params);
                break;

            case ADD_COMMENT_BY_ITEM_ID:
                call = service.addCommentForItem("YOUR_API_TOKEN", params);
                break;

            case GET_USER_PROFILE:
                call = service.getUserProfile("YOUR_API_TOKEN", params);
                break;

            case GET_USER_FOLIO:
                call = service.getUserFolios("YOUR_API_TOKEN", params);
                break;

            case GET_FASHED_ITEM:
                call = service.getFashedItems("YOUR_API_TOKEN", params);
                break;

            case UPDATE_PROFILE:
                call = service.updateProfile("YOUR_API_TOKEN", params);
                break;

            case GET_FAVORITE_DESIGNER:
                call = service.getFavoriteDesigners("YOUR_API_TOKEN", params);
                break;

            case GET_FAVORITE_FOLIOS:
                call = service.getFavoriteFolios("YOUR_API_TOKEN", params);
                break;

            case GET_CONTEST:
                call = service.ContestPromoGraphic("YOUR_API_TOKEN");
                break;

            case GET_FEED:
                call = service.getFeed("YOUR_API_TOKEN", params);
                break;

            case HASH_TAG_FEED:
                call = service.getHashTagFeeds("YOUR_API_TOKEN", params);
                break;

            case GET_USER_LIST:
                call = service.getUserList("YOUR_API_TOKEN", params);
                break;

            case ADD_REMOVE_FOLLOWER_USER:
                call = service.addRemoveFollowerUser("YOUR_API_TOKEN", params);
                break;

            case ADD_REMOVE_FAVORITE_POST:
                call = service.addRemoveFavoritePost("YOUR_API_TOKEN", params);
                break;

            case USER_FOLIOS:
                call = service.userFolios("YOUR_API_TOKEN", params);
                break;

            case GET_FAV_ITEMS:
                call = service.getFavoriteItems("YOUR_API_TOKEN", params);
                break;

            case GET_REWARDS:
                call = service.getRewards("YOUR_API_TOKEN", params);
                break;

            case GET_CONTESTS:
                call = service.getContest("YOUR_API_TOKEN");
                break;

            case GO_LIVE:
                call = service.goLive("YOUR_API_TOKEN", params);
                break;

            case STOP_LIVE:
                call = service.stopLive("YOUR_API_TOKEN", params);
                break;

            case GET_CATEGORIES:
                call = service.getCategories("YOUR_API_TOKEN");
                break;

            case USER_FOLIOS_ITEMS:
                call = service.userFolioItems("YOUR_API_TOKEN", params);
                break;

            case GET_ITEM_BY_KEY_WORD:
                call = service.getItemsByKeyword("YOUR_API_TOKEN", params);
                break;

            case POST_FOLIO:
                call = service.postFolio("YOUR_API_TOKEN", params);
                break;

            case CREATE_FOLIO:
                call = service.createFolio("YOUR_API_TOKEN", params);
                break;

            case GET_RECORDINGS:
                call = service.getRecordings("YOUR_API_TOKEN", params);
                break;

            case UPDATE_FOLIO:
                call = service.updateFolio("YOUR_API_TOKEN", params);
                break;

            case GET_ITEM_BY_CAT:
                call = service.getItemsByCategory("YOUR_API_TOKEN", params);
                break;

            case SIGN_UP_EXTRA:
                call = service.signupExtra("YOUR_API_TOKEN", params);
                break;

            case GET_CONTEST_LEADERBOARD:
                call = service.contestLeaderboard("YOUR_API_TOKEN", params);
                break;

            case GET_USER_FOLLOWERS:
                call = service.getUserFollowers("YOUR_API_TOKEN", params);
                break;

            case SAVE_FEEDBACK:
                call = service.saveFeedback("YOUR_API_TOKEN", params);
                break;

            case GET_DESIGNER_FOLLOWER:
                call = service.getDesignerFollowers("YOUR_API_TOKEN", params);
                break;

            case GET_FEED_FOR_USER_ID:
                call = service.getFeedForUserId("YOUR_API_TOKEN", params);
                break;

            // SAVE_FOLIO is sent through saveContestEntries.
            case SAVE_FOLIO:
                call = service.saveContestEntries("YOUR_API_TOKEN", params);
                break;

            case ADD_ITEM_TO_FOLIO:
                call = service.addItemtoFolio("YOUR_API_TOKEN",params);
                break;


            case TERMS_OF_USE:
                call = service.termsOfUse( "YOUR_API_TOKEN");
                break;

            case PRIVACY_POLICY:
                call = service.privacyPolicy( "YOUR_API_TOKEN");
                break;

            case FORGOT_PASSWORD:
                call = service.forgotPassword("YOUR_API_TOKEN", params);
                break;

            case OFFERS:
                call = service.offers("YOUR_API_TOKEN",params);
                break;

            case COMMENT_BY_POST:
                call = service.getCommentsByPostId("YOUR_API_TOKEN", params);
                break;

            case DELETE_POST:
                call = service.deleteFeed("YOUR_API_TOKEN", params);
                break;

            case UPDATE_DEVICE_TOKEN:
                call = service.updateDeviceToken("YOUR_API_TOKEN", params);
                break;

            case GET_POSTS_BY_USER_ID:
                call = service.getPostsByUserId("YOUR_API_TOKEN", params);
                break;

            case CONTEST_STATUS:
                call = service.contestParticipationStatus_new("YOUR_API_TOKEN", params);
                break;
            case GET_MEN_CATEGORY:
                call = service.getMenCategory("YOUR_API_TOKEN");
                break;

            case GET_WOMEN_CATEGORY:
                call = service.getWomenCategory("YOUR_API_TOKEN");
                break;

            case GET_ITEMS_BY_MEN_WOMEN_CATEGORY:
                call = service.getItemsByMenWomenCategory("YOUR_API_TOKEN", params);
                break;

            case GET_ITEMS_BY_MEN_WOMEN_CATEGORY_SHORT:
                call = service.getItemsByMenWomenCategoryShort("YOUR_API_TOKEN", params);
                break;

            case ITEM_ANALYTIC:
                call = service.itemAnalytics("YOUR_API_TOKEN", params);
                break;

            case HOME_SEARCH:
                call = service.homeSearch("YOUR_API_TOKEN", params);
                break;

            case SEARCH:
                call = service.allSearch("YOUR_API_TOKEN", params);
                break;

            case GET_COUNTRY_LIST:
                call = service.countryDesigners("YOUR_API_TOKEN", params);
                break;

            case GET_APP_SETTINGS:
                call = service.getAppSettings("YOUR_API_TOKEN", params);
                break;

            case SHOP_CATEGORIES:
                call = service.shopCategories("YOUR_API_TOKEN", params);
                break;


        }

        // enqueue returns at once and this method returns void, so the only result is what the
        // callback passes to listener later. Each invocation builds a new Call, and Retrofit
        // allows a Call to be enqueued only once.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The field is read when the response arrives. If a later call with
                    // showProgress replaced it in the meantime, this closes that later dialog, and
                    // the later callback finds it already dismissed.
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Retrofit leaves body() null for codes outside 200 to 299, so those responses log
                // "null" here.
                FashWireLogger.createLog("UserBean: " + String.valueOf(response.body()));
                try {
                    // Only status 200 is parsed. Every other code, including other 2xx codes, is
                    // reported as a failure.
                    if (response.code() == 200) {
                        // string() reads the whole body into memory and closes it, so the text
                        // cannot be read again after this line; an IOException from reading lands
                        // in the catch below.
                        listener.onWebServiceComplete(
                                HttpServiceResponse.getResponse(context, type, response.body().string()), type);
                    } else {
                        int status = response.code();
                        // The message is the HTTP reason phrase, for example "Not Found" for a 404
                        // that carries that phrase; when the server sends none it is empty, and
                        // the listener gets an empty message.
                        fail(listener, type, response.message());
                    }
                } catch (JSONException e) {
                    FashWireLogger.createLog("JSONException: " + e.getMessage());
                    e.printStackTrace();
                    fail(listener, type, e.getMessage());

                } catch (IOException e) {
                    // The IOException comes from reading the body with string() and becomes a
                    // failure carrying its message.
                    FashWireLogger.createLog("IOException: " + e.getMessage());
                    e.printStackTrace();
                    fail(listener, type, e.getMessage());
                } catch (WebStatusException e) {
                    // All three branches do the same thing: the listener gets the bean carried by
                    // the exception, not one built by fail.
                    switch (type) {
                        case LOGIN:
                            listener.onWebServiceFailure(e.getBean(), type);
                            break;

                        case REGISTER_USERNAME:
                            listener.onWebServiceFailure(e.getBean(), type);
                            break;

                        default:
                            listener.onWebServiceFailure(e.getBean(), type);
                            break;
                    }
                    // Logged only after the listener returns, so this line is skipped if the
                    // listener throws.
                    FashWireLogger.createLog("WebStatusException: " + e.getMessage());
                }
            }

            // Transport failures such as no connection or an unresolved host close the dialog, log,
            // and are reported to the listener as a failure.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When t has no message this logs "Error::::::::: null", and fail below turns that
                // null into an empty message.
                FashWireLogger.createLog("Error::::::::: " + t.getMessage());
                if (t instanceof UnknownHostException) {
                }
                fail(listener, type, t.getMessage());
            }
        });
    }

    /**
     * Sends one of three upload requests as multipart parts. UPDATE_COVER_PHOTO and
     * UPDATE_PROFILE_PIC send file and part, and CREATE_POST also sends file2 and file3. Unlike
     * callWebService, it builds no request from a map and does not log the response body.
     */
    public void callMultipartWebService(final Context context, final WebserviceType type,
                                        final OnWebServiceCompleteListener listener, MultipartBody.Part file,
                                        MultipartBody.Part file2,
                                        MultipartBody.Part file3,
                                        boolean showProgress, final MultipartBody.Part part) {
        // Stays null for any type other than the three cases below, and enqueue then throws
        // NullPointerException.
        Call<ResponseBody> call = null;
        RetrofitService service = ApiBuilder2.createApiBuilder();
        this.context = context;
        // This replaces the field without dismissing a dialog already stored there. It is not
        // wrapped in try, so an exception from building or showing the dialog reaches the caller
        // and no request is sent.
        if (showProgress) {
            mProgressDialog = new Dialog(context, R.style.Theme_Dialog);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.custom_progressbar);
            mProgressDialog.show();
        }
        switch (type) {
            case UPDATE_COVER_PHOTO:
                // file2 and file3 are ignored for both profile image types.
                call = service.updateProfileCoverBackground("YOUR_API_TOKEN",
                        file, part);
                break;

            case UPDATE_PROFILE_PIC:
                call = service.updateProfilePic("YOUR_API_TOKEN", file, part);
                break;

            case CREATE_POST:
                // CREATE_POST forwards all four parts in parameter order.
                call = service.createPost("YOUR_API_TOKEN", file,
                        file2, file3, part);
                break;
        }
        // Response handling matches callWebService. Only status 200 is parsed and passed on; other
        // codes, JSONException and IOException are logged and reported as failures.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // This dismissal sits in its own try block. It runs before parsing, so a parsing
                // exception still leaves the dialog closed.
                try {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (response.code() == 200) {
                        listener.onWebServiceComplete(
                                HttpServiceResponse.getResponse(context, type, response.body().string()), type);
                    } else {
                        int status = response.code();
                        fail(listener, type, response.message());
                    }
                } catch (JSONException e) {
                    // The tags Error:1, Error:2 and Error:3 mark JSON, I/O and bean failures.
                    // callMultipartWebServiceMultiple logs the same tags, so a log line alone does
                    // not show which method produced it.
                    FashWireLogger.createLog("Error:1 " + e.getMessage());
                    e.printStackTrace();
                    fail(listener, type, e.getMessage());
                } catch (IOException e) {
                    FashWireLogger.createLog("Error:2 " + e.getMessage());
                    e.printStackTrace();
                    fail(listener, type, e.getMessage());
                } catch (WebStatusException e) {
                    FashWireLogger.createLog("Error:3 " + e.getMessage());
                    // Unlike fail, this passes the listener the exception's own bean.
                    listener.onWebServiceFailure(e.getBean(), type);
                }
            }

            // Only UnknownHostException is logged. Every transport error closes the dialog and is
            // reported to the listener as a failure.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (t instanceof UnknownHostException) {
                    FashWireLogger.createLog("Error: " + t.getMessage());
                }
                fail(listener, type, t.getMessage());
            }
        });
    }


    /**
     * Sends CREATE_USER_POST with nine payload arguments: eight single parts plus file5, a list of
     * parts, all forwarded to createUserPost. Any other type leaves call null, and enqueue then
     * throws NullPointerException. showProgress behaves as in callMultipartWebService and replaces
     * the field without closing an earlier dialog.
     */
    public void callMultipartWebServiceMultiple(final Context context, final WebserviceType type,
                                                final OnWebServiceCompleteListener listener,
                                                MultipartBody.Part file, MultipartBody.Part file2,
                                                MultipartBody.Part file3, MultipartBody.Part file4,
                                                boolean showProgress, List<MultipartBody.Part> file5,
                                                MultipartBody.Part file6, MultipartBody.Part file7,
                                                MultipartBody.Part file10,
                                                MultipartBody.Part file12) {
        Call<ResponseBody> call = null;
        RetrofitService service = ApiBuilder2.createApiBuilder();
        this.context = context;
        if (showProgress) {
            mProgressDialog = new Dialog(context, R.style.Theme_Dialog);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.custom_progressbar);
            mProgressDialog.show();
        }
        switch (type) {
            case CREATE_USER_POST:
                // Arguments are forwarded in the order this method receives them, so each caller
                // must put every part in the slot createUserPost expects for it.
                call = service.createUserPost("YOUR_API_TOKEN", file, file2,
                        file3, file4, file5, file6, file7, file10, file12);
                break;
        }
        // The callbacks follow the same rules as callMultipartWebService.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (response.code() == 200) {
                        listener.onWebServiceComplete(
                                HttpServiceResponse.getResponse(context, type, response.body().string()), type);
                    } else {
                        int status = response.code();
                        fail(listener, type, response.message());
                    }
                } catch (JSONException e) {
                    FashWireLogger.createLog("Error:1 " + e.getMessage());
                    e.printStackTrace();
                    fail(listener, type, e.getMessage());
                } catch (IOException e) {
                    FashWireLogger.createLog("Error:2 " + e.getMessage());
                    e.printStackTrace();
                    fail(listener, type, e.getMessage());
                } catch (WebStatusException e) {
                    FashWireLogger.createLog("Error:3 " + e.getMessage());
                    listener.onWebServiceFailure(e.getBean(), type);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Other transport errors close the dialog and produce no log line.
                if (t instanceof UnknownHostException) {
                    FashWireLogger.createLog("Error: " + t.getMessage());
                }
                // A null message from t reaches the listener as an empty string through fail.
                fail(listener, type, t.getMessage());
            }
        });
    }

    /** Reports a request that produced no parsed answer, with message ("" when null) as its text. */
    private static void fail(OnWebServiceCompleteListener listener, WebserviceType type, String message) {
        // A new Errors is built for each failure; only message is set here, so its other fields
        // keep whatever Errors' constructor gives them.
        Errors errors = new Errors();
        // For example, a transport error whose getMessage() is null reaches the listener with
        // message "", so listeners can read this field without a null check.
        errors.message = message == null ? "" : message;
        // Runs on the thread that delivered the Retrofit callback, since every call to fail is
        // made inside onResponse or onFailure.
        listener.onWebServiceFailure(errors, type);
    }
}
