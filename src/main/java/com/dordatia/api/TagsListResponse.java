/*
 * Maps a paged list reply from JSON: total_pages, plus the array under the all_articles key, whose
 * items become TagsData. Gson fills the private fields by reflection, so most fields have only
 * getters. Nothing here validates or derives values, and a key missing from the reply leaves its
 * field null.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TagsListResponse {

    /**
     * Integer, not int, so a reply without total_pages yields null; callers unboxing it must check
     * first.
     */
    @SerializedName("total_pages")
    private Integer total_pages;
    /**
     * getList_tags_data returns this stored ArrayList, not a copy; it is null when all_articles is
     * absent.
     */
    @SerializedName("all_articles")
    private ArrayList<TagsData> list_tags_data;

    public Integer getTotal_pages() {
        return total_pages;
    }

    public ArrayList<TagsData> getList_tags_data() {
        return list_tags_data;
    }


    /**
     * One entry of the list. It is static nested, so Gson can build it without an outer
     * TagsListResponse instance.
     */
    public static class TagsData
    {

        @SerializedName("feid")
        private String feid;
        @SerializedName("content_type")
        private String content_type;
        @SerializedName("title")
        private String title;
        @SerializedName("slug")
        private String slug;
        @SerializedName("premium")
        private String premium;
        @SerializedName("exclusive")
        private String exclusive;
        @SerializedName("publish")
        private String publish;
        /**
         * The image comes under image_url here, a different key from the file_url used by Stories.
         */
        @SerializedName("image_url")
        private String image_url;

        @SerializedName("summary")
        private String summary;
        @SerializedName("file_alt")
        private String file_alt;
        @SerializedName("thumb_file_alt")
        private String thumb_file_alt;
        /**
         * Kept as raw text; this class checks no links.
         */
        @SerializedName("external_url")
        private String external_url;

        public String getSummary() {
            return summary;
        }

        public String getFile_alt() {
            return file_alt;
        }

        public String getThumb_file_alt() {
            return thumb_file_alt;
        }

        public String getExternal_url() {
            return external_url;
        }

        /**
         * Only these two lists and exclusive have setters; every other item field is set solely by
         * deserialization.
         */
        @Expose
        @SerializedName("author_details")
        private List<AuthorDetail> authorDetails = null;
        @Expose
        @SerializedName("industry_details")
        private List<IndustryDetail> industryDetails = null;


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

        public String getPremium() {
            return premium;
        }

        public String getExclusive() {
            return exclusive;
        }

        public void setExclusive(String exclusive) {
            this.exclusive = exclusive;
        }

        public String getPublish() {
            return publish;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
