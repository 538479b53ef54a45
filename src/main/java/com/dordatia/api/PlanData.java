/*
 * Models one subscription plan as read from JSON and carried between Android components in a
 * Parcel. Gson fills the fields from the keys in @SerializedName, including a nested list of
 * PlanDurationDetail entries that each hold their own rates and texts. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, and the outer class hands the
 * list to the nested CREATOR, so each read/write pair must be changed together. Apart from two
 * setters on the nested class, values are only read after parsing.
 */
package com.dordatia.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlanData implements Parcelable {

    /**
     * No field has an initializer, so any key missing from the JSON leaves its field null.
     */
    @SerializedName("vcc_plan_id")
    private String vcc_plan_id;
    @SerializedName("vcc_plan_title")
    private String vcc_plan_title;
    @SerializedName("vcc_plan_status")
    private String vcc_plan_status;
    @SerializedName("description")
    private String description;
    @SerializedName("priority")
    private String priority;

    /**
     * If the key is absent or null in the JSON, this list stays null; writeTypedList records it as
     * null and createTypedArrayList gives null back, so callers of the getter must check for null
     * and not only for empty.
     */
    @SerializedName("plan_duration_details")
    private ArrayList<PlanDurationDetail> list_plan_duration_details;

    public String getVcc_plan_id() {
        return vcc_plan_id;
    }

    public String getVcc_plan_title() {
        return vcc_plan_title;
    }

    public String getVcc_plan_status() {
        return vcc_plan_status;
    }

    public String getDescription() {
        return description;
    }

    public String getPriority() {
        return priority;
    }

    /**
     * Returns the field itself, not a copy, so a caller that changes the list changes this object.
     */
    public ArrayList<PlanDurationDetail> getList_plan_duration_details() {
        return list_plan_duration_details;
    }

    /**
     * Reads five strings and then the typed list, mirroring writeToParcel; a field added to one
     * side and not the other shifts every later read.
     */
    protected PlanData(Parcel in) {
        vcc_plan_id = in.readString();
        vcc_plan_title = in.readString();
        vcc_plan_status = in.readString();
        description = in.readString();
        priority = in.readString();
        list_plan_duration_details = in.createTypedArrayList(PlanDurationDetail.CREATOR);
    }

    /**
     * Android uses this static CREATOR field to rebuild PlanData from a Parcel; newArray only
     * sizes an empty array.
     */
    public static final Creator<PlanData> CREATOR =  new Creator<PlanData>() {
        @Override
        public PlanData createFromParcel(Parcel in) {
            return new PlanData(in);
        }

        @Override
        public PlanData[] newArray(int size) {
            return new PlanData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(vcc_plan_id);
        parcel.writeString(vcc_plan_title);
        parcel.writeString(vcc_plan_status);
        parcel.writeString(description);
        parcel.writeString(priority);
        // Each element is written through its own writeToParcel, which is why PlanDurationDetail
        // must stay Parcelable.
        parcel.writeTypedList(list_plan_duration_details);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One priced duration option of a plan. Rates appear twice: as strings, and as doubles in
     * display_price and the two *_usd keys, which default to 0.0 when the key is missing.
     */
    public static class PlanDurationDetail implements Parcelable {

        @SerializedName("vcc_plan_details_id")
        private String vcc_plan_details_id;
        @SerializedName("vcc_plan_duration")
        private String vcc_plan_duration;
        @SerializedName("duration_type")
        private String duration_type;
        @SerializedName("standard_rate")
        private String standard_rate;
        @SerializedName("description")
        private String description;
        @SerializedName("sub_description")
        private String sub_description;
        @SerializedName("current_rate")
        private String current_rate;
        /**
         * The JSON key is is_tax_inclusive but the value is kept as a String, so callers compare
         * text instead of testing a boolean.
         */
        @SerializedName("is_tax_inclusive")
        private String isTaxInclusive;
        @SerializedName("priority")
        private String priority;
        @SerializedName("plan_details_type")
        private String plan_details_type;

        @SerializedName("display_price")
        private double displayPrice;
        @SerializedName("standard_rate_usd")
        private double standardRateUsd;
        @SerializedName("current_rate_usd")
        private double currentRateUsd;

        /**
         * An int filled from cc_only; a missing key leaves 0.
         */
        @SerializedName("cc_only")
        private int cc_only;

        @SerializedName("plan_text")
        private String plan_text;


        /**
         * plan_text and cc_only are the only fields with setters, so they are the only values
         * callers can change after parsing.
         */
        public String getPlan_text() {
            return plan_text;
        }

        public void setPlan_text(String plan_text) {
            this.plan_text = plan_text;
        }


        public int getCc_only() {
            return cc_only;
        }

        public void setCc_only(int cc_only) {
            this.cc_only = cc_only;
        }


        /**
         * The read order is ten strings, three doubles, the int cc_only, then plan_text;
         * writeToParcel must emit the same sequence or values land in the wrong fields.
         */
        protected PlanDurationDetail(Parcel in) {
            vcc_plan_details_id = in.readString();
            vcc_plan_duration = in.readString();
            duration_type = in.readString();
            standard_rate = in.readString();
            description = in.readString();
            sub_description = in.readString();
            current_rate = in.readString();
            isTaxInclusive = in.readString();
            priority = in.readString();
            plan_details_type = in.readString();
            displayPrice = in.readDouble();
            standardRateUsd = in.readDouble();
            currentRateUsd = in.readDouble();

            cc_only = in.readInt();
            plan_text = in.readString();
        }

        public String getVcc_plan_details_id() {
            return vcc_plan_details_id;
        }

        public String getVcc_plan_duration() {
            return vcc_plan_duration;
        }

        public String getDuration_type() {
            return duration_type;
        }

        public String getStandard_rate() {
            return standard_rate;
        }

        public String getDescription() {
            return description;
        }

        public String getSub_description() {
            return sub_description;
        }

        public String getCurrent_rate() {
            return current_rate;
        }

        public String getPriority() {
            return priority;
        }

        public String getPlan_details_type() {
            return plan_details_type;
        }

        public String getIsTaxInclusive() {
            return isTaxInclusive;
        }

        public double getDisplayPrice() {
            return displayPrice;
        }

        public double getStandardRateUsd() {
            return standardRateUsd;
        }

        public double getCurrentRateUsd() {
            return currentRateUsd;
        }

        public static final Creator<PlanDurationDetail> CREATOR = new Creator<PlanDurationDetail>() {
            @Override
            public PlanDurationDetail createFromParcel(Parcel in) {
                return new PlanDurationDetail(in);
            }

            @Override
            public PlanDurationDetail[] newArray(int size) {
                return new PlanDurationDetail[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(vcc_plan_details_id);
            parcel.writeString(vcc_plan_duration);
            parcel.writeString(duration_type);
            parcel.writeString(standard_rate);
            parcel.writeString(description);
            parcel.writeString(sub_description);
            parcel.writeString(current_rate);
            parcel.writeString(isTaxInclusive);
            parcel.writeString(priority);
            parcel.writeString(plan_details_type);
            parcel.writeDouble(displayPrice);
            parcel.writeDouble(standardRateUsd);
            parcel.writeDouble(currentRateUsd);

            // Written after the doubles, matching the reads of cc_only and plan_text at the end of
            // the Parcel constructor.
            parcel.writeInt(cc_only);
            parcel.writeString(plan_text);

        }
    }
}
