package com.quadatec.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Text block of ContentTextData (TEXT_CONTENT): the designers heading (also the user and home-country blocks).
 * Serializable because ContentTextData is written to Parcels and Bundles.
 */
public class DesignerText implements Serializable {
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("text")
    @Expose
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
