/*
 * Holds the text and image blocks for several screens, mapped by Gson from snake_case keys. It can
 * move between components either by Java serialization or as a Parcelable. The parcel form writes
 * each of the seven fields with writeValue and reads them back with readValue in the same order,
 * so the Parcel constructor and writeToParcel must stay in step.
 */
package com.quadatec.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentTextData implements Serializable, Parcelable {
    /**
     * Fixes the Java serialization version, so stored or transmitted instances stay readable while
     * this value is unchanged.
     */
    private static final long serialVersionUID = 3192009215850769398L;

    @SerializedName("home_country_text")
    @Expose
    private DesignerText home_country_text;

    @SerializedName("designer_text")
    @Expose
    private DesignerText designerText;

    @SerializedName("user_text")
    @Expose
    private DesignerText user_text;

    @SerializedName("category_text")
    @Expose
    private CategoryText categoryText;

    @SerializedName("single_image")
    @Expose
    private SingleImage singleImage;

    @SerializedName("single_image_top")
    @Expose
    private SingleImage singleImageTop;

    @SerializedName("voting_text")
    @Expose
    private VotingText votingText;

    /**
     * readValue rebuilds each value from the type information that writeValue stored with it,
     * using the given class loader to resolve classes. A field written as null reads back as null.
     */
    protected ContentTextData(Parcel in) {
        // Three fields share the DesignerText type and two share SingleImage. Swapping lines among
        // them would still compile but would silently swap their contents.
        home_country_text = (DesignerText) in.readValue(DesignerText.class.getClassLoader());
        designerText = (DesignerText) in.readValue(DesignerText.class.getClassLoader());
        user_text = (DesignerText) in.readValue(DesignerText.class.getClassLoader());
        categoryText = (CategoryText) in.readValue(CategoryText.class.getClassLoader());
        singleImage = (SingleImage) in.readValue(SingleImage.class.getClassLoader());
        singleImageTop = (SingleImage) in.readValue(SingleImage.class.getClassLoader());
        votingText = (VotingText) in.readValue(VotingText.class.getClassLoader());
    }

    public static final Creator<ContentTextData> CREATOR = new Creator<ContentTextData>() {
        @Override
        public ContentTextData createFromParcel(Parcel in) {
            return new ContentTextData(in);
        }

        @Override
        public ContentTextData[] newArray(int size) {
            return new ContentTextData[size];
        }
    };

    public DesignerText getDesignerText() {
        return designerText;
    }

    public void setDesignerText(DesignerText designerText) {
        this.designerText = designerText;
    }

    public CategoryText getCategoryText() {
        return categoryText;
    }

    public void setCategoryText(CategoryText categoryText) {
        this.categoryText = categoryText;
    }

    public SingleImage getSingleImage() {
        return singleImage;
    }

    public void setSingleImage(SingleImage singleImage) {
        this.singleImage = singleImage;
    }

    public VotingText getVotingText() {
        return votingText;
    }

    public void setVotingText(VotingText votingText) {
        this.votingText = votingText;
    }

    /**
     * Public no-argument constructor for creating an empty instance that is then filled through
     * the setters.
     */
    public ContentTextData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor above.
        dest.writeValue(home_country_text);
        dest.writeValue(designerText);
        dest.writeValue(user_text);
        dest.writeValue(categoryText);
        dest.writeValue(singleImage);
        dest.writeValue(singleImageTop);
        dest.writeValue(votingText);
    }

    public SingleImage getSingleImageTop() {
        return singleImageTop;
    }

    public void setSingleImageTop(SingleImage singleImageTop) {
        this.singleImageTop = singleImageTop;
    }

    public DesignerText getUser_text() {
        return user_text;
    }

    public void setUser_text(DesignerText user_text) {
        this.user_text = user_text;
    }

    public DesignerText getHome_country_text() {
        return home_country_text;
    }

    public void setHome_country_text(DesignerText home_country_text) {
        this.home_country_text = home_country_text;
    }
}
