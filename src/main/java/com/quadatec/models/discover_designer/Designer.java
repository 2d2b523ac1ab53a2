/*
 * Gson fills the three strings from the keys id, name and profile_pic; there are no setters, so
 * values stay as parsed.
 */
package com.quadatec.models.discover_designer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Designer of the item in DiscoverInfoData (GET_ITEM_BY_ID).
 */
public class Designer {

    /**
     * Id kept as text, as the server sends it.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }
}
