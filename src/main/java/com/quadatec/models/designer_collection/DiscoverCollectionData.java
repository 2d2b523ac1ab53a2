/*
 * Plain Gson model for one designer collection entry: five String fields, each filled from its own
 * snake_case JSON key and read or replaced through a getter and setter pair.
 */
package com.quadatec.models.designer_collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscoverCollectionData {
    @SerializedName("designer_collection_title")
    @Expose
    private String designerCollectionTitle;

    public String getDesignerName() {
        return designerName;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    @SerializedName("designer_collection_sub_title")
    @Expose
    private String designerCollectionSubTitle;

    public String getDesignerCollectionTitle() {
        return designerCollectionTitle;
    }

    public void setDesignerCollectionTitle(String designerCollectionTitle) {
        this.designerCollectionTitle = designerCollectionTitle;
    }

    public String getDesignerCollectionSubTitle() {
        return designerCollectionSubTitle;
    }

    public void setDesignerCollectionSubTitle(String designerCollectionSubTitle) {
        this.designerCollectionSubTitle = designerCollectionSubTitle;
    }

    public String getDesignerCollectionId() {
        return designerCollectionId;
    }

    public void setDesignerCollectionId(String designerCollectionId) {
        this.designerCollectionId = designerCollectionId;
    }

    /**
     * Held as a String; Gson's String reading also accepts a JSON number here and stores its text
     * form, e.g. 42 becomes "42".
     */
    @SerializedName("designer_collection_id")
    @Expose
    private String designerCollectionId;
    @SerializedName("designer_name")
    @Expose
    private String designerName;

    @SerializedName("designer_collection_image")
    @Expose
    private String designerCollectionImage;

    public String getDesignerCollectionImage() {
        return designerCollectionImage;
    }

    public void setDesignerCollectionImage(String designerCollectionImage) {
        this.designerCollectionImage = designerCollectionImage;
    }
}
