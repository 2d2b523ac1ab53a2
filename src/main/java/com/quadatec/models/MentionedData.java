/*
 * Gson fills both fields from the username and profile_pic keys; there are no setters, so each row
 * stays as parsed.
 */
package com.quadatec.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * User suggested for an @-mention (GET_USER_NAME).
 */
public class MentionedData {
    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    public String getUsername() {
        return username;
    }

    public String getProfilePic() {
        return profilePic;
    }
}
