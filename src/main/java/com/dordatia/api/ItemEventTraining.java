/*
 * Describes one event or training program entry tied to a user and a subscription, as Gson reads
 * it from JSON. Every field is a String, including ids and dates, so no parsing happens here and
 * callers convert values when they need numbers or dates. The snake_case JSON keys map to
 * camelCase fields through @SerializedName, and each field has a plain getter and setter.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemEventTraining {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("vcc_user_id")
    @Expose
    private String vccUserId;
    @SerializedName("vcc_subs_id")
    @Expose
    private String vccSubsId;
    /**
     * Program type and site name are kept as the raw strings sent, with no check against a fixed
     * set of values.
     */
    @SerializedName("program_type")
    @Expose
    private String programType;
    @SerializedName("site_name")
    @Expose
    private String siteName;
    @SerializedName("subprogram_id")
    @Expose
    private String subprogramId;
    @SerializedName("subprogram_title")
    @Expose
    private String subprogramTitle;
    @SerializedName("subprogram_slug")
    @Expose
    private String subprogramSlug;
    /**
     * The URL and the banner URL are stored unchanged, because nothing here validates or resolves
     * them.
     */
    @SerializedName("subprogram_url")
    @Expose
    private String subprogramUrl;
    @SerializedName("subprogram_banner_url")
    @Expose
    private String subprogramBannerUrl;
    /**
     * The subprogram's start and end dates come as text in whatever format the server uses.
     * Comparing them as strings orders them correctly only if that format sorts lexically.
     */
    @SerializedName("subprogram_sdate")
    @Expose
    private String subprogramSdate;
    @SerializedName("subprogram_edate")
    @Expose
    private String subprogramEdate;
    /**
     * The record's own creation and update times, kept as strings like the subprogram dates.
     */
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("updated_date")
    @Expose
    private String updatedDate;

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

    public String getVccSubsId() {
        return vccSubsId;
    }

    public void setVccSubsId(String vccSubsId) {
        this.vccSubsId = vccSubsId;
    }

    public String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSubprogramId() {
        return subprogramId;
    }

    public void setSubprogramId(String subprogramId) {
        this.subprogramId = subprogramId;
    }

    public String getSubprogramTitle() {
        return subprogramTitle;
    }

    public void setSubprogramTitle(String subprogramTitle) {
        this.subprogramTitle = subprogramTitle;
    }

    public String getSubprogramSlug() {
        return subprogramSlug;
    }

    public void setSubprogramSlug(String subprogramSlug) {
        this.subprogramSlug = subprogramSlug;
    }

    public String getSubprogramUrl() {
        return subprogramUrl;
    }

    public void setSubprogramUrl(String subprogramUrl) {
        this.subprogramUrl = subprogramUrl;
    }

    public String getSubprogramBannerUrl() {
        return subprogramBannerUrl;
    }

    public void setSubprogramBannerUrl(String subprogramBannerUrl) {
        this.subprogramBannerUrl = subprogramBannerUrl;
    }

    public String getSubprogramSdate() {
        return subprogramSdate;
    }

    public void setSubprogramSdate(String subprogramSdate) {
        this.subprogramSdate = subprogramSdate;
    }

    public String getSubprogramEdate() {
        return subprogramEdate;
    }

    public void setSubprogramEdate(String subprogramEdate) {
        this.subprogramEdate = subprogramEdate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

}
