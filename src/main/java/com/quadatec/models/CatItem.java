/*
 * Category node that can be passed between Android components as a Parcelable, holding an image, a
 * name, an id and a list of ChildItem subcategories.
 */
package com.quadatec.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CatItem implements Parcelable {

    private boolean designer_featured;

    private String category_image;

    private String category_name;

    private String category_id;

    private ArrayList<ChildItem> child;

    /**
     * Reads fields in the same order writeToParcel writes them. Changing the order on one side
     * only would shift every value read after it.
     */
    protected CatItem(Parcel in) {
        category_image = in.readString();
        category_name = in.readString();
        category_id = in.readString();
        // Rebuilds the ChildItem list through ChildItem.CREATOR. A list written as null by
        // writeTypedList comes back as null.
        child = in.createTypedArrayList(ChildItem.CREATOR);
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
     * Returns the internal list itself, so changes made by callers affect this item.
     */
    public List<ChildItem> getChild(){
        return child;
    }

    public static final Creator<CatItem> CREATOR = new Creator<CatItem>() {
        @Override
        public CatItem createFromParcel(Parcel in) {
            return new CatItem(in);
        }

        @Override
        public CatItem[] newArray(int size) {
            return new CatItem[size];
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
        dest.writeTypedList(child);
    }

    public boolean isDesigner_featured() {
        return designer_featured;
    }

    public void setDesigner_featured(boolean designer_featured) {
        this.designer_featured = designer_featured;
    }
}
