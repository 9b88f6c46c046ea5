/*
 * JPA entity for one MRPMAS_LOG row, keyed by the numeric REC_KEY. It holds several one-character
 * flag columns, string codes and ids, and a numeric SRC_REC_KEY. Because @Id sits on a field, the
 * provider reads and writes the fields directly and the accessors serve only application code.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MRPMAS_LOG")
public class MrpmasLog implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Each Character field holds one character, or null for a NULL column; unboxing a null one to
     * char throws NullPointerException.
     */
    @Column(name = "ASSIGN_FLG")
    private Character assignFlg;

    @Column(name = "CAT")
    private String cat;

    @Column(name = "LAST_FLG")
    private Character lastFlg;

    @Column(name = "LEAF_FLG")
    private Character leafFlg;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "SORT_FLG")
    private Character sortFlg;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    /**
     * Stored as a plain number with no mapped association, so JPA fetches no related row from it.
     */
    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "STK_TYPE")
    private Character stkType;

    @Column(name = "TYPE")
    private Character type;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getAssignFlg() {
        return assignFlg;
    }

    public void setAssignFlg(Character assignFlg) {
        this.assignFlg = assignFlg;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public Character getLastFlg() {
        return lastFlg;
    }

    public void setLastFlg(Character lastFlg) {
        this.lastFlg = lastFlg;
    }

    public Character getLeafFlg() {
        return leafFlg;
    }

    public void setLeafFlg(Character leafFlg) {
        this.leafFlg = leafFlg;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Character getSortFlg() {
        return sortFlg;
    }

    public void setSortFlg(Character sortFlg) {
        this.sortFlg = sortFlg;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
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

    /**
     * Accepts any value including null; no range or existence check happens here.
     */
    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public Character getStkType() {
        return stkType;
    }

    public void setStkType(Character stkType) {
        this.stkType = stkType;
    }

    public Character getType() {
        return type;
    }

    public void setType(Character type) {
        // The parameter shadows the field, so the this. prefix is needed; without it the
        // assignment would set the parameter to itself and the field would stay unchanged.
        this.type = type;
    }
}
