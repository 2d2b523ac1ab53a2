package com.quadatec.models.designer_collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Follower row. type is "following" when the viewer follows this follower; the app changes it after
 * a follow toggle.
 */
public class UserFollowersData {
    @SerializedName("follower_id")
    @Expose
    private String followerId;

    @SerializedName("follower_username")
    @Expose
    private String followerUsername;

    @SerializedName("follower_profile_pic")
    @Expose
    private String followerProfilePic;

    @SerializedName("type")
    @Expose
    private String type;

    public String getFollowerId() {
        return followerId;
    }

    public String getFollowerUsername() {
        return followerUsername;
    }

    public String getFollowerProfilePic() {
        return followerProfilePic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
