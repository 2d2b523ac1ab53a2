/*
 * Holds one image entry with its id and tag list, filled from JSON by Gson through the serialized
 * names and carried between Android components as a Parcel. The Parcel constructor must read
 * fields in the exact order writeToParcel writes them.
 */
package com.quadatec.tagfeature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TagImage implements Parcelable, Serializable {

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("image_id")
    @Expose
    private String imageId;
    @SerializedName("tag_info")
    @Expose
    private List<TagInfo> tagInfo = null;

    public TagImage() {
    }

    /**
     * Reads image, imageId, then the tag list in the same order writeToParcel writes them;
     * reordering either side shifts every later field.
     */
    public TagImage(Parcel in) {
        image = in.readString();
        imageId = in.readString();
        tagInfo = in.createTypedArrayList(TagInfo.CREATOR);
    }

    public static final Creator<TagImage> CREATOR = new Creator<TagImage>() {
        @Override
        public TagImage createFromParcel(Parcel in) {
            return new TagImage(in);
        }

        @Override
        public TagImage[] newArray(int size) {
            return new TagImage[size];
        }
    };

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public List<TagInfo> getTagInfo() {
        return tagInfo;
    }

    public void setTagInfo(List<TagInfo> tagInfo) {
        this.tagInfo = tagInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(image);
        parcel.writeString(imageId);
        // A null list is written as a -1 length marker, so createTypedArrayList in the constructor
        // gives back null rather than an empty list.
        parcel.writeTypedList(tagInfo);
    }
}
