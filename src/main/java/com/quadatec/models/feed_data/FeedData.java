/*
 * Models one feed post as Gson parses it: each annotated field receives the JSON value under its
 * @SerializedName key, including nested objects for the folio, the comment list and the tag
 * images. The accessors only copy references in and out and do no validation, so the lists they
 * return are the live lists held here. Counts are split between boxed fields, which are null when
 * their key is missing, and primitives, which then read 0 or false. Java serialization of a post
 * also serializes the FolioData, Comment and TagImage objects it holds, so those must be
 * serializable.
 */
package com.quadatec.models.feed_data;

import com.quadatec.models.folios.FolioData;
import com.quadatec.models.my_folio.Comment;
import com.quadatec.tagfeature.TagImage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedData implements Serializable {
    @Expose
    @SerializedName("post_id")
    private String postId;
    @Expose
    @SerializedName("post_title")
    private String postTitle;
    @Expose
    @SerializedName("post_type")
    private String postType;
    @Expose
    @SerializedName("post_user_id")
    private String postUserId;

    @Expose
    @SerializedName("post_username")
    private String postUsername;
    @Expose
    @SerializedName("use_profile_image_url")
    private String useProfileImageUrl;
    @Expose
    @SerializedName("post_user_full_name")
    private String postUserFullName;
    @Expose
    @SerializedName("post_user_username")
    private String postUserUsername;
    @Expose
    @SerializedName("post_timestamp")
    private String postTimestamp;
    @Expose
    @SerializedName("post_created_date")
    private String post_created_date;
    @Expose
    @SerializedName("is_reviewed")
    private String is_reviewed;
    /**
     * The key is the capitalised "Folio"; Gson matches names case-sensitively, so a lowercase key
     * would leave this null.
     */
    @Expose
    @SerializedName("Folio")
    private FolioData folio;

    @Expose
    @SerializedName("post_image")
    private String postImage;
    @Expose
    @SerializedName("video")
    private String video;
    /**
     * Comments embedded in the post; null, not empty, when the key is absent, so check for null
     * before iterating.
     */
    @Expose
    @SerializedName("comments")
    private List<Comment> comments = null;
    @Expose
    @SerializedName("is_favorite")
    private Integer isFavorite;
    /**
     * Stored as a primitive int even though its accessors use Integer; an absent key reads as 0.
     */
    @Expose
    @SerializedName("is_verified")
    private int isVerified;
    ;
    @Expose
    @SerializedName("total_comments")
    private Integer totalComments;
    @Expose
    @SerializedName("total_fav")
    private Integer totalFav;
    /**
     * These primitive counts read 0 when "pass" or "fass" is missing, unlike the boxed totals
     * above.
     */
    @Expose
    @SerializedName("pass")
    private int pass;
    @Expose
    @SerializedName("fass")
    private int fass;
    /**
     * Tag images for the post; stays null when "tag_images" is absent.
     */
    @Expose
    @SerializedName("tag_images")
    private List<TagImage> tagImages = null;

    /**
     * Defaults to false when the key is absent.
     */
    @Expose
    @SerializedName("volume")
    private boolean volume;
    @Expose
    @SerializedName("location")
    private String location;
    /**
     * Coordinates are kept as strings, as received; parse them before any arithmetic, and expect
     * null when a key is missing.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getPostUserId() {
        return postUserId;
    }

    public void setPostUserId(String postUserId) {
        this.postUserId = postUserId;
    }

    public String getPostUsername() {
        return postUsername;
    }

    public void setPostUsername(String postUsername) {
        this.postUsername = postUsername;
    }

    public String getUseProfileImageUrl() {
        return useProfileImageUrl;
    }

    public void setUseProfileImageUrl(String useProfileImageUrl) {
        this.useProfileImageUrl = useProfileImageUrl;
    }

    public String getPostUserFullName() {
        return postUserFullName;
    }

    public void setPostUserFullName(String postUserFullName) {
        this.postUserFullName = postUserFullName;
    }

    public String getPostUserUsername() {
        return postUserUsername;
    }

    public void setPostUserUsername(String postUserUsername) {
        this.postUserUsername = postUserUsername;
    }

    public String getPostTimestamp() {
        return postTimestamp;
    }

    public void setPostTimestamp(String postTimestamp) {
        this.postTimestamp = postTimestamp;
    }

    public FolioData getFolio() {
        return folio;
    }

    public void setFolio(FolioData folio) {
        this.folio = folio;
    }

    public String getPostImage() {
        return postImage;
    }

    public void setPostImage(String postImage) {
        this.postImage = postImage;
    }


    /**
     * Returns the held list itself, so edits the caller makes change this post's comments.
     */
    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public Integer getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Integer isFavorite) {
        this.isFavorite = isFavorite;
    }

    /**
     * Boxes the stored int, so this never returns null, even when the JSON lacked the key.
     */
    public Integer getIsVerified() {
        return isVerified;
    }

    /**
     * The argument is unboxed into the int field, so passing null throws NullPointerException.
     */
    public void setIsVerified(Integer verified) {
        isVerified = verified;
    }

    /**
     * May return null when "total_comments" was absent; unboxing the result then throws.
     */
    public Integer getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(Integer totalComments) {
        this.totalComments = totalComments;
    }

    public Integer getTotalFav() {
        return totalFav;
    }

    public void setTotalFav(Integer totalFav) {
        this.totalFav = totalFav;
    }

    public String getPost_created_date() {
        return post_created_date;
    }

    public void setPost_created_date(String post_created_date) {
        this.post_created_date = post_created_date;
    }

    public String getIs_reviewed() {
        return is_reviewed;
    }

    public void setIs_reviewed(String is_reviewed) {
        this.is_reviewed = is_reviewed;
    }

    /**
     * Returns 0 rather than null when "pass" was absent.
     */
    public int getPass() {
        return pass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public int getFass() {
        return fass;
    }

    public void setFass(int fass) {
        this.fass = fass;
    }

    /**
     * Returns the held list by reference, or null if none was parsed or set.
     */
    public List<TagImage> getTagImages() {
        return tagImages;
    }

    public void setTagImages(List<TagImage> tagImages) {
        this.tagImages = tagImages;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public boolean getVolume() {
        return volume;
    }

    public void setVolume(boolean volume) {
        this.volume = volume;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

}
