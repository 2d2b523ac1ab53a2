/*
 * Holds one designer's profile as parsed by Gson from snake_case JSON keys: names, images, about
 * text, location, social profile links, follow state and post and follower counts. It also
 * implements Parcelable so an instance can be flattened into an Android Parcel and rebuilt from
 * it. writeToParcel and the Parcel constructor share one fixed order, thirteen strings followed by
 * four Integers, and CREATOR is the entry point Android uses to reach that constructor.
 */
package com.quadatec.models.discover_designer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DesignerInfo implements Parcelable {

    /**
     * Numeric id held as an Integer rather than int, so a missing key leaves null instead of 0;
     * DiscoverDesignerData keeps the same key as a String.
     */
    @SerializedName("designer_id")
    @Expose
    private Integer designer_id;

    public Integer getIsFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(Integer isFollowing) {
        this.isFollowing = isFollowing;
    }

    /**
     * Follow state kept as a nullable Integer rather than a boolean; this class fixes no meaning
     * for its values.
     */
    @SerializedName("is_following")
    @Expose
    private Integer isFollowing;

    @SerializedName("designer_name")
    @Expose
    private String designerName;
    @SerializedName("designer_username")
    @Expose
    private String designerUsername;
    @SerializedName("designer_profile_pic")
    @Expose
    private String designerProfilePic;
    @SerializedName("designer_cover_img")
    @Expose
    private String designerCoverImg;
    @SerializedName("designer_url")
    @Expose
    private String designerUrl;
    @SerializedName("designer_about")
    @Expose
    private String designerAbout;
    @SerializedName("designer_location")
    @Expose
    private String designerLocation;

    /**
     * Social profile links, all parceled; note that tikTokProfileURL is written and read before
     * linkedInProfileURL, the reverse of the field order here.
     */
    @SerializedName("facebook_profile_URL")
    @Expose
    private String facebookProfileURL;

    @SerializedName("twitter_profile_URL")
    @Expose
    private String twitterProfileURL;

    @SerializedName("instagram_profile_URL")
    @Expose
    private String instagramProfileURL;

    @SerializedName("pinterest_profile_URL")
    @Expose
    private String pinterestProfileURL;

    @SerializedName("linkedIn_profile_URL")
    @Expose
    private String linkedInProfileURL;

    @SerializedName("tiktok_profile_URL")
    @Expose
    private String tikTokProfileURL;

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

    public String getDesignerCoverImg() {
        return designerCoverImg;
    }

    public void setDesignerCoverImg(String designerCoverImg) {
        this.designerCoverImg = designerCoverImg;
    }

    public String getDesignerUrl() {
        return designerUrl;
    }

    public void setDesignerUrl(String designerUrl) {
        this.designerUrl = designerUrl;
    }

    public String getDesignerAbout() {
        return designerAbout;
    }

    public void setDesignerAbout(String designerAbout) {
        this.designerAbout = designerAbout;
    }

    public String getDesignerLocation() {
        return designerLocation;
    }

    public void setDesignerLocation(String designerLocation) {
        this.designerLocation = designerLocation;
    }

    public String getLinkedInProfileURL() {
        return linkedInProfileURL;
    }

    public void setLinkedInProfileURL(String linkedInProfileURL) {
        this.linkedInProfileURL = linkedInProfileURL;
    }

    public String getTikTokProfileURL() {
        return tikTokProfileURL;
    }

    public void setTikTokProfileURL(String tikTokProfileURL) {
        this.tikTokProfileURL = tikTokProfileURL;
    }

    public String getFacebookProfileURL() {
        return facebookProfileURL;
    }

    public void setFacebookProfileURL(String facebookProfileURL) {
        this.facebookProfileURL = facebookProfileURL;
    }

    public String getTwitterProfileURL() {
        return twitterProfileURL;
    }

    public void setTwitterProfileURL(String twitterProfileURL) {
        this.twitterProfileURL = twitterProfileURL;
    }

    public String getInstagramProfileURL() {
        return instagramProfileURL;
    }

    public void setInstagramProfileURL(String instagramProfileURL) {
        this.instagramProfileURL = instagramProfileURL;
    }

    public String getPinterestProfileURL() {
        return pinterestProfileURL;
    }

    public void setPinterestProfileURL(String pinterestProfileURL) {
        this.pinterestProfileURL = pinterestProfileURL;
    }

    /**
     * Declared after the accessors, yet Gson still maps them by key; in the parcel they come last,
     * after designer_id and isFollowing.
     */
    @SerializedName("post_number")
    @Expose
    private Integer postNumber;

    @SerializedName("follower_number")
    @Expose
    private Integer followerNumber;

    public Integer getPostNumber() {
        return postNumber;
    }

    public void setPostNumber(Integer postNumber) {
        this.postNumber = postNumber;
    }

    public Integer getFollowerNumber() {
        return followerNumber;
    }

    public void setFollowerNumber(Integer followerNumber) {
        this.followerNumber = followerNumber;
    }

    // Read order must match the write order in writeToParcel
    protected DesignerInfo(Parcel in) {
        // readString gives back null for a string that writeString stored as null, so absent
        // profile fields round-trip as null.
        designerName = in.readString();
        designerUsername = in.readString();
        designerProfilePic = in.readString();
        designerCoverImg = in.readString();
        designerUrl = in.readString();
        designerAbout = in.readString();
        designerLocation = in.readString();
        facebookProfileURL = in.readString();
        twitterProfileURL = in.readString();
        instagramProfileURL = in.readString();
        pinterestProfileURL = in.readString();
        tikTokProfileURL = in.readString();
        linkedInProfileURL = in.readString();
        // readValue reads the type tag that writeValue stored, so e.g. a null followerNumber comes
        // back as null rather than 0, and 7 comes back as 7.
        designer_id = (Integer) in.readValue(Integer.class.getClassLoader());
        isFollowing = (Integer) in.readValue(Integer.class.getClassLoader());
        postNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        followerNumber = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild instances; newArray supplies
     * typed arrays when DesignerInfo arrays are parceled.
     */
    public static final Creator<DesignerInfo> CREATOR = new Creator<DesignerInfo>() {
        @Override
        public DesignerInfo createFromParcel(Parcel in) {
            return new DesignerInfo(in);
        }

        @Override
        public DesignerInfo[] newArray(int size) {
            return new DesignerInfo[size];
        }
    };

    /**
     * 0 declares that the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes thirteen strings, then four Integers; any field added to the class must go at the
     * same position here and in the Parcel constructor, or every later read shifts onto the wrong
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(designerName);
        dest.writeString(designerUsername);
        dest.writeString(designerProfilePic);
        dest.writeString(designerCoverImg);
        dest.writeString(designerUrl);
        dest.writeString(designerAbout);
        dest.writeString(designerLocation);
        dest.writeString(facebookProfileURL);
        dest.writeString(twitterProfileURL);
        dest.writeString(instagramProfileURL);
        dest.writeString(pinterestProfileURL);
        dest.writeString(tikTokProfileURL);
        dest.writeString(linkedInProfileURL);
        // writeValue, unlike writeInt, accepts null, which is why these nullable Integers use it.
        dest.writeValue(designer_id);
        dest.writeValue(isFollowing);
        dest.writeValue(postNumber);
        dest.writeValue(followerNumber);
    }

    public Integer getDesigner_id() {
        return designer_id;
    }

    public void setDesigner_id(Integer designer_id) {
        this.designer_id = designer_id;
    }
}
