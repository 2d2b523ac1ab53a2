/*
 * Gson response model that pairs a list of FeaturedSwipeData entries from "data" with one Folio
 * object from "folio". Both are added to the fields inherited from BaseBean.
 */
package com.quadatec.models.my_folio;

import com.quadatec.models.BaseBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyFolioItemBean extends BaseBean {

    @SerializedName("data")
    @Expose
    private List<FeaturedSwipeData> data = null;

    @SerializedName("folio")
    @Expose
    private Folio folio;

    public List<FeaturedSwipeData> getData() {
        return data;
    }

    public void setData(List<FeaturedSwipeData> data) {
        this.data = data;
    }

    public Folio getFolio() {
        return folio;
    }

    public void setFolio(Folio folio) {
        this.folio = folio;
    }
}
