/*
 * Maps rows of the SHIPMENTSCHEDULE table to objects through JPA, keyed by REC_KEY, with five
 * further String columns. The provider fills the fields directly, and the accessors only pass
 * references in and out.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SHIPMENTSCHEDULE")
public class Shipmentschedule implements Serializable {

    /**
     * The key has no generated value, so a new instance needs setRecKey before persist. JPA does
     * not allow the key of an already managed instance to be changed.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * Each of these ids is a bare string, not a relationship, so no referenced row is loaded or
     * checked.
     */
    @Column(name = "STKATTR1_ID")
    private String stkattr1Id;

    @Column(name = "STKATTR2_ID")
    private String stkattr2Id;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STORE_ID")
    private String storeId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getStkattr1Id() {
        return stkattr1Id;
    }

    public void setStkattr1Id(String stkattr1Id) {
        this.stkattr1Id = stkattr1Id;
    }

    public String getStkattr2Id() {
        return stkattr2Id;
    }

    public void setStkattr2Id(String stkattr2Id) {
        this.stkattr2Id = stkattr2Id;
    }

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
}
