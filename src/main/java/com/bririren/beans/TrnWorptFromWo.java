/*
 * Maps each row of the TRN_WORPT_FROM_WO table to one TrnWorptFromWo object through JPA, holding
 * its twelve columns in private fields with plain getters and setters. With @Id on a field, the
 * provider reads the fields directly, and since each field has an object type, an empty column
 * arrives as null.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TRN_WORPT_FROM_WO")
public class TrnWorptFromWo implements Serializable {

    /**
     * No generator is declared, so the caller sets a unique REC_KEY before persisting.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "OPT_ID")
    private String optId;

    /**
     * OPT_TYPE, STATUS_FLG and WO_TYPE are single Character values; no set of allowed codes is
     * enforced, and unboxing a null into char throws NullPointerException.
     */
    @Column(name = "OPT_TYPE")
    private Character optType;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STK_ID")
    private String stkId;

    /**
     * Compare TRANSFERRING_QTY with compareTo: 1.0 and 1.00 are not equal under BigDecimal.equals
     * because their scales differ, yet compareTo returns 0.
     */
    @Column(name = "TRANSFERRING_QTY")
    private BigDecimal transferringQty;

    @Column(name = "WO_TYPE")
    private Character woType;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public Character getOptType() {
        return optType;
    }

    public void setOptType(Character optType) {
        this.optType = optType;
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

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public BigDecimal getTransferringQty() {
        return transferringQty;
    }

    public void setTransferringQty(BigDecimal transferringQty) {
        this.transferringQty = transferringQty;
    }

    public Character getWoType() {
        return woType;
    }

    /**
     * Stores any Character or null unchecked, like the other setters.
     */
    public void setWoType(Character woType) {
        this.woType = woType;
    }
}
