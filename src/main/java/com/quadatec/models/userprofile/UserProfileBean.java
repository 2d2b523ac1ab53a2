/*
 * Gson response model that carries one UserProfileData object under the "data" key, added to the
 * fields inherited from BaseBean.
 */
package com.quadatec.models.userprofile;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileBean extends BaseBean {

    @SerializedName("data")
    @Expose
    private UserProfileData data;

    public UserProfileData getData() {
        return data;
    }

    public void setData(UserProfileData data) {
        this.data = data;
    }

}
