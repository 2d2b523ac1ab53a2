package com.quadatec.models.discover_designer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Item details of GET_ITEM_BY_ID: the item and its designer. It goes into fragment arguments as a
 * Parcelable; since Item is a plain Gson model, the parcel holds this object as its JSON.
 */
public class DiscoverInfoData implements Parcelable {

    @SerializedName("designer")
    @Expose
    private Designer designer;

    @SerializedName("item")
    @Expose
    private Item item;

    public static final Creator<DiscoverInfoData> CREATOR = new Creator<DiscoverInfoData>() {
        @Override
        public DiscoverInfoData createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), DiscoverInfoData.class);
        }

        @Override
        public DiscoverInfoData[] newArray(int size) {
            return new DiscoverInfoData[size];
        }
    };

    public Designer getDesigner() {
        return designer;
    }

    public Item getItem() {
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }
}
