package com.quadatec.models.folios;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of ALL_FOLIOS, GET_USER_FOLIO and GET_FAVORITE_FOLIOS: one page of folios and the next offset.
 */
public class FoliosBean extends BaseBean {
    @SerializedName("data")
    @Expose
    private List<FolioData> data;

    @SerializedName("offset")
    @Expose
    private int offset;

    public List<FolioData> getData() {
        return data;
    }

    public int getOffset() {
        return offset;
    }
}
