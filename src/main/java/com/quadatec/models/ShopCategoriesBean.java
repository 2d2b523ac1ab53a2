/*
 * Shop category response holding a list of ShopDataItem, an image and an int offset; it has
 * getters only, so values come from deserialization.
 */
package com.quadatec.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopCategoriesBean extends BaseBean {

    @SerializedName("data")
    private List<ShopDataItem> data = null;

    @SerializedName("image")
    private String image;

    @SerializedName("offset")
    private int offset;


    public String getImage() {
        return image;
    }

    public List<ShopDataItem> getData() {
        return data;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * message and status are fields inherited from BaseBean, exposed here through getters.
     */
    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
