/*
 * Gson model of one event or training program entry, plus a checked flag used for selection on the
 * client. Fields filled from JSON are plain strings with a getter and a setter each, and no setter
 * validates or transforms its input, so values reach callers exactly as the server sent them or as
 * last set.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Events {

    private boolean isChecked = false;

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Replaces the flag outright; toggling is left to the caller, e.g. setChecked(!isChecked()).
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Initialised to an empty string, which stays in place when the JSON lacks the premium key
     * because Gson runs the implicit no-argument constructor; an explicit JSON null still
     * overwrites it with null.
     */
    @Expose
    @SerializedName("premium")
    private String premium="";

    public String getPremium() {
        return premium;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setPremium(String premium) {
        this.premium = premium;
    }

    /**
     * Same empty-string default as premium, for responses that omit vcc_pro.
     */
    @Expose
    @SerializedName("vcc_pro")
    private String vcc_pro="";

    public String getVcc_pro() {
        return vcc_pro;
    }

    public void setVcc_pro(String vcc_pro) {
        this.vcc_pro = vcc_pro;
    }

    /**
     * From here on fields have no initialiser, so a key missing from the JSON leaves the field
     * null and callers must check before use.
     */
    @Expose
    @SerializedName("subprogram_id")
    private String subprogramId;
    @Expose
    @SerializedName("programid")
    private String programid;
    /**
     * Raw type string from the server; nothing in this class restricts its values.
     */
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("subprogram_title")
    private String subprogramTitle;
    @Expose
    @SerializedName("program_title")
    private String programTitle;
    @Expose
    @SerializedName("fid_fullimg")
    private String fidFullimg;
    @Expose
    @SerializedName("fid_thumbimg")
    private String fidThumbimg;
    /**
     * sdate and edate are kept as unparsed strings, and dateFormat is likewise a plain string
     * delivered alongside them that this class never applies.
     */
    @Expose
    @SerializedName("sdate")
    private String sdate;
    @Expose
    @SerializedName("edate")
    private String edate;
    @Expose
    @SerializedName("venue")
    private String venue;
    @Expose
    @SerializedName("venue_desc")
    private String venueDesc;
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
     * subprogram_status is a free string, and this class attaches no meaning to its values.
     */
    @Expose
    @SerializedName("subprogram_status")
    private String subprogramStatus;
    @Expose
    @SerializedName("slug")
    private String slug;
    /**
     * URLs are stored as text with no validation, so a malformed value passes through unchanged.
     */
    @Expose
    @SerializedName("external_url")
    private String externalUrl;
    @Expose
    @SerializedName("date_format")
    private String dateFormat;
    @Expose
    @SerializedName("program_img_url")
    private String programImgUrl;
    @Expose
    @SerializedName("program_url")
    private String programUrl;

    /**
     * The getter and setter pairs below read and write the fields directly, with no copying or
     * conversion.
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
