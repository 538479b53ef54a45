package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An author of a story. Serializable so a story's author list can travel in a Bundle. The slug
 * may be a path; its last segment names the author.
 */
public class AuthorDetail implements Serializable {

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
