/*
 * Compact designer entry parsed by Gson: id, name, username, profile picture and two Integer
 * fields for favourite and follow state. It implements Parcelable by hand, writing isFollowing
 * first, then the four strings, then isFavorite, and the Parcel constructor reads them back in
 * exactly that order. Each nullable Integer is stored as a presence byte, followed by an int only
 * when a value exists.
 */
package com.quadatec.models.discover_designer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscoverDesignerData implements Parcelable {

    /**
     * Unlike DesignerInfo, the id here is a String.
     */
    @SerializedName("designer_id")
    @Expose
    private String designerId;

    @SerializedName("designer_name")
    @Expose
    private String designerName;

    @SerializedName("designer_username")
    @Expose
    private String designerUsername;

    @SerializedName("designer_profile_pic")
    @Expose
    private String designerProfilePic;

    @SerializedName("is_favorite")
    @Expose
    private Integer isFavorite;


    @SerializedName("is_following")
    @Expose
    private Integer isFollowing;

    public String getDesignerId() {
        return designerId;
    }

    public void setDesignerId(String designerId) {
        this.designerId = designerId;
    }

    public String getDesignerName() {
        return designerName;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    public String getDesignerUsername() {
        return designerUsername;
    }

    public void setDesignerUsername(String designerUsername) {
        this.designerUsername = designerUsername;
    }

    public String getDesignerProfilePic() {
        return designerProfilePic;
    }

    public void setDesignerProfilePic(String designerProfilePic) {
        this.designerProfilePic = designerProfilePic;
    }

    public Integer getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Integer isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Integer getIsFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(Integer isFollowing) {
        this.isFollowing = isFollowing;
    }

    protected DiscoverDesignerData(Parcel in) {
        // A flag of 0 means writeToParcel stored null and no int follows; any other flag means an
        // int follows, so reading an int after a 0 flag would consume the next string's data
        // instead.
        if (in.readByte() == 0) {
            isFollowing = null;
        } else {
            isFollowing = in.readInt();
        }
        designerId = in.readString();
        designerName = in.readString();
        designerUsername = in.readString();
        designerProfilePic = in.readString();
        if (in.readByte() == 0) {
            isFavorite = null;
        } else {
            isFavorite = in.readInt();
        }
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel and to allocate
     * typed arrays.
     */
    public static final Creator<DiscoverDesignerData> CREATOR = new Creator<DiscoverDesignerData>() {
        @Override
        public DiscoverDesignerData createFromParcel(Parcel in) {
            return new DiscoverDesignerData(in);
        }

        @Override
        public DiscoverDesignerData[] newArray(int size) {
            return new DiscoverDesignerData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: isFollowing = 1 is written as flag 1 then int 1; isFollowing = null is written
        // as flag 0 alone, which the constructor turns back into null rather than 0.
        if (isFollowing == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isFollowing);
        }
        dest.writeString(designerId);
        dest.writeString(designerName);
        dest.writeString(designerUsername);
        dest.writeString(designerProfilePic);
        // Same presence-flag scheme as isFollowing, placed last so it lines up with the final read
        // in the constructor.
        if (isFavorite == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isFavorite);
        }
    }
}
