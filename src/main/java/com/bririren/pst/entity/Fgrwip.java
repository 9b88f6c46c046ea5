/*
 * Maps each row of table FGRWIP to a flat JPA entity with a BigDecimal primary key, batch,
 * reference and stock columns, and raw numeric keys to other records. The getters and setters only
 * read or assign their fields, and since @Id is on a field the provider bypasses them when loading
 * and flushing. No association is mapped, so the MAIN_REC_KEY, MAS_REC_KEY and WO_REC_KEY values
 * must be resolved by separate queries.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The implicit no-argument constructor is the one JPA needs. Declaring another constructor
 * requires keeping a no-argument one as well.
 */
@Entity
@Table(name = "FGRWIP")
public class Fgrwip implements Serializable {

    /**
     * No generator is declared, so recKey must be set before persist and not changed once the
     * entity is managed.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * BATCH_ID1 to BATCH_ID4 are four independent nullable strings. Nothing orders or validates
     * them against one another.
     */
    @Column(name = "BATCH_ID1")
    private String batchId1;

    @Column(name = "BATCH_ID2")
    private String batchId2;

    @Column(name = "BATCH_ID3")
    private String batchId3;

    @Column(name = "BATCH_ID4")
    private String batchId4;

    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "MODEL")
    private String model;

    @Column(name = "NAME")
    private String name;

    /**
     * REF1 to REF4 follow the same pattern: separate string columns with no rule linking them.
     */
    @Column(name = "REF1")
    private String ref1;

    @Column(name = "REF2")
    private String ref2;

    @Column(name = "REF3")
    private String ref3;

    @Column(name = "REF4")
    private String ref4;

    @Column(name = "REMARK")
    private String remark;

    /**
     * SRN_ID is a plain string column. This class neither checks nor generates its value.
     */
    @Column(name = "SRN_ID")
    private String srnId;

    @Column(name = "STK_ID")
    private String stkId;

    /**
     * STK_QTY, UOM_QTY and UOM_RATIO are stored as given. No value is computed from the others, so
     * callers must set all three consistently.
     */
    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "UOM_QTY")
    private BigDecimal uomQty;

    @Column(name = "UOM_RATIO")
    private BigDecimal uomRatio;

    /**
     * WO_DOC_ID and WO_REC_KEY are kept side by side with no code tying them together.
     */
    @Column(name = "WO_DOC_ID")
    private String woDocId;

    @Column(name = "WO_REC_KEY")
    private BigDecimal woRecKey;

    /**
     * The getters return the stored immutable reference, or null when the column was null.
     */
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

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }

    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRef1() {
        return ref1;
    }

    public void setRef1(String ref1) {
        this.ref1 = ref1;
    }

    public String getRef2() {
        return ref2;
    }

    public void setRef2(String ref2) {
        this.ref2 = ref2;
    }

    public String getRef3() {
        return ref3;
    }

    public void setRef3(String ref3) {
        this.ref3 = ref3;
    }

    public String getRef4() {
        return ref4;
    }

    public void setRef4(String ref4) {
        this.ref4 = ref4;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSrnId() {
        return srnId;
    }

    public void setSrnId(String srnId) {
        this.srnId = srnId;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public BigDecimal getStkQty() {
        return stkQty;
    }

    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public BigDecimal getUomQty() {
        return uomQty;
    }

    public void setUomQty(BigDecimal uomQty) {
        this.uomQty = uomQty;
    }

    public BigDecimal getUomRatio() {
        return uomRatio;
    }

    public void setUomRatio(BigDecimal uomRatio) {
        this.uomRatio = uomRatio;
    }

    public String getWoDocId() {
        return woDocId;
    }

    public void setWoDocId(String woDocId) {
        this.woDocId = woDocId;
    }

    public BigDecimal getWoRecKey() {
        return woRecKey;
    }

    public void setWoRecKey(BigDecimal woRecKey) {
        // On a managed entity, changes made through these setters reach FGRWIP at the next flush
        // or commit, because the provider tracks field values.
        this.woRecKey = woRecKey;
    }
}
