/*
 * Describes one investor relationship of a company as Gson maps it from JSON: the related
 * company's id and name, the kind of relationship, and the stake held.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvestorItems {
    @SerializedName("companyid")
    @Expose
    private Integer companyid;

    @SerializedName("companyname")
    @Expose
    private String companyname;
    @SerializedName("relationship_type")
    @Expose
    private String relationshipType;
    /**
     * A primitive float, so a missing or null stake reads as 0 instead of null, unlike the boxed
     * companyid.
     */
    @SerializedName("percentagestake")
    @Expose
    private float percentagestake;
    @SerializedName("stake_type")
    @Expose
    private String stakeType;

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    public void setRelationshipType(String relationshipType) {
        this.relationshipType = relationshipType;
    }

    public float getPercentagestake() {
        return percentagestake;
    }

    public void setPercentagestake(float percentagestake) {
        this.percentagestake = percentagestake;
    }

    public String getStakeType() {
        return stakeType;
    }

    public void setStakeType(String stakeType) {
        this.stakeType = stakeType;
    }
}
