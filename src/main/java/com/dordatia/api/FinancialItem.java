/*
 * Holds one financial year's figures as parsed from JSON: a year label plus PnlStatement,
 * CashflowStatement and RatiosStatement objects, each nested separately. Gson fills the fields by
 * the keys in @SerializedName, and any key absent from the reply leaves its field null.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FinancialItem {

    /**
     * financialYear is kept as the raw JSON string. Nothing in this class parses or checks its
     * format, and every setter accepts any value, including null.
     */
    @SerializedName("financial_year")
    @Expose
    private String financialYear;
    @SerializedName("pnl_statement")
    @Expose
    private PnlStatement pnlStatement;
    @SerializedName("cashflow_statement")
    @Expose
    private CashflowStatement cashflowStatement;
    @SerializedName("ratios_statement")
    @Expose
    private RatiosStatement ratiosStatement;

    public String getFinancialYear() {
        return financialYear;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public PnlStatement getPnlStatement() {
        return pnlStatement;
    }

    public void setPnlStatement(PnlStatement pnlStatement) {
        this.pnlStatement = pnlStatement;
    }

    public CashflowStatement getCashflowStatement() {
        return cashflowStatement;
    }

    public void setCashflowStatement(CashflowStatement cashflowStatement) {
        this.cashflowStatement = cashflowStatement;
    }

    public RatiosStatement getRatiosStatement() {
        return ratiosStatement;
    }

    public void setRatiosStatement(RatiosStatement ratiosStatement) {
        this.ratiosStatement = ratiosStatement;
    }

}
