/*
 * Designation entry with an id and a title, read from JSON by Gson and carried across Android
 * components as a Parcelable.
 */
package com.dordatia.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DesignationData  implements Parcelable {
    @SerializedName("vcc_designation_id")
    private String vcc_designation_id;
    @SerializedName("vcc_designation_title")
    private String vcc_designation_title;

    /**
     * Reads the id before the title, the same order writeToParcel uses, so the two must change
     * together.
     */
    protected DesignationData(Parcel in) {
        vcc_designation_id = in.readString();
        vcc_designation_title = in.readString();
    }

    /**
     * Static CREATOR that Android uses to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<DesignationData> CREATOR = new Creator<DesignationData>() {
        @Override
        public DesignationData createFromParcel(Parcel in) {
            return new DesignationData(in);
        }

        @Override
        public DesignationData[] newArray(int size) {
            return new DesignationData[size];
        }
    };

    public String getVcc_designation_id() {
        return vcc_designation_id;
    }

    public String getVcc_designation_title() {
        return vcc_designation_title;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vcc_designation_id);
        dest.writeString(vcc_designation_title);
    }
}
