/*
 * Gson model of one leaderboard row, with no setters. totalFash arrives as a String from
 * total_fash, so ordering or summing rows needs parsing it first; the class itself keeps no rank.
 */
package com.quadatec.models.designer_collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Leaderboard row of a contest (GET_CONTEST_LEADERBOARD).
 */
public class ConstestLeaderBoardData {
    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    @SerializedName("total_fash")
    @Expose
    private String totalFash;

    public String getUsername() {
        return username;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getTotalFash() {
        return totalFash;
    }
}
