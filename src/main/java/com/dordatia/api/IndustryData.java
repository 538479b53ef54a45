/*
 * Holds one industry id and title from the industry list reply and can be passed between Android
 * components as a Parcelable.
 */
package com.dordatia.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IndustryData implements Parcelable {
    @SerializedName("vcc_industry_id")
    private String vcc_industry_id;

    @SerializedName("vcc_industry_title")
    private String  vcc_industry_title;


    /**
     * Reads the two strings in the same order that writeToParcel writes them, so changing either
     * order alone would swap the id and the title.
     */
    protected IndustryData(Parcel in) {
        vcc_industry_id = in.readString();
        vcc_industry_title = in.readString();
    }

    /**
     * Android requires this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<IndustryData> CREATOR = new Creator<IndustryData>() {
        @Override
        public IndustryData createFromParcel(Parcel in) {
            return new IndustryData(in);
        }

        @Override
        public IndustryData[] newArray(int size) {
            return new IndustryData[size];
        }
    };

    public String getVcc_industry_id() {
        return vcc_industry_id;
    }

    public String getVcc_industry_title() {
        return vcc_industry_title;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.vcc_industry_id);
        dest.writeString(vcc_industry_title);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
