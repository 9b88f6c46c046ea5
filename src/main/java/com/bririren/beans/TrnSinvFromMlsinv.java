/*
 * Maps one row of table TRN_SINV_FROM_MLSINV to a JPA entity keyed by recKey. Unlike the two
 * sibling entities, recKey is its only numeric field; the rest are String or Character columns.
 * Every accessor only reads or assigns its field, with no checks or derived values.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The implicit public no-argument constructor serves JPA, and equals and hashCode are inherited
 * from Object, so they compare object identity rather than recKey.
 */
@Entity
@Table(name = "TRN_SINV_FROM_MLSINV")
public class TrnSinvFromMlsinv implements Serializable {

    /**
     * recKey is application-assigned, with no generator, and must be set before persisting.
     * Compare BigDecimal keys with compareTo, because equals treats 3 and 3.0 as different.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    /**
     * chgFlg and chgId are separate columns; neither setter touches the other.
     */
    @Column(name = "CHG_FLG")
    private Character chgFlg;

    @Column(name = "CHG_ID")
    private String chgId;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "ITEM_REF")
    private String itemRef;

    @Column(name = "LINE_TYPE")
    private Character lineType;

    @Column(name = "LOC_ID")
    private String locId;

    /**
     * mlGenFlg, like the other Character fields, can be null, and unboxing it to char throws
     * NullPointerException.
     */
    @Column(name = "ML_GEN_FLG")
    private Character mlGenFlg;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * uom and uomId are stored side by side with no code keeping them consistent.
     */
    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "VSL_ID")
    private String vslId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public Character getChgFlg() {
        return chgFlg;
    }

    public void setChgFlg(Character chgFlg) {
        this.chgFlg = chgFlg;
    }

    public String getChgId() {
        return chgId;
    }

    public void setChgId(String chgId) {
        this.chgId = chgId;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getItemRef() {
        return itemRef;
    }

    public void setItemRef(String itemRef) {
        this.itemRef = itemRef;
    }

    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public Character getMlGenFlg() {
        return mlGenFlg;
    }

    public void setMlGenFlg(Character mlGenFlg) {
        this.mlGenFlg = mlGenFlg;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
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

    public String getVslId() {
        return vslId;
    }

    /**
     * Only assigns the field; a managed instance writes the change back at flush.
     */
    public void setVslId(String vslId) {
        this.vslId = vslId;
    }
}
