/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps one server endpoint to a
 * POST request, and that endpoint's path is resolved against the base URL of whichever Retrofit
 * instance creates the interface. Every method takes the session token and sends it as the
 * GlobalToken header. Many methods also take a HashMap that the converter serializes as the body,
 * while the four @Multipart methods send parts the caller has already built. Calling a method
 * sends nothing: it returns an unstarted Call, which the caller must execute or enqueue once, then
 * read and close its raw ResponseBody.
 */
package com.quadatec.http;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit.create turns this interface into a proxy and reads each method's annotations. If a
 * method's annotations don't fit its parameters, it fails with IllegalArgumentException when first
 * used, unless the builder validates eagerly, and never at compile time. A new endpoint should
 * keep the same GlobalToken parameter so that every request still carries the token.
 */
public interface RetrofitService {
    @Headers("Content-Type: application/json")
    @POST("signup")
    Call<ResponseBody> signup(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    /**
     * No Content-Type is declared here, unlike signup, so the request carries whatever media type
     * the converter assigns to the serialized map.
     */
    @POST("signupExtra")
    Call<ResponseBody> signupExtra(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    /**
     * The Java name and the path differ: login posts to signin. Keep both names in mind when
     * tracing a request from a caller to the server.
     */
    @Headers("Content-Type: application/json")
    @POST("signin")
    Call<ResponseBody> login(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);


    @Headers("Content-Type: application/json")
    @POST("textContent")
    Call<ResponseBody> textContent(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);


    @Headers("Content-Type: application/json")
    @POST("getItemsByMenWomenCategory")
    Call<ResponseBody> getItemsByMenWomenCategory(@Header("GlobalToken") String token, @Body HashMap<String, Object> params);

    @POST("getUserList")
    Call<ResponseBody> getUserList(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("getUserProfile")
    Call<ResponseBody> getUserProfile(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("addRemoveFollowerUser")
    Call<ResponseBody> addRemoveFollowerUser(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("getContest")
    Call<ResponseBody> getContest(@Header("GlobalToken") String token);

    /**
     * The path carries a _new suffix, as the Java name does here. saveContestEntries and
     * contestLeaderboard below also post to _new paths, but their Java names omit the suffix.
     */
    @Headers("Content-Type: application/json")
    @POST("contestParticipationStatus_new")
    Call<ResponseBody> contestParticipationStatus_new(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("saveContestEntries_new")
    Call<ResponseBody> saveContestEntries(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    /**
     * A JSON Content-Type is declared although there is no body parameter, and Retrofit still
     * sends an empty POST body.
     */
    @Headers("Content-Type: application/json")
    @POST("appSlideCategories")
    Call<ResponseBody> appSlideCategories(@Header("GlobalToken") String token);

    @POST("getItemsByCategory")
    Call<ResponseBody> getItemsByCategory(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("seeMoreItems")
    Call<ResponseBody> seeMoreItems(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    /**
     * checkEmailExistence posts to checkEmailAddress, and checkUserNameExistence below posts to
     * checkUsername. The result arrives only as the raw ResponseBody, which the caller must parse.
     */
    @Headers("Content-Type: application/json")
    @POST("checkEmailAddress")
    Call<ResponseBody> checkEmailExistence(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("checkUsername")
    Call<ResponseBody> checkUserNameExistence(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("getItemsByKeyword")
    Call<ResponseBody> getItemsByKeyword(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("getCategories")
    Call<ResponseBody> getCategories(@Header("GlobalToken") String token);


    @Headers("Content-Type: application/json")
    @POST("addRemoveVote")
    Call<ResponseBody> addRemoveVote(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("interiorDesigner")
    Call<ResponseBody> interiorDesigner(@Header("GlobalToken") String token);

    @Headers("Content-Type: application/json")
    @POST("votingList")
    Call<ResponseBody> getVotingList(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    /**
     * This sends profile fields as a converted map. The picture itself goes through the multipart
     * updateProfilePic below, not through this body.
     */
    @POST("updateProfile")
    Call<ResponseBody> updateProfile(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Multipart
    @POST("updateProfilePic")
    Call<ResponseBody> updateProfilePic(
            @Header("GlobalToken") String token,
            @Part MultipartBody.Part newProfilePic,
            @Part MultipartBody.Part jsonObject
    );

    /**
     * The device token travels inside the map body. The GlobalToken header still carries the
     * session token, so the two values must not be swapped.
     */
    @POST("updateDeviceToken")
    Call<ResponseBody> updateDeviceToken(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("createFolio")
    Call<ResponseBody> createFolio(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("allFolios")
    Call<ResponseBody> getAllFolios(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("getUserFolios")
    Call<ResponseBody> getUserFolios(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("getDesignerFollowers")
    Call<ResponseBody> getDesignerFollowers(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("itemAnalytics")
    Call<ResponseBody> itemAnalytics(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("forgotPassword")
    Call<ResponseBody> forgotPassword(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("getFavoriteDesigners")
    Call<ResponseBody> getFavoriteDesigners(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("addRemoveFavoriteItem")
    Call<ResponseBody> addRemoveFavoriteItem(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    /**
     * This method and getAllCollectionsByKeyword below both post to getAllCollections. Only the
     * keys the caller puts in the map differ between the two requests.
     */
    @POST("getAllCollections")
    Call<ResponseBody> getAllCollections(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("search")
    Call<ResponseBody> allSearch(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    /**
     * getItemByTag posts to tagItems. Here too, callers should search by path rather than by Java
     * name.
     */
    @POST("tagItems")
    Call<ResponseBody> getItemByTag(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("updateFolio")
    Call<ResponseBody> updateFolio(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("addRemoveFavoriteFolio")
    Call<ResponseBody> addRemoveFavoriteFolio(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("addRemoveFavoriteDesigner")
    Call<ResponseBody> addRemoveFavoriteDesigner(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("addItemtoFolio")
    Call<ResponseBody> addItemtoFolio(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("deleteFolio")
    Call<ResponseBody> deleteFolio(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("getItemsByCollection")
    Call<ResponseBody> getItemsByCollection(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    /**
     * getItemById and getItemByIdNew below reach two separate paths. Changing one leaves the other
     * endpoint untouched.
     */
    @POST("getItemById")
    Call<ResponseBody> getItemById(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("getItemByIdNew")
    Call<ResponseBody> getItemByIdNew(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("privacyPolicy")
    Call<ResponseBody> privacyPolicy(@Header("GlobalToken") String token);

    @POST("termsOfUse")
    Call<ResponseBody> termsOfUse(@Header("GlobalToken") String token);

    @POST("getDesignersList")
    Call<ResponseBody> getDesignersList(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("getDesignersListByKeyword")
    Call<ResponseBody> getDesignersListByKeyword(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    /**
     * This uses the same path as getAllCollections above, so both Java methods build identical
     * requests apart from the map contents.
     */
    @POST("getAllCollections")
    Call<ResponseBody> getAllCollectionsByKeyword(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("getDesignerCollections")
    Call<ResponseBody> getDesignerCollections(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);


    @POST("addRemoveFavoritePost")
    Call<ResponseBody> addRemoveFavoritePost(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("addCommentForPost")
    Call<ResponseBody> addCommentForPost(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("getCommentsByPostId")
    Call<ResponseBody> getCommentsByPostId(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    /**
     * createPost sends four caller-built parts. Each carries the form name the caller gave it; the
     * parameter order here fixes only their order on the wire: image, then the three JSON parts.
     */
    @Multipart
    @POST("createPost")
    Call<ResponseBody> createPost(
            @Header("GlobalToken") String token,
            @Part MultipartBody.Part postImage,
            @Part MultipartBody.Part jsonObject,
            @Part MultipartBody.Part jsonObject2,
            @Part MultipartBody.Part jsonObject3
    );

    @POST("getFeed")
    Call<ResponseBody> getFeed(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    /**
     * getDesignerFolios posts to allFoliosByDesigner, and getDesignInfo below posts to
     * getDesignerInfo.
     */
    @POST("allFoliosByDesigner")
    Call<ResponseBody> getDesignerFolios(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);


    @POST("getDesignerInfo")
    Call<ResponseBody> getDesignInfo(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);


    @POST("getUserFollowers")
    Call<ResponseBody> getUserFollowers(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("getFavoriteFolios")
    Call<ResponseBody> getFavoriteFolios(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("getFavoriteItems")
    Call<ResponseBody> getFavoriteItems(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    /**
     * The Java name and the path differ: sendSwipeDirectionData posts to addRemoveReviewItem.
     */
    @POST("addRemoveReviewItem")
    Call<ResponseBody> sendSwipeDirectionData(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("getFashedItems")
    Call<ResponseBody> getFashedItems(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("postFolio")
    Call<ResponseBody> postFolio(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("userFolios")
    Call<ResponseBody> userFolios(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("userFolioItems")
    Call<ResponseBody> userFolioItems(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("deleteFeed")
    Call<ResponseBody> deleteFeed(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("getFeedForUserId")
    Call<ResponseBody> getFeedForUserId(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("deleteCommentForPost")
    Call<ResponseBody> deleteCommentForPost(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    //updateProfileCoverBackground
    @Multipart
    @POST("updateProfileCoverBackground")
    Call<ResponseBody> updateProfileCoverBackground(
            @Header("GlobalToken") String token,
            @Part MultipartBody.Part coverPic,
            @Part MultipartBody.Part jsonObject
    );

    /**
     * getFeaturedHeader targets getFeaturedHeadSection. Like its Women and Men variants further
     * down, it sends no body, so the section returned is chosen by path alone.
     */
    @Headers("Content-Type: application/json")
    @POST("getFeaturedHeadSection")
    Call<ResponseBody> getFeaturedHeader(@Header("GlobalToken") String token);

    @Headers("Content-Type: application/json")
    @POST("getFeaturedItems")
    Call<ResponseBody> getFeaturedItems(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("getAppSettings")
    Call<ResponseBody> getAppSettings(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);


    @Headers("Content-Type: application/json")
    @POST("postUserLike")
    Call<ResponseBody> postUserLike(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("getRewards")
    Call<ResponseBody> getRewards(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("getCommentsByItemId")
    Call<ResponseBody> getCommentsByItemId(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);


    @Headers("Content-Type: application/json")
    @POST("getUserName")
    Call<ResponseBody> getUserName(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("addRemoveReviewPost")
    Call<ResponseBody> addRemoveReviewPost(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("addCommentForItem")
    Call<ResponseBody> addCommentForItem(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("getFeaturedHeadSectionWomen")
    Call<ResponseBody> getFeaturedHeadSectionWomen(@Header("GlobalToken") String token);

    /**
     * getFeaturedHeaderMen posts to getFeaturedHeadSectionMen. Its Java name drops the word
     * Section, unlike the Women variant just above.
     */
    @Headers("Content-Type: application/json")
    @POST("getFeaturedHeadSectionMen")
    Call<ResponseBody> getFeaturedHeaderMen(@Header("GlobalToken") String token);

    //appSlider
    @Headers("Content-Type: application/json")
    @POST("appSlider")
    Call<ResponseBody> appSlider(@Header("GlobalToken") String token);

    @Headers("Content-Type: application/json")
    @POST("getFeaturedMen")
    Call<ResponseBody> getFeaturedMen(@Header("GlobalToken") String token);

    @Headers("Content-Type: application/json")
    @POST("getFeaturedWomen")
    Call<ResponseBody> getFeaturedWomen(@Header("GlobalToken") String token);

    @Headers("Content-Type: application/json")
    @POST("WomenCategory")
    Call<ResponseBody> getWomenCategory(@Header("GlobalToken") String token);

    @Headers("Content-Type: application/json")
    @POST("MenCategory")
    Call<ResponseBody> getMenCategory(@Header("GlobalToken") String token);

    @POST("ContestPromoGraphic")
    Call<ResponseBody> ContestPromoGraphic(@Header("GlobalToken") String token);


    /**
     * contestLeaderboard posts to contestLeaderboard_new, although its Java name omits the suffix.
     */
    @POST("contestLeaderboard_new")
    Call<ResponseBody> contestLeaderboard(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);


    @Headers("Content-Type: application/json")
    @POST("roomCoordinates")
    Call<ResponseBody> roomCoordinates(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("saveFeedback")
    Call<ResponseBody> saveFeedback(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);


    /**
     * add_live_stream and the live-stream paths below use snake_case, while most paths here are
     * camelCase. Retrofit sends the path string verbatim, so it must match the server exactly,
     * including case and underscores.
     */
    @POST("add_live_stream")
    Call<ResponseBody> addLiveStream(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("my_live_stream")
    Call<ResponseBody> myLiveStreams(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    /**
     * isLiveAuthorized posts to is_stream_authorized with a JSON body. The answer comes back as a
     * raw ResponseBody, so the caller has to parse it before acting on it.
     */
    @Headers("Content-Type: application/json")
    @POST("is_stream_authorized")
    Call<ResponseBody> isLiveAuthorized(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);


    /**
     * The Java name ends in Short while the path ends in Sort, so requests go to
     * getItemsByMenWomenCategorySort.
     */
    @Headers("Content-Type: application/json")
    @POST("getItemsByMenWomenCategorySort")
    Call<ResponseBody> getItemsByMenWomenCategoryShort(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);


    @POST("hashtagFeeds")
    Call<ResponseBody> getHashTagFeeds(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @POST("live_streams")
    Call<ResponseBody> allLiveStreams(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    /**
     * Like every path here, stop has no leading slash, so Retrofit resolves it against the base
     * URL's path. With a leading slash it would resolve from the host root instead.
     */
    @Headers("Content-Type: application/json")
    @POST("stop")
    Call<ResponseBody> stopLive(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("spotlight")
    Call<ResponseBody> spotLight(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("homeSearch")
    Call<ResponseBody> homeSearch(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("spotlightDetails")
    Call<ResponseBody> spotlightDetails(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("offers")
    Call<ResponseBody> offers(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("rooms")
    Call<ResponseBody> getrooms(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);


    /**
     * getStatus posts to get_state, and changeStatus below posts to change_status. Their Java
     * names and paths differ in wording as well as in case style.
     */
    @Headers("Content-Type: application/json")
    @POST("get_state")
    Call<ResponseBody> getStatus(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("change_status")
    Call<ResponseBody> changeStatus(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("list_stream_comments")
    Call<ResponseBody> getStreamsComment(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("add_stream_comment")
    Call<ResponseBody> addStreamsComment(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    /**
     * getRecordings posts to get_recording, in the singular, and declares no Content-Type, so the
     * converter's media type applies to the map.
     */
    @POST("get_recording")
    Call<ResponseBody> getRecordings(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("golive")
    Call<ResponseBody> goLive(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("newShopCategories")
    Call<ResponseBody> shopCategories(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("countryDesigners")
    Call<ResponseBody> countryDesigners(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    @Headers("Content-Type: application/json")
    @POST("editMyWire ")
    Call<ResponseBody> editMyWire(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

    /**
     * createUserPost sends one part per parameter. The designer list adds each element as its own
     * part in list order, so two designers become two parts and an empty list adds none. Every
     * element must carry its own form name, just like the single parts around it.
     */
    @Multipart
    @POST("createUserPost")
    Call<ResponseBody> createUserPost(
            @Header("GlobalToken") String token,
            @Part MultipartBody.Part postImage,
            @Part MultipartBody.Part name,
            @Part MultipartBody.Part expiration,
            @Part MultipartBody.Part categoryType,
            @Part List<MultipartBody.Part> designer,
            @Part MultipartBody.Part userId,
            @Part MultipartBody.Part description,
            @Part MultipartBody.Part tags,
            @Part MultipartBody.Part collections
    );

    /**
     * A Call is single-use, and executing it a second time throws IllegalStateException. To retry
     * any of these endpoints, clone the Call first, and always close the ResponseBody after
     * reading it so the connection is released.
     */
    @Headers("Content-Type: application/json")
    @POST("getPostsByUserId")
    Call<ResponseBody> getPostsByUserId(@Header("GlobalToken") String token, @Body HashMap<String, Object> body);

}
