/*
 * Holds one charge as Gson decodes it from a company's charge list. Every value, dates and amount
 * included, stays the string the server sent, and a key missing from the reply leaves its field
 * null.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One registered charge of a company.
 */
public class CompanyChargesItems {

    @SerializedName("charge_id")
    @Expose
    private String chargeId;
    @SerializedName("charge_holder_name")
    @Expose
    private String chargeHolderName;
    @SerializedName("date_of_creation")
    @Expose
    private String dateOfCreation;
    @SerializedName("date_of_modification")
    @Expose
    private String dateOfModification;
    /**
     * A string, so any formatting or currency text arrives untouched; a caller must parse it
     * before doing arithmetic.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("date_of_satisfaction_closure")
    @Expose
    private String dateOfSatisfactionClosure;

    public String getChargeId() {
        return chargeId;
    }

    public String getChargeHolderName() {
        return chargeHolderName;
    }

    public String getDateOfCreation() {
        return dateOfCreation;
    }

    public String getDateOfModification() {
        return dateOfModification;
    }

    public String getAmount() {
        return amount;
    }

    public String getDateOfSatisfactionClosure() {
        return dateOfSatisfactionClosure;
    }
}
