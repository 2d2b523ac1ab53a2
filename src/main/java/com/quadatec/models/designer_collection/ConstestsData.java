/*
 * Gson model of a contest, with one getter per field and no setters, so instances stay as parsed.
 */
package com.quadatec.models.designer_collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Current contest (GET_CONTESTS). Dates are display text; an empty date is hidden.
 */
public class ConstestsData {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("prize")
    @Expose
    private String prize;

    /**
     * Both dates are plain Strings copied from the JSON with no parsing or checking here; a
     * missing key leaves the field null, while an empty value gives "".
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;

    @SerializedName("end_date")
    @Expose
    private String endDate;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getPrize() {
        return prize;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
