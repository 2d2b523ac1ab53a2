/*
 * Response listing designers grouped by country. Gson maps the data key to a list of
 * CountryDesignerList, and the list can be parcelled.
 */
package com.quadatec.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryDesignersBean extends BaseBean implements Parcelable {

    @SerializedName("data")
    @Expose
    private List<CountryDesignerList> data = null;

    /**
     * Rebuilds the list through CountryDesignerList.CREATOR, which in turn rebuilds the designers
     * of each country.
     */
    protected CountryDesignersBean(Parcel in) {
        data = in.createTypedArrayList(CountryDesignerList.CREATOR);
    }

    public static final Creator<CountryDesignersBean> CREATOR = new Creator<CountryDesignersBean>() {
        @Override
        public CountryDesignersBean createFromParcel(Parcel in) {
            return new CountryDesignersBean(in);
        }

        @Override
        public CountryDesignersBean[] newArray(int size) {
            return new CountryDesignersBean[size];
        }
    };

    public List<CountryDesignerList> getData() {
        return data;
    }

    public void setData(List<CountryDesignerList> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list so the Parcel constructor can read it back with createTypedArrayList.
        dest.writeTypedList(data);
    }
}
