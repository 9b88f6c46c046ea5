/*
 * Maps one row of the ENQSTKTAKE table onto a JPA entity, with one field per column and REC_KEY as
 * the primary key. The mapping annotations sit on the fields, so the persistence provider reads
 * and writes the fields directly. The getters and setters therefore serve only application code
 * and add no logic of their own. Nothing here computes, validates or links to another entity; the
 * class carries column values and nothing more.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * No constructor is declared, so Java supplies the public no-argument one that JPA uses to build
 * rows it loads. Adding a constructor with parameters removes that implicit one unless a
 * no-argument constructor is written as well. Since equals and hashCode are not overridden, two
 * instances are equal only when they are the same object.
 */
@Entity
@Table(name = "ENQSTKTAKE")
public class Enqstktake implements Serializable {

    /**
     * BigDecimal.equals also compares scale, so a key of 1.0 is not equal to 1.00 even though
     * compareTo returns 0. Use compareTo when matching keys in Java code.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * BATCH_ID1 to BATCH_ID4 are four independent columns. Nothing here orders them or requires
     * the lower-numbered ones to be filled first.
     */
    @Column(name = "BATCH_ID1")
    private String batchId1;

    @Column(name = "BATCH_ID2")
    private String batchId2;

    @Column(name = "BATCH_ID3")
    private String batchId3;

    @Column(name = "BATCH_ID4")
    private String batchId4;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PLU_ID")
    private String pluId;

    @Column(name = "SRN_ID")
    private String srnId;

    /**
     * STKATTR1 through STKATTR5 map to five separate text columns. Their contents are not checked
     * here.
     */
    @Column(name = "STKATTR1")
    private String stkattr1;

    @Column(name = "STKATTR2")
    private String stkattr2;

    @Column(name = "STKATTR3")
    private String stkattr3;

    @Column(name = "STKATTR4")
    private String stkattr4;

    @Column(name = "STKATTR5")
    private String stkattr5;

    @Column(name = "STK_ID")
    private String stkId;

    /**
     * STK_QTY and TAKE_QTY are stored exactly as given. The entity works out no difference between
     * them, so any comparison of the two quantities is left to callers.
     */
    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "TAKE_ID")
    private String takeId;

    @Column(name = "TAKE_QTY")
    private BigDecimal takeQty;

    @Column(name = "ZONE_ID")
    private String zoneId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getBatchId1() {
        return batchId1;
    }

    public void setBatchId1(String batchId1) {
        this.batchId1 = batchId1;
    }

    public String getBatchId2() {
        return batchId2;
    }

    public void setBatchId2(String batchId2) {
        this.batchId2 = batchId2;
    }

    public String getBatchId3() {
        return batchId3;
    }

    public void setBatchId3(String batchId3) {
        this.batchId3 = batchId3;
    }

    public String getBatchId4() {
        return batchId4;
    }

    public void setBatchId4(String batchId4) {
        this.batchId4 = batchId4;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPluId() {
        return pluId;
    }

    public void setPluId(String pluId) {
        this.pluId = pluId;
    }

    public String getSrnId() {
        return srnId;
    }

    public void setSrnId(String srnId) {
        this.srnId = srnId;
    }

    public String getStkattr1() {
        return stkattr1;
    }

    public void setStkattr1(String stkattr1) {
        this.stkattr1 = stkattr1;
    }

    public String getStkattr2() {
        return stkattr2;
    }

    public void setStkattr2(String stkattr2) {
        this.stkattr2 = stkattr2;
    }

    public String getStkattr3() {
        return stkattr3;
    }

    public void setStkattr3(String stkattr3) {
        this.stkattr3 = stkattr3;
    }

    public String getStkattr4() {
        return stkattr4;
    }

    public void setStkattr4(String stkattr4) {
        this.stkattr4 = stkattr4;
    }

    public String getStkattr5() {
        return stkattr5;
    }

    public void setStkattr5(String stkattr5) {
        this.stkattr5 = stkattr5;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    /**
     * Returns null when the column is NULL. Calling a BigDecimal method on that result, such as
     * subtract, then throws NullPointerException, so callers doing arithmetic must check for null
     * first.
     */
    public BigDecimal getStkQty() {
        return stkQty;
    }

    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTakeId() {
        return takeId;
    }

    public void setTakeId(String takeId) {
        this.takeId = takeId;
    }

    public BigDecimal getTakeQty() {
        return takeQty;
    }

    public void setTakeQty(BigDecimal takeQty) {
        this.takeQty = takeQty;
    }

    public String getZoneId() {
        return zoneId;
    }

    /**
     * Stores the reference as passed, null included. When the entity is managed, a null here is
     * written as SQL NULL at the next flush.
     */
    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
