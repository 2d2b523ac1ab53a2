/*
 * getResponse reads the reply body once with org.json to check its "status", then either
 * deserialises the whole body into Errors and throws it inside a WebStatusException, or
 * deserialises it with Gson into the model class modelOf picks for the WebserviceType. modelOf is
 * a switch with one branch per group of request types; each returned class is what the success
 * listener of that type casts the bean to, so the two must be changed together. A type left out of
 * the switch falls to BaseBean, and a listener casting that to a subclass would then fail with a
 * ClassCastException. Both methods are static and share one Gson instance.
 */
package com.quadatec.http;

import android.content.Context;

import com.google.gson.Gson;
import com.quadatec.models.AddVoteResponse;
import com.quadatec.models.AllCommentDataBean;
import com.quadatec.models.AppSettingsBean;
import com.quadatec.models.AppSlideCategoriesResponse;
import com.quadatec.models.AppSliderResponse;
import com.quadatec.models.BaseBean;
import com.quadatec.models.ContentText;
import com.quadatec.models.CountryDesignersBean;
import com.quadatec.models.Errors;
import com.quadatec.models.FeaturedBean;
import com.quadatec.models.GetRoomsResponse;
import com.quadatec.models.GetStoredVideo;
import com.quadatec.models.HomeSearchBean;
import com.quadatec.models.InteriorDesignerResponse;
import com.quadatec.models.LikesDataBean;
import com.quadatec.models.LiveStreamsData;
import com.quadatec.models.MentionedBean;
import com.quadatec.models.NewCatResponse;
import com.quadatec.models.OffersResponseData;
import com.quadatec.models.RoomDetailResponse;
import com.quadatec.models.SpotLightDetailsResponse;
import com.quadatec.models.SpotLightResponse;
import com.quadatec.models.StreamsCommentDataBean;
import com.quadatec.models.UserBean;
import com.quadatec.models.VotingListResponse;
import com.quadatec.models.designer_collection.ConstestsBean;
import com.quadatec.models.designer_collection.ConstestsLeaderboardBean;
import com.quadatec.models.designer_collection.DiscoverCollectionBean;
import com.quadatec.models.designer_collection.DiscoverCollectionByCatBean;
import com.quadatec.models.designer_collection.ItemsByCategoryBean;
import com.quadatec.models.designer_collection.PrivacyBean;
import com.quadatec.models.designer_collection.RewardsBean;
import com.quadatec.models.designer_collection.TermsOfUseBean;
import com.quadatec.models.designer_collection.UserFollowersBean;
import com.quadatec.models.discover_designer.CommentsBean;
import com.quadatec.models.discover_designer.DesignerInfoBean;
import com.quadatec.models.discover_designer.DiscoverDesignerBean;
import com.quadatec.models.discover_designer.DiscoverItemInfoData;
import com.quadatec.models.discover_designer.DiscoverUserBean;
import com.quadatec.models.feature_header.ContestBean;
import com.quadatec.models.feature_header.FeaturedHeaderBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeBean;
import com.quadatec.models.featured_swipe.NewItemBean;
import com.quadatec.models.feed_data.Feed;
import com.quadatec.models.feed_data.LiveStreams;
import com.quadatec.models.feed_data.LiveStreamsStatusData;
import com.quadatec.models.folios.DesignerFoliioBean;
import com.quadatec.models.folios.FoliosBean;
import com.quadatec.models.men_women.Mens;
import com.quadatec.models.my_folio.MyFolioBean;
import com.quadatec.models.my_folio.MyFolioItemBean;
import com.quadatec.models.userprofile.UserFashedBean;
import com.quadatec.models.userprofile.UserProfileBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a reply body into the bean the listener of its WebserviceType casts to. Every reply is a
 * JSON object whose "status" is "success" or, for a failure, anything else.
 */
public final class HttpServiceResponse {

    /**
     * A single Gson instance is shared by all calls; Gson is thread-safe, so concurrent replies
     * can use it.
     */
    private static final Gson GSON = new Gson();

    private HttpServiceResponse() {
    }

    /**
     * Parses json for type. A failure status is thrown as a WebStatusException carrying an Errors
     * bean (its message never null), since failure handlers read message or cast to Errors.
     *
     * @throws JSONException when the body is not a JSON object
     */
    public static BaseBean getResponse(Context context, WebserviceType type, String json)
            throws JSONException, WebStatusException {
        // Throws JSONException when the body is not a JSON object, for example a JSON array or an
        // HTML error page.
        JSONObject object = new JSONObject(json);
        // optString gives "" when "status" is absent, so a reply without a status is treated as a
        // failure; the comparison ignores case, so "SUCCESS" also passes.
        if (!"success".equalsIgnoreCase(object.optString("status"))) {
            // Parsed from the same body again, so the Errors fields are filled from the top-level
            // keys of the failure reply.
            Errors errors = GSON.fromJson(json, Errors.class);
            // message stays null when the reply has no "message" key; replacing it keeps failure
            // handlers that read message from getting null.
            if (errors.message == null) {
                errors.message = "";
            }
            throw new WebStatusException(errors);
        }
        // Gson fills fields by name, ignores unknown keys and leaves missing fields at their
        // defaults; a body that is valid JSON but mismatches a field type throws Gson's unchecked
        // JsonSyntaxException, which is not declared here.
        return GSON.fromJson(json, modelOf(type));
    }

    /** The class the success handlers of type cast to; BaseBean where they read status/message only. */
    private static Class<? extends BaseBean> modelOf(WebserviceType type) {
        // Several request types share a model where their replies have the same shape; types only
        // checked for status and message fall to the default.
        switch (type) {
            // Login and username registration both reply with the user bean.
            case LOGIN:
            case REGISTER_USERNAME:
                return UserBean.class;
            case ADD_LIVE_STREAMS:
                return LiveStreams.class;
            // The three folio lists share one model, so one list screen can show any of them.
            case ALL_FOLIOS:
            case GET_FAVORITE_FOLIOS:
            case GET_USER_FOLIO:
                return FoliosBean.class;
            case ALL_LIVE_STREAMS:
            case MY_LIVE_STREAMS:
                return LiveStreamsData.class;
            case APP_SLIDER:
                return AppSliderResponse.class;
            case APP_SLIDE_CATEGORIES:
                return AppSlideCategoriesResponse.class;
            case COMMENT_BY_POST:
                return AllCommentDataBean.class;
            case DESIGNER_FOLIOS:
                return DesignerFoliioBean.class;
            case GET_ALL_COLLECTIONS:
            case GET_DESIGNER_COLLECTION:
                return DiscoverCollectionBean.class;
            case GET_APP_SETTINGS:
                return AppSettingsBean.class;
            case GET_COMMENTS_BY_ITEM_ID:
                return CommentsBean.class;
            case GET_CONTEST:
                return ContestBean.class;
            case GET_CONTESTS:
                return ConstestsBean.class;
            case GET_CONTEST_LEADERBOARD:
                return ConstestsLeaderboardBean.class;
            case GET_COUNTRY_LIST:
                return CountryDesignersBean.class;
            // Listing, keyword search and favourites of designers share DiscoverDesignerBean.
            case GET_DESIGNERS_LIST:
            case GET_DESIGNER_LIST_BY_KEY_WORD:
            case GET_FAVORITE_DESIGNER:
                return DiscoverDesignerBean.class;
            case GET_DESIGNER_FOLLOWER:
            case GET_USER_FOLLOWERS:
                return UserFollowersBean.class;
            case GET_DESIGNER_PROFILE_ACTIVITY:
                return DesignerInfoBean.class;
            case GET_FASHED_ITEM:
                return UserFashedBean.class;
            // Seven item queries share FeaturedSwipeBean, so their results can go to the same
            // swipe screens; SEE_MORE_ITEMS is the one the popular tiles lead to.
            case GET_FAV_ITEMS:
            case GET_FEATURED_ITEMS:
            case GET_ITEMS_BY_MEN_WOMEN_CATEGORY:
            case GET_ITEMS_BY_MEN_WOMEN_CATEGORY_SHORT:
            case GET_ITEM_BY_KEY_WORD:
            case GET_ITEM_BY_TAG:
            case SEE_MORE_ITEMS:
                return FeaturedSwipeBean.class;
            case GET_FEATURED:
            case GET_FEATURED_MEN:
                return FeaturedBean.class;
            case GET_FEATURED_HEADER_MEN:
            case GET_FEATURED_HEADER_WOMEN:
                return FeaturedHeaderBean.class;
            // All four feed requests, whether general, per user, per poster or per hashtag, parse
            // into Feed.
            case GET_FEED:
            case GET_FEED_FOR_USER_ID:
            case GET_POSTS_BY_USER_ID:
            case HASH_TAG_FEED:
                return Feed.class;
            case GET_ITEM_BY_CAT:
                return ItemsByCategoryBean.class;
            case GET_ITEM_BY_COLLECTION:
                return DiscoverCollectionByCatBean.class;
            case GET_ITEM_BY_ID:
                return DiscoverItemInfoData.class;
            case GET_ITEM_BY_ID_NEW:
                return NewItemBean.class;
            case GET_MEN_CATEGORY:
            case GET_WOMEN_CATEGORY:
                return Mens.class;
            case GET_RECORDINGS:
                return GetStoredVideo.class;
            // GET_REWARDS gives RewardsBean, whose rewards RewardsAdapter reads as maps.
            case GET_REWARDS:
                return RewardsBean.class;
            case GET_STATUS:
                return LiveStreamsStatusData.class;
            case GET_STREAMS_COMMENT:
                return StreamsCommentDataBean.class;
            case GET_USER_LIST:
                return DiscoverUserBean.class;
            case GET_USER_NAME:
                return MentionedBean.class;
            // The two photo updates are parsed as the full profile bean, like a profile read.
            case GET_USER_PROFILE:
            case UPDATE_COVER_PHOTO:
            case UPDATE_PROFILE_PIC:
                return UserProfileBean.class;
            case INTERIOR_DESIGNER:
                return InteriorDesignerResponse.class;
            case OFFERS:
                return OffersResponseData.class;
            case POST_USER_LIKES:
                return LikesDataBean.class;
            case PRIVACY_POLICY:
                return PrivacyBean.class;
            case ROOM:
                return GetRoomsResponse.class;
            case SEARCH:
                return HomeSearchBean.class;
            case SHOP_CATEGORIES:
                return NewCatResponse.class;
            case SPOT_LIGHT:
                return SpotLightResponse.class;
            case SPOT_LIGHT_DETAILS:
                return SpotLightDetailsResponse.class;
            // SWIPE_DIRECTION and ADD_VOTING both parse into AddVoteResponse, the class
            // VotingAdapter casts the vote reply to before reading its fash and pass counts.
            case SWIPE_DIRECTION:
            case ADD_VOTING:
                return AddVoteResponse.class;
            case ROOM_COORDINATES:
                return RoomDetailResponse.class;
            case TERMS_OF_USE:
                return TermsOfUseBean.class;
            case TEXT_CONTENT:
                return ContentText.class;
            case USER_FOLIOS:
                return MyFolioBean.class;
            case USER_FOLIOS_ITEMS:
                return MyFolioItemBean.class;
            case VOTING_LIST:
                return VotingListResponse.class;
            // Every other type gets plain BaseBean, which carries only what its handlers read,
            // such as status and message.
            default:
                return BaseBean.class;
        }
    }
}
