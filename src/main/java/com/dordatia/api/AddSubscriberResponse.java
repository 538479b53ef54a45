/*
 * Holds the subscribe call's response, filled by Gson through the @SerializedName keys. It
 * implements Parcelable so an instance can be passed between Android components. The Parcel
 * constructor and writeToParcel must list the fields in the same order. order_id is neither
 * written nor read there, so a copy rebuilt from a Parcel has a null order_id.
 */
package com.dordatia.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddSubscriberResponse implements Parcelable {

    @SerializedName("vcc_user_id")
    private String vcc_user_id;
    /**
     * Not part of the parcel, so it survives only on the instance Gson built.
     */
    @SerializedName("order_id")
    private String order_id;
    @SerializedName("plan_title")
    private String plan_title;
    @SerializedName("email")
    private String email;
    @SerializedName("fname")
    private String fname;
    @SerializedName("lname")
    private String lname;
    @SerializedName("phone")
    private String phone;
    @SerializedName("address")
    private String address;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("country")
    private String country;
    @SerializedName("pincode")
    private String pincode;
    @SerializedName("vcc_subs_id")
    private String vcc_subs_id;
    @SerializedName("final_amount")
    private String final_amount;
    @SerializedName("email_exists")
    private String email_exists;
    @SerializedName("txn_id")
    private String txn_id;
    /**
     * The JSON keys of the three hash fields differ from their field and getter names.
     */
    @SerializedName("payment_hash_sha512")
    private String payment_hash;
    @SerializedName("mobile_sdk_hash_sha512")
    private String mobile_sdk_hash;
    @SerializedName("pay_rel_hash_string_sha512")
    private String pay_rel_hash_string;
    @SerializedName("mode_of_payment")
    private String mode_of_payment;
    @SerializedName("auto_renewal")
    private String auto_renewal;

    @SerializedName("country_details")
    @Expose
    private CountryDetails countryDetails;

    @SerializedName("currency")
    @Expose
    private String currency;


    // Reads fields in the same order writeToParcel writes them
    protected AddSubscriberResponse(Parcel in) {
        vcc_user_id = in.readString();
        plan_title = in.readString();
        email = in.readString();
        fname = in.readString();
        lname = in.readString();
        phone = in.readString();
        address = in.readString();
        city = in.readString();
        state = in.readString();
        country = in.readString();
        pincode = in.readString();
        vcc_subs_id = in.readString();
        final_amount = in.readString();
        email_exists = in.readString();
        txn_id = in.readString();
        mode_of_payment = in.readString();
        auto_renewal = in.readString();
        currency = in.readString();
        payment_hash = in.readString();
        mobile_sdk_hash = in.readString();
        pay_rel_hash_string = in.readString();
        // The CountryDetails class loader lets readParcelable find and create the nested object.
        countryDetails= in.readParcelable(CountryDetails.class.getClassLoader());
    }

    /**
     * Android needs this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<AddSubscriberResponse> CREATOR = new Creator<AddSubscriberResponse>() {
        @Override
        public AddSubscriberResponse createFromParcel(Parcel in) {
            return new AddSubscriberResponse(in);
        }

        @Override
        public AddSubscriberResponse[] newArray(int size) {
            return new AddSubscriberResponse[size];
        }
    };

    public String getTxn_id() {
        return txn_id;
    }

    public String getPay_rel_hash_string() {
        return pay_rel_hash_string;
    }

    public String getPayment_hash() {
        return payment_hash;
    }

    public String getMobile_sdk_hash() {
        return mobile_sdk_hash;
    }

    public String getVcc_user_id() {
        return vcc_user_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPlan_title() {
        return plan_title;
    }

    public String getEmail() {
        return email;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getPincode() {
        return pincode;
    }

    public String getVcc_subs_id() {
        return vcc_subs_id;
    }

    public String getFinal_amount() {
        return final_amount;
    }

    public String getEmail_exists() {
        return email_exists;
    }

    public String getMode_of_payment() {
        return mode_of_payment;
    }

    /**
     * Only mode_of_payment and auto_renewal have setters, and every other field is set only by
     * Gson or the Parcel constructor.
     */
    public void setMode_of_payment(String mode_of_payment) {
        this.mode_of_payment = mode_of_payment;
    }

    public String getAuto_renewal() {
        return auto_renewal;
    }

    public void setAuto_renewal(String auto_renewal) {
        this.auto_renewal = auto_renewal;
    }

    public CountryDetails getCountryDetails() {
        return countryDetails;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public int describeContents() {
        // Zero states that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(vcc_user_id);
        parcel.writeString(plan_title);
        parcel.writeString(email);
        parcel.writeString(fname);
        parcel.writeString(lname);
        parcel.writeString(phone);
        parcel.writeString(address);
        parcel.writeString(city);
        parcel.writeString(state);
        parcel.writeString(country);
        parcel.writeString(pincode);
        parcel.writeString(vcc_subs_id);
        parcel.writeString(final_amount);
        parcel.writeString(email_exists);
        parcel.writeString(txn_id);
        parcel.writeString(mode_of_payment);
        parcel.writeString(auto_renewal);
        parcel.writeString(currency);
        parcel.writeString(payment_hash);
        parcel.writeString(mobile_sdk_hash);
        parcel.writeString(pay_rel_hash_string);
        // Written last, so it matches the last read in the Parcel constructor.
        parcel.writeParcelable(countryDetails, i);
    }
}
