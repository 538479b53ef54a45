/*
 * Holds one report record parsed by Gson: an id, four report groups that each carry a title, a
 * report value and a show flag, and who updated the record and when. Every field is a String with
 * a plain getter and setter, so the object is a mutable carrier with no checks or logic of its
 * own.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyReportReponse {

    @SerializedName("report_id")
    @Expose
    private String reportId;
    @SerializedName("unicorn_report_title")
    @Expose
    private String unicornReportTitle;
    /**
     * The report value is kept as raw text. Nothing here checks its form, so callers must handle
     * an empty or null value themselves.
     */
    @SerializedName("unicorn_report")
    @Expose
    private String unicornReport;
    /**
     * The blank line between the two annotations has no effect; both still apply to the field
     * below.
     */
    @SerializedName("show_unicorn_report")

    @Expose
    private String showUnicornReport;
    @SerializedName("annual_report_title")
    @Expose
    private String annualReportTitle;
    @SerializedName("annual_report")
    @Expose
    private String annualReport;
    /**
     * Show flags are Strings, not booleans, so a caller deciding visibility compares text. A
     * missing key gives null, not false.
     */
    @SerializedName("show_annual_report")
    @Expose
    private String showAnnualReport;
    @SerializedName("halfyearly_report_title")
    @Expose
    private String halfyearlyReportTitle;
    @SerializedName("halfyearly_report")
    @Expose
    private String halfyearlyReport;
    @SerializedName("show_halfyearly_report")
    @Expose
    private String showHalfyearlyReport;
    @SerializedName("quarterly_report_title")
    @Expose
    private String quarterlyReportTitle;
    /**
     * Each group's three fields are independent; nothing keeps a title, its report and its show
     * flag consistent with one another.
     */
    @SerializedName("quarterly_report")
    @Expose
    private String quarterlyReport;
    @SerializedName("show_quarterly_report")
    @Expose
    private String showQuarterlyReport;
    @SerializedName("updated_by")
    @Expose
    private String updatedBy;
    /**
     * Stored as whatever text the server sends; no date parsing happens here.
     */
    @SerializedName("updated_date")
    @Expose
    private String updatedDate;

    public String getReportId() {
        return reportId;
    }

    /**
     * Setters let code fill or change a record after parsing, and they store values as given with
     * no checks.
     */
    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getUnicornReportTitle() {
        return unicornReportTitle;
    }

    public void setUnicornReportTitle(String unicornReportTitle) {
        this.unicornReportTitle = unicornReportTitle;
    }

    public String getUnicornReport() {
        return unicornReport;
    }

    public void setUnicornReport(String unicornReport) {
        this.unicornReport = unicornReport;
    }

    public String getShowUnicornReport() {
        return showUnicornReport;
    }

    public void setShowUnicornReport(String showUnicornReport) {
        this.showUnicornReport = showUnicornReport;
    }

    public String getAnnualReportTitle() {
        return annualReportTitle;
    }

    public void setAnnualReportTitle(String annualReportTitle) {
        this.annualReportTitle = annualReportTitle;
    }

    public String getAnnualReport() {
        return annualReport;
    }

    public void setAnnualReport(String annualReport) {
        this.annualReport = annualReport;
    }

    public String getShowAnnualReport() {
        return showAnnualReport;
    }

    public void setShowAnnualReport(String showAnnualReport) {
        this.showAnnualReport = showAnnualReport;
    }

    public String getHalfyearlyReportTitle() {
        return halfyearlyReportTitle;
    }

    public void setHalfyearlyReportTitle(String halfyearlyReportTitle) {
        this.halfyearlyReportTitle = halfyearlyReportTitle;
    }

    public String getHalfyearlyReport() {
        return halfyearlyReport;
    }

    public void setHalfyearlyReport(String halfyearlyReport) {
        this.halfyearlyReport = halfyearlyReport;
    }

    public String getShowHalfyearlyReport() {
        return showHalfyearlyReport;
    }

    public void setShowHalfyearlyReport(String showHalfyearlyReport) {
        this.showHalfyearlyReport = showHalfyearlyReport;
    }

    public String getQuarterlyReportTitle() {
        return quarterlyReportTitle;
    }

    public void setQuarterlyReportTitle(String quarterlyReportTitle) {
        this.quarterlyReportTitle = quarterlyReportTitle;
    }

    public String getQuarterlyReport() {
        return quarterlyReport;
    }

    public void setQuarterlyReport(String quarterlyReport) {
        this.quarterlyReport = quarterlyReport;
    }

    public String getShowQuarterlyReport() {
        return showQuarterlyReport;
    }

    public void setShowQuarterlyReport(String showQuarterlyReport) {
        this.showQuarterlyReport = showQuarterlyReport;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }


}
