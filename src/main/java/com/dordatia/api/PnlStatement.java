/*
 * Holds a set of financial figures parsed by Gson, with each JSON key mapped to a camelCase field
 * by @SerializedName. Every value stays a String, so numbers keep the server's formatting, and any
 * arithmetic needs an explicit parse, where a null or non-numeric value throws
 * NumberFormatException. Gson writes the fields directly, not through the setters, so the setters
 * only matter for code that builds or edits an instance by hand.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PnlStatement {
    @Expose
    @SerializedName("net_sales")
    private String netSales;
    @Expose
    @SerializedName("other_income")
    private String otherIncome;
    /**
     * Totals such as total_income are taken as sent and never computed from their parts here, so
     * they can disagree with the parts.
     */
    @Expose
    @SerializedName("total_income")
    private String totalIncome;
    @Expose
    @SerializedName("total_expenditure")
    private String totalExpenditure;
    @Expose
    @SerializedName("ebitda")
    private String ebitda;
    @Expose
    @SerializedName("depreciation")
    private String depreciation;
    @Expose
    @SerializedName("ebit")
    private String ebit;
    @Expose
    @SerializedName("interest")
    private String interest;
    @Expose
    @SerializedName("pbt")
    private String pbt;
    @Expose
    @SerializedName("tax")
    private String tax;
    @Expose
    @SerializedName("pat")
    private String pat;
    /**
     * The key strings must match the server's JSON exactly; the Java field names can be renamed
     * without changing parsing.
     */
    @Expose
    @SerializedName("exceptional_items")
    private String exceptionalItems;
    @Expose
    @SerializedName("prior_period_items")
    private String priorPeriodItems;
    @Expose
    @SerializedName("equity_paid_up")
    private String equityPaidUp;
    @Expose
    @SerializedName("reserves_surplus")
    private String reservesSurplus;
    @Expose
    @SerializedName("net_worth")
    private String netWorth;
    /**
     * total_debt is stored apart from the long and short term borrowing fields below, and this
     * class does not add those up.
     */
    @Expose
    @SerializedName("total_debt")
    private String totalDebt;
    @Expose
    @SerializedName("long_term_borrowings")
    private String longTermBorrowings;
    @Expose
    @SerializedName("short_term_borrowings")
    private String shortTermBorrowings;
    @Expose
    @SerializedName("gross_block")
    private String grossBlock;
    @Expose
    @SerializedName("investments")
    private String investments;
    @Expose
    @SerializedName("cash_bank_balance")
    private String cashBankBalance;
    @Expose
    @SerializedName("net_current_assets")
    private String netCurrentAssets;
    @Expose
    @SerializedName("total_current_liabilities")
    private String totalCurrentLiabilities;
    @Expose
    @SerializedName("total_assets")
    private String totalAssets;
    /**
     * Both per-share values are strings like the rest, so a missing key gives null, not 0.
     */
    @Expose
    @SerializedName("eps_basic")
    private String epsBasic;
    @Expose
    @SerializedName("eps_diluted")
    private String epsDiluted;
    /**
     * Last in source order, though Gson does not depend on key order in the JSON.
     */
    @Expose
    @SerializedName("total_current_assets")
    private String totalCurrentAssets;

    /**
     * Getters return null for any key the JSON lacked; code that displays or parses a value must
     * handle that.
     */
    public String getNetSales() {
        return netSales;
    }

    /**
     * Setters replace the value without any check, so an empty or non-numeric string is accepted.
     */
    public void setNetSales(String netSales) {
        this.netSales = netSales;
    }

    public String getOtherIncome() {
        return otherIncome;
    }

    public void setOtherIncome(String otherIncome) {
        this.otherIncome = otherIncome;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getTotalExpenditure() {
        return totalExpenditure;
    }

    public void setTotalExpenditure(String totalExpenditure) {
        this.totalExpenditure = totalExpenditure;
    }

    public String getEbitda() {
        return ebitda;
    }

    public void setEbitda(String ebitda) {
        this.ebitda = ebitda;
    }

    public String getDepreciation() {
        return depreciation;
    }

    public void setDepreciation(String depreciation) {
        this.depreciation = depreciation;
    }

    public String getEbit() {
        return ebit;
    }

    public void setEbit(String ebit) {
        this.ebit = ebit;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getPbt() {
        return pbt;
    }

    public void setPbt(String pbt) {
        this.pbt = pbt;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getExceptionalItems() {
        return exceptionalItems;
    }

    public void setExceptionalItems(String exceptionalItems) {
        this.exceptionalItems = exceptionalItems;
    }

    public String getPriorPeriodItems() {
        return priorPeriodItems;
    }

    public void setPriorPeriodItems(String priorPeriodItems) {
        this.priorPeriodItems = priorPeriodItems;
    }

    /**
     * getPat sits after the exceptional and prior period accessors, out of field order; member
     * order has no effect on parsing.
     */
    public String getPat() {
        return pat;
    }

    public void setPat(String pat) {
        this.pat = pat;
    }

    public String getEquityPaidUp() {
        return equityPaidUp;
    }

    public void setEquityPaidUp(String equityPaidUp) {
        this.equityPaidUp = equityPaidUp;
    }

    public String getReservesSurplus() {
        return reservesSurplus;
    }

    public void setReservesSurplus(String reservesSurplus) {
        this.reservesSurplus = reservesSurplus;
    }

    public String getNetWorth() {
        return netWorth;
    }

    public void setNetWorth(String netWorth) {
        this.netWorth = netWorth;
    }

    public String getTotalDebt() {
        return totalDebt;
    }

    public void setTotalDebt(String totalDebt) {
        this.totalDebt = totalDebt;
    }

    public String getLongTermBorrowings() {
        return longTermBorrowings;
    }

    public void setLongTermBorrowings(String longTermBorrowings) {
        this.longTermBorrowings = longTermBorrowings;
    }

    public String getShortTermBorrowings() {
        return shortTermBorrowings;
    }

    public void setShortTermBorrowings(String shortTermBorrowings) {
        this.shortTermBorrowings = shortTermBorrowings;
    }

    public String getGrossBlock() {
        return grossBlock;
    }

    public void setGrossBlock(String grossBlock) {
        this.grossBlock = grossBlock;
    }

    public String getInvestments() {
        return investments;
    }

    public void setInvestments(String investments) {
        this.investments = investments;
    }

    public String getCashBankBalance() {
        return cashBankBalance;
    }

    public void setCashBankBalance(String cashBankBalance) {
        this.cashBankBalance = cashBankBalance;
    }

    public String getNetCurrentAssets() {
        return netCurrentAssets;
    }

    public void setNetCurrentAssets(String netCurrentAssets) {
        this.netCurrentAssets = netCurrentAssets;
    }

    public String getTotalCurrentLiabilities() {
        return totalCurrentLiabilities;
    }

    public void setTotalCurrentLiabilities(String totalCurrentLiabilities) {
        this.totalCurrentLiabilities = totalCurrentLiabilities;
    }

    public String getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(String totalAssets) {
        this.totalAssets = totalAssets;
    }

    public String getEpsBasic() {
        return epsBasic;
    }

    public void setEpsBasic(String epsBasic) {
        this.epsBasic = epsBasic;
    }

    public String getEpsDiluted() {
        return epsDiluted;
    }

    public void setEpsDiluted(String epsDiluted) {
        this.epsDiluted = epsDiluted;
    }

    public String getTotalCurrentAssets() {
        return totalCurrentAssets;
    }

    public void setTotalCurrentAssets(String totalCurrentAssets) {
        this.totalCurrentAssets = totalCurrentAssets;
    }
}
