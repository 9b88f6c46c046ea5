/*
 * Maps each row of TRN_FROM_MYPROCUREMENT to one object through JPA, keyed by recKey, with the
 * provider reading the fields directly because the annotations sit on them. Numeric columns use
 * BigDecimal, so quantities, prices, weights and volumes keep their decimal scale. Identifiers are
 * Strings and single-character flags are Character. The getters and setters only hold values; none
 * of them computes a total from its parts.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TRN_FROM_MYPROCUREMENT")
public class TrnFromMyprocurement implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * abcType is a single Character column; unlike a primitive char, it can be null when the
     * column is empty.
     */
    @Column(name = "ABC_TYPE")
    private Character abcType;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROCESS_ID")
    private String processId;

    @Column(name = "PROCURE_ID")
    private String procureId;

    @Column(name = "PUOM_ID")
    private String puomId;

    /**
     * purPrice is kept exactly as given, and nothing here ties it to trnQty or totalValue
     * arithmetically. Setting purPrice to 2.50 and trnQty to 4, for example, leaves totalValue at
     * whatever was last set rather than 10.00.
     */
    @Column(name = "PUR_PRICE")
    private BigDecimal purPrice;

    /**
     * repQty, trnQty and totalQty are three separate quantity columns, each written only through
     * its own setter.
     */
    @Column(name = "REP_QTY")
    private BigDecimal repQty;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * This table has only the five STKATTRn value columns, without the matching _ID columns that
     * the kit and picklist tables carry.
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

    /**
     * stkId and stkIdSupp are two stock identifiers held side by side, and suppId is stored on its
     * own without being checked against either.
     */
    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STK_ID_SUPP")
    private String stkIdSupp;

    @Column(name = "SUPP_ID")
    private String suppId;

    /**
     * The BigDecimal totals compare by scale under equals, so 10 and 10.0 are unequal there; use
     * compareTo for numeric equality.
     */
    @Column(name = "TOTAL_QTY")
    private BigDecimal totalQty;

    @Column(name = "TOTAL_VALUE")
    private BigDecimal totalValue;

    /**
     * totalVolume and volumn are distinct columns; the field and its accessors keep the VOLUMN
     * spelling of the column they map.
     */
    @Column(name = "TOTAL_VOLUME")
    private BigDecimal totalVolume;

    @Column(name = "TOTAL_WEIGHT")
    private BigDecimal totalWeight;

    @Column(name = "TRN_QTY")
    private BigDecimal trnQty;

    /**
     * unitWeight holds the number and unitWeightUom the unit, in separate columns, and changing
     * one does not convert the other.
     */
    @Column(name = "UNIT_WEIGHT")
    private BigDecimal unitWeight;

    @Column(name = "UNIT_WEIGHT_UOM")
    private String unitWeightUom;

    /**
     * puomId and uomId are two distinct unit columns, each set independently.
     */
    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "VOLUMN")
    private BigDecimal volumn;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getAbcType() {
        return abcType;
    }

    public void setAbcType(Character abcType) {
        this.abcType = abcType;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getProcureId() {
        return procureId;
    }

    public void setProcureId(String procureId) {
        this.procureId = procureId;
    }

    public String getPuomId() {
        return puomId;
    }

    public void setPuomId(String puomId) {
        this.puomId = puomId;
    }

    public BigDecimal getPurPrice() {
        return purPrice;
    }

    public void setPurPrice(BigDecimal purPrice) {
        this.purPrice = purPrice;
    }

    public BigDecimal getRepQty() {
        return repQty;
    }

    public void setRepQty(BigDecimal repQty) {
        this.repQty = repQty;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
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

    public String getStkIdSupp() {
        return stkIdSupp;
    }

    public void setStkIdSupp(String stkIdSupp) {
        this.stkIdSupp = stkIdSupp;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public BigDecimal getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(BigDecimal totalQty) {
        this.totalQty = totalQty;
    }

    public BigDecimal getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(BigDecimal totalValue) {
        this.totalValue = totalValue;
    }

    public BigDecimal getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(BigDecimal totalVolume) {
        this.totalVolume = totalVolume;
    }

    public BigDecimal getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(BigDecimal totalWeight) {
        this.totalWeight = totalWeight;
    }

    public BigDecimal getTrnQty() {
        return trnQty;
    }

    public void setTrnQty(BigDecimal trnQty) {
        this.trnQty = trnQty;
    }

    public BigDecimal getUnitWeight() {
        return unitWeight;
    }

    public void setUnitWeight(BigDecimal unitWeight) {
        this.unitWeight = unitWeight;
    }

    public String getUnitWeightUom() {
        return unitWeightUom;
    }

    public void setUnitWeightUom(String unitWeightUom) {
        this.unitWeightUom = unitWeightUom;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public BigDecimal getVolumn() {
        return volumn;
    }

    public void setVolumn(BigDecimal volumn) {
        this.volumn = volumn;
    }
}
