/*
 * Carries the account id, tax id and tax rate found for a stock item, each null until set.
 */
package com.solrolin.epbett.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The account and tax a stock item posts to, as EpbCommonSysUtility.getStkAccInfoBean finds them.
 */
public class StkAccInfoBean implements Serializable {

    private String accId;
    private String taxId;
    private BigDecimal taxRate;

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    /**
     * Null until set; the rate is not checked for range or scale.
     */
    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }
}
