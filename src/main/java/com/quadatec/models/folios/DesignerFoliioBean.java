/*
 * Gson target whose "data" array becomes the designer's FolioData list, returned as is by getData;
 * unlike FoliosBean it carries no offset.
 */
package com.quadatec.models.folios;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of DESIGNER_FOLIOS: a designer's folios.
 */
public class DesignerFoliioBean extends BaseBean {
    @SerializedName("data")
    @Expose
    private List<FolioData> data;

    public List<FolioData> getData() {
        return data;
    }
}
