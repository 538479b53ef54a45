/*
 * Plain Gson-mapped record for one upcoming training entry, with each private field bound to its
 * JSON key by @SerializedName and exposed through a matching getter and setter. Every field is a
 * String, including dates, identifiers and URLs. The class holds no logic, performs no parsing or
 * validation, and shares no state beyond its own fields. Any key absent from the reply leaves its
 * field null.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpcomingTraining {

    /**
     * Two separate identifiers arrive, subprogram_id and programid. They are stored independently,
     * and nothing here ties one to the other.
     */
    @Expose
    @SerializedName("subprogram_id")
    private String subprogramId;
    @Expose
    @SerializedName("programid")
    private String programid;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("subprogram_sitename")
    private String subprogramSitename;
    @Expose
    @SerializedName("subprogram_title")
    private String subprogramTitle;

    @Expose
    @SerializedName("program_title")
    private String programTitle;
    /**
     * The full and thumbnail image values are separate strings. This class never checks that
     * either is set, so callers pick one and handle null themselves.
     */
    @Expose
    @SerializedName("fid_fullimg")
    private String fidFullimg;
    @Expose
    @SerializedName("fid_thumbimg")
    private String fidThumbimg;

    /**
     * sdate and edate stay as the raw strings received; nothing here parses or compares them.
     */
    @Expose
    @SerializedName("sdate")
    private String sdate;
    @Expose
    @SerializedName("edate")
    private String edate;
    /**
     * venue and venue_desc are independent strings; the description is not derived from the venue.
     */
    @Expose
    @SerializedName("venue")
    private String venue;
    @Expose
    @SerializedName("venue_desc")
    private String venueDesc;
    /**
     * City, state and country names are stored as given, and each one can be null on its own.
     */
    @Expose
    @SerializedName("cityname")
    private String cityname;
    @Expose
    @SerializedName("statename")
    private String statename;
    @Expose
    @SerializedName("countryname")
    private String countryname;
    /**
     * subprogram_status is stored as text; no status values are checked here.
     */
    @Expose
    @SerializedName("subprogram_status")
    private String subprogramStatus;
    @Expose
    @SerializedName("slug")
    private String slug;
    @Expose
    @SerializedName("external_url")
    private String externalUrl;
    /**
     * date_format is just another received string; no code in this class applies it to sdate or
     * edate.
     */
    @Expose
    @SerializedName("date_format")
    private String dateFormat;
    /**
     * options is a single string here, not a structured object, so any structure inside it is left
     * for callers to read.
     */
    @Expose
    @SerializedName("options")
    private String options;
    @Expose
    @SerializedName("subs_discount_text")
    private String subsDiscountText;
    /**
     * program_img_url and program_url are kept apart from fid_fullimg and external_url; this class
     * does not choose among them.
     */
    @Expose
    @SerializedName("program_img_url")
    private String programImgUrl;
    @Expose
    @SerializedName("program_url")
    private String programUrl;

    /**
     * Getters return the stored reference directly, and setters overwrite it without checks; null
     * is accepted everywhere.
     */
    public String getSubprogramId() {
        return subprogramId;
    }

    public void setSubprogramId(String subprogramId) {
        this.subprogramId = subprogramId;
    }

    public String getProgramid() {
        return programid;
    }

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubprogramSitename() {
        return subprogramSitename;
    }

    public void setSubprogramSitename(String subprogramSitename) {
        this.subprogramSitename = subprogramSitename;
    }

    public String getSubprogramTitle() {
        return subprogramTitle;
    }

    public void setSubprogramTitle(String subprogramTitle) {
        this.subprogramTitle = subprogramTitle;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public void setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
    }

    public String getFidFullimg() {
        return fidFullimg;
    }

    public void setFidFullimg(String fidFullimg) {
        this.fidFullimg = fidFullimg;
    }

    public String getFidThumbimg() {
        return fidThumbimg;
    }

    public void setFidThumbimg(String fidThumbimg) {
        this.fidThumbimg = fidThumbimg;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getVenueDesc() {
        return venueDesc;
    }

    public void setVenueDesc(String venueDesc) {
        this.venueDesc = venueDesc;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public String getCountryname() {
        return countryname;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }

    public String getSubprogramStatus() {
        return subprogramStatus;
    }

    public void setSubprogramStatus(String subprogramStatus) {
        this.subprogramStatus = subprogramStatus;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getSubsDiscountText() {
        return subsDiscountText;
    }

    public void setSubsDiscountText(String subsDiscountText) {
        this.subsDiscountText = subsDiscountText;
    }

    public String getProgramImgUrl() {
        return programImgUrl;
    }

    public void setProgramImgUrl(String programImgUrl) {
        this.programImgUrl = programImgUrl;
    }

    public String getProgramUrl() {
        return programUrl;
    }

    public void setProgramUrl(String programUrl) {
        this.programUrl = programUrl;
    }
}
