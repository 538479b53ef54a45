/*
 * Describes one follow relation between a user and a company as returned by the server: the
 * company's identity fields, the follow state and its dates. Gson fills it by the JSON keys below.
 * Every value, including ids, dates and the founding year, stays a String, so any numeric or date
 * handling is left to whoever reads these getters.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so Java computes one from the class shape. Adding,
 * removing or retyping a field changes that value, and data serialized before such a change will
 * no longer deserialize. All fields are Strings, which are themselves Serializable.
 */
public class FollowedCompany implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("vcc_user_id")
    @Expose
    private String vccUserId;
    @SerializedName("company_id")
    @Expose
    private String companyId;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("company_dba")
    @Expose
    private String companyDba;
    @SerializedName("year_founded")
    @Expose
    private String yearFounded;
    @SerializedName("company_website")
    @Expose
    private String companyWebsite;
    /**
     * followStatus holds whatever string the server sends. Nothing here limits it to known values,
     * and followDate and unfollowDate are not checked against it.
     */
    @SerializedName("follow_status")
    @Expose
    private String followStatus;
    @SerializedName("follow_date")
    @Expose
    private String followDate;
    @SerializedName("unfollow_date")
    @Expose
    private String unfollowDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVccUserId() {
        return vccUserId;
    }

    public void setVccUserId(String vccUserId) {
        this.vccUserId = vccUserId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyDba() {
        return companyDba;
    }

    public void setCompanyDba(String companyDba) {
        this.companyDba = companyDba;
    }

    public String getYearFounded() {
        return yearFounded;
    }

    public void setYearFounded(String yearFounded) {
        this.yearFounded = yearFounded;
    }

    public String getCompanyWebsite() {
        return companyWebsite;
    }

    public void setCompanyWebsite(String companyWebsite) {
        this.companyWebsite = companyWebsite;
    }

    public String getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public String getFollowDate() {
        return followDate;
    }

    public void setFollowDate(String followDate) {
        this.followDate = followDate;
    }

    public String getUnfollowDate() {
        return unfollowDate;
    }

    public void setUnfollowDate(String unfollowDate) {
        this.unfollowDate = unfollowDate;
    }

}
