/*
 * Gson fills fifteen profile fields from snake_case keys; every field is a String, int or Integer,
 * so Java serialization needs no extra code. Only the follow flag has a setter, so the other
 * fields stay as parsed and changing them needs a new instance.
 */
package com.quadatec.models.userprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * User profile (GET_USER_PROFILE and the profile picture updates). Serializable because it is handed to
 * EditProfileInfo in an Intent.
 */
public class UserProfileData implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    @SerializedName("cover_img")
    @Expose
    private String coverImg;

    /**
     * Primitive ints: a missing key leaves 0, the same as a real 0.
     */
    @SerializedName("is_verified")
    @Expose
    private int isVerified;

    @SerializedName("is_following")
    @Expose
    private int isFollowing;

    /**
     * Boxed counts: null when absent, and auto-unboxing null throws NullPointerException, so check
     * before displaying or adding.
     */
    @SerializedName("post_number")
    @Expose
    private Integer postNumber;

    @SerializedName("follower_number")
    @Expose
    private Integer followerNumber;

    /**
     * Free-text fields, null when the reply omits them.
     */
    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("location")
    @Expose
    private String location;

    @SerializedName("about")
    @Expose
    private String about;

    @SerializedName("facebook_profile_URL")
    @Expose
    private String facebookProfileURL;

    @SerializedName("twitter_profile_URL")
    @Expose
    private String twitterProfileURL;

    @SerializedName("instagram_profile_URL")
    @Expose
    private String instagramProfileURL;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public int getIsVerified() {
        return isVerified;
    }

    public int getIsFollowing() {
        return isFollowing;
    }

    /**
     * Updates only this object; no request is made here.
     */
    public void setIsFollowing(int isFollowing) {
        this.isFollowing = isFollowing;
    }

    public Integer getPostNumber() {
        return postNumber;
    }

    public Integer getFollowerNumber() {
        return followerNumber;
    }

    public String getUrl() {
        return url;
    }

    public String getLocation() {
        return location;
    }

    public String getAbout() {
        return about;
    }

    public String getFacebookProfileURL() {
        return facebookProfileURL;
    }

    public String getTwitterProfileURL() {
        return twitterProfileURL;
    }

    public String getInstagramProfileURL() {
        return instagramProfileURL;
    }
}
