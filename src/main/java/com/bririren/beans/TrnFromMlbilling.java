/*
 * Maps each row of TRN_FROM_MLBILLING to one object through JPA, keyed by the BigDecimal recKey,
 * with field-level access because the annotations sit on the fields. The accessors only store and
 * return values, so any rule linking one column to another is left to the callers.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TRN_FROM_MLBILLING")
public class TrnFromMlbilling implements Serializable {

    /**
     * REC_KEY is the only identifier column, so the provider tells rows apart by this value alone.
     * It is a BigDecimal, so equals also weighs scale: 3 and 3.0 are unequal.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    /**
     * chgFlg and chgId are independent columns; setting one never clears or fills the other.
     */
    @Column(name = "CHG_FLG")
    private Character chgFlg;

    @Column(name = "CHG_ID")
    private String chgId;

    /**
     * completeFlg and statusFlg are two distinct single-character columns held as Character, so
     * each may also be null.
     */
    @Column(name = "COMPLETE_FLG")
    private Character completeFlg;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "LINE_TYPE")
    private Character lineType;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * purAccId sits beside accId as a second, independent column, and purCurrId is likewise stored
     * as given, with no lookup or check in this class.
     */
    @Column(name = "PUR_ACC_ID")
    private String purAccId;

    @Column(name = "PUR_CURR_ID")
    private String purCurrId;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "UOM")
    private String uom;

    /**
     * userId is a plain String column; nothing in this class fills it automatically when the
     * entity is saved.
     */
    @Column(name = "USER_ID")
    private String userId;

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

    public Character getCompleteFlg() {
        return completeFlg;
    }

    public void setCompleteFlg(Character completeFlg) {
        this.completeFlg = completeFlg;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPurAccId() {
        return purAccId;
    }

    public void setPurAccId(String purAccId) {
        this.purAccId = purAccId;
    }

    public String getPurCurrId() {
        return purCurrId;
    }

    public void setPurCurrId(String purCurrId) {
        this.purCurrId = purCurrId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
