/*
 * Holds one story item parsed by Gson: title, type, slug, ids, flags, image data, external URL,
 * summary, and author and industry details. Author and industry data come in two shapes, a single
 * object (author_info, industry_info) and a list (author_details, industry_details). Each shape is
 * read from its own key, and the two are never merged here. All values are stored and returned as
 * given, with no checks.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsData {

    @SerializedName("title")
    private String title;
    @SerializedName("content_type")
    private String content_type;
    @SerializedName("slug")
    private String slug;
    @SerializedName("feid")
    private String feid;
    /**
     * exclusive, premium and publish are Strings, so a caller tests them by text; an absent key
     * leaves null.
     */
    @SerializedName("exclusive")
    private String exclusive;
    @SerializedName("premium")
    private String premium;
    @SerializedName("publish")
    private String publish;
    @SerializedName("image_url")
    private String image_url;
    @SerializedName("image_alt")
    private String image_alt;
    @SerializedName("story_key")
    private String story_key;
    /**
     * AuthorDetail and IndustryDetail are parsed from nested JSON objects; the field is null when
     * the key is missing.
     */
    @SerializedName("author_info")
    private AuthorDetail author_info;
    @SerializedName("industry_info")
    private IndustryDetail industry_info;
    /**
     * The JSON key vcc_pro maps to a field with a different name, and the getter and setter use
     * the field name.
     */
    @SerializedName("vcc_pro")
    private String vccProActicle;

    @Expose
    @SerializedName("external_url")
    private String externalUrl;
    @Expose
    @SerializedName("summary")
    private String summary;
    @Expose
    @SerializedName("file_alt")
    private String fileAlt;
    @Expose
    @SerializedName("thumb_file_alt")
    private String thumbFileAlt;
    @Expose
    @SerializedName("sponsored")
    private String sponsored;
    /**
     * Explicitly null: an absent key leaves the list null, not empty, so check it before
     * iterating.
     */
    @Expose
    @SerializedName("author_details")
    private List<AuthorDetail> authorDetails = null;
    @Expose
    @SerializedName("industry_details")
    private List<IndustryDetail> industryDetails = null;

    /**
     * Setters exist for every field so that code can build or adjust items after parsing.
     */
    public String getVccProActicle() {
        return vccProActicle;
    }

    public void setVccProActicle(String vccProActicle) {
        this.vccProActicle = vccProActicle;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getFileAlt() {
        return fileAlt;
    }

    public void setFileAlt(String fileAlt) {
        this.fileAlt = fileAlt;
    }

    public String getThumbFileAlt() {
        return thumbFileAlt;
    }

    public void setThumbFileAlt(String thumbFileAlt) {
        this.thumbFileAlt = thumbFileAlt;
    }

    public String getSponsored() {
        return sponsored;
    }

    public void setSponsored(String sponsored) {
        this.sponsored = sponsored;
    }

    /**
     * Returns the stored list itself, so edits made through it change this item.
     */
    public List<AuthorDetail> getAuthorDetails() {
        return authorDetails;
    }

    /**
     * Keeps the caller's list by reference, not a copy.
     */
    public void setAuthorDetails(List<AuthorDetail> authorDetails) {
        this.authorDetails = authorDetails;
    }

    public List<IndustryDetail> getIndustryDetails() {
        return industryDetails;
    }

    public void setIndustryDetails(List<IndustryDetail> industryDetails) {
        this.industryDetails = industryDetails;
    }

    public String getFeid() {
        return feid;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getTitle() {
        return title;
    }

    public String getSlug() {
        return slug;
    }

    public String getExclusive() {
        return exclusive;
    }

    public String getPremium() {
        return premium;
    }

    public String getPublish() {
        return publish;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getImage_alt() {
        return image_alt;
    }

    public String getStory_key() {
        return story_key;
    }

    public void setFeid(String feid) {
        this.feid = feid;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setExclusive(String exclusive) {
        this.exclusive = exclusive;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setImage_alt(String image_alt) {
        this.image_alt = image_alt;
    }


    public void setStory_key(String story_key) {
        this.story_key = story_key;
    }

    /**
     * author_info is the single-object form. It is not filled from author_details, nor the other
     * way round.
     */
    public AuthorDetail getAuthor_info() {
        return author_info;
    }

    public void setAuthor_info(AuthorDetail author_info) {
        this.author_info = author_info;
    }

    public IndustryDetail getIndustry_info() {
        return industry_info;
    }

    public void setIndustry_info(IndustryDetail industry_info) {
        this.industry_info = industry_info;
    }
}
