/*
 * Holds a set of ratio values parsed by Gson from JSON, each kept as a String under the key in
 * @SerializedName, with plain getters and setters for code that builds or edits one by hand.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RatiosStatement {
    @Expose
    @SerializedName("debt_equity")
    private String debtEquity;
    @Expose
    @SerializedName("current_ratio")
    private String currentRatio;
    @Expose
    @SerializedName("roce")
    private String roce;
    @Expose
    @SerializedName("ronw")
    private String ronw;
    /**
     * The key is matched literally as ebidta_margin; the field can be renamed, but the key string
     * must stay as the server sends it.
     */
    @Expose
    @SerializedName("ebidta_margin")
    private String ebidtaMargin;
    @Expose
    @SerializedName("pat_margin")
    private String patMargin;
    @Expose
    @SerializedName("cpm")
    private String cpm;

    /**
     * Values come back exactly as sent, formatting included, and null for any key the JSON lacked.
     */
    public String getDebtEquity() {
        return debtEquity;
    }

    public void setDebtEquity(String debtEquity) {
        this.debtEquity = debtEquity;
    }

    public String getCurrentRatio() {
        return currentRatio;
    }

    public void setCurrentRatio(String currentRatio) {
        this.currentRatio = currentRatio;
    }

    public String getRoce() {
        return roce;
    }

    public void setRoce(String roce) {
        this.roce = roce;
    }

    public String getRonw() {
        return ronw;
    }

    public void setRonw(String ronw) {
        this.ronw = ronw;
    }

    public String getEbidtaMargin() {
        return ebidtaMargin;
    }

    public void setEbidtaMargin(String ebidtaMargin) {
        this.ebidtaMargin = ebidtaMargin;
    }

    public String getPatMargin() {
        return patMargin;
    }

    public void setPatMargin(String patMargin) {
        this.patMargin = patMargin;
    }

    public String getCpm() {
        return cpm;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }
}
