/*
 * Gson model of one item as delivered in JSON: text fields, a list of image strings, price and
 * currency, Integer fields, video fields, two URL strings, availability entries and a list of
 * similar items. similarItems holds further Item objects, so Gson parses the nested entries
 * recursively with the same field mapping. The class only stores values; each field has a getter
 * and setter, and no parsing or validation happens here.
 */
package com.quadatec.models.discover_designer;

import com.quadatec.models.designer_collection.AvailableAt;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item {

    @SerializedName("item_id")
    @Expose
    private String itemId;
    @SerializedName("item_name")
    @Expose
    private String itemName;
    @SerializedName("item_description")
    @Expose
    private String itemDescription;
    /**
     * The HTML description comes from its own key; both descriptions are kept and neither is
     * derived from the other here.
     */
    @SerializedName("item_description_html")
    @Expose
    private String itemDescriptionHTML;
    @SerializedName("item_category")
    @Expose
    private String itemCategory;
    /**
     * Null until Gson sets it; a response without the key leaves the list null rather than empty,
     * so check before iterating.
     */
    @SerializedName("item_image")
    @Expose
    private List<String> itemImage = null;

    /**
     * Price stays a String exactly as received, so any arithmetic or formatting needs the caller
     * to parse it, together with itemCurrency.
     */
    @SerializedName("item_price")
    @Expose
    private String itemPrice;

    @SerializedName("item_currency")
    @Expose
    private String itemCurrency;

    /**
     * isFavorite, itemPass and itemFash are nullable Integers: a missing key leaves null, so
     * unboxing one into an int without a check throws NullPointerException.
     */
    @SerializedName("is_favorite")
    @Expose
    private Integer isFavorite;

    @SerializedName("item_pass")
    @Expose
    private Integer itemPass;

    @SerializedName("item_fash")
    @Expose
    private Integer itemFash;

    /**
     * Same type as this class, so each similar item can itself carry similarItems, availableAt and
     * images, all parsed by the same rules.
     */
    @SerializedName("similar_items")
    @Expose
    private List<Item> similarItems = null;


    /**
     * AvailableAt comes from the designer_collection package; Gson builds one per element of the
     * available_at array.
     */
    @SerializedName("available_at")
    @Expose
    private List<AvailableAt> availableAt = null;

    @SerializedName("item_url")
    @Expose
    private String item_url;

    /**
     * item_url and item_url_new come from two distinct keys and are stored independently; nothing
     * here picks one over the other.
     */
    @SerializedName("item_url_new")
    @Expose
    private String item_url_new;

    @SerializedName("video_thumb")
    @Expose
    private String video_thumb;

    public String getItem_url() {
        return item_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    /**
     * Video string paired with video_thumb; both stay null when the JSON omits them.
     */
    @SerializedName("item_video")
    @Expose
    private String item_video;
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

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public String getItemDescriptionHTML() {
        return itemDescriptionHTML;
    }

    public void setItemDescriptionHTML(String itemDescriptionHTML) {
        this.itemDescriptionHTML = itemDescriptionHTML;
    }

    public String getItemCategory() {
        return itemCategory;
    }

    public void setItemCategory(String itemCategory) {
        this.itemCategory = itemCategory;
    }

    public List<String> getItemImage() {
        return itemImage;
    }

    public void setItemImage(List<String> itemImage) {
        this.itemImage = itemImage;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public Integer getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Integer isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Integer getItemPass() {
        return itemPass;
    }

    public void setItemPass(Integer itemPass) {
        this.itemPass = itemPass;
    }

    public Integer getItemFash() {
        return itemFash;
    }

    public void setItemFash(Integer itemFash) {
        this.itemFash = itemFash;
    }

    public List<AvailableAt> getAvailableAt() {
        return availableAt;
    }

    public void setAvailableAt(List<AvailableAt> availableAt) {
        this.availableAt = availableAt;
    }

    public String getVideo_thumb() {
        return video_thumb;
    }

    public void setVideo_thumb(String video_thumb) {
        this.video_thumb = video_thumb;
    }

    public String getItem_video() {
        return item_video;
    }

    public void setItem_video(String item_video) {
        this.item_video = item_video;
    }

    public void setitemCurrency(String itemCurrency) {
        this.itemCurrency = itemCurrency;
    }

    public String getitemCurrency() {
        return itemCurrency;
    }

    public List<Item> getSimilarItems() {
        return similarItems;
    }

    public void setSimilarItems(List<Item> similarItems) {
        this.similarItems = similarItems;
    }

    public String getItem_url_new() {
        return item_url_new;
    }

    public void setItem_url_new(String item_url_new) {
        this.item_url_new = item_url_new;
    }
}
