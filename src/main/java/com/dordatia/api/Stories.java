/*
 * Holds one content record as Gson reads it from JSON, with each field bound to its wire key by
 * @SerializedName. All values stay as the text received, apart from two lists of AuthorDetail and
 * IndustryDetail, and nothing is parsed, checked or derived. Callers read and change fields only
 * through the plain getters and setters, which share no state beyond the fields themselves.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Relies on its implicit no-argument constructor: Gson uses it when one exists, and that is what
 * lets the field initializers below take effect.
 */
public class Stories {

    @SerializedName("feid")
    @Expose
    private String feid;
    @SerializedName("content_id")
    @Expose
    private String contentId;
    @SerializedName("content_type")
    @Expose
    private String contentType;
    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("slug")
    private String slug;

    @Expose
    @SerializedName("summary")
    private String summary;

    @Expose
    @SerializedName("body")
    private String body;

    @Expose
    @SerializedName("file_url")
    private String fileUrl;

    @Expose
    @SerializedName("file_alt")
    private String fileAlt;

    @Expose
    @SerializedName("thumb_file_url")
    private String thumbFileUrl;

    @Expose
    @SerializedName("thumb_file_alt")
    private String thumbFileAlt;

    public String getVcc_pro() {
        return vcc_pro;
    }

    public void setVcc_pro(String vcc_pro) {
        this.vcc_pro = vcc_pro;
    }

    /**
     * Starts as "" so a reply without the vcc_pro key leaves an empty string instead of null. An
     * explicit JSON null still overwrites it with null, since Gson assigns null to object fields.
     */
    @Expose
    @SerializedName("vcc_pro")
    private String vcc_pro = "";

    /**
     * exclusive and sponsored have no initializer, so an absent key leaves them null, unlike
     * premium.
     */
    @Expose
    @SerializedName("exclusive")
    private String exclusive;

    /**
     * Same default as vcc_pro: an absent key gives "", so callers comparing premium text see empty
     * rather than null unless the reply sends null.
     */
    @Expose
    @SerializedName("premium")
    private String premium = "";

    @Expose
    @SerializedName("sponsored")
    private String sponsored;
    /**
     * The = null initializer matches Java's default, so with no author_details key the getter
     * returns null, not an empty list.
     */
    @Expose
    @SerializedName("author_details")
    private List<AuthorDetail> authorDetails = null;
    @Expose
    @SerializedName("author_info")
    private String authorInfo;
    @Expose
    @SerializedName("industry_info")
    private String industryInfo;
    /**
     * publish is kept as the raw string the reply holds; this class never parses it.
     */
    @Expose
    @SerializedName("publish")
    private String publish;
    @Expose
    @SerializedName("industry_details")
    private List<IndustryDetail> industryDetails = null;

    public String getFeid() {
        return feid;
    }

    public void setFeid(String feid) {
        this.feid = feid;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileAlt() {
        return fileAlt;
    }

    public void setFileAlt(String fileAlt) {
        this.fileAlt = fileAlt;
    }

    public String getThumbFileUrl() {
        return thumbFileUrl;
    }

    public void setThumbFileUrl(String thumbFileUrl) {
        this.thumbFileUrl = thumbFileUrl;
    }

    public String getThumbFileAlt() {
        return thumbFileAlt;
    }

    public void setThumbFileAlt(String thumbFileAlt) {
        this.thumbFileAlt = thumbFileAlt;
    }

    public String getExclusive() {
        return exclusive;
    }

    public void setExclusive(String exclusive) {
        this.exclusive = exclusive;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getSponsored() {
        return sponsored;
    }

    public void setSponsored(String sponsored) {
        this.sponsored = sponsored;
    }

    public String getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(String authorInfo) {
        this.authorInfo = authorInfo;
    }

    public String getIndustryInfo() {
        return industryInfo;
    }

    public void setIndustryInfo(String industryInfo) {
        this.industryInfo = industryInfo;
    }

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by a caller change this record.
     */
    public List<AuthorDetail> getAuthorDetails() {
        return authorDetails;
    }

    public void setAuthorDetails(List<AuthorDetail> authorDetails) {
        this.authorDetails = authorDetails;
    }

    public List<IndustryDetail> getIndustryDetails() {
        return industryDetails;
    }

    public void setIndustryDetails(List<IndustryDetail> industryDetails) {
        this.industryDetails = industryDetails;
    }
}
