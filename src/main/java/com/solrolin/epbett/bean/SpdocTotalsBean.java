/*
 * Holds document totals as already formatted strings, one field per total, each null until its
 * setter is called. No field is computed from another, and no number stands behind the text, so
 * whoever fills the bean decides the format and keeps related totals consistent. All fields are
 * Strings, so the bean serializes with no custom handling.
 */
package com.solrolin.epbett.bean;

import java.io.Serializable;

/**
 * The totals of a sales or purchase document (or of an enquiry's rows), each as formatted text for display.
 */
public class SpdocTotalsBean implements Serializable {

    /**
     * Counts are held as text like every other field here, so comparing or adding them needs
     * parsing with the format that wrote them.
     */
    private String lineCountString;
    private String docCountString;
    /**
     * Before-discount, discount, discount rate and after-discount totals are four independent
     * strings; setting three does not fill the fourth.
     */
    private String beforeDiscString;
    private String totalDiscString;
    private String totalDiscRateString;
    private String totalAftDiscString;
    /**
     * Net, tax and grand total are set separately; grantTotalString is not built from
     * totalNetString and totalTaxString.
     */
    private String totalNetString;
    private String totalTaxString;
    private String grantTotalString;
    /**
     * The home fields are set apart from their counterparts without the home prefix; setting one
     * leaves the other unchanged.
     */
    private String homeTotalNetString;
    private String homeTotalTaxString;
    private String homeGrantTotalString;
    private String totalChargeString;
    private String homeTotalChargeString;
    /**
     * The cost fields and the trn cost field are set independently of each other.
     */
    private String totalCostString;
    private String homeTotalCostString;
    private String totalTrnCostString;
    /**
     * Profit text and profit amount text are separate fields; a rate in one and an amount in the
     * other is only a matter of what the caller formats.
     */
    private String profitString;
    private String trnProfitString;
    private String totalProfitAmtString;
    private String totalTrnProfitAmtString;
    /**
     * The line total, retail and quantity totals are independent strings, with no link to the
     * discount or net fields above.
     */
    private String totalLineTotalString;
    private String totalRetailString;
    private String totalStkQtyString;
    private String totalCompleteQtyString;
    /**
     * Weight and volume are stored as text with no unit field beside them, so any unit must be
     * part of the string.
     */
    private String totalWeightString;
    private String totalVolumnString;

    /**
     * Returns null until setLineCountString is called; display code must handle null.
     */
    public String getLineCountString() {
        return lineCountString;
    }

    /**
     * Stores the text as given, with no trimming or format check.
     */
    public void setLineCountString(String lineCountString) {
        this.lineCountString = lineCountString;
    }

    public String getDocCountString() {
        return docCountString;
    }

    public void setDocCountString(String docCountString) {
        this.docCountString = docCountString;
    }

    public String getBeforeDiscString() {
        return beforeDiscString;
    }

    public void setBeforeDiscString(String beforeDiscString) {
        this.beforeDiscString = beforeDiscString;
    }

    public String getTotalDiscString() {
        return totalDiscString;
    }

    public void setTotalDiscString(String totalDiscString) {
        this.totalDiscString = totalDiscString;
    }

    public String getTotalDiscRateString() {
        return totalDiscRateString;
    }

    public void setTotalDiscRateString(String totalDiscRateString) {
        this.totalDiscRateString = totalDiscRateString;
    }

    public String getTotalAftDiscString() {
        return totalAftDiscString;
    }

    public void setTotalAftDiscString(String totalAftDiscString) {
        this.totalAftDiscString = totalAftDiscString;
    }

    /**
     * Returns null until set; there is no empty-string default.
     */
    public String getTotalNetString() {
        return totalNetString;
    }

    public void setTotalNetString(String totalNetString) {
        this.totalNetString = totalNetString;
    }

    public String getTotalTaxString() {
        return totalTaxString;
    }

    public void setTotalTaxString(String totalTaxString) {
        this.totalTaxString = totalTaxString;
    }

    /**
     * Returns whatever text was last set, null included.
     */
    public String getGrantTotalString() {
        return grantTotalString;
    }

    public void setGrantTotalString(String grantTotalString) {
        this.grantTotalString = grantTotalString;
    }

    public String getHomeTotalNetString() {
        return homeTotalNetString;
    }

    public void setHomeTotalNetString(String homeTotalNetString) {
        this.homeTotalNetString = homeTotalNetString;
    }

    public String getHomeTotalTaxString() {
        return homeTotalTaxString;
    }

    public void setHomeTotalTaxString(String homeTotalTaxString) {
        this.homeTotalTaxString = homeTotalTaxString;
    }

    public String getHomeGrantTotalString() {
        return homeGrantTotalString;
    }

    public void setHomeGrantTotalString(String homeGrantTotalString) {
        this.homeGrantTotalString = homeGrantTotalString;
    }

    public String getTotalChargeString() {
        return totalChargeString;
    }

    public void setTotalChargeString(String totalChargeString) {
        this.totalChargeString = totalChargeString;
    }

    public String getHomeTotalChargeString() {
        return homeTotalChargeString;
    }

    public void setHomeTotalChargeString(String homeTotalChargeString) {
        this.homeTotalChargeString = homeTotalChargeString;
    }

    public String getTotalCostString() {
        return totalCostString;
    }

    public void setTotalCostString(String totalCostString) {
        this.totalCostString = totalCostString;
    }

    public String getHomeTotalCostString() {
        return homeTotalCostString;
    }

    public void setHomeTotalCostString(String homeTotalCostString) {
        this.homeTotalCostString = homeTotalCostString;
    }

    public String getTotalTrnCostString() {
        return totalTrnCostString;
    }

    public void setTotalTrnCostString(String totalTrnCostString) {
        this.totalTrnCostString = totalTrnCostString;
    }

    public String getProfitString() {
        return profitString;
    }

    public void setProfitString(String profitString) {
        this.profitString = profitString;
    }

    public String getTrnProfitString() {
        return trnProfitString;
    }

    public void setTrnProfitString(String trnProfitString) {
        this.trnProfitString = trnProfitString;
    }

    public String getTotalProfitAmtString() {
        return totalProfitAmtString;
    }

    public void setTotalProfitAmtString(String totalProfitAmtString) {
        this.totalProfitAmtString = totalProfitAmtString;
    }

    public String getTotalTrnProfitAmtString() {
        return totalTrnProfitAmtString;
    }

    public void setTotalTrnProfitAmtString(String totalTrnProfitAmtString) {
        this.totalTrnProfitAmtString = totalTrnProfitAmtString;
    }

    public String getTotalLineTotalString() {
        return totalLineTotalString;
    }

    public void setTotalLineTotalString(String totalLineTotalString) {
        this.totalLineTotalString = totalLineTotalString;
    }

    public String getTotalRetailString() {
        return totalRetailString;
    }

    public void setTotalRetailString(String totalRetailString) {
        this.totalRetailString = totalRetailString;
    }

    public String getTotalStkQtyString() {
        return totalStkQtyString;
    }

    public void setTotalStkQtyString(String totalStkQtyString) {
        this.totalStkQtyString = totalStkQtyString;
    }

    public String getTotalCompleteQtyString() {
        return totalCompleteQtyString;
    }

    public void setTotalCompleteQtyString(String totalCompleteQtyString) {
        this.totalCompleteQtyString = totalCompleteQtyString;
    }

    public String getTotalWeightString() {
        return totalWeightString;
    }

    public void setTotalWeightString(String totalWeightString) {
        this.totalWeightString = totalWeightString;
    }

    public String getTotalVolumnString() {
        return totalVolumnString;
    }

    public void setTotalVolumnString(String totalVolumnString) {
        this.totalVolumnString = totalVolumnString;
    }
}
