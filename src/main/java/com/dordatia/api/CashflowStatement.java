/*
 * Holds the three cash flow figures of a statement as Gson reads them from JSON.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Values stay strings exactly as sent, so any number parsing or formatting is up to the caller. A
 * key missing from the JSON leaves its field null.
 */
public class CashflowStatement {
    @Expose
    @SerializedName("cash_flow_operations")
    private String cashFlowOperations;
    @Expose
    @SerializedName("cash_flow_investing")
    private String cashFlowInvesting;
    @Expose
    @SerializedName("cash_flow_financing")
    private String cashFlowFinancing;

    public String getCashFlowOperations() {
        return cashFlowOperations;
    }

    public void setCashFlowOperations(String cashFlowOperations) {
        this.cashFlowOperations = cashFlowOperations;
    }

    public String getCashFlowInvesting() {
        return cashFlowInvesting;
    }

    public void setCashFlowInvesting(String cashFlowInvesting) {
        this.cashFlowInvesting = cashFlowInvesting;
    }

    public String getCashFlowFinancing() {
        return cashFlowFinancing;
    }

    public void setCashFlowFinancing(String cashFlowFinancing) {
        this.cashFlowFinancing = cashFlowFinancing;
    }
}
