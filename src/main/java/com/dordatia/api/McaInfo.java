/*
 * Carries a company's registrar record inside ItemsCompany as Gson decodes it. Each value is a
 * boxed type or a string, so any key missing from the reply leaves its field null and its getter
 * returns null.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Registrar (MCA) data of a company; Serializable because ItemsCompany is. The capitals are
 * whole rupees, which can pass the int range.
 */
public class McaInfo implements Serializable {

    @SerializedName("roc_code")
    @Expose
    private String rocCode;
    @SerializedName("registration_number")
    @Expose
    private String registartionNumber;
    @SerializedName("company_category")
    @Expose
    private String companyCategory;
    @SerializedName("company_sub_category")
    @Expose
    private String companySubCategory;
    /**
     * Long holds values such as 5,000,000,000 rupees, which is above the int maximum of
     * 2,147,483,647.
     */
    @SerializedName("authorised_capital")
    @Expose
    private Long authorisedCapital;
    @SerializedName("paid_up_capital")
    @Expose
    private Long paidUpCapital;
    /**
     * Dates stay as the server's strings; nothing here parses them.
     */
    @SerializedName("date_of_last_agm")
    @Expose
    private String dateOfLastAgm;
    @SerializedName("date_of_balance_sheet")
    @Expose
    private String dateOfBalanceSheet;
    /**
     * Boxed: a caller that unboxes a null count into an int would throw NullPointerException.
     */
    @SerializedName("number_of_members")
    @Expose
    private Integer numberOfMembers;
    @SerializedName("company_status")
    @Expose
    private String companyStatus;
    @SerializedName("email_id")
    @Expose
    private String emailId;
    /**
     * A string answer, not a boolean, so compare it as text.
     */
    @SerializedName("listed_or_not")
    @Expose
    private String listedOrNot;

    public String getRocCode() {
        return rocCode;
    }

    public String getRegistartionNumber() {
        return registartionNumber;
    }

    public String getCompanyCategory() {
        return companyCategory;
    }

    public String getCompanySubCategory() {
        return companySubCategory;
    }

    /**
     * Returns null when the reply lacks the key, so check before unboxing to long.
     */
    public Long getAuthorisedCapital() {
        return authorisedCapital;
    }

    public Long getPaidUpCapital() {
        return paidUpCapital;
    }

    public String getDateOfLastAgm() {
        return dateOfLastAgm;
    }

    public String getDateOfBalanceSheet() {
        return dateOfBalanceSheet;
    }

    public Integer getNumberOfMembers() {
        return numberOfMembers;
    }

    public String getCompanyStatus() {
        return companyStatus;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getListedOrNot() {
        return listedOrNot;
    }
}
