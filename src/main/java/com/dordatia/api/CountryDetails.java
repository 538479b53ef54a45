package com.dordatia.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The "country_details" object of the subscription replies; Parcelable because
 * AddSubscriberResponse is. No member is read, so nothing is parcelled.
 */
public class CountryDetails implements Parcelable {

    public static final Creator<CountryDetails> CREATOR = new Creator<CountryDetails>() {
        @Override
        public CountryDetails createFromParcel(Parcel in) {
            return new CountryDetails();
        }

        @Override
        public CountryDetails[] newArray(int size) {
            return new CountryDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
