/*
 * Gson fills eight read-only fields per comment; all are Strings or an int, so Java serialization
 * of the object works with no extra code.
 */
package com.quadatec.models.my_folio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Comment on a post (COMMENT_BY_POST, and the first comments inside FeedData). userUsername is shown;
 * userName opens the author's profile. Serializable because FeedData carries it.
 */
public class AllCommentData implements Serializable {
    /**
     * Ids kept as strings, as the server sends them.
     */
    @SerializedName("comment_id")
    @Expose
    private String commentId;

    @SerializedName("user_id")
    @Expose
    private String userId;

    /**
     * Maps the "username" key; it is distinct from userUsername below, which maps "user_username",
     * so the two getters can return different values.
     */
    @SerializedName("username")
    @Expose
    private String userName;

    @SerializedName("user_username")
    @Expose
    private String userUsername;

    @SerializedName("user_profile_pic")
    @Expose
    private String userProfilePic;

    @SerializedName("comment")
    @Expose
    private String comment;

    /**
     * Kept as the server's text; any date logic has to parse it.
     */
    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    /**
     * Int flag; a missing key leaves 0.
     */
    @SerializedName("is_verified")
    @Expose
    private int isVerified;

    public String getCommentId() {
        return commentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserUsername() {
        return userUsername;
    }

    public String getUserProfilePic() {
        return userProfilePic;
    }

    public String getComment() {
        return comment;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getIsVerified() {
        return isVerified;
    }
}
