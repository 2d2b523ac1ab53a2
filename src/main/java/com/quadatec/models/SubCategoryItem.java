/*
 * Category entry with an image, name and id that can be passed in a Parcel. It has no setters, so
 * its values are fixed once it is deserialized or unparceled.
 */
package com.quadatec.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SubCategoryItem implements Parcelable {

    private String category_image;

    private String category_name;

    private String category_id;

    /**
     * Reads the three strings in the order writeToParcel writes them: image, name, id. Changing
     * one side without the other silently swaps the fields.
     */
    protected SubCategoryItem(Parcel in) {
        category_image = in.readString();
        category_name = in.readString();
        category_id = in.readString();
    }

    /**
     * Parcelable requires this framework entry point. createFromParcel hands the parcel to the
     * protected constructor, and newArray(2) returns two null slots.
     */
    public static final Creator<SubCategoryItem> CREATOR = new Creator<SubCategoryItem>() {
        @Override
        public SubCategoryItem createFromParcel(Parcel in) {
            return new SubCategoryItem(in);
        }

        @Override
        public SubCategoryItem[] newArray(int size) {
            return new SubCategoryItem[size];
        }
    };

    public String getCategoryImage() {
        return category_image;
    }

    public String getCategoryName() {
        return category_name;
    }

    public String getCategoryId() {
        return category_id;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category_image);
        dest.writeString(category_name);
        dest.writeString(category_id);
    }
}
