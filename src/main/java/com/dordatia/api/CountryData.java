/*
 * Country record parsed by Gson from the country list and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must stay in step: both handle the same
 * five strings in the same order.
 */
package com.dordatia.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CountryData implements Parcelable {
    @SerializedName("country_id")
    private String country_id;
    @SerializedName("country_name")
    private String country_name;
    @SerializedName("country_code")
    private String country_code;
    @SerializedName("country_iso_code2")
    private String country_iso_code2;
    @SerializedName("country_iso_code3")
    private String country_iso_code3;

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping two lines would
     * silently put, say, the name into the id.
     */
    protected CountryData(Parcel in) {
        country_id = in.readString();
        country_name = in.readString();
        country_code = in.readString();
        country_iso_code2 = in.readString();
        country_iso_code3 = in.readString();
    }

    /**
     * Android looks up this static CREATOR when unmarshalling; newArray supplies typed arrays for
     * lists of parcels.
     */
    public static final Creator<CountryData> CREATOR = new Creator<CountryData>() {
        @Override
        public CountryData createFromParcel(Parcel in) {
            return new CountryData(in);
        }

        @Override
        public CountryData[] newArray(int size) {
            return new CountryData[size];
        }
    };

    public String getCountry_id() {
        return country_id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCountry_iso_code2() {
        return country_iso_code2;
    }

    public String getCountry_iso_code3() {
        return country_iso_code3;
    }

    @Override
    public int describeContents() {
        // Zero, because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country_id);
        dest.writeString(country_name);
        dest.writeString(country_code);
        dest.writeString(country_iso_code2);
        dest.writeString(country_iso_code3);
    }
}
