/*
 * One item offered for voting: name, price, currency and image as strings, alongside int counters
 * and a review flag, all bound by @SerializedName. Every field has a plain getter and setter that
 * does no checking.
 */
package com.quadatec.models;

import com.google.gson.annotations.SerializedName;

public class VotingItem {

    /**
     * The currency stays a separate string beside the price.
     */
    @SerializedName("item_currency")
    private String itemCurrency;

    @SerializedName("image")
    private String image;

    /**
     * An int rather than a boolean, so the JSON value must be a number, and a missing key leaves
     * 0.
     */
    @SerializedName("is_reviewed")
    private int isReviewed;

    /**
     * fash_count and pass_count are separate int tallies, and nothing here keeps them consistent
     * with each other.
     */
    @SerializedName("fash_count")
    private int fashCount;

    @SerializedName("item_id")
    private String itemId;

    /**
     * The price is held as a string, so this class does no arithmetic or rounding on it.
     */
    @SerializedName("item_price")
    private String itemPrice;

    @SerializedName("pass_count")
    private int passCount;

    @SerializedName("item_name")
    private String itemName;

    @SerializedName("vote_id")
    private String voteId;

    @SerializedName("collection")
    private String collection;

    @SerializedName("category")
    private String category;

    @SerializedName("username")
    private String username;

    public void setItemCurrency(String itemCurrency) {
        this.itemCurrency = itemCurrency;
    }

    public String getItemCurrency() {
        return itemCurrency;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    /**
     * Setters overwrite without validation, so a negative count is stored as given.
     */
    public void setIsReviewed(int isReviewed) {
        this.isReviewed = isReviewed;
    }

    public int getIsReviewed() {
        return isReviewed;
    }

    public void setFashCount(int fashCount) {
        this.fashCount = fashCount;
    }

    public int getFashCount() {
        return fashCount;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    public int getPassCount() {
        return passCount;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getCollection() {
        return collection;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
