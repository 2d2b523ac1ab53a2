/*
 * Parcelable subcategory level under CatItem, with an image, a name, an id and a list of
 * SubCategoryItem entries.
 */
package com.quadatec.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ChildItem implements Parcelable {

    private String category_image;

    private String category_name;

    private ArrayList<SubCategoryItem> sub_category;

    private String category_id;

    /**
     * Field order here must match writeToParcel exactly: three strings, then the typed list read
     * with SubCategoryItem.CREATOR.
     */
    protected ChildItem(Parcel in) {
        category_image = in.readString();
        category_name = in.readString();
        category_id = in.readString();
        sub_category = in.createTypedArrayList(SubCategoryItem.CREATOR);
    }

    public String getCategoryImage(){
        return category_image;
    }

    public String getCategoryName(){
        return category_name;
    }

    public String getCategoryId(){
        return category_id;
    }

    /**
     * Hands out the internal ArrayList without copying, so edits made through it change this item.
     */
    public ArrayList<SubCategoryItem> getSubCategory(){
        return sub_category;
    }

    /**
     * Android locates this static CREATOR field by name to rebuild ChildItem objects, including
     * inside the typed list of a CatItem.
     */
    public static final Creator<ChildItem> CREATOR = new Creator<ChildItem>() {
        @Override
        public ChildItem createFromParcel(Parcel in) {
            return new ChildItem(in);
        }

        @Override
        public ChildItem[] newArray(int size) {
            return new ChildItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category_image);
        dest.writeString(category_name);
        dest.writeString(category_id);
        dest.writeTypedList(sub_category);
    }
}
