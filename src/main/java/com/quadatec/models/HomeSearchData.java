/*
 * One group of search results split by kind into categories, designers, items, tags and
 * collections, each a list bound to its own JSON key. Every list starts null, so a response that
 * omits a kind leaves that getter returning null, not an empty list.
 */
package com.quadatec.models;

import com.quadatec.models.designer_collection.DiscoverCollectionData;
import com.quadatec.models.discover_designer.DiscoverDesignerData;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.quadatec.models.men_women.SubCategory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeSearchData {

    @SerializedName("categories")
    @Expose
    private List<SubCategory> categories = null;
    @SerializedName("designer")
    @Expose
    private List<DiscoverDesignerData> designer = null;
    /**
     * Entries under "items" are decoded as FeaturedSwipeData objects.
     */
    @SerializedName("items")
    @Expose
    private List<FeaturedSwipeData> items = null;
    @SerializedName("tags")
    @Expose
    private List<HomeSearchTag> tags = null;

    @SerializedName("collections")
    @Expose
    private List<DiscoverCollectionData> collection = null;

    public List<SubCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<SubCategory> categories) {
        this.categories = categories;
    }

    public List<DiscoverDesignerData> getDesigner() {
        return designer;
    }

    public void setDesigner(List<DiscoverDesignerData> designer) {
        this.designer = designer;
    }

    public List<FeaturedSwipeData> getItems() {
        return items;
    }

    public void setItems(List<FeaturedSwipeData> items) {
        this.items = items;
    }

    public List<HomeSearchTag> getTags() {
        return tags;
    }

    public void setTags(List<HomeSearchTag> tags) {
        this.tags = tags;
    }

    public List<DiscoverCollectionData> getCollection() {
        return collection;
    }

    public void setCollection(List<DiscoverCollectionData> collection) {
        this.collection = collection;
    }
}
