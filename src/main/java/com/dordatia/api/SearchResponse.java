/*
 * Gson model for the search reply: a status flag, a message and a list of stories. Each story has
 * string fields for its content and flags, plus lists of author and industry details, each mapped
 * by SerializedName to a snake_case JSON key. Any field whose key is absent stays null, so callers
 * must null-check getStories and the nested lists before iterating.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchResponse
{
    public String getMessage()
    {
        return message;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this response; it is null when
     * the reply has no stories key.
     */
    public ArrayList<SearchData> getStories()
    {
        return stories;
    }

    /**
     * Boxed Boolean, null when the status key is missing, so unboxing it straight into a condition
     * would throw.
     */
    public Boolean getStatus()
    {
        return status;
    }

    /**
     * One story entry; Gson fills its private fields by reflection, so the setters serve callers,
     * not parsing.
     */
    public static class SearchData
    {
        public List<AuthorDetails> getAuthor_details()
        {
            return author_details;
        }

        public void setAuthor_details(List<AuthorDetails> author_details)
        {
            this.author_details = author_details;
        }

        /**
         * Author entry, read from the author_slug and author_name keys of each element of
         * author_details.
         */
        public static class AuthorDetails
        {
            public String getAuthor_name()
            {
                return author_name;
            }

            public void setAuthor_name(String author_name)
            {
                this.author_name = author_name;
            }

            public String getAuthor_slug()
            {
                return author_slug;
            }

            public void setAuthor_slug(String author_slug)
            {
                this.author_slug = author_slug;
            }

            @SerializedName("author_slug")
            private String author_slug;
            @SerializedName("author_name")
            private String author_name;
        }

       /**
        * Industry entry, read from the ind_slug and ind_display_name keys of each element of
        * industry_details.
        */
       public static class IndustryDetails
        {
            public String getInd_slug()
            {
                return ind_slug;
            }

            public void setInd_slug(String ind_slug)
            {
                this.ind_slug = ind_slug;
            }

            public String getInd_display_name()
            {
                return ind_display_name;
            }

            public void setInd_display_name(String ind_display_name)
            {
                this.ind_display_name = ind_display_name;
            }

            @SerializedName("ind_slug")
            private String ind_slug;
            @SerializedName("ind_display_name")
            private String ind_display_name;

        }

        public List<IndustryDetails> getIndustry_details()
        {
            return industry_details;
        }

        public void setIndustry_details(List<IndustryDetails> industry_details)
        {
            this.industry_details = industry_details;
        }

        @SerializedName("author_details")
        private List<AuthorDetails> author_details;
        @SerializedName("industry_details")
        private List<IndustryDetails> industry_details;
        /**
         * premium and exclusive stay as raw strings, not booleans, so callers compare the text
         * exactly as the server sends it.
         */
        @SerializedName("premium")
        private String premium;
        @SerializedName("exclusive")
        private String exclusive;
        /**
         * publish_date is kept unparsed; any date handling belongs to the caller.
         */
        @SerializedName("publish_date")
        private String publish_date;
        @SerializedName("content_id")
        private String content_id;
        @SerializedName("content_type")
        private String content_type;
        @SerializedName("content_publish")
        private String content_publish;
        @SerializedName("content_image")
        private String content_image;

        public String getPremium()
        {
            return premium;
        }

        public void setPremium(String premium)
        {
            this.premium = premium;
        }

        public String getExclusive()
        {
            return exclusive;
        }

        public void setExclusive(String exclusive)
        {
            this.exclusive = exclusive;
        }

        public String getPublish_date()
        {
            return publish_date;
        }

        public String getContent_id()
        {
            return content_id;
        }

        public String getContent_type()
        {
            return content_type;
        }

        public String getContent_publish()
        {
            return content_publish;
        }

        public String getContent_image()
        {
            return content_image;
        }

        /**
         * content_title is declared after the getters; field order has no effect on Gson mapping.
         */
        public String getContent_title()
        {
            return content_title;
        }

        @SerializedName("content_title")
        private String content_title;

    }

    /**
     * Declared as ArrayList, so Gson builds that concrete type for the stories array.
     */
    @SerializedName("stories")
    private ArrayList<SearchData> stories;
    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;
}
