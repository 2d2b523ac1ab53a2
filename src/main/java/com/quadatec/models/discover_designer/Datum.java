/*
 * Four string fields per comment, filled by Gson from snake_case keys; with no setters the object
 * is read-only after parsing.
 */
package com.quadatec.models.discover_designer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Comment on an item (GET_COMMENTS_BY_ITEM_ID).
 */
public class Datum {
    @SerializedName("comment")
    @Expose
    private String comment;

    /**
     * Kept as the server's text; any date handling has to parse it.
     */
    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    @SerializedName("user_username")
    @Expose
    private String userUsername;

    /**
     * Picture reference as sent; null when the key is missing.
     */
    @SerializedName("user_profile_pic")
    @Expose
    private String userProfilePic;

    public String getComment() {
        return comment;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUserUsername() {
        return userUsername;
    }

    public String getUserProfilePic() {
        return userProfilePic;
    }
}
