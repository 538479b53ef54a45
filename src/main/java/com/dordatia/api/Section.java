/*
 * Gson model for one page section. It holds the name, slug, weight, border, template identity,
 * listing URL, story count and page type slug, all as strings, plus optional lists of stories and
 * events and an untyped advertisement payload. Every field carries Expose, which only matters if
 * the Gson instance is built to require it. Getters return the stored references, and setters
 * replace them.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Section
{

    @SerializedName("section_name")
    @Expose
    private String sectionName;
    @SerializedName("section_slug")
    @Expose
    private String sectionSlug;
    /**
     * section_weight is a string even though it names a weight, so callers parse it before sorting
     * or comparing numerically.
     */
    @SerializedName("section_weight")
    @Expose
    private String sectionWeight;
    @SerializedName("section_border")
    @Expose
    private String sectionBorder;
    @SerializedName("template_id")
    @Expose
    private String templateId;
    @SerializedName("section_listing_url")
    @Expose
    private String sectionListingUrl;
    @SerializedName("template_name")
    @Expose
    private String templateName;
    @SerializedName("template_slug")
    @Expose
    private String templateSlug;
    /**
     * The story count also arrives as a string; a caller needing a number must parse it and handle
     * a null or non-numeric value.
     */
    @SerializedName("no_of_stories")
    @Expose
    private String noOfStories;
    @SerializedName("pagetypeslug")
    @Expose
    private String pagetypeslug;
    /**
     * Stays null when stories_list is absent, so callers must check it before iterating; the same
     * holds for eventsList.
     */
    @SerializedName("stories_list")
    @Expose
    private List<Stories> storiesList = null;
    @SerializedName("events_list")
    @Expose
    private List<Events> eventsList = null;

    /**
     * Typed as Object, so Gson produces whatever the JSON holds: a JSON object becomes a map, an
     * array a list, and a string a String. It is not turned into a SectionAdvertisement
     * automatically.
     */
    @SerializedName("section_advertisement")
    @Expose
    private Object sectionAdvertisement;

    /**
     * Returns the raw Gson value, so callers must check its runtime type before casting.
     */
    public Object getSectionAdvertisement() {
        return sectionAdvertisement;
    }

    public void setSectionAdvertisement(Object sectionAdvertisement) {
        this.sectionAdvertisement = sectionAdvertisement;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateSlug() {
        return templateSlug;
    }

    public void setTemplateSlug(String templateSlug) {
        this.templateSlug = templateSlug;
    }

    public String getNoOfStories() {
        return noOfStories;
    }

    public void setNoOfStories(String noOfStories) {
        this.noOfStories = noOfStories;
    }

    public String getPagetypeslug() {
        return pagetypeslug;
    }

    public void setPagetypeslug(String pagetypeslug) {
        this.pagetypeslug = pagetypeslug;
    }

    public String getSectionName()
    {
        return sectionName;
    }

    public void setSectionName(String sectionName)
    {
        this.sectionName = sectionName;
    }

    public String getSectionSlug()
    {
        return sectionSlug;
    }

    public void setSectionSlug(String sectionSlug)
    {
        this.sectionSlug = sectionSlug;
    }

    public String getSectionWeight()
    {
        return sectionWeight;
    }

    public void setSectionWeight(String sectionWeight)
    {
        this.sectionWeight = sectionWeight;
    }

    public String getSectionBorder()
    {
        return sectionBorder;
    }

    public void setSectionBorder(String sectionBorder)
    {
        this.sectionBorder = sectionBorder;
    }

    public String getSectionListingUrl()
    {
        return sectionListingUrl;
    }

    public void setSectionListingUrl(String sectionListingUrl)
    {
        this.sectionListingUrl = sectionListingUrl;
    }

    public List<Stories> getStoriesList()
    {
        return storiesList;
    }

    public void setStoriesList(List<Stories> storiesList)
    {
        this.storiesList = storiesList;
    }

    public List<Events> getEventsList()
    {
        return eventsList;
    }

    public void setEventsList(List<Events> eventsList)
    {
        this.eventsList = eventsList;
    }
}
