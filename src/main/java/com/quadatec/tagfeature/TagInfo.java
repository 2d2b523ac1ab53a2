/*
 * Holds one tag of a posted photo, filled by Gson from the fields with serialized names and passed
 * between Android components as a Parcelable. The coordinates are boxed Doubles, so a point
 * missing from the data stays null; InstaTagDisplay.setTags places such a tag at 0,0. The Parcel
 * constructor and writeToParcel must handle the fields in one shared order.
 */
package com.quadatec.tagfeature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One tag on a posted photo ("tag_info" of a TagImage): the same fields as TagData, where the
 * coordinates are the tap point in the tagging view, in pixels.
 */
public class TagInfo implements Parcelable, Serializable {

    /**
     * Boxed rather than double, so an absent x_co_ord reads as null, not 0.
     */
    @SerializedName("x_co_ord")
    @Expose
    private Double xCoOrd;
    @SerializedName("y_co_ord")
    @Expose
    private Double yCoOrd;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("shop_it")
    @Expose
    private String shopIt;
    @SerializedName("price")
    @Expose
    private String price;

    public TagInfo() {
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    protected TagInfo(Parcel in) {
        // readValue returns null when writeValue wrote null, so a missing point survives a round
        // trip.
        xCoOrd = (Double) in.readValue(Double.class.getClassLoader());
        yCoOrd = (Double) in.readValue(Double.class.getClassLoader());
        title = in.readString();
        shopIt = in.readString();
        price = in.readString();
    }

    public static final Creator<TagInfo> CREATOR = new Creator<TagInfo>() {
        @Override
        public TagInfo createFromParcel(Parcel in) {
            return new TagInfo(in);
        }

        @Override
        public TagInfo[] newArray(int size) {
            return new TagInfo[size];
        }
    };

    public Double getXCoOrd() {
        return xCoOrd;
    }

    public Double getYCoOrd() {
        return yCoOrd;
    }

    public String getTitle() {
        return title;
    }

    public String getShopIt() {
        return shopIt;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Any change to this order must be made in the Parcel constructor too, or values land in
        // the wrong fields, for example title read as shopIt.
        parcel.writeValue(xCoOrd);
        parcel.writeValue(yCoOrd);
        parcel.writeString(title);
        parcel.writeString(shopIt);
        parcel.writeString(price);
    }
}
