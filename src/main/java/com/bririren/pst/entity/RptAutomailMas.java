/*
 * Maps each RPT_AUTOMAIL_MAS row to a JPA entity through field access. The provider reads and
 * writes the private fields directly, so the getters and setters serve only application code, and
 * logic added to them would not run on load or flush. Every column is carried exactly as stored,
 * with no validation or defaulting.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Without a name attribute the JPQL entity name is the class name, RptAutomailMas, while the table
 * name is fixed separately here.
 */
@Entity
@Table(name = "RPT_AUTOMAIL_MAS")
public class RptAutomailMas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Boxed Character, so a NULL column stays null, and unboxing such a value into a char throws
     * NullPointerException.
     */
    @Column(name = "RPT_MODE")
    private Character rptMode;

    @Column(name = "RPT_TYPE")
    private Character rptType;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "RPT_CODE")
    private String rptCode;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getRptMode() {
        return rptMode;
    }

    public void setRptMode(Character rptMode) {
        this.rptMode = rptMode;
    }

    public Character getRptType() {
        return rptType;
    }

    public void setRptType(Character rptType) {
        this.rptType = rptType;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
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

    public String getRptCode() {
        return rptCode;
    }

    public void setRptCode(String rptCode) {
        this.rptCode = rptCode;
    }
}
