/*
 * Carries one swipeable item as Gson parses it from JSON: each annotated field takes the value of
 * the key named in its @SerializedName, and the getters and setters only read and write those
 * fields, with no checks or conversion. Prices, ids and the review flag stay strings exactly as
 * sent, so any numeric use must parse them first. Because the class is Serializable, an instance
 * can pass whole through Java serialization, which requires the list held in itemImage to be
 * serializable too.
 */
package com.quadatec.models.featured_swipe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeaturedSwipeData implements Serializable {

    @Expose
    @SerializedName("item_id")
    private String itemId;
    @Expose
    @SerializedName("item_category")
    private String item_category;
    @Expose
    @SerializedName("item_name")
    private String itemName;
    @Expose
    @SerializedName("item_price")
    private String itemPrice;
    @Expose
    @SerializedName("item_currency")
    private String itemCurrency;
    @Expose
    @SerializedName("item_designer")
    private String itemDesigner;
    @Expose
    @SerializedName("designer_id")
    private String designer_id;
    @Expose
    @SerializedName("designer_username")
    private String designer_username;
    @Expose
    @SerializedName("designer_name")
    private String designerName;

    /**
     * Boxed, so a missing "is_favorite" key leaves null rather than 0; callers that unbox
     * getIsFavorite must handle that case.
     */
    @Expose
    @SerializedName("is_favorite")
    private Integer isFavorite;

    /**
     * Boxed Boolean, so three states can occur: true, false, and null when the key is absent.
     */
    @Expose
    @SerializedName("added")
    private Boolean added;
    @Expose
    @SerializedName("is_reviewed")
    private String isReviewed;

    /**
     * Primitive int, so a missing "pass_count" key leaves 0, unlike the boxed fashCount beside it,
     * which stays null.
     */
    @Expose
    @SerializedName("pass_count")
    private int passCount;
    @Expose
    @SerializedName("fash_count")
    private Integer fashCount;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("item_video")
    private String item_video;
    @Expose
    @SerializedName("video_thumb")
    private String video_thumb;

    /**
     * Strings from the JSON array "item_image"; the field is null, not an empty list, when the key
     * is absent.
     */
    @Expose
    @SerializedName("item_image")
    private List<String> itemImage = null;

    /**
     * Gson can use this no-argument constructor, so the field initializers above run before
     * parsing fills the fields.
     */
    public FeaturedSwipeData() {
    }

    public String getItemCurrency() {
        return itemCurrency;
    }

    public void setItemCurrency(String itemCurrency) {
        this.itemCurrency = itemCurrency;
    }

    public String getDesigner_id() {
        return designer_id;
    }

    public void setDesigner_id(String designer_id) {
        this.designer_id = designer_id;
    }

    public String getDesigner_username() {
        return designer_username;
    }

    public void setDesigner_username(String designer_username) {
        this.designer_username = designer_username;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes are seen by this
     * object.
     */
    public List<String> getItemImage() {
        return itemImage;
    }

    /**
     * Keeps the caller's list by reference, so later changes to it show through getItemImage.
     */
    public void setItemImage(List<String> itemImage) {
        this.itemImage = itemImage;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemDesigner() {
        return itemDesigner;
    }

    public void setItemDesigner(String itemDesigner) {
        this.itemDesigner = itemDesigner;
    }


    public Integer getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Integer isFavorite) {
        this.isFavorite = isFavorite;

    }

    public String getIsReviewed() {
        return isReviewed;
    }

    public void setIsReviewed(String isReviewed) {
        this.isReviewed = isReviewed;
    }

    /**
     * Never null because the count is a primitive int; 0 also stands for an absent key.
     */
    public int getPassCount() {
        return passCount;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }


    public Integer getFashCount() {
        return fashCount;
    }

    public void setFashCount(Integer fashCount) {
        this.fashCount = fashCount;
    }

    public String getDesignerName() {
        return designerName;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    public Boolean getAdded() {
        return added;
    }

    public void setAdded(Boolean added) {
        this.added = added;
    }

    public String getItem_video() {
        return item_video;
    }

    public void setItem_video(String item_video) {
        this.item_video = item_video;
    }

    public String getVideo_thumb() {
        return video_thumb;
    }

    public void setVideo_thumb(String video_thumb) {
        this.video_thumb = video_thumb;
    }

    public String getItem_category() {
        return item_category;
    }

    public void setItem_category(String item_category) {
        this.item_category = item_category;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
