/*
 * Maps one DOCUMENT_TRACE row to a JPA entity keyed by the numeric REC_KEY. SRC_APP_CODE,
 * SRC_LOC_ID and SRC_REC_KEY are plain values, not relationships. Loading a row therefore fetches
 * nothing else, and any lookup by them is a separate query written by the caller.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "DOCUMENT_TRACE")
public class DocumentTrace implements Serializable {

    /**
     * BigDecimal keeps the key exact at any size. No value is generated, so the caller assigns it
     * before persist.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACTION_TYPE")
    private String actionType;

    @Column(name = "INVMOVE_ID")
    private String invmoveId;

    @Column(name = "SRC_APP_CODE")
    private String srcAppCode;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    /**
     * Compare with compareTo rather than equals. new BigDecimal("5") and new BigDecimal("5.0") are
     * unequal by equals, which counts scale, yet compareTo returns 0.
     */
    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "USER_ID")
    private String userId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * With field access the provider does not call this setter on load. JPA also does not allow
     * changing the id of a managed instance.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getInvmoveId() {
        return invmoveId;
    }

    public void setInvmoveId(String invmoveId) {
        this.invmoveId = invmoveId;
    }

    public String getSrcAppCode() {
        return srcAppCode;
    }

    public void setSrcAppCode(String srcAppCode) {
        this.srcAppCode = srcAppCode;
    }

    public String getSrcLocId() {
        return srcLocId;
    }

    public void setSrcLocId(String srcLocId) {
        this.srcLocId = srcLocId;
    }

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
