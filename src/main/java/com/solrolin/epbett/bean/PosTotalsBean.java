/*
 * Holds twelve BigDecimal totals, each starting at BigDecimal.ZERO, so a caller that reads a total
 * it never set gets a number rather than null. Nothing here sums receipts or derives one total
 * from another.
 */
package com.solrolin.epbett.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The totals of a set of POS receipts (EpbCommonQueryUtility.getPosTotals). Every total starts at zero.
 */
public class PosTotalsBean implements Serializable {

    /**
     * BigDecimal.ZERO has scale 0, so equals against a computed zero such as 0.00 returns false;
     * compareTo returns 0 for both.
     */
    private BigDecimal totalReceipt = BigDecimal.ZERO;
    private BigDecimal totalReceive = BigDecimal.ZERO;
    private BigDecimal totalDeposit = BigDecimal.ZERO;
    private BigDecimal totalRefund = BigDecimal.ZERO;
    /**
     * Quantity and deposit quantity are separate fields; neither is computed from the other.
     */
    private BigDecimal totalQty = BigDecimal.ZERO;
    private BigDecimal totalDepositQty = BigDecimal.ZERO;
    private BigDecimal totalItem = BigDecimal.ZERO;
    /**
     * Tax is stored as given and not derived from totalSales minus totalSalesExTax; keeping them
     * consistent is the caller's job.
     */
    private BigDecimal totalTax = BigDecimal.ZERO;
    private BigDecimal totalSales = BigDecimal.ZERO;
    private BigDecimal totalSalesExTax = BigDecimal.ZERO;
    /**
     * Return totals are kept apart from sales totals; whether they carry a sign is decided by
     * whoever sets them.
     */
    private BigDecimal totalReturn = BigDecimal.ZERO;
    private BigDecimal totalReturnExTax = BigDecimal.ZERO;

    public BigDecimal getTotalReceipt() {
        return totalReceipt;
    }

    /**
     * Setters store the argument as given, null included, which replaces the zero default, so a
     * later getter returns null.
     */
    public void setTotalReceipt(BigDecimal totalReceipt) {
        this.totalReceipt = totalReceipt;
    }

    public BigDecimal getTotalReceive() {
        return totalReceive;
    }

    public void setTotalReceive(BigDecimal totalReceive) {
        this.totalReceive = totalReceive;
    }

    public BigDecimal getTotalDeposit() {
        return totalDeposit;
    }

    public void setTotalDeposit(BigDecimal totalDeposit) {
        this.totalDeposit = totalDeposit;
    }

    public BigDecimal getTotalRefund() {
        return totalRefund;
    }

    public void setTotalRefund(BigDecimal totalRefund) {
        this.totalRefund = totalRefund;
    }

    public BigDecimal getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(BigDecimal totalQty) {
        this.totalQty = totalQty;
    }

    public BigDecimal getTotalDepositQty() {
        return totalDepositQty;
    }

    public void setTotalDepositQty(BigDecimal totalDepositQty) {
        this.totalDepositQty = totalDepositQty;
    }

    public BigDecimal getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(BigDecimal totalItem) {
        this.totalItem = totalItem;
    }

    public BigDecimal getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(BigDecimal totalTax) {
        this.totalTax = totalTax;
    }

    public BigDecimal getTotalSales() {
        return totalSales;
    }

    public void setTotalSales(BigDecimal totalSales) {
        this.totalSales = totalSales;
    }

    public BigDecimal getTotalSalesExTax() {
        return totalSalesExTax;
    }

    public void setTotalSalesExTax(BigDecimal totalSalesExTax) {
        this.totalSalesExTax = totalSalesExTax;
    }

    public BigDecimal getTotalReturn() {
        return totalReturn;
    }

    public void setTotalReturn(BigDecimal totalReturn) {
        this.totalReturn = totalReturn;
    }

    public BigDecimal getTotalReturnExTax() {
        return totalReturnExTax;
    }

    public void setTotalReturnExTax(BigDecimal totalReturnExTax) {
        this.totalReturnExTax = totalReturnExTax;
    }
}
