/*
 * Gson fills every field from the JSON key named in its SerializedName; all fields are read
 * through getters, and only isFollowing can be changed afterwards.
 */
package com.quadatec.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * User who liked a post (POST_USER_LIKES); isFollowing is flipped by the app after a follow toggle.
 */
public class LikesData {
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

    /**
     * Both flags are ints as sent; the getters return the raw number without turning it into a
     * boolean.
     */
    @SerializedName("is_verified")
    @Expose
    private int isVerified;

    @SerializedName("is_following")
    @Expose
    private int isFollowing;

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

    public int getIsVerified() {
        return isVerified;
    }

    public int getIsFollowing() {
        return isFollowing;
    }

    /**
     * Changes only this object's field, which getIsFollowing then returns.
     */
    public void setIsFollowing(int isFollowing) {
        this.isFollowing = isFollowing;
    }
}
