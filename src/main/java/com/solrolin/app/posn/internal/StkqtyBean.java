/*
 * A plain serializable holder of a stock id, a store id and fifteen BigDecimal quantities. Each
 * field is read and written through its own get/set pair with no logic, so values pass in and out
 * exactly as given.
 */
package com.solrolin.app.posn.internal;

import java.math.BigDecimal;
import java.io.Serializable;

/**
 * The quantities of a stock item in a store: on hand, reserved, on order, in transit and the others the stock enquiry shows.
 */
public class StkqtyBean implements Serializable {

    /**
     * Together with storeId, this identifies which item in which store the quantities belong to;
     * neither is checked for null or blank.
     */
    private String stkId;
    private String storeId;
    /**
     * Each quantity starts as null, not zero, until its setter is called, so code that adds or
     * compares them must handle null first.
     */
    private BigDecimal stkQty;
    private BigDecimal atdQty;
    private BigDecimal atpQty;
    private BigDecimal boQty;
    private BigDecimal locateQty;
    private BigDecimal poQty;
    private BigDecimal prQty;
    private BigDecimal resQty;
    private BigDecimal resdoQty;
    private BigDecimal trnQty;
    private BigDecimal woQty;
    /**
     * The total fields are set independently of the others; nothing here keeps them consistent
     * with the other quantities.
     */
    private BigDecimal totalInQty;
    private BigDecimal totalSellQty;
    private BigDecimal totalOtherinQty;
    private BigDecimal totalOtheroutQty;

    /**
     * The accessors follow the JavaBeans get/set naming, so reflection-based tools find a property
     * such as stkQty through getStkQty and setStkQty.
     */
    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public BigDecimal getStkQty() {
        return stkQty;
    }

    /**
     * Setters keep the reference they receive; BigDecimal is immutable, so sharing it cannot
     * change the stored value.
     */
    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
    }

    public BigDecimal getAtdQty() {
        return atdQty;
    }

    public void setAtdQty(BigDecimal atdQty) {
        this.atdQty = atdQty;
    }

    public BigDecimal getAtpQty() {
        return atpQty;
    }

    public void setAtpQty(BigDecimal atpQty) {
        this.atpQty = atpQty;
    }

    public BigDecimal getBoQty() {
        return boQty;
    }

    public void setBoQty(BigDecimal boQty) {
        this.boQty = boQty;
    }

    public BigDecimal getLocateQty() {
        return locateQty;
    }

    public void setLocateQty(BigDecimal locateQty) {
        this.locateQty = locateQty;
    }

    public BigDecimal getPoQty() {
        return poQty;
    }

    public void setPoQty(BigDecimal poQty) {
        this.poQty = poQty;
    }

    public BigDecimal getPrQty() {
        return prQty;
    }

    public void setPrQty(BigDecimal prQty) {
        this.prQty = prQty;
    }

    public BigDecimal getResQty() {
        return resQty;
    }

    public void setResQty(BigDecimal resQty) {
        this.resQty = resQty;
    }

    public BigDecimal getResdoQty() {
        return resdoQty;
    }

    public void setResdoQty(BigDecimal resdoQty) {
        this.resdoQty = resdoQty;
    }

    public BigDecimal getTrnQty() {
        return trnQty;
    }

    public void setTrnQty(BigDecimal trnQty) {
        this.trnQty = trnQty;
    }

    public BigDecimal getWoQty() {
        return woQty;
    }

    public void setWoQty(BigDecimal woQty) {
        this.woQty = woQty;
    }

    public BigDecimal getTotalInQty() {
        return totalInQty;
    }

    public void setTotalInQty(BigDecimal totalInQty) {
        this.totalInQty = totalInQty;
    }

    public BigDecimal getTotalSellQty() {
        return totalSellQty;
    }

    public void setTotalSellQty(BigDecimal totalSellQty) {
        this.totalSellQty = totalSellQty;
    }

    public BigDecimal getTotalOtherinQty() {
        return totalOtherinQty;
    }

    public void setTotalOtherinQty(BigDecimal totalOtherinQty) {
        this.totalOtherinQty = totalOtherinQty;
    }

    public BigDecimal getTotalOtheroutQty() {
        return totalOtheroutQty;
    }

    public void setTotalOtheroutQty(BigDecimal totalOtheroutQty) {
        this.totalOtheroutQty = totalOtheroutQty;
    }
}
