/*
 * Holds one company search suggestion as Gson decodes it; the getters return the values unchanged.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One company search hit; dba is "" when the company has none.
 */
public class CompanySuggest {

    /**
     * Boxed, so a reply without companyid leaves this null rather than 0.
     */
    @SerializedName("companyid")
    @Expose
    private Integer companyid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("dba")
    @Expose
    private String dba;

    public Integer getCompanyid() {
        return companyid;
    }

    public String getName() {
        return name;
    }

    public String getDba() {
        return dba;
    }
}
