/*
 * Holds nine BigDecimal totals of document rows, all null until set. TmpSpTotalsBean adds no
 * members, so these accessors are all it offers.
 */
package com.solrolin.epbett.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The totals of the loaded document rows (line count, amounts, quantity, weight and volume),
 * as the total fields of a document list show them. TmpSpTotalsBean is the form the query
 * utility hands back.
 */
public class TmpSptotals implements Serializable {

    /**
     * Unlike PosTotalsBean, nothing here starts at zero, so arithmetic on a total must first check
     * for null.
     */
    private BigDecimal lineCount;
    private BigDecimal totalLineNet;
    private BigDecimal totalLineTax;
    /**
     * The after-discount total and the plain line total are separate fields; neither is computed
     * from the other.
     */
    private BigDecimal totalLineTotalAftdisc;
    private BigDecimal totalLineTotal;
    private BigDecimal totalRetail;
    /**
     * Stock quantity, weight and volume are stored as given, with no unit or scale applied.
     */
    private BigDecimal totalStkQty;
    private BigDecimal totalWeight;
    private BigDecimal totalVolumn;

    public BigDecimal getLineCount() {
        return lineCount;
    }

    public void setLineCount(BigDecimal lineCount) {
        this.lineCount = lineCount;
    }

    public BigDecimal getTotalLineNet() {
        return totalLineNet;
    }

    public void setTotalLineNet(BigDecimal totalLineNet) {
        this.totalLineNet = totalLineNet;
    }

    public BigDecimal getTotalLineTax() {
        return totalLineTax;
    }

    public void setTotalLineTax(BigDecimal totalLineTax) {
        this.totalLineTax = totalLineTax;
    }

    public BigDecimal getTotalLineTotalAftdisc() {
        return totalLineTotalAftdisc;
    }

    public void setTotalLineTotalAftdisc(BigDecimal totalLineTotalAftdisc) {
        this.totalLineTotalAftdisc = totalLineTotalAftdisc;
    }

    public BigDecimal getTotalLineTotal() {
        return totalLineTotal;
    }

    public void setTotalLineTotal(BigDecimal totalLineTotal) {
        this.totalLineTotal = totalLineTotal;
    }

    public BigDecimal getTotalRetail() {
        return totalRetail;
    }

    public void setTotalRetail(BigDecimal totalRetail) {
        this.totalRetail = totalRetail;
    }

    public BigDecimal getTotalStkQty() {
        return totalStkQty;
    }

    public void setTotalStkQty(BigDecimal totalStkQty) {
        this.totalStkQty = totalStkQty;
    }

    public BigDecimal getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(BigDecimal totalWeight) {
        this.totalWeight = totalWeight;
    }

    public BigDecimal getTotalVolumn() {
        return totalVolumn;
    }

    public void setTotalVolumn(BigDecimal totalVolumn) {
        this.totalVolumn = totalVolumn;
    }
}
