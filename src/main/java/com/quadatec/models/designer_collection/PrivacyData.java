package com.quadatec.models.designer_collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Privacy policy page (PRIVACY_POLICY); policy is HTML.
 */
public class PrivacyData {
    @SerializedName("policy")
    @Expose
    private String policy;

    public String getPolicy() {
        return policy;
    }
}
