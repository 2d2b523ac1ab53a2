/*
 * Gson target for the leaderboard reply: the "data" array becomes a list of
 * ConstestLeaderBoardData rows.
 */
package com.quadatec.models.designer_collection;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET_CONTEST_LEADERBOARD.
 */
public class ConstestsLeaderboardBean extends BaseBean {
    @SerializedName("data")
    @Expose
    private List<ConstestLeaderBoardData> data;

    /**
     * Returns the parsed list itself; null if "data" was absent.
     */
    public List<ConstestLeaderBoardData> getData() {
        return data;
    }
}
