/*
 * Maps each row of the INVOUTPLINE table onto one instance, field by field, with REC_KEY as the
 * only identifier. The @Id annotation sits on a field, so the JPA provider uses field access. It
 * fills and reads the private fields directly, so the getters and setters serve application code
 * only, and logic added to them would not run on load or flush. MAS_REC_KEY and LINE_NO are kept
 * as bare numbers rather than mapped associations, so tying a line to any other row is left to
 * queries that compare these values.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * No constructor is declared, so the compiler's implicit public no-argument constructor is the one
 * JPA uses to instantiate rows. Equality is inherited from Object, so two instances holding the
 * same recKey are equal only when they are the same object, as they are within one persistence
 * context.
 */
@Entity
@Table(name = "INVOUTPLINE")
public class Invoutpline implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * Held as a plain column value, not an association: setting it loads no other entity, and JPA
     * does not check that a row with that key exists.
     */
    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "ASSORTMENT_ID")
    private String assortmentId;

    /**
     * Boxed Character, so a NULL column reads as null, and unboxing it into a char throws
     * NullPointerException; nothing here limits which characters are stored.
     */
    @Column(name = "COMPLETE_FLG")
    private Character completeFlg;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "LINE_TYPE")
    private Character lineType;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "SRC_CODE")
    private String srcCode;

    /**
     * This entity maps STKATTR1 and STKATTR2 without the matching _ID columns that attributes 3 to
     * 5 carry, so only those three have an id accessor here.
     */
    @Column(name = "STKATTR1")
    private String stkattr1;

    @Column(name = "STKATTR2")
    private String stkattr2;

    @Column(name = "STKATTR3")
    private String stkattr3;

    @Column(name = "STKATTR3_ID")
    private String stkattr3Id;

    @Column(name = "STKATTR4")
    private String stkattr4;

    @Column(name = "STKATTR4_ID")
    private String stkattr4Id;

    @Column(name = "STKATTR5")
    private String stkattr5;

    @Column(name = "STKATTR5_ID")
    private String stkattr5Id;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "UNIT_WEIGHT_UOM")
    private String unitWeightUom;

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    /**
     * Returns the key reference itself; BigDecimal is immutable, so a caller cannot change the key
     * through it.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * JPA does not support changing the identifier of an entity that is already managed, so assign
     * the key only on a new instance.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAssortmentId() {
        return assortmentId;
    }

    public void setAssortmentId(String assortmentId) {
        this.assortmentId = assortmentId;
    }

    public Character getCompleteFlg() {
        return completeFlg;
    }

    public void setCompleteFlg(Character completeFlg) {
        this.completeFlg = completeFlg;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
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

    public String getStkattr3Id() {
        return stkattr3Id;
    }

    public void setStkattr3Id(String stkattr3Id) {
        this.stkattr3Id = stkattr3Id;
    }

    public String getStkattr4() {
        return stkattr4;
    }

    public void setStkattr4(String stkattr4) {
        this.stkattr4 = stkattr4;
    }

    public String getStkattr4Id() {
        return stkattr4Id;
    }

    public void setStkattr4Id(String stkattr4Id) {
        this.stkattr4Id = stkattr4Id;
    }

    public String getStkattr5() {
        return stkattr5;
    }

    public void setStkattr5(String stkattr5) {
        this.stkattr5 = stkattr5;
    }

    public String getStkattr5Id() {
        return stkattr5Id;
    }

    public void setStkattr5Id(String stkattr5Id) {
        this.stkattr5Id = stkattr5Id;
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

    public String getUnitWeightUom() {
        return unitWeightUom;
    }

    public void setUnitWeightUom(String unitWeightUom) {
        this.unitWeightUom = unitWeightUom;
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

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }
}
