/*
 * Maps each EXCEL_FINANCE_REPORT row to an object holding REPORT_CODE, REPORT_NAME, ORG_ID, a
 * single-character MACRO_FLG and the creating and last-updating user ids, through plain accessors.
 * No date columns are mapped, so only user ids are recorded for changes.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EXCEL_FINANCE_REPORT")
public class ExcelFinanceReport implements Serializable {

    /**
     * REC_KEY is the identity; as far as this class goes, two rows may share a REPORT_CODE, since
     * no uniqueness is declared on it.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Neither user id is filled in automatically; a caller that creates or edits the row must set
     * them.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    /**
     * Boxed Character: NULL loads as null, so check before unboxing to char.
     */
    @Column(name = "MACRO_FLG")
    private Character macroFlg;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REPORT_CODE")
    private String reportCode;

    @Column(name = "REPORT_NAME")
    private String reportName;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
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

    public Character getMacroFlg() {
        return macroFlg;
    }

    public void setMacroFlg(Character macroFlg) {
        this.macroFlg = macroFlg;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getReportCode() {
        return reportCode;
    }

    public void setReportCode(String reportCode) {
        this.reportCode = reportCode;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }
}
