/*
 * Response wrapper whose JSON data object Gson maps into ContentTextData.
 */
package com.quadatec.models;

import com.google.gson.annotations.SerializedName;

public class ContentText extends BaseBean {


    @SerializedName("data")
    private ContentTextData data;

    public ContentTextData getData() {
        return data;
    }
}
