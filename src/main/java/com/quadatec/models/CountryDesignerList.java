/*
 * One country name paired with its DiscoverDesignerData designers, filled by Gson from the country
 * and designers keys and passable as a Parcelable.
 */
package com.quadatec.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quadatec.models.discover_designer.DiscoverDesignerData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryDesignerList implements Parcelable {

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("designers")
    @Expose
    private List<DiscoverDesignerData> designers = null;

    /**
     * Reads the country string first, then the designer list, matching writeToParcel. The list is
     * rebuilt through DiscoverDesignerData.CREATOR and stays null if it was written as null.
     */
    protected CountryDesignerList(Parcel in) {
        country = in.readString();
        designers = in.createTypedArrayList(DiscoverDesignerData.CREATOR);
    }

    public static final Creator<CountryDesignerList> CREATOR = new Creator<CountryDesignerList>() {
        @Override
        public CountryDesignerList createFromParcel(Parcel in) {
            return new CountryDesignerList(in);
        }

        @Override
        public CountryDesignerList[] newArray(int size) {
            return new CountryDesignerList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        // writeTypedList writes a count and then the parcel form of each designer, or a null
        // marker when the list is null.
        dest.writeTypedList(designers);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public List<DiscoverDesignerData> getDesigners() {
        return designers;
    }

    /**
     * Stores the given list reference as is.
     */
    public void setDesigners(List<DiscoverDesignerData> designers) {
        this.designers = designers;
    }
}
