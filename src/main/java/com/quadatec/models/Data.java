/*
 * Voting items split into men and women lists, mapped by Gson from the men and women keys and
 * exposed through getters and setters.
 */
package com.quadatec.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    public void setMen(List<VotingItem> men) {
        this.men = men;
    }

    public List<VotingItem> getMen() {
        return men;
    }

    public void setWomen(List<VotingItem> women) {
        this.women = women;
    }

    public List<VotingItem> getWomen() {
        return women;
    }

    @SerializedName("men")
    private List<VotingItem> men;

    @SerializedName("women")
    private List<VotingItem> women;
}
