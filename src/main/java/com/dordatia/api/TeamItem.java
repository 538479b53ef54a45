/*
 * Plain Gson-mapped record of four text fields read from JSON keys such as din_number and
 * begin_date, with a getter and setter per field and no other logic.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamItem {

    @Expose
    @SerializedName("din_number")
    private String dinNumber;
    @Expose
    @SerializedName("professional_name")
    private String professionalName;
    /**
     * Both dates stay as the strings received. This class never parses them, so an absent key
     * gives null.
     */
    @Expose
    @SerializedName("begin_date")
    private String beginDate;
    @Expose
    @SerializedName("end_date")
    private String endDate;

    public String getDinNumber() {
        return dinNumber;
    }

    public void setDinNumber(String dinNumber) {
        this.dinNumber = dinNumber;
    }

    public String getProfessionalName() {
        return professionalName;
    }

    public void setProfessionalName(String professionalName) {
        this.professionalName = professionalName;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }


}
