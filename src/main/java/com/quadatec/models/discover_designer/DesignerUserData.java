/*
 * Gson fills a user row; the three strings are read-only, while the follow flag has a setter so a
 * row can change in place.
 */
package com.quadatec.models.discover_designer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * User row of GET_USER_LIST; isFollowing is flipped by the app after a follow toggle.
 */
public class DesignerUserData {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    /**
     * Int flag, not boolean; a missing key leaves 0.
     */
    @SerializedName("is_following")
    @Expose
    private int isFollowing;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public int getIsFollowing() {
        return isFollowing;
    }

    /**
     * Changes only this in-memory copy; nothing here tells the server.
     */
    public void setIsFollowing(int isFollowing) {
        this.isFollowing = isFollowing;
    }
}
