/*
 * Holds the profile of one company as Gson reads it from JSON: identifiers, names, status,
 * founding data, descriptions, and three nested objects of types IndustryClassification,
 * PrimaryAddress and McaInfo. It implements Serializable so a whole profile can be written with
 * Java serialization. Each nested type must then also be Serializable, or writing a profile with
 * those fields set throws NotSerializableException. Each field has a plain getter and setter, so
 * callers can build or patch a profile locally.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemsCompany implements Serializable {
    @SerializedName("cin")
    @Expose
    private String cin;
    @SerializedName("company_status")
    @Expose
    private String companyStatus;
    @SerializedName("company_type")
    @Expose
    private String companyType;
    /**
     * companyid is a boxed Integer, so it is null when the key is missing, and unboxing it into an
     * int then throws NullPointerException.
     */
    @SerializedName("companyid")
    @Expose
    private Integer companyid;
    @SerializedName("companyname")
    @Expose
    private String companyname;
    @SerializedName("dba")
    @Expose
    private String dba;
    @SerializedName("previous_name")
    @Expose
    private String previousName;
    /**
     * The year founded arrives as a string and is not parsed, so values such as an empty string
     * pass through unchanged.
     */
    @SerializedName("year_founded")
    @Expose
    private String yearFounded;
    /**
     * The only field with a default: an empty string, so a reply without incorporation_date gives
     * empty text rather than null.
     */
    @SerializedName("incorporation_date")
    @Expose
    private String incorporationDate="";
    @SerializedName("website")
    @Expose
    private String website;
    /**
     * Gson maps the three nested objects from the JSON objects under these keys, and they stay
     * null when a key is absent.
     */
    @SerializedName("industry_classification")
    @Expose
    private IndustryClassification industryClassification;
    @SerializedName("primary_address")
    @Expose
    private PrimaryAddress primaryAddress;
    @SerializedName("mca_info")
    @Expose
    private McaInfo mcaInfo;
    @SerializedName("parent")
    @Expose
    private String parent;
    @SerializedName("primary_exchange")
    @Expose
    private String primaryExchange;
    /**
     * Keeps the snake_case name of its key, and its getter and setter follow it as getSc_code and
     * setSc_code.
     */
    @SerializedName("sc_code")
    @Expose
    private String sc_code;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    /**
     * The long_description key lands in lonDescription, and the accessors use the same spelling:
     * getLonDescription and setLonDescription.
     */
    @SerializedName("long_description")
    @Expose
    private String lonDescription;

    /**
     * The employee count is a string, so whatever text the server sends is kept, and callers must
     * parse it before any arithmetic.
     */
    @SerializedName("number_of_employees")
    @Expose
    private String numberOfEmployees;
    @SerializedName("directory_feature")
    @Expose
    private String directoryFeature;

    public PrimaryAddress getPrimaryAddress() {
        return primaryAddress;
    }

    public void setPrimaryAddress(PrimaryAddress primaryAddress) {
        this.primaryAddress = primaryAddress;
    }

    public McaInfo getMcaInfo() {
        return mcaInfo;
    }

    public void setMcaInfo(McaInfo mcaInfo) {
        this.mcaInfo = mcaInfo;
    }

   public String getSc_code() {
        return sc_code;
    }

    public void setSc_code(String sc_code) {
        this.sc_code = sc_code;
    }

    public String getPrimaryExchange() {
        return primaryExchange;
    }

    public void setPrimaryExchange(String primaryExchange) {
        this.primaryExchange = primaryExchange;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getLonDescription() {
        return lonDescription;
    }

    public void setLonDescription(String lonDescription) {
        this.lonDescription = lonDescription;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getNumberOfEmployees() {
        return numberOfEmployees;
    }

    public void setNumberOfEmployees(String numberOfEmployees) {
        this.numberOfEmployees = numberOfEmployees;
    }

    public String getDirectoryFeature() {
        return directoryFeature;
    }

    public void setDirectoryFeature(String directoryFeature) {
        this.directoryFeature = directoryFeature;
    }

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

    public String getDba() {
        return dba;
    }

    public void setDba(String dba) {
        this.dba = dba;
    }

    public String getPreviousName() {
        return previousName;
    }

    public void setPreviousName(String previousName) {
        this.previousName = previousName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getCompanyStatus() {
        return companyStatus;
    }

    public void setCompanyStatus(String companyStatus) {
        this.companyStatus = companyStatus;
    }

    public String getCin() {
        return cin;
    }

    public void setCin(String cin) {
        this.cin = cin;
    }

    public String getYearFounded() {
        return yearFounded;
    }

    public void setYearFounded(String yearFounded) {
        this.yearFounded = yearFounded;
    }

    public String getIncorporationDate() {
        return incorporationDate;
    }

    public void setIncorporationDate(String incorporationDate) {
        this.incorporationDate = incorporationDate;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public IndustryClassification getIndustryClassification() {
        return industryClassification;
    }

    public void setIndustryClassification(IndustryClassification industryClassification) {
        this.industryClassification = industryClassification;
    }


}
