package com.quadatec.models.my_folio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Comment on a live stream (GET_STREAMS_COMMENT). time is display text and also names the comment
 * when it is deleted.
 */
public class StreamsCommentData {
    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    @SerializedName("comment")
    @Expose
    private String comment;

    @SerializedName("time")
    @Expose
    private String time;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }
}
