/*
 * Gson target whose "data" array becomes a list of UserFollowersData rows.
 */
package com.quadatec.models.designer_collection;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET_USER_FOLLOWERS and GET_DESIGNER_FOLLOWER.
 */
public class UserFollowersBean extends BaseBean {
    @SerializedName("data")
    @Expose
    private List<UserFollowersData> data;

    /**
     * Returns the list itself, so row changes made through setType stay visible here.
     */
    public List<UserFollowersData> getData() {
        return data;
    }
}
