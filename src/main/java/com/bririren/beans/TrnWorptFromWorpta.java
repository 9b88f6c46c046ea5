/*
 * Maps each row of the TRN_WORPT_FROM_WORPTA table to one TrnWorptFromWorpta object through JPA,
 * with twelve private fields, each with a getter and setter. The field-level @Id gives the
 * provider field access, so the accessors play no part in loading or saving, and any empty column
 * is read as null.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TRN_WORPT_FROM_WORPTA")
public class TrnWorptFromWorpta implements Serializable {

    /**
     * REC_KEY has no generator, so a unique value must be set before persist, and JPA does not
     * support changing it on a managed instance.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * HRS_USED and TRN_VALUE are stored independently; the class derives neither one from the
     * other.
     */
    @Column(name = "HRS_USED")
    private BigDecimal hrsUsed;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "OPT_ID")
    private String optId;

    @Column(name = "OPT_TYPE")
    private Character optType;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "TRN_VALUE")
    private BigDecimal trnValue;

    @Column(name = "USER_ID")
    private String userId;

    /**
     * WO_DOC_ID is a plain string column rather than a relationship, so loading this row loads no
     * other entity.
     */
    @Column(name = "WO_DOC_ID")
    private String woDocId;

    @Column(name = "WO_TYPE")
    private Character woType;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getHrsUsed() {
        return hrsUsed;
    }

    public void setHrsUsed(BigDecimal hrsUsed) {
        this.hrsUsed = hrsUsed;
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

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public BigDecimal getTrnValue() {
        return trnValue;
    }

    public void setTrnValue(BigDecimal trnValue) {
        this.trnValue = trnValue;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWoDocId() {
        return woDocId;
    }

    /**
     * Stores the string unchecked; a value longer than the column allows fails only when the row
     * is written.
     */
    public void setWoDocId(String woDocId) {
        this.woDocId = woDocId;
    }

    public Character getWoType() {
        return woType;
    }

    public void setWoType(Character woType) {
        this.woType = woType;
    }
}
