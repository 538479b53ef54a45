package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An industry of a story, in the same shape as AuthorDetail. The slug may be a path; its last
 * segment names the industry.
 */
public class IndustryDetail implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("slug")
    private String slug;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }
}
